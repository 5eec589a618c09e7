/*
 * Signs a merchant user in. It pre-fills the last stored email, then validates the form in a fixed
 * order and checks the connection before calling the login API. On response code 100, saveSession
 * writes the session to shared preferences, then openNext decides where to go. With more than one
 * branch it opens branch selection. Otherwise it stores the single branch (or the response's own
 * branch fields), marks the user logged in and replaces the task with MainActivityNew. Other codes
 * log out, open maintenance, or show a failure dialog.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Model.BranchModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Signs a merchant user in, stores the session preferences and opens the main screen (or branch selection). */
public class LoginActivity extends BaseActivity {

    /**
     * Kept as fields because validate reads them, and saveSession reads the email again as a
     * fallback.
     */
    private EditText emailEt, passwordEt;
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_login);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        Button loginBtn = findViewById(R.id.loginBtn);
        TextView forgotPasswordTv = findViewById(R.id.forgotPasswordTv);
        TextView registerTv = findViewById(R.id.registerTv);

        // Prefers "Email", which saveSession writes, and falls back to "EmailId" when it is empty.
        String email = Config.getSharedPreferences(this, "Email");
        if (TextUtils.isEmpty(email))
            email = Config.getSharedPreferences(this, "EmailId");
        if (!TextUtils.isEmpty(email))
            emailEt.setText(email);

        loginBtn.setOnClickListener(v -> validate());
        forgotPasswordTv.setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        registerTv.setOnClickListener(v -> startActivity(new Intent(this, EmailActivity.class)));
    }

    private void validate() {
        // The email is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String email = emailEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Checks run in order and stop at the first failure: empty email, bad format, empty
        // password, then no connection.
        if (TextUtils.isEmpty(email)) {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_email));
        } else if (!Config.emailValidator(email)) {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_valid_email));
        } else if (TextUtils.isEmpty(password)) {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_password));
        } else if (Config.isConnectedToInternet(this)) {
            login(email, password);
        } else {
            showAlertForInternet();
        }
    }

    private void login(String email, String password) {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
        // Sends the credentials with the device token and device id stored in preferences.
        api.login("YOUR_DEFAULT_ACCESS_TOKEN", email, password, "0",
                Config.getSharedPreferences(this, "DeviceToken"), Config.getSharedPreferences(this, "deviceID")).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                // Logs only the response code, so the access token and other session fields in the
                // body stay out of the log.
                Log.e(TAG, "login: " + (common == null ? "null" : "code " + common.getCode()));
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), LoginActivity.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // The session is written before openNext, so it is stored before any next
                    // screen starts.
                    saveSession(common);
                    openNext(common);
                } else if (common.getCode() == 105) {
                    Config.LogOut(LoginActivity.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 801) {
                    Config.LogOut(LoginActivity.this, common.getMessage());
                } else if (common.getCode() == 201) {
                    // Code 201 closes the login screen and opens MaintananceActivity with the
                    // maintenance message.
                    finish();
                    Intent intent = new Intent(LoginActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), LoginActivity.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), LoginActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Fills gaps in the response with defaults. IsAdmin is "1" only for exactly 1, otherwise "0".
     * Email falls back to the typed address. The organisation name prefers the brand name.
     * IsMultiBranch and IsMultiTenant default to "0". It also clears notificationOpenDate and sets
     * boolIsOpenedFromDashboard to true.
     */
    private void saveSession(Common common) {
        Config.saveSharedPreferences(this, "accessToken", common.getAccess_token());
        Config.saveSharedPreferences(this, "UserId", String.valueOf(common.getUserID()));
        Config.saveSharedPreferences(this, "OrganisationID", String.valueOf(common.getOrganisationID()));
        Config.saveSharedPreferences(this, "IsAdmin", common.getIsAdmin() != null && common.getIsAdmin() == 1 ? "1" : "0");
        Config.saveSharedPreferences(this, "LoyaltySystemType", String.valueOf(common.getLoyaltySystemType()));
        Config.saveSharedPreferences(this, "Email", common.getEmail() != null ? common.getEmail() : emailEt.getText().toString().trim());
        Config.saveSharedPreferences(this, "organisationName", common.getBrandName() != null ? common.getBrandName() : common.getOrganisationName());
        Config.saveSharedPreferences(this, "OrganisationCode", common.getOrganisationNumber());
        Config.saveSharedPreferences(this, "businessType", common.getBusinessType());
        Config.saveSharedPreferences(this, "CountryID", String.valueOf(common.getCountryID()));
        Config.saveSharedPreferences(this, "IsMultiBranch", common.getIsMultiBranch() != null ? common.getIsMultiBranch() : "0");
        Config.saveSharedPreferences(this, "IsMultiTenant", common.getIsMultiTenant() != null ? common.getIsMultiTenant() : "0");
        Config.saveSharedPreferences(this, "OrganisationPackagename", common.getOrganizationPackageName());
        Config.saveSharedPreferences(this, "IsFreeTrail", String.valueOf(common.getIsFreeTrial()));
        Config.saveSharedPreferences(this, "RegistrationStatusCode", String.valueOf(common.getRegistrationStatusCode()));
        Config.saveSharedPreferences(this, "notificationOpenDate", "");
        Config.saveBooleanSharedPreferences(this, "boolIsOpenedFromDashboard", true);
    }

    private void openNext(Common common) {
        ArrayList<BranchModel> branches = common.getBranches();
        Intent intent;
        // More than one branch hands the list to BranchSelectionActivity and returns early.
        // IsLogedIn is not set here, and this screen is not finished, so it stays on the back
        // stack.
        if (branches != null && branches.size() > 1) {
            intent = new Intent(this, BranchSelectionActivity.class);
            intent.putExtra("branch", branches);
            startActivity(intent);
            return;
        }
        // Exactly one branch stores that branch. No list, or an empty one, falls back to the
        // branch fields on the response itself.
        if (branches != null && branches.size() == 1) {
            Config.saveSharedPreferences(this, "branchId", String.valueOf(branches.get(0).getBranchID()));
            Config.saveSharedPreferences(this, "branchName", branches.get(0).getBranchName());
        } else {
            Config.saveSharedPreferences(this, "branchId", String.valueOf(common.getBranchID()));
            Config.saveSharedPreferences(this, "branchName", common.getBranchName());
        }
        Config.saveSharedPreferences(this, "IsLogedIn", "Yes");
        intent = new Intent(this, MainActivityNew.class);
        // Clearing the task removes the login screen, so Back from the main screen does not return
        // here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the system Back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
