/*
 * Lets a signed-in user change their password through three masked fields, each with a
 * tap-to-reveal icon and a hint that moves between the field and its TextInputLayout as text is
 * typed or cleared. Submit checks the fields locally, then sends the old and new password to the
 * server with the stored session values. onCreate binds the layouts through ButterKnife and only
 * then calls init(), which finds the EditTexts and attaches every listener. The server's response
 * code decides whether the screen closes, logs the user out, opens the maintenance screen or shows
 * an error.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity implements GenericTextWatcherListener {

    String TAG = "ChangePasswordActivity";
    private EditText edt_oldpasword, edt_new_password, edt_ReenterPassword;
    private Button submitBtn;
    Toolbar toolbar;
    /**
     * Reveal state for each field: each starts false (masked) and flips on each tap of that
     * field's right-hand icon, then is passed to Config.setShowoIcon.
     */
    boolean isCheckedOldPassword = false, isCheckedNewPassword = false, isCheckedConfirmPassword = false;
    ProgressDialog pd;
    @BindView(R.id.til_old_pass)
    TextInputLayout tilOldPass;
    @BindView(R.id.til_new_pass)
    TextInputLayout tilNewPass;
    @BindView(R.id.til_cnf_pass)
    TextInputLayout tilCnfPass;
    /**
     * Copied from the fields only when submit is pressed, so the request always carries the text
     * present at the moment of the click.
     */
    String oldPassword, newPassword;
    String reenterPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must happen before init(), because init() calls setHint on tilOldPass,
        // tilNewPass and tilCnfPass, which stay null until bound.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The toolbar's own TextView shows the title set below, so the action bar's built-in title
        // is hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle.setText(R.string.change_password);
        init();
    }

    /**
     * Left empty: this screen takes no action when this callback fires.
     */
    @Override
    protected void internetAvailable() {

    }

    private void init() {
        edt_oldpasword = findViewById(R.id.edt_oldpasword);
        edt_new_password = findViewById(R.id.edt_new_password);
        edt_ReenterPassword = findViewById(R.id.edt_ReenterPassword);
        submitBtn = findViewById(R.id.submitBtn);

        // Starting state for each field: the layout hint is blank and the prompt sits inside the
        // EditText. onTextChange moves a label onto the layout once text is typed and restores
        // this exact state when the field is emptied again.
        tilOldPass.setHint("");
        edt_oldpasword.setHint(R.string.txt_enter_old_pass);
        tilNewPass.setHint("");
        edt_new_password.setHint(R.string.txt_enter_new_pass);
        tilCnfPass.setHint("");
        edt_ReenterPassword.setHint(R.string.txt_enter_cnf_new_pass);
        setTextChangeListeners();

        // The default typeface is set before the password transformation so the masked text uses
        // the normal font rather than whatever the input type would pick.
        edt_oldpasword.setTypeface(Typeface.DEFAULT);
        edt_oldpasword.setTransformationMethod(new PasswordTransformationMethod());
        edt_new_password.setTypeface(Typeface.DEFAULT);
        edt_new_password.setTransformationMethod(new PasswordTransformationMethod());
        edt_ReenterPassword.setTypeface(Typeface.DEFAULT);
        edt_ReenterPassword.setTransformationMethod(new PasswordTransformationMethod());

        // Index of the right-hand compound drawable (the show/hide password icon)
        final int DRAWABLE_RIGHT = 2;

        // Hit test for the reveal icon. It acts only on ACTION_UP and only when x lies in the
        // rightmost strip as wide as the right compound drawable. Example: a 600 px field with a
        // 48 px icon counts any x >= 552 as a tap on the icon. The field must have a right
        // drawable, because index 2 is read without a check. Returning true consumes the tap.
        // Returning false lets normal focus and cursor handling run.
        edt_oldpasword.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (edt_oldpasword.getWidth() - edt_oldpasword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    isCheckedOldPassword = !isCheckedOldPassword;
                    Config.setShowoIcon(edt_oldpasword, isCheckedOldPassword);
                    // Puts the cursor after the last character once visibility changes, so typing
                    // carries on at the end.
                    edt_oldpasword.setSelection(edt_oldpasword.length());
                    return true;
                }
            }
            return false;
        });
        // Same hit test and toggle as the old-password field, using this field's own flag.
        edt_new_password.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (edt_new_password.getWidth() - edt_new_password.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    isCheckedNewPassword = !isCheckedNewPassword;
                    Config.setShowoIcon(edt_new_password, isCheckedNewPassword);
                    edt_new_password.setSelection(edt_new_password.length());
                    return true;
                }
            }
            return false;
        });
        // Same hit test and toggle again, for the confirmation field.
        edt_ReenterPassword.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (edt_ReenterPassword.getWidth() - edt_ReenterPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    isCheckedConfirmPassword = !isCheckedConfirmPassword;
                    Config.setShowoIcon(edt_ReenterPassword, isCheckedConfirmPassword);
                    edt_ReenterPassword.setSelection(edt_ReenterPassword.length());
                    return true;
                }
            }
            return false;
        });
        // Checks run in order, and the first one that fails sets the message. Example: old "abc",
        // new "x1", confirm "x2" passes the three empty checks and fails the match check, so
        // Message becomes password_cnf_new_pass_should_match.
        submitBtn.setOnClickListener(v -> {
            boolean isValidate = false;
            oldPassword = edt_oldpasword.getText().toString();
            newPassword = edt_new_password.getText().toString();
            reenterPassword = edt_ReenterPassword.getText().toString();
            String Message = "";
            // equalsIgnoreCase("") is true only for an empty string, so a field holding only
            // spaces passes this check.
            if (oldPassword.equalsIgnoreCase("")) {
                isValidate = false;
                Message = getString(R.string.please_enter_old_password);
            } else if (newPassword.equalsIgnoreCase("")) {
                isValidate = false;
                Message = getString(R.string.please_enter_new_password);
            } else if (reenterPassword.equalsIgnoreCase("")) {
                isValidate = false;
                Message = getString(R.string.please_confirm_new_password);
            } else if (!newPassword.equals(reenterPassword)) {
                isValidate = false;
                Message = getString(R.string.password_cnf_new_pass_should_match);
            } else {
                isValidate = true;
            }
            // Connectivity is checked before the result of validation is used. When offline, the
            // internet alert appears even if the fields are invalid. The validation message only
            // shows when a connection exists.
            if (Config.isConnectedToInternet(ChangePasswordActivity.this)) {
                if (isValidate) {
                    // A new non-cancelable dialog is made for each submit. Both onResponse and
                    // onFailure dismiss it.
                    pd = new ProgressDialog(this);
                    pd.setMessage(getString(R.string.txt_loading));
                    pd.setCancelable(false);
                    pd.show();
                    // Argument order: access token, UserId twice, OrganisationID, old password,
                    // new password, branchId, then the user's email. All values except the two
                    // passwords come from Config.
                    RetroApiClient.getClient()
                            .create(RetroApiInterface.class)
                            .changePassword(Config.getSharedPreferences(ChangePasswordActivity.this, "accessToken"),
                                    Config.getSharedPreferences(ChangePasswordActivity.this, "UserId"),
                                    Config.getSharedPreferences(ChangePasswordActivity.this, "UserId"),
                                    Config.getSharedPreferences(ChangePasswordActivity.this, "OrganisationID"),
                                    oldPassword, newPassword,
                                    Config.getSharedPreferences(ChangePasswordActivity.this,
                                            "branchId")
                                    , Config.getUserEmailAddress(ChangePasswordActivity.this))
                            .enqueue(new Callback<Common>() {
                                @Override
                                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {

                                    pd.dismiss();
                                    Common common = response.body();
                                    // Logs the whole response body, serialized by Gson, at error
                                    // level.
                                    Log.e(TAG, "changePassword: " + new Gson().toJson(common));
                                    if (common != null) {
                                        // Code 100 means success: the server's message is shown,
                                        // and pressing OK closes this screen.
                                        if (common.getCode() == 100) {
                                            Config.showValidationDialog(common.getMessage(), getString(R.string.success), ChangePasswordActivity.this, new Config.OkButtonClicklistner() {
                                                @Override
                                                public void OkButtonClick() {
                                                    finish();
                                                }
                                            });
                                        } else {
                                            // 801 logs out with the server's own message. 105 logs
                                            // out with the local session-expired text. 201
                                            // switches to the maintenance screen. Any other code
                                            // shows the server message in a failure dialog.
                                            if (common.getCode() == 801) {
                                                Config.LogOut(ChangePasswordActivity.this, common.getMessage());
                                            } else if (common.getCode() == 105) {
                                                Config.LogOut(ChangePasswordActivity.this, getString(R.string.session_expired_please_login_again));
                                            } else if (common.getCode() == 201) {
                                                // This screen is finished before the maintenance
                                                // screen starts, so it is not left in the back stack
                                                // beneath it.
                                                finish();
                                                Intent bt = new Intent(ChangePasswordActivity.this, MaintananceActivity.class);
                                                bt.putExtra("message", common.getMaintainance_message());
                                                bt.putExtra("from", "maintainance");
                                                startActivity(bt);
                                            } else {
                                                Config.showDialog(getResources().getString(R.string.title_failed), ChangePasswordActivity.this, common.getMessage());
                                            }
                                        }
                                    } else {
                                        // Retrofit gives a null body when the response is
                                        // unsuccessful, which leads to this generic message.
                                        Config.showDialog(getResources().getString(R.string.title_failed), ChangePasswordActivity.this, "Oops!! Something went wrong, please try again...");
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                                    // Reached on network or conversion errors. The dialog is
                                    // dismissed before the generic failure message appears.
                                    pd.dismiss();
                                    Config.showDialog(getResources().getString(R.string.title_failed), ChangePasswordActivity.this, "Oops!! Something went wrong, please try again...");
                                }
                            });
                } else {
                    Config.showDialog(getResources().getString(R.string.validation_error), ChangePasswordActivity.this, Message);
                }
            } else {
                showAlertForInternet();
            }
        });
    }

    /**
     * Each watcher reports back to onTextChange with its own EditText, which lets one callback
     * serve all three fields.
     */
    private void setTextChangeListeners() {
        edt_oldpasword.addTextChangedListener(new GenericTextWatcher(edt_oldpasword, this));
        edt_new_password.addTextChangedListener(new GenericTextWatcher(edt_new_password, this));
        edt_ReenterPassword.addTextChangedListener(new GenericTextWatcher(edt_ReenterPassword, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow, enabled in onCreate, simply closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTextChange(View view, String text) {
        // The case is chosen by the id of the field that changed. Non-empty text sets a floating
        // label on that field's layout. Empty text clears the label and puts the in-field prompt
        // back, matching init(). Example: typing "a" in the old-password field sets txt_old_pass
        // on tilOldPass, and deleting it restores the original hints.
        switch (view.getId()) {
            case R.id.edt_oldpasword:
                if (text.length() > 0) {
                    tilOldPass.setHint(getString(R.string.txt_old_pass));
                } else {
                    tilOldPass.setHint("");
                    edt_oldpasword.setHint(R.string.txt_enter_old_pass);
                }
                break;
            case R.id.edt_new_password:
                if (text.length() > 0) {
                    tilNewPass.setHint(getString(R.string.txt_new_pass));
                } else {
                    tilNewPass.setHint("");
                    edt_new_password.setHint(R.string.txt_enter_new_pass);
                }
                break;
            case R.id.edt_ReenterPassword:
                if (text.length() > 0) {
                    tilCnfPass.setHint(getString(R.string.txt_cnf_new_pass));
                } else {
                    tilCnfPass.setHint("");
                    edt_ReenterPassword.setHint(R.string.txt_enter_cnf_new_pass);
                }
                break;
        }
    }
}
