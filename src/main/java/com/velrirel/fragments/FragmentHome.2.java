package com.velrirel.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.velrirel.BaseFragment;
import com.velrirel.Config;
import com.velrirel.Notifications.Token;
import com.velrirel.PointToCouponActivity;
import com.velrirel.R;
import com.velrirel.SaveAutomaticEventsListActivity;
import com.velrirel.SaveScheduleListActivity;
import com.velrirel.SaveSegmentActivity;
import com.velrirel.UpcomingBirthdayList;
import com.velrirel.response.Common;

public class FragmentHome extends BaseFragment implements View.OnClickListener {
    static ImageView llAutomation;
    static ImageView llBusinessInfo;
    static ImageView llChat;
    static ImageView llContactUs;
    static ImageView llCoupon;
    static ImageView llData;
    static ImageView llEcommerce;
    static ImageView llHelp;
    static ImageView llMarketing;
    static ImageView llMessages;
    static ImageView llMyApp;
    static ImageView llNewCustomer;
    static ImageView llOffers;
    static ImageView llRedeem;
    static ImageView llReports;
    static ImageView llReward;
    static ImageView llShare;
    static ImageView llSocialMedia;
    String token = "";

    private void pointToCoupon() {
        // The server decides access for the "cashcouponoffer" feature. Code 100 opens the screen,
        // 105 logs out as an expired session, 301 opens the package restriction screen, and any
        // other code shows the server's own message. A null response or a transport failure shows
        // a generic error instead.
        Config.checkPackageRestriction(getActivity(), "cashcouponoffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), PointToCouponActivity.class);
                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Saves the messaging token for the signed-in chat user under Tokens/<uid> in the chat
     * Firebase app's database. Each call overwrites that user's previous token.
     */
    private void updateToken(String refreshToken) {

        // Needs an attached activity to resolve the chat Firebase app. A null or empty token is
        // ignored rather than stored.
        if (getActivity() == null) return;
        if (refreshToken == null || TextUtils.isEmpty(refreshToken)) return;

        FirebaseApp firebaseChatApp = Config.getFirebaseChatApp(getActivity());
        FirebaseUser chatFirebaseUser = FirebaseAuth.getInstance(firebaseChatApp).getCurrentUser();
        // With no user signed in to the chat app there is no uid to key the token by, so nothing
        // is written.
        if (chatFirebaseUser != null) {
            DatabaseReference reference = FirebaseDatabase.getInstance(firebaseChatApp).getReference("Tokens");
            Log.e("Fire_token3","refreshToken received");
            Token token = new Token(refreshToken);
            reference.child(chatFirebaseUser.getUid()).setValue(token);
            Log.e("Fire_token3","refreshToken1 saved");
        }
    }
    /**
     * Binds the home tiles and routes every tap to this fragment's onClick. The static fields are
     * reassigned from the given view on every call, so they always point at the latest inflated
     * layout.
     */
    private void setAllIconsListeners(View mHomeView) {

        llNewCustomer = mHomeView.findViewById(R.id.ll_new_customer);
        llReward = mHomeView.findViewById(R.id.ll_reward);
        llRedeem = mHomeView.findViewById(R.id.ll_redeem);
        llOffers = mHomeView.findViewById(R.id.ll_offers);
        llMessages = mHomeView.findViewById(R.id.ll_messages);
        llShare = mHomeView.findViewById(R.id.ll_share);
        llChat = mHomeView.findViewById(R.id.ll_chat);
        llReports = mHomeView.findViewById(R.id.ll_reports);
        llData = mHomeView.findViewById(R.id.ll_data);
        llHelp = mHomeView.findViewById(R.id.ll_help);
        llContactUs = mHomeView.findViewById(R.id.ll_contact_us);
        llAutomation = mHomeView.findViewById(R.id.ll_automation);
        llBusinessInfo = mHomeView.findViewById(R.id.ll_business_info);
        llSocialMedia = mHomeView.findViewById(R.id.ll_social_media);
        llCoupon=mHomeView.findViewById(R.id.ll_Coupon);
        llMyApp=mHomeView.findViewById(R.id.ll_my_app);
        llEcommerce=mHomeView.findViewById(R.id.ll_ecommerce);
        llMarketing=mHomeView.findViewById(R.id.ll_marketing);

        llNewCustomer.setOnClickListener(this);
        llReward.setOnClickListener(this);
        llRedeem.setOnClickListener(this);
        llOffers.setOnClickListener(this);
        llMessages.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llChat.setOnClickListener(this);
        llReports.setOnClickListener(this);
        llData.setOnClickListener(this);
        llHelp.setOnClickListener(this);
        llContactUs.setOnClickListener(this);
        llAutomation.setOnClickListener(this);
        llBusinessInfo.setOnClickListener(this);
        llSocialMedia.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        llMyApp.setOnClickListener(this);
        llEcommerce.setOnClickListener(this);
        llMarketing.setOnClickListener(this);

    }
    private long lastClickTime=0;

    /**
     * Builds the Automation menu from the shared new_customer_dialog layout by relabelling its
     * rows. rel_profiles leads to customer segments, rel_mobileNumber to automatic events,
     * rel_uniqueNumber to scheduled alerts and rel_signupOffer to upcoming birthdays.
     */
    private void automation() {

        final Dialog mAutomationDialog = new Dialog(getActivity());
        mAutomationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAutomationDialog.setContentView(R.layout.new_customer_dialog);
        mAutomationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView mDialogIcon = mAutomationDialog.findViewById(R.id.img_dialogIcon);
        TextView mDialogTitle = mAutomationDialog.findViewById(R.id.txt_dialogTitle);
        TextView mTvOptionOne = mAutomationDialog.findViewById(R.id.txt_option_1);
        TextView mTvOptionTwo = mAutomationDialog.findViewById(R.id.txt_option_2);
        TextView mTvOptionThree = mAutomationDialog.findViewById(R.id.txt_option_3);
        TextView mTvOptionFour = mAutomationDialog.findViewById(R.id.txt_option_4);
        TextView mTvOptionFive = mAutomationDialog.findViewById(R.id.txt_option_5);
        RelativeLayout mRelProfile = mAutomationDialog.findViewById(R.id.rel_profiles);
        RelativeLayout mRelMobileNumber = mAutomationDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout mRelUniqueNumber = mAutomationDialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout mRelSignupOffer = mAutomationDialog.findViewById(R.id.rel_signupOffer);

        // These two rows are forced visible so the menu shows four options. The fifth option's
        // text is never set here.
        mRelUniqueNumber.setVisibility(View.VISIBLE);
        mRelSignupOffer.setVisibility(View.VISIBLE);

        mDialogIcon.setImageResource(R.drawable.ic_automation_popup); // Set Dialog title icon
        mDialogTitle.setText(getString(R.string.txt_automation)); // Set Dialog title
        mTvOptionOne.setText(R.string.txt_customer_segments);
        mTvOptionTwo.setText(R.string.txt_automatic_events);
        mTvOptionThree.setText(R.string.txt_scheduled_alert);
        mTvOptionFour.setText(R.string.txt_upcoming_birthday);

        mRelProfile.setOnClickListener(v -> { // Button click event 1

            // Debounce: a tap within 700 ms of the last accepted tap is dropped, so a double tap
            // cannot open two screens. lastClickTime is shared by all four options, so one tap
            // blocks the others for that window too. elapsedRealtime is used because it keeps
            // counting through sleep and ignores wall-clock changes.
            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            // The dialog is dismissed before the access check starts, so a denied or failed check
            // shows its message over the home screen.
            mAutomationDialog.dismiss();
            customerSegmentList(false);
        });

        mRelMobileNumber.setOnClickListener(v -> { // Button click event 2

            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            mAutomationDialog.dismiss();
            AutomaticEventList();
        });

        mRelUniqueNumber.setOnClickListener(v -> { // Button click event 3

            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            mAutomationDialog.dismiss();
            ScheduledAlertList();
        });

        mRelSignupOffer.setOnClickListener(v -> { // Button click event 4

            if(SystemClock.elapsedRealtime()-lastClickTime<700){
                return;
            }
            lastClickTime=SystemClock.elapsedRealtime();

            mAutomationDialog.dismiss();
            // Birthdays is the only option that opens its screen directly, without a package
            // restriction check.
            startActivity(new Intent(getActivity(), UpcomingBirthdayList.class));
        });

        // Showing a dialog on a finishing activity throws a BadTokenException, so the dialog is
        // only shown while the host activity is alive.
        if (!getActivity().isFinishing())
            mAutomationDialog.show(); // Show Dialog
    }

    /**
     * Opens the scheduled alert list only when the "schedulealert" feature is allowed. The
     * response codes are handled the same way as in pointToCoupon.
     */
    private void ScheduledAlertList() {
        Config.checkPackageRestriction(getActivity(), "schedulealert", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), SaveScheduleListActivity.class);

                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    }
                    else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });


    }

    /**
     * Opens the automatic events list only when the "automaticevents" feature is allowed. The
     * response codes are handled the same way as in pointToCoupon.
     */
    private void AutomaticEventList() {
        Config.checkPackageRestriction(getActivity(), "automaticevents", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), SaveAutomaticEventsListActivity.class);
                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {

                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    } else {

                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {

                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {

                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }


    /**
     * isFromMessage is passed on as the "frommessage" extra, and this screen always calls it with
     * false. Access follows the same response codes as pointToCoupon, under the "customersegments"
     * feature key.
     */
    private void customerSegmentList(boolean isFromMessage) {
        Config.checkPackageRestriction(getActivity(), "customersegments", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common mCommon) {
                if (mCommon != null) {
                    if (mCommon.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), SaveSegmentActivity.class);
                        // Marks this launch as coming from home and not from the cash coupon flow.
                        // The flag is sent as the string "0", not as a boolean.
                        intent.putExtra("extra_is_from_cash_coupon", "0");
                        intent.putExtra("from_home", true);
                        intent.putExtra("frommessage",isFromMessage);
                        startActivity(intent);
                    } else if (mCommon.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if (mCommon.getCode()==301){
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), mCommon.getMessage());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable failure) {

                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }
}
