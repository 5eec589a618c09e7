package com.velrirel.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velrirel.BaseFragment;
import com.velrirel.Config;
import com.velrirel.DisplayOffersListActivity;
import com.velrirel.HomeMessagesDetailsActivity;
import com.velrirel.MessageConfigurationListActivity;
import com.velrirel.R;
import com.velrirel.RedeemOffersListActivity;
import com.velrirel.ScanCashCouponActivity;
import com.velrirel.SearchCustomerActivity;
import com.velrirel.SendNotificationActivity;
import com.velrirel.StampOfferListActivity;
import com.velrirel.SubmitReward;
import com.velrirel.response.Common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * Home screen fragment. Each menu opens a popup built from the same new_customer_dialog layout,
 * relabelled per menu. Each row dismisses the popup before starting its screen.
 */
public class FragmentHome extends BaseFragment implements  View.OnClickListener {

    String notificationType="";
    /**
     * Shared by every row handler in every dialog here, so a tap on any row blocks taps on all
     * rows for 700 ms, even in a dialog opened straight afterwards.
     */
    private long lastClickTime = 0;

    private void share() {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);

        img_dialogIcon.setImageResource(R.drawable.ic_sharepop);
        txt_dialogTitle.setText("" + getString(R.string.Share));

        txt_option_1.setText(R.string.share_with_reward_cards_app);
        txt_option_2.setText(R.string.share_reward_stamp_app);
        rel_uniqueNumber.setVisibility(View.GONE);

        // elapsedRealtime counts from boot and ignores wall-clock changes, so the 700 ms window
        // still holds if the user changes the device time.
        rel_profiles.setOnClickListener(view -> {
            // ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // shareFeature() runs only while nothing is stored under "shareFeature". Both share
            // rows make this check before leaving the dialog.
            if(Config.getSharedPreferences(getActivity(), "shareFeature")== null){
                shareFeature();
            }
            Intent i = new Intent(getActivity(), SearchCustomerActivity.class);
            i.putExtra("type","share");
            startActivity(i);
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            if(Config.getSharedPreferences(getActivity(), "shareFeature")== null){
                shareFeature();
            }

            try {

                String ShareMessage = "Grow your business by using loyalty program which can increase your sales. ";
                String ShareMessageOne = "Reward your customer and analyse customer data. ";
                String ShareMessageTwo = "Click on ";
                String ShareMessageThree = "https://loyaltyapp.example/";
                String ShareMessageFour = " to download.";
                // The parts are joined as they stand, so each piece's own trailing space is the
                // only separator in the shared text.
                String ShareMessageFinal = ShareMessage + ShareMessageOne+ShareMessageTwo + ShareMessageThree + ShareMessageFour;

                List<Intent> targetedShareIntents = Config.sharingWithoutGplus(getActivity(), ShareMessageFinal);
                // With no share intents, nothing opens and the dialog is already gone. Only an
                // error log records it.
                if (!targetedShareIntents.isEmpty()) {
                    // START chooser with first intent
                    Intent chooser = Intent.createChooser(targetedShareIntents.remove(0), "choose one");
                    // The remaining intents are shown as extra choices in the chooser. When only
                    // one intent came back, the array is empty and the chooser holds just the
                    // target.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                    startActivity(chooser);
                } else {
                    Log.e("INTENT_ERROR", "Do not Have Intent");
                }

            } catch (Exception e) {
                String stack="";
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                stack = sw.toString();
                e.printStackTrace();
            }
        });

