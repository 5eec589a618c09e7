/*
 * Reads cash-coupon barcodes through an embedded reader fragment and looks up each scanned value
 * on the server with the stored access token, organisation id and user id. If the reply has code
 * 100 and at least one record, the first record opens the coupon detail screen in "redeem" mode
 * and this screen closes. The other handled codes log the user out, open the maintenance screen,
 * or show the server's message. Scanning pauses in onPause and on back press and resumes in
 * onResume.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.ImageView;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.notbytes.barcode_reader.BarcodeReaderFragment;
import com.velrirel.Model.CashCouponCustomerModel;
import com.velrirel.response.Common;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanCashCouponActivity extends BaseActivity implements BarcodeReaderFragment.BarcodeReaderListener {
    String TAG = "ScanCashCouponActivity";
    Context context;
    Activity activity;
    ImageView ivClose;
    /**
     * Assigned in init(), which onCreate() calls before any onResume(), so the lifecycle callbacks
     * below can use it.
     */
    private BarcodeReaderFragment mBarcodeReader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_cash_coupon);
        // Runs after setContentView because the fragment and view lookups in init() need the
        // inflated layout.
        init();
    }

    private void init() {
        context = this;
        activity = this;
        mBarcodeReader = (BarcodeReaderFragment) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void onScanned(Barcode code) {
        // Each scan the fragment reports starts a new server lookup with its displayValue.
        mBarcodeReader.playBeep();
        Log.e(TAG, "code: " + code.displayValue);
        getCashCouponDetail(code.displayValue);
    }

    @Override
    public void onScannedMultiple(List<Barcode> list) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String errorMessage) {

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    private void getCashCouponDetail(String cashCouponCode) {
        if (Config.isConnectedToInternet(context)) {
            // Not cancellable, so the screen is blocked until onResponse or onFailure dismisses
            // it.
            ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            Log.e(TAG, "OrganisationID: " + Config.getSharedPreferences(context, "OrganisationID"));
            Log.e(TAG, "LoggedInUserID: " + Config.getSharedPreferences(context, "UserId"));
            Log.e(TAG, "CashCouponCode: " + cashCouponCode);

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The call takes the stored access token, organisation id and user id, then the
            // scanned code.
            Call<Common> call = apiService.getCashCouponDetail(
                    Config.getSharedPreferences(context, "accessToken"),
                    Config.getSharedPreferences(context, "OrganisationID"),
                    Config.getSharedPreferences(context, "UserId"),
                    cashCouponCode
            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    // Retrofit gives a null body for unsuccessful HTTP statuses, so such replies
                    // only dismiss the dialog and leave the scanner open.
                    if (response.body() != null) {
                        Common common = response.body();
                        Log.e(TAG, "getCashCouponDetail: " + new Gson().toJson(response.body()));
                        if (common.getCode() == 100) {
                            // Only the first record is used when the server returns more than one.
                            if (common.getCashCouponDetail().size() > 0) {
                                CashCouponCustomerModel cashCouponCustomerModel = common.getCashCouponDetail().get(0);
                                Intent intent = new Intent(context, CashCouponDetailActivity.class);
                                intent.putExtra("type", "redeem");
                                intent.putExtra("cashCouponCustomerModel", cashCouponCustomerModel);
                                startActivity(intent);
                                finish();
                            } else {
                                // If the list is empty, the server's message is shown and the
                                // empty callback leaves the user on the scanner.
                                Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.information), ScanCashCouponActivity.this, () -> {

                                });
                            }
                        } else if (common.getCode() == 801) {
                            // Code 801 logs out with the server's own message, while 105 uses the
                            // local session-expired text.
                            Config.LogOut(activity, common.getMessage());
                        } else if (common.getCode() == 105) {
                            Config.LogOut(activity, getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 109) {
                            // Code 109 opens the maintenance screen and finishes this one so Back
                            // does not return here. Any other code only dismisses the dialog.
                            Intent intent = new Intent(context, MaintananceActivity.class);
                            intent.putExtra("message", common.getMessage());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Reached on network errors or when the reply cannot be converted to Common.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // When offline, no request is sent and BaseActivity's connectivity alert is shown
            // instead.
            showAlertForInternet();
        }
    }

    /*
     * BaseActivity callback for when the internet connection is available */
    @Override
    protected void internetAvailable() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity comes to the foreground, undoing the pause from onPause().
        mBarcodeReader.resumeScanning();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the camera reader as the activity leaves, along with the pause in onPause().
        mBarcodeReader.pauseScanning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBarcodeReader.pauseScanning();
    }

}
