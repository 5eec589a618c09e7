/*
 * Shows a form for one referral offer: a title, an offer type from a server-loaded spinner, a
 * value, and, for type 2, an offer card picked from a list. init wires listeners and calls
 * getReferralOfferTypeList. Its response fills the spinner and either pre-fills an existing offer
 * in read-only mode or opens an empty form, which is editable only for admins. The Edit menu item
 * switches to update mode, Save validates and calls setReferralOfferPoint, and the delete link
 * confirms before calling deleteReferralOffer. All of these share offerTypeID,
 * selectedOfferCardID, referralOfferID, IsForUpdate and isDisableList. The load response reads
 * editOption, which is only assigned in onCreateOptionsMenu.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterRefferalOfferSelection;
import com.velrirel.Model.ReferralOfferTypeModel;
import com.velrirel.Model.ReferralOffersModel;
import com.velrirel.Model.SignUpOfferModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddReferralOffersActivity extends BaseActivity implements View.OnClickListener {
    String TAG = AddReferralOffersActivity.class.getSimpleName();
    /**
     * Text passed in the launching intent under "title" and shown in the toolbar.
     */
    String title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Edit action from the options menu; it stays null until onCreateOptionsMenu runs. While
     * visible on a loaded offer it marks the read-only state that the spinner listener tests.
     */
    MenuItem editOption;
    @BindView(R.id.edt_offer_title)
    EditText edtOfferTitle;
    @BindView(R.id.edt_point_stamp)
    EditText edtPointStamp;
    @BindView(R.id.spinner_offer_type)
    Spinner spinnerOfferType;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    ProgressDialog pd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_delete_offer)
    TextView txtDeleteOffer;
    @BindView(R.id.label_offer_type)
    TextView labelOfferType;
    @BindView(R.id.layout_hint_offer_spinner)
    LinearLayout layoutHintContactSpinner;
    @BindView(R.id.layout_stamp_offer)
    LinearLayout layoutStampOffer;
    /**
     * Created only when the server returns offer cards, so every use checks for null first.
     */
    AdapterRefferalOfferSelection adapterRefferalOfferSelection;
    @BindView(R.id.til_type)
    TextInputLayout tilType;
    @BindView(R.id.til_offer_title)
    TextInputLayout tilOfferTitle;
    @BindView(R.id.btnClear)
    TextView btnClear;
    ArrayList<SignUpOfferModel> signUpOfferModels = new ArrayList<>();
    /**
     * Offer card sent with a save; 0 means none. It is set from the loaded offer, from the card
     * list callback, or reset to 0 for non-stamp types.
     */
    Integer selectedOfferCardID = 0;
    Integer SelectedSignupOfferStamps = 0;
    /**
     * Master ID of the chosen type. The code maps 1 to 4 to point, stamp, discount and gift
     * strings, and 0 means nothing chosen or loaded yet.
     */
    int offerTypeID = 0;
    /**
     * Read-only flag copied into the card list adapter's isDisable field.
     */
    boolean isDisableList = true;
    /**
     * Names backing the spinner; only types with a non-empty name are added, so spinner positions
     * can differ from offerTypeMasterList positions.
     */
    ArrayList<String> ContactList = new ArrayList<>();

    ArrayList<ReferralOfferTypeModel> offerTypeMasterList = new ArrayList<>();
    ArrayList<ReferralOffersModel> referralOffersList = new ArrayList<>();
    ArrayList<SignUpOfferModel> stampOffersList = new ArrayList<>();

    int offerTypeSpinnerCheck = 0;
    /**
     * True once an existing offer is loaded or Edit is tapped; when false, choosing a type clears
     * the value field.
     */
    boolean IsForUpdate = false;
    /**
     * ID of the loaded offer, or 0 when none was loaded; sent with both save and delete.
     */
    int referralOfferID = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before init, because init uses the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_referral_offers);
        ButterKnife.bind(this);
        init();

    }

    /**
     * Sets up the toolbar, the initial field states and the listeners, then starts the network
     * load that fills the spinner.
     */
    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title = getIntent().getStringExtra("title");
        toolbar_title.setText("" + title);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(AddReferralOffersActivity.this));
        txtDeleteOffer.setVisibility(View.GONE);
        // Adds the underline flag to the existing paint flags so the delete text looks like a
        // link.
        txtDeleteOffer.setPaintFlags(txtDeleteOffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtDeleteOffer.setTextColor(getResources().getColor(R.color.red));
        // The offer card list stays hidden until type 2 is selected or loaded.
        layoutStampOffer.setVisibility(View.GONE);


        if (Config.getSharedPreferences(AddReferralOffersActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(AddReferralOffersActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
            edtPointStamp.setHint(getResources().getString(R.string.txt_enter_value));
        } else {
            edtPointStamp.setHint(getResources().getString(R.string.txt_enter_value));
        }
        // An empty floating label keeps only the placeholder visible; setEdtHint sets a unit label
        // once a value is typed.
        tilType.setHint("");
        // The value field stays locked until a type is picked for a new offer, or until Edit is
        // tapped.
        edtPointStamp.setEnabled(false);

        // Only users whose stored "IsAdmin" flag equals "1" get the Save button.
        if (Config.getSharedPreferences(AddReferralOffersActivity.this, "IsAdmin").equals("1")) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
        }
        // Asynchronous call; the spinner contents and any existing offer arrive in its callback.
        getReferralOfferTypeList();

        edtOfferTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With text present the floating label shows the title name; when the field is
                // emptied the label clears and the inline placeholder returns.
                if (s.length() > 0) {
                    tilOfferTitle.setHint(getResources().getString(R.string.txt_offer_title));

                } else {
                    tilOfferTitle.setHint("");
                    edtOfferTitle.setHint(getResources().getString(R.string.txt_enter_offer_title));
                }
            }
        });
        // Runs for user picks and also for selections set in code, such as the loaded offer's
        // type, so the IsForUpdate checks below protect values that were loaded.
        spinnerOfferType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                offerTypeSpinnerCheck = offerTypeSpinnerCheck + 1;
                if (offerTypeSpinnerCheck > 0) {
                    Integer OfferTypeId_in_spinner_position = parent.getSelectedItemPosition();
                    Log.e(TAG, "OfferTypeId_in_spinner_position = " + OfferTypeId_in_spinner_position);
                    // The spinner position is matched to the type at the same position among the
                    // named types, because ContactList, which backs the spinner, skips nameless
                    // types.
                    ReferralOfferTypeModel selectedOfferType = namedOfferTypeAt(OfferTypeId_in_spinner_position);
                    // For example, with type IDs 1, 2, 3 where ID 2 has an empty name, the spinner
                    // lists two names and position 1 resolves to ID 3.
                    offerTypeID = selectedOfferType.getReferralOfferTypeMasterID();
                    Log.e(TAG, "OfferTypeId_in_spinner = " + offerTypeID);
                    // The card list is shown only for type 2 and hidden for every other type.
                    layoutStampOffer.setVisibility(offerTypeID == 2 ? View.VISIBLE : View.GONE);
                    // Applies the input type, length filter and placeholder for the chosen type
                    // before the colour and clearing steps below.
                    selectSpinnerMethod(selectedOfferType);

                    // Admins unlock the card list, except while an existing offer is shown
                    // read-only, that is, loaded with Edit still visible.
                    if (Config.getSharedPreferences(AddReferralOffersActivity.this, "IsAdmin").equals("1") && !(IsForUpdate && editOption.isVisible())) {
                        isDisableList = false;
                        if (adapterRefferalOfferSelection != null) {
                            adapterRefferalOfferSelection.isDisable = isDisableList;
                        }
                    }

                    // For a new offer, changing type clears the old value, because the accepted
                    // format differs (digits for types 1 to 3, free text for 4). Child 0 of the
                    // spinner is the view that shows the selection, recoloured here: gray when
                    // read-only, black otherwise.
                    if (!IsForUpdate) {
                        edtPointStamp.setEnabled(true);
                        edtPointStamp.setText("");
                        ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    } else if (editOption.isVisible()) {
                        ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                    } else {
                        ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
                    }

                    // Refreshes the floating label so a kept value shows the unit of the newly
                    // chosen type.
                    if (edtPointStamp.getText().toString() != null && !TextUtils.isEmpty(edtPointStamp.getText().toString())) {
                        setEdtHint(offerTypeID, edtPointStamp.getText().toString());
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Keeps the value field's floating label in step with each edit through setEdtHint.
        edtPointStamp.addTextChangedListener(new GenericTextWatcher(edtPointStamp, new GenericTextWatcherListener() {
            @Override
            public void onTextChange(View view, String text) {
                setEdtHint(offerTypeID, text);
            }
        }));
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Edit starts visible; the load response later hides it when no offer exists or the user is
     * not an admin.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        editOption = menu.findItem(R.id.action_edit);
        editOption.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.action_edit:

                // Update mode: IsForUpdate stays true and Edit is hidden, so a later type change
                // keeps the value and colours the spinner text black.
                IsForUpdate = true;
                editOption.setVisible(false);
                btnSave.setText(R.string.update);
                // Re-enables the title and value fields and restores their normal text colour.
                setDisableEvent(false);
                Config.showKeyboard(AddReferralOffersActivity.this);
                btnSave.setVisibility(View.VISIBLE);
                if (Config.getSharedPreferences(AddReferralOffersActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(AddReferralOffersActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                    // Both loyalty branches show the delete link; only the branch for systems
                    // other than "1" also unlocks and redraws the card list.
                    txtDeleteOffer.setVisibility(View.VISIBLE);
                } else {
                    txtDeleteOffer.setVisibility(View.VISIBLE);
                    isDisableList = false;
                    if (adapterRefferalOfferSelection != null) {
                        adapterRefferalOfferSelection.isDisable = isDisableList;
                        adapterRefferalOfferSelection.notifyDataSetChanged();
                    }
                }
                // The spinner was disabled while read-only; enabling it lets the type be changed
                // during the update.
                spinnerOfferType.setEnabled(true);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Configures the value field for a type: IDs 1 to 3 accept digits only, capped at
     * CommonConstant.POINT_LIMIT characters, and ID 4 accepts text with the filter array emptied,
     * which removes the length cap. Any other ID leaves the field unchanged.
     */
    private void selectSpinnerMethod(ReferralOfferTypeModel OfferId) {
        Log.e(TAG, "OffercypeId_in_set_input_type = " + OfferId.getReferralOfferTypeMasterID());
        switch (OfferId.getReferralOfferTypeMasterID()) {
            case 1:
                edtPointStamp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
                edtPointStamp.setInputType(InputType.TYPE_CLASS_NUMBER);
                tilType.setHint("");
                edtPointStamp.setHint(R.string.txt_enter_point);
                break;
            case 2:
                edtPointStamp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
                edtPointStamp.setInputType(InputType.TYPE_CLASS_NUMBER);
                tilType.setHint("");
                edtPointStamp.setHint(R.string.txt_enter_stamp);
                break;
            case 3:
                edtPointStamp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
                edtPointStamp.setInputType(InputType.TYPE_CLASS_NUMBER);
                tilType.setHint("");
                edtPointStamp.setHint(R.string.txt_enter_value);
                break;

            case 4:
                edtPointStamp.setFilters(new InputFilter[]{});
                edtPointStamp.setInputType(InputType.TYPE_CLASS_TEXT);
                tilType.setHint("");
                edtPointStamp.setHint(R.string.txt_enter_value);
                break;

        }
    }

    /**
     * When the value has text, the floating label shows the type's unit (point, stamp, discount or
     * gift); when empty, it clears the label and restores the generic placeholder. Other IDs
     * change nothing.
     */
    private void setEdtHint(int OffercypeId, String newText) {
        Log.e(TAG, "OffercypeId_in_set_hint = " + OffercypeId);
        switch (OffercypeId) {
            case 1:
                if (newText.length() > 0) {
                    tilType.setHint(getString(R.string.txt_point));
                } else {
                    tilType.setHint("");
                    edtPointStamp.setHint(R.string.txt_enter_value);
                }
                break;
            case 2:
                if (newText.length() > 0) {
                    Log.e(TAG, "OffercypeId_in_set_hint2 = " + OffercypeId);
                    tilType.setHint(getString(R.string.txt_stamp));
                } else {
                    tilType.setHint("");
                    edtPointStamp.setHint(R.string.txt_enter_value);
                }
                break;
            case 3:
                if (newText.length() > 0) {
                    tilType.setHint(getString(R.string.txt_discount));
                } else {
                    tilType.setHint("");
                    edtPointStamp.setHint(R.string.txt_enter_value);
                }
                break;
            case 4:
                if (newText.length() > 0) {
                    tilType.setHint(getString(R.string.txt_gift));
                } else {
                    tilType.setHint("");
                    edtPointStamp.setHint(R.string.txt_enter_value);
                }
                break;
        }
    }

    @OnClick({R.id.btnSave, R.id.layout_hint_offer_spinner, R.id.txt_delete_offer})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Save checks in order: title present, type chosen, value present, then for types
            // other than 4 digits only and at least 1, then for loyalty systems other than "1" a
            // card for type 2. The first failed check shows a dialog and stops.
            case R.id.btnSave:
                Config.closeKeyboard(AddReferralOffersActivity.this);
                String edtPointStampText = edtPointStamp.getText().toString();
                if (edtOfferTitle.getText().toString() != null && !TextUtils.isEmpty(edtOfferTitle.getText().toString())) {
                    // The placeholder layout is hidden only once the spinner has been opened or an
                    // offer was loaded, so while it is visible no type has been picked.
                    if (layoutHintContactSpinner.getVisibility() == View.VISIBLE) {
                        Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.msg_please_select_offer_type));
                    } else if (edtPointStamp.getText().toString() != null && !TextUtils.isEmpty(edtPointStamp.getText().toString())) {
                        // The value must be one or more digits for non-gift types; "12a" fails
                        // here, while "0" passes and is then rejected by the next check.
                        if (offerTypeID != 4 && !edtPointStampText.matches("\\d+")) {
                            Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.msg_input_cannot_be_text));
                        } else if (offerTypeID != 4 && Long.parseLong(edtPointStamp.getText().toString()) < 1) {
                            Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.msg_input_cannot_be));
                        } else {
                            // With loyalty system "1" the offer is saved directly, and
                            // selectedOfferCardID is sent unchanged.
                            if (Config.getSharedPreferences(AddReferralOffersActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(AddReferralOffersActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                                setReferralOfferPoint();
                            } else {
                                if (offerTypeID == 2 && selectedOfferCardID == 0) {
                                    Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.txt_please_select_at_least_offer_card));
                                } else if (offerTypeID == 2) {
                                    setReferralOfferPoint();
                                } else {
                                    // Non-stamp types send card ID 0, so a card picked earlier
                                    // under type 2 is not saved with them.
                                    selectedOfferCardID = 0;
                                    setReferralOfferPoint();
                                }
                            }
                        }
                    } else {
                        // An empty value moves focus to the field and shows a type-specific
                        // message; no dialog appears for other type IDs.
                        edtPointStamp.requestFocus();
                        switch (offerTypeID) {
                            case 1:
                                Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.txt_please_enter_no_of_point));
                                break;
                            case 2:
                                Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.txt_please_enter_no_of_stamp));
                                break;
                            case 3:
                                Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.msg_plsease_enter_discount));
                                break;
                            case 4:
                                Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.msg_plsease_enter_gift));
                                break;
                        }
                    }
                } else {
                    Config.showDialog(getString(R.string.title_validation), AddReferralOffersActivity.this, getString(R.string.msg_please_enter_offer_title));
                    edtOfferTitle.requestFocus();
                }
                break;
            case R.id.layout_hint_offer_spinner:
                spinnerOfferType.setVisibility(View.VISIBLE);
                spinnerOfferType.performClick();
                layoutHintContactSpinner.setVisibility(View.GONE);
                layoutHintContactSpinner.setEnabled(false);
                labelOfferType.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_delete_offer:

                // Deletion needs a confirmation; deleteReferralOffer runs only from its OK button.
                Config.showConfirmationDialog(getResources().getString(R.string.msg_are_you_sure_you_want_to_remove_referral_offer), getResources().getString(R.string.txt_confirmation), AddReferralOffersActivity.this, new Config.OkButtonClicklistner() {

                    @Override
                    public void OkButtonClick() {
                        deleteReferralOffer();
                    }
                });
                break;
        }
    }

    /**
     * Sends the title, type, value text, card ID and referralOfferID to one save endpoint that
     * covers both a new offer (ID 0) and an update. Result code 100 shows the server message and
     * then goes back; 301 opens the package restriction flow; 105 logs out as expired; any other
     * code shows the server message.
     */
    private void setReferralOfferPoint() {
        if (Config.isConnectedToInternet(AddReferralOffersActivity.this)) {
            // A new blocking, non-cancelable dialog is made for each call and dismissed in both
            // callbacks.
            pd = new ProgressDialog(AddReferralOffersActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            Log.e(TAG, "setReferralOfferPoint: " + edtOfferTitle.getText().toString() + " " +
                    offerTypeID + " " +
                    edtPointStamp.getText().toString());
            RetroApiInterface apiService = new RetroApiClient().getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.saveReferralOfferPoint(Config.getSharedPreferences(AddReferralOffersActivity.this, "accessToken"), Config.getSharedPreferences(AddReferralOffersActivity.this, "OrganisationID"), Config.getSharedPreferences(AddReferralOffersActivity.this, "UserId"),
                    edtOfferTitle.getText().toString(),
                    offerTypeID,
                    edtPointStamp.getText().toString(),
                    String.valueOf(selectedOfferCardID),
                    String.valueOf(referralOfferID));
            // Runs asynchronously; Retrofit on Android delivers these callbacks on the main
            // thread, so they can touch views.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    // Retrofit gives a null body for unsuccessful HTTP responses, which falls
                    // through to the generic failure dialog.
                    Common model = response.body();
                    String response_String = new Gson().toJson(response.body());
                    Log.e(TAG, "insertReferralOfferPoint: " + response_String);
                    if (model != null) {
                        if (model.getCode() == 100) {
                            Config.showValidationDialog(model.getMessage(), getString(R.string.title_success), AddReferralOffersActivity.this, () -> onBackPressed());
                        } else if (model.getCode() == 301) {
                            Config.intentToPackageRestriction(AddReferralOffersActivity.this);
                        } else if (model.getCode() == 105) {
                            Config.LogOut(AddReferralOffersActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), AddReferralOffersActivity.this, model.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), AddReferralOffersActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), AddReferralOffersActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Loads the type master list, any existing referral offer and the offer cards in one call,
     * then builds the spinner and picks the view mode. It is called once from init, so the
     * appended lists start empty.
     */
    private void getReferralOfferTypeList() {
        if (Config.isConnectedToInternet(AddReferralOffersActivity.this)) {
            pd = new ProgressDialog(AddReferralOffersActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiInterface apiService = new RetroApiClient().getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getReferralOfferTypeList(Config.getSharedPreferences(AddReferralOffersActivity.this, "accessToken"), Config.getSharedPreferences(AddReferralOffersActivity.this, "OrganisationID"), Config.getSharedPreferences(AddReferralOffersActivity.this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common model = response.body();
                    String response_String = new Gson().toJson(response.body());
                    Log.e(TAG, "getReferralOfferTypeList: " + response_String);
                    if (model != null) {
                        if (model.getCode() == 100) {
                            // The rest of the screen is populated only when at least one offer
                            // type comes back; otherwise no spinner or mode is set and no message
                            // is shown.
                            if (model.getReferralOfferTypeMaster() != null && model.getReferralOfferTypeMaster().size() > 0) {
                                if (model.getReferralOfferTypeMaster() != null && model.getReferralOfferTypeMaster().size() > 0) {
                                    ArrayList<ReferralOfferTypeModel> referralOfferTypeMasterList = model.getReferralOfferTypeMaster();
                                    offerTypeMasterList.addAll(referralOfferTypeMasterList);
                                }
                                if (model.getReferralOffers() != null && model.getReferralOffers().size() > 0) {
                                    ArrayList<ReferralOffersModel> referralOffers = model.getReferralOffers();
                                    referralOffersList.addAll(referralOffers);
                                }
                                // Cards are shown read-only at first; admins unlock them later
                                // through the spinner listener or Edit.
                                if (model.getSignUpOfferModel() != null && model.getSignUpOfferModel().size() > 0) {
                                    ArrayList<SignUpOfferModel> signUpOfferModels = model.getSignUpOfferModel();
                                    stampOffersList.addAll(signUpOfferModels);
                                    isDisableList = true;
                                    // The server's card ID is passed to the adapter along with the
                                    // list.
                                    fillOfferList(signUpOfferModels, model.getOfferCardID());
                                }

                                // IntContactName runs parallel to ContactList: the same index
                                // gives the name and its type ID. For example, types (1,
                                // "Points"), (2, ""), (3, "Discount") give names [Points,
                                // Discount] and IDs [1, 3].
                                ArrayList<Integer> IntContactName = new ArrayList<>();
                                for (ReferralOfferTypeModel item : offerTypeMasterList) {
                                    String name = item.getReferralOfferTypeName();
                                    if (name != null && !TextUtils.isEmpty(name)) {
                                        ContactList.add(name);
                                        IntContactName.add(item.getReferralOfferTypeMasterID());
                                    }
                                }

                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddReferralOffersActivity.this, R.layout.simple_spinner_dropdown_item, ContactList);
                                adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                spinnerOfferType.setAdapter(adapter);
                                // The spinner starts hidden behind its placeholder layout; it
                                // becomes visible when the placeholder is tapped or an offer is
                                // loaded.
                                spinnerOfferType.setVisibility(View.GONE);
                                // Only the first returned offer is used, so the screen edits a
                                // single referral offer.
                                if (referralOffersList != null && referralOffersList.size() > 0) {
                                    labelOfferType.setVisibility(View.VISIBLE);
                                    IsForUpdate = true;
                                    String OfferName = referralOffersList.get(0).getReferralOfferName();
                                    offerTypeID = referralOffersList.get(0).getReferralOfferTypeID();
                                    if (offerTypeID == 2) {
                                        isDisableList = true;
                                        layoutStampOffer.setVisibility(View.VISIBLE);
                                    } else {
                                        Log.e(TAG, "OffercypeId = " + offerTypeID);
                                        layoutStampOffer.setVisibility(View.GONE);
                                    }

                                    if (OfferName != null && !TextUtils.isEmpty(OfferName)) {
                                        edtOfferTitle.setText(OfferName);
                                    }
                                    // String.valueOf never returns null, so the value branch runs
                                    // for each loaded offer; the label is set for the value before
                                    // the text is filled in.
                                    String OfferValue = String.valueOf(referralOffersList.get(0).getReferralOfferValue());
                                    if (OfferValue != null && !TextUtils.isEmpty(OfferValue)) {
                                        setEdtHint(offerTypeID, OfferValue);
                                        edtPointStamp.setText(OfferValue);
                                        // Non-gift types keep the digit length cap; a loaded gift
                                        // value gets no filter here.
                                        if (offerTypeID != 4) {
                                            edtPointStamp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
                                        }
                                    } else {
                                        edtPointStamp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
                                    }
                                    selectedOfferCardID = referralOffersList.get(0).getOfferCardID();
                                    referralOfferID = referralOffersList.get(0).getReferralOfferID();

                                    // Looks up the loaded type ID in the parallel ID list to find
                                    // its spinner index; with IDs [1, 3], type 3 gives index 1.
                                    int SpinnerSelectedPostion = IntContactName.indexOf(referralOffersList.get(0).getReferralOfferTypeID());
                                    Log.e(TAG, "SpinnerSelectedPostion = " + SpinnerSelectedPostion);
                                    spinnerOfferType.setSelection(SpinnerSelectedPostion);
                                    // The spinner shows the loaded type but stays disabled until
                                    // Edit is tapped.
                                    spinnerOfferType.setEnabled(false);
                                    spinnerOfferType.setVisibility(View.VISIBLE);
                                    layoutHintContactSpinner.setVisibility(View.GONE);
                                    layoutHintContactSpinner.setEnabled(false);

                                    // Read-only view: the fields are greyed and disabled, Save and
                                    // delete are hidden, and only admins get the Edit item to
                                    // leave this state.
                                    setDisableEvent(true);
                                    btnSave.setVisibility(View.GONE);
                                    txtDeleteOffer.setVisibility(View.GONE);
                                    if (Config.getSharedPreferences(AddReferralOffersActivity.this, "IsAdmin").equals("1")) {
                                        editOption.setVisible(true);
                                    } else {
                                        editOption.setVisible(false);
                                    }
                                } else {
                                    // No existing offer, so there is nothing to edit: admins get
                                    // an editable form with Save, and other users get a fully
                                    // disabled form.
                                    editOption.setVisible(false);
                                    if (Config.getSharedPreferences(AddReferralOffersActivity.this, "IsAdmin").equals("1")) {
                                        isDisableList = false;
                                        btnSave.setVisibility(View.VISIBLE);
                                        txtDeleteOffer.setVisibility(View.GONE);

                                        setDisableEvent(false);
                                        // Lets the placeholder receive taps so the admin can open
                                        // the type spinner.
                                        layoutHintContactSpinner.setEnabled(true);
                                    } else {
                                        isDisableList = true;
                                        btnSave.setVisibility(View.GONE);
                                        txtDeleteOffer.setVisibility(View.GONE);
                                        edtOfferTitle.setEnabled(false);
                                        edtPointStamp.setEnabled(false);
                                        spinnerOfferType.setEnabled(false);
                                        layoutHintContactSpinner.setEnabled(false);
                                        setDisableEvent(true);
                                    }
                                }
                            }
                        } else if (model.getCode() == 301) {
                            Config.intentToPackageRestriction(AddReferralOffersActivity.this);
                        } else if (model.getCode() == 105) {
                            Config.LogOut(AddReferralOffersActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), AddReferralOffersActivity.this, model.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), AddReferralOffersActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), AddReferralOffersActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Sets the title and value fields to disabled and greyed, or to enabled with normal colour,
     * together; the spinner and card list are left alone.
     */
    private void setDisableEvent(boolean isDisable) {
        if (isDisable) {
            edtOfferTitle.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtPointStamp.setTextColor(getResources().getColor(R.color.lighterGrey));
        } else {
            edtOfferTitle.setTextColor(getResources().getColor(R.color.textColor));
            edtPointStamp.setTextColor(getResources().getColor(R.color.textColor));
        }
        edtOfferTitle.setEnabled(!isDisable);
        edtPointStamp.setEnabled(!isDisable);
    }

    /**
     * Deletes the offer identified by referralOfferID and handles result codes as
     * setReferralOfferPoint does: success shows the message and goes back.
     */
    private void deleteReferralOffer() {
        if (Config.isConnectedToInternet(AddReferralOffersActivity.this)) {
            pd = new ProgressDialog(AddReferralOffersActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiInterface apiService = new RetroApiClient().getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.deleteReferralOffer(Config.getSharedPreferences(AddReferralOffersActivity.this, "accessToken"), Config.getSharedPreferences(AddReferralOffersActivity.this, "OrganisationID"), Config.getSharedPreferences(AddReferralOffersActivity.this, "UserId"), referralOfferID);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common model = response.body();
                    String response_String = new Gson().toJson(response.body());
                    Log.e(TAG, "deleteReferralOffer: " + response_String);
                    if (model != null) {
                        if (model.getCode() == 100) {
                            Config.showValidationDialog(model.getMessage(), getString(R.string.title_success), AddReferralOffersActivity.this, () -> onBackPressed());
                        } else if (model.getCode() == 301) {
                            Config.intentToPackageRestriction(AddReferralOffersActivity.this);
                        } else if (model.getCode() == 105) {
                            Config.LogOut(AddReferralOffersActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), AddReferralOffersActivity.this, model.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), AddReferralOffersActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), AddReferralOffersActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Counts only entries with a non-empty name. The post-decrement compares before it decrements,
     * and it is reached only for named entries because && short-circuits. For position 1 over
     * [named, unnamed, named], the first gives 1 == 0 (false, position becomes 0), the second is
     * skipped, and the third gives 0 == 0 and is returned. It returns null when position is past
     * the last named entry.
     */
    private ReferralOfferTypeModel namedOfferTypeAt(int position) {
        for (ReferralOfferTypeModel item : offerTypeMasterList) {
            String name = item.getReferralOfferTypeName();
            if (name != null && !TextUtils.isEmpty(name) && position-- == 0) {
                return item;
            }
        }
        return null;
    }

    //======== For sign up Offer manger ========
    private void fillOfferList(final ArrayList<SignUpOfferModel> OfferList, Integer OfferCardID) {
        // Builds the card adapter with the cards and the preselected card ID. Its callback records
        // the picked card's ID in selectedOfferCardID, and a null pick keeps the previous ID.
        adapterRefferalOfferSelection = new AdapterRefferalOfferSelection(AddReferralOffersActivity.this, OfferList, OfferCardID, new AdapterRefferalOfferSelection.OnClickListnerOfferSelect() {
            @Override
            public void selectOffer(SignUpOfferModel offerCardID, int selectedPosition) {
                if (offerCardID != null) {
                    selectedOfferCardID = offerCardID.getOfferCardID();
                }
            }
        });
        // Copies the current read-only flag at creation; later changes are written straight to the
        // adapter's isDisable field.
        adapterRefferalOfferSelection.isDisable = isDisableList;
        recyclerView.setAdapter(adapterRefferalOfferSelection);
    }


}
