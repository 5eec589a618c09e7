/*
 * Shows a customer's card details for editing and sends the edited details to the server. onCreate
 * reads a "from" extra and a JSON "cardinfo" extra. When "from" is "new" it parses the JSON into
 * CardDetailsModel, otherwise into CardModel, fills the text fields from it, and then loads the
 * country list. That list fills the spinner and picks the preselected country. Picking a country
 * stores its id and mobile-number pattern, which saveAction uses to validate and submit the form.
 * The public static fields hold extra profile values that the back, leave and save paths read and
 * emptyValue resets; the two "from" paths differ in where they navigate after save and back.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterSpinnerCountryCode;
import com.velrirel.CustomView.CustomSpinner;
import com.velrirel.Model.CardDetailsModel;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CountryDetailModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCountryCode;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDetailsActivity extends BaseActivity implements GenericTextWatcherListener {
    /**
     * These seven values are static, so they belong to the class and outlive any one instance of
     * this screen. In this class they are only read and reset by emptyValue. When all seven are
     * empty, back and save treat the extra profile as unchanged.
     */
    public static String address = "";
    public static String anniversyDate = "";
    public static String birthDate = "";
    public static String gender = "";
    public static String marritalStatus = "";
    public static String postCode = "";
    public static String profession = "";
    @BindView(R.id.btn_additional)
    Button btnAdditionalInfo;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btn_Skip)
    Button btnSkip;
    CardModel cardModel;
    /**
     * Id of the country chosen in the spinner, set only by onItemSelected. It stays 0 until a
     * selection event arrives and is sent as text in the update call.
     */
    private int countryId;
    /**
     * Scratch value that the country loop reuses for each entry's id; after the loop it holds the
     * id of the last country in the response.
     */
    private int countryIdold;
    /**
     * Set only on the "new" path, while cardModel is set only on the other path. Each stays null
     * on the opposite path, so code that reads them checks "from" first.
     */
    CardDetailsModel detailsModel;
    @BindView(R.id.edt_CardNumber)
    EditText edtCardNumber;
    @BindView(R.id.edt_custName)
    EditText edtCustName;
    @BindView(R.id.edt_emailID)
    EditText edtEmailID;
    @BindView(R.id.edt_MobileNumber)
    EditText edtMobileNumber;
    @BindView(R.id.edt_profileId)
    EditText edtProfileId;
    @BindView(R.id.edt_uniqueID)
    EditText edtUniqueID;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    /**
     * Email matcher from the latest saveAction; null means the email field was empty and so was
     * not checked.
     */
    Matcher matcher;
    ProgressDialog pd;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.spinnerCountryCode)
    CustomSpinner spinnerCountryCode;
    /**
     * Raw JSON from the "cardinfo" extra, kept after it is parsed into detailsModel or cardModel.
     */
    String strCardInfo;
    String strName;
    String strNumber;
    @BindView(R.id.til_card_number)
    TextInputLayout tilCardNumber;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.til_mobile_number)
    TextInputLayout tilMobileNumber;
    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.til_profile_number)
    TextInputLayout tilProfileNumber;
    @BindView(R.id.til_unique_id)
    TextInputLayout tilUniqueId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;


    String TAG = "CustomerDetailsActivity";
    /**
     * Result of the latest validation in saveAction; the update request goes out only when it is
     * true.
     */
    private boolean isValid = false;
    /**
     * strcountrylist and strcountryIdlist are filled in the same order the adapter shows, so an
     * index into strcountryIdlist is a spinner position. Both are appended to and never cleared,
     * so they stay aligned with the adapter only while getAllCountry runs once per instance, as it
     * does from onCreate.
     */
    ArrayList<CountryDetailModel> strcountrylist = new ArrayList<>();
    ArrayList<String> strcountryIdlist = new ArrayList<>();
    /**
     * Short code of the country to preselect. When no stored id matches, it stays empty and the
     * spinner falls back to the server's default id.
     */
    private String strCurrentCountryShortCode = "";
    /**
     * cardId and cardnumber are sent with the update. After a successful save they are passed on,
     * either to CardDetail or back to the caller.
     */
    String cardId = "";
    String cardnumber = "";
    /**
     * Regular expression for the selected country's mobile numbers, taken from the spinner item;
     * it is empty until a country is selected.
     */
    private String MOBILE_VALIDATORSTRING = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_details);
        // Binding must happen before any use of the annotated views below, including the listeners
        // and the text filling.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitles = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitles.setText(R.string.customer_detail);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        CommonConstant.isEditClicked = true;
        pd = new ProgressDialog(this);

        // Any value of "from" other than "new" is treated as an existing card. The extra must be
        // present, because equals is called on it here and again in several later handlers.
        if (getIntent().getStringExtra("from").equals("new")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }

        //Set Listeners
        setTextChangeListeners();

        // The new path reads a CardDetailsModel from the JSON extra. The other path reads a
        // CardModel plus separate name and number extras.
        if (getIntent().getStringExtra("from").equals("new")) {
            Log.e("response", "new user");
            strCardInfo = getIntent().getStringExtra("cardinfo");
            Gson gson = new Gson();
            detailsModel = gson.fromJson(strCardInfo, CardDetailsModel.class);


            btnSkip.setVisibility(View.GONE);
            // Each field follows one rule. A present value is written into the field. An absent
            // one clears the floating label and shows the prompt inside the field, the same state
            // onTextChange sets for empty text. Prefixing with "" turns a non-string value into
            // text.
            if (detailsModel.getCardNumber() != null) {
                edtCardNumber.setText("" + detailsModel.getCardNumber());
            } else {
                tilCardNumber.setHint("");
                edtCardNumber.setHint(R.string.txt_enter_card_number);
            }
            if (detailsModel.getCustomerName() != null) {
                edtCustName.setText("" + detailsModel.getCustomerName());
            } else {
                tilName.setHint("");
                edtCustName.setHint(R.string.txt_enter_name);
            }
            if (detailsModel.getContactNumber() != null) {
                edtMobileNumber.setText("" + detailsModel.getContactNumber());
            } else {
                tilMobileNumber.setHint("");
                edtMobileNumber.setHint(R.string.txt_enter_mobile_number);
            }
            if (detailsModel.getEmail() != null) {
                edtEmailID.setText("" + detailsModel.getEmail());
            } else {
                tilEmail.setHint("");
                edtEmailID.setHint(R.string.txt_enter_email);
            }
            if (detailsModel.getUniqueNumber() != null) {
                edtUniqueID.setText("" + detailsModel.getUniqueNumber());
            } else {
                tilUniqueId.setHint("");
                edtUniqueID.setHint(R.string.txt_enter_unique_id);
            }
            if (detailsModel.getProfileNumber() != null) {
                edtProfileId.setText("" + detailsModel.getProfileNumber());
            } else {
                tilProfileNumber.setHint("");
                edtProfileId.setHint(R.string.txt_enter_profile_number);
            }
            // On this path the unique id stays editable and the profile number is locked.
            edtUniqueID.setEnabled(true);
            edtProfileId.setEnabled(false);

            // String.valueOf turns the numeric card id into the text form used by the update call
            // and the later intents.
            cardId = String.valueOf(detailsModel.getCardID());
            cardnumber = detailsModel.getCardNumber();

        } else {
            Log.e(TAG, "old user");

            strCardInfo = getIntent().getStringExtra("cardinfo");
            Gson gson = new Gson();
            cardModel = gson.fromJson(strCardInfo, CardModel.class);

            btnSkip.setVisibility(View.GONE);
            // Name and number come from their own extras, not from the card JSON.
            strName = getIntent().getStringExtra("name");
            strNumber = getIntent().getStringExtra("number");
            edtCustName.setText("" + strName);
            edtMobileNumber.setText("" + strNumber);

            if (cardModel.getCardNumber() != null) {
                edtCardNumber.setText("" + cardModel.getCardNumber());
            } else {
                tilCardNumber.setHint("");
                edtCardNumber.setHint(R.string.txt_enter_card_number);
            }

            if (cardModel.getEmail() != null) {
                edtEmailID.setText("" + cardModel.getEmail());
            } else {
                tilEmail.setHint("");
                edtEmailID.setHint(R.string.txt_enter_email);
            }
            if (cardModel.getUniqueId() != null) {
                edtUniqueID.setText("" + cardModel.getUniqueId());
            } else {
                tilUniqueId.setHint("");
                edtUniqueID.setHint(R.string.txt_enter_unique_id);
            }

            if (cardModel.getProfileNumber() != null) {
                edtProfileId.setText("" + cardModel.getProfileNumber());
            } else {
                tilProfileNumber.setHint("");
                edtProfileId.setHint(R.string.txt_enter_profile_number);
            }

            // cardId is taken from the card only when the card has a mobile number; otherwise it
            // keeps its empty initial value.
            if (cardModel.getMobileNumber() != null) {
                cardId = String.valueOf(cardModel.getCardID());
            }
            cardnumber = cardModel.getCardNumber();

        }
        // Runs last because the country callback reads detailsModel or cardModel, which are set
        // just above.
        getAllCountry();

    }

    /**
     * All six fields share this activity as their listener, and onTextChange tells them apart by
     * view id.
     */
    private void setTextChangeListeners() {
        //card number
        edtCardNumber.addTextChangedListener(new GenericTextWatcher(edtCardNumber, this));
        //customer name
        edtCustName.addTextChangedListener(new GenericTextWatcher(edtCustName, this));
        //profile number
        edtProfileId.addTextChangedListener(new GenericTextWatcher(edtProfileId, this));
        //mobile number
        edtMobileNumber.addTextChangedListener(new GenericTextWatcher(edtMobileNumber, this));
        //email id
        edtEmailID.addTextChangedListener(new GenericTextWatcher(edtEmailID, this));
        //unique id
        edtUniqueID.addTextChangedListener(new GenericTextWatcher(edtUniqueID, this));
    }

    /*This method is used to enable and disable the UI according to method parameter
     * Parameter - boolean(To enable or not)
     * */
    private void setUiEnable(boolean isEnable) {
        edtCardNumber.setEnabled(isEnable);
        edtCustName.setEnabled(isEnable);
        edtProfileId.setEnabled(isEnable);
        spinnerCountryCode.setEnabled(isEnable);
        edtMobileNumber.setEnabled(isEnable);
        edtEmailID.setEnabled(isEnable);
        edtUniqueID.setEnabled(isEnable);
        btnAdditionalInfo.setEnabled(isEnable);

        if (isEnable) {
            edtCardNumber.setTextColor(getResources().getColor(R.color.black));
            edtCustName.setTextColor(getResources().getColor(R.color.black));
            edtProfileId.setTextColor(getResources().getColor(R.color.black));
            edtMobileNumber.setTextColor(getResources().getColor(R.color.black));
            edtEmailID.setTextColor(getResources().getColor(R.color.black));
            edtUniqueID.setTextColor(getResources().getColor(R.color.black));
            btnAdditionalInfo.setBackground(getResources().getDrawable(R.drawable.bg_button_gradient));

        } else {
            edtCardNumber.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtCustName.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtProfileId.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtMobileNumber.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtEmailID.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtUniqueID.setTextColor(getResources().getColor(R.color.lighterGrey));
            btnAdditionalInfo.setBackground(getResources().getDrawable(R.drawable.bg_button_gradient_grey));
        }
    }
