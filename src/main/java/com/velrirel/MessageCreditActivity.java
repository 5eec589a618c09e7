/*
 * Shows the user's SMS, email and notification credit balances and sells SMS credit packs through
 * Google Play Billing. onCreate requests the balances with stampCardReportMonthly("getcredit"). A
 * successful reply fills the counters, saves the country credit details under "CreditPurchase",
 * makes each counter open MessageCreditDetailActivity, and then starts the billing client. Once
 * that client connects, details for three in-app product IDs are queried and listed through
 * AdapterMessageCredit; choosing a pack records purchaseAmount and purchasePackageCount and
 * launches the Play purchase flow. Completed purchases arrive in onPurchasesUpdated, are
 * acknowledged when needed, and are reported to the server by inAppCreditPurchase, whose success
 * reloads the balances.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterMessageCredit;
import com.velrirel.Model.CountryCreditDetailsModel;
import com.velrirel.response.Common;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageCreditActivity extends BaseActivity implements PurchasesUpdatedListener {

    String TAG = "MessageCreditActivity";
    /**
     * Shared by both server requests. Each request replaces it with a new dialog, so a callback
     * dismisses whichever dialog was created most recently.
     */
    ProgressDialog pd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_sms_credit)
    TextView txtSmsCredit;
    @BindView(R.id.txt_free_message)
    TextView txtFreeMessage;
    @BindView(R.id.txt_additional_message)
    TextView txtAdditionalMessage;
    @BindView(R.id.txt_email_credits)
    TextView txtEmailCredits;
    @BindView(R.id.txt_notification_credits)
    TextView txtNotificationCredits;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;

    @BindView(R.id.img_notification)
    ImageView imgNotification;

    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Rebuilt each time product details arrive, so it holds the latest product list and per-SMS
     * amount.
     */
    AdapterMessageCredit adapterMessageCredit;

    Button btnNotificationBuyCredit;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_credit);
        // ButterKnife fills the @BindView fields from the inflated layout, so it must run after
        // setContentView.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.message_credits);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Billing is not set up here. It starts only after this balance request succeeds, so
        // persmsAmount is already known when the product list is built.
        stampCardReportMonthly("getcredit");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }


    @Override
    protected void internetAvailable() {
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Requests the credit balances, sending type to the server together with the stored access
     * token, organisation ID and user ID. The dialog is shown only while the activity is not
     * finishing, so no window is attached to an activity that is going away. A non-100 code, a
     * null body or a network failure each show a dialog, and dismissing that dialog closes the
     * screen.
     */
    public void stampCardReportMonthly(String type) {
        if (Config.isConnectedToInternet(MessageCreditActivity.this)) {
            pd = new ProgressDialog(MessageCreditActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            if (!isFinishing()) {
                pd.show();
            }
            pd.setCancelable(false);
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            String authCode = Config.getSharedPreferences(MessageCreditActivity.this, "accessToken");
            String OrganisationID = Config.getSharedPreferences(MessageCreditActivity.this, "OrganisationID");
            String UserId = Config.getSharedPreferences(MessageCreditActivity.this, "UserId");
            Call<Common> call = apiService.creditPurchase(authCode, OrganisationID, UserId, type);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dialog is dismissed before the body is examined, so it closes on every
                    // response, good or bad.
                    pd.dismiss();
                    final Common common = response.body();
                    Log.e(TAG, "creditPurchase: " + new Gson().toJson(response.body(), Common.class));
                    if (common != null) {
                        if (common.getCode() == 100) {

                            // Assumes a code-100 reply always carries country credit details.
                            // persmsAmount is read here and handed to the adapter later, in
                            // fetchListOfProduct.
                            CountryCreditDetailsModel countryCreditDetails = common.getCountryCreditDetails();
                            persmsAmount = countryCreditDetails.getPerSMSAmount();
                            Log.e("FreeRemainCredit ", String.valueOf(common.getFreeRemainCredit()));
                            Log.e("PaidRemainCredit ", String.valueOf(common.getPaidRemainCredit()));
                            Log.e("RemainMessageCredit ", String.valueOf(common.getRemainMessageCredit()));

                            Log.e("creditPurchase", new Gson().toJson(countryCreditDetails));

                            // Stored as JSON under "CreditPurchase" on every successful load,
                            // overwriting the previous value.
                            Config.saveSharedPreferences(MessageCreditActivity.this, "CreditPurchase", new Gson().toJson(countryCreditDetails));


                            // Each counter is updated only when its value is non-null, so a
                            // missing field keeps whatever text the TextView already shows (the
                            // layout's text on the first load).
                            if (common.getRemainMessageCredit() != null) {
                                txtSmsCredit.setText(String.valueOf(common.getRemainMessageCredit()));
                            }
                            if (common.getFreeRemainCredit() != null) {
                                txtFreeMessage.setText(String.valueOf(common.getFreeRemainCredit()));
                            }

                            if (common.getPaidRemainCredit() != null) {
                                txtAdditionalMessage.setText(String.valueOf(common.getPaidRemainCredit()));
                            }

                            if (common.getRemainEmailCredit() != null) {
                                txtEmailCredits.setText(String.valueOf(common.getRemainEmailCredit()));
                            }

                            if (common.getRemainNotificationCredit() != null) {
                                txtNotificationCredits.setText(String.valueOf(common.getRemainNotificationCredit()));
                            }

                            // The listeners read the counter text when tapped, not now, so after a
                            // reload the updated counts are what get passed on.
                            buyCredits(txtSmsCredit, "message");
                            buyCredits(txtEmailCredits, "email");
                            buyCredits(txtNotificationCredits, "notification");
                            // Called on every successful balance load, including the reload after
                            // a purchase, so a new BillingClient is built each time.
                            setUpBillingClient();

                        } else {
                            Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_failed), MessageCreditActivity.this, () -> {
                                finish();
                            });
                        }

                    } else {
                        Config.showValidationDialog("Oops!! Something went wrong, please try again...", getResources().getString(R.string.title_failed), MessageCreditActivity.this, () -> {
                            finish();
                        });
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Log.e("creditPurchase", "onFailure: " + t.getMessage());
                    Config.showValidationDialog("Oops!! Something went wrong, please try again...", getResources().getString(R.string.title_failed), MessageCreditActivity.this, () -> {
                        finish();
                    });
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /** A tap on a credit count opens the purchase of that kind of credits, priced from the saved "CreditPurchase". */
    private void buyCredits(TextView count, String buyCreditFor) {
        count.setOnClickListener(v -> startActivity(new Intent(this, MessageCreditDetailActivity.class)
                .putExtra("BuyCreditFor", buyCreditFor).putExtra("AvailableCredit", count.getText() + " Credits")));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed, so both ways out end in finish.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Created in setUpBillingClient and null until the first balance load succeeds, so the billing
     * helpers below cannot run before that.
     */
    private BillingClient billingClient;
    /**
     * Built once setup succeeds and reused by both product-detail queries.
     */
    private SkuDetailsParams params;

    Intent intent = null;
    private List<String> mSkuList = new ArrayList<>();
    private List<SkuDetails> billingProductModels = new ArrayList<>();
    private ArrayList<Purchase> purchaseList = new ArrayList<>();


    /*--------------------------------------GET LIST OF IN-APP PRODUCTS (SKUs)------------------------------*/
    private void setUpBillingClient() {
        // Clearing before adding keeps the list at exactly three product IDs when setup runs again
        // after a reload.
        mSkuList.clear();
        mSkuList.add("com.rewardstamp.sms1000");
        mSkuList.add("com.rewardstamp.sms3000");
        mSkuList.add("com.rewardstamp.sms5000");

        // setListener(this) routes the results of every purchase flow to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are queried only when the client reports ready; if setup fails,
                // the product list stays empty and no message is shown.
                if (billingClient.isReady()) {
                    params = SkuDetailsParams
                            .newBuilder()
                            .setSkusList(mSkuList)
                            .setType(BillingClient.SkuType.INAPP)
                            .build();
                    fetchListOfProduct();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.e(TAG, "BillingServiceDisconnected");
                // Reconnects with this same listener, so a successful reconnection runs the
                // product query again.
                billingClient.startConnection(this);

            }
        });
    }

    /**
     * The product ID that fetchSubscriptionFromConsole looks for, compared ignoring case.
     */
    String PURCHASE_ITEM = "com.rewardstamp.sms1000";
    /**
     * Filled from the pack chosen in the adapter and sent to the server by inAppCreditPurchase
     * when a purchase is reported.
     */
    String purchaseAmount = "";
    int purchasePackageCount = 0;
    String persmsAmount = "";

    private void fetchListOfProduct() {
        billingClient.queryPurchases(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult1, List<SkuDetails> list) {
                // A null or empty product list leaves the RecyclerView without an adapter.
                if (list != null && list.size() > 0) {
                    billingProductModels.clear();
                    billingProductModels.addAll(list);
                    Log.e("productList1", String.valueOf(billingProductModels));

                    adapterMessageCredit = new AdapterMessageCredit(MessageCreditActivity.this, billingProductModels, persmsAmount, new AdapterMessageCredit.OnClickListnerMessageCredits() {
                        @Override
                        public void buySmsCredits(List<SkuDetails> skuDetailsList, int pos, int purchasePackage) {
                            // The chosen pack is looked up by its position in the list the adapter
                            // passes back.
                            SkuDetails skuDetails = skuDetailsList.get(pos);
                            Log.e(TAG, "purchased product ID: " + skuDetails.getSku());

                            // price without the leading currency symbol and without thousands separators
                            switch (skuDetails.getSku()) {
                                case "com.rewardstamp.sms5000":

                                    purchaseAmount = skuDetails.getPrice();
                                    // Worked example: a price of "$1,299.00" becomes "1,299.00"
                                    // after substring(1), then "1299.00" once the commas are
                                    // removed.
                                    purchaseAmount = purchaseAmount.substring(1);
                                    purchaseAmount = purchaseAmount.replaceAll(",", "");

                                    // purchasePackage comes from the adapter's callback and is
                                    // sent as the package count with the purchase report.
                                    purchasePackageCount = purchasePackage;

                                    break;

                                case "com.rewardstamp.sms1000":

                                    purchaseAmount = skuDetails.getPrice();
                                    purchaseAmount = purchaseAmount.substring(1);
                                    purchaseAmount = purchaseAmount.replaceAll(",", "");

                                    purchasePackageCount = purchasePackage;

                                    break;

                                case "com.rewardstamp.sms3000":

                                    purchaseAmount = skuDetails.getPrice();
                                    purchaseAmount = purchaseAmount.substring(1);
                                    purchaseAmount = purchaseAmount.replaceAll(",", "");

                                    purchasePackageCount = purchasePackage;

                                    break;
                            }


                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetails)
                                    .build();

                            // This only opens Play's purchase screen, and its result says whether
                            // that screen launched. The actual purchase outcome arrives later in
                            // onPurchasesUpdated.
                            BillingResult responseCode2 = billingClient.launchBillingFlow(MessageCreditActivity.this, flowParams);
                            Log.e("productList2", "transaction no:" + responseCode2);

                        }
                    });
                    recyclerView.setAdapter(adapterMessageCredit);
                }
            }
        });
    }


    /**
     * Launches the purchase flow directly for the PURCHASE_ITEM product instead of going through
     * the list; any matching entry in the returned details starts a flow.
     */
    private void fetchSubscriptionFromConsole() {
        billingClient.queryPurchases(BillingClient.SkuType.INAPP);

        billingClient.querySkuDetailsAsync(params, (billingResult1, list) -> {
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (PURCHASE_ITEM.equalsIgnoreCase(list.get(i).getSku())) {

                        SkuDetails skuDetails = list.get(i);
                        Log.e(TAG, "purchased product ID: " + skuDetails.getSku());
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetails)
                                .build();

                        billingClient.launchBillingFlow(MessageCreditActivity.this, flowParams);

                    }
                }
            }
        });
    }


      /*--------------------------------------TO CHECK WEATHER USER HAS PURCHASED THE IN-APP PRODUCT OR NOT------------------------------*/


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // OK and ITEM_ALREADY_OWNED with a non-null list both send every purchase to
        // handlePurchase. A user cancel is only logged, and any other code or a null list is
        // ignored.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {

            for (int i = 0; i < purchases.size(); i++) {
                handlePurchase(purchases.get(i));
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.e(TAG, "onPurchasesUpdated--USER_CANCELED");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
                && purchases != null) {
            for (int i = 0; i < purchases.size(); i++) {
                handlePurchase(purchases.get(i));
            }
        }

    }



    /*--------------------------------------HANDLE PURCHASE------------------------------*/

    private void handlePurchase(Purchase purchase) {


        // Only purchases in the PURCHASED state that are not yet acknowledged get acknowledged;
        // pending purchases skip this step.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                    }
                });

            }

        }

        Log.e("transaction", "purchased: " + purchase.getOrderId());

        // The server report runs for each purchase handed in, independent of its state and of the
        // acknowledgement result.
        inAppCreditPurchase(purchase);

    }

    /**
     * Reports a Play order ID to the server along with the stored credentials, the latest
     * purchaseAmount and purchasePackageCount, and two fixed values, "3" and "0". On code 100 the
     * server's message is shown, and dismissing it reloads the balances through
     * stampCardReportMonthly. Any other outcome shows a failure dialog, and dismissing that dialog
     * closes the screen.
     */
    public void inAppCreditPurchase(Purchase purchase) {
        String orderId = purchase.getOrderId();
        if (Config.isConnectedToInternet(MessageCreditActivity.this)) {
            pd = new ProgressDialog(MessageCreditActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));

            if (!isFinishing()) {
                pd.show();
            }
            pd.setCancelable(false);
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            String authCode = Config.getSharedPreferences(MessageCreditActivity.this, "accessToken");
            String OrganisationID = Config.getSharedPreferences(MessageCreditActivity.this, "OrganisationID");
            String UserId = Config.getSharedPreferences(MessageCreditActivity.this, "UserId");

            Call<Common> call = apiService.inAppCreditPurchase(authCode, OrganisationID, UserId, purchaseAmount, orderId, purchasePackageCount, "3", "0");
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    final Common common = response.body();
                    pd.dismiss();
                    Log.e(TAG, "creditPurchase: " + new Gson().toJson(response.body(), Common.class));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            // Reloading after success refreshes the counters and also rebuilds the
                            // billing client and the product list.
                            Config.showValidationDialog(common.getMessage(), getString(R.string.success), MessageCreditActivity.this, ()->{
                                stampCardReportMonthly("getcredit");
                            });
                        } else {
                            Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_failed), MessageCreditActivity.this, () -> {
                                finish();
                            });
                        }

                    } else {
                        Config.showValidationDialog("Oops!! Something went wrong, please try again...", getResources().getString(R.string.title_failed), MessageCreditActivity.this, () -> {
                            finish();
                        });
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Log.e("creditPurchase", "onFailure: " + t.getMessage());
                    Config.showValidationDialog("Oops!! Something went wrong, please try again...", getResources().getString(R.string.title_failed), MessageCreditActivity.this, () -> {
                        finish();
                    });
                }
            });
        } else {
            showAlertForInternet();
        }
    }


}
