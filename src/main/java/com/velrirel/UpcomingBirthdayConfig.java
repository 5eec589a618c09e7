/*
 * Edits a number of days kept under the "bConfigNoOfDays" preference and sends it to the server
 * through configUserUpcomingBirthday. onCreate fills the field from the preference, defaulting to
 * 7. The save button stores the text, checks it, and calls SaveUpcommingBirthday, which posts it
 * with session values read from preferences. A success code closes the screen through
 * onBackPressed, which always returns RESULT_OK.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingBirthdayConfig extends BaseActivity
{
    String TAG = "UpcomingBirthdayConfig";

    @BindView(R.id.edt_number_of_days)
    EditText edtNumberOfDays;
    @BindView(R.id.til_number_of_days)
    TextInputLayout tilNumberOfDays;
    @BindView(R.id.btn_save)
    Button btnSave;
    Toolbar toolbar;
    private long lastClickTime = 0;
    /**
     * Progress dialog shown while the save request runs and dismissed in both Retrofit callbacks.
     */
    ProgressDialog pd = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_birthday_config);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tvTitle.setText(getResources().getString(R.string.txt_configuration));

        // A null or empty preference falls back to "7".
        String getNoOfDays = Config.getSharedPreferences(UpcomingBirthdayConfig.this, "bConfigNoOfDays");
        if (getNoOfDays != null && !TextUtils.isEmpty(getNoOfDays)) {
            edtNumberOfDays.setText(getNoOfDays);
        } else {
            edtNumberOfDays.setText("7");
        }
        tilNumberOfDays.setHint(getString(R.string.txt_no_of_days));

        edtNumberOfDays.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With text present the floating label shows the days hint. When the field is
                // emptied the label is cleared and the hint moves into the EditText itself, so the
                // two are not shown together.
                if (s.length() > 0) {
                    tilNumberOfDays.setHint(getString(R.string.txt_no_of_days));
                } else {
                    tilNumberOfDays.setHint("");
                    edtNumberOfDays.setHint(R.string.txt_enter_no_of_days);
                }
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 700 ms of the last accepted tap are ignored, so a double tap does
                // not send two requests.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                String getNumberOfDays = edtNumberOfDays.getText().toString().trim();
                // The trimmed text is stored before it is checked, so an empty or "0" entry is
                // also kept and shown the next time the screen opens.
                Config.saveSharedPreferences(UpcomingBirthdayConfig.this, "bConfigNoOfDays", getNumberOfDays);
                // Empty text and the exact string "0" get validation dialogs. The "0" test is a
                // string comparison, so any other text is sent as typed.
                if (TextUtils.isEmpty(getNumberOfDays)) {
                    Config.showValidationDialog(getString(R.string.txt_please_enter_no_of_days), getResources().getString(R.string.title_validation), UpcomingBirthdayConfig.this, () -> {
                    });
                } else if (getNumberOfDays.equals("0")) {
                    Config.showValidationDialog(getString(R.string.msg_input_cannot_be), getResources().getString(R.string.title_validation), UpcomingBirthdayConfig.this, () -> {
                    });
                } else {
                SaveUpcommingBirthday(getNumberOfDays);

                }
            }
        });
    }

    /**
     * Without a connection it shows showAlertForInternet and sends nothing. Otherwise a
     * non-cancelable progress dialog stays up until one of the callbacks dismisses it.
     */
    private void SaveUpcommingBirthday(String getNumberOfDays) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(UpcomingBirthdayConfig.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Token, organisation, user and branch IDs are read from shared preferences at call
            // time; the fixed action string and the days value complete the request.
            final Call<Common> save = apiService.configUserUpcomingBirthday(Config.getSharedPreferences(UpcomingBirthdayConfig.this, "accessToken"), Config.getSharedPreferences(UpcomingBirthdayConfig.this, "OrganisationID"), Config.getSharedPreferences(UpcomingBirthdayConfig.this, "UserId"), "getupcomingweekbirthdayusers", Config.getSharedPreferences(UpcomingBirthdayConfig.this, "branchId"), Config.getUserEmailAddress(UpcomingBirthdayConfig.this), getNumberOfDays);

            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can update dialogs and views.
            save.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    final Common common = response.body();
                    Log.e(TAG, "saveUpcomingBirthdayConfig: " + new Gson().toJson(response.body()));
                    // The result depends on the body's code. 100 closes the screen with RESULT_OK.
                    // 105 shows a session-expired popup whose button logs out. 201 finishes this
                    // screen and opens MaintananceActivity with the server's maintenance message.
                    // Any other code shows the server's message in a failure dialog.
                    if (response.body() != null) {
                        if (common.getCode() == 100) {
                            onBackPressed();
                        } else if (common.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), UpcomingBirthdayConfig.this, () -> {
                                Config.LogOut(UpcomingBirthdayConfig.this, "Your session has been expired. Please Login again to continue");
                            });
                        } else if (common.getCode() == 201) {
                            UpcomingBirthdayConfig.this.finish();
                            Intent maintanance = new Intent(UpcomingBirthdayConfig.this, MaintananceActivity.class);
                            maintanance.putExtra("message", common.getMaintainance_message());
                            maintanance.putExtra("from", "maintainance");
                            UpcomingBirthdayConfig.this.startActivity(maintanance);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), UpcomingBirthdayConfig.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), UpcomingBirthdayConfig.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), UpcomingBirthdayConfig.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Hides the soft keyboard, then returns RESULT_OK with an empty intent whether or not a save
     * took place.
     */
    @Override
    public void onBackPressed() {
        hideKeyboard();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void hideKeyboard() {
        if (edtNumberOfDays != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(edtNumberOfDays.getWindowToken(), 0);
        }
    }

    /**
     * Only the up arrow is handled here; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void internetAvailable() {

    }
}
