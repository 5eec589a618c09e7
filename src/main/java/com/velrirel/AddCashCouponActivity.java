/*
 * Runs the form for issuing a cash coupon: on creation it fetches the currency list from the
 * server, fills the currency spinner and preselects the organisation's country, then lets the user
 * pick an optional expiry date and submit the coupon. The save handler validates the fields and
 * calls createCashCoupon, which reads the spinner position, the picker's stored server date and
 * the target id chosen in onCreate. CountryCurrencyList is filled by the fetch and indexed by the
 * spinner, so saving is refused until the fetch has succeeded. One lastClickTime value debounces
 * both the date picker and the save button, and every server reply goes through the same
 * response-code branches.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterSpinnerCountryCurrency;
import com.velrirel.Model.CurrencyModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.datepicker.SpinnerDatePickerDialogBuilder;
import com.velrirel.response.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the GenericTextWatcherListener for the four input fields, so onTextChange
 * switches floating labels and the clear icon as text appears or disappears.
 */
public class AddCashCouponActivity extends BaseActivity implements GenericTextWatcherListener {

    @BindView(R.id.spinner_currency)
    Spinner spinnerCurrency;
    @BindView(R.id.edt_coupon_name)
    EditText edtCouponName;
    @BindView(R.id.edt_cash)
    EditText edtCash;
    @BindView(R.id.edt_expiry_date)
    EditText edtExpiryDate;
    @BindView(R.id.edt_term_condition)
    EditText edtTermCondition;
    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_close)
    ImageView btnClose;

    @BindView(R.id.layout_spinner_currency)
    RelativeLayout layoutSpinnerCurrency;
    @BindView(R.id.tv_currency_label)
    TextView tvCurrencyLabel;
    @BindView(R.id.layout_hint_currency_spinner)
    LinearLayout layoutHintCurrencySpinner;

    @BindView(R.id.til_coupon_name)
    TextInputLayout tilCouponName;
    @BindView(R.id.til_cash)
    TextInputLayout tilCash;
    @BindView(R.id.til_expiry_date)
    TextInputLayout tilExpiryDate;
    @BindView(R.id.til_term_condition)
    TextInputLayout tilTermCondition;

    /**
     * Today's date with a 0-based month; it is the picker's minimum date and the fallback when no
     * expiry has been chosen.
     */
    int currentyear, currentmonth, currentday;
    /**
     * Date the picker opens on; setDate overwrites these before each use, with the month then
     * 1-based.
     */
    int existyear, existmonth, existday;
    /**
     * selFromDate holds the picked day as yyyy-MM-dd and is shown in the field; selectedDate holds
     * the same day as a yyyy-MM-dd HH:mm:ss UTC string and is what createCashCoupon sends.
     */
    String selectedDate, selFromDate;
    ProgressDialog pd;

    /**
     * Replaced by the server list on a successful fetch; spinner positions index straight into it
     * because the adapter is built from this same list.
     */
    ArrayList<CurrencyModel> CountryCurrencyList = new ArrayList<>();
    /**
     * Country IDs as strings in the same order as CountryCurrencyList, so an index found here is
     * also a spinner position.
     */
    ArrayList<String> countryIdlist = new ArrayList<>();
    MenuItem editOption;
    /**
     * Shared by the date field and the save button; a second event within 700 ms of either is
     * ignored.
     */
    long lastClickTime = 0;

    /**
     * Only one of these two ids is sent, chosen by IsFromSegmentation ("1" sends the segment id,
     * "0" the card id).
     */
    String CustomerCardID = "";
    String OrganisationSegmentID = "";
    String IsFromSegmentation = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_cash_coupon);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        tvTitle.setText(getString(R.string.txt_issued_cash_coupon));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A non-empty title passed by the caller replaces the default toolbar title.
        String development_info = getIntent().getStringExtra("extra_business_update_info_title");
        if (development_info != null && !TextUtils.isEmpty(development_info))
            tvTitle.setText(development_info);
        // Each TextInputLayout label starts empty so the EditText placeholder shows inside the
        // field; onTextChange restores the label once text is typed.
        tilCouponName.setHint("");
        edtCouponName.setHint(R.string.msg_enter_coupon_name);
        tilCash.setHint("");
        edtCash.setHint(R.string.txt_enter_amount);
        tilExpiryDate.setHint("");
        edtExpiryDate.setHint(R.string.msg_enter_expiry_date);
        tilTermCondition.setHint("");
        edtTermCondition.setHint(R.string.txt_enter_terms_and_conditions_option);
        // Caps the amount's digit count, which also bounds the value later read with
        // Long.parseLong.
        edtCash.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.AMOUNT_LIMIT)});
        setTextChangeListeners();

        Calendar cal = Calendar.getInstance();
        // default selected date
        currentyear = cal.get(Calendar.YEAR);
        currentmonth = cal.get(Calendar.MONTH);
        currentday = cal.get(Calendar.DAY_OF_MONTH);

        existyear = currentyear;
        existmonth = currentmonth;
        existday = currentday;

        try {
            // Builds today as d-M-yyyy (month made 1-based) and reformats it through
            // SimpleDateFormat, so selFromDate starts as today in yyyy-MM-dd.
            selFromDate = currentday + "-" + (currentmonth + 1) + "-" + currentyear;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date date1 = sdf.parse(selFromDate);
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            selFromDate = sdf.format(date1);
        } catch (ParseException e) {
            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
        }
        // get data by intent
        if (getIntent().getStringExtra("extra_organisation_segment_id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_organisation_segment_id"))) {
            OrganisationSegmentID = getIntent().getStringExtra("extra_organisation_segment_id");
            IsFromSegmentation = "1";
        }

        // Checked after the segment id, so when both extras are present the customer card id wins
        // and the flag returns to "0".
        if (getIntent().getStringExtra("extra_customer_card_id") != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_customer_card_id"))) {
            CustomerCardID = getIntent().getStringExtra("extra_customer_card_id");
            IsFromSegmentation = "0";
        }


        // Starts the asynchronous currency fetch; the spinner stays empty until the reply arrives.
        getCurrencytList();
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                String data = parent.getSelectedItem().toString();

                Log.e("CountryCurrency", spinnerCurrency.getSelectedItem().toString() + "  " + data);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Opens the picker as soon as the field gains focus; since a tap may also fire onClick for
        // the same field, the shared 700 ms window stops a second dialog opening.
        edtExpiryDate.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    // Ignore the event, it happened to fast
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                setDate();
            }
        });
    }


    /**
     * Seeds and shows the spinner date picker; the chosen day is written to the field as
     * yyyy-MM-dd and stored in selectedDate as a UTC timestamp for the server.
     */
    private void setDate() {
        // The field always holds yyyy-MM-dd text written by the picker callback, so splitting on
        // "-" gives year, 1-based month and day in that order.
        if (!TextUtils.isEmpty(edtExpiryDate.getText().toString())) {
            String selectedDate = edtExpiryDate.getText().toString();
            Log.e("SelectedDate", selectedDate);
            String[] separated = selectedDate.split("-");
            existyear = Integer.parseInt(separated[0]);
            existmonth = Integer.parseInt(separated[1]);
            existday = Integer.parseInt(separated[2]);
        } else {
            existyear = currentyear;
            // existmonth is 1-based here, like the month parsed from the field
            existmonth = currentmonth + 1;
            existday = currentday;
        }
        // The callback receives a 0-based monthOfYear, which is why 1 is added before formatting.
        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(AddCashCouponActivity.this)
                .callback((view1, year, monthOfYear, dayOfMonth) -> {
                    try {
                        // For example, day 5 and monthOfYear 2 give "5-3-" plus the year; the
                        // dd-MM-yyyy parser accepts the single digits and serverformat turns it
                        // into the year followed by "-03-05".
                        selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        SimpleDateFormat serverformat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date date1 = sdf.parse(selFromDate);
                        selFromDate = serverformat.format(date1);
                        // Set Date format for server.
                        selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                        SimpleDateFormat serverDateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        serverDateformat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // The picked day is read and written out as midnight UTC, so the value
                        // sent to the server is the picked day at 00:00:00 in every zone.
                        Date date = serverDateformat.parse(selFromDate + " 00:00:00");
                        selectedDate = serverDateformat.format(date);
                        edtExpiryDate.setText(selFromDate);
                    } catch (ParseException e) {
                        Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                    }
                });
        // Today is the earliest selectable day, so an expiry can never be set in the past.
        builder.minDate(currentyear, currentmonth, currentday);
        // existmonth is 1-based in both setDate branches, so 1 is subtracted to give the 0-based
        // month the builder takes.
        builder.defaultDate(existyear, existmonth - 1, existday);
        builder.spinnerTheme(R.style.NumberPickerStyle);
        builder.build().show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it returns the same result as the
        // back button; every item reports as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * One handler for save, clearing the expiry date, tapping the date field and tapping the
     * currency hint.
     */
    @OnClick({R.id.btn_save, R.id.iv_close, R.id.edt_expiry_date,R.id.layout_hint_currency_spinner})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_save:
                // Stops a double tap from sending the create request twice.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    // Ignore the event, it happened to fast
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                String couponName = edtCouponName.getText().toString();
                String ammount = edtCash.getText().toString();

                // The spinner stays GONE and the list empty until a fetch succeeds with
                // currencies, so either condition means no currency can be chosen yet.
                if (spinnerCurrency.getVisibility() == View.GONE || CountryCurrencyList.isEmpty()) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_select_currency));
                } else if (couponName == null || TextUtils.isEmpty(couponName)) {
                    edtCouponName.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_please_enter_coupon_name));
                } else if (ammount == null || TextUtils.isEmpty(ammount)) {
                    edtCash.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_amount));
                } else if (Long.parseLong(ammount) < 1) {
                    edtCash.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));

                } else {
                    createCashCoupon();
                }
                break;
            case R.id.edt_expiry_date:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    // Ignore the event, it happened to fast
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                setDate();

                break;
            case R.id.iv_close:
                // Emptying the field makes onTextChange hide this clear icon and restore the
                // placeholder, and createCashCoupon then sends an empty expiry.
                edtExpiryDate.setText("");
                break;
            case R.id.layout_hint_currency_spinner:
                // Swaps the hint row for the real spinner and opens its dropdown straight away.
                spinnerCurrency.setVisibility(View.VISIBLE);
                spinnerCurrency.performClick();
                layoutHintCurrencySpinner.setVisibility(View.GONE);
                layoutHintCurrencySpinner.setEnabled(false);
                break;


        }
    }

    /**
     * Fetches the organisation's currency list with the stored access token, organisation ID and
     * user ID, and on success fills the spinner and selects the organisation's own country.
     */
    private void getCurrencytList() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            // The dialog cannot be dismissed by the user, so input is blocked until the callback
            // dismisses it.
            pd.setCancelable(false);
            new RetroApiClient();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            String accessToken = Config.getSharedPreferences(this, "accessToken");
            String organisationID = Config.getSharedPreferences(this, "OrganisationID");
            String CustomerID = Config.getSharedPreferences(this, "UserId");

            Call<Common> call = apiService.getCurrencyList(accessToken, organisationID, CustomerID);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "currencyList: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        // Code 100 is success, but the spinner is only shown when the list is
                        // non-empty; an empty list leaves it hidden so save keeps showing the
                        // currency prompt.
                        if (common.getCode().intValue() == 100) {
                            if (common.getCurrencyList() != null && common.getCurrencyList().size() > 0) {
                                CountryCurrencyList = common.getCurrencyList();
                                String organisationCountryID = common.getOrganisationCountryID();
                                // Builds the ID list in list order so indexOf below yields a
                                // matching spinner position.
                                for (int i = 0; i < CountryCurrencyList.size(); i++) {
                                    CurrencyModel data = CountryCurrencyList.get(i);
                                    countryIdlist.add(String.valueOf(data.getCountryID()));
                                }
                                AdapterSpinnerCountryCurrency adapter = new AdapterSpinnerCountryCurrency(AddCashCouponActivity.this, R.layout.spinner_country_currency_item, CountryCurrencyList, true);
                                spinnerCurrency.setAdapter(adapter);
                                spinnerCurrency.setVisibility(View.VISIBLE);
                                layoutHintCurrencySpinner.setVisibility(View.GONE);
                                layoutHintCurrencySpinner.setEnabled(false);
                                // Finds the organisation's country among the currencies and makes
                                // it the default selection.
                                int countryIdposition = countryIdlist.indexOf(organisationCountryID);
                                spinnerCurrency.setSelection(countryIdposition);
                                Log.e("countryIdposition", countryIdposition + " " + organisationCountryID);
                            }
                        } else if (common.getCode().intValue() == 801) {
                            Config.LogOut(AddCashCouponActivity.this, common.getMessage());
                        } else if (common.getCode().intValue() == 301) {
                            Config.intentToPackageRestriction(AddCashCouponActivity.this);
                        } else if (common.getCode().intValue() == 105) {
                            Config.LogOut(AddCashCouponActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed), AddCashCouponActivity.this, common.getMessage());
                        }
                    } else {
                        // A response without a parsable body shows a generic failure message.
                        Config.showDialog(getString(R.string.title_failed), AddCashCouponActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    // Network or conversion failures also dismiss the progress dialog before
                    // showing the generic message.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), AddCashCouponActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }


    /**
     * Sends the coupon to the server; called only after the save validation passes, so the
     * currency list is non-empty and name and amount are filled.
     */
    private void createCashCoupon() {
        // The spinner's selected position indexes CountryCurrencyList because the adapter was
        // built from it; the currency sign, not an ID, is what gets sent.
        String OrganisationCurrencySign = CountryCurrencyList.get(spinnerCurrency.getSelectedItemPosition()).getCurrencySign();
        String ammount = edtCash.getText().toString();
        String couponName = edtCouponName.getText().toString();
        String conditions = edtTermCondition.getText().toString();
        String expiryDate = edtExpiryDate.getText().toString();


        // The field shows yyyy-MM-dd, but the server gets selectedDate, the UTC yyyy-MM-dd
        // HH:mm:ss form set by the picker; an empty field is sent as an empty string.
        if (expiryDate != null && !TextUtils.isEmpty(expiryDate)) {
            expiryDate = selectedDate;
        }

        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            String accessToken = Config.getSharedPreferences(this, "accessToken");
            String organisationID = Config.getSharedPreferences(this, "OrganisationID");
            String userId = Config.getSharedPreferences(this, "UserId");

            // IsFromSegmentation picks the target: "1" sends the segment id, otherwise the
            // customer card id, and the flag itself is sent too.
            Call<Common> call = apiService.createCashCoupon(accessToken, organisationID, userId, (IsFromSegmentation.equalsIgnoreCase("1") ? OrganisationSegmentID
                    : CustomerCardID),
                    OrganisationCurrencySign, ammount, couponName, expiryDate, IsFromSegmentation, conditions);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "currencyList: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        // On success the server message is shown and navigation waits until the
                        // user dismisses the dialog.
                        if (common.getCode().intValue() == 100) {
                            Config.showValidationDialog(common.getMessage(), getString(R.string.success), AddCashCouponActivity.this,
                                    () -> {
                                        // A caller that passed the cash-coupon extra gets
                                        // RESULT_OK and this screen closes; otherwise the cash
                                        // coupon list starts fresh.
                                        if (getIntent().getStringExtra("extra_is_come_from_cash_coupon") != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_is_come_from_cash_coupon"))) {
                                            Intent resultIntent = new Intent();
                                            setResult(RESULT_OK, resultIntent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(AddCashCouponActivity.this, CashCouponActivity.class);
                                            // Clearing the task leaves the cash coupon list as the
                                            // only screen, so back does not return to this form.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                        } else if (common.getCode().intValue() == 801) {
                            Config.LogOut(AddCashCouponActivity.this, common.getMessage());
                        } else if (common.getCode().intValue() == 301) {
                            Config.intentToPackageRestriction(AddCashCouponActivity.this);
                        } else if (common.getCode().intValue() == 105) {
                            Config.LogOut(AddCashCouponActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed), AddCashCouponActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), AddCashCouponActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), AddCashCouponActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Returns RESULT_OK to a caller that passed the cash-coupon extra; otherwise performs the
     * default back navigation.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getStringExtra("extra_is_come_from_cash_coupon") != null && !TextUtils.isEmpty(getIntent().getStringExtra("extra_is_come_from_cash_coupon"))) {
            Intent resultIntent = new Intent();
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each watcher reports its own view, which onTextChange uses to tell the fields apart.
     */
    private void setTextChangeListeners() {
        edtCouponName.addTextChangedListener(new GenericTextWatcher(edtCouponName, this));
        edtCash.addTextChangedListener(new GenericTextWatcher(edtCash, this));
        edtExpiryDate.addTextChangedListener(new GenericTextWatcher(edtExpiryDate, this));
        edtTermCondition.addTextChangedListener(new GenericTextWatcher(edtTermCondition, this));

    }

    /**
     * Nothing is refreshed when connectivity returns; the user has to retry the action.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Shows a field's floating label only while it has text; when it is emptied the label is
     * cleared and the in-field placeholder returns, matching the state set in onCreate.
     */
    @Override
    public void onTextChange(View view, String text) {
        switch (view.getId()) {
            case R.id.edt_coupon_name:
                if (text.length() > 0) {
                    tilCouponName.setHint(getString(R.string.txt_coupon));
                } else {
                    tilCouponName.setHint("");
                    edtCouponName.setHint(R.string.msg_enter_coupon_name);
                }
                break;
            case R.id.edt_cash:
                if (text.length() > 0) {
                    tilCash.setHint(getString(R.string.txt_amount));
                } else {
                    tilCash.setHint("");
                    edtCash.setHint(R.string.txt_enter_amount);
                }
                break;
            case R.id.edt_expiry_date:
                if (text.length() > 0) {
                    // The clear icon is shown only while an expiry date is set, and tapping it
                    // empties the field again.
                    btnClose.setVisibility(View.VISIBLE);
                    tilExpiryDate.setHint(getString(R.string.expiry_date_optional));
                } else {
                    tilExpiryDate.setHint("");
                    edtExpiryDate.setHint(R.string.msg_enter_expiry_date);
                    btnClose.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_term_condition:
                if (text.length() > 0) {
                    tilTermCondition.setHint(getString(R.string.terms_and_conditions_optional));
                } else {
                    tilTermCondition.setHint("");
                    edtTermCondition.setHint(R.string.txt_enter_terms_and_conditions_option);
                }
                break;

        }
    }
}
