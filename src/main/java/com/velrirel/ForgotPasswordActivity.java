/*
 * Lets a user request a password reset by email. The submit button first checks that the field is
 * non-empty and matches an email pattern. If the device is online, it sends the address with the
 * stored access token and organisation ID through an asynchronous Retrofit call, showing a
 * blocking progress dialog until the callback answers. The callback dismisses the dialog on every
 * path and picks the outcome from the response code: a success dialog that closes the screen, a
 * logout, a switch to the maintenance screen, or a failure dialog. A text watcher moves the hint
 * between the layout label and the field as it fills or empties.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity implements GenericTextWatcherListener {
    private Toolbar toolbar;
    /**
     * The button and the field are looked up with findViewById in onCreate; only tilEmail is
     * filled by the ButterKnife binding.
     */
    Button submitBtn;
    EditText emailEt;
    private String accessToken;
    /**
     * Created fresh on each submit and dismissed from the callback, so it sits in a field that the
     * anonymous Callback can reach.
     */
    ProgressDialog pd;
    String TAG = "ForgotPasswordActivity";
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView, since the binding searches the inflated layout for til_email
        // and throws if it is absent.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(R.string.forgot_password);
        // The built-in title is hidden so that only the custom TextView inside the toolbar shows
        // the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emailEt = findViewById(R.id.emailEt);
        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(v -> {
            Matcher matcher;
            String email = emailEt.getText().toString();
            String pattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Pattern pattern1 = Pattern.compile(pattern);
            matcher = pattern1.matcher(email);
            // Empty input is reported before the pattern check, so the user gets the more specific
            // message.
            if (email.equalsIgnoreCase("")){
                com.velrirel.Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_email));
            } else if (!matcher.matches()){
                com.velrirel.Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_valid_email));
            } else {
                if (com.velrirel.Config.isConnectedToInternet(this)) {
                    // The dialog is non-cancelable, so the user cannot submit again while the
                    // request is in flight.
                    pd = new ProgressDialog(this);
                    pd.setMessage(getResources().getString(R.string.txt_loading));
                    pd.setCancelable(false);
                    pd.show();
                    RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
                    accessToken = com.velrirel.Config.getSharedPreferences(this, "accessToken");
                    if (accessToken == null || TextUtils.isEmpty(accessToken)){
                        // Fallback token used when no user is logged in
                        accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
                    }
                    String organizationId = com.velrirel.Config.getSharedPreferences(this, "OrganisationID");
                    // The organisation ID is passed exactly as read from preferences, with no
                    // check for a missing value.
                    final Call<Common> forgetPassword = apiInterface.forgetPassword(accessToken, organizationId, email);
                    // enqueue runs the request off the main thread and delivers onResponse or
                    // onFailure back on it, so dialogs and finish can be called directly in the
                    // callback.
                    forgetPassword.enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            // body() is null for a non-2xx HTTP reply or an empty body; that case
                            // falls through to the generic failure dialog below.
                            Common data = response.body();
                            Log.e(TAG, "forgetPassword: " + new Gson().toJson(data));
                            if (response.body() != null) {
                                if (data.getCode() == 100) {
                                    pd.dismiss();
                                    // finish runs only when the user dismisses the success dialog,
                                    // so the message stays on screen until then.
                                    com.velrirel.Config.showValidationDialog(data.getMessage(), getString(R.string.title_success), ForgotPasswordActivity.this, () -> finish());
                                } else if (data.getCode() == 105) {
                                    pd.dismiss();
                                    // The LogOut helper receives the session-expired message.
                                    com.velrirel.Config.LogOut(ForgotPasswordActivity.this, getString(R.string.session_expired_please_login_again));
                                } else if (data.getCode() == 201) {
                                    pd.dismiss();
                                    // This screen is closed before the maintenance screen starts,
                                    // so going back from there does not return here.
                                    finish();
                                    Intent i = new Intent(ForgotPasswordActivity.this, MaintananceActivity.class);
                                    i.putExtra("message", data.getMaintainance_message());
                                    i.putExtra("from", "maintainance");
                                    startActivity(i);
                                } else {
                                    pd.dismiss();
                                    // Any other code shows the server's own message as the failure
                                    // text.
                                    Config.showDialog(getResources().getString(R.string.title_failed), ForgotPasswordActivity.this, data.getMessage());
                                }
                            } else {
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_failed), ForgotPasswordActivity.this, "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            // Network errors and conversion failures arrive here; the dialog is
                            // dismissed so the screen is usable again.
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), ForgotPasswordActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
                } else {
                    // showAlertForInternet is inherited from BaseActivity.
                    showAlertForInternet();
                }
            }
        });
        emailEt.addTextChangedListener(new GenericTextWatcher(emailEt, this));
        // Starts with the hint on the EditText rather than on the layout label, the same empty
        // state that onTextChange restores.
        tilEmail.setHint("");
        emailEt.setHint(R.string.txt_enter_email);
    }
    @Override
    protected void internetAvailable() {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow closes the screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    @Override
    public void onTextChange(View view, String text) {
        if (view.getId() == R.id.emailEt) {
            if (text.length() > 0) {
                tilEmail.setHint(getString(R.string.txt_email));
            } else {
                tilEmail.setHint("");
                emailEt.setHint(R.string.txt_enter_email);
            }
        }
    }
}
