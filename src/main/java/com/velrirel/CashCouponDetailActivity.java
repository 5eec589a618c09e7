/*
 * Shows one cash coupon received through the Intent and lets the user redeem it or start deleting
 * it. onCreate binds the views in init, then getDataFromIntent reads the serialized coupon and an
 * optional "type" extra, and setDefaultData fills the screen from the coupon status.
 * setDefaultData calls setUiActive, which switches the buttons, background, barcode and code text
 * between an active and a greyed-out look. A redeem tap asks for confirmation, then
 * applyCashCoupon posts the status change through Retrofit. A delete tap opens
 * DeleteCashCouponActivity for a result. Either path can close this screen with RESULT_OK.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Model.CashCouponCustomerModel;
import com.velrirel.response.Common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashCouponDetailActivity extends BaseActivity implements View.OnClickListener {
    String TAG = "CashCouponDetail";

    LinearLayout llButtons, llScanRedeem;
    TextView btnRedeem, btnDeleteCoupon, tvReasonLabel, tvTncValue, tvCouponCode, tvAmountValue,
            tvExpiryValue, tvExpiryLabel, tvReason, tncLabel, tvOfferName;
    ImageView ivBarcode;
    Toolbar toolbar;
    Button btnRedeem1;
    View viewLine;
    RelativeLayout relData;
    Context context;
    Activity activity;
    /**
     * "redeem" shows the scan-and-redeem row; any other value, including this empty default, shows
     * the two-button row.
     */
    String type = "";
    /**
     * Starts as an empty instance so the reference is non-null even when the Intent carries no
     * coupon; in that case setDefaultData never runs and the views keep their layout defaults.
     */
    CashCouponCustomerModel cashCouponCustomerModel = new CashCouponCustomerModel();
    String cashCouponID = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon_detail);
        // Must follow setContentView, because every findViewById in init needs the inflated
        // layout.
        init();
    }

    private void init() {
        context = this;
        activity = this;
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tvTitle.setText(R.string.cash_coupon_detail);
        // The title is shown by the toolbar's own TextView set above, so the action bar's built-in
        // title is turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewLine = findViewById(R.id.view);
        relData = findViewById(R.id.rel_data);

        llButtons = findViewById(R.id.ll_buttons);
        llScanRedeem = findViewById(R.id.ll_scan_redeem);
        tvOfferName = findViewById(R.id.tv_offer_name);
        tvExpiryLabel = findViewById(R.id.tv_expire_label);
        tvExpiryValue = findViewById(R.id.tv_expiry_value);
        tvAmountValue = findViewById(R.id.tv_amount_value);
        tvCouponCode = findViewById(R.id.tv_coupon_code);
        tncLabel = findViewById(R.id.tv_tnc);
        tvTncValue = findViewById(R.id.tv_tnc_value);
        ivBarcode = findViewById(R.id.barcodeIv);
        tvReason = findViewById(R.id.tv_reason_value);
        tvReasonLabel = findViewById(R.id.tv_reason);
        btnRedeem = findViewById(R.id.btn_redeem);
        btnDeleteCoupon = findViewById(R.id.btn_delete_cash_coupon);
        btnRedeem1 = findViewById(R.id.btn_redeem1);

        // Passing the current typeface keeps its font family and only adds bold.
        tvOfferName.setTypeface(tvOfferName.getTypeface(), Typeface.BOLD);
        tvExpiryValue.setTypeface(tvExpiryValue.getTypeface(), Typeface.BOLD);
        tvAmountValue.setTypeface(tvAmountValue.getTypeface(), Typeface.BOLD);
        tvTncValue.setTypeface(tvTncValue.getTypeface(), Typeface.BOLD);
        tvCouponCode.setTypeface(tvCouponCode.getTypeface(), Typeface.BOLD);

        btnRedeem1.setOnClickListener(this);
        btnRedeem.setOnClickListener(this);
        btnDeleteCoupon.setOnClickListener(this);

        // Runs last so that every view is bound before setDefaultData writes to it.
        getDataFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in init acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        // Both the key and a non-null value are required; otherwise the screen is left unfilled
        // and type stays "".
        if (intent.hasExtra("cashCouponCustomerModel") && intent.getSerializableExtra("cashCouponCustomerModel") != null) {
            cashCouponCustomerModel = (CashCouponCustomerModel) intent
                    .getSerializableExtra("cashCouponCustomerModel");
            Log.e("cashcoupon",new Gson().toJson(cashCouponCustomerModel));
            // type is optional; when it is absent, the two-button row is used.
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
                setDefaultData();

        }
    }

    private void setDefaultData() {
        if (type.equals("redeem")) {
            llButtons.setVisibility(View.GONE);
            llScanRedeem.setVisibility(View.VISIBLE);
        } else {
            llButtons.setVisibility(View.VISIBLE);
            llScanRedeem.setVisibility(View.GONE);
        }
        tvOfferName.setText(": " + cashCouponCustomerModel.getCouponName());
        // The same label/value pair is reused below for redeem and deletion dates, so when the
        // expiry date is empty those dates are hidden too.
        if (TextUtils.isEmpty(cashCouponCustomerModel.getExpiryDate())) {
            tvExpiryLabel.setVisibility(View.GONE);
            tvExpiryValue.setVisibility(View.GONE);
        } else {
            tvExpiryLabel.setVisibility(View.VISIBLE);
            tvExpiryValue.setVisibility(View.VISIBLE);
        }

        // Status 0 keeps the default label and shows the expiry date; every other status turns the
        // label red and hides the reason row, and 1, 2 and 3 each pick their own label and date.
        if (cashCouponCustomerModel.getCouponStatus() == 0) {
            if (cashCouponCustomerModel.getExpiryDate() != null && !TextUtils
                    .isEmpty(cashCouponCustomerModel.getExpiryDate())) {
                // Dates arrive as UTC "yyyy-MM-dd HH:mm:ss" and only the day part is shown in the
                // device zone, e.g. a time of 23:30:00 UTC on a device at UTC+2 shows the
                // following day.
                SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
                tvExpiryValue.setText(": " + sdfr.format(localFormatDate(cashCouponCustomerModel
                        .getExpiryDate())));
            }
        } else {
            tvReasonLabel.setVisibility(View.GONE);
            tvReason.setVisibility(View.GONE);
            // A non-zero status other than 1, 2 or 3 gets the red colour but keeps the label text
            // and value from the layout.
            tvExpiryLabel.setTextColor(getResources().getColor(R.color.red));
            if (cashCouponCustomerModel.getCouponStatus() == 1) {
                tvExpiryLabel.setText(R.string.redeemed_on);
                if (!TextUtils.isEmpty(cashCouponCustomerModel.getRedeemDate()) && !cashCouponCustomerModel
                        .getRedeemDate()
                        .equals("")) {
                    SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
                    tvExpiryValue.setText(": " + sdfr.format(localFormatDate(cashCouponCustomerModel.getRedeemDate())));
                }
            } else if (cashCouponCustomerModel.getCouponStatus() == 2) {
                tvExpiryLabel.setText(R.string.expired_on);
                if (!TextUtils.isEmpty(cashCouponCustomerModel.getExpiryDate()) && !cashCouponCustomerModel
                        .getExpiryDate()
                        .equals("")) {
                    SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
                    tvExpiryValue.setText(": " + sdfr.format(localFormatDate(cashCouponCustomerModel.getExpiryDate())));
                }
            } else if (cashCouponCustomerModel.getCouponStatus() == 3) {
                tvExpiryLabel.setText(R.string.deletion_on);
                if (!TextUtils.isEmpty(cashCouponCustomerModel.getCancelDate()) && !cashCouponCustomerModel
                        .getCancelDate()
                        .equals("")) {
                    SimpleDateFormat sdfr = new SimpleDateFormat("yyyy-MM-dd");
                    tvExpiryValue.setText(": " + sdfr.format(localFormatDate(cashCouponCustomerModel.getCancelDate())));
                }
                // Only a deleted coupon (status 3) re-shows the reason row that was hidden above.
                tvReasonLabel.setVisibility(View.VISIBLE);
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText( cashCouponCustomerModel.getCancellationReason());
                Log.e("cashcoupon","cancel reason"+ cashCouponCustomerModel.getCancellationReason());
            }
        }
        // Renders the amount as ": ", then the ISO currency code, a space and the amount.
        tvAmountValue.setText(": " + cashCouponCustomerModel.getCurrencyISOCode() + " " + cashCouponCustomerModel
                .getAmount());
        // The terms row appears only when the terms text is non-empty.
        if (cashCouponCustomerModel.getTnC().equals("") && TextUtils.isEmpty(cashCouponCustomerModel.getTnC())) {
            tncLabel.setVisibility(View.GONE);
            tvTncValue.setVisibility(View.GONE);
        } else {
            tncLabel.setVisibility(View.VISIBLE);
            tvTncValue.setVisibility(View.VISIBLE);

            tvTncValue.setText(cashCouponCustomerModel.getTnC());
        }
        // Only status 0 gets enabled buttons and a generated code image; every other status greys
        // the screen out and hides the code.
        if (cashCouponCustomerModel.getCouponStatus() == 0) {
            setUiActive(true);
            // Generate the coupon code image
            Bitmap myBitmap = Config.createCode(cashCouponCustomerModel.getCouponCode(), 1,
                    (int) Config.convertDpToPixel(275, this), (int) Config.convertDpToPixel
                            (275, this));
            // The image is built from the coupon code with both sides derived from 275 by
            // Config.convertDpToPixel.
            ivBarcode.setImageBitmap(myBitmap);
            tvCouponCode.setText(cashCouponCustomerModel.getCouponCode());
        } else {
            setUiActive(false);
        }
    }

    @Override
    protected void internetAvailable() {

    }


    /**
     * A single switch covers the enabled state and styling of all three buttons, the card
     * background, the divider, the barcode and the code text. The false branch greys them out and
     * hides the code, so nothing scannable remains for a used coupon.
     */
    private void setUiActive(boolean value) {
        btnRedeem.setEnabled(value);
        btnDeleteCoupon.setEnabled(value);
        btnRedeem1.setEnabled(value);
        if (value) {
            relData.setBackground(getResources().getDrawable(R.drawable.bg_white_layout));
            btnRedeem.setBackground(getResources().getDrawable(R.drawable.bg_button_gradient));
            btnDeleteCoupon.setBackground(getResources().getDrawable(R.drawable.bg_button_gradient));
            btnRedeem1.setBackground(getResources().getDrawable(R.drawable.bg_button_gradient));
            btnRedeem.setTextColor(getResources().getColor(R.color.white));
            btnDeleteCoupon.setTextColor(getResources().getColor(R.color.white));
            btnRedeem1.setTextColor(getResources().getColor(R.color.white));

            viewLine.setVisibility(View.VISIBLE);
            ivBarcode.setVisibility(View.VISIBLE);
            tvCouponCode.setVisibility(View.VISIBLE);
        } else {
            relData.setBackground(getResources().getDrawable(R.drawable.bg_gray_layout));
            btnRedeem.setBackground(getResources().getDrawable(R.drawable.bg_gray_layout));
            btnDeleteCoupon.setBackground(getResources().getDrawable(R.drawable.bg_gray_layout));
            btnRedeem1.setBackground(getResources().getDrawable(R.drawable.bg_gray_layout));
            btnRedeem.setTextColor(getResources().getColor(R.color.lighterGrey));
            btnDeleteCoupon.setTextColor(getResources().getColor(R.color.lighterGrey));
            btnRedeem1.setTextColor(getResources().getColor(R.color.lighterGrey));


            viewLine.setVisibility(View.GONE);
            ivBarcode.setVisibility(View.GONE);
            tvCouponCode.setVisibility(View.GONE);
        }
    }

    private void applyCashCoupon() {
        // Without a connection no request is sent and the internet alert is shown instead.
        if (Config.isConnectedToInternet(context)) {
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(context.getString(R.string.txt_loading));
            // A non-cancelable dialog blocks further taps until onResponse or onFailure dismisses
            // it.
            pd.setCancelable(false);
            pd.show();

            // The flag is true when the coupon has no CashCouponID, meaning null or an empty
            // string form. It is sent as 1 in that case and as 0 otherwise.
            boolean isCashCouponID =
                    cashCouponCustomerModel.getCashCouponID() == null || TextUtils.isEmpty(cashCouponCustomerModel
                            .getCashCouponID()
                            .toString());

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Token, organisation and user IDs are read from shared preferences on every call, so
            // a fresh login takes effect on the next request.
            Call<Common> call = apiService.updateCashCouponStatus(Config.getSharedPreferences
                            (context, "accessToken"),
                    Config.getSharedPreferences(context, "OrganisationID"),
                    Config.getSharedPreferences(context, "UserId"),
                    cashCouponCustomerModel.getCashCouponID(),
                    cashCouponCustomerModel.getCardID(), isCashCouponID ? 1 : 0);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dialog is dismissed before any branch, so every response path releases
                    // the screen.
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "getAllCashCouponList: " + new Gson().toJson(response.body()));
                    // Retrofit returns a null body for non-2xx responses, and those land in the
                    // generic failure dialog.
                    if (common == null) {
                        Config.showDialog(getString(R.string.title_failed),
                                context, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // On code 100 the screen closes with RESULT_OK after the user acknowledges the
                    // dialog, but only if the response lists at least one coupon. Otherwise it
                    // stays open.
                    if (common.getCode() == 100) {
                        Config.showValidationDialog(common.getMessage(), getString(R.string.success), context,
                                () -> {
                                    if (common.getCashCouponCustomers() != null && common
                                            .getCashCouponCustomers().size() > 0) {
                                        Intent in = new Intent();
                                        setResult(RESULT_OK, in);
                                        finish();
                                    }
                                });
                    } else if (common.getCode() == 801) {
                        // Code 801 logs out with the server's message, and 105 logs out with the
                        // session-expired text. Any code other than 100, 801, 105 and 109 shows
                        // nothing after the dialog closes.
                        Config.LogOut(activity, common.getMessage());
                    } else if (common.getCode() == 105) {
                        Config.LogOut(activity, context.getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 109) {
                        // Code 109 opens the maintenance screen with the server message and closes
                        // this one.
                        Intent intent = new Intent(context, MaintananceActivity.class);
                        intent.putExtra("message", common.getMessage());
                        intent.putExtra("from", "maintainance");
                        (context).startActivity(intent);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion errors show the same generic dialog as a null body.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed),
                            context, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Reads the input as UTC "yyyy-MM-dd HH:mm:ss", formats that instant in the device zone with a
     * 12-hour clock and AM/PM marker, and parses it back. Returns null when the input does not
     * match the pattern.
     */
    private Date localFormatDate(String inputDate) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter1.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date value = null;
        try {
            value = formatter1.parse(inputDate);
        } catch (ParseException e) {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            String stacktrace = result.toString();
            return null;
        }

        // "hh" needs the "a" marker for the round trip to be unambiguous; without it 01:30 PM
        // would parse back as 01:30 AM.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        dateFormatter.setTimeZone(TimeZone.getDefault());

        String dateValue = dateFormatter.format(value);

        try {
            return dateFormatter.parse(dateValue);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the deletion screen reports success, the same RESULT_OK is passed on to this
        // screen's caller.
        if (requestCode == CommonConstant.REQUEST_CANCEL_COUPON && resultCode == RESULT_OK) {
            Intent in = new Intent();
            setResult(RESULT_OK, in);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_redeem:
            case R.id.btn_redeem1:
                // Both redeem buttons share one confirmation, and applyCashCoupon runs only when
                // the user confirms.
                Config.showConfirmationDialog(context.getString(R.string.msg_are_you_sure_you_want_to_apply_cash_coupon),
                        context.getString(R.string.txt_confirmation), context, () -> {
                            applyCashCoupon();
                        });
                break;
            case R.id.btn_delete_cash_coupon:
                intent = new Intent(context, DeleteCashCouponActivity.class);
                // The coupon goes under the same extra key that this screen reads, so the deletion
                // screen receives the same model.
                intent.putExtra("cashCouponCustomerModel", cashCouponCustomerModel);
                startActivityForResult(intent, CommonConstant.REQUEST_CANCEL_COUPON);
                break;
        }
    }
}
