/*
 * Shows and edits an organisation's rule for converting points into a coupon: a points count, an
 * amount in a chosen country currency, terms text and an optional expiry in days or months.
 * onCreate wires the form and starts a chain of requests. The currency list is fetched first, and
 * the saved rule is fetched only from inside that call's response, so setAllValues can match the
 * rule's country ID against the loaded list. Whether the form can be edited is held in isEnabled
 * and applied through setUiEnabled; admins (IsAdmin "1") can switch a saved rule into edit mode
 * from the menu, while other users only view it. Save validates the inputs before posting, delete
 * asks for confirmation, and after the server reports success both close the screen once OK is
 * tapped.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterSpinnerCountryCurrency;
import com.velrirel.Model.CurrencyModel;
import com.velrirel.Model.PointsToCouponModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so that one onTextChange handles the floating labels of
 * the points, amount and terms fields.
 */
public class PointToCouponActivity extends BaseActivity implements GenericTextWatcherListener  {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.spinner_expiration_type)
    Spinner spinnerExpirationType;
    @BindView(R.id.spinner_currency)
    Spinner spinnerCurrency;
    @BindView(R.id.edt_points)
    EditText edtPoints;
    @BindView(R.id.edt_amount)
    EditText edtAmount;
    @BindView(R.id.edt_term_condition)
    EditText edtTermCondition;
    @BindView(R.id.edt_number_of_days)
    EditText edtNumberOfDays;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.txt_delete)
    TextView txtDelete;

    /**
     * These wrappers carry the floating labels for points, amount and terms; onTextChange sets and
     * clears their hints.
     */
    @BindView(R.id.til_point)
    TextInputLayout tilPoint;
    @BindView(R.id.til_amount)
    TextInputLayout tilAmount;
    @BindView(R.id.til_term_condition)
    TextInputLayout tilTermCondition;
    /**
     * Carries the expiry field's floating label, which names the unit (days or months).
     */
    @BindView(R.id.layout_edt_number_of_days)
    TextInputLayout layoutEdtNumberOfDays;
    /**
     * The currency spinner's container, and the tappable hint shown in the spinner's place until
     * currencies load.
     */
    @BindView(R.id.layout_spinner_currency)
    RelativeLayout layoutSpinnerCurrency;
    @BindView(R.id.layout_hint_currency_spinner)
    LinearLayout layoutHintCurrencySpinner;
    @BindView(R.id.tv_currency_label)
    TextView tvCurrencyLabel;

    /**
     * The edit action from the options menu; it is shown or hidden once the saved rule loads, and
     * hidden again when editing starts.
     */
    MenuItem editOption;
    boolean isValid=false;
    /**
     * True while the form can be edited. The expiry spinner listener reads it, and so does the
     * spinner adapter's getView, which greys text when it is false. setUiEnabled takes its own
     * parameter, so callers set this field alongside it.
     */
    boolean isEnabled=false;
    /**
     * Every request method shares this field; each call replaces it with a new dialog and its
     * callbacks dismiss it.
     */
    private ProgressDialog pd;
    ArrayAdapter<String> adapter_expiry_days;
    /**
     * The elapsedRealtime timestamp of the last accepted save tap, used to drop rapid repeat taps.
     */
    private long lastClickTime = 0;
    /**
     * Filled from the currency response. Its positions match the currency spinner's adapter, so a
     * spinner position indexes straight into it.
     */
    ArrayList<CurrencyModel> CountryCurrencyList = new ArrayList<>();

    // 0 = no expiry, 1 = Days, 2 = Months
    private int ExpiryDurationType = 0;
    /**
     * Country IDs as strings, appended in the same order as CountryCurrencyList, so indexOf gives
     * a spinner position. For example, IDs 5, 12 and 40 with organisation country "12" give
     * position 1.
     */
    ArrayList<String> countryIdlist=new ArrayList<>();

    /**
     * Binds the views, sets the title and starts the data load, then installs watchers, length
     * limits, and the expiry adapter and listener. The form's locked or editable state is settled
     * only when getPointToCoupon responds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_to_coupon);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        // A custom TextView inside the toolbar carries the screen title, so the action bar's own
        // title is hidden.
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title.setText(getResources().getString(R.string.txt_points_to_coupon));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Underlines the delete text so that it reads as a link.
        txtDelete.setPaintFlags(txtDelete.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Starts the request chain; the saved rule is fetched from within this call's response.
        getCurrencytList();
        setTextChangeListeners();

        // Only logs the chosen position; the currency is read at save time through
        // getSelectedItemPosition.
        spinnerCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("selected_currrency1",""+spinnerCurrency.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A second watcher on this field; the shared one added in setTextChangeListeners has no
        // case for it. Once text exists, this one moves a unit-specific label onto the
        // TextInputLayout. When the field is empty, it clears that label and puts a unit-specific
        // placeholder in the field. With type 0, nothing unit-specific is set.
        edtNumberOfDays.addTextChangedListener(new GenericTextWatcher(edtNumberOfDays,(editText,text) -> {

            if(text.length() > 0) {

                if(ExpiryDurationType == 1){

                    layoutEdtNumberOfDays.setHint(getString(R.string.txt_coupon_expiry_days));
                }

                if(ExpiryDurationType == 2){

                    layoutEdtNumberOfDays.setHint(getString(R.string.txt_coupon_expiry_months));
                }
            }
            else
            {
                layoutEdtNumberOfDays.setHint("");

                if(ExpiryDurationType == 1){

                    edtNumberOfDays.setHint(getResources().getString(R.string.enter_coupon_expiry_day_s));
                }
                if(ExpiryDurationType == 2){

                    edtNumberOfDays.setHint(getResources().getString(R.string.enter_coupon_expiry_months_s));

                }
            }
        }));

        // Caps the expiry value at six characters; points and amount use limits from
        // CommonConstant.
        edtNumberOfDays.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(6)});
        edtAmount.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(CommonConstant.AMOUNT_LIMIT)});
        edtPoints.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});

        // Builds the expiry-type spinner adapter before its listener is attached.
        setAdapter();

        spinnerExpirationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Spinner positions equal ExpiryDurationType values, and setAllValues relies on
                // this when it selects the saved type.
                switch (position) {
                    case 0:
                        // For no expiry, the value is cleared and the field locked, so a stale
                        // number is not sent; save validation skips the expiry checks for type 0.
                        edtNumberOfDays.setText("");
                        ExpiryDurationType = 0;
                        edtNumberOfDays.setEnabled(false);
                        edtNumberOfDays.setHint(getResources().getString(R.string.please_select_days));
                        edtNumberOfDays.clearFocus();
                        break;
                    case 1:
                        ExpiryDurationType = 1;
                        // Days or months unlock the field only in edit mode; in view mode it stays
                        // locked.
                        if (isEnabled) {
                            edtNumberOfDays.setEnabled(true);
                        } else {
                            edtNumberOfDays.setEnabled(false);
                        }
                        break;
                    case 2:
                        ExpiryDurationType = 2;
                        if (isEnabled) {
                            edtNumberOfDays.setEnabled(true);
                        } else {
                            edtNumberOfDays.setEnabled(false);
                        }
                        break;
                }

                // Same label logic as the field's own watcher. It runs again here because changing
                // the unit does not change the text: with "30" entered, switching Days to Months
                // swaps the floating label to the months string and keeps 30.
                if(edtNumberOfDays.getText().length() > 0) {

                    if(ExpiryDurationType == 1){

                        layoutEdtNumberOfDays.setHint(getString(R.string.txt_coupon_expiry_days));
                    }

                    if(ExpiryDurationType == 2){

                        layoutEdtNumberOfDays.setHint(getString(R.string.txt_coupon_expiry_months));
                    }
                }
                else
                {
                    if(ExpiryDurationType == 1){

                        edtNumberOfDays.setHint(getResources().getString(R.string.enter_coupon_expiry_day_s));
                    }
                    if(ExpiryDurationType == 2){

                        edtNumberOfDays.setHint(getResources().getString(R.string.enter_coupon_expiry_months_s));
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Adapter for the expiry-type spinner, built from the ExpiryType string array. getView reads
     * the isEnabled field each time a row is drawn. So after that field changes,
     * notifyDataSetChanged or rebuilding the adapter switches the shown text between black and
     * lighter grey.
     */
    private void setAdapter() {
        String[] stringArray = getResources().getStringArray(R.array.ExpiryType);
        adapter_expiry_days = new ArrayAdapter<String>(this, R.layout.spinner_layout, R.id.spinnertext, stringArray) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView con = view.findViewById(R.id.spinnertext);

                if (isEnabled) {
                    con.setTextColor(getResources().getColor(R.color.black));
                } else {
                    con.setTextColor(getResources().getColor(R.color.lighterGrey));
                }
                return view;
            }
        };
        spinnerExpirationType.setAdapter(adapter_expiry_days);

    }

    /**
     * Locks or unlocks the whole form and sets its text colour to match. The expiry field is
     * enabled only when the duration type is not 0, so in edit mode it stays locked for no expiry.
     * Save and delete appear together; callers that need only one hide the other afterwards.
     */
    private void setUiEnabled(boolean isEnabled) {

        if (isEnabled) {

            if (ExpiryDurationType != 0) {
                edtNumberOfDays.setEnabled(isEnabled);
            } else {
                edtNumberOfDays.setEnabled(false);
            }
        } else {
            edtNumberOfDays.setEnabled(isEnabled);
        }

        spinnerExpirationType.setEnabled(isEnabled);
        spinnerCurrency.setEnabled(isEnabled);
        edtPoints.setEnabled(isEnabled);
        edtAmount.setEnabled(isEnabled);
        edtTermCondition.setEnabled(isEnabled);
        btnSave.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        txtDelete.setVisibility(isEnabled ? View.VISIBLE : View.GONE);

        if (isEnabled) {

            edtPoints.setTextColor(getResources().getColor(R.color.textColor));
            edtAmount.setTextColor(getResources().getColor(R.color.textColor));
            edtNumberOfDays.setTextColor(getResources().getColor(R.color.textColor));
            edtTermCondition.setTextColor(getResources().getColor(R.color.textColor));
        } else {

            edtPoints.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtAmount.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtNumberOfDays.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtTermCondition.setTextColor(getResources().getColor(R.color.lighterGrey));

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        // Kept so the load and edit handlers can show or hide the edit action.
        editOption = menu.findItem(R.id.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Switches a saved rule into edit mode: the form unlocks, the save button reads
            // Update, and the expiry spinner redraws so its text loses the grey.
            case R.id.action_edit: {
                editOption.setVisible(false);
                isEnabled = true;
                setUiEnabled(true);
                btnSave.setText(getResources().getString(R.string.update));
                adapter_expiry_days.notifyDataSetChanged();

                return true;
            }
            // The toolbar up arrow acts like the back button.
            case android.R.id.home: {
                onBackPressed();

            }
            default:
                break;
        }
        // Every item, including ones not matched above, is reported as handled.
        return true;
    }

    /**
     * Loads currencies for the spinner using the stored access token, organisation ID and user ID.
     * After any response, successful or not, it calls getPointToCoupon. On a transport failure it
     * shows only an error dialog, and the saved rule is not loaded.
     */
    private void getCurrencytList() {

        if (Config.isConnectedToInternet(PointToCouponActivity.this)) {

            pd = new ProgressDialog(PointToCouponActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));

            pd.show();
            pd.setCancelable(false);

            RetroApiClient ob1 = new RetroApiClient();
            RetroApiInterface service = ob1.getClient().create(RetroApiInterface.class);
            Call<Common> call = service.getCurrencyList(
                    Config.getSharedPreferences(PointToCouponActivity.this, "accessToken"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "UserId")
            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    // Dismissed before getPointToCoupon opens its own dialog.
                    pd.dismiss();
                    Common OTPResult = response.body();
                    Log.e(TAG, "currencyList: " + new Gson().toJson(response.body()));

                    if (OTPResult != null) {

                        // Every call here reads codes the same way. 100 is handled as success; 801
                        // and 105 log out, with the server message or a session-expired message.
                        // 301 opens the package restriction screen, and any other code shows the
                        // server's message.
                        if (OTPResult.getCode() == 100) {

                            // An empty or null list leaves the hint layout in place and
                            // CountryCurrencyList unchanged, so setAllValues later skips currency
                            // matching.
                            if (OTPResult.getCurrencyList() != null && OTPResult.getCurrencyList().size() > 0) {
                                CountryCurrencyList = OTPResult.getCurrencyList();
                                String origanisationCountryId = OTPResult.getOrganisationCountryID();

                                for(int i=0;i<CountryCurrencyList.size();i++){
                                    CurrencyModel data = CountryCurrencyList.get(i);
                                    countryIdlist.add(String.valueOf(data.getCountryID()));
                                }
                                // The adapter is built over the same list object, which keeps
                                // spinner positions aligned with CountryCurrencyList.
                                AdapterSpinnerCountryCurrency dataAdapter = new AdapterSpinnerCountryCurrency(PointToCouponActivity.this, R.layout.spinner_country_currency_item, CountryCurrencyList, true);
                                spinnerCurrency.setAdapter(dataAdapter);
                                spinnerCurrency.setVisibility(View.VISIBLE);
                                // Once data exists, the real spinner replaces the tappable hint
                                // placeholder.
                                layoutHintCurrencySpinner.setVisibility(View.GONE);
                                layoutHintCurrencySpinner.setEnabled(false);
                                // Preselects the organisation's own country; setAllValues may
                                // replace this with the saved rule's country.
                                int CountryIDPosition   =    countryIdlist.indexOf(origanisationCountryId);

                                spinnerCurrency.setSelection(CountryIDPosition);
                                Log.e("countryIdposition", CountryIDPosition+  " " +origanisationCountryId);
                            }
                        } else if (OTPResult.getCode() == 801) {
                            Config.LogOut(PointToCouponActivity.this, OTPResult.getMessage());
                        } else if (OTPResult.getCode() == 301) {
                            Config.intentToPackageRestriction(PointToCouponActivity.this);
                        } else if (OTPResult.getCode() == 105) {
                            Config.LogOut(PointToCouponActivity.this, PointToCouponActivity.this.getString(R.string.session_expired_please_login_again));
                        } else{
                            Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, OTPResult.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                    // Runs after every response, with or without a body, so the rule loads even
                    // when the currency result was an error code.
                    getPointToCoupon();
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    // Saves the points-to-coupon settings
    private void savePointToCoupon() {
        Log.e("selected_currrency2",""+spinnerCurrency.getSelectedItemPosition());
        // Called only from the save button after validation has confirmed the spinner is visible
        // with a selected position. That position picks the CountryID out of CountryCurrencyList.
        int CountryID= CountryCurrencyList.get(spinnerCurrency.getSelectedItemPosition()).getCountryID();
        String Amount = edtAmount.getText().toString();
        String Points = edtPoints.getText().toString();
        String TermsCondition = edtTermCondition.getText().toString();
        // Sent as raw text; for type 0 it is empty, because choosing no expiry clears the field.
        String validityDays = edtNumberOfDays.getText().toString();

        if (Config.isConnectedToInternet(PointToCouponActivity.this)) {

            pd = new ProgressDialog(PointToCouponActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));

            pd.show();
            pd.setCancelable(false);

            RetroApiClient ob1 = new RetroApiClient();
            RetroApiInterface service = ob1.getClient().create(RetroApiInterface.class);
            // Amount, terms, points and validity go as strings; the duration type goes as its
            // integer code.
            Call<Common> call = service.savePointToCoupon(
                    Config.getSharedPreferences(PointToCouponActivity.this, "accessToken"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "UserId"),
                    CountryID,
                    Amount,
                    TermsCondition,
                    Points,
                    validityDays,
                    ExpiryDurationType

            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    pd.dismiss();
                    Common OTPResult = response.body();
                    Log.e(TAG, "createPointToCoupon: " + new Gson().toJson(response.body()));

                    if (OTPResult != null) {

                        if (OTPResult.getCode() == 100) {

                                // After success, the screen closes only when the user taps OK.
                                Config.showValidationDialog(OTPResult.getMessage(), getResources().getString(R.string.success), PointToCouponActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {

                                        onBackPressed();
                                    }
                                });

                        } else if (OTPResult.getCode() == 801) {
                            Config.LogOut(PointToCouponActivity.this, OTPResult.getMessage());
                        } else if (OTPResult.getCode() == 301) {
                            Config.intentToPackageRestriction(PointToCouponActivity.this);
                        } else if (OTPResult.getCode() == 105) {
                            Config.LogOut(PointToCouponActivity.this, PointToCouponActivity.this.getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, OTPResult.getMessage());
                        }

                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }
    }

    // getPointsToCoupon
    private void getPointToCoupon() {

        // Fetches the saved rule and picks the screen mode from it. A rule with a non-empty amount
        // is shown locked, and only admins get the edit action. A missing rule, or one with an
        // empty amount, counts as none: admins get an editable form with save but no delete, and
        // other users get a locked form with neither.
        if (Config.isConnectedToInternet(PointToCouponActivity.this)) {

            pd = new ProgressDialog(PointToCouponActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));

            pd.setCancelable(false);
            pd.show();

            RetroApiClient ob1 = new RetroApiClient();
            RetroApiInterface service = ob1.getClient().create(RetroApiInterface.class);
            Call<Common> call = service.getPointsToCoupon(
                    Config.getSharedPreferences(PointToCouponActivity.this, "accessToken"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "UserId")
            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    // Dismissed first, so that no branch below leaves the dialog showing.
                    pd.dismiss();
                    Common ForgetResult = response.body();
                    Log.e(TAG, "PointDetail: " + new Gson().toJson(response.body()));

                    if (ForgetResult != null) {

                        if (ForgetResult.getCode() == 100) {

                            if (ForgetResult.getPointsToCoupon() != null) {

                                // Only the amount decides whether a rule exists; the other fields
                                // may be blank.
                                if(ForgetResult.getPointsToCoupon().getAmount() != null && !TextUtils.isEmpty(ForgetResult.getPointsToCoupon().getAmount()))
                                {
                                    // Values are filled before the form is locked; the admin check
                                    // below controls only the edit action.
                                    setAllValues(ForgetResult.getPointsToCoupon());
                                    if (Config.getSharedPreferences(PointToCouponActivity.this, "IsAdmin").equals("1")) {
                                        editOption.setVisible(true);
                                        isEnabled = false;
                                        setUiEnabled(false);
                                        Log.e("PointToCoupon", "data - admin");
                                    } else {
                                        Log.e("PointToCoupon", "data - user");
                                        editOption.setVisible(false);
                                        isEnabled = false;
                                        setUiEnabled(false);
                                    }

                                }
                                else{
                                    editOption.setVisible(false);
                                    // The adapter is rebuilt so the expiry spinner's rows redraw;
                                    // they read isEnabled, set just below, when they are next
                                    // drawn.
                                    setAdapter();

                                    if (Config.getSharedPreferences(PointToCouponActivity.this, "IsAdmin").equals("1")) {
                                        isEnabled = true;
                                        setUiEnabled(true);
                                        btnSave.setVisibility(View.VISIBLE);
                                        // setUiEnabled(true) also showed delete, but with nothing
                                        // saved there is nothing to delete.
                                        txtDelete.setVisibility(View.GONE);
                                        Log.e("PointToCoupon", "empty - admin");
                                    } else {
                                        isEnabled = false;
                                        setUiEnabled(false);
                                        btnSave.setVisibility(View.GONE);
                                        txtDelete.setVisibility(View.GONE);
                                        Log.e("PointToCoupon", "empty - user");
                                    }
                                }

                            } else {
                                Log.e("PointToCoupon","null ");
                                editOption.setVisible(false);
                                setAdapter();

                                if (Config.getSharedPreferences(PointToCouponActivity.this, "IsAdmin").equals("1")) {
                                    isEnabled = true;
                                    setUiEnabled(true);
                                    // Save stays visible from setUiEnabled(true); only delete is
                                    // hidden.
                                    txtDelete.setVisibility(View.GONE);

                                    Log.e("PointToCoupon", "null - admin");
                                } else {
                                    isEnabled = false;
                                    setUiEnabled(false);
                                    btnSave.setVisibility(View.GONE);
                                    txtDelete.setVisibility(View.GONE);
                                    Log.e("PointToCoupon", "null - user");
                                }

                            }
                        } else if (ForgetResult.getCode() == 801) {
                            Config.LogOut(PointToCouponActivity.this, ForgetResult.getMessage());
                        } else if (ForgetResult.getCode() == 301) {
                            Config.intentToPackageRestriction(PointToCouponActivity.this);
                        } else if (ForgetResult.getCode() == 105) {
                            Config.LogOut(PointToCouponActivity.this, PointToCouponActivity.this.getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, ForgetResult.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }
    // DeletePointsToCoupon
    private void DeletePointToCoupon() {
        // Deletes the organisation's saved rule; it is reached only through the confirmation
        // dialog's OK.
        if (Config.isConnectedToInternet(PointToCouponActivity.this)) {
            pd = new ProgressDialog(PointToCouponActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiClient ob1 = new RetroApiClient();
            RetroApiInterface service = ob1.getClient().create(RetroApiInterface.class);
            Call<Common> call = service.deletePointsToCoupon(
                    Config.getSharedPreferences(PointToCouponActivity.this, "accessToken"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(PointToCouponActivity.this, "UserId")
            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    pd.dismiss();
                    Common OTPResult = response.body();
                    Log.e(TAG, "PointDetail: " + new Gson().toJson(response.body()));

                    if (OTPResult != null) {

                        if (OTPResult.getCode() == 100) {

                            Config.showValidationDialog(OTPResult.getMessage(), getResources().getString(R.string.success), PointToCouponActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {

                                    onBackPressed();
                                }
                            });
                        } else if (OTPResult.getCode() == 801) {
                            Config.LogOut(PointToCouponActivity.this, OTPResult.getMessage());
                        } else if (OTPResult.getCode() == 301) {
                            Config.intentToPackageRestriction(PointToCouponActivity.this);
                        } else if (OTPResult.getCode() == 105) {
                            Config.LogOut(PointToCouponActivity.this, PointToCouponActivity.this.getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, OTPResult.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }
    /**
     * Copies a loaded rule into the form and leaves any field untouched whose value is null or
     * empty. The duration type is parsed from text, for example "2", and used directly as the
     * expiry spinner position. The currency is chosen by turning each loaded country ID into a
     * string and comparing it, ignoring case, with the rule's ID, so 12 matches "12". The form is
     * locked here only when the currency list is non-empty; getPointToCoupon locks it afterwards
     * in either case.
     */
    private void setAllValues(PointsToCouponModel pointsToCouponModel) {

        if(pointsToCouponModel.getAmount() != null && !TextUtils.isEmpty(pointsToCouponModel.getAmount())) {
            edtAmount.setText(pointsToCouponModel.getAmount());
        }

        if(pointsToCouponModel.getPoints() != null && !TextUtils.isEmpty(pointsToCouponModel.getPoints())) {
            edtPoints.setText(pointsToCouponModel.getPoints());
        }

        if(pointsToCouponModel.getTnC() != null && !TextUtils.isEmpty(pointsToCouponModel.getTnC())) {
            edtTermCondition.setText(pointsToCouponModel.getTnC());
        }

        if(pointsToCouponModel.getExpiryDuration() != null && !TextUtils.isEmpty(pointsToCouponModel.getExpiryDuration())) {
            edtNumberOfDays.setText(pointsToCouponModel.getExpiryDuration());

        }

        if(pointsToCouponModel.getExpiryDurationType() != null && !TextUtils.isEmpty(pointsToCouponModel.getExpiryDurationType())) {

            ExpiryDurationType = Integer.parseInt(pointsToCouponModel.getExpiryDurationType());
        }

        spinnerExpirationType.setSelection(ExpiryDurationType);
        Log.e("selected_currrency4","ExpirationType "+ExpiryDurationType);

        if (CountryCurrencyList.size() > 0 ) {

            for(int i=0; i<CountryCurrencyList.size(); i++){

                if(String.valueOf(CountryCurrencyList.get(i).getCountryID()).equalsIgnoreCase(pointsToCouponModel.getCountryID())){

                    spinnerCurrency.setVisibility(View.VISIBLE);
                    layoutHintCurrencySpinner.setVisibility(View.GONE);
                    layoutHintCurrencySpinner.setEnabled(false);
                    spinnerCurrency.setSelection(i);
                    Log.e("selected_currrency3",""+spinnerCurrency.getSelectedItemPosition());

                }
            }
            isEnabled = false;
            setUiEnabled(false);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Click handler bound by ButterKnife for the currency hint, the save button and the delete
     * text.
     */
    @OnClick({R.id.layout_hint_currency_spinner, R.id.btn_save, R.id.txt_delete})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.layout_hint_currency_spinner:
                // The hint placeholder stands in for the spinner until currencies load; tapping it
                // shows the spinner and opens its dropdown at once.
                spinnerCurrency.setVisibility(View.VISIBLE);
                spinnerCurrency.performClick();
                layoutHintCurrencySpinner.setVisibility(View.GONE);
                layoutHintCurrencySpinner.setEnabled(false);
                break;

            case R.id.txt_delete:


                // Delete runs only after the user confirms.
                Config.showConfirmationDialog(getResources().getString(R.string.are_you_sure_you_want_to_delete_this_offer), getResources().getString(R.string.txt_confirmation), this, new Config.OkButtonClicklistner() {
                    @Override
                    public void OkButtonClick() {

                        DeletePointToCoupon();
                    }
                });
                break;

            case R.id.btn_save:

                // Ignore repeated taps within 700 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Validation stops at the first failing check, in this order: currency, points
                // present, points at least 1, amount present, amount at least 1. For Days or
                // Months it then checks that an expiry value is present and at least 1. For
                // example, points "0" fail the second points check, and an empty amount fails the
                // amount presence check.
                String points = edtPoints.getText().toString();
                String amount = edtAmount.getText().toString();
                String validityDays = edtNumberOfDays.getText().toString();


               // A hidden spinner means currencies never loaded, and a negative position means
               // nothing is selected.
               if(spinnerCurrency.getVisibility() == View.GONE || spinnerCurrency.getSelectedItemPosition() < 0){

                   Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.txt_please_select_currency));


               } else if (points == null || TextUtils.isEmpty(points)) {
                    edtPoints.requestFocus();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.msg_please_enter_points));

                } else if(Long.parseLong(points) < 1 ){
                    edtPoints.requestFocus();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.msg_input_cannot_be));

                } else if (amount == null || TextUtils.isEmpty(amount)) {
                    edtAmount.requestFocus();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.txt_please_enter_amount));
                }
                else if(Long.parseLong(amount) < 1 ){
                    edtAmount.requestFocus();
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.msg_input_cannot_be));

                }
                else if (ExpiryDurationType != 0 && (validityDays == null || TextUtils.isEmpty(validityDays))) {
                    if(ExpiryDurationType == 1) {
                        Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.txt_please_enter_days));
                    }else{
                        Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.txt_please_enter_months));

                    }
                }
                else if(ExpiryDurationType !=0 && Integer.parseInt(validityDays) < 1 ){
                    Config.showDialog(getResources().getString(R.string.title_validation), PointToCouponActivity.this, getString(R.string.msg_input_cannot_be));

                }
                else {

                    savePointToCoupon();
                }
                break;
        }
    }

    /**
     * Left empty, so regaining connectivity does not re-run any request on this screen.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Routes the points, amount, expiry and terms fields to onTextChange. That method has no case
     * for the expiry field, whose labels are handled by its own watcher in onCreate.
     */
    private void setTextChangeListeners() {
        edtPoints.addTextChangedListener(new GenericTextWatcher(edtPoints,this));
        edtAmount.addTextChangedListener(new GenericTextWatcher(edtAmount,this));
        edtNumberOfDays.addTextChangedListener(new GenericTextWatcher(edtNumberOfDays,this));
        edtTermCondition.addTextChangedListener(new GenericTextWatcher(edtTermCondition, this));
    }

    /**
     * Swaps the floating label on the plain fields. While a field has text, its TextInputLayout
     * shows the label. When the field is emptied, the label is cleared and a placeholder goes into
     * the EditText itself, so only the placeholder shows.
     */
    @Override
    public void onTextChange(View view, String text) {
        switch (view.getId()) {
            case R.id.edt_amount:
                if(text.length() > 0) {
                    tilAmount.setHint(getString(R.string.txt_amount));
                }
                else
                {
                    tilAmount.setHint("");
                    edtAmount.setHint(R.string.txt_enter_amount);
                }
                break;
            case R.id.edt_points:
                if(text.length() > 0) {
                    tilPoint.setHint(getString(R.string.title_point));
                }
                else
                {
                    tilPoint.setHint("");
                    edtPoints.setHint(R.string.txt_enter_point);
                }
                break;

            case R.id.edt_term_condition:
                if(text.length() > 0) {
                    tilTermCondition.setHint(getString(R.string.terms_and_conditions));
                }
                else
                {
                    tilTermCondition.setHint("");
                    edtTermCondition.setHint(R.string.txt_enter_terms_and_conditions_option);
                }
                break;
        }
    }
}