/**Call Country Api */
    private void getAllCountry() {

        // The result arrives through a callback. Code 100 means success, 105 an expired session
        // and 201 maintenance; any other code does nothing, and a null result shows the generic
        // failure dialog.
        Config.getAllCountry(CustomerDetailsActivity.this, new Config.onGetAllCountryResponse() {
            @Override
            public void OnAllCountryResponse(GetAllCountryCode countries) {
                if (countries != null) {
                    if (countries.getCode() == 100) {
                        // Default country id from the server, used when no preselected short code
                        // is found.
                        String strcountryId = countries.getDefaultID();
                        ArrayList<String> strCountryShortCode = new ArrayList<>();
                        strCountryShortCode.clear();
                        ArrayList<CountryDetailModel> countryDetailModels = countries.getCountryDetailModels();
                        // A single pass builds the parallel lists and also works out which short
                        // code to preselect.
                        for (int i = 0; i < countryDetailModels.size(); i++) {
                            CountryDetailModel countryDetail = countryDetailModels.get(i);
                            countryIdold = countryDetail.getCountryID();
                            strcountrylist.add(countryDetail);
                            strCountryShortCode.add(countryDetail.getShortCode());
                            strcountryIdlist.add(String.valueOf(countryIdold));
                            Log.e("countryId:", "" + countryIdold);
                            // On the new path a country id of 0 means none is stored, so the saved
                            // "countryShortCode" preference is used. On the other path the id is
                            // text, and a null or empty value triggers the same fallback. A match
                            // sets the short code; for example, stored id 5 picks the entry whose
                            // id is 5.
                            if (getIntent().getStringExtra("from").equals("new")) {
                                if (detailsModel.getCountryID() != 0) {
                                    if (countryDetailModels.get(i).getCountryID() == detailsModel.getCountryID()) {
                                        strCurrentCountryShortCode = countryDetailModels.get(i).getShortCode();
                                    }
                                } else {
                                    strCurrentCountryShortCode = Config.getSharedPreferences(CustomerDetailsActivity.this, "countryShortCode");
                                }
                            } else {
                                if (cardModel.getCountryID() != null && !cardModel.getCountryID().equals("")) {
                                    if (countryDetailModels.get(i).getCountryID() == Integer.parseInt(cardModel.getCountryID())) {
                                        strCurrentCountryShortCode = countryDetailModels.get(i).getShortCode();
                                    }
                                } else {
                                    strCurrentCountryShortCode = Config.getSharedPreferences(CustomerDetailsActivity.this, "countryShortCode");
                                }

                            }
                        }


                        spinnerCountryCode.setTitle(CustomerDetailsActivity.this.getString(R.string.txt_select_country));
                        Log.e("strcountryId:", "" + strcountryId);

                        // The adapter is built on the same strcountrylist, so spinner positions
                        // line up with the indexes of strCountryShortCode and strcountryIdlist.
                        AdapterSpinnerCountryCode adapterSpinnerCountryCode = new AdapterSpinnerCountryCode(CustomerDetailsActivity.this, R.layout.spinner_country_item, strcountrylist);
                        spinnerCountryCode.setAdapter(adapterSpinnerCountryCode);
                        boolean isspinnerSet = false;
                        if (strCurrentCountryShortCode != null) {
                            if (!strCurrentCountryShortCode.equals("")) {
                                // Short codes are compared ignoring case, so a stored "ab" matches
                                // "AB". The first hit wins and the loop stops; if nothing matches,
                                // isspinnerSet stays false and the default is used below.
                                for (int j = 0; j < strCountryShortCode.size(); j++) {
                                    if (strCountryShortCode.get(j).equalsIgnoreCase(strCurrentCountryShortCode)) {
                                        spinnerCountryCode.setSelection(j);
                                        isspinnerSet = true;
                                        break;
                                    } else {
                                        isspinnerSet = false;
                                    }
                                }
                            } else {
                                // indexOf looks up the default id as text in strcountryIdlist. For
                                // example, default "7" in ["3","7"] selects position 1; indexOf
                                // returns -1 when the default is absent.
                                int countryIdposition = strcountryIdlist.indexOf(strcountryId);
                                Log.e("countryIdposition", "" + countryIdposition);
                                spinnerCountryCode.setSelection(countryIdposition);
                                isspinnerSet = true;
                            }

                        } else {
                            int countryIdposition = strcountryIdlist.indexOf(strcountryId);
                            Log.e("countryIdposition", "" + countryIdposition);
                            spinnerCountryCode.setSelection(countryIdposition);
                            isspinnerSet = true;
                        }

                        // No matching short code found: fall back to the default country
                        if (!isspinnerSet) {
                            int countryIdposition = strcountryIdlist.indexOf(strcountryId);
                            Log.e("countryIdposition", "" + countryIdposition);
                            spinnerCountryCode.setSelection(countryIdposition);
                        }

                        // The listener is attached after the preselection. Choosing an item stores
                        // its id and mobile pattern for saveAction and resets the spinner's shared
                        // dialog flag.
                        spinnerCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                CustomSpinner.isSpinnerDialogOpen = false;
                                CountryDetailModel item = (CountryDetailModel) parent.getAdapter().getItem(position);
                                countryId = item.getCountryID();
                                MOBILE_VALIDATORSTRING = item.getNumberRegularExpression();
                                Log.e("country", item.getCountryMobileCode() + " "+countryId+" "+MOBILE_VALIDATORSTRING );

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                CustomSpinner.isSpinnerDialogOpen = false;

                            }
                        });

                    } else if (countries.getCode() == 105) {
                        Config.LogOut(CustomerDetailsActivity.this, getString(R.string.session_expired_please_login_again));


                    } else if (countries.getCode() == 201) {
                        // finish is called before the maintenance screen starts, so this activity
                        // leaves the stack. The server message and a "maintainance" source tag go
                        // with the intent.
                        finish();
                        Intent intent = new Intent(CustomerDetailsActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", countries.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                } else {
                    Config.showDialog(getString(R.string.title_failed), CustomerDetailsActivity.this, "Oops!! Something went wrong, please try again...");

                }
            }

            @Override
            public void OnAllCountryFailure(Throwable t) {
                Log.e("error Response :", "" + t.getMessage());
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), CustomerDetailsActivity.this, "Oops!! Something went wrong, please try again...");

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Like saveAction, this check also looks at address. With all fields empty, a
        // "new" card ignores back. Any other card clears the values and closes.
        if (TextUtils.isEmpty(gender) && TextUtils.isEmpty(birthDate) && TextUtils.isEmpty(marritalStatus) && TextUtils.isEmpty(anniversyDate) && TextUtils.isEmpty(profession) && TextUtils.isEmpty(address) && TextUtils.isEmpty(postCode)) {
            if (!getIntent().getStringExtra("from").equals("new")) {
                emptyValue();
                super.onBackPressed();
                finish();
            }

        } else {
            confirmDialog();
        }

    }

    /**
     * Asks whether to save or leave when extra profile values are pending. The dialog cannot be
     * cancelled, so one of its two buttons must close it.
     */
    public void confirmDialog() {
        final Dialog successDialog = new Dialog(this);
        successDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        successDialog.setContentView(R.layout.confirm_dialouge);
        successDialog.setCancelable(false);
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView titleTv = successDialog.findViewById(R.id.titleTv);
        TextView messageTv = successDialog.findViewById(R.id.messageTv);
        TextView yesBtn = successDialog.findViewById(R.id.yesBtn);
        TextView noBtn = successDialog.findViewById(R.id.noBtn);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.msg_leave_confimation));
        messageTv.setText(getString(R.string.msg_you_unsaved_changes));
        yesBtn.setText(R.string.save);
        noBtn.setText(R.string.leave);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();

                // Save runs the full validation and request. If validation fails, the dialog is
                // already gone and the user stays on the form.
                saveAction();

            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
                // Leave always clears the static values, but only an existing card closes the
                // screen. A new card stays open with nothing pending, so its next back press does
                // nothing.
                if (getIntent().getStringExtra("from").equals("new")) {
                    emptyValue();
                } else {
                    emptyValue();
                    finish();
                }



            }
        });
        // The dialog width is 85 percent of the screen, so 1080 pixels gives 918; the height wraps
        // the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        successDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);


        successDialog.show();

    }

    /**
     * Resets all seven static values, which makes back and save treat the extra profile as
     * unchanged again.
     */
    public void emptyValue() {
        gender = "";
        birthDate = "";
        marritalStatus = "";
        anniversyDate = "";
        profession = "";
        address = "";
        postCode = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar up arrow goes through onBackPressed, so it gets the same pending-change
            // check.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void internetAvailable() {

    }

    /**
     * Save, additional info and skip share this handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.btn_save, R.id.btn_additional, R.id.btn_Skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                saveAction();
                break;
            case R.id.btn_additional:
                String strUniqueId = edtUniqueID.getText().toString().trim();
                String strName = edtCustName.getText().toString().trim();
                String strMobile = edtMobileNumber.getText().toString().trim();
                String strEmail = edtEmailID.getText().toString().trim();

                Intent intentAdditionalInfo = new Intent(this, AdditionalInformationActivity.class);
                // Only the non-new path assigns cardModel, and that card is what the next screen
                // receives as JSON.
                intentAdditionalInfo.putExtra("cardinfo", "" + new Gson().toJson(cardModel));
                startActivity(intentAdditionalInfo);

                break;

            case R.id.btn_Skip:
                // Skip is hidden on both paths of onCreate, and this branch acts only for a new
                // card: it returns to the main screen with CLEAR_TOP and closes this one.
                if (getIntent().getStringExtra("from").equals("new")) {
                    Intent intent = new Intent(this, MainActivityNew.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

                break;

        }
    }

    /**
     * Save Action Validation
     */

    private void saveAction() {
        // Reads the trimmed form values. The checks below stop at the first failure and show one
        // dialog for it. Name is required; email and mobile are checked only when filled in.
        String strUniqueId = edtUniqueID.getText().toString().trim();
        String strName = edtCustName.getText().toString().trim();
        String strMobile = edtMobileNumber.getText().toString().trim();
        String strEmail = edtEmailID.getText().toString().trim();

        if (!strEmail.equals("")) {
            Pattern pattern = Pattern
                    .compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
            matcher = pattern.matcher(strEmail);
        } else {
            matcher = null;
        }

        if (strName.equals("")) {
            isValid = false;
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_name));
        } else if (matcher != null && !matcher.matches()) {
            isValid = false;
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_valid_email));
        } else if (!strMobile.isEmpty()) {
            // The mobile number is checked against the selected country's pattern, which is still
            // empty if no country has been selected yet.
            boolean isMobileValid = Config.mobilenNumberValidator(strMobile,MOBILE_VALIDATORSTRING);
            if (!isMobileValid) {
                isValid = false;
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_valid_mobile_number));
            } else {
                isValid = true;
            }
        } else {
            isValid = true;
        }

        // These locals hold the extra profile values to send. They start empty, so a new card with
        // nothing pending sends blanks.
        String Gender = "";
        String DOB = "";
        String Marriage = "";
        String Anniversary = "";
        String Profession = "";
        String Address = "";
        String Postcode = "";


        // This runs whether or not validation passed. With nothing pending, an existing card
        // resends the values already in cardModel, turning null or empty into "". Otherwise the
        // pending static values are sent as they are, including any that are empty.
        if (TextUtils.isEmpty(gender) && TextUtils.isEmpty(birthDate) && TextUtils.isEmpty(marritalStatus) && TextUtils.isEmpty(anniversyDate) &&
                TextUtils.isEmpty(profession) && TextUtils.isEmpty(address) && TextUtils.isEmpty(postCode)) {
            if (getIntent().getStringExtra("from").equals("new")) {
                emptyValue();

            } else {
                Gender = cardModel.getGender() != null && !TextUtils.isEmpty(cardModel.getGender()) ? cardModel.getGender() : "";
                DOB = cardModel.getDateOfBirth() != null && !TextUtils.isEmpty(cardModel.getDateOfBirth()) ? cardModel.getDateOfBirth() : "";
                Marriage = cardModel.getMaritalStatus() != null && !TextUtils.isEmpty(cardModel.getMaritalStatus()) ? cardModel.getMaritalStatus() : "";
                Anniversary = cardModel.getMarriageAnniversaryDate() != null && !TextUtils.isEmpty(cardModel.getMarriageAnniversaryDate()) ? cardModel.getMarriageAnniversaryDate() : "";
                Profession = cardModel.getProfession() != null && !TextUtils.isEmpty(cardModel.getProfession()) ? cardModel.getProfession() : "";
                Address = cardModel.getAddress() != null && !TextUtils.isEmpty(cardModel.getAddress()) ? cardModel.getAddress() : "";
                Postcode = cardModel.getPostcode() != null && !TextUtils.isEmpty(cardModel.getPostcode()) ? cardModel.getPostcode() : "";

            }
        } else {
            Gender = gender;
            DOB = birthDate;
            Marriage = marritalStatus;
            Anniversary = anniversyDate;
            Profession = profession;
            Address = address;
            Postcode = postCode;
        }
        // After a validation failure and its dialog, execution stops here and no request is sent.
        if (isValid) {

            if (Config.isConnectedToInternet(this)) {
                // The progress dialog cannot be cancelled; both the response and the failure
                // callbacks dismiss it.
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
                // The access token and the organisation, user and branch ids come from shared
                // preferences. The country goes as text, so "0" is sent when none was selected.
                Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).updateUniqueCardInformation(
                        Config.getSharedPreferences(this, "accessToken"),cardId,Config.getSharedPreferences(this, "OrganisationID"),strUniqueId,strEmail,strMobile,String.valueOf(countryId),
                        Config.getSharedPreferences(this, "UserId"),strName,Gender,DOB,Marriage,Anniversary,Profession,Address,Postcode,Config.getSharedPreferences(this, "branchId"), Config.getUserEmailAddress(this));
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        Common common = response.body();
                        Log.e(TAG, "updateUniqueCardInformation: " + new Gson().toJson(response.body()));
                        // A null body gets the generic failure message. Otherwise the code
                        // decides: 100 is success, 801 logs out with the server's message, 105
                        // logs out for an expired session, 201 opens maintenance, and any other
                        // code shows the server's message.
                        if (response.body() != null ) {
                            if ( common.getCode() == 100) {
                                // Navigation waits until the success dialog is acknowledged, and
                                // both branches clear the static values first. A new card opens
                                // CardDetail with CLEAR_TOP, passing cardid and cardnumber. An
                                // existing card returns them to its caller with RESULT_OK.
                                Config.showValidationDialog(common.getMessage(), getString(R.string.title_success), CustomerDetailsActivity.this, () -> {
                                    if (getIntent().getStringExtra("from").equals("new")) {
                                        emptyValue();
                                        Intent i = new Intent(CustomerDetailsActivity.this, CardDetail.class);
                                        i.putExtra("cardid", cardId);
                                        i.putExtra("cardnumber", cardnumber);
                                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        emptyValue();
                                        Intent intent = new Intent();
                                        intent.putExtra("cardid", cardId);
                                        intent.putExtra("cardnumber", cardnumber);
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    }

                                });
                            } else if (common.getCode() == 801) {
                                Config.LogOut(CustomerDetailsActivity.this, common.getMessage());
                            } else if (common.getCode() == 105) {
                                Config.LogOut(CustomerDetailsActivity.this, getString(R.string.session_expired_please_login_again));


                            } else if (common.getCode() == 201) {
                                finish();
                                Intent intent = new Intent(CustomerDetailsActivity.this, MaintananceActivity.class);
                                // Unlike the country call, the maintenance text here comes from
                                // getMaintainance_message.
                                intent.putExtra("message", common.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            }else {
                                Config.showDialog(getString(R.string.title_failed), CustomerDetailsActivity.this, common.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), CustomerDetailsActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        // On a network failure the progress dialog is dismissed before the generic
                        // message appears.
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), CustomerDetailsActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        }
    }

    @Override
    public void onTextChange(View view, String newText) {

        /*This method is responsible for handle all editText's setHint functionality

         * Parameter View(View on which the  text change), String(new text )
         * */

        switch (view.getId()) {
            // Non-empty text moves the prompt into the floating label. Empty text clears the label
            // and shows the longer prompt inside the field, the same state onCreate sets for
            // missing values. Each case below follows this pattern for its own field.
            case R.id.edt_CardNumber:
                if (newText.length() > 0) {
                    tilCardNumber.setHint(getString(R.string.txt_card_number));
                } else {
                    tilCardNumber.setHint("");
                    edtCardNumber.setHint(R.string.txt_enter_card_number);
                }

                break;
            case R.id.edt_MobileNumber:
                if (newText.length() > 0) {
                    tilMobileNumber.setHint(getString(R.string.txt_mobile_number));
                } else {
                    tilMobileNumber.setHint("");
                    edtMobileNumber.setHint(R.string.txt_enter_mobile_number);
                }

                break;
            case R.id.edt_custName:

                if (newText.length() > 0) {
                    tilName.setHint(getString(R.string.txt_name));
                } else {
                    tilName.setHint("");
                    edtCustName.setHint(R.string.txt_enter_name);
                }

                break;
            case R.id.edt_emailID:

                if (newText.length() > 0) {
                    tilEmail.setHint(getString(R.string.txt_email));
                } else {
                    tilEmail.setHint("");
                    edtEmailID.setHint(R.string.txt_enter_email);
                }

                break;
            case R.id.edt_profileId:
                if (newText.length() > 0) {
                    tilProfileNumber.setHint(getString(R.string.txt_profile_number));
                } else {
                    tilProfileNumber.setHint("");
                    edtProfileId.setHint(R.string.txt_enter_profile_number);
                }

                break;
            case R.id.edt_uniqueID:

                if (newText.length() > 0) {
                    tilUniqueId.setHint(getString(R.string.txt_unique_id));
                } else {
                    tilUniqueId.setHint("");
                    edtUniqueID.setHint(R.string.txt_enter_unique_id);
                }

                break;
        }

    }

}
