/*
 * Lets the user add a contact entry to an organisation branch, or edit an existing one. Each entry
 * is an email address, mobile number, WhatsApp number or Facebook chat link, identified by contact
 * type IDs 1 to 4. init reads the branch ID, the optional contact being edited and the list of
 * contact types from the launching intent, builds the type spinner and, when types were supplied,
 * loads the country list through Config.getAllCountry. That callback fills the calling-code
 * spinner and, in update mode, preselects the stored type and country and strips the calling code
 * off the stored number. onClick validates the entry against the chosen type and sends it to the
 * insert or update endpoint; a successful reply finishes the activity with RESULT_OK.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterCountryCode;
import com.velrirel.CustomView.CustomSpinner;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.Model.CurrencyModel;
import com.velrirel.Model.OrganisationContactModel;
import com.velrirel.Model.OrganisationContactTypeModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCountryCode;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BaseActivity supplies showAlertForInternet and declares the internetAvailable hook overridden
 * below.
 */
public class AddOrganisationContactActivity extends BaseActivity {


    /**
     * Used as the log tag for the request value and the server replies in the two save methods.
     */
    String TAG = "AddOrganisationContactActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_contact_type)
    TextView tvContactType;
    @BindView(R.id.spinner_contact_type)
    Spinner spinnerContactType;
    @BindView(R.id.layout_hint_contact_spinner)
    LinearLayout layoutHintContactSpinner;
    @BindView(R.id.label_contact_type)
    TextView labelContactType;
    @BindView(R.id.edt_contact)
    EditText edtContact;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.spinnerCountryCode)
    CustomSpinner spinnerCountryCode;
    @BindView(R.id.ll_country_code)
    LinearLayout llCountryCode;

    ProgressDialog pd;
    /**
     * Calling code of the currently selected country, prepended to mobile and WhatsApp numbers
     * just before they are sent; stays empty until getAllCountry or the country spinner sets it.
     */
    String callingCode = "";
    /**
     * Number pattern of the selected country, handed to Config.mobilenNumberValidator when a type
     * 2 or 3 value is saved.
     */
    String mobileValidatorString = "";
    ArrayList<CurrencyModel> CountryCurrencyList = new ArrayList<>();
    /**
     * Sent with every insert and update request; set from the server's default country, from the
     * user's pick in the country spinner, or from the stored contact's country in update mode.
     */
    private int countryId;
    /**
     * Only a loop temporary inside getAllCountry.
     */
    private int countryIdold;
    /**
     * Master ID of the contact type chosen in the spinner, 0 until a selection arrives; it drives
     * the input setup, the hint text, which validator runs and whether the calling code is
     * prepended.
     */
    private int organisationContactType = 0;
    /**
     * Taken from the intent extra; a missing extra leaves 0, which is then sent as the branch ID.
     */
    private int BranchID = 0;
    /**
     * Filled only in update mode, from the contact being edited, and passed to the update request
     * to say which record to change.
     */
    private int organisationContactId;
    /**
     * Type of the edited contact as stored, filled only in update mode; the update request sends
     * this rather than organisationContactType.
     */
    private int organisationContactTypeId = 0;
    private int countySpinnerCheck = 0;
    private int contactTypeSpinnerCheck = 0;
    /**
     * Display names for the type spinner, built in contactTypeArray order but skipping entries
     * whose name is null or empty.
     */
    ArrayList<String> ContactList = new ArrayList<>();
    ArrayList<OrganisationContactTypeModel> contactTypeArray = new ArrayList<>();
    ArrayList<OrganisationContactModel> contactsArray = new ArrayList<>();
    /**
     * Filled in the same loop as strcountryIdlist, so index i in both lists refers to the same
     * country.
     */
    ArrayList<CountryDetailModel> strcountrylist = new ArrayList<>();
    /**
     * Country IDs as strings, so indexOf can turn a string ID (the server default or a stored
     * country) into a spinner position.
     */
    ArrayList<String> strcountryIdlist = new ArrayList<>();

    /**
     * Non-null only when the intent carries an existing contact; read again in getAllCountry to
     * restore its type, country and value.
     */
    OrganisationContactModel organisationContactModel = null;
    /**
     * Chooses update over insert on save, stops selectSpinnerMethod from overwriting hints, and
     * stops a type change from clearing the field.
     */
    boolean IsForUpdate = false;
    @BindView(R.id.til_contact)
    TextInputLayout tilContact;
    @BindView(R.id.tv_fb_url_steps)
    TextView tvFbUrlSteps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_organisation_contact);
        // Binding has to happen before init, because init reads every bound view.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView tvToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tvToolbarTitle.setText(getString(R.string.txt_add_contact));
        // The title is shown in the toolbar's own TextView, so the action bar title is switched
        // off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BranchID = getIntent().getIntExtra("extra_branch_id", 0);

        // The presence of this extra alone decides update mode; the value is cast to a single
        // OrganisationContactModel.
        if (getIntent().hasExtra("extra_organisation_contact_array")) {
            organisationContactModel = (OrganisationContactModel) getIntent().getSerializableExtra("extra_organisation_contact_array");
            IsForUpdate = true;
            edtContact.setEnabled(true);
            // Shows the stored value as is for now; for phone types getAllCountry later replaces
            // it with the number minus its calling code.
            edtContact.setText(organisationContactModel.getOrganisationContactValue());
            // Sets the floating label from the stored type straight away, because the text watcher
            // that normally keeps it in step is only attached further down.
            setEdittextHint(edtContact, organisationContactModel.getOrganisationContactType(), tilContact, organisationContactModel.getOrganisationContactValue());
            btnSave.setText(getString(R.string.update));
            tvToolbarTitle.setText(getString(R.string.txt_update_contact));

        } else {
            IsForUpdate = false;
            btnSave.setText(getString(R.string.save));
            tvToolbarTitle.setText(getString(R.string.txt_add_contact));
            // In add mode the floating label is blank and the prompt shows as a plain hint until a
            // type is picked.
            tilContact.setHint("");
            edtContact.setHint(R.string.txt_enter_contact);
        }

        // Everything below, including the text watcher and the country request, runs only when the
        // contact types are passed in.
        if (getIntent().hasExtra("extra_organisation_contact_type_array")) {
            contactTypeArray = (ArrayList<OrganisationContactTypeModel>) getIntent().getSerializableExtra("extra_organisation_contact_type_array");

            for (OrganisationContactTypeModel Obj : contactTypeArray) {
                String strSocialMediaName = Obj.getContactType();
                // Blank type names are left out of the spinner.
                if (strSocialMediaName != null && !TextUtils.isEmpty(strSocialMediaName)) {
                    ContactList.add(strSocialMediaName);
                }
            }
            ArrayAdapter adapter = new ArrayAdapter<>(AddOrganisationContactActivity.this, R.layout.simple_spinner_dropdown_item, ContactList);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

            spinnerContactType.setAdapter(adapter);

            // The real spinner starts hidden and layoutHintContactSpinner stands in for it until
            // the user taps it (onClick) or, in update mode, until getAllCountry selects the
            // stored type; save treats a still-visible hint row as no type chosen.
            spinnerContactType.setVisibility(View.GONE);

            spinnerContactType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    contactTypeSpinnerCheck = contactTypeSpinnerCheck + 1;

                    if (contactTypeSpinnerCheck > 0) {
                        // The selected position indexes contactTypeArray to get the master ID that
                        // the rest of the screen keys on.
                        int pos = parent.getSelectedItemPosition();
                        organisationContactType = contactTypeArray.get(pos).getOrganisationContactMasterID();
                        // In add mode a type change clears the field and hides the country row;
                        // selectSpinnerMethod shows the row again for types 2 and 3, so switching
                        // from mobile to email leaves it hidden.
                        if (!IsForUpdate) {
                            edtContact.setText("");
                            llCountryCode.setVisibility(View.GONE);
                        } else {
                            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                        }
                        selectSpinnerMethod(contactTypeArray.get(pos), edtContact, tilContact);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // On each edit the floating label is refreshed for the current type; for example with
            // type 1, typing "a" shows the email label, and deleting it brings back the
            // enter-email prompt.
            edtContact.addTextChangedListener(new GenericTextWatcher(edtContact, (view1, editable) -> setEdittextHint(edtContact, organisationContactType, tilContact, editable)));
            // Requested last, after the type spinner has its adapter, because the callback selects
            // the stored type on that spinner in update mode.
            getAllCountry();
        }
    }


    /**
     * Every menu item, the toolbar up arrow included, just goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }


    /**
     * Left empty, so nothing is reloaded here when connectivity returns.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Sets up the field for a type ID: input type, a fresh length filter that replaces the
     * previous type's limit, the country row for phone types and the Facebook steps text for type
     * 4. The placeholder is only set in add mode, so an edited value keeps the label from
     * setEdittextHint. An ID outside 1 to 4 only hides the steps text.
     */
    private void selectSpinnerMethod(OrganisationContactTypeModel organisationContactTypeModel, EditText
            edtContact, TextInputLayout tilContact) {
        // Hidden first so the steps text stays visible only while type 4 is in effect.
        tvFbUrlSteps.setVisibility(View.GONE);
        switch (organisationContactTypeModel.getOrganisationContactMasterID()) {
            case 1:
                //in case of email
                edtContact.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                //to make sure that user can enter only 100 characters
                edtContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                if (!IsForUpdate) {
                    tilContact.setHint("");
                    edtContact.setHint(R.string.txt_enter_email);
                }
                break;
            case 2:
                //in case of mobile number
                edtContact.setInputType(InputType.TYPE_CLASS_PHONE);
                //to make sure that user can enter only 15 characters
                edtContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                // Only the add-mode type change in the spinner listener hides this row again.
                llCountryCode.setVisibility(View.VISIBLE);
                if (!IsForUpdate) {
                    tilContact.setHint("");
                    edtContact.setHint(R.string.txt_enter_mobile_number);
                }
                break;
            case 3:
                //in case of whatsapp
                edtContact.setInputType(InputType.TYPE_CLASS_PHONE);
                //to make sure that user can enter only 15 characters
                edtContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                llCountryCode.setVisibility(View.VISIBLE);
                if (!IsForUpdate) {
                    tilContact.setHint("");
                    edtContact.setHint(R.string.txt_enter_whatsapp_number);
                }
                break;
            case 4:
                // in case of Fb chat
                edtContact.setInputType(InputType.TYPE_CLASS_TEXT);
                //to make sure that user can enter only 100 characters
                edtContact.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                tvFbUrlSteps.setVisibility(View.VISIBLE);
                if (!IsForUpdate) {
                    tilContact.setHint("");
                    edtContact.setHint(R.string.txt_enter_facebook_chat_link);
                }
                break;
        }
    }

    /**
     * Switches between a floating label naming the field (text present) and a blank label with a
     * prompt placeholder (text empty) for types 1 to 4; other type values change nothing. editable
     * must not be null for types 1 to 4, since its length is read.
     */
    private void setEdittextHint(EditText edt, int isOrganisationContactType, TextInputLayout
            tilContact, String editable) {
        switch (isOrganisationContactType) {
            case 1:
                //in case of email
                if (editable.length() > 0) {
                    tilContact.setHint(getString(R.string.txt_email));
                } else {
                    tilContact.setHint("");
                    edt.setHint(R.string.txt_enter_email);
                }
                break;
            case 2:
                //in case of mobile number
                if (editable.length() > 0) {
                    tilContact.setHint(getString(R.string.txt_mobile_number));
                } else {
                    tilContact.setHint("");
                    edt.setHint(R.string.txt_enter_mobile_number);
                }
                break;
            case 3:
                //in case of whatsapp
                if (editable.length() > 0) {
                    tilContact.setHint(getString(R.string.txt_whatsapp_number));
                } else {
                    tilContact.setHint("");
                    edt.setHint(R.string.txt_enter_whatsapp_number);
                }
                break;
            case 4:
                // in case of Fb chat
                if (editable.length() > 0) {
                    tilContact.setHint(getString(R.string.txt_facebook_chat_link));
                } else {
                    tilContact.setHint("");
                    edt.setHint(R.string.txt_enter_facebook_chat_link);
                }
                break;
        }
    }

    /**
     * Loads countries through Config.getAllCountry. Code 100 fills the country spinner and
     * restores the edited contact, 105 logs the user out, 201 opens the maintenance screen, a null
     * reply shows a failure dialog, and other codes are ignored.
     */
    private void getAllCountry() {

        Config.getAllCountry(AddOrganisationContactActivity.this, new Config.onGetAllCountryResponse() {

            @Override
            public void OnAllCountryResponse(GetAllCountryCode object) {

                if (object != null) {

                    if (object.getCode() == 100) {
                        String defaultlID = object.getDefaultID();

                        ArrayList<String> categories = new ArrayList<String>();
                        categories.clear();
                        ArrayList<CountryDetailModel> strcountryDetailList = object.getCountryDetailModels();

                        // Appends each country to the two parallel lists used for display and ID
                        // lookup.
                        for (int i = 0; i < strcountryDetailList.size(); i++) {
                            CountryDetailModel countryDetailModel = strcountryDetailList.get(i);
                            countryIdold = countryDetailModel.getCountryID();
                            strcountrylist.add(countryDetailModel);
                            categories.add(countryDetailModel.getShortCode());
                            strcountryIdlist.add(String.valueOf(countryIdold));
                        }

                        spinnerCountryCode.setTitle(getString(R.string.txt_select_country));
                        // Same list object as strcountrylist, not a copy, so the adapter shows
                        // exactly the countries collected above.
                        ArrayList<CountryDetailModel> countryDetailList = strcountrylist;
                        AdapterCountryCode dataAdapter = new AdapterCountryCode(AddOrganisationContactActivity.this, R.layout.spinner_country_item, countryDetailList);
                        spinnerCountryCode.setAdapter(dataAdapter);
                        // Preselects the server's default country by looking its string ID up in
                        // strcountryIdlist, and sets the three country fields directly rather than
                        // leaving them to the listener attached below.
                        if (!TextUtils.isEmpty(defaultlID)) {
                            int spinnerPosition = strcountryIdlist.indexOf(defaultlID);
                            spinnerCountryCode.setSelection(spinnerPosition);
                            countryId = strcountrylist.get(spinnerPosition).getCountryID();
                            callingCode = strcountrylist.get(spinnerPosition).getCountryMobileCode();
                            mobileValidatorString = strcountrylist.get(spinnerPosition).getNumberRegularExpression();
                        }

                        spinnerCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The CustomSpinner static flag is cleared on every selection or
                                // nothing-selected callback.
                                CustomSpinner.isSpinnerDialogOpen = false;
                                countySpinnerCheck = countySpinnerCheck + 1;

                                if (countySpinnerCheck > 0) {
                                    // Reads the country from the adapter at the picked position,
                                    // so countryId, callingCode and the number pattern always
                                    // follow the user's choice.
                                    CountryDetailModel countryDetailModel = (CountryDetailModel) parent.getAdapter().getItem(position);
                                    countryId = countryDetailModel.getCountryID();
                                    callingCode = countryDetailModel.getCountryMobileCode();
                                    mobileValidatorString = countryDetailModel.getNumberRegularExpression();

                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                CustomSpinner.isSpinnerDialogOpen = false;
                            }
                        });

                        // Restores the edited contact: finds the type-spinner position whose
                        // master ID matches the stored type (compared as strings), then within it
                        // the stored country.
                        if (IsForUpdate) {

                            for (int i = 0; i < spinnerContactType.getCount(); i++) {
                                if ((String.valueOf(contactTypeArray.get(i).getOrganisationContactMasterID()).equals(String.valueOf(organisationContactModel.getOrganisationContactType())))) {
                                    spinnerContactType.setSelection(i);
                                    labelContactType.setVisibility(View.VISIBLE);
                                    organisationContactType = contactTypeArray.get(i).getOrganisationContactMasterID();
                                    organisationContactId = organisationContactModel.getOrganisationContactID();
                                    organisationContactTypeId = organisationContactModel.getOrganisationContactType();

                                    for (CountryDetailModel value : strcountrylist) {
                                        // The stored country is matched by the string form of each
                                        // country's ID.
                                        if (String.valueOf(value.getCountryID()).equals(organisationContactModel.getCountryID())) {
                                            String storedValue = organisationContactModel.getOrganisationContactValue();
                                            // Removes the calling code from a stored phone value
                                            // so the field shows only the local part; for example,
                                            // with code "44" a stored "447700900123" becomes
                                            // "7700900123". Email and link values, or numbers not
                                            // starting with the code, are kept whole.
                                            String updatedValue = (organisationContactType == 2 || organisationContactType == 3) && storedValue.startsWith(value.getCountryMobileCode())
                                                    ? storedValue.substring(value.getCountryMobileCode().length()) : storedValue;
                                            edtContact.setText(updatedValue);
                                            tilContact.setVisibility(View.VISIBLE);
                                            // Applies the input type, length filter and country
                                            // row for the restored type.
                                            selectSpinnerMethod(contactTypeArray.get(i), edtContact, tilContact);

                                            // Selects the stored country on the country spinner
                                            // and copies its ID, calling code and pattern into the
                                            // fields used on save.
                                            int spinnerPosition = strcountryIdlist.indexOf(String.valueOf(value.getCountryID()));
                                            spinnerCountryCode.setSelection(spinnerPosition);
                                            countryId = strcountrylist.get(spinnerPosition).getCountryID();
                                            callingCode = strcountrylist.get(spinnerPosition).getCountryMobileCode();
                                            mobileValidatorString = strcountrylist.get(spinnerPosition).getNumberRegularExpression();
                                            // The label is set from the stripped value that the
                                            // field now holds.
                                            setEdittextHint(edtContact, organisationContactType, tilContact, updatedValue);

                                        }
                                    }

                                }
                            }
                            // Shows the chosen type but disables the spinner so the type can't
                            // change while editing; hiding the hint row also lets the save check
                            // pass.
                            spinnerContactType.setVisibility(View.VISIBLE);
                            layoutHintContactSpinner.setVisibility(View.GONE);
                            spinnerContactType.setEnabled(false);

                        }


                    } else if (object.getCode() == 105) {

                        Config.LogOut(AddOrganisationContactActivity.this, getString(R.string.session_expired_please_login_again));

                    } else if (object.getCode() == 201) {


                        // The maintenance screen gets the server message and a from marker, and
                        // this activity is closed.
                        Intent intent = new Intent(AddOrganisationContactActivity.this, MaintananceActivity.class);

                        intent.putExtra("message", object.getMessage());

                        intent.putExtra("from", "maintainance");

                        startActivity(intent);

                        finish();
                    }
                } else {
                    // A null reply gets the same generic failure dialog as a network error.
                    Config.showDialog("" + getString(R.string.title_failed), AddOrganisationContactActivity.this, "" + "Oops!! Something went wrong, please try again...");
                }

            }

            @Override
            public void OnAllCountryFailure(Throwable t) {
                // Network or parsing failure: the cause is logged, then a failure dialog is shown.
                Log.e("error Response :", "" + t.getMessage());
                Config.showDialog("" + getString(R.string.title_failed), AddOrganisationContactActivity.this, "" + "Oops!! Something went wrong, please try again...");

            }
        });

    }


    /**
     * Handles two views: the hint row, which reveals the type spinner, and the save button.
     */
    @OnClick({R.id.layout_hint_contact_spinner, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_hint_contact_spinner:
                spinnerContactType.setVisibility(View.VISIBLE);
                // Opens the dropdown at once so one tap both reveals the spinner and lets the user
                // pick.
                spinnerContactType.performClick();
                layoutHintContactSpinner.setVisibility(View.GONE);

                // Once hidden and disabled, the hint row no longer blocks saving, and the contact
                // field becomes editable.
                layoutHintContactSpinner.setEnabled(false);
                labelContactType.setVisibility(View.VISIBLE);
                edtContact.setEnabled(true);

                break;
            case R.id.btn_save:
                // Save checks run in order: a type chosen, a non-empty value, a valid format for
                // the type, then the request. The first failure shows a validation dialog and
                // stops.
                String contactVal = edtContact.getText().toString();
                String errorString = "";
                if (layoutHintContactSpinner.getVisibility() == View.VISIBLE) {
                    errorString = getString(R.string.txt_please_contact_type);
                    Config.showDialog(getString(R.string.title_validation), this, errorString);
                } else {

                    // An empty value gets a type-specific message; with type 0 no case matches and
                    // the message stays empty.
                    if (contactVal.equals("")) {
                        switch (organisationContactType) {
                            case 1:
                                //in case of email
                                errorString = getString(R.string.txt_please_enter_email_content);
                                break;
                            case 2:
                                //in case of mobile number
                                errorString = getString(R.string.txt_please_enter_mobile_number);
                                break;
                            case 3:
                                //in case of whatsapp
                                errorString = getString(R.string.txt_please_enter_whatsapp_number);
                                break;
                            case 4:
                                // in case of Fb chat
                                errorString = getString(R.string.txt_please_enter_facebook_chat_link);
                                break;
                        }
                        Config.showDialog(getString(R.string.title_validation), this, errorString);
                    } else {

                        // Format checks run on the bare field text, before any calling code is
                        // added; phone numbers are matched against the selected country's pattern.
                        if (organisationContactType == 1 && !Config.emailValidator(contactVal)) {
                            errorString = getString(R.string.msg_plesae_enter_valid_email_address);
                            Config.showDialog(getString(R.string.title_validation), this, errorString);
                        } else if (organisationContactType == 2 && !Config.mobilenNumberValidator(contactVal, mobileValidatorString)) {
                            errorString = getString(R.string.msg_plesae_enter_valid_mobile_number);
                            Config.showDialog(getString(R.string.title_validation), this, errorString);
                        } else if (organisationContactType == 3 && !Config.mobilenNumberValidator(contactVal, mobileValidatorString)) {
                            errorString = getString(R.string.enter_valid_whatsapp_number);
                            Config.showDialog(getString(R.string.title_validation), this, errorString);
                        } else if (organisationContactType == 4 && !Config.isValidWebUrl(contactVal)) {
                            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_valid_url));
                        } else {

                            // Types 2 and 3 send callingCode plus the field text, so with
                            // callingCode "44" and field "7700900123" the value sent is
                            // "447700900123"; types 1 and 4 send the text unchanged. Any other
                            // type value sends nothing.
                            switch (organisationContactType) {
                                case 2:
                                case 3:
                                    // phone numbers are sent with the selected country calling code
                                    if (IsForUpdate) {
                                        // The update call sends the stored type ID and contact ID
                                        // from the edited model, not the spinner's value.
                                        updateOrganisationContact(organisationContactTypeId, organisationContactId, callingCode + contactVal);
                                    } else {
                                        setOrganisationContact(organisationContactType, callingCode + contactVal);
                                    }
                                    break;
                                case 1:
                                case 4:
                                    if (IsForUpdate) {
                                        updateOrganisationContact(organisationContactTypeId, organisationContactId, contactVal);
                                    } else {
                                        setOrganisationContact(organisationContactType, contactVal);
                                    }
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Inserts a new contact. When online it shows a blocking progress dialog, reads the app's
     * version name, and sends the access token, organisation ID and user ID from shared
     * preferences together with the branch, type, value, version and countryId; when offline it
     * only shows the internet alert.
     */
    private void setOrganisationContact(Integer OrganisationContactType, String OrganisationContactValue) {

        if (Config.isConnectedToInternet(AddOrganisationContactActivity.this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            // Not cancelable, so the dialog stays until a reply arrives; every reply path
            // dismisses it first.
            pd.setCancelable(false);

            String versionName = "";
            // If the package lookup fails the version name is sent as an empty string.
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Log.e(TAG, "value: " + OrganisationContactValue);

            RetroApiInterface apiService = new RetroApiClient().getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.insert_organisation_contact(
                    Config.getSharedPreferences(AddOrganisationContactActivity.this, "accessToken"),
                    Config.getSharedPreferences(AddOrganisationContactActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(AddOrganisationContactActivity.this, "UserId"),
                    String.valueOf(BranchID),
                    String.valueOf(OrganisationContactType),
                    OrganisationContactValue,
                    versionName,
                    countryId
            );
            // The request runs asynchronously; Retrofit delivers these callbacks on the main
            // thread, so they can touch the UI.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    pd.dismiss();
                    // body() is null for an unsuccessful HTTP status or an empty body, which falls
                    // through to the generic failure dialog.
                    Common hightlightResponse = response.body();
                    Log.e(TAG, "organisationTiming: " + new Gson().toJson(response.body()));

                    if (hightlightResponse != null) {
                        if (hightlightResponse.getCode() == 100) {


                            // On success the activity finishes only after the user confirms the
                            // dialog, returning RESULT_OK to the activity that started it.
                            Config.showValidationDialog(hightlightResponse.getMessage(), getString(R.string.success), AddOrganisationContactActivity.this, () -> {
                                Intent returnIntent = new Intent();
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            });

                        } else if (hightlightResponse.getCode() == 801) {

                            // Code 801 logs out with the server's own message; 105 below logs out
                            // with the fixed session-expired text.
                            Config.LogOut(AddOrganisationContactActivity.this, hightlightResponse.getMessage());

                        } else if (hightlightResponse.getCode() == 301) {


                            Config.intentToPackageRestriction(AddOrganisationContactActivity.this);


                        } else if (hightlightResponse.getCode() == 105) {

                            Config.LogOut(AddOrganisationContactActivity.this, getString(R.string.session_expired_please_login_again));

                        } else {
                            // Any other code shows the server's message as a failure.
                            Config.showDialog("" + getString(R.string.title_failed), AddOrganisationContactActivity.this, "" + hightlightResponse.getMessage());

                        }
                    } else {
                        Config.showDialog("" + getString(R.string.title_failed), AddOrganisationContactActivity.this, "" + "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog("" + getString(R.string.title_validation), AddOrganisationContactActivity.this, "" + "Oops!! Something went wrong, please try again...");
                }
            });

        } else {

            showAlertForInternet();
        }
    }

    /**
     * Updates an existing contact, with the same flow as setOrganisationContact but also sending
     * the contact ID and using the stored type ID. The reply codes are handled the same way: 100
     * success, 801 and 105 logout, 301 package restriction.
     */
    private void updateOrganisationContact(Integer organisationContactTypeId, Integer organisationContactId, String organisationContactValue) {

        if (Config.isConnectedToInternet(AddOrganisationContactActivity.this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            String versionName = "";
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.update_organisation_contact(
                    Config.getSharedPreferences(AddOrganisationContactActivity.this, "accessToken"),
                    Config.getSharedPreferences(AddOrganisationContactActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(AddOrganisationContactActivity.this, "UserId"),
                    String.valueOf(BranchID),
                    String.valueOf(organisationContactId),
                    String.valueOf(organisationContactTypeId),
                    organisationContactValue,
                    versionName,
                    countryId);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    // Dismissed before the body is read, so even a null body or a logout path
                    // clears the dialog.
                    pd.dismiss();

                    Common hightlightResponse = response.body();

                    Log.e(TAG, "organisationContactUpdate: " + new Gson().toJson(response.body()));

                    if (hightlightResponse != null) {
                        if (hightlightResponse.getCode() == 100) {


                            // As with insert, RESULT_OK is set only after the user confirms the
                            // success dialog.
                            Config.showValidationDialog(hightlightResponse.getMessage(), getString(R.string.success), AddOrganisationContactActivity.this, () -> {
                                Intent returnIntent = new Intent();
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            });

                        } else if (hightlightResponse.getCode() == 801) {

                            Config.LogOut(AddOrganisationContactActivity.this, hightlightResponse.getMessage());

                        } else if (hightlightResponse.getCode() == 301) {


                            Config.intentToPackageRestriction(AddOrganisationContactActivity.this);


                        } else if (hightlightResponse.getCode() == 105) {

                            Config.LogOut(AddOrganisationContactActivity.this, getString(R.string.session_expired_please_login_again));

                        } else {
                            Config.showDialog("" + getString(R.string.title_failed), AddOrganisationContactActivity.this, "" + hightlightResponse.getMessage());


                        }
                    } else {
                        Config.showDialog("" + getString(R.string.title_failed), AddOrganisationContactActivity.this, "" + "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog("" + getString(R.string.title_validation), AddOrganisationContactActivity.this, "" + "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }
    }


}
