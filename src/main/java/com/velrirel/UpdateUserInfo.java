/*
 * Loads the chosen user's id, name and email from the launching intent into the form and wires
 * three buttons. Rename and delete both go through send, which builds one Retrofit call and
 * branches on the code in the reply. Password change only starts another screen and makes no
 * server call from here. The progress dialog field is created in send and dismissed in whichever
 * callback runs. Delete is reached only through a confirmation dialog, and rename only once the
 * trimmed name is non-empty.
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
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits a system user chosen in UserInfo ("UserId", "Name", "Email"): renames the user, opens the
 * password change, or deletes the user. Returns RESULT_OK after a change so the list reloads.
 */
public class UpdateUserInfo extends BaseActivity {

    private EditText nameEt;
    /**
     * Defaults to 0 when the "UserId" extra is absent; both API calls and the password screen
     * receive it converted to text.
     */
    private int userId;
    private String userEmail;
    /**
     * Replaced on every send call; each callback dismisses whichever dialog the field holds at
     * that moment.
     */
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_system_user);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userId = getIntent().getIntExtra("UserId", 0);
        userEmail = getIntent().getStringExtra("Email");
        nameEt = findViewById(R.id.nameEt);
        TextView emailTv = findViewById(R.id.emailTv);
        nameEt.setText(getIntent().getStringExtra("Name"));
        emailTv.setText(userEmail);

        Button updateBtn = findViewById(R.id.updateBtn);
        Button changePasswordBtn = findViewById(R.id.changePasswordBtn);
        Button deleteBtn = findViewById(R.id.deleteBtn);
        updateBtn.setOnClickListener(v -> {
            // A whitespace-only name counts as empty, e.g. "   " trims to "" and shows the
            // validation dialog instead of calling send.
            if (TextUtils.isEmpty(nameEt.getText().toString().trim()))
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_name));
            else
                send(false);
        });
        changePasswordBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, UserChangePasswordActivity.class);
            // The id goes out as a String, so the password screen must read "UserId" as a string
            // extra, not the int read at the top of onCreate.
            intent.putExtra("UserId", String.valueOf(userId));
            // Passes the name as currently typed, which may not yet have been saved with the
            // update button.
            intent.putExtra("Name", nameEt.getText().toString().trim());
            intent.putExtra("Email", userEmail);
            startActivity(intent);
        });
        // send(true) runs only from the confirmation dialog's positive action; cancelling makes no
        // call.
        deleteBtn.setOnClickListener(v -> Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete),
                getString(R.string.txt_confirmation), this, () -> send(true)));
    }

    /**
     * The offline check returns before the progress dialog is created, so nothing is left
     * spinning. The flag picks deleteUser or updateUser. Both take the access token, organisation
     * id and logged-in user id from shared preferences, plus the edited user's id.
     */
    private void send(boolean delete) {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
        String token = Config.getSharedPreferences(this, "accessToken");
        String organisationId = Config.getSharedPreferences(this, "OrganisationID");
        String loggedInUserId = Config.getSharedPreferences(this, "UserId");
        // For an update, only the name comes from the form; the email is sent back unchanged from
        // the intent.
        Call<Common> call = delete
                ? api.deleteUser(token, String.valueOf(userId), loggedInUserId, organisationId)
                : api.updateUser(token, organisationId, nameEt.getText().toString().trim(), "", String.valueOf(userId), loggedInUserId, userEmail);
        call.enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                // Dismissing first means every branch below, dialogs included, runs without the
                // loading overlay.
                pd.dismiss();
                // Retrofit gives a null body for a non-2xx reply, and that case gets the same
                // generic failure dialog as onFailure.
                Common common = response.body();
                // Logs the reply as JSON under the base class TAG; a null body is logged as the
                // text "null".
                Log.e(TAG, (delete ? "deleteUser: " : "updateUser: ") + new Gson().toJson(common));
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), UpdateUserInfo.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // Only code 100 sets RESULT_OK, and only after the success dialog is
                    // dismissed, so the caller reloads just when the server accepted the change.
                    Config.showValidationDialog(common.getMessage(), getString(R.string.title_success), UpdateUserInfo.this, () -> {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    });
                } else if (common.getCode() == 105) {
                    // Codes 105 and 801 both log out. 105 uses a fixed string resource, while 801
                    // shows the server's own message.
                    Config.LogOut(UpdateUserInfo.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 801) {
                    Config.LogOut(UpdateUserInfo.this, common.getMessage());
                } else if (common.getCode() == 201) {
                    // This screen finishes before the maintenance screen starts, so back from
                    // there does not return here. The server's maintenance message is passed
                    // along.
                    finish();
                    Intent intent = new Intent(UpdateUserInfo.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), UpdateUserInfo.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                // Network or conversion failures show the same generic message as a null body.
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), UpdateUserInfo.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Nothing is retried when the connection returns; the user has to tap the button again.
     */
    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without setResult, so the caller gets the default cancelled result
        // and does not reload.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
