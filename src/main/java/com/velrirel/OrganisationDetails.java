/*
 * Shows one organisation's stored details and lets an admin edit and resubmit them. onCreate binds
 * the views, makes every field read-only, and starts a two-step load: getAllCountry fills the
 * country spinner, and only then does getOrganisationDetail fill the text fields and build the
 * business-type spinner. The edit menu item calls setUiEnable(true), and the update button
 * validates the fields and posts them. A success reply restarts the activity so the fresh data is
 * loaded again. The spinner listeners write countryId, MOBILE_VALIDATORSTRING and BusinessTypeID,
 * and the update click reads them, so both lists must load before an update can send sensible
 * values.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterSpinnerBusinessType;
import com.velrirel.Adapter.AdapterSpinnerCountryCode;
import com.velrirel.CustomView.CustomSpinner;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCountryCode;
import com.velrirel.response.OrganisationDetailResponse;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so that the watchers attached in setTextChangeListener
 * report every field change to onTextChange, which swaps the floating label and the placeholder
 * hint.
 */
public class OrganisationDetails extends BaseActivity implements GenericTextWatcherListener {

    String TAG = "OrganisationDetails";
    private Toolbar toolbar;
    private Button updateBtn;

    /**
     * strbusinessType starts empty and the others start null. They are filled from the fields on
     * each update tap, except strName, which only getOrganisationDetail sets and which is sent
     * back unchanged.
     */
    private String strName,strOrganisationName,strbusinessType = "",
            strNumber,strAddress,strcity,strpostCode;
    private EditText orgNameEt,numberEt, emailEt, addressEt, cityEt, postCodeEt, otherTypeEt;
    private ProgressDialog pd;
    private static File fileone;
    File file = null;
    /**
     * Holds the number pattern of the country chosen in the country spinner. It stays empty until
     * that spinner reports a selection, and the update check passes it to
     * Config.mobilenNumberValidator together with the typed number.
     */
    private String MOBILE_VALIDATORSTRING = "";
    /**
     * Reset to true on each update tap. The first failing check sets it to false, and the request
     * is only sent while it is still true.
     */
    Boolean isValid;

    @BindView(R.id.spinnerCountryCode)
    CustomSpinner spinnerCountryCode;
    @BindView(R.id.spinner_bussiness_type)
    CustomSpinner spinnerBussinessType;

    /**
     * strcountrylist and strcountryIdlist are parallel: index k holds the k-th country model and
     * its ID as a string. indexOf on an ID string therefore gives the spinner position, e.g. IDs
     * 5, 9, 12 give "9" at position 1, and an absent ID gives -1.
     */
    ArrayList<CountryDetailModel> strcountrylist = new ArrayList<>();
    ArrayList<String> strcountryIdlist = new ArrayList<>();

    AdapterSpinnerCountryCode adapterS;
    AdapterSpinnerBusinessType adapterType;

    /**
     * Set from the loaded details and then from the business-type spinner. The value 1 shows the
     * free-text type field on load and makes that field required on update.
     */
    int BusinessTypeID = 0;

    String BusinessType = "";
    /**
     * countryId is the selected country, sent on update and saved under "CountryID" on success.
     * countryIdold only carries each ID inside the loading loop.
     */
    private int countryId;
    private int countryIdold;

