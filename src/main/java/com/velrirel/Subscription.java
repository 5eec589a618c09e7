/*
 * Shows the user's current subscription and lets them change plan, cancel it or read the package
 * terms. init binds the views, reads the launch "from" extra and starts getSubscriptionDetail. Its
 * callback stores the package, location, plan, payment type and cancel state in fields and fills
 * the views. The click handlers then read those fields: changePlan passes them to
 * SubscriptionConfig under request code 11, and an OK result triggers a fresh fetch. Cancelling is
 * routed by payment type to a dialog, the store page or the cancel request, and a successful
 * cancel fetches the details again.
 */
package com.velrirel;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.velrirel.response.SubscriptionResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Subscription extends BaseActivity implements View.OnClickListener {

    /**
     * Tag used for every log line written by this screen.
     */
    String TAG = "Subscription";
    private Toolbar toolbar;
    private ProgressDialog pd;

    /**
     * These hold values from the last successful fetch. They start empty so changePlan can forward
     * them even before any response has arrived. packageDetail holds the terms text that the
     * bottom sheet renders.
     */
    private String AffiliateCode = "", paymentplan = "", RewardMonth = "", packageDetail = "";
    /**
     * All of these start at 0. paymentType decides which cancel path onClick takes.
     * IsCancelSubscription is only overwritten when the response carries a non-null value, so an
     * earlier 1 survives a later fetch that omits it.
     */
    int AffiliateCodeID = 0, PackageID = 0, Location = 0, IsCancelSubscription = 0, strLocation, paymentType = 0, IsActiveInAppPurchaseSubscription = 0;
    /**
     * Set from the launch intent or from the data that SubscriptionConfig returns, and read only
     * by onBackPressed to choose where back navigation goes.
     */
    private String strFrom;
    /**
     * The app's version name, sent with the cancel request. It stays null if the package lookup in
     * init fails.
     */
    private String versionNumber;

    private Button btn_changePlan;
    private TextView btnCancel, txt_location, txt_totalprice, txt_package_name, tvAnnualPrice, txtRenewalDate, tvSeeDetail, tvPriceLocation, txt_rewardmonth, txt_rewardcards,
            tvSubscriptionCancel, renewal_date, paymentMethod;
    private ImageView img_package;
    private String strrewardcards, strpaymentplan, strrewardmonth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView has to run before init, because init looks up every view by id in this
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 11 is the one changePlan uses. Only an OK result refreshes the screen, and
        // it also replaces strFrom with the "from" value the plan screen sends back.
        if (requestCode == 11 && resultCode == RESULT_OK) {

            strFrom = data.getStringExtra("from");

            Log.e(TAG, "getSubscriptionDetails: Api call for getSubscription from onActivityResult ");
            getSubscriptionDetail();
        }
    }

    /**
     * Fetches the subscription for the stored access token, organisation id and user id, then
     * fills the views and fields from the response. It is called from init, from onActivityResult
     * and after a successful cancel. Without a connection it only shows the internet alert.
     */
    private void getSubscriptionDetail() {
        if (Config.isConnectedToInternet(Subscription.this)) {
            // Each call creates a new non-cancelable progress dialog and stores it in pd, so the
            // user can't interact until the callback dismisses it.
            pd = new ProgressDialog(Subscription.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<SubscriptionResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class).getSubscriptionDetails
                    (Config.getSharedPreferences(Subscription.this, "accessToken"),
                            Config.getSharedPreferences(Subscription.this, "OrganisationID"),
                            Config.getSharedPreferences(Subscription.this, "UserId"));

            call.enqueue(new Callback<SubscriptionResponse>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(@NonNull Call<SubscriptionResponse> call, @NonNull Response<SubscriptionResponse> response) {

                    // The dialog is dismissed before any branching, so it closes on every response
                    // code, including codes that match no branch below.
                    pd.dismiss();
                    SubscriptionResponse subscriptionResponse = response.body();
                    Log.e(TAG, "getSubscriptionDetails: " + new Gson().toJson(subscriptionResponse));

                    if (response.body() != null) {
                        // Code 100 is the only branch that updates the fields and views. Codes 105
                        // and 201 leave the screen or end the session, and any other code does
                        // nothing beyond closing the dialog.
                        if (subscriptionResponse.getCode() == 100) {

                            // A null or empty affiliate code is normalised to "", so changePlan
                            // never forwards null.
                            if (subscriptionResponse.getAffiliateCode() != null && !TextUtils.isEmpty(subscriptionResponse.getAffiliateCode())) {
                                AffiliateCode = subscriptionResponse.getAffiliateCode();
                            } else {
                                AffiliateCode = "";
                            }

                            // A null or zero id becomes 0 before being stored in the int field,
                            // which avoids unboxing a null Integer.
                            if (subscriptionResponse.getAffiliateCodeID() != null && subscriptionResponse.getAffiliateCodeID() != 0) {
                                AffiliateCodeID = subscriptionResponse.getAffiliateCodeID();
                            } else {
                                AffiliateCodeID = 0;
                            }

                            IsActiveInAppPurchaseSubscription = subscriptionResponse.getIsActiveInAppPurchaseSubscription();
                            PackageID = subscriptionResponse.getPackage_id();
                            Location = subscriptionResponse.getLocation();
                            paymentplan = subscriptionResponse.getPayment_plan();
                            RewardMonth = subscriptionResponse.getRewards_month();
                            if (subscriptionResponse.getIsCancel() != null) {
                                IsCancelSubscription = subscriptionResponse.getIsCancel();
                            }

                            txt_location.setText(subscriptionResponse.getLocation() + "");

                            // The renewal date arrives as "yyyy-MM-dd HH:mm:ss" in UTC. It is
                            // reformatted twice in the device's default time zone: yyyy-MM-dd for
                            // the renewal label and dd/MM/yyyy for the cancelled message.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                            String renewalDate = "";
                            String IsCancelDate = "";

                            try {
                                Date date1 = formatter.parse(subscriptionResponse.getRenewalDate());
                                renewalDate = new SimpleDateFormat("yyyy-MM-dd").format(date1);
                                IsCancelDate = new SimpleDateFormat("dd/MM/yyyy").format(date1);
                            } catch (ParseException e) {
                                StringWriter sw = new StringWriter();
                                e.printStackTrace(new PrintWriter(sw));
                                String exceptionAsString = sw.toString();
                                Log.e(TAG, "exception: " + e);

                            }

                            txtRenewalDate.setText(renewalDate + "");
                            packageDetail = subscriptionResponse.getPackageTermsNCondition();
                            strLocation = subscriptionResponse.getLocation();
                            strrewardmonth = subscriptionResponse.getRewards_month();
                            strrewardcards = subscriptionResponse.getRewards_cards();
                            strpaymentplan = subscriptionResponse.getPayment_plan();
                            paymentType = subscriptionResponse.getPaymentType();

                            // First pass on cancel-button visibility, by payment type alone. Any
                            // type other than 0 to 4 leaves the visibility from the previous
                            // state.
                            if (subscriptionResponse.getPaymentType() == 1) {
                                btnCancel.setVisibility(View.VISIBLE);
                            } else if (subscriptionResponse.getPaymentType() == 3 || subscriptionResponse.getPaymentType() == 4) {
                                //this payment type for In-App purchases
                                btnCancel.setVisibility(View.VISIBLE);
                            } else if (subscriptionResponse.getPaymentType() == 0) {
                                //this payment type for free trial users.
                                btnCancel.setVisibility(View.GONE);
                            } else if (subscriptionResponse.getPaymentType() == 2) {
                                btnCancel.setVisibility(View.GONE);
                            }

                            // A non-empty package name refines the first pass. The names "Free"
                            // and "Free Trial" (any case) hide the button. For other names, a
                            // cancelled subscription hides the button and shows the message with
                            // its date; otherwise the payment-type rule is applied again and the
                            // message is hidden. For example, payment type 1, a paid name and
                            // IsCancel 1 give a hidden button and a visible message.
                            if (subscriptionResponse.getPackage_name() != null && !TextUtils.isEmpty(subscriptionResponse.getPackage_name())) {
                                if (subscriptionResponse.getPackage_name().equalsIgnoreCase("Free")) {
                                    btnCancel.setVisibility(View.GONE);
                                } else if (subscriptionResponse.getPackage_name().equalsIgnoreCase("Free Trial")) {
                                    btnCancel.setVisibility(View.GONE);
                                } else {
                                    if (IsCancelSubscription == 1) {
                                        btnCancel.setVisibility(View.GONE);
                                        tvSubscriptionCancel.setVisibility(View.VISIBLE);
                                        tvSubscriptionCancel.setText(getString(R.string.msg_subscription_already_cancel) + " " + IsCancelDate);
                                    } else {

                                        if (subscriptionResponse.getPaymentType() == 1) {
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else if (subscriptionResponse.getPaymentType() == 3 || subscriptionResponse.getPaymentType() == 4) {
                                            //this payment type for In-App purchases
                                            btnCancel.setVisibility(View.VISIBLE);
                                        } else if (subscriptionResponse.getPaymentType() == 0) {
                                            //this payment type for free trial users.
                                            btnCancel.setVisibility(View.GONE);
                                        } else if (subscriptionResponse.getPaymentType() == 2) {
                                            btnCancel.setVisibility(View.GONE);
                                        }

                                        tvSubscriptionCancel.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // The payment method label is only updated when the name is non-empty,
                            // so otherwise it keeps its previous text.
                            if (subscriptionResponse.getPaymentMethodName() != null && !TextUtils.isEmpty(subscriptionResponse.getPaymentMethodName())) {
                                paymentMethod.setText(subscriptionResponse.getPaymentMethodName());
                            }

                            // Free-trial labels are shown either for payment type 0 or when the
                            // package name contains "Free" (case-sensitive). Otherwise the screen
                            // shows the name, the currency sign plus price, and a billing period.
                            if (paymentType == 0) {
                                txt_package_name.setText(getString(R.string.txt_free_trial));
                                txt_totalprice.setText(getString(R.string.txt_free));
                                renewal_date.setText(getString(R.string.txt_expires_on));
                            } else if (subscriptionResponse.getPackage_name() != null && subscriptionResponse.getPackage_name().contains("Free")) {
                                Log.e(TAG, "free trial");
                                txt_package_name.setText(getString(R.string.txt_free_trial));
                                txt_totalprice.setText(getString(R.string.txt_free));
                                renewal_date.setText(getString(R.string.txt_expires_on));
                            } else {
                                Log.e(TAG, "getSubscriptionDetails: paymentType =" + paymentType + " PackageName =" + subscriptionResponse.getPackage_name());
                                renewal_date.setText(getString(R.string.txt_renewal_date));
                                txt_package_name.setText(subscriptionResponse.getPackage_name());
                                txt_totalprice.setText(subscriptionResponse.getCurrencySign() + " " + subscriptionResponse.getPrice_you_pay());

                                // Only the exact value "Annually" shows per annum. Any other plan,
                                // for example "Monthly", shows per month.
                                if (subscriptionResponse.getPayment_plan().equals("Annually")) {
                                    tvPriceLocation.setText(getString(R.string.per_annum));
                                } else {
                                    tvPriceLocation.setText(getString(R.string.per_month));
                                }
                            }

                        } else if (subscriptionResponse.getCode() == 105) {
                            // Code 105 ends the session with the expired-session message.
                            Config.LogOut(Subscription.this, getString(R.string.session_expired_please_login_again));
                        } else if (subscriptionResponse.getCode() == 201) {
                            // Code 201 closes this screen and opens the maintenance screen,
                            // passing the server's message and marking where it came from.
                            finish();
                            Intent intent = new Intent(Subscription.this, MaintananceActivity.class);
                            intent.putExtra("message", subscriptionResponse.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        }
                    } else {
                        // A null body shows the generic failure dialog.
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), Subscription.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                    // Network or conversion failures dismiss the dialog and show the same generic
                    // failure message.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), Subscription.this, "Oops!! Something went wrong, please try again...");
                }


            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Uses the displayed package name as the title and packageDetail as the body. Literal
     * backslash-n sequences in the text become <br> tags before the text is rendered as HTML.
     */
    public void showBottomSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog_package_detail, null);

        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        ImageView img_back = dialog.findViewById(R.id.img_back);
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_detail = dialog.findViewById(R.id.txt_detail);
        TextView btn_ok = dialog.findViewById(R.id.btn_ok);

        txt_title.setText(txt_package_name.getText().toString());
        // The replaced text is written back to the field, so later openings find no sequences left
        // to convert.
        packageDetail = packageDetail.replace("\\n", "<br>");
        txt_detail.setText(Html.fromHtml(packageDetail));
        txt_detail.setGravity(Gravity.CENTER_HORIZONTAL);

        // The peek height is set to the full screen height and the state to expanded, so the sheet
        // opens at full height rather than partly.
        final FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Both the back icon and the OK button simply close the sheet.
        img_back.setOnClickListener(v -> dialog.dismiss());
        btn_ok.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Sets up the toolbar, binds the views, picks up the launch source, starts the first fetch,
     * attaches click listeners and reads the app version for the cancel request.
     */
    private void init() {
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(getString(R.string.subscription));
        // The title is shown through the toolbar's own TextView, so the default action bar title
        // is hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnCancel = findViewById(R.id.btnCancel);
        tvSubscriptionCancel = findViewById(R.id.tv_subscription_cancel);
        txt_location = findViewById(R.id.txt_location);
        txt_totalprice = findViewById(R.id.txt_sale_price);
        txt_package_name = findViewById(R.id.txt_name);
        btn_changePlan = findViewById(R.id.btn_changePlan);
        tvAnnualPrice = findViewById(R.id.txt_annually);
        txtRenewalDate = findViewById(R.id.txt_renewalDate);
        tvSeeDetail = findViewById(R.id.txt_see_full_detail);
        tvPriceLocation = findViewById(R.id.txt_pricelocation);
        renewal_date = findViewById(R.id.renewal_date);
        paymentMethod = findViewById(R.id.payment_method);

        Intent intent = getIntent();
        // strFrom is only set when the launch intent carries "from". Otherwise it stays null, and
        // back falls through to normal navigation.
        if (intent.hasExtra("from")) {
            strFrom = intent.getStringExtra("from");
        }

        Log.e(TAG, "getSubscriptionDetails: Api call for getSubscription from init");
        // The fetch is asynchronous and its callback runs later on the main thread, so the
        // listeners attached below are in place before any response is handled.
        getSubscriptionDetail();

        btn_changePlan.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvSeeDetail.setOnClickListener(this);

        try {
            // Looks up this app's own package to get the version name that
            // cancelSubscriptionDeatail sends.
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionNumber = info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.e("AppVersion", versionNumber);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the toolbar menu. Returning true makes it visible.
        getMenuInflater().inflate(R.menu.menu_edit_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed, so it follows the same routing as the
        // back key. The method returns true for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the "IsComeFromUniversalURl" preference is "1", the flag is removed so it applies
        // only once, and the app restarts at MainActivityNew with the task cleared.
        if (Config.getSharedPreferences(this, "IsComeFromUniversalURl") != null && !TextUtils.isEmpty(Config.getSharedPreferences(this, "IsComeFromUniversalURl"))
                && Config.getSharedPreferences(this, "IsComeFromUniversalURl").equalsIgnoreCase("1")) {
            Config.removeSharedPreferences(this, "IsComeFromUniversalURl");
            Intent intent = new Intent(Subscription.this, MainActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // Otherwise routing depends on strFrom. "payment" restarts at MainActivityNew, while
            // "extra_upgrade", an empty string or null use normal back. Any other non-empty value,
            // such as "subscription", matches no branch, so the press leaves this screen where it
            // is.
            if (strFrom != null) {
                if (!strFrom.equals("")) {
                    if (strFrom.equals("payment")) {
                        Intent intent = new Intent(Subscription.this, MainActivityNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else if (strFrom.equals("extra_upgrade")) {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Cancel subscription Detail Api Calling....
     */
    private void cancelSubscriptionDeatail() {
        // Sends the cancel request with the stored credentials, the "cancel" action and the app
        // version. On code 100 it shows a success dialog whose callback fetches the details again,
        // so the screen then shows the cancelled state. Unknown codes show the server's message.
        if (Config.isConnectedToInternet(Subscription.this)) {
            // Like the fetch, this replaces pd with a new blocking dialog that the callback
            // dismisses.
            pd = new ProgressDialog(Subscription.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<SubscriptionResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class).cancelSubscription
                    (Config.getSharedPreferences(Subscription.this, "accessToken"),
                            Config.getSharedPreferences(Subscription.this, "OrganisationID"),
                            Config.getSharedPreferences(Subscription.this, "UserId"), "cancel",
                            versionNumber);

            call.enqueue(new Callback<SubscriptionResponse>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionResponse> call, @NonNull Response<SubscriptionResponse> response) {

                    pd.dismiss();
                    SubscriptionResponse subscriptionResponse = response.body();
                    Log.e(TAG, "cancelSubscription: " + new Gson().toJson(subscriptionResponse));

                    if (response.body() != null) {
                        if (subscriptionResponse.getCode() == 100) {

                            Config.showSubscriptionSuccessDialog(getString(R.string.title_success), Subscription.this,
                                    subscriptionResponse.getMessage(), () -> getSubscriptionDetail());

                        } else if (subscriptionResponse.getCode() == 105) {
                            Config.LogOut(Subscription.this, getString(R.string.session_expired_please_login_again));
                        } else if (subscriptionResponse.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(Subscription.this, MaintananceActivity.class);
                            intent.putExtra("message", subscriptionResponse.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {

                            // Unlike the fetch, codes other than 100, 105 and 201 show the message
                            // the server returned.
                            Config.showDialog(getString(R.string.title_failed), Subscription.this, subscriptionResponse.getMessage());
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), Subscription.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<SubscriptionResponse> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), Subscription.this, "Oops!! Something went wrong, please try again...");
                }


            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. Unknown ids are ignored.
        switch (v.getId()) {
            case R.id.btn_changePlan:

                // While an in-app purchase subscription is active, an information dialog appears
                // first, and changePlan runs only from that dialog's callback.
                if (IsActiveInAppPurchaseSubscription == 1) {
                    Config.showValidationDialog(getString(R.string.please_cancel_active_subscription_message),
                            getString(R.string.information), this, () -> {
                                changePlan();
                            });
                } else {
                    changePlan();
                }
                break;
            case R.id.btnCancel:

                // Cancelling always needs confirmation first. The confirmed action then depends on
                // the payment type from the last fetch.
                Config.showConfirmationDialog(getString(R.string.msg_are_you_sure_to_cancel), "Cancel", this, () -> {

                    // Type 3 only shows a message with an empty callback and sends no request.
                    // Type 4 opens the store page. Every other type, including 0 and 1, calls the
                    // cancel API.
                    if (paymentType == 3) {
                        Config.showValidationDialog(getString(R.string.subscription_cancel_diff_platform),
                                "Cancel", this, () -> {
                                });
                    } else if (paymentType == 4) {
                        gotoPlayStoreSubscription();
                    } else {
                        cancelSubscriptionDeatail();
                    }
                });

                break;
            case R.id.txt_see_full_detail:
                showBottomSheetDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens this app's store listing through the market scheme. If no app handles that scheme,
     * ActivityNotFoundException is caught and the store's web page is opened in a browser instead.
     */
    private void gotoPlayStoreSubscription() {

        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void changePlan() {
        // Package ids 1 and 2 are replaced by 5 in the field itself, so the new value stays until
        // the next fetch overwrites PackageID.
        if (PackageID == 1 || PackageID == 2) {
            PackageID = 5;
        }
        // Passes the current subscription state to SubscriptionConfig. Request code 11 must match
        // the check in onActivityResult for the screen to refresh after a plan change.
        Intent intent = new Intent(Subscription.this, SubscriptionConfig.class);
        intent.putExtra("plan_select_btn", "true");
        intent.putExtra("AffiliateCode", AffiliateCode);
        intent.putExtra("AffiliateCodeID", AffiliateCodeID);
        intent.putExtra("PackageID", PackageID);
        intent.putExtra("Location", Location);
        intent.putExtra("PaymentPlan", paymentplan);
        intent.putExtra("RewardMonth", RewardMonth);
        intent.putExtra("from", "subscription");
        startActivityForResult(intent, 11);
    }

    @Override
    protected void internetAvailable() {

    }
}
