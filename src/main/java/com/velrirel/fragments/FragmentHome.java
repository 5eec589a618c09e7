package com.velrirel.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterHomeMenuList;
import com.velrirel.AppSecurityActivity;
import com.velrirel.AppUpdateHistoryActivity;
import com.velrirel.BaseFragment;
import com.velrirel.BranchInfo;
import com.velrirel.BusinessBrandingActivity;
import com.velrirel.ChatHistoryListActivity;
import com.velrirel.Config;
import com.velrirel.DisplayOffersListActivity;
import com.velrirel.DownloadActivity;
import com.velrirel.HomeMessagesDetailsActivity;
import com.velrirel.MainActivityNew;
import com.velrirel.MaintananceActivity;
import com.velrirel.Model.CreateNewCustomerOptionsModel;
import com.velrirel.Model.HomeMenuModel;
import com.velrirel.MyAppActivity;
import com.velrirel.Notification;
import com.velrirel.OrganisationCodeDisplayActivity;
import com.velrirel.OrganisationDetails;
import com.velrirel.OrganisationSocialMediaActivity;
import com.velrirel.PointBasedExpiryActivity;
import com.velrirel.PointSystemCofigActivity;
import com.velrirel.R;
import com.velrirel.RedeemOffersListActivity;
import com.velrirel.ShowcaseFiles.MaterialShowcaseSequence;
import com.velrirel.ShowcaseFiles.MaterialShowcaseView;
import com.velrirel.StampOfferListActivity;
import com.velrirel.Subscription;
import com.velrirel.UpcomingBirthdayList;
import com.velrirel.UserInfo;
import com.velrirel.WebViewActivity;
import com.velrirel.response.Common;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Home dashboard fragment. It sets which menu rows show, sends the push token when the chat
 * Firebase user is signed in, and shows the branch name when there are several branches. It may
 * start the showcase tour, then routes any pending notification code to its screen.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {

    //home menu layout
    @BindView(R.id.ll_first)
    LinearLayout llFirst;

    @BindView(R.id.ll_second)
    LinearLayout llSecond;

    Unbinder unbinder;

    @BindView(R.id.view_devider)
    View viewDevider;

    @BindView(R.id.linBottomBanner)
    LinearLayout linBottomBanner;

    @BindView(R.id.ll_branch_name)
    LinearLayout llBranchName;

    @BindView(R.id.txtBranchName)
    TextView txtBranchName;

    //bottom banner
    @BindView(R.id.txt_BannerMsg)
    TextView txtBannerMsg;

    @BindView(R.id.txt_BannerAction)
    TextView txtBannerAction;

    private static final String SHOWCASE_ID = "sequence example";
    private static final String SHOWCASE_CORNER_ID = "corner example";
    private static final String SHOWCASE_CENTER_ID = "center example";
    private static final String SHOWCASE_TARGET_PRESSABLE_ID = "target pressable example";

    private final ArrayList<HomeMenuModel> homeiconArray = new ArrayList<>();
    int isTrialEnded, isSubscriptionEnded;
    int isLoyaltySystemCompleted;
    int LoyaltySystemType = 1;
    /**
     * These row and icon views are static, so every instance shares them. They point at the views
     * of the most recently created layout, because each onCreateView reassigns them.
     */
    static LinearLayout llTwo;
    static LinearLayout llThree;
    static LinearLayout llFour;
    static LinearLayout llSix;
    static LinearLayout llFive;
    static ImageView
            llOffers,
            llNewCustomer,
            llEcommerce;
    static ImageView
            llMyApp,
            llRedeem,
            llMarketing,
            llReward;
    private RecyclerView recyclerView_menuList;
    private Toolbar toolbar;
    static ImageView
            llData,
            llCoupon,
            llSocialMedia;
    /**
     * This is public and static, so outside code can reach the scroll view of the latest inflated
     * layout.
     */
    public static ScrollView scrollview;
    static ImageView
            llReports,
            llAutomation,
            llShare,
            llMessages;
    static ImageView llContactUs;
    static ImageView llBusinessInfo;
    static ImageView llChat;
    AdapterHomeMenuList adapterHomeMenuList;
    static ImageView llHelp;
    //progress dailog
    private ProgressDialog pd;
    String TAG = "FragmentHome";
    FirebaseAuth auth;
    FirebaseDatabase secondaryDatabase;
    String mCustomToken;
    MaterialShowcaseSequence sequence;
    MaterialShowcaseView showcaseView;
    CreateNewCustomerOptionsModel createNewCustomerOptionsModel = null;
    String email = "";
    String notificationType = "";
    String versionName = "";
    String localTimeZone = "";
    private long lastClickTime = 0;
    boolean IsCreateCustomer = true;
    String strMessage = "";
    String token = "";
    String iosAppLink = "";
    String androidAppLink = "";
    private String SubscriptionEndedMessage;
    private String TrialEndedMessage;

    /**
     * Stamps are reloaded every time the fragment resumes, not only on first creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        getStamps();
    }

    /**
     * When connectivity comes back, this reloads the same data as onResume.
     */
    @Override
    protected void frgInternetAvailable() {
        getStamps();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The toolbar belongs to the host activity's layout, not this fragment's view. If the host
        // has no R.id.toolbar, this stays null.
        toolbar = getActivity().findViewById(R.id.toolbar);
        scrollview = view.findViewById(R.id.scrollview);

        llTwo = view.findViewById(R.id.ll_row_two);
        llThree = view.findViewById(R.id.ll_row_three);
        llFour = view.findViewById(R.id.ll_row_four);
        llFive = view.findViewById(R.id.ll_row_five);

        llSix = view.findViewById(R.id.ll_row_six);

        // Only a non-admin in a multi-tenant setup loses the second row. A missing IsAdmin value
        // counts as admin, so both rows show.
        if (Config.getSharedPreferences(requireActivity(), "IsAdmin") != null && !Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {
            if (Config.getSharedPreferences(requireActivity(), "IsMultiTenant") != null && Config.getSharedPreferences(requireActivity(), "IsMultiTenant").equals("1")) {
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.GONE);
            } else {
                llFirst.setVisibility(View.VISIBLE);
                llSecond.setVisibility(View.VISIBLE);
            }
        } else {
            llFirst.setVisibility(View.VISIBLE);
            llSecond.setVisibility(View.VISIBLE);
        }

        if (getActivity() != null) {
            // Chat uses its own FirebaseApp from Config. Auth and database are bound to that app,
            // not the default one.
            FirebaseApp secondaryApp = Config.getFirebaseChatApp(getActivity());
            auth = FirebaseAuth.getInstance(secondaryApp);
            secondaryDatabase = FirebaseDatabase.getInstance(secondaryApp);

            // The token is fetched only if a user is signed in to the chat app. If the fetch
            // fails, it is logged and updateToken is not called, so the last sent token stays in
            // place.
            if (auth.getCurrentUser() != null) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    token = task.getResult();
                    Log.e("Fire_token3", token);
                    updateToken(token);
                });

            }
        }

        showcaseView = new MaterialShowcaseView(requireContext());
        Log.e(TAG, "IsShowcaseFirstTime: " + Config.getBooleanSharedPreferences(requireContext(), "IsShowcaseFirstTime"));

        setAllIconsListeners(view);
        // This flag is set to true on every view creation, before any notification routing below
        // runs.
        Config.saveBooleanSharedPreferences(getActivity(), "boolIsOpenedFromDashboard", true);

        String multiBranch = Config.getSharedPreferences(getActivity(), "IsMultiBranch");
        Log.e(TAG, "multiBranch: " + multiBranch);
        // Matching is case-insensitive on "1". If the stored branch name is null or empty, the
        // label keeps whatever text the layout gives it.
        if (multiBranch != null && multiBranch.equalsIgnoreCase("1")) {
            llBranchName.setVisibility(View.VISIBLE);
            if (Config.getSharedPreferences(getActivity(), "branchName") != null && !TextUtils.isEmpty(Config.getSharedPreferences(getActivity(), "branchName"))) {
                txtBranchName.setText(Config.getSharedPreferences(getActivity(), "branchName"));
            }
        } else {
            llBranchName.setVisibility(View.GONE);
        }
        try {
            // If the package lookup fails, versionName stays as the empty string it was
            // initialised with.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("AppVersion", versionName);
        // The GMT calendar does not change the result. A Date is only an instant, and
        // SimpleDateFormat formats it in the device's default zone. So localTimeZone holds the
        // device's current UTC offset, for example the numeric form of +5:30 for a zone five and a
        // half hours ahead. It also reflects daylight saving in effect at this moment.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date currentLocalTime = calendar.getTime();
        DateFormat date = new SimpleDateFormat("ZZZZZ");
        localTimeZone = date.format(currentLocalTime);
        Log.e(TAG, "Timezone: " + localTimeZone);

        // The tour starts on creation only if the Help menu has not asked for it. Case 529 sets
        // showcaseFromHelp before calling applyShowCase directly.
        if (!Config.getBooleanSharedPreferences(getContext(), "showcaseFromHelp"))
            applyShowCase();
        // Check if app going to open from notification
        checkIfCameFromNotification();
        return view;
    }

    /**
     * Routes the code stored in MainActivityNew's static fields to a screen. It acts only while
     * IsComeFromNotification is true and the code is non-empty. It reads those fields on every
     * view creation and leaves them unchanged.
     */
    private void checkIfCameFromNotification() {
        if (MainActivityNew.IsComeFromNotification &&
                MainActivityNew.NotificationCode != null
                && !TextUtils.isEmpty(MainActivityNew.NotificationCode)) {
            Log.e("Notification", "fragment from home: " + MainActivityNew.NotificationCode);
            Intent intent;
            // NotificationCode must be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException. Codes with no matching case do nothing, because there is no
            // default branch.
            switch (Integer.parseInt(MainActivityNew.NotificationCode)) {
                case 530:
                    String url = Config.getSharedPreferences(getActivity(), "WatchDemo");
                    // The URL comes from the "WatchDemo" preference and is handed to any app that
                    // can view it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
                case 500:  //Notification:
                    intent = new Intent(getActivity(), Notification.class);
                    // The Notification screen reads "isFrom" to choose its mode. Case 541 opens
                    // the same class with "byDeviceToken".
                    intent.putExtra("isFrom", "loggdinuser");
                    startActivity(intent);
                    break;
                case 503: //Maintenance:
                    intent = new Intent(getActivity(), MaintananceActivity.class);
                    intent.putExtra("message", "");
                    intent.putExtra("from", "maintainance");
                    break;
                case 504: //Subscription:
                    startActivity(new Intent(getActivity(), Subscription.class));
                    break;
                case 505: //App update history:
                    startActivity(new Intent(getActivity(), AppUpdateHistoryActivity.class));
                    break;
                case 506:  //UpcomingBirthdayList:
                    startActivity(new Intent(getActivity(), UpcomingBirthdayList.class));
                    break;
                case 507: // ForReports:
                    reports();
                    break;
                case 508: //Downloads:
                    startActivity(new Intent(getActivity(), DownloadActivity.class));
                    break;
                case 509: //MessageConfiguration:
                    MessageConfiguration();
                    break;
                case 510://StampCards:
                    // Stamp card offers open only when LoyaltySystemType is "2". Reward and redeem
                    // lists (512, 513) and recurring referral (517) need "1". In any other case
                    // the notification is dropped without a message.
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("2")) {
                        intent = new Intent(getActivity(), StampOfferListActivity.class);
                        intent.putExtra("title", getString(R.string.stamp_card_offers));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    }
                    break;
                case 512://RewardOfferList:
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("1")) {
                        intent = new Intent(getActivity(), RedeemOffersListActivity.class);
                        intent.putExtra("title", getString(R.string.reward_offers));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    }
                    break;
                case 513://RedeemOfferList:
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("1")) {
                        intent = new Intent(getActivity(), RedeemOffersListActivity.class);
                        intent.putExtra("title", getString(R.string.redeem_offers));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    }
                    break;
                case 514://PromotionalOfferList:
                    intent = new Intent(getActivity(), DisplayOffersListActivity.class);
                    intent.putExtra("title", getString(R.string.promotional_offers));
                    intent.putExtra("from", "");
                    startActivity(intent);
                    break;
                case 515://SignUpOffer:
                    signUpOfferScreen();
                    break;
                case 516://ReferAfriendOffer:
                    oneOfReferralOfferScreen();
                    break;
                case 517://RecurringReferralOffer:
                    if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType").equals("1"))
                        recurringReferralOfferScreen();
                    break;
                case 518://CashToCoupon
                    cashCouponScreen();
                    break;
                case 519://PointToCoupon
                    pointToCoupon();
                    break;
                case 520://SendMessage
                    // The message type is set to "1" and the saved card info is cleared before the
                    // details screen opens. That screen starts without a card left over from a
                    // previous message.
                    notificationType = "1";
                    Config.saveSharedPreferences(getActivity(), "cardInfo", "");
                    startActivity(new Intent(getActivity(), HomeMessagesDetailsActivity.class));
                    break;
                case 522:// CreateAutomaticEvent
                    AutomaticEventList();
                    break;
                case 521:// ChooseCustomerSegment:
                    customerSegmentList(false);
                    break;
                case 523: // ScheduledMessage:
                    ScheduledAlertList();
                    break;
                case 524://SocialMedia
                    // Only admins may open social media settings. The stored branchId is passed as
                    // an int extra, so it must parse as an integer.
                    if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                        intent = new Intent(getActivity(), OrganisationSocialMediaActivity.class);
                        intent.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                        startActivity(intent);
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
                case 525: //OrganisationCode:
                    startActivity(new Intent(getActivity(), OrganisationCodeDisplayActivity.class));
                    break;
                case 526: //BusinessBranding:
                    startActivity(new Intent(getActivity(), BusinessBrandingActivity.class));
                    break;
                case 527: //Help:
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "Help");
                    intent.putExtra("url", "https://vendor.example/help/");
                    startActivity(intent);
                    break;
                case 528://VideoTutorials:
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "Video Tutorials");
                    intent.putExtra("url", "https://vendor.example/videos/");
                    startActivity(intent);
                    break;
                case 529://Showcase:
                    // To replay the tour, reset the first-time flag and the Next-button counter,
                    // and mark the request as coming from Help. The showcase must not start again
                    // on the next onCreateView.
                    Config.saveBooleanSharedPreferences(requireContext(), "IsShowcaseFirstTime", false);
                    Config.saveSharedPreferences(requireContext(), "NextButtonCount", "");
                    Config.saveBooleanSharedPreferences(requireContext(), "showcaseFromHelp", true);
                    applyShowCase();
                    break;
                case 532://BuyNow:
                    BuyNowScreen();
                    break;
                case 533://MyApp:
                    // Opening My App takes two checks: a local admin check, then a server package
                    // check for "myapp". Code 100 opens the screen, 105 logs out with the
                    // session-expired message, and 301 goes to the package restriction screen. Any
                    // other code shows the server message. A null response, null code or network
                    // failure shows a generic failure dialog.
                    if (Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {

                        Config.checkPackageRestriction(getActivity(), "myapp", new Config.checkPackageRestrictionCall() {
                            @Override
                            public void onResponse(Common common) {
                                if (common != null && common.getCode() != null) {
                                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                                    if (common.getCode() == 100) {
                                        Intent intent = new Intent(getActivity(), MyAppActivity.class);
                                        startActivity(intent);
                                    } else if (common.getCode() == 105) {
                                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                    } else if (common.getCode() == 301) {
                                        Config.intentToPackageRestriction(getActivity());
                                    } else {
                                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                    }
                                } else {
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
                case 534://Ecommerce:
                    if (Config.getSharedPreferences(getActivity(), "IsAdmin").equals("1")) {
                        Config.checkPackageRestriction(getActivity(), "ecommerce", new Config.checkPackageRestrictionCall() {
                            @Override
                            public void onResponse(Common common) {
                                if (common != null && common.getCode() != null) {
                                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                                    if (common.getCode() == 100) {
                                        // Ecommerce runs the same package check with "ecommerce".
                                        // After code 100 it opens MyAppActivity, but only when
                                        // LoyaltySystemType is "1". Otherwise it says the feature
                                        // is not available for the stamp system.
                                        if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {
                                            Intent intent = new Intent(getActivity(), MyAppActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Config.showDialog(getString(R.string.information), requireContext(), getString(R.string.this_feature_is_not_available_for_stamp_system));
                                        }
                                    } else if (common.getCode() == 105) {
                                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                    } else if (common.getCode() == 301) {
                                        Config.intentToPackageRestriction(getActivity());
                                    } else {
                                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                    }
                                } else {
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
                case 535://OrganisationDetails
                    intent = new Intent(getActivity(), OrganisationDetails.class);
                    // If this activity is already in the task, CLEAR_TOP brings it to the front
                    // and finishes the activities above it, so no duplicate is stacked. Cases 536
                    // and 537 use the same flags.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 536://BranchInformation:
                    intent = new Intent(getActivity(), BranchInfo.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 537://UserInfo:
                    intent = new Intent(getActivity(), UserInfo.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 538://SetupLoyaltySystem:
                    intent = new Intent(getActivity(), PointSystemCofigActivity.class);
                    intent.putExtra("from", "setting");
                    startActivity(intent);
                    break;
                case 539://PointExpiryRules:
                    startActivity(new Intent(getActivity(), PointBasedExpiryActivity.class));
                    break;
                case 540://AppSecurity:
                    startActivity(AppSecurityActivity.getStartIntent(getActivity()));
                    break;
                case 541://Notification by device token:
                    intent = new Intent(getActivity(), Notification.class);
                    intent.putExtra("isFrom", "byDeviceToken");
                    startActivity(intent);
                    break;
                case 502://ChatWithCustomers:
                    // Chat with customers is admin-only. Non-admins get the same not-authorised
                    // dialog as social media and My App.
                    if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                        startActivity(new Intent(getActivity(), ChatHistoryListActivity.class));
                    } else {
                        Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                    break;
            }
        }
    }

}
