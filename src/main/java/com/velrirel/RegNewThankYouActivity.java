/*
 * Last registration screen. On Continue it checks connectivity, shows a blocking progress dialog
 * and calls updateRegistrationStatus with the stored access token, organisation id and status "8".
 * The reply code picks what happens next. Code 100 saves the status, copies "EmailId" into "Email"
 * and opens LoginActivity in a fresh task. Code 105 logs out, 201 opens the maintenance screen,
 * and any other code shows the server's message.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last registration step: thanks the merchant, marks the registration finished on the server and
 * sends them to log in.
 */
public class RegNewThankYouActivity extends BaseActivity {

    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_thank_you);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_reward_stamp_app);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        Button continueBtn = findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(v -> finishRegistration());
    }

    private void finishRegistration() {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        // A new dialog is made on each tap. Because it is not cancelable, Continue cannot be
        // tapped again until a callback dismisses it.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        // RetroApiClient posts callbacks on the main looper, so the callbacks below can touch the
        // dialog and views directly.
        RetroApiClient.getClient().create(RetroApiInterface.class).updateRegistrationStatus(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), "8").enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                Log.e(TAG, "updateRegistrationStatus: " + new Gson().toJson(common));
                // A null body covers non-2xx replies and empty bodies, which Retrofit reports
                // through onResponse rather than onFailure.
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), RegNewThankYouActivity.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // This saves the same "8" that was just sent, so the stored
                    // RegistrationStatusCode matches what the server accepted.
                    Config.saveSharedPreferences(RegNewThankYouActivity.this, "RegistrationStatusCode", "8");
                    Config.saveSharedPreferences(RegNewThankYouActivity.this, "Email", Config.getSharedPreferences(RegNewThankYouActivity.this, "EmailId"));
                    Intent intent = new Intent(RegNewThankYouActivity.this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the whole registration stack, so
                    // Back from the login screen cannot return here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (common.getCode() == 105) {
                    Config.LogOut(RegNewThankYouActivity.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 201) {
                    // This screen is closed before the maintenance screen opens with the server's
                    // message, so Back does not return here.
                    finish();
                    Intent intent = new Intent(RegNewThankYouActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), RegNewThankYouActivity.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), RegNewThankYouActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void internetAvailable() {
    }
}
