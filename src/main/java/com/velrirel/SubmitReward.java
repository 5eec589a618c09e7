/*
 * Scans a customer card's barcode with the embedded reader fragment, looks the card up on the
 * server, then opens the next screen chosen by the "from" extra. init wires the views, reads
 * strFrom and asks for the camera permission. onScanned stores the code and calls
 * getDataFromScannedCard, which sends a Retrofit request; its callback saves Balance and CardID
 * and opens SendReward, SendRedeem or AddCashCouponActivity. The search button skips scanning and
 * opens SearchCustomerActivity with a "type" extra derived from the same strFrom, so that one
 * field decides both routes.
 */
package com.velrirel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.notbytes.barcode_reader.BarcodeReaderFragment;
import com.velrirel.response.Common;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

public class SubmitReward extends BaseActivity implements BarcodeReaderFragment.BarcodeReaderListener {

    String TAG = "SubmitReward";
    private BarcodeReaderFragment mBarcodeReader;
    /**
     * Holds the displayValue of the latest scan and starts empty; the response callback reads this
     * field, not a copy, when it passes CardNumber on.
     */
    String scannedText = "";
    private String strFrom, strMobileNumber;
    ImageView ivClose;
    Context context;
    Activity activity;
    /**
     * Made non-cancelable in init so the user cannot dismiss it while a request is in flight; each
     * callback dismisses it.
     */
    private ProgressDialog pd;
    private Button btnSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitreward);
        init();
    }

    private void init() {
        context = this;
        activity = this;
        // Looked up in the layout set by onCreate, so init must run after setContentView or this
        // is null and later scanner calls fail.
        mBarcodeReader  = (BarcodeReaderFragment) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
        ivClose=findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> onBackPressed());
        btnSearch = findViewById(R.id.btn_search);
        pd = new ProgressDialog(context);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);

        // Read once. Both the search button and the success callback compare it against the same
        // three strings, and a value matching none of them gets no branch in either.
        strFrom = getIntent().getStringExtra("from");
        btnSearch.setOnClickListener(v -> {
            Intent intent = new Intent(context, SearchCustomerActivity.class);
            // For example, "RedeemBtn" becomes type "redeem" and "RewardStampBtn" becomes
            // "reward", while "CashCoupon" is passed through unchanged; an unmatched value starts
            // the search screen with no type extra.
            switch (strFrom) {
                case "RewardStampBtn":
                    intent.putExtra("type","reward");
                    break;
                case "RedeemBtn":
                    intent.putExtra("type","redeem");
                    break;
                case "CashCoupon":
                    intent.putExtra("type","CashCoupon");
                    break;
            }
            startActivity(intent);
            // Finishing removes the scanner from the back stack, so Back from the search screen
            // does not return here.
            finish();
        });
        requestPermission();
    }

    @Override
    public void onScanned(Barcode barcode) {
        // The beep plays before the lookup starts, so it sounds even when the device is offline or
        // the request fails.
        mBarcodeReader.playBeep();
        Log.e(TAG, "code: " + barcode.displayValue);
        scannedText = barcode.displayValue;
        getDataFromScannedCard();
    }

    private void getDataFromScannedCard(){
        Log.e(TAG, scannedText+" "+strMobileNumber + " " + Config.getUserEmailAddress(context));
        // When offline, no dialog is shown and no request is made; showAlertForInternet is the
        // only effect.
        if (Config.isConnectedToInternet(context)) {
            pd.show();
            // Apart from the scanned text and the email from Config, every argument is read from
            // stored preferences; the fifth argument is sent as an empty string.
            retrofit2.Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).scanrewardcard(Config.getSharedPreferences(context,"accessToken"),
                    Config.getSharedPreferences(context,"OrganisationID"),Config.getSharedPreferences(context,"UserId"),
                    scannedText,"",Config.getSharedPreferences(context,"branchId"),Config.getUserEmailAddress(context));
            Log.e("parameter:",",OrganisationId: "+ Config.getSharedPreferences(context,"OrganisationID"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(retrofit2.Call<Common> call, Response<Common> response) {
                    // Dismisses only while the activity is alive and the dialog is up, which
                    // avoids touching a dialog whose window has gone after finish.
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Retrofit leaves body() null for non-2xx responses, which lands in the
                    // generic failure dialog further down.
                    Common resp = response.body();
                    Log.e(TAG, "scanrewardcard: " + new Gson().toJson(resp));
                    if (resp != null) {
                        // Code 100 stores Balance and CardID as strings before routing, so the
                        // next screen can read them from preferences.
                        if (resp.getCode() == 100) {
                            Config.saveSharedPreferences(context, "Balance", String.valueOf(resp.getBalance()));
                            Config.saveSharedPreferences(context, "CardID", String.valueOf(resp.getCardID()));
                            // For example, "RedeemBtn" opens SendRedeem with CardNumber, Balance,
                            // cardDetail, the message-credit flag and extra_is_from_search true.
                            // "CashCoupon" passes only the card ID, as a string.
                            switch (strFrom) {
                                case "RewardStampBtn":
                                    Intent intent = new Intent(context, SendReward.class);
                                    intent.putExtra("CardNumber",scannedText);
                                    intent.putExtra("cardDetail",resp.getCardDetail());
                                    intent.putExtra("IsMessageCreditAvailable",resp.getCardDetail().getIsMessageCreditAvailable());
                                    intent.putExtra("extra_is_from_search", true);
                                    startActivity(intent);
                                    finish();
                                    break;
                                case "RedeemBtn":
                                    Intent sendRedeemIntent = new Intent(context, SendRedeem.class);
                                    sendRedeemIntent.putExtra("CardNumber",scannedText);
                                    sendRedeemIntent.putExtra("Balance",resp.getBalance());
                                    sendRedeemIntent.putExtra("cardDetail",resp.getCardDetail());
                                    sendRedeemIntent.putExtra("IsMessageCreditAvailable",resp.getCardDetail().getIsMessageCreditAvailable());
                                    sendRedeemIntent.putExtra("extra_is_from_search", true);
                                    startActivity(sendRedeemIntent);
                                    finish();
                                    break;
                                case "CashCoupon":
                                    Intent intent1 = new Intent(context, AddCashCouponActivity.class);
                                    intent1.putExtra("extra_customer_card_id", String.valueOf(resp.getCardID()));
                                    startActivity(intent1);
                                    finish();
                                    break;
                            }
                        } else if (resp.getCode() == 801){
                            // Code 801 logs out with the server's message, while 105 uses the
                            // local session-expired string instead.
                            Config.LogOut(activity,resp.getMessage());
                        } else if (resp.getCode() == 105){
                            Config.LogOut(activity,getString(R.string.session_expired_please_login_again));
                        } else if (resp.getCode() == 201){
                            // Code 201 hands the server message to MaintananceActivity with from
                            // set to "maintainance" and closes this screen.
                            Intent intent = new Intent(context, MaintananceActivity.class);
                            intent.putExtra("message",resp.getMessage());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            finish();
                        } else {
                            // Any other code shows the server's message in a failure dialog and
                            // leaves the scanner open.
                            Config.showDialog(getString(R.string.title_failed), context, resp.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                    }
                }
                @Override
                public void onFailure(retrofit2.Call<Common> call, Throwable t) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Network errors end with the same dialog and the same dismiss guard as a null
                    // body.
                    Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                }
            });
        }else{
            showAlertForInternet();
        }
    }


    public void requestPermission() {
//        this is used to request the Camera permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    /* method that return the user's response to granting a permission */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
//        ask again when no result came back, tell the user when denied, otherwise resume scanning
        if (requestCode == 0 && grantResults.length < 1) {
            requestPermission();
        } else if (requestCode == 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Config.showDialog(getString(R.string.title_failed), context, "Camera permission is required to scan cards.");
        } else {
            // This branch runs on a grant and also for any request code other than 0.
            mBarcodeReader.resumeScanning();
        }
    }

    /**
     * Left empty, so nothing is retried when connectivity returns; the user has to scan again.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Only onScanned acts; this and the other listener callbacks below do nothing.
     */
    @Override
    public void onScannedMultiple(List<Barcode> list) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String s) {

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with pauseScanning in onPause, so scanning follows the foreground lifecycle.
        mBarcodeReader.resumeScanning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBarcodeReader.pauseScanning();
    }
}
