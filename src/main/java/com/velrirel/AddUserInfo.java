/*
 * Collects a name, email, password and confirmation, checks them in a fixed order, and sends them
 * to the server's addUser call. Init adapts a shared user-detail layout for adding, sets up
 * tap-to-reveal icons on both password fields, installs the add button's validate-and-submit
 * handler, and sets the first hints. Each field's GenericTextWatcher reports edits to
 * onTextChange, which switches between an inline placeholder and a floating TextInputLayout label.
 * ButterKnife binds the TextInputLayout fields in onCreate, and that must happen before Init reads
 * them.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

import com.google.android.material.textfield.TextInputLayout;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserInfo extends BaseActivity implements GenericTextWatcherListener {
    private Toolbar toolbar;
    private EditText nameEt, emailEt, passwordEt, confirmpasswordEt;
    private Button addBtn, deleteBtn, changePass;
    /**
     * Holds the password exactly as typed, untrimmed, captured on each Add tap.
     */
    private String strPAssword = "";
    private ProgressDialog pd;

    private String strUserName, strUserEmail, strUserId;
    private int userID;
    /**
     * isValid and message are reset at the start of every Add tap; isValid alone decides whether
     * the request is sent.
     */
    String message;
    boolean isValid;
    /**
     * Reveal-toggle flags for the two password fields; both start false and flip on each icon tap.
     */
    boolean isCheckedPassword = false;
    boolean isCheckedConfirmPassword = false;
    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Must come before Init, which calls setHint on the bound TextInputLayout fields.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tvTitle.setText("Add User");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Init();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void Init() {
        nameEt = findViewById(R.id.nameEt);
        emailEt = findViewById(R.id.emailEt);
        passwordEt = findViewById(R.id.passwordEt);
        confirmpasswordEt = findViewById(R.id.confirmpasswordEt);
        addBtn = findViewById(R.id.updateBtn);
        deleteBtn = findViewById(R.id.deleteBtn);
        changePass = findViewById(R.id.btn_change_password);
        // The same layout also serves the user-detail screen, so delete and change-password are
        // hidden here, both password fields are shown, and the update button is relabeled Add.
        deleteBtn.setVisibility(View.GONE);
        changePass.setVisibility(View.GONE);
        passwordEt.setVisibility(View.VISIBLE);
        confirmpasswordEt.setVisibility(View.VISIBLE);
        addBtn.setText("Add");
        // On finger-up, a touch within the width of the right-hand compound drawable toggles
        // visibility. For example, with a field 1000px wide and a 60px icon, x 940 and above
        // toggles. A right drawable (index 2) must be set. Returning true consumes the tap so it
        // does not move the cursor; false leaves normal editing alone.
        passwordEt.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= passwordEt.getWidth() - passwordEt.getCompoundDrawables()[2].getBounds().width()) {
                    isCheckedPassword = !isCheckedPassword;
                    Config.setShowoIcon(passwordEt, isCheckedPassword);
                    passwordEt.setSelection(passwordEt.length());
                    return true;
                }
            }
            return false;

        });
        // Same hit test and toggle as above but with its own flag, so each field reveals
        // independently.
        confirmpasswordEt.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= confirmpasswordEt.getWidth() - confirmpasswordEt.getCompoundDrawables()[2].getBounds().width()) {
                    isCheckedConfirmPassword = !isCheckedConfirmPassword;
                    Config.setShowoIcon(confirmpasswordEt, isCheckedConfirmPassword);
                    confirmpasswordEt.setSelection(confirmpasswordEt.length());
                    return true;
                }
            }
            return false;

        });
        // Both fields start masked, and the first icon tap flips that field's flag from false to
        // true before Config.setShowoIcon is called.
        passwordEt.setTypeface(Typeface.DEFAULT);
        passwordEt.setTransformationMethod(new PasswordTransformationMethod());
        confirmpasswordEt.setTypeface(Typeface.DEFAULT);
        confirmpasswordEt.setTransformationMethod(new PasswordTransformationMethod());


        addBtn.setOnClickListener(v -> {
            // Resets state for this tap; the checks below are chained with else-if, so only the
            // first failure gets focus and a dialog.
            isValid = true;
            message = "";

            // The values sent are captured untrimmed, so an email with a trailing space passes the
            // trimmed checks below but is sent with the space.
            strUserName = nameEt.getText().toString();
            strUserEmail = emailEt.getText().toString();
            strPAssword = passwordEt.getText().toString();

            // This is the only untrimmed emptiness check, so a name made only of spaces passes.
            if (nameEt.getText().toString().equals("")) {
                isValid = false;
                nameEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation), AddUserInfo.this, getResources().getString(R.string.please_enter_name));
            } else if (emailEt.getText().toString().trim().equals("")) {
                isValid = false;
                emailEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation), AddUserInfo.this, getResources().getString(R.string.please_enter_email));
            } else if (!Config.emailValidator(emailEt.getText().toString().trim())) {
                isValid = false;
                emailEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation), AddUserInfo.this, getResources().getString(R.string.please_enter_valid_email));
            } else if (passwordEt.getText().toString().trim().equals("")) {
                isValid = false;
                passwordEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation), AddUserInfo.this, getResources().getString(R.string.please_enter_password));
            } else if (confirmpasswordEt.getText().toString().trim().equals("")) {
                isValid = false;
                confirmpasswordEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation), AddUserInfo.this, getResources().getString(R.string.please_confirm_password));
            } else if (!(passwordEt.getText().toString().equals("") || passwordEt.getText().toString().equals(""))) {
                confirmpasswordEt.requestFocus();
                if (!(passwordEt.getText().toString().equals(confirmpasswordEt.getText().toString()))) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), AddUserInfo.this, getResources().getString(R.string.password_should_match));
                }
            }

            // Only a fully valid form reaches the network; when offline, the internet alert is
            // shown and nothing is sent.
            if (isValid) {
                if (Config.isConnectedToInternet(AddUserInfo.this)) {
                    pd = new ProgressDialog(this);
                    pd.setMessage(getResources().getString(R.string.txt_loading));
                    pd.setCancelable(false);
                    pd.show();
                    // Sends the access token, organisation id and signed-in user id from shared
                    // preferences, then name, password and email in that order.
                    RetroApiClient.getClient().create(RetroApiInterface.class).addUser(Config.getSharedPreferences(AddUserInfo.this, "accessToken"), Config.getSharedPreferences(AddUserInfo.this, "OrganisationID"), Config.getSharedPreferences(AddUserInfo.this, "UserId"),
                            strUserName, strPAssword, strUserEmail).enqueue(new Callback<Common>() {

                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            pd.dismiss();
                            Common commonObject = response.body();
                            Log.e("response:", "" + response.body());
                            if (response.body() != null) {
                                if (commonObject.getCode() == 100) {
                                    // Code 100 shows the server's message and returns RESULT_OK
                                    // only after the user confirms the dialog.
                                    Config.showValidationDialog(commonObject.getMessage(), getResources().getString(R.string.title_success), AddUserInfo.this, () -> {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    });
                                } else if (commonObject.getCode() == 105) {
                                    Config.LogOut(AddUserInfo.this, getString(R.string.session_expired_please_login_again));
                                } else if (commonObject.getCode() == 301) {
                                    // Code 301 hands control to Config.intentToPackageRestriction.
                                    Config.intentToPackageRestriction(AddUserInfo.this);
                                } else if (commonObject.getCode() == 201) {
                                    // Code 201 closes this screen without setting a result and
                                    // opens MaintananceActivity with the maintenance text.
                                    AddUserInfo.this.finish();
                                    Intent intent1 = new Intent(AddUserInfo.this, MaintananceActivity.class);
                                    intent1.putExtra("message", commonObject.getMaintainance_message());
                                    intent1.putExtra("from", "maintainance");
                                    startActivity(intent1);
                                } else {
                                    Config.showDialog(getResources().getString(R.string.title_failed), AddUserInfo.this, commonObject.getMessage());
                                }
                            } else {
                                // A null body, such as on an HTTP error status, gets the generic
                                // failure dialog.
                                Config.showDialog(getResources().getString(R.string.title_failed), AddUserInfo.this, "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            // A network or conversion failure shows only the generic message.
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), AddUserInfo.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
                } else {
                    showAlertForInternet();
                }
            }
        });
        // Each TextInputLayout starts with no floating label while the inner EditText shows its
        // placeholder, and onTextChange swaps these as text appears or disappears.
        tilName.setHint("");
        nameEt.setHint(R.string.txt_enter_name);
        tilEmail.setHint("");
        emailEt.setHint(R.string.txt_enter_email);
        tilPassword.setHint("");
        passwordEt.setHint(R.string.txt_enter_password);
        tilConfirmPassword.setHint("");
        confirmpasswordEt.setHint(R.string.txt_enter_confirm_password);
        setTextChangeListeners();

    }

    /**
     * Required by BaseActivity; this screen adds nothing when connectivity returns.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Each watcher is given its own field, so onTextChange can tell the fields apart by view id.
     */
    private void setTextChangeListeners() {
        nameEt.addTextChangedListener(new GenericTextWatcher(nameEt, this));
        emailEt.addTextChangedListener(new GenericTextWatcher(emailEt, this));
        confirmpasswordEt.addTextChangedListener(new GenericTextWatcher(confirmpasswordEt, this));
        passwordEt.addTextChangedListener(new GenericTextWatcher(passwordEt, this));
    }

    /**
     * Callback method of textWatcher listener
     *
     * @param view - view on which text changes
     * @param text - text which is there after change
     */
    @Override
    public void onTextChange(View view, String text) {
        // Typing "J" in the name field sets the floating label to txt_name, and deleting back to
        // empty clears it and restores the txt_enter_name placeholder. Other view ids are ignored.
        switch (view.getId()) {
            case R.id.nameEt:
                if (text.length() > 0) {
                    tilName.setHint(getString(R.string.txt_name));
                } else {
                    tilName.setHint("");
                    nameEt.setHint(R.string.txt_enter_name);
                }
                break;
            case R.id.emailEt:
                if (text.length() > 0) {
                    tilEmail.setHint(getString(R.string.txt_email));
                } else {
                    tilEmail.setHint("");
                    emailEt.setHint(R.string.txt_enter_email);
                }
                break;
            case R.id.passwordEt:
                if (text.length() > 0) {
                    tilPassword.setHint(getString(R.string.txt_password));
                } else {
                    tilPassword.setHint("");
                    passwordEt.setHint(R.string.txt_enter_password);
                }
                break;
            case R.id.confirmpasswordEt:
                if (text.length() > 0) {
                    tilConfirmPassword.setHint(getString(R.string.txt_confirm_password));
                } else {
                    tilConfirmPassword.setHint("");
                    confirmpasswordEt.setHint(R.string.txt_enter_confirm_password);

                }
                break;
        }
    }
}
