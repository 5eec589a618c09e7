/*
 * Shown while a user's organisation registration waits for the server to accept it. Each time the
 * screen resumes, and on every Continue tap, getRegisterStatus sends the access token,
 * organisation and user IDs, a device ID and the app version name. Code 100 clears the task and
 * opens LoginActivity; 105 logs out; 201 opens the maintenance screen. A null body or a network
 * failure shows a generic dialog and leaves the user here to try again.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApprovalOrganisation extends BaseActivity {
    private Button continueBtn;
    Toolbar toolbar;
    private ProgressDialog pd;
    private String accessToken;
    private String OrganisationID;
    private String LoggedInUserID;
    /**
     * Fixed value sent as the device ID on every status request.
     */
    private String deviceId = "123456";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_approval);

        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Join Organisation");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // No up arrow, so the toolbar offers no way back from this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // Must come before the listener is set, because continueBtn is null until Init looks it
        // up.
        Init();

        continueBtn.setOnClickListener(v -> {
            getRegisterStatus();
        });
    }

    /**
     * Left empty, so regaining connectivity does not trigger a status check; only onResume and the
     * button do.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the status is checked as soon as the screen first
        // appears.
        getRegisterStatus();
    }

    private void getRegisterStatus() {

        // One dialog is created lazily and reused by every later check.
        if (pd == null)
            pd = new ProgressDialog(ApprovalOrganisation.this);

        pd.setMessage(getResources().getString(R.string.txt_loading));
        pd.setCancelable(false);
        // Shown before the connectivity check, so the offline branch has to dismiss it.
        pd.show();

        if (Config.isConnectedToInternet(ApprovalOrganisation.this)) {

            accessToken = Config.getSharedPreferences(ApprovalOrganisation.this, "accessToken");
            // A null or empty stored token is replaced by a fixed string, so the request always
            // carries a token value.
            if ((accessToken == null) || TextUtils.isEmpty(accessToken))
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";


            OrganisationID = Config.getSharedPreferences(ApprovalOrganisation.this, "OrganisationID");
            // Null IDs are sent as empty strings rather than null.
            if (OrganisationID == null) {
                OrganisationID = "";
            }
            LoggedInUserID = Config.getSharedPreferences(ApprovalOrganisation.this, "UserId");
            if (LoggedInUserID == null) {
                LoggedInUserID = "";
            }

            Log.e("In ApprovalOrganisation", "Device Id : " + deviceId);
            Log.e("In ApprovalOrganisation", "Organisation Id : " + Config.getSharedPreferences(this, "OrganisationID"));

            PackageInfo pInfo = null;
            try {
                pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // versionCode is only logged; the request sends versionName.
            int versionNumber = pInfo.versionCode;
            String vetsionName = pInfo.versionName;
            Log.e(TAG, "vetsionName: " + vetsionName + " versionNumber: " + versionNumber);

            RetroApiInterface serviceApi = RetroApiClient.getClient().create(RetroApiInterface.class);
            serviceApi.getRegisterStatus(accessToken, OrganisationID, LoggedInUserID, deviceId, vetsionName).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Log.e("In ApprovalOrganisation", "Body : " + new Gson().toJson(response.body()));
                    Common common = response.body();
                    // A null body, for example from an unsuccessful HTTP response, shows the
                    // validation dialog rather than reading a code.
                    if (response.body() != null) {

                        if (common.getCode() == 100) {

                            final Intent intent = new Intent(ApprovalOrganisation.this, LoginActivity.class);
                            // Clearing the task leaves LoginActivity as the only activity, so back
                            // cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();


                        } else if (common.getCode() == 105) {
                            // Any code other than 100, 105 or 201 only closes the dialog and
                            // leaves the screen as it is.
                            Config.LogOut(ApprovalOrganisation.this, "Your session has been expired. Please Login again to continue");
                        } else if (common.getCode() == 201) {
                            // Finishing first keeps this screen out of the back stack behind the
                            // maintenance screen.
                            finish();
                            Intent in = new Intent(ApprovalOrganisation.this, MaintananceActivity.class);
                            in.putExtra("message", common.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_validation), ApprovalOrganisation.this, "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), ApprovalOrganisation.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Closes the dialog opened above before the no-internet alert appears.
            pd.dismiss();
            showAlertForInternet();
        }
    }


    private void Init() {

        continueBtn = findViewById(R.id.continueBtn);
    }
}
