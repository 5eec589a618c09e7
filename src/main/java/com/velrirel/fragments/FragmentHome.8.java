package com.velrirel.fragments;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import com.google.gson.Gson;
import com.velrirel.AddReferralOffersActivity;
import com.velrirel.BaseFragment;
import com.velrirel.CashCouponActivity;
import com.velrirel.ChatHistoryListActivity;
import com.velrirel.Config;
import com.velrirel.DownloadActivity;
import com.velrirel.EnhancedReferralOfferActivity;
import com.velrirel.MaintananceActivity;
import com.velrirel.OrganisationSocialMediaActivity;
import com.velrirel.R;
import com.velrirel.RetroApiClient;
import com.velrirel.RetroApiInterface;
import com.velrirel.SignupOfferActivity;
import com.velrirel.response.Common;

import retrofit2.Call;

/**
 * Home screen fragment. Every tile is routed through onClick, and access to each feature depends
 * on stored account flags and, for some features, a server package check.
 */
public class FragmentHome extends BaseFragment implements View.OnClickListener {
    String TAG = "FragmentHome";
    /**
     * Starts at 0 so the first tap passes once the device has been up at least 700 ms.
     */
    private long lastClickTime = 0;

    /**
     * Reports use of the "share" feature for the stored organisation, user and branch. It marks
     * "shareFeature" as "1" locally only when the server answers 100.
     */
    private void shareFeature() {

        if (Config.isConnectedToInternet(getActivity())) {

            // A fresh service proxy is created for each call from the shared Retrofit client.
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> updateAddOns = apiInterface.organisationFeature(Config.getSharedPreferences(getActivity(), "accessToken"),
                    Config.getSharedPreferences(getActivity(), "OrganisationID"),
                    Config.getSharedPreferences(getActivity(), "UserId"),
                    "share",
                    "insert_organisation_feature",
                    Config.getSharedPreferences(getActivity(), "branchId"),
                    Config.getUserEmailAddress(getActivity()));

            // enqueue() returns at once; the callbacks run later on Android's main thread, which
            // is why they can show dialogs and start activities directly.
            updateAddOns.enqueue(new retrofit2.Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, retrofit2.Response<Common> response) {
                    // Retrofit leaves body() null for non-2xx replies and empty bodies. That case
                    // falls through to the generic failure dialog below.
                    Common common = response.body();
                    if (common != null) {
                        Log.e("response:", "organisationFeature: " + new Gson().toJson(common));
                        // getCode() can be null, so it is checked before the == tests. Those tests
                        // unbox it against int literals.
                        if (common.getCode() != null) {
                            // 100 is the only code that records the feature locally. Every other
                            // code leaves "shareFeature" untouched.
                            if (common.getCode() == 100) {
                                Config.saveSharedPreferences(getActivity(), "shareFeature", "1");
                            } else if (common.getCode() == 801) {
                                Config.LogOut(getActivity(), common.getMessage());
                            } else if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(getActivity());
                            } else if (common.getCode() == 105) {
                                Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 201) {
                                // 201 hands the server's maintenance text to the maintenance
                                // screen.
                                Intent intent = new Intent(getActivity(), MaintananceActivity.class);
                                intent.putExtra("message", common.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                                // The host activity is finished after the new screen starts, so
                                // Back does not return to the home screen during maintenance.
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

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network, I/O and body-conversion errors all end here with the same generic
                    // message, and nothing is retried.
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Without a connection no request is made, and only the internet alert is shown.
            Config.showAlertForInternet(getActivity());
        }
    }


    @Override
    public void onDestroy() {
        // The progress dialog is closed before super.onDestroy() so it does not outlive the
        // fragment that owns it.
        dismissProgressDialog();
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_automation:
                // One 700 ms window is shared by every tile, because lastClickTime is a single
                // field. A tap on any tile within 700 ms of the last accepted tap on any other
                // tile is dropped. For example, with an accept at 10 000 ms, a tap at 10 650 ms
                // returns and a tap at 10 700 ms goes through.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                // The time is stamped only after a tap is accepted, so dropped taps never extend
                // the window. elapsedRealtime() counts from boot and does not follow wall-clock
                // changes, so setting the device clock cannot open or close the window.
                lastClickTime = SystemClock.elapsedRealtime();
                // Admin rights are read from the locally stored "IsAdmin" flag and compared as the
                // string "1". The same test gates automation, chat, messages, my app, reports and
                // social media.
                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    automation();
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;
            case R.id.ll_business_info:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                businesInfo();
                break;
            case R.id.ll_share:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // share() runs with lastClickTime just set, so the chat case below only stays
                // closed while under 700 ms pass during share(). Removing that guard, or adding a
                // break here, changes whether a share tap can also open the chat history.
                share();
                // no break: falls through to the chat case, whose click guard returns right away
            case R.id.ll_chat:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    Intent intent = new Intent(getActivity(), ChatHistoryListActivity.class);
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;
            case R.id.ll_contact_us:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                contactUsDialog();
                break;
            case R.id.ll_data:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                dataDialog();
                break;
            case R.id.ll_messages:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    MessageDialog();
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }
                break;

            case R.id.ll_help:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                helpsDialog();
                break;
            case R.id.ll_marketing:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The marketing tile has no admin or package check.
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                break;
            case R.id.ll_my_app:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (Config.getSharedPreferences(requireActivity(), "IsAdmin").equals("1")) {
                    // A stored IsFreeTrail of anything but "0" opens the dialog with no server
                    // check. Only "0" goes through the "myapp" package check.
                    if (!Config.getSharedPreferences(getActivity(), "IsFreeTrail").equals("0")) {
                        MyAppDialog();

                    } else {
                        Config.checkPackageRestriction(getActivity(), "myapp", new Config.checkPackageRestrictionCall() {
                            @Override
                            public void onResponse(Common common) {

                                // A null reply or a null code gets the generic failure dialog.
                                // Otherwise only 100 opens the dialog, 105 logs out, 301 shows the
                                // package restriction screen and any other code shows the server
                                // message.
                                if (common != null && common.getCode() != null) {
                                    Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));

                                    if (common.getCode() == 100) {
                                        MyAppDialog();
                                    } else if (common.getCode() == 105) {
                                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                    } else if (common.getCode() == 301) {
                                        Config.intentToPackageRestriction(getActivity());
                                    } else {
                                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                    }
                                }
                                else{
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        });
                    }
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }
                break;

            case R.id.ll_new_customer:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                customerdialog();
                break;
            case R.id.ll_offers:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // A missing LoyaltySystemType means the settings have not loaded. The failure
                // dialog's action calls getStamps(), and the offers dialog needs another tap
                // afterwards.
                if (Config.getSharedPreferences(requireContext(), "LoyaltySystemType") != null) {
                    offersDialog(Config.getSharedPreferences(requireContext(), "LoyaltySystemType"));
                } else {
                    Config.showValidationDialog("Oops!! Something went wrong, please try again...", getString(R.string.title_failed), requireContext(), () -> getStamps());
                }

                break;
            case R.id.ll_redeem:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Redeem has no admin or package gate, unlike reward below.
                rewardRedeemDialog("redeem");
                break;
            case R.id.ll_reports:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1")) {
                    reports();
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;
            case R.id.ll_reward:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Both prefs are null-checked before equals(). A multi-tenant account must have
                // point-per-currency set to "1" before the reward dialog opens. Accounts that are
                // not multi-tenant skip that requirement.
                if (Config.getSharedPreferences(requireContext(), "IsMultiTenant") != null && Config.getSharedPreferences(requireContext(), "IsMultiTenant").equals("1")) {
                    if (Config.getSharedPreferences(requireContext(), "IsPointPerCurrecy") != null && Config.getSharedPreferences(requireContext(), "IsPointPerCurrecy").equals("1")) {
                        rewardRedeemDialog("reward");

                    } else {

                        Config.showDialog("", requireContext(), getString(R.string.please_set_point_per_currency));
                    }
                } else {
                    rewardRedeemDialog("reward");
                }

                break;
            case R.id.ll_social_media:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if ((Config.getSharedPreferences(requireContext(), "IsAdmin").equals("1"))) {
                    Intent intent = new Intent(getActivity(), OrganisationSocialMediaActivity.class);
                    // branchId must be stored as a decimal integer string; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    intent.putExtra("extra_branch_id", Integer.parseInt(Config.getSharedPreferences(getActivity(), "branchId")));
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.alert), requireContext(), getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                }

                break;


            case R.id.ll_ecommerce:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Only a loyalty type of "1" gets the "ecommerce" package check. Any other stored
                // value, or none, gets the not-available-for-stamp-system message.
                if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {


                    Config.checkPackageRestriction(getActivity(), "ecommerce", new Config.checkPackageRestrictionCall() {
                        @Override
                        public void onResponse(Common common) {

                            if (common != null && common.getCode() != null) {
                                Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));

                                if (common.getCode() == 100) {
                                    EcommerceDialog();
                                } else if (common.getCode() == 105) {
                                    Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                                } else if (common.getCode() == 301) {
                                    Config.intentToPackageRestriction(getActivity());
                                } else {
                                    Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                                }
                            }
                            else{
                                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                        }
                    });


                } else {
                    Config.showDialog(getString(R.string.information), requireContext(), getString(R.string.this_feature_is_not_available_for_stamp_system));
                }

                break;
            case R.id.ll_Coupon:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Uses the same "cashcouponoffer" feature key as cashCouponScreen(), so both entry
                // points are allowed or refused together.
                Config.checkPackageRestriction(getActivity(), "cashcouponoffer", new Config.checkPackageRestrictionCall() {
                    @Override
                    public void onResponse(Common common) {

                        if (common != null && common.getCode() != null) {
                            Log.e(TAG, "getPackageRestricted: " + new Gson().toJson(common));

                            if (common.getCode() == 100) {
                                CouponDialog();
                            } else if (common.getCode() == 105) {
                                Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(getActivity());
                            } else {
                                Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                            }
                        }
                        else{
                            Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Admins always reach the sign-up offer screen. Other users reach it only with loyalty type
     * "1" and otherwise go to getStampSignUpOffer().
     */
    private void signUpOfferScreen() {
        if (Config.getSharedPreferences(getActivity(), "IsAdmin").equals("1")) {
            Intent intent = new Intent(getActivity(), SignupOfferActivity.class);
            intent.putExtra("title", getString(R.string.sign_up_offer));
            intent.putExtra("from", "");
            startActivity(intent);
        } else {
            if (Config.getSharedPreferences(getActivity(), "LoyaltySystemType") != null && Config.getSharedPreferences(getActivity(), "LoyaltySystemType").equalsIgnoreCase("1")) {

                Intent intent = new Intent(getActivity(), SignupOfferActivity.class);
                intent.putExtra("title", getString(R.string.sign_up_offer));
                intent.putExtra("from", "");
                startActivity(intent);
            } else {
                getStampSignUpOffer();
            }
        }

    }

    /**
     * Opens the one-off referral screen only after the server allows the "oneoffreferraloffer"
     * feature. Code 105 logs out, 301 shows the restriction screen and other codes show the server
     * message.
     */
    private void oneOfReferralOfferScreen() {
        Config.checkPackageRestriction(getActivity(), "oneoffreferraloffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {

                if (common != null) {

                    if (common.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), AddReferralOffersActivity.class);
                        intent.putExtra("title", getString(R.string.referral_offer));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    } else if (common.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                    }
                }
                else{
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
     * Same flow as the one-off referral check, but under the "recurringreferraloffer" key, and it
     * leads to the enhanced referral screen.
     */
    private void recurringReferralOfferScreen() {
        Config.checkPackageRestriction(getActivity(), "recurringreferraloffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {

                if (common != null) {

                    if (common.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), EnhancedReferralOfferActivity.class);
                        intent.putExtra("title", getString(R.string.enhanced_referral_offer));
                        intent.putExtra("from", "");
                        startActivity(intent);
                    } else if (common.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                    }
                }
                else{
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
     * Gated by the "cashcouponoffer" key; on 100 it opens the cash coupon screen with no extras.
     */
    private void cashCouponScreen() {
        Config.checkPackageRestriction(getActivity(), "cashcouponoffer", new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {

                if (common != null) {

                    if (common.getCode() == 100) {
                        Intent intent = new Intent(getActivity(), CashCouponActivity.class);
                        startActivity(intent);
                    } else if (common.getCode() == 105) {
                        Config.LogOut(getActivity(), getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 301) {
                        Config.intentToPackageRestriction(getActivity());
                    } else {
                        Config.showDialog(getString(R.string.title_failed), getActivity(), common.getMessage());
                    }
                }
                else{
                    Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), getActivity(), "Oops!! Something went wrong, please try again...");
            }
        });
    }
}
