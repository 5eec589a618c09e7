/*
 * Shows one cash coupon's details, taken from the launching intent, and lets the user delete it
 * after giving a reason. init sets up the views, the shared progress dialog, the reason field's
 * hint behaviour and the delete button, then calls getDataFromIntent. That method fills the screen
 * through setCashCouponData, which also stores cashCouponID for the later request. The delete
 * button checks the reason, asks for confirmation and hands callCancelCouponApi to the dialog.
 * That call sends the ID and reason and branches on the server's code; on success the activity
 * returns RESULT_OK to its caller and closes.
 */
package com.velrirel;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.CashCouponCustomerModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCashCouponActivity extends BaseActivity {

    String TAG = "DeleteCashCouponActivity";

    Toolbar toolbar;
    LinearLayout llCardNumber, llExpiryDate, llProfile, llEmail, llMobile, llUniqueNumber, llName;
    TextView tvCouponName, tvAmount, tvStatus, tvExpiry, tvCardNumber, tvProfileNumber, tvCustomerName, tvEmail, tvMobile, tvUniqueNumber;
    Button btnCancelCoupon;
    /**
     * Starts as an empty model so the field is never null; it is replaced only when the intent
     * carries a non-null coupon extra.
     */
    CashCouponCustomerModel cashCouponCustomerModel = new CashCouponCustomerModel();
    /**
     * Stays empty if no coupon arrives in the intent, in which case the delete request is sent
     * with an empty ID.
     */
    String cashCouponID = "";
    /**
     * Created once in init and reused; both network callbacks dismiss it, so every show is paired
     * with a dismiss.
     */
    private ProgressDialog pd;
    TextInputLayout tilCancelCoupon;
    EditText edtCancelCoupon;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_cash_coupon);
        init();
    }

    private void init() {

        Config.showGradientStatusBar(DeleteCashCouponActivity.this);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        llCardNumber = findViewById(R.id.layout_card_number);
        llExpiryDate = findViewById(R.id.layout_expiry_date);
        llProfile = findViewById(R.id.layout_profile_number);
        llEmail = findViewById(R.id.layout_email);
        llMobile = findViewById(R.id.layout_mobile_no);
        llUniqueNumber = findViewById(R.id.layout_unique_id);
        llName = findViewById(R.id.layout_name);
        tvCouponName = findViewById(R.id.txt_coupon_name);
        tvAmount = findViewById(R.id.txt_amount);
        tvStatus = findViewById(R.id.txt_status);
        tvExpiry = findViewById(R.id.txt_expiry_date);
        tvCardNumber = findViewById(R.id.txt_card_number);
        tvProfileNumber = findViewById(R.id.txt_profile_number);
        tvCustomerName = findViewById(R.id.txt_customer_name);
        tvEmail = findViewById(R.id.txt_email);
        tvMobile = findViewById(R.id.txt_mobile_number);
        tvUniqueNumber = findViewById(R.id.txt_unique_id);
        tilCancelCoupon = findViewById(R.id.til_cancellation_reason);
        edtCancelCoupon = findViewById(R.id.edt_cancellation_reason);
        btnCancelCoupon = findViewById(R.id.btn_cancel_cash_coupon);

        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.cash_coupon_detail);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        // Not cancelable, so the user cannot back out of the spinner while the delete request is
        // pending.
        pd.setCancelable(false);

        // Initial empty-field state: the layout shows no floating label and the EditText carries
        // the prompt, matching the watcher's empty branch below.
        tilCancelCoupon.setHint("");
        edtCancelCoupon.setHint(R.string.please_enter_deletion_reason);

        // Swaps between two hint states: with text, the layout shows the deletion_reason label;
        // when cleared, the label is removed and the prompt is put back on the EditText.
        edtCancelCoupon.addTextChangedListener(new GenericTextWatcher(edtCancelCoupon, (view, text) -> {
            if (text.length() > 0) {
                tilCancelCoupon.setHint(getString(R.string.deletion_reason));
            } else {
                tilCancelCoupon.setHint("");
                edtCancelCoupon.setHint(R.string.please_enter_deletion_reason);
            }
        }));

        btnCancelCoupon.setOnClickListener(view -> {
            // Whitespace-only input counts as empty, so a reason of "   " shows the validation
            // dialog instead of the confirmation.
            if (TextUtils.isEmpty(edtCancelCoupon.getText().toString().trim().trim())) {
                Config.showDialog(getString(R.string.validation_error), DeleteCashCouponActivity.this, getString(R.string.please_enter_deletion_reason));
            } else {
                // The delete request is passed as the confirmation dialog's action, so
                // callCancelCouponApi is never called directly from the click.
                Config.showConfirmationDialog(getString(R.string.are_you_sure_to_delete_cash_coupon), getString(R.string.txt_confirmation), DeleteCashCouponActivity.this, this::callCancelCouponApi);
            }
        });

        // Runs after all views are bound, because setCashCouponData writes into them.
        getDataFromIntent();

    }

    /**
     * Sends the delete request only when a connection is present; otherwise showAlertForInternet
     * is shown and nothing is sent.
     */
    private void callCancelCouponApi() {
        if (Config.isConnectedToInternet(DeleteCashCouponActivity.this)) {
            // Skips showing the dialog while the activity is finishing, since a window cannot be
            // attached to a closing activity.
            if (!isFinishing())
                pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Credentials come from shared preferences under the keys accessToken, OrganisationID
            // and UserId; the reason is sent as typed, without the trim used in the button's
            // check.
            Call<Common> call = apiService.cancelCashCoupon(Config.getSharedPreferences(DeleteCashCouponActivity.this, "accessToken"),
                    Config.getSharedPreferences(DeleteCashCouponActivity.this, "OrganisationID"), Config.getSharedPreferences(DeleteCashCouponActivity.this, "UserId"), cashCouponID, edtCancelCoupon.getText().toString());

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    if (response.body() != null) {
                        Common responseBody = response.body();
                        Log.e(TAG, "cancelCashCoupon: " + new Gson().toJson(response.body()));
                        // Branches on the server's code: 100 reports success, 801 and 105 log the
                        // user out, 109 opens the maintenance screen, and any other code shows the
                        // server's message as a failure.
                        if (responseBody.getCode() == 100) {
                            Config.showValidationDialog(responseBody.getMessage(), getString(R.string.success), DeleteCashCouponActivity.this, () -> {
                                // RESULT_OK tells the calling screen the coupon was deleted; this
                                // runs only after the success dialog's action fires.
                                setResult(RESULT_OK, new Intent());
                                finish();
                            });
                        } else if (responseBody.getCode() == 801) {
                            // Code 801 logs out with the server's message, while code 105 below
                            // logs out with the local session-expired text.
                            Config.LogOut(DeleteCashCouponActivity.this, responseBody.getMessage());
                        } else if (responseBody.getCode() == 105) {
                            Config.LogOut(DeleteCashCouponActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (responseBody.getCode() == 109) {
                            // Closes this screen first so that backing out of the maintenance
                            // screen does not return here; the extras pass the server's message
                            // and the source tag.
                            finish();
                            Intent intent = new Intent(DeleteCashCouponActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", responseBody.getMessage());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), DeleteCashCouponActivity.this, responseBody.getMessage());
                        }
                    } else {
                        // A response with no parsed body, such as an HTTP error, shows this
                        // generic failure text.
                        Config.showDialog(getString(R.string.title_failed), DeleteCashCouponActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), DeleteCashCouponActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else
            showAlertForInternet();
    }

    /**
     * Fills the screen only when the extra exists and is non-null; otherwise the views keep their
     * layout defaults and cashCouponID stays empty.
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("cashCouponCustomerModel")) {
            if (intent.getSerializableExtra("cashCouponCustomerModel") != null) {
                cashCouponCustomerModel = (CashCouponCustomerModel) intent.getSerializableExtra("cashCouponCustomerModel");
                setCashCouponData();
            }
        }
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    private void setCashCouponData() {

        // String concatenation turns the model's ID into the text sent by the delete request, e.g.
        // 42 becomes "42".
        cashCouponID = cashCouponCustomerModel.getCashCouponID() + "";
        Log.e(TAG, "setCashCouponData  ID: " + cashCouponID);

        if (!TextUtils.isEmpty(cashCouponCustomerModel.getCouponName())) {
            tvCouponName.setText(cashCouponCustomerModel.getCouponName());
            Log.e(TAG, "name: " + cashCouponCustomerModel.getCouponName());
        }

        // The amount row is filled only when both parts are present, e.g. currency "USD" and
        // amount "25.00" give "USD 25.00".
        if (!TextUtils.isEmpty(cashCouponCustomerModel.getCurrencyISOCode()) && !TextUtils.isEmpty(cashCouponCustomerModel.getAmount())) {
            String amount = cashCouponCustomerModel.getCurrencyISOCode() + " " + cashCouponCustomerModel.getAmount();
            tvAmount.setText(amount);
        }

        // The null check guards the switch, which unboxes the status; values other than 0, 1 and 2
        // leave the status view as laid out.
        if (cashCouponCustomerModel.getCouponStatus() != null) {
            switch (cashCouponCustomerModel.getCouponStatus()) {
                case 0:
                    tvStatus.setText(getString(R.string.txt_active));
                    tvStatus.setTextColor(getResources().getColor(R.color.green));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_dot, 0, 0, 0);
                    tvStatus.setCompoundDrawablePadding(5);
                    break;
                case 1:
                    tvStatus.setText(getResources().getString(R.string.txt_redeemed));
                    tvStatus.setTextColor(getResources().getColor(R.color.gray));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_dot, 0, 0, 0);
                    tvStatus.setCompoundDrawablePadding(5);
                    break;
                case 2:
                    tvStatus.setText(getResources().getString(R.string.txt_expire));
                    tvStatus.setTextColor(getResources().getColor(R.color.gray));
                    tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_dot, 0, 0, 0);
                    tvStatus.setCompoundDrawablePadding(5);
                    break;
            }
        }

        if (!TextUtils.isEmpty(cashCouponCustomerModel.getExpiryDate())) {
            // Converts from the "yyyy-MM-dd HH:mm:ss" pattern to "yyyy-MM-dd", keeping only the
            // date part.
            String date = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", cashCouponCustomerModel.getExpiryDate());
            String expiry = ": " + date;
            tvExpiry.setText(expiry);
            llExpiryDate.setVisibility(View.VISIBLE);
        } else
            llExpiryDate.setVisibility(View.GONE);

        // Each optional row below follows one rule: a non-empty value is shown after ": " and its
        // row made visible, while a null or empty value hides the row with GONE so it takes no
        // space.
        if (cashCouponCustomerModel.getCardNumber() != null && !TextUtils.isEmpty(cashCouponCustomerModel.getCardNumber())) {
            String cardNumber = ": " + cashCouponCustomerModel.getCardNumber();
            tvCardNumber.setText(cardNumber);
            llCardNumber.setVisibility(View.VISIBLE);
        } else
            llCardNumber.setVisibility(View.GONE);

        if (cashCouponCustomerModel.getProfileNumber() != null && !TextUtils.isEmpty(cashCouponCustomerModel.getProfileNumber())) {
            String profileNumber = ": " + cashCouponCustomerModel.getProfileNumber();
            tvProfileNumber.setText(profileNumber);
            llProfile.setVisibility(View.VISIBLE);
        } else
            llProfile.setVisibility(View.GONE);

        if (cashCouponCustomerModel.getCustomerName() != null && !TextUtils.isEmpty(cashCouponCustomerModel.getCustomerName())) {
            String customerName = ": " + cashCouponCustomerModel.getCustomerName();
            tvCustomerName.setText(customerName);
            llName.setVisibility(View.VISIBLE);
        } else
            llName.setVisibility(View.GONE);

        if (cashCouponCustomerModel.getEmail() != null && !TextUtils.isEmpty(cashCouponCustomerModel.getEmail())) {
            String email = ": " + cashCouponCustomerModel.getEmail();
            tvEmail.setText(email);
            llEmail.setVisibility(View.VISIBLE);
        } else
            llEmail.setVisibility(View.GONE);

        if (cashCouponCustomerModel.getContactNumber() != null && !TextUtils.isEmpty(cashCouponCustomerModel.getContactNumber())) {
            String contactNumber = ": " + cashCouponCustomerModel.getContactNumber();
            tvMobile.setText(contactNumber);
            llMobile.setVisibility(View.VISIBLE);
        } else
            llMobile.setVisibility(View.GONE);

        if (cashCouponCustomerModel.getUniqueNumber() != null && !TextUtils.isEmpty(cashCouponCustomerModel.getUniqueNumber())) {
            String uniqueNumber = ": " + cashCouponCustomerModel.getUniqueNumber();
            tvUniqueNumber.setText(uniqueNumber);
            llUniqueNumber.setVisibility(View.VISIBLE);
        } else
            llUniqueNumber.setVisibility(View.GONE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button, closing the screen without a
        // result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty override of the BaseActivity hook, so regaining a connection does not retry anything
     * here.
     */
    @Override
    protected void internetAvailable() {
    }
}
