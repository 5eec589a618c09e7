/*
 * Lets the user type a new password twice and sends it to the server with the updateUser call.
 * onCreate fills the two TextInputLayout fields through ButterKnife and then runs init. init reads
 * the user id, name and email from the launching Intent and sets up the hint handling, the
 * show/hide toggles and the submit button. Submit runs checkValidations, which checks both fields
 * locally and enqueues the request only when they pass and a connection exists. The async callback
 * turns the response code into a success dialog that returns RESULT_OK, a logout, the maintenance
 * screen or an error dialog, and each branch dismisses the progress dialog pd.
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

/**
 * Implementing GenericTextWatcherListener lets the two GenericTextWatcher instances from
 * setTextChangeListeners report every edit to onTextChange.
 */
public class UserChangePasswordActivity extends BaseActivity implements GenericTextWatcherListener {

    // Index of the right-hand compound drawable (the show/hide password icon)
    private static final int DRAWABLE_RIGHT = 2;

    private EditText edtPassword, edtCnfPassword;
    /**
     * newPassword and reenterPassword are read again from the fields on every submit. strUserId
     * holds the Intent's UserId extra and is sent separately from the logged-in UserId kept in
     * shared preferences.
     */
    String newPassword, strUserId, reenterPassword, strPassword;
    String TAG = "UserChangePasswordActivity";
    private Button submitBtn;

    Toolbar toolbar;
    /**
     * UserName and UserEmail come from the Intent extras Name and Email and are passed to
     * updateUser unchanged.
     */
    String strUserName, UserName, UserEmail;
    /**
     * Each valid submit creates a new non-cancelable dialog here, and the callbacks dismiss
     * whichever instance the field holds at that moment.
     */
    ProgressDialog pd;

