/*
 * Collects the admin's display name, mobile number with country, password and an optional referral
 * code; the e-mail from the "EmailId" preference is shown read-only. On create it loads the
 * country list into the spinner, and each selection sets countryId and mobileRegex, which validate
 * and register read later. validate reports only the first failing rule; if every rule passes and
 * the device is online, it calls registerWithoutMultipart. A code-100 reply saves the new session
 * and organisation ids, then opens the next screen chosen by the returned status.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterSpinnerCountryCode;
import com.velrirel.CustomView.CustomSpinner;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCountryCode;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration step 2: the admin's display name, mobile number (with country), password and an
 * optional referral code for the e-mail confirmed before. Goes on to the brand step.
 */
public class RegistrationActivity extends BaseActivity {

    /**
     * These views are assigned by ButterKnife.bind in onCreate and must not be used before it
     * runs.
     */
    CheckBox checkTermsCondition;
    RelativeLayout llcheckTermsCondition;
    TextView txtTncLink;
    LinearLayout linCheckTermsandCondition;
    Button registerBtn;
    StatusBarView statusBar;
    TextView toolbarTitle;
    ImageView imgNotification;
    TextView txtBedge;
    FrameLayout relNotification;
    Toolbar toolbar;
    EditText edtDisplayName;
    CustomSpinner spinnerCountryCode;
    EditText edtContactNumber;
    EditText edtPassword;
    EditText edtConfirmPassword;
    EditText edtEmail;
    LinearLayout llCountrySpinner;
    LinearLayout llNumber;
    LinearLayout ll3;
    RelativeLayout relBlue;
    EditText edtRefferalCode;

