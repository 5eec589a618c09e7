/*
 * Shows the organisation's saved point-expiry duration and lets the user change it and send it to
 * the server. onCreate reads the duration and its type from shared preferences, keeps copies as
 * the previous values, fills the spinner and field, and starts read-only. The edit menu item sets
 * isEnabled and calls setUiEnabled(true). The spinner listener and the text watcher both use
 * ExpiryDurationType to choose the field's enabled state and hints. onViewClicked checks the entry
 * against the previous values, posts it through Retrofit and, once the success dialog is
 * acknowledged, writes both values back to preferences and closes.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointBasedExpiryActivity extends BaseActivity {

    String TAG = PointBasedExpiryActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Kept as a field so the edit action can call notifyDataSetChanged and have getView recolour
     * the shown item.
     */
    ArrayAdapter<String> adapter_expiry_days;
    /**
     * Written by the validation chain in onViewClicked and read straight after it to decide
     * whether the request is sent.
     */
    boolean isValid = false;
    /**
     * Stays false until the edit menu item is tapped; getView and the spinner listener read it to
     * colour the text and to enable the field.
     */
    boolean isEnabled = false;
    MenuItem editOption;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.edt_NumberOfDays)
    EditText edtNumberOfDays;
    @BindView(R.id.spinner_ExpirationType)
    Spinner spinnerExpirationType;
    @BindView(R.id.layout_edt_number_of_days)
    TextInputLayout layoutEdtNumberOfDays;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.txt_stampSystemTitle)
    TextView txtStampSystemTitle;

    /**
     * The duration saved when the screen opened, in the units of previousExpiryDurationType; the
     * rule that a new duration may not be shorter is checked against it.
     */
    private double previousDaysSelected = 0;
    private int daysSelected = 0;

    private int previousExpiryDurationType = 0;
    /**
     * Equals the spinner position: 1 means the number is in days, 2 in months, and 0 disables the
     * field and sends a duration of 0.
     */
    private int ExpiryDurationType = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_based_expiry);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.point_expiry);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The field's hint moves with its content: with text, the floating label names days or
        // months; when empty, the layout label is cleared and the field shows an enter-days or
        // enter-months prompt instead. Type 0 leaves both hints as they are.
        edtNumberOfDays.addTextChangedListener(new GenericTextWatcher(edtNumberOfDays, new GenericTextWatcherListener() {
            @Override
            public void onTextChange(View view, String string) {
                if (string.length() > 0) {
                    if (ExpiryDurationType == 1) {
                        layoutEdtNumberOfDays.setHint(getString(R.string.txt_point_expiry_days));
                    }
                    if (ExpiryDurationType == 2) {
                        layoutEdtNumberOfDays.setHint(getString(R.string.txt_point_expiry_months));
                    }
                } else {
                    layoutEdtNumberOfDays.setHint("");
                    if (ExpiryDurationType == 1) {
                        edtNumberOfDays.setHint(getResources().getString(R.string.enter_point_expiry_day_s));
                    }
                    if (ExpiryDurationType == 2) {
                        edtNumberOfDays.setHint(getResources().getString(R.string.enter_point_expiry_months_s));
                    }
                }
            }
        }));
        // Six characters at most, so a six-digit entry such as 999999 parses into an int, and even
        // 999999 * 30 stays well inside int range.
        edtNumberOfDays.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        daysSelected = Integer.parseInt(Config.getSharedPreferences(this, "PointsExpiryDuration"));

        ExpiryDurationType = Integer.parseInt(Config.getSharedPreferences(this, "PointExpiryDurationType"));

        // These copies are the baseline for validation; preferences change only after a successful
        // update, and the activity then finishes, so they are not refreshed while it is open.
        previousDaysSelected = daysSelected;
        previousExpiryDurationType = ExpiryDurationType;

        setAdapter();
        // A negative stored duration shows an empty, disabled field with spinner position 0; zero
        // or more shows the number and selects the position equal to the stored type.
        if (daysSelected >= 0) {
            edtNumberOfDays.setEnabled(true);
            edtNumberOfDays.setText(String.valueOf(daysSelected));
            spinnerExpirationType.setSelection(ExpiryDurationType);
        } else {
            edtNumberOfDays.setText("");
            edtNumberOfDays.setEnabled(false);
            spinnerExpirationType.setSelection(0);
        }

        // The listener is attached after the initial setSelection, but its first callback still
        // arrives after layout. For position 0 that callback clears the field and resets the
        // duration to 0.
        spinnerExpirationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                switch (position) {
                    // Position 0 clears and disables the field and sets both values to 0, so
                    // onViewClicked later sends a duration of 0.
                    case 0:
                        edtNumberOfDays.setText("");
                        daysSelected = 0;
                        ExpiryDurationType = 0;
                        edtNumberOfDays.setEnabled(false);
                        edtNumberOfDays.setHint(getResources().getString(R.string.please_select_days));
                        edtNumberOfDays.clearFocus();
                        break;

                    case 1:
                        ExpiryDurationType = 1;
                        // The first callback comes after layout, while the screen is still
                        // read-only, so the field follows edit mode.
                        edtNumberOfDays.setEnabled(isEnabled);
                        break;

                    case 2:
                        ExpiryDurationType = 2;
                        edtNumberOfDays.setEnabled(isEnabled);
                        break;
                }

                // Repeats the text watcher's hint choice, because changing the unit does not
                // change the text and so does not trigger the watcher.
                if (edtNumberOfDays.getText().length() > 0) {

                    if (ExpiryDurationType == 1) {
                        layoutEdtNumberOfDays.setHint(getString(R.string.txt_point_expiry_days));
                    }
                    if (ExpiryDurationType == 2) {
                        layoutEdtNumberOfDays.setHint(getString(R.string.txt_point_expiry_months));
                    }
                } else {
                    if (ExpiryDurationType == 1) {
                        edtNumberOfDays.setHint(getResources().getString(R.string.enter_point_expiry_day_s));
                    }
                    if (ExpiryDurationType == 2) {
                        edtNumberOfDays.setHint(getResources().getString(R.string.enter_point_expiry_months_s));
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // Every screen opens read-only with the Next button hidden; the edit menu item is the way
        // out of this mode.
        setUiEnabled(false);
    }

    /**
     * Fills the spinner from the ExpiryType string array; its order must match the type codes 0, 1
     * and 2, because positions are used as the type directly.
     */
    private void setAdapter() {
        String[] arraySpinner = getResources().getStringArray(R.array.ExpiryType);
        adapter_expiry_days =
                new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.spinnertext, arraySpinner) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // Colours the item shown in the closed spinner black while editing and
                        // light grey otherwise.
                        View view = super.getView(position, convertView, parent);
                        TextView textView = view.findViewById(R.id.spinnertext);
                        if (isEnabled) {
                            textView.setTextColor(getResources().getColor(R.color.black));
                        } else {
                            textView.setTextColor(getResources().getColor(R.color.lighterGrey));
                        }
                        return view;
                    }

                };

        spinnerExpirationType.setAdapter(adapter_expiry_days);
    }

    /**
     * The field becomes editable only when b is true and a unit is chosen; with type 0 it stays
     * disabled even in edit mode.
     */
    private void setUiEnabled(boolean b) {
        edtNumberOfDays.setEnabled(b && ExpiryDurationType != 0);
        spinnerExpirationType.setEnabled(b);
        if (b) {
            edtNumberOfDays.setTextColor(getResources().getColor(R.color.textColor));
        } else {
            edtNumberOfDays.setTextColor(getResources().getColor(R.color.lighterGrey));
        }
        btnNext.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        // Kept so the edit action can hide the item once editing starts; nothing makes it visible
        // again while the screen is open.
        editOption = menu.findItem(R.id.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_edit:
                // Turns on edit mode for good; notifyDataSetChanged then makes getView run again
                // so the spinner text turns black.
                isEnabled = true;
                editOption.setVisible(false);
                setUiEnabled(true);
                adapter_expiry_days.notifyDataSetChanged();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Bound to btn_next by the view-binding class; the button is visible only in edit mode.
     */
    @OnClick(R.id.btn_next)
    public void onViewClicked() {

        edtNumberOfDays.getText().toString();

        // With an empty field daysSelected keeps its earlier value, but the empty checks below
        // reject types 1 and 2, and type 0 overwrites it with 0.
        if (!TextUtils.isEmpty(edtNumberOfDays.getText().toString())) {
            daysSelected = Integer.parseInt(edtNumberOfDays.getText().toString().trim());
        }

        // A new duration may not be shorter than the previously saved one (a month counts as 30 days)
        if (ExpiryDurationType == 0) {
            // No unit means no comparison; a duration of 0 is always accepted.
            daysSelected = 0;
            isValid = true;
        } else if (ExpiryDurationType == 1 &&
                TextUtils.isEmpty(edtNumberOfDays.getText().toString())
        ) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), this,
                    getResources().getString(R.string.msg_please_enter_valid_days));

        } else if (ExpiryDurationType == 1 &&
                daysSelected != 0 &&
                previousDaysSelected != 0 &&
                previousExpiryDurationType == 1 &&
                previousDaysSelected > daysSelected) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), this,
                    String.format(getResources().getString(R.string.msg_point_expiry_day_can_not_be_set), (int) previousDaysSelected));
        } else if (ExpiryDurationType == 1 &&
                daysSelected != 0 &&
                previousDaysSelected != 0 &&
                previousExpiryDurationType == 2 &&
                previousDaysSelected * 30 > daysSelected) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), this,
                    String.format(getResources().getString(R.string.msg_point_expiry_day_can_not_be_set), (int) (previousDaysSelected * 30)));
        } else if (ExpiryDurationType == 2 &&
                TextUtils.isEmpty(edtNumberOfDays.getText().toString())
        ) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), this,
                    getResources().getString(R.string.msg_please_enter_valid_month));
        } else if (ExpiryDurationType == 2 &&
                daysSelected != 0 &&
                previousDaysSelected != 0 &&
                previousExpiryDurationType == 1 &&
                daysSelected * 30 < previousDaysSelected) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), this,
                    String.format(getResources().getString(R.string.msg_point_expiry_month_can_not_be_set), (int) Math.ceil(previousDaysSelected / 30.0)));
        } else if (ExpiryDurationType == 2 &&
                daysSelected != 0 &&
                previousDaysSelected != 0 &&
                previousExpiryDurationType == 2 &&
                daysSelected < previousDaysSelected) {
            isValid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), this,
                    String.format(getResources().getString(R.string.msg_point_expiry_month_can_not_be_set), (int) (previousDaysSelected)));
        } else {
            isValid = true;
        }


        if (isValid) {

            if (Config.isConnectedToInternet(PointBasedExpiryActivity.this)) {
                // Not cancellable, so the screen stays blocked until one of the two callbacks
                // dismisses it.
                final ProgressDialog pd = new ProgressDialog(PointBasedExpiryActivity.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();

                RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
                // Credentials and organisation come from preferences; the duration and its type
                // code are sent as they are, so type 0 sends 0 and 0.
                Call<Common> call = apiInterface.updateOrganisationExpiryDays(Config.getSharedPreferences(this, "accessToken"),
                        Config.getSharedPreferences(this, "OrganisationID"),
                        Config.getSharedPreferences(this, "UserId"),
                        daysSelected,
                        ExpiryDurationType);
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        Common responseData = response.body();
                        Log.e(TAG, "updateOrganisationExpiryDays: " + new Gson().toJson(responseData));
                        if (response.body() != null) {
                            // Code 100 is success; the new values reach preferences only after the
                            // user dismisses the success dialog, and the screen then closes.
                            if (responseData.getCode() == 100) {
                                Config.showValidationDialog(getString(R.string.updated_successfully),
                                        getResources().getString(R.string.title_success),
                                        PointBasedExpiryActivity.this,
                                        () -> {
                                            Config.saveSharedPreferences(PointBasedExpiryActivity.this, "PointsExpiryDuration", String.valueOf(daysSelected));
                                            Config.saveSharedPreferences(PointBasedExpiryActivity.this, "PointExpiryDurationType", String.valueOf(ExpiryDurationType));
                                            finish();
                                        });
                            } else if (responseData.getCode() == 105) {
                                Config.LogOut(PointBasedExpiryActivity.this, getString(R.string.session_expired_please_login_again));
                            } else if (responseData.getCode() == 201) {
                                PointBasedExpiryActivity.this.finish();
                                Intent intent = new Intent(PointBasedExpiryActivity.this, MaintananceActivity.class);
                                intent.putExtra("message", responseData.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed),
                                        PointBasedExpiryActivity.this,
                                        responseData.getMessage());
                            }
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed),
                                    PointBasedExpiryActivity.this,
                                    "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        // On network failure the dialog is dismissed and the stored values stay
                        // unchanged, so the user can tap Next again.
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), PointBasedExpiryActivity.this, "Oops!! Something went wrong, please try again...");

                    }
                });

            } else {
                showAlertForInternet();
            }
        }

    }
}
