/*
 * Lets a signed-in user reset a forgotten passcode by re-entering their email and account
 * password. The submit click runs local checks in onClick. getForgotPassword then sends both
 * values with the stored access token, organisation ID and user ID. Its callback either clears the
 * saved PIN and restarts passcode setup, or routes by response code to a dialog, a logout or the
 * restriction screen. onTextChange, fed by one text watcher per field, swaps each field between an
 * inline placeholder and a floating label.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import retrofit2.Callback;
import retrofit2.Response;

public class PasscodeForgotPassword extends BaseActivity implements GenericTextWatcherListener {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_email)
    EditText edtEmail;

    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;


    /**
     * Progress dialog for the request in flight; a new one is created per submission and both
     * callback branches dismiss it.
     */
    ProgressDialog pd;
    /**
     * Whether the password is shown as plain text; it flips on each tap of the right-hand icon and
     * starts false to match the masking set in onCreate.
     */
    boolean isCheckedPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_forgot_password);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tv.setText(getResources().getString(R.string.forgot_passcode));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        edtPassword.setTypeface(Typeface.DEFAULT);
        edtPassword.setTransformationMethod(new PasswordTransformationMethod());
        edtPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a finger lift counts as a tap; other events return false so the field still
                // handles focus, cursor placement and typing normally.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right compound drawable (show/hide icon)
                    if (event.getX() >= (edtPassword.getWidth() -
                            edtPassword.getCompoundDrawables()[2].getBounds().width())) {
                        // A lift at or right of the field width minus the icon width lands on the
                        // icon; with a 600-pixel field and a 48-pixel icon, any x from 552 toggles
                        // visibility, and returning true keeps the touch from reaching the field.
                        isCheckedPassword = !isCheckedPassword;
                        Config.setShowoIcon(edtPassword, isCheckedPassword);
                        edtPassword.setSelection(edtPassword.length());
                        return true;
                    }
                }
                return false;
            }
        });



        edtEmail.addTextChangedListener(new GenericTextWatcher(edtEmail, this));
        // Each field starts with an empty floating label and an inline placeholder instead;
        // onTextChange turns the label on once text is typed.
        tilEmail.setHint("");
        edtEmail.setHint(R.string.txt_enter_email);

        edtPassword.addTextChangedListener(new GenericTextWatcher(edtPassword, this));
        tilPassword.setHint("");
        edtPassword.setHint(R.string.txt_enter_password);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @OnClick(R.id.btn_submit)
    public void onClick() {

         // Checks run in order and stop at the first failure, which focuses that field and shows a
         // validation dialog; the request is made only when the trimmed email is non-empty and
         // well-formed and the trimmed password is non-empty.
         String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            edtEmail.requestFocus();
            Config.showDialog(getResources().getString(R.string.title_validation), PasscodeForgotPassword.this, getResources().getString(R.string.msg_plesae_enter_email_address));
        } else if (!Config.emailValidator(email)) {
            edtEmail.requestFocus();
            Config.showDialog(getResources().getString(R.string.title_validation), PasscodeForgotPassword.this, getResources().getString(R.string.msg_plesae_enter_valid_email_address));
        }
        else if (TextUtils.isEmpty(password)) {
            edtPassword.requestFocus();
            Config.showDialog(getResources().getString(R.string.title_validation), PasscodeForgotPassword.this, getResources().getString(R.string.please_enter_password));
        } else {

            getForgotPassword();
        }

    }

    private void getForgotPassword() {
        // The fields are read again rather than passed in, so this relies on onClick having just
        // validated them.
        String email = edtEmail.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();

        if (Config.isConnectedToInternet(this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            // It cannot be cancelled, so the user cannot leave or resubmit until a callback
            // dismisses it.
            pd.setCancelable(false);
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Session identity comes from three shared-preference values; the email and password
            // are sent trimmed.
            retrofit2.Call<Common> call = apiService.forgotPassword(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                    email, password);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(retrofit2.Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    // Retrofit gives a null body when the HTTP status is not successful, which
                    // falls through to the generic failure dialog below.
                    Common mComon = response.body();
                    Log.e(TAG, "passcode: " + new Gson().toJson(response.body()));
                    if (mComon != null) {
                        // Code 100 means the request was handled; status then separates success
                        // from a refusal whose reason is in the server message.
                        if (mComon.getCode() == 100) {

                            if (mComon.getStatus() == 1) {

                                // On success the saved PIN is cleared and marked unset, then the
                                // passcode screen opens in setup mode as the root of a new task,
                                // removing this and all earlier screens from the back stack.
                                Config.saveSharedPreferences(PasscodeForgotPassword.this, "setpin", "no");
                                Config.saveSharedPreferences(PasscodeForgotPassword.this, "pin", null);
                                Intent intent = PasscodeActivity.getStartIntent(PasscodeForgotPassword.this);
                                intent.putExtra("from", "turnon");
                                intent.putExtra("from_forgot", "forgotPasscode");
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();

                            } else {
                                Config.showDialog(getString(R.string.information), PasscodeForgotPassword.this, mComon.getMessage());

                            }
                        } else if (mComon.getCode() == 801) {
                            // Code 801 logs out with the server's message, 301 opens the
                            // package-restriction screen, 105 logs out with a session-expired
                            // message, and any other code shows the server message as a failure.
                            Config.LogOut(PasscodeForgotPassword.this, mComon.getMessage());
                        } else if (mComon.getCode() == 301) {
                            Config.intentToPackageRestriction(PasscodeForgotPassword.this);
                        } else if (mComon.getCode() == 105) {
                            Config.LogOut(PasscodeForgotPassword.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), PasscodeForgotPassword.this, mComon.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), PasscodeForgotPassword.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<Common> call, Throwable t) {
                    // This covers network errors and unparseable responses; the dialog is
                    // dismissed here too, or it would stay up with no way to cancel it.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), PasscodeForgotPassword.this, "Oops!! Something went wrong, please try again...");

                }


            });
        } else {

            showAlertForInternet();

        }

    }

    /**
     * Left empty, so a connectivity change reported through this hook triggers nothing here and
     * the user must submit again.
     */
    @Override
    protected void internetAvailable() {

    }


    @Override
    public void onTextChange(View view, String text) {

        // Each field shows its inline placeholder while empty and a floating label once it has
        // text; clearing the field brings back the placeholder and removes the label.
        switch (view.getId()) {
            case R.id.edt_email:
                if (text.length() > 0) {
                    tilEmail.setHint(getString(R.string.txt_email));
                } else {
                    tilEmail.setHint("");
                    edtEmail.setHint(R.string.txt_enter_email);
                }
                break;

            case R.id.edt_password:
                if (text.length() > 0) {
                    tilPassword.setHint(getString(R.string.txt_password));
                } else {
                    tilPassword.setHint("");
                    edtPassword.setHint(R.string.txt_enter_password);
                }
                break;
        }
    }

}
