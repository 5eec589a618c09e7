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
import com.google.gson.Gson;
import com.velrirel.BaseFragment;
import com.velrirel.BranchInfo;
import com.velrirel.BusinessBrandingActivity;
import com.velrirel.Config;
import com.velrirel.ConfigureBuyNowActivity;
import com.velrirel.MyAppActivity;
import com.velrirel.OrganisationCodeDisplayActivity;
import com.velrirel.OrganisationContactActivity;
import com.velrirel.OrganisationMapActivity;
import com.velrirel.OrganisationPhotoVideoActivity;
import com.velrirel.OrganisationProductMenu;
import com.velrirel.OrganisationTiming;
import com.velrirel.R;
import com.velrirel.response.Common;

/**
 * Home tab fragment that builds the "Business info" and "My app" option dialogs. Both dialogs
 * share one layout and one tap-debounce timestamp.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {
    String TAG = "FragmentHome";


    /**
     * Shared by every row in both dialogs, so a tap on any row blocks taps on all rows for 700 ms.
     * It uses elapsedRealtime, which keeps counting through sleep and ignores wall-clock changes.
     */
    private long lastClickTime = 0;

    /**
     * Both links are read only when MyAppDialog builds its dialog. A link set later has no effect
     * until the dialog is opened again.
     */
    String iosAppLink = "";
    String androidAppLink = "";


    /**
     * Builds and shows the eight-option business dialog. Six rows go through the "businessinfo"
     * package check before opening a screen. The QR code and branding rows open their screens
     * directly.
     */
    private void businesInfo() {
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must run before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        // The window background is made transparent so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_dialogIcon = (ImageView) dialog.findViewById(R.id.img_dialogIcon);
        img_dialogIcon.setImageResource(R.drawable.ic_business_info_pop);
        TextView txt_dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialogTitle);
        txt_dialogTitle.setText(getString(R.string.business_info));

        // The row ids are generic layout names. They map as follows: rel_profiles opens the QR
        // code, rel_mobileNumber opens branding, rel_uniqueNumber opens opening times,
        // rel_signupOffer opens the product menu, rel_suppoer_ticket opens the map, rel_book_demo
        // opens contact, rel_option_7 opens photo and video, and rel_option_8 opens buy now.
        RelativeLayout rel_profiles = (RelativeLayout) dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = (RelativeLayout) dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = (RelativeLayout) dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = (RelativeLayout) dialog.findViewById(R.id.rel_signupOffer);
        RelativeLayout rel_suppoer_ticket = (RelativeLayout) dialog.findViewById(R.id.rel_suppoer_ticket);
        RelativeLayout rel_book_demo = (RelativeLayout) dialog.findViewById(R.id.rel_book_demo);
        RelativeLayout rel_option_7 = (RelativeLayout) dialog.findViewById(R.id.rel_option_7);
        RelativeLayout rel_option_8 = (RelativeLayout) dialog.findViewById(R.id.rel_option_8);

        // Each call inflates a fresh layout. Rows hidden by MyAppDialog therefore never carry over
        // here, and only these five are forced visible.
        rel_signupOffer.setVisibility(View.VISIBLE);
        rel_suppoer_ticket.setVisibility(View.VISIBLE);
        rel_book_demo.setVisibility(View.VISIBLE);
        rel_option_7.setVisibility(View.VISIBLE);
        rel_option_8.setVisibility(View.VISIBLE);


        TextView txt_option_1 = (TextView) dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = (TextView) dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = (TextView) dialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = (TextView) dialog.findViewById(R.id.txt_option_4);
        TextView txt_option_5 = (TextView) dialog.findViewById(R.id.txt_option_5);
        TextView txt_option_6 = (TextView) dialog.findViewById(R.id.txt_option_6);
        TextView txt_option_7 = (TextView) dialog.findViewById(R.id.txt_option_7);
        TextView txt_option_8 = (TextView) dialog.findViewById(R.id.txt_option_8);


        txt_option_1.setText(R.string.business_qr_code);
        txt_option_2.setText(R.string.business_branding);
        txt_option_3.setText(R.string.txt_opening_time);
        txt_option_4.setText(R.string.txt_product_menu_list);
        txt_option_5.setText(R.string.txt_map);
        txt_option_6.setText(R.string.txt_contact);
        txt_option_7.setText(R.string.txt_photo_and_video);
        txt_option_8.setText(R.string.txt_buy_now);


        // Read once, when the dialog is built, and captured by every handler below. Only "1", in
        // any case, selects the multi-branch route. Null, empty or any other value takes the
        // single-branch route.
        String isMultibranch = Config.getSharedPreferences(getActivity(), "IsMultiBranch");

        rel_uniqueNumber.setOnClickListener(v -> {
            // Worked example: a tap accepted at 10,000 ms sets the timestamp. A tap at 10,500 ms
            // is ignored, and one at 10,700 ms is accepted because 700 is not less than 700.
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            // Updated only for accepted taps, so the 700 ms window runs from the last tap that did
            // something.
            lastClickTime = SystemClock.elapsedRealtime();
            // Dismissed before the asynchronous check, so the result arrives with no dialog on
            // screen. A slow response cannot be answered with a second tap on the same row.
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    // The null check on getCode runs before the == comparisons unbox the code. A
                    // missing body or code falls to the generic failure message.
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        // 100 allows the feature and 105 logs the user out. 301 opens the package
                        // restriction screen. Any other code shows the server's message.
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                // BranchInfo receives a section number instead of a branch id. The
                                // numbers are 1 for opening time, 2 for product menu, 3 for map, 4
                                // for contact and 5 for photo and video. The title string goes
                                // with it.
                                intent1.putExtra("extra_is_business_info", "1");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_opening_time));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationTiming.class);
                                // The single-branch screens need "branchId" to hold a decimal
                                // integer. Integer.parseInt throws NumberFormatException for null,
                                // empty or non-numeric text.
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                // The single-branch screens take the title under a different key
                                // than BranchInfo does.
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_opening_time));
                                startActivity(intent1);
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
        });

        rel_signupOffer.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();


            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                // Section 2 is the product menu.
                                intent1.putExtra("extra_is_business_info", "2");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_product_menu_list));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationProductMenu.class);
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_product_menu_list));
                                startActivity(intent1);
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
        });

        rel_suppoer_ticket.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                // Section 3 is the map.
                                intent1.putExtra("extra_is_business_info", "3");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_map));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationMapActivity.class);
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_map));
                                startActivity(intent1);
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
        });

        rel_book_demo.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                // Section 4 is contact.
                                intent1.putExtra("extra_is_business_info", "4");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_contact));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationContactActivity.class);
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_contact));
                                startActivity(intent1);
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
        });


        rel_option_7.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null && common.getCode() != null) {
                        Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                        if (common.getCode() == 100) {
                            if (isMultibranch != null && !TextUtils.isEmpty(isMultibranch) && isMultibranch.equalsIgnoreCase("1")) {
                                Intent intent1 = new Intent(getActivity(), BranchInfo.class);
                                // Section 5 is photo and video.
                                intent1.putExtra("extra_is_business_info", "5");
                                intent1.putExtra("extra_business_info_title", getString(R.string.txt_photo_and_video));
                                startActivity(intent1);
                            } else {
                                Intent intent1 = new Intent(getActivity(), OrganisationPhotoVideoActivity.class);
                                // requireContext throws IllegalStateException if the fragment is
                                // no longer attached when the callback runs. The other rows pass
                                // getActivity here instead.
                                intent1.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(requireContext(), "branchId")));
                                intent1.putExtra("extra_business_update_info_title", getString(R.string.txt_photo_and_video));
                                startActivity(intent1);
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
        });

        rel_option_8.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // Buy now has no multi-branch variant. It always goes to ConfigureBuyNowActivity when
            // the check allows it.
            BuyNowScreen();

        });


        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // Opens directly, with no package check.
            startActivity(new Intent(getActivity(), OrganisationCodeDisplayActivity.class));
        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            startActivity(new Intent(getActivity(), BusinessBrandingActivity.class));
        });

        // Showing a dialog on an activity that is finishing would attach a window to a dying
        // activity, so it is skipped. getActivity must be non-null here.
        if (!getActivity().isFinishing()) {
            dialog.show();
        }

    }

    /**
     * Runs the "businessinfo" package check and opens the buy-now setup on code 100. The other
     * codes are handled the same way as in the business dialog rows.
     */
    private void BuyNowScreen() {
        Config.checkPackageRestriction(getActivity(), "businessinfo", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {
                if (common != null && common.getCode() != null) {
                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));
                    if (common.getCode() == 100) {
                        Intent intent1 = new Intent(getActivity(), ConfigureBuyNowActivity.class);
                        startActivity(intent1);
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
    }


    /**
     * Builds the two-option "My app" dialog on the same layout as the business dialog. Only the
     * first two rows are wired here, and the third row is hidden.
     */
    private void MyAppDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_dialogIcon = (ImageView) dialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = (TextView) dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = (TextView) dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = (TextView) dialog.findViewById(R.id.txt_option_2);
        RelativeLayout rel_profiles = (RelativeLayout) dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = (RelativeLayout) dialog.findViewById(R.id.rel_mobileNumber);

        // Sharing is offered only when both store links are known
        if (!TextUtils.isEmpty(androidAppLink) && !TextUtils.isEmpty(iosAppLink)) {
            rel_mobileNumber.setVisibility(View.VISIBLE);
        } else {
            rel_mobileNumber.setVisibility(View.GONE);
        }

        RelativeLayout rel_uniqueNumber = (RelativeLayout) dialog.findViewById(R.id.rel_uniqueNumber);
        // This layout row is not used in this dialog. Rows four to eight are left at their layout
        // defaults.
        rel_uniqueNumber.setVisibility(View.GONE);

        img_dialogIcon.setImageResource(R.drawable.ic_my_app_pop);
        txt_dialogTitle.setText(getString(R.string.my_app));

        txt_option_1.setText(R.string.txt_configure);
        txt_option_2.setText(R.string.share);

        rel_profiles.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // Configure opens directly, with no package check.
            startActivity(new Intent(getActivity(), MyAppActivity.class));

        });
        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            shareAction();
        });

        if (!getActivity().isFinishing()) {
            dialog.show();
        }

    }


}
