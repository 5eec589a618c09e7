/*
 * Collects a customer name and a mobile number with a country picked from a spinner, checks the
 * number against that country's pattern, and asks the server to create a card. onCreate sets up
 * the views and hint watchers, then getAllCountry fetches the countries, fills the spinner and
 * selects the server's default. Each spinner selection stores the country id and its number regex
 * in fields that the send click reads. The click validates the input, posts it with stored session
 * values, and handles the reply codes; success opens CardDetail, whose update flag
 * onActivityResult relays to this screen's caller.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterSpinnerCountryCode;
import com.velrirel.CustomView.CustomSpinner;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCountryCode;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class NewCardMobile extends BaseActivity implements GenericTextWatcherListener {

    String TAG = "NewCardMobile";
    Toolbar toolbar;
    private String strName;
    /**
     * Trimmed inputs captured on each send click and sent only after validation.
     */
    private String strMobileNumber;
    /**
     * Reset to true on every click and cleared by the first failing check.
     */
    Boolean isValid;
    /**
     * Created for each send that passes validation and dismissed by the Retrofit callback that
     * runs.
     */
    private ProgressDialog pd;
    String scannedText = "";
    /**
     * Number regex of the selected country. It stays empty until the spinner reports a selection,
     * and the send click passes it to Config.mobilenNumberValidator.
     */
    private String MOBILE_VALIDATORSTRING = "";
    /**
     * Country models in the order the server returned them; this same list backs the spinner
     * adapter, so spinner positions index it.
     */
    ArrayList<CountryDetailModel> strcountrylist = new ArrayList<CountryDetailModel>();
    /**
     * Country ids as strings, index-aligned with strcountrylist, so indexOf on an id gives that
     * country's spinner position.
     */
    ArrayList<String> strcountryIdlist = new ArrayList<String>();


    @BindView(R.id.til_customer_name)
    TextInputLayout tilCustomerName;
    @BindView(R.id.til_mobile_number)
    TextInputLayout tilMobileNumber;

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.numberEt)
    EditText numberEt;

    @BindView(R.id.sendBtn)
    Button sendBtn;

    @BindView(R.id.spinnerCountryCode)
    CustomSpinner spinnerCountryCode;

    /**
     * countryId holds the selected country that is sent with the request; countryIdold is only a
     * per-item temporary in getAllCountry's loop.
     */
    private int countryId, countryIdold;
    private String strCurrentCountryShortCode = "";
    private Boolean checkTnC = false;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_new_card_mobile);
        // Must follow setContentView, because binding looks the annotated ids up in the view tree
        // just set.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(getString(R.string.New_Customer));
        // The built-in title is hidden so that only the custom toolbar_title text shows; the up
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        CommonConstant.isEditClicked = true;

        nameEt.addTextChangedListener(new GenericTextWatcher(nameEt, this));
        numberEt.addTextChangedListener(new GenericTextWatcher(numberEt, this));

        // Starts in the same empty-field state that onTextChange restores when a field is cleared.
        tilCustomerName.setHint("");
        tilMobileNumber.setHint("");
        nameEt.setHint(R.string.txt_enter_customer_name);
        numberEt.setHint(R.string.txt_enter_mobile_number);


        // Starts the asynchronous country fetch; countryId and the number regex keep their initial
        // values until it returns and the spinner reports a selection.
        getAllCountry();

        sendBtn.setOnClickListener(v -> {
            Config.hideSoftKeyboard(NewCardMobile.this);
            isValid = true;
            strMobileNumber = numberEt.getText().toString().trim();
            strName = nameEt.getText().toString().trim();
            // The checks form an else-if chain, so only the first failure shows a dialog; a name
            // of only spaces trims to empty and stops at the name prompt even if the number is
            // also blank.
            if (strName.equalsIgnoreCase("")) {
                isValid = false;
                nameEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation),
                        NewCardMobile.this,
                        getResources().getString(R.string.msg_plesae_enter_customer_name));
            } else if (strMobileNumber.equalsIgnoreCase("")) {
                isValid = false;
                numberEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation),
                        NewCardMobile.this,
                        getResources().getString(R.string.msg_plesae_enter_mobile_number));
            } else if (!Config.mobilenNumberValidator(strMobileNumber, MOBILE_VALIDATORSTRING)) {
                isValid = false;
                numberEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation),
                        NewCardMobile.this,
                        getResources().getString(R.string.msg_plesae_enter_valid_mobile_number));
            }

            if (isValid) {
                // Without connectivity no request is built and showAlertForInternet is shown
                // instead.
                if (Config.isConnectedToInternet(NewCardMobile.this)) {
                    pd = new ProgressDialog(NewCardMobile.this);
                    pd.setMessage(getResources().getString(R.string.txt_loading));
                    // Not cancelable, so only the callbacks below close it while the request runs.
                    pd.setCancelable(false);
                    pd.show();

                    RetroApiInterface apiService =
                            RetroApiClient.getClient().create(RetroApiInterface.class);

                    // Arguments are the stored access token, user id, organisation id and branch
                    // id, then the number, the country id as a decimal string (44 becomes "44"),
                    // the name and the logged-in user's email.
                    Call<Common> repos = apiService.createCardUsingMobileNumber(Config.getSharedPreferences(NewCardMobile.this, "accessToken"),
                            Config.getSharedPreferences(NewCardMobile.this, "UserId"),
                            Config.getSharedPreferences(NewCardMobile.this, "OrganisationID"),
                            Config.getSharedPreferences(NewCardMobile.this, "branchId"),
                            strMobileNumber,
                            String.valueOf(countryId),
                            strName,
                            Config.getUserEmailAddress(NewCardMobile.this));

                    Log.e("parameter:", "LoggedInUserId:" + Config.getSharedPreferences(NewCardMobile.this, "UserId") +
                            ",OrganisationId: " + Config.getSharedPreferences(NewCardMobile.this, "OrganisationID") +
                            ",BranchId: " + Config.getSharedPreferences(NewCardMobile.this, "BranchId") +
                            ",Mobile number: " + strMobileNumber +
                            ",Customer Name: " + strName);

                    // Retrofit runs the call in the background and delivers these callbacks on the
                    // Android main thread.
                    repos.enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            pd.dismiss();
                            // body() is null for an unsuccessful HTTP status, which leads to the
                            // generic failure dialog below.
                            Common  responsedata = response.body();
                            Log.e("RESPONSE", "CREATE CARD" + new Gson().toJson(responsedata));

                            if (responsedata != null) {
                                // Code 100 opens CardDetail with the new card as JSON and its id
                                // and number as strings; the answer returns through
                                // onActivityResult under the same request code.
                                if (responsedata.getCode() == 100) {
                                    Intent i = new Intent(NewCardMobile.this, CardDetail.class);
                                    i.putExtra("from", "new");
                                    i.putExtra("cardinfo", "" + new Gson().toJson(responsedata.getCardDetails()));
                                    i.putExtra("name", "");
                                    i.putExtra("cardid", "" + responsedata.getCardDetails().getCardID());
                                    i.putExtra("cardnumber",""+responsedata.getCardDetails().getCardNumber());
                                    i.putExtra("extra_customer_isupdate", "1");
                                    startActivityForResult(i, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
                                } else if (responsedata.getCode() == 801) {
                                    Config.LogOut(NewCardMobile.this,
                                            responsedata.getMessage());
                                
                                    
                                } else if (responsedata.getCode() == 105) {
                                    Config.LogOut(NewCardMobile.this, "Your session has been expired. Please Login again to continue");
                                } else if (responsedata.getCode() == 201) {
                                    // finish() only schedules the close, so the maintenance screen
                                    // can still be started right after it.
                                    finish();

                                    Intent in = new Intent(NewCardMobile.this, MaintananceActivity.class);
                                    in.putExtra("message", responsedata.getMaintainance_message());
                                    in.putExtra("from", "maintainance");

                                    startActivity(in);
                                } else {
                                    Config.showDialog(getResources().getString(R.string.title_failed),
                                            NewCardMobile.this,
                                            responsedata.getMessage());
                                }
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed),
                                        NewCardMobile.this,
                                        "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            // Network or conversion errors land here; dismissing first matters
                            // because the dialog cannot be cancelled by the user.
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), NewCardMobile.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
                } else {
                    showAlertForInternet();
                }
            }
        });
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a CardDetail answer whose extra_customer_isupdate equals "1", compared
        // case-insensitively, is relayed upward as RESULT_OK with the same extra before this
        // screen closes, whatever resultCode CardDetail set.
        if (requestCode == CommonConstant.REQUEST_FOR_ADD_CUSTOMER) {
            if (data != null && data.hasExtra("extra_customer_isupdate")) {
                if (data.getStringExtra("extra_customer_isupdate").equalsIgnoreCase("1")) {

                    Intent intent = new Intent();
                    intent.putExtra("extra_customer_isupdate", "1");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen without setting a result.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onTextChange(View view, String getText) {
        // Called by GenericTextWatcher for both fields. With text present the floating label takes
        // the short title; once a field is emptied its label is cleared and the prompt moves back
        // inside the field.
        switch (view.getId()) {

            case R.id.nameEt:
                if (getText.length() > 0) {
                    tilCustomerName.setHint(getString(R.string.txt_customer_name));
                } else {
                    tilCustomerName.setHint("");
                    nameEt.setHint(R.string.txt_enter_customer_name);
                }
                break;
            case R.id.numberEt:


                if (getText.length() > 0) {
                    tilMobileNumber.setHint(getString(R.string.txt_mobile_number));
                } else {
                    tilMobileNumber.setHint("");
                    numberEt.setHint(R.string.txt_enter_mobile_number);
                }
                break;
        }


    }


    //Loads all countries into the country code spinner and selects the default one
    private void getAllCountry() {
        // Config.getAllCountry hands this listener either the parsed reply, which may be null, or
        // the throwable from a failed request.
        Config.getAllCountry(this, new Config.onGetAllCountryResponse() {
            @Override
            public void OnAllCountryResponse(GetAllCountryCode getAllCountryCode) {
                if (getAllCountryCode != null) {

                    if (getAllCountryCode.getCode() == 100) {
                        // Default country id as a string, matched below against the string ids in
                        // strcountryIdlist.
                        String strcountryId = getAllCountryCode.getDefaultID();
                        ArrayList<String> countyShortCodelist = new ArrayList<String>();
                        countyShortCodelist.clear();
                        ArrayList<CountryDetailModel> CountryDetailModels =
                                getAllCountryCode.getCountryDetailModels();


                        // Appends every returned country to the two field lists without clearing
                        // them first; onCreate is the only caller in this class.
                        for (int i = 0; i < CountryDetailModels.size(); i++) {
                            CountryDetailModel countryDetailModel =
                                    CountryDetailModels.get(i);
                            // Overwritten on each pass, so the field only keeps the id of the last
                            // country in the list.
                            countryIdold = countryDetailModel.getCountryID();
                            strcountrylist.add(countryDetailModel);
                            countyShortCodelist.add(countryDetailModel.getShortCode());
                            strcountryIdlist.add(String.valueOf(countryIdold));
                            Log.e("countryId:", "" + countryIdold);
                        }

                        spinnerCountryCode.setTitle(getResources().getString(R.string.txt_select_country));
                        Log.e("strcountryId:", "" + strcountryId);
                        AdapterSpinnerCountryCode MobileCountryAdapter =
                                new AdapterSpinnerCountryCode(NewCardMobile.this,
                                        R.layout.spinner_country_item,
                                        strcountrylist);

                        // The adapter is set before the default selection so that the position
                        // refers to the filled list.
                        spinnerCountryCode.setAdapter(MobileCountryAdapter);

                        // Example: ids 91, 1 and 44 give ["91", "1", "44"], so a default of "44"
                        // yields position 2; indexOf returns -1 when the default id is not in the
                        // list.
                        if (!TextUtils.isEmpty(strcountryId)) {
                            int countryIdposition = strcountryIdlist.indexOf(strcountryId);
                            Log.e("countryIdposition", "" + countryIdposition);

                            spinnerCountryCode.setSelection(countryIdposition);
                        }
                        // Each selection reads the model at the chosen position and replaces
                        // countryId and the regex that the send click uses.
                        spinnerCountryCode.setOnItemSelectedListener(new
                                                                             AdapterView.OnItemSelectedListener() {
                                                                                 @Override
                                                                                 public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                                                     // Clears the custom spinner's dialog-open flag
                                                                                     // whichever way the selection ends.
                                                                                     spinnerCountryCode.isSpinnerDialogOpen = false;
                                                                                     CountryDetailModel getAllCountryCodeModel =
                                                                                             (CountryDetailModel) parent.getAdapter().getItem(position);
                                                                                     countryId =
                                                                                             getAllCountryCodeModel.getCountryID();
                                                                                     MOBILE_VALIDATORSTRING =
                                                                                             getAllCountryCodeModel.getNumberRegularExpression();
                                                                                     Log.e("country", getAllCountryCodeModel.getCountryMobileCode() + " " +
                                                                                             countryId + " " + MOBILE_VALIDATORSTRING);
                                                                                 }

                                                                                 @Override
                                                                                 public void onNothingSelected(AdapterView<?> parent) {
                                                                                     spinnerCountryCode.isSpinnerDialogOpen = false;
                                                                                 }
                                                                             });
                    } else if (getAllCountryCode.getCode() == 105) {
                        Config.LogOut(NewCardMobile.this,
                                "Your session has been expired. Please " +
                                        "Login again to continue");
                    } else if (getAllCountryCode.getCode() == 201) {
                        // Here the maintenance text comes from getMessage, whereas the card reply
                        // takes it from getMaintainance_message.
                        finish();
                        Intent in = new Intent(NewCardMobile.this,
                                MaintananceActivity.class);
                        in.putExtra("message",
                                getAllCountryCode.getMessage());
                        in.putExtra("from", "maintainance");
                        startActivity(in);
                    }
                } else {
                    // Reached when the country reply could not be parsed or the server returned an
                    // unsuccessful status.
                    Config.showDialog(getResources().getString(R.string
                                    .title_failed), NewCardMobile.this,
                            "Oops!! Something went wrong, please try again...");
                }
            }

            @Override
            public void OnAllCountryFailure(Throwable throwable) {
                // A failed country fetch leaves the spinner empty, so countryId and the regex keep
                // their initial values.
                Log.e("error Response :", "" + throwable.getMessage());
                Config.showDialog(getResources().getString(R.string
                                .title_failed), NewCardMobile.this,
                        "Oops!! Something went wrong, please try again...");
            }
        });
    }
}