    /**
     * ButterKnife.bind in onCreate fills these fields, so they stay null until that call.
     */
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_confirm_password)
    TextInputLayout tilConfirmPassword;

    /**
     * Each flag holds the show/hide state of one password field and is passed to
     * Config.setShowoIcon on every toggle. Both start false, matching the
     * PasswordTransformationMethod that init applies to both fields.
     */
    boolean isCheckedNewPassword = false, isCheckedConfirmPassword = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_password);
        // Must run before init, because init calls setHint on tilPassword and tilConfirmPassword,
        // which only this call fills.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The custom toolbar_title TextView shows the title, so the built-in action bar title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle.setText(R.string.change_password);

        // A missing extra makes getStringExtra return null, and that null reaches updateUser as
        // is.
        Intent intent = getIntent();
        strUserId = intent.getStringExtra("UserId");
        UserName = intent.getStringExtra("Name");
        UserEmail = intent.getStringExtra("Email");

        edtPassword = findViewById(R.id.passwordEt);
        edtCnfPassword = findViewById(R.id.confirmpasswordEt);
        submitBtn = findViewById(R.id.btn_change_password);

        // While a field is empty its floating label stays blank and the prompt sits in the
        // EditText hint. onTextChange switches to the label once text is typed and restores this
        // state when the field is cleared.
        tilPassword.setHint("");
        edtPassword.setHint(R.string.txt_enter_password);
        tilConfirmPassword.setHint("");
        edtCnfPassword.setHint(R.string.txt_enter_confirm_password);

        setTextChangeListeners();

        edtPassword.setTypeface(Typeface.DEFAULT);
        edtPassword.setTransformationMethod(new PasswordTransformationMethod());

        edtCnfPassword.setTypeface(Typeface.DEFAULT);
        edtCnfPassword.setTransformationMethod(new PasswordTransformationMethod());

        // A tap toggles only on ACTION_UP and only when its x position lies within the rightmost
        // strip, which is as wide as the right compound drawable. For example, on a 600 px field
        // with a 48 px icon, taps at x >= 552 toggle. The layout must supply that drawable because
        // its bounds are read without a check. Toggling taps return true to consume them, and
        // other touches return false so normal focus and cursor handling go on.
        edtPassword.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getX() >= (edtPassword.getWidth() - edtPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    isCheckedNewPassword = !isCheckedNewPassword;
                    Config.setShowoIcon(edtPassword, isCheckedNewPassword);
                    // Puts the cursor back at the end of the text after the display mode changes.
                    edtPassword.setSelection(edtPassword.length());
                    return true;
                }
            }
            return false;
        });

        // Same toggle logic for the confirmation field, using its own flag.
        edtCnfPassword.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (motionEvent.getX() >= (edtCnfPassword.getWidth() - edtCnfPassword.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    isCheckedConfirmPassword = !isCheckedConfirmPassword;
                    Config.setShowoIcon(edtCnfPassword, isCheckedConfirmPassword);
                    edtCnfPassword.setSelection(edtCnfPassword.length());
                    return true;
                }
            }
            return false;
        });

        submitBtn.setOnClickListener(view -> checkValidations());

    }

    /**
     * Each watcher gets its own EditText, so onTextChange can tell the two fields apart by view
     * id.
     */
    private void setTextChangeListeners() {
        edtCnfPassword.addTextChangedListener(new GenericTextWatcher(edtCnfPassword, this));
        edtPassword.addTextChangedListener(new GenericTextWatcher(edtPassword, this));
    }

    /**
     * The checks run in order and stop at the first problem: an empty new password, then an empty
     * confirmation, then a mismatch. Each failure focuses the field at fault and shows a single
     * validation dialog. equalsIgnoreCase against an empty string is only an emptiness test.
     * Nothing is trimmed, so a password made of spaces passes.
     */
    private void checkValidations() {
        newPassword = edtPassword.getText().toString();
        reenterPassword = edtCnfPassword.getText().toString();
        boolean valid = true;
        if (newPassword.equalsIgnoreCase("")) {
            valid = false;
            edtPassword.requestFocus();
            Config.showDialog(getResources().getString(R.string.title_validation),
                    UserChangePasswordActivity.this,
                    getString(R.string.please_enter_new_password));
        } else if (reenterPassword.equalsIgnoreCase("")) {
            valid = false;
            edtCnfPassword.requestFocus();
            Config.showDialog(getResources().getString(R.string.title_validation),
                    UserChangePasswordActivity.this,
                    getString(R.string.please_confirm_password));
        } else if (!edtPassword.getText().toString().equals("")) {
            strPassword = edtPassword.getText().toString();

            // The comparison is case-sensitive, so "Abc" against "abc" fails and shows the
            // must-match dialog.
            if (!edtPassword.getText().toString()
                    .equals(edtCnfPassword.getText().toString())) {
                valid = false;
                edtCnfPassword.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation),
                        UserChangePasswordActivity.this,
                        getString(R.string.password_should_match));
            }

        }

        // valid stays true only if all checks passed. Without a connection nothing is sent and the
        // inherited showAlertForInternet runs instead.
        if (valid) {
            if (Config.isConnectedToInternet(UserChangePasswordActivity.this)) {
                pd = new ProgressDialog(UserChangePasswordActivity.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();

                Log.e(TAG, UserName + " " + strUserId + " " + UserEmail);

                // Arguments in order: the access token and OrganisationID from shared preferences,
                // the Intent's name, the new password, the Intent's user id, the logged-in UserId
                // from shared preferences and the Intent's email.
                Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class)
                        .updateUser(Config.getSharedPreferences(UserChangePasswordActivity.this, "accessToken"),
                                Config.getSharedPreferences(UserChangePasswordActivity.this, "OrganisationID"), UserName, newPassword,
                                strUserId, Config.getSharedPreferences(UserChangePasswordActivity.this, "UserId"), UserEmail);
                // enqueue runs the request in the background and, on Android, delivers onResponse
                // or onFailure on the main thread, so the dialog and activity calls below are
                // allowed there.
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        Common userResponse = response.body();
                        Log.e("response:", "" + response.body());
                        // body() is null for non-2xx HTTP responses as well as empty ones, so both
                        // end in the generic failure dialog.
                        if (response.body() != null) {
                            // Code 100 shows the server's message in a success dialog. RESULT_OK
                            // is set and the screen closed only when the user presses OK.
                            if (userResponse.getCode() == 100) {
                                pd.dismiss();
                                Config.showValidationDialog(userResponse.getMessage(), UserChangePasswordActivity.this.getResources().getString(R.string.title_success),
                                        UserChangePasswordActivity.this, new Config.OkButtonClicklistner() {
                                            @Override
                                            public void OkButtonClick() {
                                                Intent intent = new Intent();
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }
                                        });
                            } else if (userResponse.getCode() == 105) {
                                // Code 105 hands over to Config.LogOut with the session-expired
                                // message.
                                pd.dismiss();
                                Config.LogOut(UserChangePasswordActivity.this, getString(R.string.session_expired_please_login_again));
                            } else if (userResponse.getCode() == 201) {
                                pd.dismiss();
                                // For code 201 this screen finishes before MaintananceActivity
                                // starts with the server's maintenance message, so going back from
                                // there does not return here.
                                finish();
                                Intent intent = new Intent(UserChangePasswordActivity.this, MaintananceActivity.class);
                                intent.putExtra("message", userResponse.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            } else {
                                // Any other code shows the server's own message as a failure.
                                pd.dismiss();
                                Config.showDialog(UserChangePasswordActivity.this.getResources()
                                                .getString(R.string.title_failed),
                                        UserChangePasswordActivity.this, userResponse.getMessage());
                            }
                        } else {
                            pd.dismiss();
                            Config.showDialog(UserChangePasswordActivity.this.getResources()
                                            .getString(R.string.title_failed),
                                    UserChangePasswordActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        // Network and response-conversion errors land here, and the non-cancelable
                        // dialog must be dismissed explicitly.
                        pd.dismiss();
                        Config.showDialog(UserChangePasswordActivity.this.getResources()
                                        .getString(R.string.title_failed),
                                UserChangePasswordActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTextChange(View view, String value) {
        // The field is chosen by view id, and an unmatched id does nothing. Any text shows the
        // floating label, while an empty value clears the label and puts the prompt back into the
        // EditText hint.
        switch (view.getId()) {
            case R.id.passwordEt:
                if (value.length() > 0) {
                    tilPassword.setHint(getString(R.string.txt_password));
                } else {
                    tilPassword.setHint("");
                    edtPassword.setHint(R.string.txt_enter_password);
                }
                break;
            case R.id.confirmpasswordEt:
                if (value.length() > 0) {
                    tilConfirmPassword.setHint(getString(R.string.txt_confirm_password));
                } else {
                    tilConfirmPassword.setHint("");
                    edtCnfPassword.setHint(R.string.txt_enter_confirm_password);
                }
                break;
        }
    }

    /**
     * Left empty, so this BaseActivity hook triggers nothing on this screen.
     */
    @Override
    protected void internetAvailable() {

    }
}