    @BindView(R.id.til_otherType)
    TextInputLayout tilOtherType;
    @BindView(R.id.til_address)
    TextInputLayout tilAddress;
    @BindView(R.id.til_org_name)
    TextInputLayout tilOrgName;
    @BindView(R.id.til_city)
    TextInputLayout tilCity;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.til_mobile_number)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.til_postcode)
    TextInputLayout tilPostcode;
    private EditText passwordEt;
    private EditText confirmPwdEt;
    private String strPassword;
    private String strConfirmPassword;
    /**
     * Mirrors the shared CommonConstant.isEditClicked. setUiEnable and the update response change
     * both flags together.
     */
    public boolean isEditClicked = false;
    MenuItem editOption;
    /**
     * The elapsedRealtime of the last accepted update tap. Ignored taps do not move it, so a
     * stream of rapid taps lets one through every 700 ms.
     */
    private long lastClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_detail);
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);

        // The title goes in a custom TextView inside the toolbar, so the action bar's own title is
        // switched off to avoid showing two titles.
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.company_details);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Init must run before anything touches the EditText fields, and that includes setUiEnable
        // at the end of this method.
        Init();
        getAllCountry();

        if (Config.getSharedPreferences(OrganisationDetails.this, "IsAdmin").equals("1"))
        {
            updateBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            updateBtn.setVisibility(View.GONE);
        }

        // Email is never part of setUiEnable, so it stays read-only even in edit mode.
        emailEt.setEnabled(false);

        updateBtn.setOnClickListener(view -> {
            // ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700)
            {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            Config.closeKeyboard(OrganisationDetails.this);

            isValid = true;

            // The type text is read even when its field is hidden, so text left over from an
            // earlier choice is still sent as the business type.
            strOrganisationName = orgNameEt.getText().toString();
            strbusinessType = otherTypeEt.getText().toString();
            strNumber = numberEt.getText().toString();
            strAddress = addressEt.getText().toString();
            strcity = cityEt.getText().toString();
            strpostCode = postCodeEt.getText().toString();

            // The checks run in order, and only the first failure shows a dialog. Address, city
            // and postcode are not checked and may be sent empty.
            if (strOrganisationName.equalsIgnoreCase("")) {
                isValid = false;
                Config.showDialog(getString(R.string.title_validation), OrganisationDetails.this, getString(R.string.please_enter_company_name));
            }

           else if (BusinessTypeID == 1 && strbusinessType.equalsIgnoreCase("")) {
               isValid = false;
               Config.showDialog(getString(R.string.title_validation), OrganisationDetails.this, getString(R.string.msg_please_enter_business_type));
            }
            else if (strNumber.equalsIgnoreCase("")) {
               isValid = false;
               Config.showDialog(getString(R.string.title_validation), OrganisationDetails.this, getString(R.string.please_enter_contact_number));
            } else if (!Config.mobilenNumberValidator(strNumber, MOBILE_VALIDATORSTRING)) {
               isValid = false;
               Config.showDialog(getString(R.string.title_validation), OrganisationDetails.this, getString(R.string.please_enter_valid_contact_number));
           }

            if (isValid) {
                if (Config.isConnectedToInternet(this)) {

                    // The progress dialog cannot be cancelled, so the screen is blocked until one
                    // of the two callbacks dismisses it.
                    pd = new ProgressDialog(this);
                    pd.setMessage(getString(R.string.txt_loading));
                    pd.setCancelable(false);
                    pd.show();

                    // plain request without multipart, no image file is sent
                    Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).userUpdateOrganisationDetailsWithoutMultipart(Config
                            .getSharedPreferences(OrganisationDetails.this, "accessToken"),
                            Config.getSharedPreferences(OrganisationDetails.this, "UserId"),
                            Config.getSharedPreferences(OrganisationDetails.this, "OrganisationID"),
                            strOrganisationName,
                            strName,
                            strbusinessType,
                            strNumber,
                            String.valueOf(countryId),
                            strAddress,
                            strcity,
                            strpostCode,
                            String.valueOf(BusinessTypeID)

                    );

                    String str="Organisation Id:"+Config.getSharedPreferences(OrganisationDetails.this, "OrganisationID")+",strName: "+strName+",organisationName:"+strOrganisationName+",BussinessType:"+strbusinessType+",strNumber:"+strNumber+",strAddress:"+strAddress+",strcity:"+strcity+",strpostCode:"+strpostCode;
                    Log.e(TAG,"WithoutMultipartData: "+str);

                    // The call runs in the background. Retrofit on Android delivers these
                    // callbacks on the main thread, which is why they can touch the views
                    // directly.
                    call.enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            // The edit flags are cleared for every parsed reply. Only code 100
                            // also disables the fields, so after a failure reply the fields stay
                            // editable while the flags read false.
                            isEditClicked = false;
                            CommonConstant.isEditClicked = false;
                            pd.dismiss();
                            Common c = response.body();
                            Log.e("response:", "" + response.body());
                            // Retrofit gives a null body for non-2xx HTTP replies, and those end
                            // in the generic failure dialog.
                            if (response.body() != null) {
                                if (c.getCode() == 100)
                                {
                                    // On success the fields lock again and the chosen country is
                                    // stored. Confirming the dialog then opens a fresh copy of
                                    // this activity and finishes this one, so everything reloads
                                    // from the server.
                                    setUiEnable(false);
                                    Config.saveSharedPreferences(OrganisationDetails.this, "CountryID", String.valueOf(countryId));

                                    Config.showValidationDialog(c.getMessage(),getString(R.string.title_success), OrganisationDetails.this, () -> {
                                        Intent i = new Intent(OrganisationDetails.this, OrganisationDetails.class);
                                        startActivity(i);
                                        finish();
                                    });
                                } else if (c.getCode() == 105)
                                {
                                    // Code 105 logs the user out with a session-expired message.
                                    Config.LogOut(OrganisationDetails.this,getString(R.string.session_expired_please_login_again));
                                } else if (c.getCode() == 201)
                                {
                                    // Code 201 closes this screen and opens the maintenance screen
                                    // with the server's message.
                                    finish();
                                    Intent intent = new Intent(OrganisationDetails.this, MaintananceActivity.class);
                                    intent.putExtra("message", c.getMaintainance_message());
                                    intent.putExtra("from", "maintainance");
                                    startActivity(intent);
                                }
                                else
                                {
                                    Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, c.getMessage());
                                }
                            }
                            else
                            {
                                Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            // On a network or parse failure only the dialog is shown, and the
                            // fields and flags keep their edit state.
                            pd.dismiss();
                            Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, "Oops!! Something went wrong, please try again...");
                        }
                    });

                } else {
                    showAlertForInternet();
                }
            }
        });
        // Every visit starts read-only, and editing needs the menu action.
        setUiEnable(false);
    }

    /**
     * Email is watched too, so the text that getOrganisationDetail sets through code also updates
     * its label.
     */
    private void setTextChangeListener() {

        orgNameEt.addTextChangedListener(new GenericTextWatcher(orgNameEt, this));
        otherTypeEt.addTextChangedListener(new GenericTextWatcher(otherTypeEt, this));
        numberEt.addTextChangedListener(new GenericTextWatcher(numberEt, this));
        emailEt.addTextChangedListener(new GenericTextWatcher(emailEt, this));
        addressEt.addTextChangedListener(new GenericTextWatcher(addressEt, this));
        cityEt.addTextChangedListener(new GenericTextWatcher(cityEt, this));
        postCodeEt.addTextChangedListener(new GenericTextWatcher(postCodeEt, this));
    }

    /**
     * Switches between view mode and edit mode. It locks or unlocks both spinners and six text
     * fields, greys or blackens their text, and shows the update button only to admins in edit
     * mode.
     */
    private void setUiEnable(boolean enable)
    {
        CommonConstant.isEditClicked = enable;
        isEditClicked = enable;
        spinnerBussinessType.setEnabled(enable);
        spinnerCountryCode.setEnabled(enable);
        orgNameEt.setEnabled(enable);
        otherTypeEt.setEnabled(enable);
        numberEt.setEnabled(enable);
        addressEt.setEnabled(enable);
        cityEt.setEnabled(enable);
        postCodeEt.setEnabled(enable);
        // The update button is visible only to admins while editing.
        updateBtn.setVisibility(enable && Config.getSharedPreferences(OrganisationDetails.this, "IsAdmin").equals("1") ? View.VISIBLE : View.GONE);

        if(enable)
        {
            orgNameEt.setTextColor(getResources().getColor(R.color.black));
            otherTypeEt.setTextColor(getResources().getColor(R.color.black));
            numberEt.setTextColor(getResources().getColor(R.color.black));
            addressEt.setTextColor(getResources().getColor(R.color.black));
            cityEt.setTextColor(getResources().getColor(R.color.black));
            postCodeEt.setTextColor(getResources().getColor(R.color.black));
        }
        else
        {
            orgNameEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            otherTypeEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            numberEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            addressEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            cityEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            postCodeEt.setTextColor(getResources().getColor(R.color.lighterGrey));
        }
    }

    /**
     * Loads the country list, fills the country spinner, selects the server's default country, and
     * only then starts getOrganisationDetail.
     */
    private void getAllCountry() {
        Config.getAllCountry(this, new Config.onGetAllCountryResponse() {
            @Override
            public void OnAllCountryResponse(GetAllCountryCode country) {
                if (country != null) {
                    Log.e(TAG, "OnAllCountryResponse: " + new Gson().toJson(country.getCountryDetailModels()));

                    if (country.getCode() == 100) {

                        // The default ID arrives as a string and is looked up directly in
                        // strcountryIdlist.
                        String defaultCountry = country.getDefaultID();

                        ArrayList<String> cname = new ArrayList<>();
                        cname.clear();

                        ArrayList<CountryDetailModel> countryDetailModels = country.getCountryDetailModels();
                        // Entries are only appended, so the two lists stay aligned because both
                        // are filled in the same loop pass.
                        for (int i = 0; i < countryDetailModels.size(); i++) {

                            CountryDetailModel c = countryDetailModels.get(i);
                            countryIdold = c.getCountryID();
                            strcountrylist.add(c);
                            cname.add(c.getShortCode());

                            strcountryIdlist.add(String.valueOf(countryIdold));

                        }

                        Log.e(TAG, "defaultCountry:  " + defaultCountry);

                        spinnerCountryCode.setTitle(getString(R.string.txt_select_country));
                        adapterS = new AdapterSpinnerCountryCode(OrganisationDetails.this, R.layout.spinner_country_item, strcountrylist);
                        spinnerCountryCode.setAdapter(adapterS);
                        // A default ID not in the list gives -1 here, and -1 is passed on to
                        // setSelection.
                        int countryIdposition = strcountryIdlist.indexOf(defaultCountry);
                        Log.e("countryIdposition", "" + countryIdposition);
                        spinnerCountryCode.setSelection(countryIdposition);


                        // The listener is attached after setSelection. Spinner selection callbacks
                        // are delivered during layout, so the selection just made still reaches it
                        // and gives countryId and the pattern their first values.
                        spinnerCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                CustomSpinner.isSpinnerDialogOpen = false;
                                // The item is read from the adapter, which was built from
                                // strcountrylist, so position k is the k-th country model.
                                CountryDetailModel spinnerObj = (CountryDetailModel) parent.getAdapter().getItem(position);
                                countryId = spinnerObj.getCountryID();
                                MOBILE_VALIDATORSTRING = spinnerObj.getNumberRegularExpression();
                                Log.e("Country", spinnerObj.getCountryMobileCode() + " " + countryId + " " + MOBILE_VALIDATORSTRING);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                CustomSpinner.isSpinnerDialogOpen = false;
                            }
                        });

                        // Runs only after the ID list is complete, because the organisation's
                        // country is looked up in strcountryIdlist.
                        getOrganisationDetail();

                    } else if (country.getCode() == 105) {
                        Config.LogOut(OrganisationDetails.this,getString(R.string.session_expired_please_login_again));
                    } else if (country.getCode() == 201) {
                        finish();
                        Intent intent = new Intent(OrganisationDetails.this, MaintananceActivity.class);
                        intent.putExtra("message", country.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void OnAllCountryFailure(Throwable t) {
                // A failure leaves the spinners empty and also skips the detail request.
                Log.e(TAG, "GetAllCountryError: " + t.getMessage());
                Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Fetches the organisation and fills the fields. It selects the stored country, builds the
     * business-type spinner from the list in the reply, and wires the type listener that shows or
     * hides the free-text field.
     */
    private void getOrganisationDetail() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            Call<OrganisationDetailResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class).userGetOrganisationDetails(Config.getSharedPreferences(OrganisationDetails.this, "accessToken"),
                    Config.getSharedPreferences(OrganisationDetails.this, "OrganisationID"), Config.getSharedPreferences(OrganisationDetails.this, "UserId"));
            call.enqueue(new Callback<OrganisationDetailResponse>() {
                @Override
                public void onResponse(Call<OrganisationDetailResponse> call, Response<OrganisationDetailResponse> response) {
                    pd.dismiss();
                    OrganisationDetailResponse c = response.body();
                    Log.e(TAG, "userGetOrganisationDetails: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (c.getCode() == 100) {
                            // The logo URL is only logged and is not shown anywhere on this
                            // screen.
                            if (!c.getOrganisationLogoImageUrl().equals("")) {
                                Log.e(TAG, "organisationLogoImageUrl: " + c.getOrganisationLogoImageUrl());
                            }

                            orgNameEt.setText(c.getOrganisationName());
                            // The display name has no field on this screen. It is kept here so the
                            // update sends it back, and it is also saved as "organisationName".
                            strName = c.getOrganisationDisplayName();
                            numberEt.setText(c.getContactNumber());

                            Log.e("Country", "CountryIdByOrganisatino  " + c.getCountryID() + "  " +  new Gson().toJson(strcountryIdlist));

                            // Moves the country spinner to the organisation's own country. The
                            // spinner listener then updates countryId and the number pattern.
                            int countryIdposition = strcountryIdlist.indexOf(String.valueOf(c.getCountryID()));
                            Log.e("countryIdposition", "" + countryIdposition);
                            spinnerCountryCode.setSelection(countryIdposition);

                            emailEt.setText(c.getEmail());

                            addressEt.setText(c.getAddress());
                            cityEt.setText(c.getCity());
                            postCodeEt.setText(c.getPostCode());

                            Config.saveSharedPreferences(OrganisationDetails.this, "organisationName", c.getOrganisationDisplayName());
                            ArrayList<String> typeString = new ArrayList<>();
                            // Defaults to the first entry when no type in the list matches the
                            // stored ID.
                            int i=0;
                            BusinessTypeID = c.getBusinessTypeID();

                            if(c.getAllBusinessType() != null && c.getAllBusinessType().size()>0)
                            {
                                // typeString is built in the same order as getAllBusinessType(),
                                // so an adapter position is also an index into that list. If two
                                // entries share the ID, the later one wins.
                                for (int j = 0; j < c.getAllBusinessType().size(); j++)
                                {
                                    typeString.add(c.getAllBusinessType().get(j).getBusinessType());

                                    if(c.getAllBusinessType().get(j).getBusinessTypeID()== BusinessTypeID)
                                    {
                                        Log.e(TAG,""+j);
                                        i=j;
                                    }
                                }

                                adapterType = new AdapterSpinnerBusinessType(OrganisationDetails.this, R.layout.spinner_country_item, typeString);
                                spinnerBussinessType.setAdapter(adapterType);
                                spinnerBussinessType.getBackground().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                            }

                            // If the reply has no types, the spinner gets no adapter here, and
                            // selecting position 0 has nothing to pick.
                            spinnerBussinessType.setSelection(i);

                            if (c.getAllBusinessType() != null && c.getAllBusinessType().size() > 0)
                            {
                                // The ID is re-derived from index i. For example, with IDs [1, 4,
                                // 7], a stored 4 gives i=1 and keeps 4, while a stored 9 gives i=0
                                // and becomes 1, which shows the free-text field.
                                BusinessTypeID = c.getAllBusinessType().get(i).getBusinessTypeID();
                            }

                            // On load the free-text field depends on ID 1 and is filled with the
                            // server's stored type text.
                            if (BusinessTypeID == 1)
                            {
                                otherTypeEt.setVisibility(View.VISIBLE);
                                tilOtherType.setVisibility(View.VISIBLE);
                                otherTypeEt.setText(c.getBusinessType());

                                tilOtherType.setHint(getString(R.string.txt_business_type));
                            }
                            else
                            {
                                otherTypeEt.setVisibility(View.GONE);
                                tilOtherType.setVisibility(View.GONE);
                            }

                            // Captures the response c, so later selections map each position back
                            // to the same type list the spinner was built from.
                            spinnerBussinessType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                            {
                                String business ="";
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                                {
                                    CustomSpinner.isSpinnerDialogOpen = false;
                                    // Updates the ID that the update check and request read. Once
                                    // the user changes the type, this value replaces the one set
                                    // during load.
                                    BusinessTypeID = c.getAllBusinessType().get(position).getBusinessTypeID();
                                    business = (String) parent.getAdapter().getItem(position);
                                    Log.e("business",business);
                                    // On selection, visibility depends on the label being "Other"
                                    // (ignoring case), not on the ID.
                                    if (business != null && !TextUtils.isEmpty(business) && business.equalsIgnoreCase("Other"))
                                    {
                                        otherTypeEt.setVisibility(View.VISIBLE);
                                        tilOtherType.setVisibility(View.VISIBLE);

                                        // With no text yet, the layout label is cleared and the
                                        // placeholder goes on the field, which matches what
                                        // onTextChange does for empty text.
                                        if (TextUtils.isEmpty(otherTypeEt.getText().toString()))
                                        {
                                            tilOtherType.setHint("");
                                            otherTypeEt.setHint(R.string.txt_enter_business_type);
                                        }
                                    }
                                    else
                                    {
                                        otherTypeEt.setVisibility(View.GONE);
                                        tilOtherType.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent)
                                {
                                    CustomSpinner.isSpinnerDialogOpen = false;
                                }
                            });

                            if (spinnerBussinessType.getSelectedItem() != null)
                            {
                                spinnerBussinessType.getSelectedItem().toString();
                            }

                        } else if (c.getCode() == 105) {
                            Config.LogOut(OrganisationDetails.this,getString(R.string.session_expired_please_login_again));
                        } else if (c.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(OrganisationDetails.this, MaintananceActivity.class);
                            intent.putExtra("message", c.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        }
                        else
                        {
                            Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, c.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<OrganisationDetailResponse> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), OrganisationDetails.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        editOption = menu.findItem(R.id.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Hiding the item prevents a second entry into edit mode. It stays hidden until
                // the activity restarts after a successful update.
                editOption.setVisible(false);
                setUiEnable(true);
                // Both adapters are redrawn after the edit state changes. The null checks cover
                // taps that arrive before the lists have loaded.
                if (adapterS != null)
                {
                    adapterS.notifyDataSetChanged();
                }
                if (adapterType != null)
                {
                    adapterType.notifyDataSetChanged();
                }
                // Focus goes to the organisation name with the cursor at the end of its text, and
                // the keyboard opens.
                orgNameEt.requestFocus();
                orgNameEt.setSelection(orgNameEt.getText().length());
                Config.showKeyboard(OrganisationDetails.this);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Required by BaseActivity. Nothing is reloaded here when the connection returns.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Looks up the plain EditText fields and attaches their watchers. It must run before
     * setUiEnable or any loading callback uses these fields.
     */
    private void Init() {
        updateBtn = findViewById(R.id.updateBtn);
        orgNameEt = findViewById(R.id.orgNameEt);
        otherTypeEt = findViewById(R.id.otherTypeEt);
        numberEt = findViewById(R.id.numberEt);
        emailEt = findViewById(R.id.emailEt);
        // Email gets its own grey because setUiEnable never recolours it.
        emailEt.setTextColor(getResources().getColor(R.color.greyish));
        addressEt = findViewById(R.id.addressEt);
        cityEt = findViewById(R.id.cityEt);
        postCodeEt=findViewById(R.id.postCodeEt);

        setTextChangeListener();
    }

    @Override
    public void onTextChange(View view, String text) {
        switch (view.getId()) {
            case R.id.orgNameEt:
                if (text.length() > 0) {
                    tilOrgName.setHint(getString(R.string.company_name));
                } else {
                    tilOrgName.setHint("");
                    orgNameEt.setHint(R.string.enter_company_name);
                }
                break;
            case R.id.otherTypeEt:
                if (text.length() > 0) {
                    tilOtherType.setHint(getString(R.string.txt_business_type));
                } else {
                    tilOtherType.setHint("");
                    otherTypeEt.setHint(R.string.txt_enter_business_type);
                }
                break;
            case R.id.numberEt:
                if (text.length() > 0) {
                    tilMobileNumber.setHint(getString(R.string.txt_mobile_number));
                } else {
                    tilMobileNumber.setHint("");
                    numberEt.setHint(R.string.txt_enter_mobile_number);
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
            case R.id.addressEt:
                if (text.length() > 0) {
                    tilAddress.setHint(getString(R.string.txt_address));
                } else {
                    tilAddress.setHint("");
                    addressEt.setHint(R.string.txt_enter_address);
                }
                break;
            case R.id.cityEt:
                if (text.length() > 0) {
                    tilCity.setHint(getString(R.string.txt_city));
                } else {
                    tilCity.setHint("");
                    cityEt.setHint(R.string.txt_enter_city);
                }
                break;
            case R.id.postCodeEt:
                if (text.length() > 0) {
                    tilPostcode.setHint(getString(R.string.txt_postcode));
                } else {
                    tilPostcode.setHint("");
                    postCodeEt.setHint(R.string.txt_enter_postcode);
                }
                break;
            default:
                break;
        }
    }
}
