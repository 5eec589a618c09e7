package com.velrirel.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.velrirel.BaseFragment;
import com.velrirel.Config;
import com.velrirel.ImportExportActivity;
import com.velrirel.MessageCreditActivity;
import com.velrirel.R;
import com.velrirel.Subscription;
import com.velrirel.WebViewActivity;
import com.velrirel.response.Common;

/**
 * Home screen fragment that shows the Data, Contact Us and Help option dialogs and the bottom
 * banner. Every tap handler here shares lastClickTime, so a tap in one dialog also blocks taps in
 * another for 700 ms.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.txt_BannerMsg)
    TextView txtBannerMsg;
    @BindView(R.id.txt_BannerAction)
    TextView txtBannerAction;
    @BindView(R.id.view_devider)
    View viewDevider;
    @BindView(R.id.linBottomBanner)
    LinearLayout linBottomBanner;
    String TAG = "FragmentHome";
    Unbinder unbinder;

    private long lastClickTime = 0;

    /**
     * Builds the Data dialog from the shared three-option layout. Each option first checks the
     * package restriction for a feature key, then opens ImportExportActivity with its own title
     * and instruction text.
     */
    public void dataDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = (ImageView) dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = (TextView) dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = (TextView) dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = (TextView) dialog.findViewById(R.id.txt_option_3);

        RelativeLayout rel_profiles = (RelativeLayout) dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = (RelativeLayout) dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = (RelativeLayout) dialog.findViewById(R.id.rel_uniqueNumber);
        // This dialog uses three option rows, so the third row is made visible here.
        rel_uniqueNumber.setVisibility(View.VISIBLE);

        img_dialogIcon.setImageResource(R.drawable.ic_dataoutline_popup);
        txt_dialogTitle.setText("" + getString(R.string.Data));
        txt_option_1.setText(R.string.import_customer_data);
        txt_option_2.setText(R.string.export_customer_data);
        txt_option_3.setText(R.string.txt_export_transaction);

        rel_profiles.setOnClickListener(v -> {
            // Debounce: taps within 700 ms of the previous accepted tap are dropped, so a double
            // tap cannot open two screens or start two checks. elapsedRealtime() is monotonic, so
            // changing the wall clock does not affect it.
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // The dialog is dismissed before the asynchronous check, so the result arrives after
            // the dialog is gone.
            dialog.dismiss();

            Config.checkPackageRestriction(getActivity(), "customerdataimport", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        // 100 opens the screen, 105 logs the user out with a session-expired
                        // message, and 301 goes to the package-restriction screen. Any other code
                        // shows the server's message.
                        if (common.getCode() == 100) {
                            Intent intent = new Intent(getActivity(), ImportExportActivity.class);
                            intent.putExtra("title", getString(R.string.import_customer_data));
                            intent.putExtra("instruction", getString(R.string.please_use_analytical_dashboard_to_import_customer_data));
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


        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "customerdataexport", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Intent intent = new Intent(getActivity(), ImportExportActivity.class);
                            intent.putExtra("title", getString(R.string.export_customer_data));
                            intent.putExtra("instruction", getString(R.string.please_use_analytical_dashboard_to_export_customer_data));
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
        });
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "customerdataimport", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Intent intent = new Intent(getActivity(), ImportExportActivity.class);
                            intent.putExtra("title", getString(R.string.txt_export_transaction));
                            intent.putExtra("instruction", getString(R.string.please_use_analytical_dashboard_to_export_transaction));
                            startActivity(intent);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(getActivity());
                        } else {
                            Config.showDialog(getActivity().getResources().getString(R.string.title_failed), getActivity(), common.getMessage());
                        }
                    } else {
                        Config.showDialog(getActivity().getResources().getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });


        });
        // Showing a dialog on an activity that is finishing fails because its window is going
        // away. In that case the dialog is built but never shown.
        if (!getActivity().isFinishing()) dialog.show();
    }

    /**
     * Builds the Contact Us dialog from the same shared layout with five rows: WhatsApp, email,
     * phone, Facebook and the booking page.
     */
    public void contactUsDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = dialog.findViewById(R.id.txt_option_6);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = dialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_book_demo = dialog.findViewById(R.id.rel_book_demo);
        // This dialog uses two more rows than the Data dialog, so those two are made visible.
        rel_signupOffer.setVisibility(View.VISIBLE);
        rel_book_demo.setVisibility(View.VISIBLE);

        img_dialogIcon.setImageResource(R.drawable.ic_contact_us_popup);
        txt_dialogTitle.setText("" + getString(R.string.txt_contactus));
        txt_option_1.setText(R.string.txt_whatsapp);
        txt_option_2.setText(R.string.txt_email);
        txt_option_3.setText(R.string.txt_phone);
        txt_option_4.setText(R.string.txt_facebook);
        txt_option_5.setText(R.string.txt_book_demo_video);
        rel_profiles.setOnClickListener(v -> {
            // The install check runs before the debounce, so every tap made without WhatsApp shows
            // the failure dialog and leaves this dialog open. Only taps with WhatsApp installed
            // update lastClickTime.
            if (!isAppInstalled("com.whatsapp")) {
                Config.showDialog(getString(R.string.title_failed), requireContext(), "Requested application not found");
            } else {
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                dialog.dismiss();
                try {
                    openWhatsApp();
                } catch (Resources.NotFoundException e) {
                    Log.e(TAG, "rel_whatsapp: " + e);
                }
            }
        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // ACTION_SENDTO with a mailto: URI limits the chooser to email apps. Subject and body
            // are prefilled.
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.putExtra(Intent.EXTRA_SUBJECT, "Contact us enquiry from mobile apps");
            i.putExtra(Intent.EXTRA_TEXT, "Add Message here");
            i.setData(Uri.parse("mailto:" + getString(R.string.txt_org_support_email)));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        });
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // ACTION_DIAL only opens the dialer with the number filled in. It places no call and
            // needs no call permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + getString(R.string.txt_org_no_call)));
            startActivity(intent);
        });
        rel_signupOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.txt_facebook_userid))));
        });

        rel_book_demo.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.getSharedPreferences(getActivity(), "BookDemo");
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", getString(R.string.txt_book_demo_video));

            intent.putExtra("url", "https://calendly.com/example-vendor/product-demo?month=2020-10");
            startActivity(intent);
        });
        if (!getActivity().isFinishing()) dialog.show();
    }

    /**
     * Opens a WhatsApp chat with the support number. The number keeps digits only: "+" and spaces
     * are removed, so "+91 98 765" becomes "9198765".
     */
    private void openWhatsApp() {
        String phoneNumber = getString(R.string.txt_org_no).replace("+", "").replace(" ", "");
        Intent sendIntent = new Intent("android.intent.action.VIEW");
        // Html.fromHtml resolves any HTML entities in the built URL, such as "&amp;" to "&",
        // before it is parsed.
        sendIntent.setData(Uri.parse(String.valueOf(Html.fromHtml("https://api.whatsapp.com/send?phone=" + phoneNumber + "&text="))));
        startActivity(sendIntent);

    }

    /**
     * Returns true when the package manager knows the given package name. getPackageInfo throws
     * NameNotFoundException when it does not.
     */
    private boolean isAppInstalled(String packageName) {

        PackageManager pm = requireActivity().getPackageManager();

        try {

            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }

    }

    /**
     * Builds the Help dialog with four rows: help page, video tutorials, on-screen guide and demo
     * video.
     */
    public void helpsDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        final TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = dialog.findViewById(R.id.rel_signupOffer);
        rel_signupOffer.setVisibility(View.VISIBLE);
        img_dialogIcon.setImageResource(R.drawable.ic_helppop);
        txt_dialogTitle.setText("" + getString(R.string.Help));
        txt_option_1.setText(R.string.help);
        txt_option_2.setText(R.string.video_tutorials);
        txt_option_3.setText(R.string.txt_screen_Guide);
        txt_option_4.setText(R.string.txt_watch_demo_video);
        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Help");
            i.putExtra("url", "https://vendor-site.example/help/");
            startActivity(i);
        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("title", "Video Tutorials");
            i.putExtra("url", "https://vendor-site.example/videos/");
            startActivity(i);
        });
        rel_uniqueNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // These three preferences are written first, so when applyShowCase() runs the guide
            // counts as a first run started from Help, with its step count cleared.
            Config.saveBooleanSharedPreferences(requireContext(), "IsShowcaseFirstTime", false);
            Config.saveSharedPreferences(requireContext(), "NextButtonCount", "");
            Config.saveBooleanSharedPreferences(requireContext(), "showcaseFromHelp", true);
            applyShowCase();
        });
        rel_signupOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // The demo URL is read from preferences at tap time, not when the dialog is built.
            String url = Config.getSharedPreferences(getActivity(), "WatchDemo");
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        });
        if (!getActivity().isFinishing()) dialog.show();
    }

    /**
     * Releases the views bound through unbinder once the fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Shows or hides the bottom banner. When type is true, msg and actionTxt are shown. action 0
     * hides the action text. Otherwise a tap on it opens Subscription for 1, the contact page for
     * 901 or 902, and MessageCredit for 903. Any other non-zero value shows the action text but
     * does nothing on tap.
     */
    private void bottomBannerVisibleOrNot(boolean type, String msg, String actionTxt, final int action) {
        if (type) {
            linBottomBanner.setVisibility(View.VISIBLE);
            // Lets a long banner message scroll inside its text view.
            txtBannerMsg.setMovementMethod(new ScrollingMovementMethod());
            // Concatenating with "" means a null msg or actionTxt is shown as the text "null".
            txtBannerMsg.setText("" + msg);
            txtBannerAction.setText("" + actionTxt);
            if (action != 0) {
                txtBannerAction.setVisibility(View.VISIBLE);
                viewDevider.setVisibility(View.GONE);
            } else {
                txtBannerAction.setVisibility(View.GONE);
                viewDevider.setVisibility(View.GONE);
            }

            txtBannerAction.setOnClickListener(v -> {
                if (action != 0) {
                    if (action == 1) {
                        Intent subscription = new Intent(getActivity(), Subscription.class);
                        // NEW_TASK plus CLEAR_TOP brings an existing Subscription instance to the
                        // front and closes activities above it, so none stack up.
                        subscription.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        subscription.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(subscription);
                    }
                }
                if (action == 901) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("title", "Contact Us");
                    i.putExtra("url", "https://vendor-site.example/contact-us/");
                    startActivity(i);
                } else if (action == 902) {
                    Intent i = new Intent(getActivity(), WebViewActivity.class);
                    i.putExtra("title", "Contact Us");
                    i.putExtra("url", "https://vendor-site.example/contact-us/");
                    startActivity(i);
                } else if (action == 903) {
                    Intent messageCredit = new Intent(getActivity(), MessageCreditActivity.class);
                    messageCredit.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    messageCredit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(messageCredit);
                }
            });
        } else {
            // The hide branch checks for null, so it can run when the banner view is not bound.
            // The show branch has no such check.
            if (linBottomBanner != null) {
                linBottomBanner.setVisibility(View.GONE);
            }
        }
    }
}
