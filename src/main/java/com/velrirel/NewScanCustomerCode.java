/*
 * Creates a customer card from a scanned code plus a typed customer name. init finds the camera
 * barcode fragment, asks for camera permission and sets up the name field's hint watcher.
 * onScanned stores the latest decoded value in scannedText and shows it. The create button checks
 * that a code was scanned and a name entered, then sends both with stored session values through
 * Retrofit. The response code routes to card details, logout, maintenance or an error dialog, and
 * scanning pauses in onPause and resumes in onResume and after the permission result.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class NewScanCustomerCode extends BaseActivity implements GenericTextWatcherListener, BarcodeReaderFragment.BarcodeReaderListener {

    @BindView(R.id.txt_CustomerCode)
    TextView txtCustomerCode;
    @BindView(R.id.edt_CustomerName)
    EditText edtCustomerName;
    @BindView(R.id.til_customer_name)
    TextInputLayout tilCustomerName;
    /**
     * Looked up by hand in init rather than bound by ButterKnife.
     */
    ImageView ivClose;


    /**
     * context and activity both hold this activity; init sets them and the network callbacks use
     * them.
     */
    Context context;
    Activity activity;
    private ProgressDialog pd;
    String TAG = "NewScanCustomerCode";


    /**
     * scannedText stays empty until the first scan, and an empty value is what blocks card
     * creation in onViewClicked; each new scan replaces it.
     */
    String scannedText = "", strCustomerNAme = "";
    private BarcodeReaderFragment mBarcodeReader;
    /**
     * Reset to true on every click, so a failure from an earlier click does not carry over.
     */
    Boolean isValid;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_scan_cust_code);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        context = NewScanCustomerCode.this;
        activity = NewScanCustomerCode.this;

        // The fragment comes from the layout, so it exists once setContentView has run; it reports
        // scans back through this activity's listener methods.
        mBarcodeReader = (BarcodeReaderFragment) getSupportFragmentManager().findFragmentById(R.id.barcode_fragment);

        ivClose = findViewById(R.id.iv_close);
        // The close icon behaves like the back button.
        ivClose.setOnClickListener(view -> onBackPressed());

        edtCustomerName.addTextChangedListener(new GenericTextWatcher(edtCustomerName, NewScanCustomerCode.this));

        // Same starting state as onTextChange's empty case: an empty layout hint and the prompt
        // shown inside the field.
        tilCustomerName.setHint("");
        edtCustomerName.setHint(R.string.enter_customer_name_manually);
        requestPermission();

    }

    public void requestPermission() {
        // Permission is requested only when the camera is not yet granted; request code 0 is the
        // code onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }


    @OnClick(R.id.btn_create)
    public void onViewClicked() {
        isValid = true;
        // The name is read as typed, without trimming; only a field with no characters fails the
        // check below.
        strCustomerNAme = edtCustomerName.getText().toString();
        // Checks run in order, scanned code first, then name. Only the first failure shows its
        // dialog, and the card is created only if both checks pass.
        if (scannedText.equals("")) {
            isValid = false;
            Config.showDialog(getString(R.string.title_validation), context, getString(R.string.please_scan_customer_code));
        }else if (strCustomerNAme.equalsIgnoreCase("")) {
            isValid = false;
            Config.showDialog(getString(R.string.title_validation), context, getString(R.string.msg_plesae_enter_customer_name));

        }

        if (isValid) {
            createCard();
        }


    }

    private void createCard() {
        if (Config.isConnectedToInternet(context)) {
            // The dialog is non-cancelable, so the screen stays blocked until a callback dismisses
            // it.
            pd = new ProgressDialog(context);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface service = RetroApiClient.getClient().create(RetroApiInterface.class);

            // Argument order must follow the service method: token, organisation id, user id,
            // name, branch id, scanned code, then email.
            service.createCardUsingScanNumber(Config.getSharedPreferences(context, "accessToken"),
                    Config.getSharedPreferences(context, "OrganisationID"),
                    Config.getSharedPreferences(context, "UserId"),
                    strCustomerNAme,
                    Config.getSharedPreferences(context, "branchId"),
                    scannedText,
                    Config.getUserEmailAddress(this)).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dialog is dismissed before any branching, so every outcome below leaves
                    // the screen usable.
                    pd.dismiss();
                    Common jsonResponse = response.body();
                    Log.e("RESPONSE", "Create Scan CUSTOMER CODE: " + new Gson().toJson(jsonResponse));
                    // A null body shows the generic failure message and stops here.
                    if (jsonResponse == null) {
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // Code 100 sends the returned card details as JSON, with the name, card id and
                    // card number, to CardDetail. CardDetail is started for a result so
                    // onActivityResult can close this screen afterwards.
                    if (jsonResponse.getCode() == 100) {
                        Intent userprofileintent = new Intent(context, CardDetail.class);
                        userprofileintent.putExtra("cardinfo", "" + new Gson().toJson(jsonResponse.getCardDetails()));
                        userprofileintent.putExtra("from", "new");
                        userprofileintent.putExtra("name", strCustomerNAme);
                        userprofileintent.putExtra("cardid", "" + jsonResponse.getCardDetails().getCardID());
                        userprofileintent.putExtra("cardnumber", "" + jsonResponse.getCardDetails().getCardNumber());
                        userprofileintent.putExtra("extra_customer_isupdate", "1");
                        startActivityForResult(userprofileintent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
                    }else if (jsonResponse.getCode() == 801) {
                        // Code 801 logs out with the server's message; code 105 logs out with a
                        // fixed session-expired text.
                        Config.LogOut(activity, jsonResponse.getMessage());
                    }else if (jsonResponse.getCode() == 105) {
                        Config.LogOut(activity, getString(R.string.session_expired_please_login_again));
                    }else if (jsonResponse.getCode() == 201) {
                        // Code 201 closes this screen and opens the maintenance screen with the
                        // server's message; any other code shows the server message in a dialog.
                        finish();
                        Intent intent = new Intent(context, MaintananceActivity.class);
                        intent.putExtra("message", jsonResponse.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }else {
                        Config.showDialog(getString(R.string.title_failed), context, jsonResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // A failed call closes the progress dialog and reports the error.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                }
            });

        }else {
            showAlertForInternet();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the add-customer request is handled. When CardDetail returns the flag "1", it is
        // forwarded to this screen's caller with RESULT_OK and the screen closes; otherwise the
        // screen stays open for another scan.
        if (requestCode == CommonConstant.REQUEST_FOR_ADD_CUSTOMER) {
            if (data != null && data.hasExtra("extra_customer_isupdate") && data.getStringExtra("extra_customer_isupdate").equalsIgnoreCase("1")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("extra_customer_isupdate", "1");
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        }
    }

    /**
     * Empty override: this screen takes no action on this base-activity hook.
     */
    @Override
    protected void internetAvailable() {

    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 0, an empty result array, which Android gives when the request is cancelled,
        // triggers a new request. Any other result, granted or not, resumes scanning.
        if (requestCode == 0 && grantResults.length < 1) {
            requestPermission();
        }else {
            mBarcodeReader.resumeScanning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Scanning restarts each time the screen returns to the foreground, and onPause stops it
        // while the screen is hidden.
        mBarcodeReader.resumeScanning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBarcodeReader.pauseScanning();
    }

    @Override
    public void onTextChange(View view, String text) {
        // Only one field is watched: typed text moves the label to the layout, and empty text
        // restores the inline prompt.
        switch (view.getId()) {
            case R.id.edt_CustomerName:
                if (text.length() > 0) {
                    tilCustomerName.setHint(getString(R.string.txt_customer_name));
                } else {
                    tilCustomerName.setHint("");
                    edtCustomerName.setHint(R.string.enter_customer_name_manually);
                }
                break;
        }
    }

    @Override
    public void onScanned(Barcode barcode) {
        // Each scan beeps, keeps the decoded display value and shows it, so the last scanned code
        // is the one that gets sent.
        mBarcodeReader.playBeep();
        Log.e(TAG, "code: " + barcode.displayValue);
        scannedText = barcode.displayValue;
        txtCustomerCode.setText(scannedText);
    }

    /**
     * Multiple-code results, bitmap results, scan errors and permission-denied reports are all
     * ignored; only single scans feed scannedText.
     */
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
