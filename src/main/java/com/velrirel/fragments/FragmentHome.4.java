package com.velrirel.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.velrirel.BaseFragment;
import com.velrirel.Config;
import com.velrirel.EcommerceUserListActivity;
import com.velrirel.Model.CreateNewCustomerOptionsModel;
import com.velrirel.NewCard;
import com.velrirel.NewCardEmail;
import com.velrirel.NewCardMobile;
import com.velrirel.NewCardUniqueId;
import com.velrirel.NewScanCustomerCode;
import com.velrirel.R;
import com.velrirel.ScanCashCouponActivity;
import com.velrirel.ShowcaseFiles.MaterialShowcaseSequence;
import com.velrirel.ShowcaseFiles.ShowcaseConfig;
import com.velrirel.WebViewActivity;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * Home screen fragment that opens the feature dialogs and runs the guided tour. The tile views are
 * static so that the static isViewVisible and isVisible can test them without an instance.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {
    static ImageView llAutomation;
    static ImageView llBusinessInfo;
    static ImageView llChat;
    static ImageView llContactUs;
    static ImageView llCoupon;
    static ImageView llData;
    static ImageView llEcommerce;
    static ImageView llHelp;
    static ImageView llMessages;
    static ImageView llMyApp;
    static ImageView llNewCustomer;
    static ImageView llOffers;
    static ImageView llRedeem;
    static ImageView llReports;
    static ImageView llReward;
    static ImageView llShare;
    static LinearLayout llSix;
    static ImageView llSocialMedia;
    public static ScrollView scrollview;
    MaterialShowcaseSequence sequence;
    CreateNewCustomerOptionsModel createNewCustomerOptionsModel = null;
    /**
     * Shared by every dialog's tap guard, so a tap accepted in one dialog also blocks taps in
     * another for the next 700 ms. For example, with a tap accepted at 10,000 ms, a tap at 10,500
     * is ignored and one at 10,700 goes through, because 700 is not less than 700.
     */
    private long lastClickTime = 0;

    /**
     * Builds the share text from two stored values joined by a space, then offers the share
     * targets in one chooser. Any exception is printed and swallowed, so a failure leaves the user
     * on this screen with no message.
     */
    private void shareAction() {
        try {
            String shareContent = Config.getSharedPreferences(getActivity(), "ConfigMessage") + " " + Config.getSharedPreferences(getActivity(), "AndroidAppLink");
            Log.e("share", shareContent);

            List<Intent> targetShareIntents = Config.sharingWithoutGplus(requireActivity(), shareContent);

            if (!targetShareIntents.isEmpty()) {
                // remove(0) takes the first intent out of the list, so it becomes the chooser's
                // main target and is not added again among the initial intents.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "choose one");

                Parcelable[] extraInitialIntents = targetShareIntents.toArray(new Parcelable[] {});
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraInitialIntents);
                startActivity(chooserIntent);
            } else {
                // An empty list means no share target was returned, so no chooser is shown.
                Log.e("INTENT_ERROR", "Do not Have Intent");
            }
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            errors.toString();
            e.printStackTrace();
        }
    }

    /**
     * Reuses the new-customer dialog layout and hides its second and third rows, so only the first
     * row, labelled Shopify, can be tapped.
     */
    private void EcommerceDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        final TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        final TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        final TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        final RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);

        rel_mobileNumber.setVisibility(View.GONE);
        rel_uniqueNumber.setVisibility(View.GONE);

        img_dialogIcon.setImageResource(R.drawable.ic_ecommerce_pop);
        txt_dialogTitle.setText(getString(R.string.e_commerce));
        txt_option_1.setText(R.string.shopify);

        rel_profiles.setOnClickListener(v -> {
            // Ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), EcommerceUserListActivity.class));
        });
        // Showing a dialog on a finishing activity fails, so the dialog is only shown while the
        // activity is still running. The fragment must be attached here, since getActivity() is
        // dereferenced.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Coupon choices: cash coupon, points to coupon and scan to redeem. The scan row is always
     * shown.
     */
    private void CouponDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        final TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        final TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        final TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        final RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);

        img_dialogIcon.setImageResource(R.drawable.ic_coupon_pop);
        txt_dialogTitle.setText(R.string.coupon);
        txt_option_1.setText(R.string.txt_cash_coupon);
        txt_option_2.setText(R.string.txt_points_to_coupon);
        txt_option_3.setText(getResources().getString(R.string.scan_redeem_cash_coupon));

        // When LoyaltySystemType is "2", the points-to-coupon row is hidden. A missing value, or
        // any other value, keeps it visible. The null check comes first because equalsIgnoreCase
        // is called on the stored value.
        if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("2")) {
            rel_mobileNumber.setVisibility(View.GONE);
            txt_option_2.setVisibility(View.GONE);
        } else {
            rel_mobileNumber.setVisibility(View.VISIBLE);
            txt_option_2.setVisibility(View.VISIBLE);
        }

        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            cashCouponScreen();
        });

        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            pointToCoupon();
        });

        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), ScanCashCouponActivity.class));
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Maps a tour step index, given as text, to the tile shown at that step. The numbers follow
     * the order of addSequenceItem in applyShowCase: 12 is Reports, 13 Data, 14 Help, and 15 and
     * 16 are Contact Us and Share, which are tested through llSix instead. Any other index reports
     * true without checking the screen. Reordering the tour steps requires changing these numbers
     * too.
     */
    public static Boolean isViewVisible(String count) {
        Log.e("FragmentHome", "count: " + count);
        int viewId;
        // An empty string counts as step 0. This is the value applyShowCase stores in
        // "NextButtonCount" before the tour starts. Text that is not a number makes parseInt throw
        // NumberFormatException, and a null count throws before that.
        if (!count.equals("")) {
            viewId = Integer.parseInt(count);
        } else {
            viewId = 0;
        }

        if (viewId == 0) {
            return isVisible(llNewCustomer);
        } else if (viewId == 1) {
            return isVisible(llReward);
        } else if (viewId == 2) {
            return isVisible(llRedeem);
        } else if (viewId == 12) {
            return isVisible(llReports);
        } else if (viewId == 13) {
            return isVisible(llData);
        } else if (viewId == 14) {
            return isVisible(llHelp);
        } else if (viewId == 15 || viewId == 16) {
            return isVisible(llSix);
        } else {
            return true;
        }
    }

    /**
     * True when the view lies fully inside the visible part of scrollview. scrollview must already
     * be assigned. getY is measured from the view's own parent, so the result matches the scroll
     * position only when that parent starts at the top of the scroll content.
     */
    static Boolean isVisible(View view) {
        Rect scrollBounds = new Rect();
        scrollview.getDrawingRect(scrollBounds);
        float top = view.getY();
        float bottom = top + view.getHeight();
        Log.e("FragmentHome", "isVisible: " + (scrollBounds.top <= top && scrollBounds.bottom > bottom));
        return scrollBounds.top <= top && scrollBounds.bottom >= bottom;
    }

    /**
     * Builds and starts the guided tour over the home tiles. The order of these items fixes the
     * step indices that isViewVisible relies on.
     */
    private void applyShowCase() {
        ShowcaseConfig config = new ShowcaseConfig(requireContext());
        config.setDelay(100);
        // Resets the step counter read by isViewVisible, so the first check falls on step 0, New
        // Customer.
        Config.saveSharedPreferences(requireContext(), "NextButtonCount", "");

        sequence = new MaterialShowcaseSequence(requireActivity(), "");
        // Clears queued items and the stored showcase state before adding steps, so a repeated
        // call does not add every step a second time.
        sequence.mShowcaseQueue.clear();
        sequence.mPrefsGateway.resetShowcase();
        sequence.setConfig(config);

        sequence.addSequenceItem(llNewCustomer, getString(R.string.New_Customer), getString(R.string.txt_create_new_customer_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llReward, getString(R.string.Reward), getString(R.string.txt_reward_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llRedeem, getString(R.string.Redeem), getString(R.string.txt_redeem_description), getString(R.string.btn_next));
        // Stays empty when LoyaltySystemType is missing or is neither "1" nor "2", so the Offers
        // step then shows a title with no description.
        String offerDescription = "";
        if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {
            offerDescription = requireActivity().getString(R.string.txt_offer_description_point);
        } else if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("2")) {
            offerDescription = requireActivity().getString(R.string.txt_offer_description_stamp);
        }
        sequence.addSequenceItem(llOffers, getString(R.string.offers), offerDescription, getString(R.string.btn_next));

        sequence.addSequenceItem(llCoupon, getString(R.string.coupon), getString(R.string.txt_coupon_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llMessages, getString(R.string.messages), getString(R.string.txt_message_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llAutomation, getString(R.string.txt_automation), getString(R.string.txt_automation_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llSocialMedia, getString(R.string.social_media), getString(R.string.txt_social_media_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llBusinessInfo, getString(R.string.business_info), getString(R.string.txt_business_info_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llMyApp, getString(R.string.my_app), getString(R.string.txt_myapp_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llChat, getString(R.string.chat), getString(R.string.txt_chat_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llEcommerce, getString(R.string.e_commerce), getString(R.string.txt_ecommerce_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llReports, getString(R.string.Reports), getString(R.string.txt_reports_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llData, getString(R.string.Data), getString(R.string.txt_data_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llHelp, getString(R.string.Help), getString(R.string.txt_help_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llContactUs, getString(R.string.txt_contactus), getString(R.string.txt_contact_description), getString(R.string.btn_next));
        sequence.addSequenceItem(llShare, getString(R.string.Share), getString(R.string.txt_share_description), getString(R.string.btn_next));
        sequence.show();
    }

    /**
     * Offers the ways to create a new customer, each opening its own screen. When no options model
     * has been loaded, every row keeps the visibility set in the layout.
     */
    public void customerdialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_custscan_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        final ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        final TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        final TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        final TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        final TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);
        final TextView txt_option_5 = dialog.findViewById(R.id.txt_option_5);

        final RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rel_email = dialog.findViewById(R.id.rel_email);
        final RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        final RelativeLayout rel_scanCustomerCode = dialog.findViewById(R.id.rel_scanCustomerCode);

        img_dialogIcon.setImageResource(R.drawable.ic_newcustomerpop);
        txt_dialogTitle.setText("" + getString(R.string.New_Customer));
        txt_option_1.setText("Using Reward Cards profile");
        txt_option_2.setText("Using Mobile Number");
        txt_option_3.setText("Using Unique Number/ID");
        txt_option_4.setText("Scan Custom QR Code");
        txt_option_5.setText("Using Email");

        // Each option is shown only when the server enables it with the value 1
        if (createNewCustomerOptionsModel != null) {
            // A null value counts as disabled, which avoids unboxing a null Integer in the
            // comparison.
            boolean open = createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() == 1;
            rel_profiles.setVisibility(open ? View.VISIBLE : View.GONE);

            boolean open_1 = createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() == 1;
            rel_mobileNumber.setVisibility(open_1 ? View.VISIBLE : View.GONE);

            boolean open_2 = createNewCustomerOptionsModel.getShowOptionUsingEmail() != null && createNewCustomerOptionsModel.getShowOptionUsingEmail() == 1;
            rel_email.setVisibility(open_2 ? View.VISIBLE : View.GONE);

            boolean open_3 = createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() == 1;
            rel_uniqueNumber.setVisibility(open_3 ? View.VISIBLE : View.GONE);

            boolean open_4 = createNewCustomerOptionsModel.getShowOptionUsingQRCode() != null && createNewCustomerOptionsModel.getShowOptionUsingQRCode() == 1;
            rel_scanCustomerCode.setVisibility(open_4 ? View.VISIBLE : View.GONE);
        }

        // Each row dismisses the dialog before starting its screen, so the dialog is not left open
        // behind the new activity.
        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewCard.class);
            getActivity().startActivity(i);
        });

        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewCardMobile.class);
            getActivity().startActivity(i);
        });
        rel_email.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewCardEmail.class);
            getActivity().startActivity(i);
        });
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewCardUniqueId.class);
            getActivity().startActivity(i);
        });
        rel_scanCustomerCode.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), NewScanCustomerCode.class);
            getActivity().startActivity(i);
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Lists help topics, each opening a help page in WebViewActivity with the title and address as
     * extras. The first-time flag is saved before the dialog is built, so it is set even when the
     * activity is finishing and the dialog never appears.
     */
    private void helpDialog() {
        Config.saveSharedPreferences(getActivity(), "helpDialogFirstTime", "Yes");
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_help_layout);
        // Back presses and outside taps do not close this dialog. Only the close icon or a topic
        // link dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView txt_giveStamp = dialog.findViewById(R.id.txt_giveStamp);
        final TextView txt_redeemStamp = dialog.findViewById(R.id.txt_redeemStamp);
        final TextView txt_newCustomer = dialog.findViewById(R.id.txt_newCustomer);
        final TextView txt_issueNewCard = dialog.findViewById(R.id.txt_issueNewCard);
        final TextView txt_downloadLink = dialog.findViewById(R.id.txt_downloadLink);
        final TextView txt_myEmployee = dialog.findViewById(R.id.txt_myEmployee);
        final TextView txt_msgToCustomer = dialog.findViewById(R.id.txt_msgToCustomer);
        final TextView txt_createOffer = dialog.findViewById(R.id.txt_createOffer);
        final TextView txt_checkReport = dialog.findViewById(R.id.txt_checkReport);

        final ImageView root = dialog.findViewById(R.id.imgClose);
        final LinearLayout linHelp = dialog.findViewById(R.id.linHelp);
        root.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Every topic handler dismisses the dialog first and then opens its page, so returning
        // from the page does not show the help list again.
        txt_giveStamp.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-reward-stamps/");
            startActivity(i);
        });
        txt_redeemStamp.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-redeem-stamps-points/");
            startActivity(i);
        });
        txt_newCustomer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-create-new-customer/");
            startActivity(i);
        });
        txt_issueNewCard.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-issue-new-card/");
            startActivity(i);
        });
        txt_downloadLink.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-send-download-link-to-customer/");
            startActivity(i);
        });
        txt_myEmployee.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-allow-access-to-my-employee/");
            startActivity(i);
        });
        txt_msgToCustomer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-send-message-to-customer/");
            startActivity(i);
        });
        txt_createOffer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-create-offer/");
            startActivity(i);
        });
        txt_checkReport.setOnClickListener(v -> {
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://help-center.example/help/how-to-check-reports/");
            startActivity(i);
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }
    }

}
