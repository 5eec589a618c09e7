/*
 * Registers a new card from a 14-character profile number that is scanned as a barcode or typed
 * in. The scanner fragment and the text field both feed strCardNumber. A scan pauses the scanner
 * and sends the request at once, while the Create button first checks the number. createCard posts
 * the number with the stored session IDs and, on success, opens the card detail screen for a
 * result. That result is passed back to this activity's own caller. Scanning resumes on failure
 * paths and in onResume.
 */
package com.velrirel;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.notbytes.barcode_reader.BarcodeReaderFragment;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCard extends BaseActivity implements GenericTextWatcherListener, BarcodeReaderFragment.BarcodeReaderListener {
    String TAG = "NewCard";
    Context context;
    ImageView ivClose;
    /**
     * Reset to true on each Create tap and cleared by either validation check; createCard runs
     * only if it survives both.
     */
    Boolean isValid;
    @BindView(R.id.til_profile_number)
    TextInputLayout tilProfileNumber;
    @BindView(R.id.numberEt)
    EditText numberEt;
    @BindView(R.id.btn_create)
    Button btnCreate;
    private ProgressDialog pd;
    /**
     * Keeps the raw displayValue of the last accepted barcode.
     */
    String scannedText = "";
    private BarcodeReaderFragment mBarcodeReader;
    /**
     * Time of the last accepted scan from SystemClock.elapsedRealtime, used to drop repeated scans
     * of the same code.
     */
    private long lastClickTime = 0;
    private final String[] appPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private String strCardNumber;
    Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        context = this;
        activity = NewCard.this;

        // The scanner is the fragment declared in the layout; it reports back through the
        // BarcodeReaderListener methods this class implements.
        mBarcodeReader = (BarcodeReaderFragment) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);
        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> onBackPressed());

        numberEt.requestFocus();
        numberEt.addTextChangedListener(new GenericTextWatcher(numberEt, this));
        // The floating label starts empty and the placeholder hint sits inside the field;
        // onTextChange swaps them once text is typed.
        tilProfileNumber.setHint("");
        numberEt.setHint(R.string.txt_enter_profile_number_manually);
        requestPermission();

        btnCreate.setOnClickListener(view -> {
            isValid = true;
            strCardNumber = numberEt.getText().toString();

            // Empty input and input whose length is not exactly 14 get different validation
            // messages; for example, a 13-character entry hits the second check and sends nothing.
            if (strCardNumber.equalsIgnoreCase("")) {
                isValid = false;
                Config.showDialog(getString(R.string.title_validation), context, getString(R.string.msg_plesae_scan_or_enter_profile_number));
            } else if (strCardNumber.length() != 14) {
                isValid = false;
                Config.showDialog(getString(R.string.title_validation), context, getString(R.string.msg_plesae_scan_or_enter_valid_profile_number));
            }
            if (isValid) {
                createCard();

            }
        });

    }

    /**
     * Offline, it only resumes scanning and shows the internet alert; online, it shows a
     * non-cancelable progress dialog and sends the request.
     */
    private void createCard() {
        if (Config.isConnectedToInternet(context)) {

            pd = new ProgressDialog(context);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            // Sends the number with the stored token, organisation, branch, the user id twice, the
            // user's email and a literal "1".
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).CreateCard(Config.getSharedPreferences(context, "accessToken"),

                    strCardNumber,
                    Config.getSharedPreferences(context, "OrganisationID"),
                    Config.getSharedPreferences(context, "branchId"),
                    Config.getSharedPreferences(context, "UserId"),
                    Config.getSharedPreferences(context, "UserId"),
                    Config.getUserEmailAddress(context),
                    "1"
            );
            Log.e("parameter:", "ProfileId:" + strCardNumber + ",OrganisationId: " + Config.getSharedPreferences(context, "OrganisationID") + ",BranchId: " + Config.getSharedPreferences(context, "branchId") + ",UserId: " + Config.getSharedPreferences(context, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common responseBody = response.body();
                    Log.e("RESPONSE", "Create Card: " + new Gson().toJson(responseBody));
                    if (responseBody == null) {
                        // The scanner was paused by onScanned, so every path that stays on this
                        // screen resumes it.
                        mBarcodeReader.resumeScanning();
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    if (responseBody.getCode() == 100) {
                        // On success the card details are passed on as JSON together with the card
                        // id and number, and the detail screen is opened for a result under
                        // REQUEST_FOR_ADD_CUSTOMER.
                        Intent intent = new Intent(context, CardDetail.class);
                        intent.putExtra("cardinfo", "" + new Gson().toJson(responseBody.getCardDetails()));
                        intent.putExtra("from", "new");
                        intent.putExtra("name", "");
                        intent.putExtra("cardid", responseBody.getCardDetails().getCardID() + "");
                        intent.putExtra("cardnumber", responseBody.getCardDetails().getCardNumber() + "");
                        intent.putExtra("extra_customer_isupdate", "1");
                        startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
                    } else if (responseBody.getCode() == 801) {
                        Config.LogOut(activity, responseBody.getMessage());
                    } else if (responseBody.getCode() == 105) {
                        // An expired session (105) is handled like 801, but with the local
                        // "session expired" text instead of the server's message.
                        Config.LogOut(activity, getString(R.string.session_expired_please_login_again));
                    } else if (responseBody.getCode() == 201) {
                        // Maintenance opens its own screen with the server message and closes this
                        // one.
                        Intent intent = new Intent(context, MaintananceActivity.class);
                        intent.putExtra("message", responseBody.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                        finish();
                    } else {
                        mBarcodeReader.resumeScanning();
                        Config.showDialog(getString(R.string.title_failed), context, responseBody.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    mBarcodeReader.resumeScanning();
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            mBarcodeReader.resumeScanning();
            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_FOR_ADD_CUSTOMER result whose extra equals "1" (any case) is passed up
        // with RESULT_OK before this screen closes; any other result leaves the user here.
        if (requestCode == CommonConstant.REQUEST_FOR_ADD_CUSTOMER && data != null && data.hasExtra("extra_customer_isupdate")) {
            if (data.getStringExtra("extra_customer_isupdate").equalsIgnoreCase("1")) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("extra_customer_isupdate", "1");
                setResult(RESULT_OK, resultIntent);
                finish();

            }

        }


    }

    /**
     * Asks only for the camera permission, with request code 0, and only when it is not already
     * granted.
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty result array means the request was interrupted, so it is asked again; any
        // completed answer resumes scanning whether granted or not.
        if (requestCode == 0 && grantResults.length < 1) {
            requestPermission();
        } else {
            mBarcodeReader.resumeScanning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBarcodeReader.resumeScanning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the camera scan while the screen is not in front; onResume starts it again.
        mBarcodeReader.pauseScanning();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mBarcodeReader.pauseScanning();

    }

    @Override
    public void onTextChange(View view, String text) {
        switch (view.getId()) {
            case R.id.numberEt:
                // With text present the floating label shows "profile number" and strCardNumber
                // tracks the field; when cleared, the label empties and the placeholder hint
                // returns.
                if (text.length() > 0) {
                    tilProfileNumber.setHint(getString(R.string.txt_profile_number));
                    strCardNumber = numberEt.getText().toString();
                } else {
                    tilProfileNumber.setHint("");
                    numberEt.setHint(R.string.txt_enter_profile_number_manually);
                }
                break;
        }
    }

    @Override
    public void onScanned(Barcode barcode) {
        // Ignores scans less than 700 ms after the last accepted one. For example, with one
        // accepted at 10,000 ms, a callback at 10,500 ms is dropped and one at 10,800 ms is
        // accepted.
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        mBarcodeReader.playBeep();
        Log.e(TAG, "code: " + barcode.displayValue);
        scannedText = barcode.displayValue;
        // The scanned value is shown in the field with the cursor at its end, and sent without the
        // 14-character check the Create button applies.
        numberEt.setText(scannedText);
        numberEt.setSelection(numberEt.getText().length());
        strCardNumber = numberEt.getText().toString();
        // Scanning stops before the request so the same code is not sent again while it is in
        // flight.
        mBarcodeReader.pauseScanning();
        createCard();
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {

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
}