        // Showing a dialog on a finishing activity can fail for lack of a valid window, so the
        // dialog is built but not shown then. Nothing needs undoing, since only listeners were
        // attached.
        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }

    /**
     * Reuses the share layout, where row ids keep their layout names and meaning comes from
     * position. rel_profiles is option 1, rel_mobileNumber 2, rel_uniqueNumber 3, rel_signupOffer
     * 4, rel_suppoer_ticket 5, rel_book_demo 6. Here row 3 stays hidden and rows 4 to 6 are shown.
     */
    private void MessageDialog() {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = shareDialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = shareDialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = shareDialog.findViewById(R.id.txt_option_5);
        TextView txt_option_6 = shareDialog.findViewById(R.id.txt_option_6);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = shareDialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_suppoer_ticket = shareDialog.findViewById(R.id.rel_suppoer_ticket);
        RelativeLayout rel_book_demo = shareDialog.findViewById(R.id.rel_book_demo);

        img_dialogIcon.setImageResource(R.drawable.ic_chatpop);
        txt_dialogTitle.setText("" + getString(R.string.messages));

        txt_option_1.setText(R.string.messages);
        txt_option_2.setText(R.string.reward_cards_notification);
        txt_option_3.setText(R.string.text_sms);
        txt_option_4.setText(R.string.new_email);
        txt_option_5.setText(R.string.message_configuration);
        txt_option_6.setText(R.string.send_to_customer_segment);
        rel_uniqueNumber.setVisibility(View.GONE);
        rel_signupOffer.setVisibility(View.VISIBLE);
        rel_suppoer_ticket.setVisibility(View.VISIBLE);
        rel_book_demo.setVisibility(View.VISIBLE);

        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "1";                  // messages
            // Every path in this menu stores an empty "cardInfo" before opening its screen, so
            // each screen starts with that value cleared.
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent i = new Intent(getActivity(), HomeMessagesDetailsActivity.class);
            startActivity(i);
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "1";                    // reward cards notification
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent intent = new Intent(getActivity(), SendNotificationActivity.class);
            // Codes sent as "Type" are "1" for reward cards notification, "2" for email and "3"
            // for SMS. The field keeps the last chosen code after the dialog closes.
            intent.putExtra("Type", notificationType);
            // The title is the row's visible text, so changing the string resource changes what
            // the next screen receives.
            intent.putExtra("Title", txt_option_2.getText().toString());
            startActivity(intent);
        });

        rel_uniqueNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "3";                  // SMS
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent intent = new Intent(getActivity(), SendNotificationActivity.class);
            intent.putExtra("Type", notificationType);
            intent.putExtra("Title", txt_option_3.getText().toString());
            startActivity(intent);
        });

        rel_signupOffer.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            notificationType = "2";                // email
            Config.saveSharedPreferences(getActivity(), "cardInfo", "");
            Intent intent = new Intent(getActivity(), SendNotificationActivity.class);
            intent.putExtra("Type", notificationType);
            intent.putExtra("Title", txt_option_4.getText().toString());
            startActivity(intent);
        });

        rel_suppoer_ticket.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            MessageConfiguration();
        });

        rel_book_demo.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            customerSegmentList(true);
        });

        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }

    /**
     * The menu opens only after Config.checkPackageRestriction answers for "messageconfiguration".
     * Code 100 opens the list, 105 logs out with a session message, and 301 goes to the package
     * restriction screen. Any other code shows the server's message. A null response and a failed
     * call both show the same generic failure.
     */
    private void MessageConfiguration(){
        Config.checkPackageRestriction(getActivity(), "messageconfiguration", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common res) {
                if(res !=null){
                    if (res.getCode() == 100) {
                        Intent i = new Intent(getActivity(), MessageConfigurationListActivity.class);
                        startActivity(i);
                    }else if(res.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    }else if(res.getCode() == 301){
                        Config.intentToPackageRestriction(getActivity());
                    }else {
                        Config.showDialog(getString(R.string.title_failed),getActivity(),res.getMessage());
                    }
                }else {
                    Config.showDialog(getString(R.string.title_failed),getActivity(),"Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed),getActivity(),"Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * type must not be null, and only "reward" and "redeem" are acted on. Any other value keeps
     * the layout's default icon and labels, and the first row then does nothing when tapped.
     */
    public void rewardRedeemDialog(final String type) {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = shareDialog.findViewById(R.id.txt_option_3);
        // Option 3 and its row start hidden. Only the "redeem" branch shows them, for the cash
        // coupon scan.
        txt_option_3.setVisibility(View.GONE);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);
        rel_uniqueNumber.setVisibility(View.GONE);

        if(type.equals("reward")){
            img_dialogIcon.setImageResource(R.drawable.ic_rewardpop);
            txt_dialogTitle.setText("" + getString(R.string.Reward));

            txt_option_1.setText(R.string.scan_reward_card);

            txt_option_2.setText(R.string.search_customer);

        }else if(type.equals("redeem")){
            img_dialogIcon.setImageResource(R.drawable.ic_redeempop);
            txt_dialogTitle.setText("" + getString(R.string.Redeem));

            txt_option_1.setText(R.string.scan_redeem_card);

            txt_option_2.setText(R.string.search_customer);

            txt_option_3.setVisibility(View.VISIBLE);
            rel_uniqueNumber.setVisibility(View.VISIBLE);
            txt_option_3.setText(R.string.scan_redeem_cash_coupon);
        }

        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();

            if (type.equals("reward")) {
                Intent intent = new Intent(getActivity(), SubmitReward.class);
                // With CLEAR_TOP, if SubmitReward is already in the task, the task is cleared back
                // down to it rather than gaining another copy on top. "from" tells it which button
                // opened it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "RewardStampBtn");
                startActivity(intent);

            } else if (type.equals("redeem")) {
                Intent intent = new Intent(getActivity(), SubmitReward.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "RedeemBtn");
                startActivity(intent);
            }
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // If type is neither handled value, no "type" extra is added.
            Intent intent = new Intent(getActivity(), SearchCustomerActivity.class);
            if (type.equals("reward")) {
                intent.putExtra("type","reward");

            } else if (type.equals("redeem")) {
                intent.putExtra("type","redeem");
            }
            startActivity(intent);
        });

        rel_uniqueNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            Intent intent = new Intent(getActivity(), ScanCashCouponActivity.class);
            startActivity(intent);

        });

        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }

    /**
     * Type "1" fills all six rows. Type "2" hides row 2, and row 6 keeps its layout visibility
     * because only type "1" shows it. Any other value leaves every label at the layout default.
     */
    private void offersDialog(final String type) {
        final Dialog shareDialog = new Dialog(getActivity());
        shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        shareDialog.setContentView(R.layout.new_customer_dialog);
        shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = shareDialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = shareDialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = shareDialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = shareDialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = shareDialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = shareDialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = shareDialog.findViewById(R.id.txt_option_5);
        TextView txt_option_6 = shareDialog.findViewById(R.id.txt_option_6);
        RelativeLayout rel_profiles = shareDialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = shareDialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = shareDialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = shareDialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_suppoer_ticket = shareDialog.findViewById(R.id.rel_suppoer_ticket);
        RelativeLayout rel_book_demo = shareDialog.findViewById(R.id.rel_book_demo);

        img_dialogIcon.setImageResource(R.drawable.offerspop);
        txt_dialogTitle.setText("" + getString(R.string.Offers));

        if(type.equals("1")) {
            txt_option_1.setText(R.string.reward_offers);
            txt_option_2.setText(R.string.redeem_offers);
            txt_option_3.setText(R.string.promotional_offers);
            txt_option_4.setText(R.string.sign_up_offer);
            rel_signupOffer.setVisibility(View.VISIBLE);
            rel_suppoer_ticket.setVisibility(View.VISIBLE);
            txt_option_5.setText(R.string.referral_offer);
            rel_book_demo.setVisibility(View.VISIBLE);
            txt_option_6.setText(R.string.enhanced_referral_offer);
        }else if(type.equals("2")) {
            txt_option_1.setText(R.string.stamp_card_offers);
            txt_option_2.setVisibility(View.GONE);
            rel_mobileNumber.setVisibility(View.GONE);
            txt_option_3.setText(R.string.promotional_offers);
            txt_option_4.setText(R.string.sign_up_offer);
            rel_signupOffer.setVisibility(View.VISIBLE);
            rel_suppoer_ticket.setVisibility(View.VISIBLE);
            txt_option_5.setText(R.string.referral_offer);
        }

        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            // Row 1 opens reward offers for type "1" and stamp card offers for type "2". Each list
            // gets the row's label string as its title.
            if(type.equals("1")) {
                Intent i = new Intent(getActivity(), RedeemOffersListActivity.class);
                i.putExtra("title", getString(R.string.reward_offers));
                i.putExtra("from", "");
                startActivity(i);
            }else if(type.equals("2")) {
                Intent i = new Intent(getActivity(), StampOfferListActivity.class);
                i.putExtra("title", getString(R.string.stamp_card_offers));
                i.putExtra("from", "");
                startActivity(i);
            }
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            if(type.equals("1")) {
                Intent i = new Intent(getActivity(), RedeemOffersListActivity.class);
                i.putExtra("title", getString(R.string.redeem_offers));
                i.putExtra("from", "");
                startActivity(i);
            }else if(type.equals("2")) {

            }
        });

        // Promotional offers do not depend on type, so row 3 opens the same list for both kinds.
        rel_uniqueNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            Intent i = new Intent(getActivity(), DisplayOffersListActivity.class);
            i.putExtra("title", getString(R.string.promotional_offers));
            i.putExtra("from", "");
            startActivity(i);
        });

        // Rows 4 to 6 ignore type and open the same screens for both kinds.
        rel_signupOffer.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            signUpOfferScreen();
        });

        rel_suppoer_ticket.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            oneOfReferralOfferScreen();
        });

        rel_book_demo.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            shareDialog.dismiss();
            recurringReferralOfferScreen();
        });

        if (getActivity().isFinishing()) {
            // Don't show dialog
        } else {
            shareDialog.show();
        }
    }
}
