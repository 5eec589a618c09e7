/*
 * Android screen where an organisation's sign-up offer is viewed, created, edited or deleted, in
 * one of two modes chosen by the shared preference "LoyaltySystemType" ("1" means points; anything
 * else, or no value, means stamps). onCreate sets up and locks the views, then starts a Retrofit
 * fetch. In point mode the fetch fills a single number field. In stamp mode it also fills a list
 * of offer cards through AdapterSignUpOfferSelection. The toolbar edit action unlocks the screen,
 * the save button validates the input and sends an update or a set request, and the delete and
 * clear links confirm and then send a delete request. The callbacks share pd, editOption,
 * SelectedSignupOfferCardID and isDisableList, so the options menu must exist before a fetch
 * response arrives.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterSignUpOfferSelection;
import com.velrirel.Model.SignUpOfferModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignupOfferActivity extends BaseActivity {
    /**
     * Log tag used when printing each response body as JSON.
     */
    String TAG = "SignupOfferActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.layout_stamp_offer)
    LinearLayout layoutStampOffer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_signupOfferPoint)
    EditText editSignupOfferPoint;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.txt_information)
    TextView txtInformation;
    /**
     * Progress dialog for the request in flight; each request creates a new one and its callback
     * dismisses it before reading the result.
     */
    ProgressDialog pd;
    /**
     * Edit action taken from the toolbar menu in onCreateOptionsMenu; the fetch callbacks show or
     * hide it, so they depend on the menu having been created first.
     */
    MenuItem editOption;
    /**
     * Screen title read from the intent extra "title" and written into the custom toolbar text
     * view.
     */
    String title;
    /**
     * Offer cards from the last stamp fetch, kept so the delete and clear handler can rebuild the
     * list with nothing selected.
     */
    ArrayList<SignUpOfferModel> signUpOfferModels = new ArrayList<>();
    /**
     * Card chosen for the stamp offer. The server value fills it on fetch, a tap in the adapter
     * overwrites it, and delete confirmation resets it to 0; 0 means no card is chosen and blocks
     * saving in stamp mode.
     */
    Integer SelectedSignupOfferCardID = 0;
    /**
     * Stamp count returned by the server; a value of 0 leaves the input field empty so its hint
     * shows.
     */
    Integer SelectedSignupOfferStamps = 0;
    @BindView(R.id.txt_delete_offer)
    TextView txtDeleteOffer;
    @BindView(R.id.btnClear)
    TextView btnClear;
    /**
     * Whether the offer list rejects selection; fillOfferList copies it into the adapter. It
     * starts true and becomes false only for an admin with no existing stamp offer, or after the
     * edit action in stamp mode.
     */
    boolean isDisableList = true;
    @BindView(R.id.layout_edt_signup_point)
    TextInputLayout layoutEdtSignupPoint;
    /**
     * Adapter created by fillOfferList; it stays null until a stamp fetch returns at least one
     * card, and the stamp branch of the edit action relies on it.
     */
    AdapterSignUpOfferSelection adapterSignUpOfferSelection;

    /**
     * Binds the views, locks the input field, picks the hint and stamp-list visibility by loyalty
     * type, shows the save button and info text only to admins, starts the matching fetch, and
     * attaches a watcher that keeps the labels in step with the field.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_offers_layout);
        // ButterKnife.bind must follow setContentView so the @BindView fields find their views;
        // the toolbar lookup below reads the same layout.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title = getIntent().getStringExtra("title");
        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // passing null to setText.
        toolbar_title.setText("" + title);
        // Limits the field to CommonConstant.POINT_LIMIT characters, which also bounds the length
        // of the text that save later parses with Long.parseLong.
        editSignupOfferPoint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The underline flag is OR-ed into the existing paint flags so the clear text looks like a
        // link without losing its other flags.
        btnClear.setPaintFlags(btnClear.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The field starts disabled and grey; only the fetch callback, for a new offer, or the
        // edit action enables it again.
        editSignupOfferPoint.setEnabled(false);
        editSignupOfferPoint.clearFocus();
        editSignupOfferPoint.setTextColor(getResources().getColor(R.color.lighterGrey));
        isDisableList = true;
        txtDeleteOffer.setVisibility(View.GONE);
        txtDeleteOffer.setPaintFlags(txtDeleteOffer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtDeleteOffer.setTextColor(getResources().getColor(R.color.red));
        // A stored "1" selects point mode and hides the stamp-card section; a missing or different
        // value selects stamp mode. The same null-guarded test repeats throughout the class.
        if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
            editSignupOfferPoint.setHint(getResources().getString(R.string.txt_enter_offer_point));
            layoutStampOffer.setVisibility(View.GONE);
        } else {
            editSignupOfferPoint.setHint(getResources().getString(R.string.txt_enter_offer_stamp));
            layoutStampOffer.setVisibility(View.VISIBLE);
        }

        // IsAdmin is compared with equals directly, without the null guard used for the loyalty
        // type; only "1" shows the save button and the information text.
        if (Config.getSharedPreferences(SignupOfferActivity.this, "IsAdmin").equals("1")) {
            btnSave.setVisibility(View.VISIBLE);
            txtInformation.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
            txtInformation.setVisibility(View.GONE);
        }
        // Point mode fetches a single offer value, while stamp mode fetches the card list together
        // with the current card and stamp count.
        if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
            getPointSignUpOffer();
        } else {
            getStampSignUpOffer();
        }

        // Keeps the floating label and the inline prompt in step with the field's content, using
        // point or stamp wording by loyalty type.
        editSignupOfferPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged and onTextChanged only log the text; all label handling
                // happens in afterTextChanged.
                Log.e("onTextchange", "before= " + s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("onTextchange", "onchnage = " + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("onTextchange", "edit = " + s.toString());
                if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                    // With text, e.g. "25", the TextInputLayout shows the floating label; when the
                    // text is cleared, the label is removed and the prompt goes back onto the
                    // EditText as its hint.
                    if (s.length() > 0) {
                        layoutEdtSignupPoint.setHint(getResources().getString(R.string.txt_offer_point));
                    } else {
                        layoutEdtSignupPoint.setHint("");
                        editSignupOfferPoint.setHint(getResources().getString(R.string.txt_enter_offer_point));
                    }
                } else {
                    if (s.length() > 0) {
                        layoutEdtSignupPoint.setHint(getResources().getString(R.string.txt_offer_stamp));
                    } else {
                        layoutEdtSignupPoint.setHint("");
                        editSignupOfferPoint.setHint(getResources().getString(R.string.txt_enter_offer_stamp));
                    }
                }
            }
        });

    }

    /**
     * finish follows super.onBackPressed; the success dialogs call this method from their OK
     * button to close the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Inflates the edit menu and keeps its edit item so the callbacks can show or hide it;
     * returning true displays the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        editOption = menu.findItem(R.id.action_edit);
        return true;
    }

    /**
     * Requests the current point offer with the action "getSignupOfferPoint", sending the token,
     * organisation ID and user ID from preferences. With no connection it only shows the internet
     * alert.
     */
    private void getPointSignUpOffer() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            // The dialog is made non-cancelable so the user cannot dismiss it mid-request; only
            // the callbacks dismiss it.
            pd.setCancelable(false);
            RetroApiClient retroApiClient = new RetroApiClient();
            Call<Common> common = retroApiClient.getClient().create(RetroApiInterface.class).signupOffer(Config.getSharedPreferences(SignupOfferActivity.this, "accessToken"),
                    Config.getSharedPreferences(SignupOfferActivity.this, "OrganisationID"), Config.getSharedPreferences(SignupOfferActivity.this, "UserId"), "getSignupOfferPoint");
            common.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    // body() is null when the HTTP call does not succeed or returns no body; that
                    // case falls through to the generic failure dialog below.
                    Common common = response.body();
                    Log.e(TAG, "signupOffer: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        // Result codes: 100 is success, 301 opens the package restriction screen,
                        // 105 logs out with a session-expired message, and any other code shows
                        // the server's message. Every callback in this class handles them in this
                        // way.
                        if (common.getCode() == 100) {
                            // The point value becomes text, and "0" stands for no offer. For
                            // example, 0 leaves the field blank so the prompt shows, while 50
                            // fills it with "50".
                            String offer_point = String.valueOf(common.getSignupOfferPoint());
                            if (offer_point.equals("0")) {
                                editSignupOfferPoint.setText("");
                            } else {
                                editSignupOfferPoint.setText(offer_point);
                            }

                            // No offer yet: the edit action is hidden because there is nothing to
                            // edit, and an admin can type a value and save straight away.
                            if (offer_point == null || TextUtils.isEmpty(offer_point) || offer_point.equalsIgnoreCase("0")) {
                                editOption.setVisible(false);
                                editSignupOfferPoint.setTextColor(getResources().getColor(R.color.textColor));
                                txtInformation.setText(getResources().getString(R.string.txt_signupOfferPoint_new));
                                if (Config.getSharedPreferences(SignupOfferActivity.this, "IsAdmin").equals("1")) {
                                    btnSave.setVisibility(View.VISIBLE);
                                    editSignupOfferPoint.setEnabled(true);
                                } else {
                                    btnSave.setVisibility(View.GONE);
                                    editSignupOfferPoint.setEnabled(false);
                                }
                            } else {
                                // An offer exists: the field is locked and grey, save and delete
                                // are hidden, and only admins get the edit action to unlock it.
                                if (Config.getSharedPreferences(SignupOfferActivity.this, "IsAdmin").equals("1")) {
                                    editOption.setVisible(true);
                                } else {
                                    editOption.setVisible(false);
                                }
                                editSignupOfferPoint.setEnabled(false);
                                editSignupOfferPoint.clearFocus();
                                editSignupOfferPoint.setTextColor(getResources().getColor(R.color.lighterGrey));
                                btnSave.setVisibility(View.GONE);
                                txtDeleteOffer.setVisibility(View.GONE);
                                txtInformation.setText(getResources().getString(R.string.txt_signupOfferPoint_edit));
                            }

                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(SignupOfferActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(SignupOfferActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                // On a network or parsing failure the dialog is dismissed and a generic message is
                // shown, with nothing retried.
                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Sends the new point value with the action "updateSignupOffer"; on success, the OK button of
     * the confirmation dialog closes the screen through onBackPressed.
     */
    private void updateSignUpOffer(String offer_point) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiClient retroApiClient = new RetroApiClient();
            Call<Common> common = retroApiClient.getClient().create(RetroApiInterface.class).signupOfferUpdate(Config.getSharedPreferences(SignupOfferActivity.this, "accessToken"),
                    Config.getSharedPreferences(SignupOfferActivity.this, "OrganisationID"), Config.getSharedPreferences(SignupOfferActivity.this, "UserId"), "updateSignupOffer", offer_point);
            common.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "signupOfferUpdate: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_success), SignupOfferActivity.this, () -> onBackPressed());
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(SignupOfferActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(SignupOfferActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Requests the offer-card list from getOfferCardList, together with the card currently used
     * for the sign-up offer and its stamp count.
     */
    private void getStampSignUpOffer() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiClient retroApiClient = new RetroApiClient();
            Call<Common> common = retroApiClient.getClient().create(RetroApiInterface.class).getOfferCardList(Config.getSharedPreferences(SignupOfferActivity.this, "accessToken"),
                    Config.getSharedPreferences(SignupOfferActivity.this, "OrganisationID"), Config.getSharedPreferences(SignupOfferActivity.this, "UserId"));
            common.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "getStampsignupOffer: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            // A missing or empty card list leaves the screen as onCreate set it,
                            // with no message shown.
                            if (common.getSignUpOfferModel() != null && common.getSignUpOfferModel().size() > 0) {
                                isDisableList = true;
                                signUpOfferModels = common.getSignUpOfferModel();
                                // The server's card ID and stamp count become the current
                                // selection; taps in the adapter later overwrite the card ID.
                                SelectedSignupOfferCardID = common.getSignupOfferCardID();
                                SelectedSignupOfferStamps = common.getSignupOfferStamps();

                                // A card ID above 0 means an offer exists, so the list stays
                                // disabled, save is hidden, and admins get the edit action.
                                // Otherwise an admin gets an enabled list and field to create one,
                                // and a non-admin's view is left read-only.
                                if (SelectedSignupOfferCardID > 0) {
                                    txtDeleteOffer.setVisibility(View.GONE);
                                    btnSave.setVisibility(View.GONE);
                                    txtDeleteOffer.setVisibility(View.GONE);
                                    txtDeleteOffer.setVisibility(View.GONE);
                                    txtInformation.setText(getResources().getString(R.string.txt_signupOfferStamp_edit));
                                    if (Config.getSharedPreferences(SignupOfferActivity.this, "IsAdmin").equals("1")) {
                                        editOption.setVisible(true);
                                    } else {
                                        editOption.setVisible(false);
                                    }
                                } else {
                                    if (Config.getSharedPreferences(SignupOfferActivity.this, "IsAdmin").equals("1")) {
                                        isDisableList = false;
                                        txtDeleteOffer.setVisibility(View.GONE);
                                        editSignupOfferPoint.setEnabled(true);
                                        editSignupOfferPoint.setTextColor(getResources().getColor(R.color.textColor));
                                        btnSave.setVisibility(View.VISIBLE);
                                        editOption.setVisible(false);
                                        txtInformation.setText(getResources().getString(R.string.txt_signupOfferStamp_new));
                                    }
                                }

                                // For example, 5 stamps fill the field with "5", while 0 leaves it
                                // blank so the stamp prompt shows.
                                if (SelectedSignupOfferStamps != 0) {
                                    editSignupOfferPoint.setText(String.valueOf(SelectedSignupOfferStamps));
                                } else {
                                    editSignupOfferPoint.setText("");
                                }

                                // Runs after isDisableList is decided so the adapter is built in
                                // the right enabled state, with the server's card marked as
                                // selected.
                                fillOfferList(common.getSignUpOfferModel(), SelectedSignupOfferCardID);
                            }

                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(SignupOfferActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(SignupOfferActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Deletes the sign-up offer through deleteSignUpOffer, which sends only the token,
     * organisation ID and user ID; on success, OK closes the screen.
     */
    private void deleteStampSignUpOffer() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiClient retroApiClient = new RetroApiClient();
            Call<Common> common = retroApiClient.getClient().create(RetroApiInterface.class).deleteSignUpOffer(Config.getSharedPreferences(SignupOfferActivity.this, "accessToken"),
                    Config.getSharedPreferences(SignupOfferActivity.this, "OrganisationID"), Config.getSharedPreferences(SignupOfferActivity.this, "UserId"));
            common.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "deleteStampsignupOffer: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_success), SignupOfferActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    onBackPressed();
                                    txtDeleteOffer.setVisibility(View.GONE);
                                }
                            });
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(SignupOfferActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(SignupOfferActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Saves the stamp offer by sending the chosen card ID and the stamp text to setOfferCardList;
     * on success, OK closes the screen.
     */
    private void setStampSignUpOffer(String signupOffer, Integer offerCardId) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiClient retroApiClient = new RetroApiClient();
            Call<Common> common = retroApiClient.getClient().create(RetroApiInterface.class).setOfferCardList(Config.getSharedPreferences(SignupOfferActivity.this, "accessToken"),
                    Config.getSharedPreferences(SignupOfferActivity.this, "OrganisationID"), Config.getSharedPreferences(SignupOfferActivity.this, "UserId"),
                    offerCardId, signupOffer);
            common.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "setStampsignupOffer: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_success), SignupOfferActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    onBackPressed();
                                }
                            });
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(SignupOfferActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(SignupOfferActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Builds a new adapter for the given cards with offerID marked as selected. Its callback
     * writes the tapped card's ID into SelectedSignupOfferCardID, which save later reads, and
     * ignores null selections.
     */
    private void fillOfferList(ArrayList<SignUpOfferModel> signUpOfferModels, Integer offerID) {
        adapterSignUpOfferSelection = new AdapterSignUpOfferSelection(SignupOfferActivity.this, signUpOfferModels, offerID, new AdapterSignUpOfferSelection.OnClickListnerOfferSelect() {
            @Override
            public void selectOffer(SignUpOfferModel selectedOffer, int pos) {
                if (selectedOffer != null) {
                    SelectedSignupOfferCardID = selectedOffer.getOfferCardID();
                }
            }
        });
        // The disabled flag is copied once, when the adapter is built; later changes need to be
        // set on the adapter and followed by a notify, as the edit action does.
        adapterSignUpOfferSelection.isDisable = isDisableList;
        recyclerView.setAdapter(adapterSignUpOfferSelection);
    }

    /**
     * The up arrow behaves like back. The edit action unlocks the field, focuses it, opens the
     * keyboard, and shows save and delete; in stamp mode it also enables the card list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_edit:
                editOption.setVisible(false);
                editSignupOfferPoint.setEnabled(true);
                layoutEdtSignupPoint.requestFocus();
                Config.showKeyboard(SignupOfferActivity.this);
                // Puts the cursor after the existing text, e.g. after the "5" in "25", so typing
                // extends the value instead of prefixing it.
                editSignupOfferPoint.setSelection(editSignupOfferPoint.getText().length());
                editSignupOfferPoint.setTextColor(getResources().getColor(R.color.textColor));
                btnSave.setVisibility(View.VISIBLE);
                if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                    txtInformation.setText(getResources().getString(R.string.txt_signupOfferPoint_save_update));
                    txtDeleteOffer.setVisibility(View.VISIBLE);
                } else {
                    txtInformation.setText(getResources().getString(R.string.txt_signupOfferStamp_save_update));
                    txtDeleteOffer.setVisibility(View.VISIBLE);
                    isDisableList = false;
                    // The adapter's flag is set directly and followed by notifyDataSetChanged so
                    // rows that are already bound redraw as selectable.
                    adapterSignUpOfferSelection.isDisable = false;
                    adapterSignUpOfferSelection.notifyDataSetChanged();
                }
                return true;
        }

        // Menu items this screen does not handle go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Save, the delete link and the clear link share one handler; delete and clear behave the same
     * way.
     */
    @OnClick({R.id.btnSave, R.id.txt_delete_offer, R.id.btnClear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_delete_offer:
            case R.id.btnClear:
                Config.closeKeyboard(SignupOfferActivity.this);
                // The delete happens only after confirmation. In stamp mode the selection is first
                // reset to 0 and the list rebuilt so no card stays highlighted; then the delete
                // request is sent in either mode.
                Config.showConfirmationDialog(getString(R.string.msg_are_you_sure_you_want_to_delete_signup_offer), getString(R.string.txt_confirmation), SignupOfferActivity.this, () -> {
                    if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") == null || !Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                        SelectedSignupOfferCardID = 0;
                        fillOfferList(signUpOfferModels, SelectedSignupOfferCardID);
                        adapterSignUpOfferSelection.notifyDataSetChanged();
                    }
                    deleteStampSignUpOffer();
                });
                break;
            case R.id.btnSave:
                Config.closeKeyboard(SignupOfferActivity.this);
                // Save checks run in order: empty text shows an "enter a number" message, a zero
                // value is rejected, point mode sends an update, and stamp mode first needs a
                // chosen card.
                if (editSignupOfferPoint.getText().toString() != null && !TextUtils.isEmpty(editSignupOfferPoint.getText().toString())) {
                    // The value is parsed only for the zero check; for example, "000" parses to 0
                    // and is rejected, while "007" parses to 7 and passes.
                    if (Long.parseLong(editSignupOfferPoint.getText().toString()) == 0) {
                        if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                            Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, getResources().getString(R.string.msg_point_cannot_be));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, getResources().getString(R.string.msg_stamp_cannot_be));
                        }
                    } else if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                        updateSignUpOffer(editSignupOfferPoint.getText().toString());
                    } else {
                        // A card ID of 0 means no card was chosen, either from the server or by a
                        // tap, so saving stops with a prompt to pick a card.
                        if (SelectedSignupOfferCardID == 0) {
                            Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, getResources().getString(R.string.txt_please_select_at_least_offer_card));
                        } else {
                            // Sends the raw field text rather than the parsed number, so "007"
                            // goes out as "007".
                            setStampSignUpOffer(editSignupOfferPoint.getText().toString(), SelectedSignupOfferCardID);
                        }
                    }
                } else {
                    if (Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType") != null && Config.getSharedPreferences(SignupOfferActivity.this, "LoyaltySystemType").equalsIgnoreCase("1")) {
                        Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, getResources().getString(R.string.msg_please_enter_number_of_point));
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_validation), SignupOfferActivity.this, getResources().getString(R.string.msg_please_enter_numbre_of_stamp));
                    }
                }

                break;
        }
    }

    /**
     * Hook from BaseActivity left empty, so this screen does nothing extra when connectivity
     * returns.
     */
    @Override
    protected void internetAvailable() {

    }
}
