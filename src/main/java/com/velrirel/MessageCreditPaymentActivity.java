/*
 * Receives the credit count, the computed figure, a country id and a credit type as intent extras
 * from MessageCreditDetailActivity. On the button click it sends a purchase request through
 * RetroApiInterface.creditPurchase, adding the access token, organisation id and user id stored in
 * shared preferences. The server's response code decides what follows: a success dialog that goes
 * back, a failure dialog, a logout for an expired session, or the maintenance screen. onCreate
 * must run before any click because it builds apiInterface and reads the extras.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageCreditPaymentActivity extends BaseActivity {
    RetroApiInterface apiInterface;
    @BindView(R.id.status_bar)
    StatusBarView statusBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.save_payment)
    Button savePayment;
    ProgressDialog pd;
    String TAG = "MessageCreditPaymentActivity";
    String Amount = "";
    String PurchaseCredit = "";
    String CountryID = "";
    String CreditType = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_credit_payment);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title.setText(R.string.make_payment);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Builds the Retrofit service from the shared client once per activity instance;
        // paymentFunction uses it for each click.
        apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
        Intent in = getIntent();
        // The extras are kept as the strings the detail screen put in, and any that are missing
        // become null.
        Amount = in.getStringExtra("Amount");
        PurchaseCredit = in.getStringExtra("PurchaseCredit");
        CountryID = in.getStringExtra("CountryID");
        CreditType = in.getStringExtra("CreditType");
    }

    @Override
    protected void internetAvailable() {

    }

    @OnClick(R.id.save_payment)
    public void onViewClicked() {
        // No card form or payment SDK here gives a token; the server answers whether it is paid.
        paymentFunction("");
    }
    /**
     * Checks connectivity first. Without it, the internet alert is shown and no request is made.
     */
    private void paymentFunction(String token){
        if (Config.isConnectedToInternet(MessageCreditPaymentActivity.this)) {
            // Arguments in order are the access token, organisation id and user id from shared
            // preferences, then the typed count, the computed figure, the token, the credit type
            // code and the action name "insert_purchase_credit".
            Call<Common> commonCall = apiInterface.creditPurchase(
                    Config.getSharedPreferences(MessageCreditPaymentActivity.this, "accessToken"),
                    Config.getSharedPreferences(MessageCreditPaymentActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MessageCreditPaymentActivity.this, "UserId"),
                    Amount, PurchaseCredit, token,CreditType, "insert_purchase_credit");
            // Retrofit runs the call off the main thread and, on Android, delivers both callbacks
            // on the main thread, so the dialogs and activity starts below run on the UI thread.
            commonCall.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // The body is null for a non-2xx HTTP status or an empty body; that case falls
                    // through to the generic error dialog below.
                    final Common common = response.body();
                    Log.e("response:", new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        // Code 100 is success: the server's message is shown, and confirming the
                        // dialog goes back. Codes not handled here leave the screen as it is, with
                        // no message.
                        if (common.getCode() == 100) {
                            Config.showValidationDialog(common.getMessage(),getString(R.string.credit_payment), MessageCreditPaymentActivity.this, () -> {
                                onBackPressed();
                            });
                        } else if (common.getCode() == 101) {
                            Config.showDialog(getResources().getString(R.string.title_failed), MessageCreditPaymentActivity.this, common.getMessage());
                        } else if (common.getCode() == 105) {
                            // Code 105 logs the user out with an expired-session message.
                            Config.LogOut(
                                    MessageCreditPaymentActivity.this,
                                    "Your session has been expired. Please Login again to continue");
                        }
                        else if (common.getCode() == 201) {
                            // Code 201 closes this screen and opens MaintananceActivity with the
                            // server's maintenance text and a "from" marker.
                            finish();
                            Intent maintenanceIntent = new Intent(MessageCreditPaymentActivity.this, MaintananceActivity.class);
                            maintenanceIntent.putExtra("message", common.getMaintainance_message());
                            maintenanceIntent.putExtra("from", "maintainance");
                            startActivity(maintenanceIntent);
                        }
                    } else {
                        String message = "Oops!! Something went wrong, please try again...";
                        Config.showDialog(getResources().getString(R.string.title_failed), MessageCreditPaymentActivity.this, message);
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    String message = "Oops!! Something went wrong, please try again...";
                    Config.showDialog(getResources().getString(R.string.title_failed), MessageCreditPaymentActivity.this, message);
                }
            });
        } else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            showAlertForInternet();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
