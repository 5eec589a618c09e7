/*
 * Shows and edits one card's communication preferences: ten check boxes, one general and one
 * marketing box for each of email, SMS, mobile notification, phone call and chat. onCreate parses
 * a stored JSON model from shared preferences with Gson, fills the boxes from it and locks the
 * screen. The toolbar's edit action unlocks the boxes and shows the save button. Save turns the
 * boxes into a JSON object of "1"/"0" strings and posts it through Retrofit with session values
 * from shared preferences. A response code of 100 locks the screen again and brings the edit
 * action back; codes 801 and 105 log the user out.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.Model.CardPreferenceDetailsModel;
import com.velrirel.response.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunicationPrefActivity extends BaseActivity {

    /**
     * Read from the intent extra "number" and sent unchanged as the card identifier in the update
     * request; it is null when the caller sets no such extra.
     */
    String cardId;
    String TAG = "CommunicationPrefActivity";

    /**
     * A new dialog is created for each save request, and both Retrofit callbacks dismiss it.
     */
    ProgressDialog pd;
    @BindView(R.id.status_bar)
    StatusBarView statusBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.check_boxEmailM)
    CheckBox checkBoxEmailM;
    @BindView(R.id.check_boxSmsM)
    CheckBox checkBoxSmsM;
    @BindView(R.id.check_boxMoNotifiM)
    CheckBox checkBoxMoNotifiM;
    @BindView(R.id.check_boxPhnCallM)
    CheckBox checkBoxPhnCallM;
    @BindView(R.id.check_boxEmailG)
    CheckBox checkBoxEmailG;
    @BindView(R.id.check_boxSmsG)
    CheckBox checkBoxSmsG;
    @BindView(R.id.check_boxMoNotifiG)
    CheckBox checkBoxMoNotifiG;
    @BindView(R.id.check_boxPhnCallG)
    CheckBox checkBoxPhnCallG;
    @BindView(R.id.btn_savePreference)
    Button btnSavePreference;
    @BindView(R.id.check_box_chatG)
    CheckBox checkBoxChatG;
    @BindView(R.id.check_box_chatM)
    CheckBox checkBoxChatM;
    /**
     * Set in onCreateOptionsMenu. Hidden when editing starts and shown again only after a code-100
     * response, so the callback depends on the menu having been created first.
     */
    MenuItem editOption;
    /**
     * Stays null when no stored JSON exists, and then every box keeps its default unchecked state.
     */
    CardPreferenceDetailsModel preferenceDetailsModel;
    String cardPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_preference);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView txt_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        txt_title.setText(R.string.communication_preferences);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        cardId = getIntent().getStringExtra("number");

        // Gson parses the stored string into the model only when the lookup returns non-null.
        if (Config.getSharedPreferences(this, "CardPreferenceModel") != null) {
            cardPreference = Config.getSharedPreferences(this, "CardPreferenceModel");
            Gson gson = new Gson();
            preferenceDetailsModel = gson.fromJson(cardPreference, CardPreferenceDetailsModel.class);
        }

        // A stored flag of exactly 1 checks the box. Any other value, including 0, leaves it
        // unchecked. Without a stored model every box stays unchecked.
        if (preferenceDetailsModel != null) {
            if (preferenceDetailsModel.getGeneralEmail() == 1) {
                checkBoxEmailG.setChecked(true);
            } else {
                checkBoxEmailG.setChecked(false);
            }
            if (preferenceDetailsModel.getGeneralSMS() == 1) {
                checkBoxSmsG.setChecked(true);
            } else {
                checkBoxSmsG.setChecked(false);
            }
            if (preferenceDetailsModel.getGeneralNotification() == 1) {
                checkBoxMoNotifiG.setChecked(true);
            } else {
                checkBoxMoNotifiG.setChecked(false);
            }
            if (preferenceDetailsModel.getGeneralPhoneCall() == 1) {
                checkBoxPhnCallG.setChecked(true);
            } else {
                checkBoxPhnCallG.setChecked(false);
            }
            if (preferenceDetailsModel.getMarketingEmail() == 1) {
                checkBoxEmailM.setChecked(true);
            } else {
                checkBoxEmailM.setChecked(false);
            }
            if (preferenceDetailsModel.getMarketingSMS() == 1) {
                checkBoxSmsM.setChecked(true);
            } else {
                checkBoxSmsM.setChecked(false);
            }
            if (preferenceDetailsModel.getMarketingMobileNotification() == 1) {
                checkBoxMoNotifiM.setChecked(true);
            } else {
                checkBoxMoNotifiM.setChecked(false);
            }
            if (preferenceDetailsModel.getMarketingPhoneCall() == 1) {
                checkBoxPhnCallM.setChecked(true);
            } else {
                checkBoxPhnCallM.setChecked(false);
            }
            if (preferenceDetailsModel.getGeneralChat() == 1) {
                checkBoxChatG.setChecked(true);
            } else {
                checkBoxChatG.setChecked(false);
            }
            if (preferenceDetailsModel.getMarketingChat() == 1) {
                checkBoxChatM.setChecked(true);
            } else {
                checkBoxChatM.setChecked(false);
            }
        }

        // Each listener writes the reported state back to the same box. Saving reads isChecked()
        // at click time, so the request carries whatever the boxes show at that moment.
        checkBoxEmailM.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxEmailM.setChecked(isChecked));

        checkBoxSmsM.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxSmsM.setChecked(isChecked));

        checkBoxMoNotifiM.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxMoNotifiM.setChecked(isChecked));

        checkBoxPhnCallM.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxPhnCallM.setChecked(isChecked));

        checkBoxEmailG.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxEmailG.setChecked(isChecked));

        checkBoxSmsG.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxSmsG.setChecked(isChecked));

        checkBoxMoNotifiG.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxMoNotifiG.setChecked(isChecked));

        checkBoxPhnCallG.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxPhnCallG.setChecked(isChecked));

        checkBoxChatG.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxChatG.setChecked(isChecked));

        checkBoxChatM.setOnCheckedChangeListener((buttonView, isChecked) -> checkBoxChatM.setChecked(isChecked));

        // The screen starts read-only: the boxes are disabled and the save button is gone until
        // the edit action calls setUiEnabled(true).
        setUiEnabled(false);
    }

    /**
     * Switches edit mode for all ten boxes at once and shows the save button only while they are
     * enabled. GONE, not INVISIBLE, means the hidden button takes no layout space. Called with
     * false from onCreate and after a code-100 response, and with true from the edit action.
     */
    private void setUiEnabled(boolean enabled) {
        checkBoxEmailM.setEnabled(enabled);
        checkBoxEmailG.setEnabled(enabled);

        checkBoxSmsM.setEnabled(enabled);
        checkBoxSmsG.setEnabled(enabled);

        checkBoxMoNotifiM.setEnabled(enabled);
        checkBoxMoNotifiG.setEnabled(enabled);

        checkBoxPhnCallM.setEnabled(enabled);
        checkBoxPhnCallG.setEnabled(enabled);

        checkBoxChatG.setEnabled(enabled);
        checkBoxChatM.setEnabled(enabled);

        btnSavePreference.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one flat object with ten keys, each "1" when its box is checked and "0" otherwise.
     * For example, with only marketing email and general chat checked, MarketingEmail and
     * GeneralChat are "1" and the other eight are "0". The values are strings, while loading
     * compares the model's values with the integer 1.
     */
    @OnClick(R.id.btn_savePreference)
    public void onViewClicked() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            if (checkBoxEmailM.isChecked()) {
                object.put("MarketingEmail", "1");
            } else {
                object.put("MarketingEmail", "0");
            }
            if (checkBoxSmsM.isChecked()) {
                object.put("MarketingSMS", "1");
            } else {
                object.put("MarketingSMS", "0");
            }
            if (checkBoxMoNotifiM.isChecked()) {
                object.put("MarketingMobileNotification", "1");
            } else {
                object.put("MarketingMobileNotification", "0");
            }
            if (checkBoxPhnCallM.isChecked()) {
                object.put("MarketingPhoneCall", "1");
            } else {
                object.put("MarketingPhoneCall", "0");
            }
            if (checkBoxEmailG.isChecked()) {
                object.put("GeneralEmail", "1");
            } else {
                object.put("GeneralEmail", "0");
            }
            if (checkBoxSmsG.isChecked()) {
                object.put("GeneralSMS", "1");
            } else {
                object.put("GeneralSMS", "0");
            }
            if (checkBoxMoNotifiG.isChecked()) {
                object.put("GeneralNotification", "1");
            } else {
                object.put("GeneralNotification", "0");
            }
            if (checkBoxPhnCallG.isChecked()) {
                object.put("GeneralPhoneCall", "1");
            } else {
                object.put("GeneralPhoneCall", "0");
            }
            if (checkBoxChatG.isChecked()) {
                object.put("GeneralChat", "1");
            } else {
                object.put("GeneralChat", "0");
            }
            if (checkBoxChatM.isChecked()) {
                object.put("MarketingChat", "1");
            } else {
                object.put("MarketingChat", "0");
            }

            array.put(object);
            Log.e("POST", "Preference : " + object.toString());
            // The object's string form is sent as the preference payload. If a put throws, the
            // catch logs the error and no request is made.
            CardPreferenceCall(object.toString());

        } catch (Exception e) {
            Log.e("ERROR", "Preference Data: " + e.toString());
        }
    }

    /**
     * Always returns RESULT_OK with an empty intent, whether or not anything was saved. The
     * toolbar's up arrow also ends here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        // Kept so that the edit action and the response callback can hide and show it.
        editOption = menu.findItem(R.id.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void internetAvailable() {
        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back. The edit action hides itself and unlocks the boxes. Any other id falls
        // through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_edit:
                editOption.setVisible(false);
                setUiEnabled(true);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks connectivity first. Offline, it shows the internet alert and sends nothing. Online,
     * it shows a non-cancelable progress dialog and sends the access token, organisation id, user
     * id, the fixed action name "update_card_preference_detail", the card id, the JSON payload,
     * the branch id and the user's email. The result arrives asynchronously through enqueue.
     */
    public void CardPreferenceCall(String json) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            new RetroApiClient();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.cardPreference(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"),
                    "update_card_preference_detail",
                    cardId,
                    json,
                    Config.getSharedPreferences(this, "branchId"),
                    Config.getUserEmailAddress(this));

            Log.e(TAG, "cardPreference: " + Config.getSharedPreferences(this, "OrganisationID") + "UserId : " + Config.getSharedPreferences(this, "UserId"));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Dismissed before any branch so that the dialog closes on every response
                    // path.
                    pd.dismiss();
                    // Retrofit gives a null body for non-2xx HTTP responses, so those reach the
                    // generic failure dialog below.
                    Common mAcl = response.body();
                    Log.e(TAG, "cardPreference: " + new Gson().toJson(response.body()));

                    if (mAcl != null) {
                        // Only code 100 leaves edit mode. On any other code the boxes stay enabled
                        // and the save button stays visible, so the user can retry.
                        if (mAcl.getCode() == 100) {
                            Config.showDialog(getResources().getString(R.string.title_success), CommunicationPrefActivity.this, mAcl.getMessage());
                            editOption.setVisible(true);
                            setUiEnabled(false);
                        } else if (mAcl.getCode() == 801) {
                            // Code 801 logs out with the server's message, and code 105 logs out
                            // with the local session-expired text.
                            Config.LogOut(CommunicationPrefActivity.this, mAcl.getMessage());
                        } else if (mAcl.getCode() == 105) {
                            Config.LogOut(CommunicationPrefActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), CommunicationPrefActivity.this, mAcl.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), CommunicationPrefActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion failures end here. The screen stays in edit mode, so
                    // saving can be tried again.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), CommunicationPrefActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }
}
