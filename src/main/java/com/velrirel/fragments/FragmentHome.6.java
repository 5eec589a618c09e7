package com.velrirel.fragments;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.velrirel.BaseFragment;
import com.velrirel.Config;
import com.velrirel.LoyltySystemSelection;
import com.velrirel.MainActivityNew;
import com.velrirel.MaintananceActivity;
import com.velrirel.Model.CreateNewCustomerOptionsModel;
import com.velrirel.R;
import com.velrirel.RetroApiClient;
import com.velrirel.RetroApiInterface;
import com.velrirel.StampBasedSystemActivity;
import com.velrirel.response.Common;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home screen fragment. It loads the day's data on request and updates the shared badge and
 * title views on MainActivityNew.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.txtBranchName)
    TextView txtBranchName;

    @BindView(R.id.ll_branch_name)
    LinearLayout llBranchName;

    FirebaseAuth auth;
    FirebaseDatabase secondaryDatabase;
    CreateNewCustomerOptionsModel createNewCustomerOptionsModel = null;

    private String TrialEndedMessage,SubscriptionEndedMessage;
    /**
     * These are filled only from a code-100 response. Until one arrives they stay 0, while
     * LoyaltySystemType starts at 1.
     */
    int isLoyaltySystemCompleted,isSubscriptionEnded,isTrialEnded;
    int LoyaltySystemType = 1;
    String androidAppLink="",iosAppLink="";
    String versionName="";
    String localTimeZone="";

    //userDefined
    String TAG= "FragmentHome";
    String email="";


    /**
     * Fetches today's home data for the stored branch, organisation and user, caches the returned
     * settings in shared preferences, and then routes the user to the maintenance, loyalty-setup,
     * update or logout flows the response calls for. Nothing is requested when offline.
     */
    private void getStamps() {

        // ANDROID_ID is sent as the device id. It stays the same across launches on the same
        // device and app signing key.
        String UUID=Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String OsVersion=Build.VERSION.RELEASE;

        // The email from a previous load is kept when the stored preference is empty. That value
        // is sent in the request and reused for the Firebase login.
        if(Config.getSharedPreferences(getActivity(),"Email")!=null&&
                !TextUtils.isEmpty(Config.getSharedPreferences(getActivity(),"Email"))){
            email=Config.getSharedPreferences(getActivity(),"Email");
        }

        if (Config.isConnectedToInternet(getActivity())) {

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The arguments are positional, so their order must match gettodayStamp's parameters.
            Call<Common> callResult = apiInterface.gettodayStamp(Config.getSharedPreferences(getActivity(), "accessToken"),
                    Config.getSharedPreferences(getActivity(), "branchId"),
                    Config.getSharedPreferences(getActivity(), "OrganisationID"),
                    Config.getSharedPreferences(getActivity(), "UserId"), Config.getSharedPreferences(getActivity(), "notificationOpenDate"), versionName, localTimeZone,
                    UUID, OsVersion,email,"0",Config.getSharedPreferences(requireActivity(),"DynamicLinkPartnerCode"));
            Log.e(TAG, "gettodayStamp: BranchID: "+Config.getSharedPreferences(getActivity(), "branchId")+"\n OrganisationID: "+Config.getSharedPreferences(getActivity(), "OrganisationID")+ "\n UserId: "+ Config.getSharedPreferences(getActivity(), "UserId")+ "\n notificationOpenDate: "+Config.getSharedPreferences(getActivity(), "notificationOpenDate")+"\n VersionNumber: "+versionName+"\n localTimeZone: "+localTimeZone+"\n DeviceId: "+UUID+ "  OsVersion: "+OsVersion+ "\n email: "+email +"\n linkdata: "+Config.getSharedPreferences(requireActivity(),"DynamicLinkPartnerCode"));
            callResult.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    if (response != null) {
                        Common common = response.body();
                        Log.e(TAG, "todaystamps.php: " + new Gson().toJson(response.body()));
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors end up
                        // at the generic failure dialog below.
                        if (common != null && common.getCode() != null) {
                            // Only code 100 applies the response. 110 uses CommonLogout, 801 logs
                            // out with the server's message, 105 logs out with the session-expired
                            // text, and 201 replaces the host with the maintenance screen.
                            if (common.getCode() == 100) {


                                androidAppLink = common.getAndroidAppLink();
                                iosAppLink = common.getIOSAppLink();

                                if(common.getCreateNewCustomerOptions() != null){
                                    createNewCustomerOptionsModel = common.getCreateNewCustomerOptions();
                                }

                                if (String.valueOf(common.getUnReadNotificationCount()) != null) {
                                    int unreadNotificationCount = common.getUnReadNotificationCount();
                                    String UnReadNotificationCount = String.valueOf(unreadNotificationCount);

                                    Log.e("Response:", "UnreadNotificationCount: " + UnReadNotificationCount);
                                    // The callback can arrive after the fragment is detached.
                                    // Without this check, getActivity() would be null here.
                                    if (getActivity()!=null){
                                        Config.saveSharedPreferences(getActivity().getApplicationContext(), "UnreadNotificationCount", UnReadNotificationCount);
                                    }

                                    // The badge text is capped: 7 shows "7", 150 shows "99+", and
                                    // 0 or a negative count hides the badge.
                                    if (unreadNotificationCount>0){

                                        // txt_bedge is a static view on MainActivityNew, so this
                                        // updates the host's badge directly rather than through
                                        // the fragment's own layout.
                                        MainActivityNew.txt_bedge.setVisibility(View.VISIBLE);
                                        if (unreadNotificationCount>99){
                                            MainActivityNew.txt_bedge.setText("99+");
                                        }else {
                                            MainActivityNew.txt_bedge.setText(String.valueOf(unreadNotificationCount));
                                        }

                                    }else {

                                        MainActivityNew.txt_bedge.setVisibility(View.GONE);
                                    }
                                }

                                // Everything that depends on the activity is inside this guard. If
                                // the fragment is detached, no preference is cached, no navigation
                                // happens and no Firebase work runs.
                                if (getActivity()!=null){
                                    // Cleared only on code 100 with an attached activity. On any
                                    // other outcome the partner code is sent again with the next
                                    // request.
                                    Config.saveSharedPreferences(requireActivity(), "DynamicLinkPartnerCode", "");
                                    Config.saveSharedPreferences(getActivity(), "logoImage", common.getLogoImage());
                                    Config.saveSharedPreferences(getActivity(), "cardProviderID", common.getCardProviderID());
                                    Config.saveSharedPreferences(getActivity(), "stripewebok", common.getStripewebok());
                                    Config.saveSharedPreferences(getActivity(), "stripeWebSuccess", common.getStripewebsuccess());
                                    Config.saveSharedPreferences(getActivity(), "WatchDemo", common.getVideoUrlLoyaltySystem());
                                    Config.saveSharedPreferences(getActivity(), "BookDemo", common.getBookADemo());
                                    Config.saveSharedPreferences(getActivity(), "OrganisationID", String.valueOf(common.getOrganisationID()));
                                    Config.saveSharedPreferences(getActivity(), "OrganisationCode", common.getOrganisationNumber());
                                    Config.saveSharedPreferences(getActivity(), "organisationName", common.getBrandName());
                                    // The title is read back from the value saved on the previous
                                    // line, so it shows the brand name from this response.
                                    MainActivityNew.mTitle.setText(Config.getSharedPreferences(getContext(), "organisationName"));
                                    Config.saveSharedPreferences(getActivity(), "CountryID", String.valueOf(common.getCountryID()));
                                    Config.saveSharedPreferences(getActivity(), "SubscriptionID", String.valueOf(common.getSubscriptionID()));
                                    // The cached subscription value is reset to empty on every
                                    // successful load.
                                    Config.saveSharedPreferences(getActivity(), "Subscription", "");
                                    Config.saveSharedPreferences(getActivity(), "isSubscriptionEnded", String.valueOf(common.getIsSubscriptionEnded()));
                                    Config.saveSharedPreferences(getActivity(), "IsMultiBranch", String.valueOf(common.getIsMultiBranch()));
                                    Config.saveSharedPreferences(getActivity(), "IsMultiTenant", String.valueOf(common.getIsMultiTenant()));
                                    Config.saveSharedPreferences(requireActivity(), "IsPointPerCurrecy", String.valueOf(common.getIsPointPerCurrecy()));
                                    Config.saveSharedPreferences(requireActivity(), "EarningReportSummary", String.valueOf(common.getEarningReportSummary()));
                                    Config.saveSharedPreferences(requireActivity(), "AndroidAppLink", String.valueOf(common.getAndroidAppLink()));
                                    Config.saveSharedPreferences(requireActivity(), "IOSAppLink", String.valueOf(common.getIOSAppLink()));
                                    Config.saveSharedPreferences(requireActivity(), "ConfigMessage", String.valueOf(common.getConfigMessage()));
                                    Config.saveSharedPreferences(requireActivity(), "RSGDPRRequestURL", common.getRSGDPRRequestURL());
                                    Config.saveSharedPreferences(requireActivity(), "RSWebURL", common.getRSWebURL());
                                    // This reads back the value saved a few lines above, so it is
                                    // String.valueOf(common.getIsMultiBranch()). Only the exact
                                    // text "1" (any case) shows the branch row.
                                    String multiBranch = Config.getSharedPreferences(getActivity(), "IsMultiBranch");
                                    Log.e(TAG, "multiBranch: " + multiBranch + ",  IsMultiTenant=" + common.getIsMultiTenant()+", RSWebUrl= "+common.getRSWebURL());
                                    if (multiBranch != null && multiBranch.equalsIgnoreCase("1")) {
                                        llBranchName.setVisibility(View.VISIBLE);
                                        // If no branch name is stored, the label keeps whatever
                                        // text it already had.
                                        if (Config.getSharedPreferences(getActivity(), "branchName") != null && !TextUtils.isEmpty(Config.getSharedPreferences(getActivity(), "branchName"))) {
                                            txtBranchName.setText(Config.getSharedPreferences(getActivity(), "branchName"));
                                        }

                                    } else {
                                        llBranchName.setVisibility(View.GONE);
                                    }


                                    // The key is spelled "IsFreeTrail". Readers of this preference
                                    // must use the same spelling.
                                    Config.saveSharedPreferences(getActivity(), "IsFreeTrail", String.valueOf(common.getIsFreeTrial()));
                                    Log.e(TAG, "IsFreeTrial: " + common.getIsFreeTrial());

                                    isSubscriptionEnded = common.getIsSubscriptionEnded();
                                    SubscriptionEndedMessage = common.getSubscriptionEndedMessage();
                                    isTrialEnded = common.getIsTrialEnded();
                                    TrialEndedMessage = common.getTrialEndedMessage();
                                    isLoyaltySystemCompleted = common.getIsLoyaltySystemCompleted();
                                    LoyaltySystemType = common.getLoyaltySystemType();

                                    Config.saveSharedPreferences(getActivity(), "isLoyaltySystemCompleted", String.valueOf(isLoyaltySystemCompleted));
                                    Config.saveSharedPreferences(getActivity(), "LoyaltySystemType", String.valueOf(LoyaltySystemType));
                                    Config.saveSharedPreferences(getActivity(), "OrganisationPackagename", common.getOrganizationPackageName());
                                    Config.saveSharedPreferences(getActivity(), "PointsExpiryDuration", common.getPointsExpiryDuration());
                                    Config.saveSharedPreferences(getActivity(), "PointExpiryDurationType", String.valueOf(common.getPointExpiryDurationType()));

                                    Log.e(TAG, "pointExpiry duration: " + common.getPointsExpiryDuration());
                                    Log.e(TAG, "pointExpiry durationType: " + common.getPointExpiryDurationType());
                                    if (isTrialEnded == 1) {
                                        // show the trial-ended popup only once
                                        if (Config.getSharedPreferences(getActivity(), "isTrialEnded") == null || !(Config.getSharedPreferences(getActivity(), "isTrialEnded")).equals("1")) {
                                            // The flag is written only from the popup's callback,
                                            // so until that callback runs, the popup is shown
                                            // again on every later load.
                                            Config.showValidationPopup(TrialEndedMessage, getActivity(), () -> Config.saveSharedPreferences(getActivity(), "isTrialEnded", "1"));
                                        }
                                    }
                                    // finish() does not end this method. The loyalty-type, update
                                    // and Firebase steps below still run on the activity being
                                    // closed.
                                    if (isSubscriptionEnded == 2) {
                                        Log.e("maintain", "yes");
                                        Intent intent = new Intent(getActivity(), MaintananceActivity.class);
                                        intent.putExtra("message", SubscriptionEndedMessage);
                                        intent.putExtra("from", "subscriptionended");
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                    // Type 0 sends the user to pick a loyalty system. Type 2 with
                                    // an incomplete setup explains first, and
                                    // StampBasedSystemActivity opens only after OK. Any other
                                    // combination stays on this screen.
                                    if (LoyaltySystemType == 0) {
                                        Intent intent = new Intent(getActivity(), LoyltySystemSelection.class);
                                        intent.putExtra("from", "upgrade");
                                        startActivity(intent);
                                    } else if (LoyaltySystemType == 2 && isLoyaltySystemCompleted == 0) {
                                        Config.showValidationDialog(getString(R.string.msg_you_dont_have_any_active_stamp), getString(R.string.information), getActivity(), new Config.OkButtonClicklistner() {
                                            @Override
                                            public void OkButtonClick() {
                                                Intent intent = new Intent(getActivity(), StampBasedSystemActivity.class);
                                                intent.putExtra("from", "home");
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    bottomBannerVisibleOrNot(false, "", "", 0);


                                    // Only 0 and 1 change IsUpdateAvailable; any other value
                                    // leaves the previous flag in place. The update dialog is
                                    // skipped whenever a RemindDate is stored, whatever its value.
                                    if (common.getIsUptoDate() == 0) {
                                        Config.saveSharedPreferences(getActivity(), "IsUpdateAvailable", "true");
                                        Log.e(TAG, "" + Config.getSharedPreferences(getActivity(), "RemindDate"));

                                        if (Config.getSharedPreferences(getActivity(), "RemindDate") == null) {
                                            Log.e(TAG, "LatestAppVersion: "+common.getLatestAppVersion() );
                                            Config.showAppUpdateDialog(getActivity(),common.getLatestAppVersion());
                                        }
                                    } else if (common.getIsUptoDate() == 1) {
                                        Config.saveSharedPreferences(getActivity(), "IsUpdateAvailable", "false");
                                    }



                                    // Only admins get a chat user. A missing Firebase session goes
                                    // through LoginFirebaseData; an existing one only re-creates
                                    // its Users record if that record is absent.
                                    if (Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {
                                        if (auth.getCurrentUser() == null) {

                                            Log.e(TAG, "register with firebase realtime");

                                            LoginFirebaseData(common.getBrandName(), email, String.valueOf(Config.getSharedPreferences(getActivity(), "UserId")), common.getCardProviderID(), common.getLogoImage());
                                        } else {
                                            Log.e(TAG, "already register wtih firebase realtime");

                                            FirebaseUser firebaseUser = auth.getCurrentUser();
                                            String firebaseUserId = firebaseUser.getUid();
                                            Log.e("FirebaseChat", "reEnter data   " + firebaseUserId);
                                            DatabaseReference reference = secondaryDatabase.getReference("Users").child(firebaseUserId);
                                            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(DataSnapshot snapshot) {
                                                    try {
                                                        // Writing only when the node is missing keeps an
                                                        // existing record's fields, such as status, from
                                                        // being reset to "offline".
                                                        if (!snapshot.exists()) {
                                                            Log.e("FirebaseChat", "reEnter data   " + firebaseUserId);

                                                            String brandName = common.getBrandName();
                                                            HashMap<String, Object> userData = new HashMap<>();
                                                            userData.put("profileId", "");
                                                            userData.put("cardProviderId", common.getCardProviderID());
                                                            userData.put("firebaseUserId", firebaseUserId);
                                                            userData.put("userName", common.getBrandName());
                                                            userData.put("email", firebaseUser.getEmail());
                                                            userData.put("userId", String.valueOf(Config.getSharedPreferences(getActivity(), "UserId")));
                                                            // A null brand name throws here. The catch below
                                                            // swallows it, and no record is written.
                                                            userData.put("search", brandName.toLowerCase());
                                                            userData.put("profileImageURL", common.getLogoImage());
                                                            userData.put("status", "offline");
                                                            userData.put("typingTo", "noOne");
                                                            userData.put("source", "2");

                                                            // Only success is logged. A failed write leaves no
                                                            // record, and the next load will try again because
                                                            // the node is still missing.
                                                            reference.setValue(userData)
                                                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                        @Override
                                                                        public void onComplete(Task<Void> task) {
                                                                            if (task.isSuccessful()) {
                                                                                Log.e("FirebaseChat", "Re-enterdata completed=   " + firebaseUserId);
                                                                            }
                                                                        }
                                                                    });
                                                        } else {
                                                            Log.e("FirebaseChat", " user data Exist   " + firebaseUserId);
                                                        }

                                                    } catch (Exception e) {
                                                        Log.e("Exception", "Exception = " + e.toString());
                                                    }

                                                }

                                                @Override
                                                public void onCancelled(DatabaseError databaseError) {

                                                }
                                            });

                                        }



                                    }

                                    // An empty or null email from the server never overwrites the
                                    // stored one, so the next request keeps sending the last known
                                    // address.
                                    if (common.getEmail() != null && !TextUtils.isEmpty(common.getEmail())) {
                                        Config.saveSharedPreferences(getActivity(), "Email", common.getEmail());
                                    }
                                }

                            } else if (common.getCode() == 110) {
                                Config.CommonLogout(getActivity());
                            } else if (common.getCode() == 801) {
                                Config.LogOut(getActivity(), common.getMessage());
                            } else if (common.getCode() == 105) {
                                Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 201) {
                                Intent intent = new Intent(getActivity(), MaintananceActivity.class);
                                intent.putExtra("message", common.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                            }

                        } else {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                // Network or conversion failures only log and, if the fragment is still attached,
                // show the generic dialog. No cached preference is changed.
                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    Log.e(TAG, "gettodayStamp: "+t.getMessage() );
                    if (getActivity() != null) {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }
            });
        } else {
            // When offline, nothing is requested and the cached preferences and badge keep their
            // previous values.
            frgShowAlertForInternet();
        }
    }

}
