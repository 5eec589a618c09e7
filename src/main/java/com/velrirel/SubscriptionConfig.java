/*
 * Lets a user pick a subscription package, a location count, a payment plan and an optional promo
 * code, has the server price that choice, and then pays either through an in-app store
 * subscription or a server-issued card payment link. onCreate either loads the package list or,
 * when a package arrives in the intent, prices it at once. Every later change to package, counter,
 * plan or code goes through getPackageDetail, which stores the package ID, location count and
 * price figures in fields. Both payment paths read those fields rather than the views, so they
 * send what the last successful pricing call returned. The billing client is connected in onCreate
 * and must finish setup before the in-app option can query products.
 */
package com.velrirel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.velrirel.Adapter.SubscriptionConfigPackageAdapter;
import com.velrirel.Model.PackageModel;
import com.velrirel.response.Common;
import com.velrirel.response.SubscriptionPackageResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements PurchasesUpdatedListener because setUpBillingClient registers this activity with
 * setListener(this), so each purchase outcome from the store comes back to onPurchasesUpdated.
 */
public class SubscriptionConfig extends BaseActivity implements PurchasesUpdatedListener {

    String TAG = "SubscriptionConfig";
    @BindView(R.id.picker)
    RecyclerView picker;
    @BindView(R.id.spinner_paymentplan)
    Spinner spinnerPaymentplan;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    /**
     * Payment plan sent to the pricing and payment calls. It starts as "Monthly" and is
     * overwritten by the PaymentPlan extra or by each spinner selection; the spinner is put at
     * index 0 for any value equal to "Monthly" ignoring case and at index 1 otherwise.
     */
    String strpaymentplan = "Monthly";
    @BindView(R.id.txt_regular_price)
    TextView txtRegularPrice;
    @BindView(R.id.layout_regular_price)
    LinearLayout layoutRegularPrice;
    @BindView(R.id.img_add_no)
    ImageView imgAddNo;
    @BindView(R.id.img_minus_no)
    ImageView imgMinusNo;
    @BindView(R.id.edt_refferalCode)
    EditText edtRefferalCode;
    @BindView(R.id.btn_fatchprice)
    Button btnFatchprice;
    @BindView(R.id.txt_pricceyoupay)
    TextView txtPricceyoupay;
    @BindView(R.id.btn_moneyback_gurantee)
    TextView btnMoneybackGurantee;
    @BindView(R.id.txt_sub_info1)
    TextView txtSubInfo1;
    @BindView(R.id.txt_sub_info2)
    TextView txtSubInfo2;
    @BindView(R.id.layout_moneyback)
    RelativeLayout layoutMoneyback;
    /**
     * Promo code currently sent to the pricing call, where empty means no code. It is set from the
     * edit box on Apply, cleared on Remove or when the server rejects it, and pre-filled from the
     * AffiliateCode extra when a package arrives preselected.
     */
    String discountcode = "";
    String selectPlanButtonVisible = "";
    /**
     * String form of the discount code ID from the last successful pricing response, where "0"
     * means the server found no valid code. It is sent with the in-app payment record and, with
     * plan and location count, decides whether the payment-options dialog is offered.
     */
    private String DiscountCodeID = "";
    /**
     * Number of locations as text, taken from the last successfully priced request. Both payment
     * calls send it, so a failed pricing call leaves the previous count in place.
     */
    private String strlocation = "1";
    /**
     * Price figures from the last successful pricing response, kept as strings and passed
     * unchanged to the payment calls; they stay null until a pricing response arrives.
     */
    private String strpriceyoupay, strtotalPrice, stryourdiscount, stryoursavings;
    private boolean referralCodeApplied = false;
    private boolean isCouponValid = false;
    private ProgressDialog pd;
    /**
     * Working copy of the location counter, parsed from txtLocation on each plus or minus tap; the
     * text view, not this field, holds the count between taps.
     */
    int no = 1;
    String AffiliateCode = "";
    int AffiliateCodeID = 0;
    @BindView(R.id.txt_next_text1)
    TextView txtNextText1;
    @BindView(R.id.txt_next_text2)
    TextView txtNextText2;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.lin_ApplyCode)
    LinearLayout linApplyCode;
    @BindView(R.id.txt_ApplyCode)
    TextView txtApplyCode;
    @BindView(R.id.layout_discount_cupan)
    LinearLayout layoutDiscountCupan;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.status_bar)
    StatusBarView statusBar;
    public static SubscriptionPackageResponse scr;
    Boolean flag = false;
    private SubscriptionConfigPackageAdapter adapter;
    /**
     * Adapter position of the chosen package. setPackageList marks this position checked when a
     * re-priced list arrives before any package has been chosen, which with the initial value of 0
     * is the first item.
     */
    public int intSelectedPackageIndex = 0;
    /**
     * Gates the counter buttons, the plan spinner, the Apply link and the pay button. It becomes
     * true once a package is chosen in the list or arrives through the intent, and none of those
     * controls act before that.
     */
    public boolean intDefaultPackageLoaded = false;

    //InAppPurchase
    private SkuDetailsParams params;
    /**
     * Created once in setUpBillingClient from onCreate, so onResume and fetchListOfProduct can
     * rely on it; the query params are only built after the connection reports ready.
     */
    private BillingClient billingClient;
    /**
     * Subscription product IDs queried from the store; fetchListOfProduct matches the returned
     * details against these same IDs.
     */
    private List<String> mSkuList = new ArrayList<>();
    private List<SkuDetails> billingProductModels = new ArrayList<>();
    /**
     * Time in elapsedRealtime milliseconds of the last accepted tap in the payment-options dialog,
     * shared by both options so that taps less than 700 ms apart are dropped.
     */
    private long lastClickTime = 0L;

    String packageDetail, packageName, RewardMonth;
    String packageID;
    String from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_config);
        ButterKnife.bind(this);
        // When true, the info texts, guarantee banner, cancel and next texts are hidden and the up
        // arrow is shown; when false the opposite holds. The same flag later sets the 0 or 1
        // argument of the package and card calls and decides whether back closes the screen.
        boolean boolIsOpenDashBoard = Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard");
        txtSubInfo1.setVisibility(boolIsOpenDashBoard ? View.GONE : View.VISIBLE);
        txtSubInfo2.setVisibility(boolIsOpenDashBoard ? View.GONE : View.VISIBLE);
        layoutMoneyback.setVisibility(boolIsOpenDashBoard ? View.GONE : View.VISIBLE);
        txtCancel.setVisibility(boolIsOpenDashBoard ? View.GONE : View.VISIBLE);
        txtNextText1.setVisibility(boolIsOpenDashBoard ? View.GONE : View.VISIBLE);
        txtNextText2.setVisibility(boolIsOpenDashBoard ? View.GONE : View.VISIBLE);
        layoutDiscountCupan.setVisibility(View.VISIBLE);

        Config.showGradientStatusBar(this);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.subscription);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(boolIsOpenDashBoard);

        // These extras are read before the branch below, which uses plan_select_btn to decide
        // whether a package arrives preselected.
        selectPlanButtonVisible = getIntent().getStringExtra("plan_select_btn");
        AffiliateCode = getIntent().getStringExtra("AffiliateCode");
        strlocation = getIntent().getStringExtra("Location");
        AffiliateCodeID = getIntent().getIntExtra("AffiliateCodeID", 0);

        // Increments the counter and re-prices; for example a count of 2 becomes 3 and
        // getPackageDetail is called with "3" and the plan now selected in the spinner.
        imgAddNo.setOnClickListener((View view) -> {
            if (intDefaultPackageLoaded) {
                no = Integer.parseInt(txtLocation.getText().toString());
                no = no + 1;
                txtLocation.setText(String.valueOf(no));
                getPackageDetail(txtLocation.getText().toString(), spinnerPaymentplan.getSelectedItem().toString());
            } else {
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_please_select_package));
            }
        });
        // Decrements the counter but never below 1; at 1 the tap does nothing and no pricing call
        // is made. For example 3 becomes 2 and the selection is re-priced.
        imgMinusNo.setOnClickListener((View view) -> {
            if (intDefaultPackageLoaded) {
                no = Integer.parseInt(txtLocation.getText().toString());
                if (no != 1) {
                    no = no - 1;
                    txtLocation.setText(String.valueOf(no));
                    getPackageDetail(txtLocation.getText().toString(), spinnerPaymentplan.getSelectedItem().toString());
                }
            } else {
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_please_select_package));
            }
        });
        picker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picker.setHasFixedSize(true);
        // String.valueOf of an int is never null or empty, so the condition below in effect turns
        // on the plan_select_btn extra; a missing PackageID becomes "0".
        packageID = String.valueOf(getIntent().getIntExtra("PackageID", 0));
        Log.e("PackageID", "1_intent= " + packageID);
        from = getIntent().getStringExtra("from");
        // Preselected path: the affiliate code becomes the promo code, the package counts as
        // chosen, the Location extra is read again as an int, and pricing is requested straight
        // away without loading the package list first.
        if (packageID != null && !TextUtils.isEmpty(packageID) && selectPlanButtonVisible != null && !TextUtils.isEmpty(selectPlanButtonVisible)) {
            discountcode = AffiliateCode;
            edtRefferalCode.setText(discountcode);
            intDefaultPackageLoaded = true;
            strlocation = String.valueOf(getIntent().getIntExtra("Location", 0));
            strpaymentplan = getIntent().getStringExtra("PaymentPlan");
            RewardMonth = getIntent().getStringExtra("RewardMonth");
            txtLocation.setText((strlocation));
            // The spinner adapter is built from the paymentplan array in both branches; the
            // selection step treats index 0 as the monthly entry and index 1 as the other plan.
            String[] TypeList = getResources().getStringArray(R.array.paymentplan);
            ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.spinner_layout, R.id.spinnertext, TypeList);
            spinnerPaymentplan.setAdapter(adapter1);
            if (strpaymentplan.equalsIgnoreCase("Monthly")) {
                spinnerPaymentplan.setSelection(0);
            } else {
                spinnerPaymentplan.setSelection(1);
            }
            Log.e(TAG, "from choose ");
            getPackageDetail(strlocation, strpaymentplan);
        } else {
            String[] TypeList = getResources().getStringArray(R.array.paymentplan);
            ArrayAdapter adapter1 = new ArrayAdapter(this, R.layout.spinner_layout, R.id.spinnertext, TypeList);
            spinnerPaymentplan.setAdapter(adapter1);
            if (strpaymentplan.equalsIgnoreCase("Monthly")) {
                spinnerPaymentplan.setSelection(0);
            } else {
                spinnerPaymentplan.setSelection(1);
            }
            // Browse path: the full package list is loaded and the spinner stays disabled until a
            // package is picked.
            getSubscriptionDetail();
        }
        // Keeps the plan from being changed before there is a package to price.
        spinnerPaymentplan.setEnabled(intDefaultPackageLoaded);
        // Forces the promo code to upper case as it is typed.
        edtRefferalCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        startAnimation();
        // The billing connection completes asynchronously, and fetchListOfProduct relies on the
        // params built when it does.
        setUpBillingClient();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; billingClient is set by then because onCreate calls
        // setUpBillingClient before the first resume.
        billingClient.queryPurchases(BillingClient.SkuType.SUBS);
    }

    @Override
    protected void internetAvailable() {
    }

    private void startAnimation() {
        Animation animShake = AnimationUtils.loadAnimation(this, R.anim.bounce_anim);
        layoutMoneyback.startAnimation(animShake);
    }

    /**
     * Loads the selectable packages for the organisation; the last argument is 0 when opened from
     * the dashboard and 1 otherwise. On success the list is shown with nothing preselected and the
     * plan listener is installed.
     */
    private void getSubscriptionDetail() {
        if (Config.isConnectedToInternet(SubscriptionConfig.this)) {
            pd = new ProgressDialog(SubscriptionConfig.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            // The dialog cannot be cancelled, so the screen stays blocked until onResponse or
            // onFailure dismisses it.
            pd.show();

            RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<SubscriptionPackageResponse> call =
                    api.getsubscriptionPackages("YOUR_API_TOKEN",
                            Config.getSharedPreferences(this, "OrganisationID"),
                            "0",
                            (Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard") ? 0 : 1));
            Log.e("PARAM", "SUBSCRIBTION: OrganisationID: " + Config.getSharedPreferences(this, "OrganisationID"));
            call.enqueue(new Callback<SubscriptionPackageResponse>() {
                @Override
                public void onResponse(Call<SubscriptionPackageResponse> call, Response<SubscriptionPackageResponse> response) {
                    pd.dismiss();
                    SubscriptionPackageResponse responseBody = response.body();
                    Log.e(TAG, "getsubscriptionPackages: " + new Gson().toJson(responseBody));
                    if (response.body() != null) {
                        // Only codes 100, 105 and 201 are acted on; any other code dismisses the
                        // dialog and shows nothing.
                        if (responseBody.getCode() == 100) {
                            // A flag of "1" means the affiliate code was not accepted; the popup's
                            // callback closes the screen, so no package list is shown.
                            if (responseBody.getIsAffiliateCodeIncorrect().equalsIgnoreCase("1")) {
                                Config.showValidationPopup(getString(R.string.please_check_the_referral_code), SubscriptionConfig.this, () -> {
                                    finish();
                                });
                            } else {
                                setPackageList(responseBody.getSubscriptionPackages(), true);
                                setSpinner();
                            }
                        } else if (responseBody.getCode() == 105) {
                            Config.LogOut(SubscriptionConfig.this, getString(R.string.session_expired_please_login_again));
                        } else if (responseBody.getCode() == 201) {
                            // This screen is closed before the maintenance screen is opened with
                            // the server's message.
                            finish();
                            startActivity(new Intent(SubscriptionConfig.this, MaintananceActivity.class)
                                    .putExtra("message", responseBody.getMaintainance_message())
                                    .putExtra("from", "maintainance"));
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<SubscriptionPackageResponse> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Installs a listener that re-prices with the current location count whenever a plan is
     * picked. It is installed again after each successful pricing call, and each install replaces
     * the previous listener.
     */
    private void setSpinner() {
        //spinner item select listner
        spinnerPaymentplan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("PackageID", "9_paymentPlanSpinner= " + packageID);
                strpaymentplan = spinnerPaymentplan.getItemAtPosition(position).toString();
                getPackageDetail(txtLocation.getText().toString(), strpaymentplan);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * With defaultSelection true no package is marked. With false, before a package has been
     * chosen the item at intSelectedPackageIndex is marked, and afterwards each item whose ID
     * equals packageID ignoring case is marked; for IDs 3, 4 and 5 with packageID "4", only the
     * second item is checked. A new adapter replaces the old one on every call.
     */
    private void setPackageList(final ArrayList<PackageModel> packageList, boolean defaultSelection) {
        if (!defaultSelection) {
            if (!intDefaultPackageLoaded) {
                packageList.get(intSelectedPackageIndex).setChecked(true);
            } else {
                if (packageList != null && packageList.size() > 0) {
                    for (int i = 0; i < packageList.size(); i++) {
                        if (packageID != null && !TextUtils.isEmpty(packageID) && packageList.get(i).getPackageID().equalsIgnoreCase(packageID)) {
                            packageList.get(i).setChecked(true);
                        }
                    }
                }
            }
        }
        if (packageList != null && packageList.size() > 0) {

            // The adapter reports two events: choosing a package, which stores its name, ID,
            // reward months and terms and then re-prices, and opening its terms, which only shows
            // the bottom sheet.
            adapter = new SubscriptionConfigPackageAdapter(this, packageList, selectPlanButtonVisible, new SubscriptionConfigPackageAdapter.SelectSubscriptionInterface() {
                @Override
                public void selectSubscription(PackageModel pack, int selectedIndex) {
                    intSelectedPackageIndex = selectedIndex;
                    intDefaultPackageLoaded = true;
                    spinnerPaymentplan.setEnabled(intDefaultPackageLoaded);
                    packageName = pack.getPackageName();
                    packageID = pack.getPackageID();
                    Log.e("PackageID", "2_select_subscription_package= " + packageID);
                    RewardMonth = pack.getRewardMonth();
                    // Literal backslash-n sequences in the terms become HTML line breaks because
                    // showBottomSheetDialog renders the text with Html.fromHtml.
                    packageDetail = pack.getTerms().replace("\\n", "<br>");
                    Log.e("PASS", packageID + "  " + RewardMonth);
                    Log.e("PASS", new Gson().toJson(pack));
                    getPackageDetail(txtLocation.getText().toString(), strpaymentplan);
                }

                @Override
                public void showBottomSheetDialogStamp(PackageModel pack) {
                    packageName = pack.getPackageName();
                    packageDetail = pack.getTerms().replace("\\n", "<br>");
                    showBottomSheetDialog(packageName, packageDetail);
                }
            });
            picker.setAdapter(adapter);
        }
    }

    /**
     * Asks the server to price the chosen package for a location count, plan and the current promo
     * code, then stores the figures used by both payment paths and updates the code field and
     * price labels. Counter, plan, package, Apply and Remove actions all come through here.
     */
    private void getPackageDetail(String location, String payment) {
        if (Config.isConnectedToInternet(SubscriptionConfig.this)) {
            pd = new ProgressDialog(SubscriptionConfig.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
            // packageID may still hold the intent value or the last selection; the server can
            // return a different one, which replaces it below.
            Log.e(TAG, "location: " + location + " packageId: " + packageID + " plan: " + payment + " discountCode: " + discountcode);
            Log.e("PackageID", "3=_call_getpackageDetail " + packageID);
            api.get_subscription_package_discounted_price(
                    Config.getSharedPreferences(SubscriptionConfig.this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(SubscriptionConfig.this, "UserId"),
                    location, packageID, payment, discountcode).enqueue(new Callback<SubscriptionPackageResponse>() {
                @Override
                public void onResponse(@NonNull Call<SubscriptionPackageResponse> call, @NonNull Response<SubscriptionPackageResponse> response) {
                    pd.dismiss();
                    flag = true;
                    SubscriptionPackageResponse responseBody = response.body();
                    Log.e("responseEditPayment:", new Gson().toJson(responseBody));
                    if (response.body() != null) {
                        if (responseBody.getCode() == 100) {
                            // A returned ID of 0 or less keeps the local packageID.
                            if (responseBody.getPackageID() > 0) {
                                Log.e("PackageID", "8_update_subscription_package= " + responseBody.getPackageID());
                                packageID = String.valueOf(responseBody.getPackageID());
                            }
                            // The list is redrawn with the chosen package marked, and the plan
                            // listener is reinstalled only when a package ID is known.
                            setPackageList(responseBody.getSubscriptionPackages(), false);
                            if (packageID != null && !TextUtils.isEmpty(packageID)) {
                                setSpinner();
                            }
                            strpriceyoupay = String.valueOf(responseBody.getPriceYouPay());
                            Log.e("PriceYouPay", "" + strpriceyoupay);
                            strtotalPrice = String.valueOf(responseBody.getTotalPrice());
                            stryourdiscount = String.valueOf(responseBody.getYourSavingsPerc());
                            stryoursavings = String.valueOf(responseBody.getYourSavings());
                            // Both the string field and the int AffiliateCodeID take the server's
                            // discount code ID, so after a pricing response the card path sends
                            // the code ID the server last confirmed, or 0.
                            DiscountCodeID = String.valueOf(responseBody.getDiscountCodeID());
                            AffiliateCodeID = responseBody.getDiscountCodeID();
                            Log.e("discount", "" + discountcode);
                            // A code was sent: ID "0" means the server rejected it, so the code
                            // and field are cleared and a failure dialog is shown, which then
                            // lands in the unapplied branch below. For example, Apply with "ABC"
                            // and a returned ID of 0 clears "ABC"; a non-zero ID locks the field
                            // and turns the link into Remove.
                            if (!discountcode.equals("")) {

                                if (DiscountCodeID.equals("0")) {
                                    isCouponValid = false;
                                    discountcode = "";
                                    edtRefferalCode.setText("");
                                    Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, getString(R.string.please_enter_valid_promotional));
                                } else {
                                    isCouponValid = true;
                                }


                                if (isCouponValid) {
                                    // The trimmed field text becomes the kept code, so an applied
                                    // code is resent whenever the counter, plan or package
                                    // changes.
                                    discountcode = edtRefferalCode.getText().toString().trim();
                                    edtRefferalCode.setEnabled(false);
                                    referralCodeApplied = true;


                                    txtApplyCode.setText("Remove");

                                    layoutRegularPrice.setVisibility(View.VISIBLE);

                                    // Only the exact spinner text "Annually" gives the per-annum
                                    // suffix; any other entry is labelled per month.
                                    if (spinnerPaymentplan.getSelectedItem().toString().equals("Annually")) {
                                        txtRegularPrice.setText(responseBody.getCurrencySign() + " " + responseBody.getRegularPrice() + " per Annum");

                                    } else {
                                        txtRegularPrice.setText(responseBody.getCurrencySign() + " " + responseBody.getRegularPrice() + " per Month");

                                    }
                                } else {
                                    discountcode = edtRefferalCode.getText().toString().trim();
                                    referralCodeApplied = false;
                                    edtRefferalCode.setEnabled(true);
                                    txtApplyCode.setText("Apply");

                                    layoutRegularPrice.setVisibility(View.GONE);
                                }
                            } else {
                                // No code was sent, including after Remove: the field is cleared
                                // and unlocked, the link reads Apply again and the regular price
                                // is hidden.
                                discountcode = "";
                                edtRefferalCode.setText("");
                                referralCodeApplied = false;
                                edtRefferalCode.setEnabled(true);
                                txtApplyCode.setText("Apply");
                                layoutRegularPrice.setVisibility(View.GONE);
                            }
                            // The location count is stored only on success, so both payment calls
                            // send the last count the server priced.
                            strlocation = location;
                            // For example a currency sign "$", price 12 and a monthly plan give "$
                            // 12 per Month".
                            if (spinnerPaymentplan.getSelectedItem().toString().equals("Annually")) {
                                txtPricceyoupay.setText(responseBody.getCurrencySign() + " " + responseBody.getPriceYouPay() + " per Annum");

                            } else {
                                txtPricceyoupay.setText(responseBody.getCurrencySign() + " " + responseBody.getPriceYouPay() + " per Month");

                            }
                        } else if (responseBody.getCode() == 105) {
                            Config.LogOut(SubscriptionConfig.this, "Your session has been expired. Please Login again to continue");
                        } else if (responseBody.getCode() == 201) {
                            finish();
                            startActivity(new Intent(SubscriptionConfig.this, MaintananceActivity.class)
                                    .putExtra("message", responseBody.getMaintainance_message())
                                    .putExtra("from", "maintainance"));
                        } else {
                            // Any other code shows the server's own message.
                            Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, responseBody.getMessage());
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<SubscriptionPackageResponse> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Registers the three subscription product IDs and connects to the store. Params for the
     * product query are built only once the client reports ready, and a lost connection reconnects
     * with the same listener.
     */
    private void setUpBillingClient() {
        Log.e(TAG, "setUpBillingClient");
        mSkuList.clear();
        mSkuList.add("com.velrirel.basic.monthly");
        mSkuList.add("com.velrirel.advancemonthly");
        mSkuList.add("com.velrirel.premiummonthly");

        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult p0) {
                Log.e(TAG, "onBillingSetupFinished " + p0.getDebugMessage());
                if (billingClient.isReady()) {
                    params = SkuDetailsParams.newBuilder().setSkusList(mSkuList).setType(BillingClient.SkuType.SUBS).build();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "BillingServiceDisconnected");
                // Reconnecting with the same listener object means a later successful setup still
                // builds params.
                billingClient.startConnection(this);//If failed then connection re instiated
            }
        });
    }

    /**
     * Only an OK result with a non-null list is processed, each purchase in turn; a user cancel is
     * only logged and any other result is ignored.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.e(TAG, "purchased5: " + new Gson().toJson(purchases));
            for (Purchase purchase : purchases) {
                Log.e(TAG, "purchased3: " + new Gson().toJson(purchases));
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e(TAG, "purchased4: Cancel subscription");
        }
    }

    /**
     * Acknowledges a purchase that is purchased and not yet acknowledged, then records every
     * purchase on the server whatever its state. The acknowledgement runs asynchronously and is
     * not awaited before the record call.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> Log.e(TAG, "purchased1: " + new Gson().toJson(purchase)));
            }
        }
        Log.e(TAG, "purchased2: " + new Gson().toJson(purchase));
        inAppCreditPurchase(purchase);

    }

    /**
     * Sends the store order ID and purchase token with the stored price figures, location count,
     * plan and package to the server. The local progress dialog shadows the field, so it is
     * separate from the one used by pricing.
     */
    public void inAppCreditPurchase(Purchase purchase) {
        String transactionId = purchase.getOrderId();
        String purchaseToken = purchase.getPurchaseToken();

        Log.e("InappPaymnetDetail", "transactionId: " + purchaseToken + " , OrderId : " + transactionId);

        if (Config.isConnectedToInternet(SubscriptionConfig.this)) {
            ProgressDialog pd = new ProgressDialog(SubscriptionConfig.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            // The dialog is shown and later dismissed only while the activity is not finishing,
            // since purchase results can arrive as it closes.
            if (!isFinishing()) {
                pd.show();
            }
            Log.e("PackageID", "4-call_inapp= " + packageID);
            // Passes the literal "4" where the card path passes "1"; the price and discount values
            // come from the last pricing response.
            RetroApiClient.getClient().create(RetroApiInterface.class).insertInAppPaymentDetails(
                    Config.getSharedPreferences(SubscriptionConfig.this, "accessToken"),
                    Config.getSharedPreferences(SubscriptionConfig.this, "OrganisationID"),
                    Config.getSharedPreferences(SubscriptionConfig.this, "UserId"),
                    strlocation, strpriceyoupay, "4", strpaymentplan, purchaseToken,
                    strtotalPrice, DiscountCodeID, strpriceyoupay,
                    stryoursavings, stryourdiscount, packageID, "", "", transactionId).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (!isFinishing() && pd != null) {
                        pd.dismiss();
                    }
                    Common responseString = response.body();
                    Log.e(TAG, "insertIAPPaymentDetails: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        // On success the reaction depends on the from extra: "maintenance"
                        // restarts the main screen in a fresh task, "subscription" returns
                        // RESULT_OK with from=payment to the caller, and any other value shows
                        // nothing.
                        if (responseString.getCode() == 100) {
                            if (from.equalsIgnoreCase("maintenance")) {
                                Config.showValidationDialog(getString(R.string.msg_subscription_renew_successfully), getString(R.string.txt_subscription_renew), SubscriptionConfig.this, () -> {
                                    Intent intent = new Intent(SubscriptionConfig.this, MainActivityNew.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                });
                            } else if (from.equalsIgnoreCase("subscription")) {
                                Config.showValidationDialog(getString(R.string.msg_subscription_created_successfully), getString(R.string.txt_subscription_created), SubscriptionConfig.this, () -> {
                                    Intent intent123 = new Intent();
                                    intent123.putExtra("from", "payment");
                                    setResult(Activity.RESULT_OK, intent123);
                                    finish();
                                });
                            }

                        } else if (responseString.getCode() == 105) {
                            Config.LogOut(SubscriptionConfig.this, getString(R.string.session_expired_please_login_again));
                        } else if (responseString.getCode() == 201) {
                            finish();
                            startActivity(new Intent(SubscriptionConfig.this, MaintananceActivity.class)
                                    .putExtra("message", responseString.getMaintainance_message())
                                    .putExtra("from", "maintainance"));
                        } else {
                            if (!isFinishing()) {
                                Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, responseString.getMessage());
                            }
                        }
                    } else {
                        if (!isFinishing() && pd != null) {
                            pd.dismiss();
                        }
                        if (!isFinishing()) {
                            Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (!isFinishing() && pd != null) {
                        pd.dismiss();
                    }
                    if (!isFinishing()) {
                        Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                    }
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Queries the store for subscription details and launches the purchase flow for the one
     * matching the package. Only the Monthly plan is handled, with package IDs 3, 4 and 5 each
     * paired with one product ID; other packages or plans start no flow.
     */
    private void fetchListOfProduct(String packageId, String plan) {
        Log.e("PackageID", "5_fetch_inapp= " + packageId);
        billingClient.queryPurchases(BillingClient.SkuType.SUBS);

        // params comes from the billing setup callback, so the connection must have finished
        // before this runs.
        billingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {

                for (int e = 0; e < skuDetailsList.size(); e++) {
                    SkuDetails skuDetails1 = skuDetailsList.get(e);

                    Log.e(TAG, "purchased product ID: " + skuDetails1.getSku());
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails1).build();

                    if ("Monthly".equals(plan)) {
                        if (packageId.equals("3") && skuDetails1.getSku().equalsIgnoreCase("com.velrirel.basic.monthly")) {
                            BillingResult responseCode3 = billingClient.launchBillingFlow(SubscriptionConfig.this, billingFlowParams);
                            Log.e(TAG, "launchBillingFlow: " + responseCode3.getDebugMessage());
                        } else if (packageId.equals("4") && skuDetails1.getSku().equalsIgnoreCase("com.velrirel.advancemonthly")) {
                            BillingResult responseCode3 = billingClient.launchBillingFlow(SubscriptionConfig.this, billingFlowParams);
                            Log.e(TAG, "launchBillingFlow: " + responseCode3.getDebugMessage());
                        } else if (packageId.equals("5") && skuDetails1.getSku().equalsIgnoreCase("com.velrirel.premiummonthly")) {
                            BillingResult responseCode3 = billingClient.launchBillingFlow(SubscriptionConfig.this, billingFlowParams);
                            Log.e(TAG, "launchBillingFlow: " + responseCode3.getDebugMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the raw package-list resource one byte at a time into memory and returns it as a
     * string in the platform default charset; an IOException is caught and whatever was read so
     * far is returned.
     */
    private String getDataFromFile() {
        InputStream is = getResources().openRawResource(R.raw.get_subscription_packages);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = is.read();
            while (i != -1) {
                byteArrayOutputStream.write(i);
                i = is.read();
            }
            is.close();
        } catch (IOException e) {
        }
        return byteArrayOutputStream.toString();
    }

    /**
     * One handler for the pay button, the guarantee banner, the promo field and the Apply link;
     * every package-dependent action shows the select-a-package dialog until a package is chosen.
     */
    @OnClick({R.id.btn_fatchprice, R.id.layout_moneyback, R.id.edt_refferalCode, R.id.lin_ApplyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fatchprice:
                if (intDefaultPackageLoaded) {
                    Log.e(TAG, "detail: " + strpriceyoupay + ", " + strtotalPrice + ", " + stryourdiscount + ", " + strpriceyoupay + ", " + stryoursavings + ", " + strlocation + ", " + spinnerPaymentplan.getSelectedItem().toString() + ", " + packageID + ", " + RewardMonth + ", " + DiscountCodeID + " ;");
                    Log.e(TAG, RewardMonth);
                    // The payment-options dialog is offered only for a monthly plan, one location
                    // and no confirmed discount code. For example Monthly, "1" and "0" offer both
                    // options, while 2 locations or an applied code go straight to card payment.
                    if (spinnerPaymentplan.getSelectedItem().toString().equalsIgnoreCase("monthly") && strlocation.equals("1") && DiscountCodeID.equals("0")) {
                        Log.e("PackageID", "6_show_payment= " + packageID);
                        showPaymentOptions(packageID, spinnerPaymentplan.getSelectedItem().toString());
                    } else {
                        payViaCard();
                    }
                    if (RewardMonth == null || TextUtils.isEmpty(RewardMonth)) {
                        RewardMonth = "Unlimited";
                    }
                } else {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_please_select_package));
                }
                break;
            case R.id.layout_moneyback:
                showBottomSheetDialogMoneyBackGuarantee();
                break;
            case R.id.lin_ApplyCode:
                if (intDefaultPackageLoaded) {
                    // The field must be non-empty even for Remove, which holds because an applied
                    // code stays in the locked field.
                    if (edtRefferalCode.getText().toString().trim().equals("")) {
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_promotional));
                    } else {
                        // The link text acts as the toggle: "Apply" sends the typed code, and
                        // anything else sends an empty code so the pricing response clears it.
                        if (txtApplyCode.getText().toString().equals("Apply")) {
                            discountcode = edtRefferalCode.getText().toString();
                        } else {
                            discountcode = "";
                        }
                        getPackageDetail(txtLocation.getText().toString(), spinnerPaymentplan.getSelectedItem().toString());
                    }
                } else {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_please_select_package));
                }
                break;
            case R.id.edt_refferalCode:
                if (!intDefaultPackageLoaded) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_please_select_package));
                }
                break;
        }
    }

    // lets the user choose between in-app purchase and card payment
    private void showPaymentOptions(String packageId, String plan) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgdialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        imgdialogIcon.setImageResource(R.drawable.ic_option);

        TextView txtdialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        txtdialogTitle.setText(getString(R.string.options));

        TextView txtInAppPurchase = dialog.findViewById(R.id.txt_option_1);
        TextView txtOption2 = dialog.findViewById(R.id.txt_option_2);
        txtInAppPurchase.setText(getString(R.string.txt_pay_via_in_app_purchase));
        txtOption2.setText(getString(R.string.txt_pay_via_card));
        TextView txtOption3 = dialog.findViewById(R.id.txt_option_3);
        txtOption3.setVisibility(View.GONE);


        // The dialog layout's rows are reused: rel_profiles starts the in-app purchase and
        // rel_mobileNumber the card payment, while the third row is hidden.
        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        rel_uniqueNumber.setVisibility(View.GONE);

        rel_profiles.setOnClickListener(v -> {
            // Taps within 700 ms of the last accepted one are dropped; for example taps at 5000
            // and 5400 ms start only one flow, since 400 is below 700.
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            // The dialog closes before the store query, whose purchase flow opens asynchronously.
            fetchListOfProduct(packageId, plan);
        });

        rel_mobileNumber.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            payViaCard();
        });

        // Not shown while finishing, so no window is attached to a closing activity.
        if (!isFinishing()) {
            dialog.show();
        }
    }


    /**
     * Asks the server for a card payment link for the current package, prices, location count,
     * plan, reward months and confirmed code ID, plus the app version. The link either opens in
     * the browser or loads in SubscriptionPayment, whose result comes back to onActivityResult
     * under request code 22.
     */
    private void payViaCard() {
        Log.e("PackageID", "7_card_payment= " + packageID);
        if (Config.isConnectedToInternet(SubscriptionConfig.this)) {
            // A new progress dialog is created and shown only when none was created before; after
            // any pricing call pd already holds that earlier, dismissed dialog, and it is what the
            // callbacks dismiss.
            if (pd == null) {
                pd = new ProgressDialog(SubscriptionConfig.this);
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                if (!isFinishing()) {
                    pd.show();
                }
            }

            // Stays empty if the package lookup fails, and that empty string is sent.
            String Appversion = "";
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                Appversion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
            api.stripeWebConfig(Config.getSharedPreferences(SubscriptionConfig.this, "accessToken"),
                    Config.getSharedPreferences(SubscriptionConfig.this, "OrganisationID"),
                    Config.getSharedPreferences(SubscriptionConfig.this, "UserId"),
                    strlocation, strpriceyoupay, "1", strpaymentplan,
                    RewardMonth, strtotalPrice, stryourdiscount, strpriceyoupay, stryoursavings,
                    String.valueOf(AffiliateCodeID), packageID,
                    (Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard") ? 0 : 1), Appversion).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    Common responseEdit = response.body();
                    Log.e("response:", new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (responseEdit.getCode() == 100) {
                            Log.e(TAG, "Is_link_for_external_browser: " + responseEdit.getIs_link_for_external_browser());
                            // A flag of 1 hands the link to the system browser and this screen
                            // stays open; otherwise the link is loaded in-app and its result
                            // returns with request code 22.
                            if (responseEdit.getIs_link_for_external_browser() == 1) {
                                Log.e(TAG, "Payment option = : Pay U Money on external browser");
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(responseEdit.getLink())));
                            } else {
                                Log.e(TAG, "Payment option = :  Stripe on web");
                                Intent intent = new Intent(SubscriptionConfig.this, SubscriptionPayment.class);
                                intent.putExtra("from", from);
                                intent.putExtra("WebUrlLink", responseEdit.getLink());
                                startActivityForResult(intent, 22);
                            }
                        } else if (responseEdit.getCode() == 105) {
                            Config.LogOut(SubscriptionConfig.this, getString(R.string.session_expired_please_login_again));
                        } else if (responseEdit.getCode() == 201) {
                            finish();
                            startActivity(new Intent(SubscriptionConfig.this, MaintananceActivity.class)
                                    .putExtra("message", responseEdit.getMaintainance_message())
                                    .putExtra("from", "maintainance"));
                        } else {
                            if (!isFinishing()) {
                                Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, responseEdit.getMessage());
                            }
                        }
                    } else {
                        pd.dismiss();
                        if (!isFinishing()) {
                            Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                        }
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    if (!isFinishing()) {
                        Config.showDialog(getString(R.string.title_failed), SubscriptionConfig.this, "Oops!! Something went wrong, please try again...");
                    }
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Shows a package's title and HTML-formatted terms in a bottom sheet. The sheet opens fully
     * expanded with a peek height equal to the screen height, and both the back icon and the OK
     * button close it.
     */
    public void showBottomSheetDialog(String title, String description) {
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog_package_detail, null);

        BottomSheetDialog dialog = new BottomSheetDialog(SubscriptionConfig.this);
        dialog.setContentView(view);

        ImageView img_back = dialog.findViewById(R.id.img_back);

        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_detail = dialog.findViewById(R.id.txt_detail);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);

        txt_title.setText(title);
        txt_detail.setText(Html.fromHtml(description));
        txt_detail.setGravity(Gravity.CENTER_HORIZONTAL);

        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        behavior.setPeekHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        img_back.setOnClickListener(view1 -> dialog.dismiss());
        btnOk.setOnClickListener(view1 -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Reuses the package-detail sheet layout for the money-back text, swapping in a larger image;
     * sizing and closing match showBottomSheetDialog.
     */
    public void showBottomSheetDialogMoneyBackGuarantee() {
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog_package_detail, null);

        BottomSheetDialog dialog = new BottomSheetDialog(SubscriptionConfig.this);
        dialog.setContentView(view);

        ImageView img_back = dialog.findViewById(R.id.img_back);
        ImageView imgMoneyBack = dialog.findViewById(R.id.img_system);
        imgMoneyBack.setImageDrawable(getDrawable(R.drawable.img_money_back_big));
        TextView txt_title = dialog.findViewById(R.id.txt_title);
        TextView txt_detail = dialog.findViewById(R.id.txt_detail);
        TextView btnOk = dialog.findViewById(R.id.btn_ok);

        txt_title.setText(getString(R.string.txt_moneyback_guarantee));
        txt_detail.setText(getString(R.string.msg_moneyback_gurantee_details));

        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        behavior.setPeekHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        img_back.setOnClickListener(view1 -> dialog.dismiss());
        btnOk.setOnClickListener(view1 -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The up arrow goes through onBackPressed, so it obeys the same dashboard rule; it is only
     * displayed when the screen came from the dashboard.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back closes the screen only when it was opened from the dashboard; otherwise the press is
     * consumed and the screen stays open.
     */
    public void onBackPressed() {
        if (Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard")) {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Request code 22 is the card payment screen. When it returns RESULT_OK with isBackPayment
     * "1", this screen passes RESULT_OK with from=payment to its caller, the same result the
     * in-app path returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getStringExtra("isBackPayment").equals("1")) {
                    Intent intent123 = new Intent();
                    intent123.putExtra("from", "payment");
                    setResult(Activity.RESULT_OK, intent123);
                    finish();
                }
            }
        }
    }
}