    /**
     * Backing list for the country spinner. It is filled when the country call succeeds, and
     * internetAvailable checks it to retry while it is still empty.
     */
    private final ArrayList<CountryDetailModel> countryList = new ArrayList<>();
    /**
     * Sent as the country id in the request and saved as CountryID. It stays 0 until the spinner
     * reports a selection.
     */
    private int countryId = 0;
    /**
     * Validation pattern of the selected country. While it is empty, no format check is applied to
     * the mobile number.
     */
    private String mobileRegex = "";
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);

        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_registration);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String unread = Config.getSharedPreferences(this, "UnreadNotificationCount");
        // The badge is hidden for an empty or "0" count; for example, "3" shows the badge with 3.
        txtBedge.setVisibility(TextUtils.isEmpty(unread) || "0".equals(unread) ? View.GONE : View.VISIBLE);
        txtBedge.setText(unread);
        relNotification.setOnClickListener(v -> {
            // Notification here is com.velrirel's own class, because android.app.Notification is
            // not imported.
            Intent intent = new Intent(this, Notification.class);
            intent.putExtra("isFrom", "byDeviceToken");
            startActivity(intent);
        });

        edtEmail.setText(Config.getSharedPreferences(this, "EmailId"));
        // The e-mail was confirmed in the earlier step, so it is shown but cannot be edited here.
        edtEmail.setEnabled(false);
        txtTncLink.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.terms_and_conditions));
            intent.putExtra("url", "https://loyaltyapp.example/terms-of-services/");
            startActivity(intent);
        });
        registerBtn.setOnClickListener(v -> validate());
        loadCountries();
    }

    private void loadCountries() {
        Config.getAllCountry(this, new Config.onGetAllCountryResponse() {
            @Override
            public void OnAllCountryResponse(GetAllCountryCode countries) {
                // Any reply other than code 100 leaves the spinner empty, and 105 also logs out.
                // getCode returns an Integer, so the null checks must come first; comparing a null
                // Integer with 100 would throw on unboxing.
                if (countries == null || countries.getCode() == null || countries.getCode() != 100) {
                    if (countries != null && countries.getCode() != null && countries.getCode() == 105)
                        Config.LogOut(RegistrationActivity.this, getString(R.string.session_expired_please_login_again));
                    return;
                }
                countryList.clear();
                countryList.addAll(countries.getCountryDetailModels());
                spinnerCountryCode.setTitle(getString(R.string.txt_select_country));
                spinnerCountryCode.setAdapter(new AdapterSpinnerCountryCode(RegistrationActivity.this, R.layout.spinner_country_item, countryList));
                // Ids are compared as strings because getDefaultID is matched against
                // String.valueOf of each id. The loop does not break, so if several entries match,
                // the last one stays selected.
                for (int i = 0; i < countryList.size(); i++) {
                    if (String.valueOf(countryList.get(i).getCountryID()).equals(countries.getDefaultID()))
                        spinnerCountryCode.setSelection(i);
                }
                // Each selection sets countryId and mobileRegex, the two values validate and
                // register read. Until a selection is reported they stay 0 and "".
                spinnerCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        CustomSpinner.isSpinnerDialogOpen = false;
                        CountryDetailModel model = (CountryDetailModel) parent.getAdapter().getItem(position);
                        countryId = model.getCountryID();
                        mobileRegex = model.getNumberRegularExpression();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        CustomSpinner.isSpinnerDialogOpen = false;
                    }
                });
            }

            @Override
            public void OnAllCountryFailure(Throwable t) {
                // On failure the list stays empty, so a later internetAvailable call loads it
                // again.
                Log.e(TAG, "getAllCountry: " + t);
            }
        });
    }

    private void validate() {
        String name = edtDisplayName.getText().toString().trim();
        String mobile = edtContactNumber.getText().toString().trim();
        String password = edtPassword.getText().toString();
        String message = null;
        // Rules run in order and only the first failure is reported. For example, an empty name
        // with a short password shows only the name message.
        if (TextUtils.isEmpty(name))
            message = getString(R.string.please_enter_name);
        else if (TextUtils.isEmpty(mobile))
            message = getString(R.string.please_enter_contact_number);
        else if (!TextUtils.isEmpty(mobileRegex) && !Config.mobilenNumberValidator(mobile, mobileRegex))
            message = getString(R.string.please_enter_valid_contact_number);
        else if (password.length() < 6)
            message = getString(R.string.msg_password_min_length);
        else if (!password.equals(edtConfirmPassword.getText().toString()))
            message = getString(R.string.password_should_match);
        else if (!checkTermsCondition.isChecked())
            message = getString(R.string.msg_accept_terms);
        if (message != null) {
            Config.showDialog(getString(R.string.title_validation), this, message);
        } else if (Config.isConnectedToInternet(this)) {
            register(name, mobile, password);
        } else {
            showAlertForInternet();
        }
    }

    private void register(String name, String mobile, String password) {
        // The dialog is not cancelable, so the form cannot be sent twice while the request runs.
        // Both callbacks dismiss it first.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        String accessToken = Config.getSharedPreferences(this, "accessToken");
        if (TextUtils.isEmpty(accessToken))
            accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
        String brandName = Config.getSharedPreferences(this, "BrandName");
        String businessType = Config.getSharedPreferences(this, "businessType");
        // Arguments are positional. The empty strings and "0" fill parameters this screen does not
        // collect. The brand name is sent empty when it is stored as null or as the text "null".
        RetroApiClient.getClient().create(RetroApiInterface.class).registerWithoutMultipart(accessToken,
                brandName == null || "null".equals(brandName) ? "" : brandName, name, businessType == null ? "" : businessType,
                mobile, Config.getSharedPreferences(this, "EmailId"), "", "", String.valueOf(countryId), "", password,
                Config.getSharedPreferences(this, "DeviceToken"), "0", Config.getSharedPreferences(this, "deviceID")).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                // Only the code is logged, because the full body would include the access token.
                Log.e(TAG, "register: " + (common == null ? "null" : "code " + common.getCode()));
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), RegistrationActivity.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // Later steps send these values; for example, RegNewThankYouActivity reads
                    // accessToken and OrganisationID. The organisation id is also stored under
                    // OrganisationIDIntro.
                    Config.saveSharedPreferences(RegistrationActivity.this, "accessToken", common.getAccess_token());
                    Config.saveSharedPreferences(RegistrationActivity.this, "OrganisationID", String.valueOf(common.getOrganisationID()));
                    Config.saveSharedPreferences(RegistrationActivity.this, "OrganisationIDIntro", String.valueOf(common.getOrganisationID()));
                    Config.saveSharedPreferences(RegistrationActivity.this, "UserId", String.valueOf(common.getUserID()));
                    Config.saveSharedPreferences(RegistrationActivity.this, "CountryID", String.valueOf(countryId));
                    Config.saveSharedPreferences(RegistrationActivity.this, "RegistrationStatusCode", String.valueOf(common.getRegistrationStatusCode()));
                    String referral = edtRefferalCode.getText().toString().trim();
                    // The referral code is saved only on the device, under DynamicLinkPartnerCode,
                    // and only when it is non-empty. It is not part of the request.
                    if (!TextUtils.isEmpty(referral))
                        Config.saveSharedPreferences(RegistrationActivity.this, "DynamicLinkPartnerCode", referral);
                    // The status is an Integer and is checked for null before unboxing. A value of
                    // 1 leads to ConfirmEmailActivity; any other value, or null, leads to
                    // BrandConfirmationActivity.
                    Integer status = common.getRegistrationStatusCode();
                    Intent intent = new Intent(RegistrationActivity.this,
                            status != null && status == 1 ? ConfirmEmailActivity.class : BrandConfirmationActivity.class);
                    startActivity(intent);
                    finish();
                } else if (common.getCode() == 105) {
                    Config.LogOut(RegistrationActivity.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(RegistrationActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), RegistrationActivity.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), RegistrationActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void internetAvailable() {
        // The country list is reloaded only if it has not loaded yet, so a regained connection
        // does not fetch a filled list again.
        if (countryList.isEmpty())
            loadCountries();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
