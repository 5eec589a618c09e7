/*
 * Lets a user view, create, change and delete a "buy now" button's title and link, and choose
 * whether the link opens in an external browser or in the app. onCreate binds the views, wires the
 * listeners in init and then calls GetBuyLink. The reply to that call decides whether the fields
 * start locked because a button already exists, or open so an admin can create one. The edit menu
 * item unlocks a saved button, Save validates and then calls SaveBuyLink, and Delete asks for
 * confirmation and then calls DeleteBuyLink. All three network calls share the pd dialog and the
 * BuyNowButtonInExternalBrowse flag, and they branch on the same response codes.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so that onTextChange receives every edit from the two
 * watchers attached in setTextChangeListener.
 */
public class ConfigureBuyNowActivity extends BaseActivity implements GenericTextWatcherListener {

    @BindView(R.id.til_link)
    TextInputLayout tilLink;
    @BindView(R.id.til_title)
    TextInputLayout tilTitle;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_link)
    EditText edtLink;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.txt_delete)
    TextView txtDelete;
    String TAG = "ConfigureBuyNowActivity";
    Toolbar toolbar;
    /**
     * Shared by the three network calls: each call replaces it with a new non-cancelable dialog,
     * and that call's callback dismisses whichever dialog is current at the time.
     */
    ProgressDialog pd = null;
    /**
     * Elapsed-realtime milliseconds of the last accepted Save tap, used to ignore double taps; for
     * example, a tap at 10000 followed by one at 10500 gives a gap of 500, which is under 700 and
     * is ignored, while a tap at 10800 is accepted.
     */
    long lastClickTime = 0;
    /**
     * Assigned in onCreateOptionsMenu and then shown or hidden by both the menu handler and the
     * GetBuyLink reply.
     */
    MenuItem editOption;
    RadioButton rdBrowser, rdInApp;
    RadioGroup radioGroup;
    /**
     * 1 means open the link in an external browser and 0 means open it in the app; it starts at 0,
     * is set by the radio listener and by GetBuyLink, and is sent as the last argument of
     * saveBuyNowLink.
     */
    int BuyNowButtonInExternalBrowse = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configure_buy_now);
        // Must run before init, because init dereferences the @BindView fields that this call
        // fills through ConfigureBuyNowActivity_ViewBinding.
        ButterKnife.bind(this);
        init();
        // Runs after init so that the radio buttons, listeners and fields exist before the reply
        // handler touches them.
        GetBuyLink();

    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView heading = toolbar.findViewById(R.id.toolbar_title);
        heading.setText(getString(R.string.title_buy_now));
        setSupportActionBar(toolbar);
        // The title is hidden here because the heading text is shown in the toolbar's own TextView
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        radioGroup = findViewById(R.id.radio_group);
        rdBrowser = findViewById(R.id.rd_browser);
        rdInApp = findViewById(R.id.rd_in_app);

        // The layouts' floating hints are cleared and the placeholders are put on the EditTexts,
        // so an empty field shows its placeholder; onTextChange moves a label onto the layout once
        // text is typed.
        tilLink.setHint("");
        tilTitle.setHint("");

        edtTitle.setHint(getString(R.string.enter_button_name));
        edtLink.setHint(getString(R.string.enter_button_link));
        // The delete link stays hidden until the edit menu item is chosen.
        txtDelete.setVisibility(View.GONE);
        txtDelete.setPaintFlags(txtDelete.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtDelete.setTextColor(getResources().getColor(R.color.red));

        // Fields start editable; the GetBuyLink reply may lock them again.
        setDisableEvent(false);
        setTextChangeListener();

        btnSave.setOnClickListener(view -> {

            // Ignore repeated taps within 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            String Title = edtTitle.getText().toString();
            String Link = edtLink.getText().toString();

            // Checks run in this order, and the first failure shows its dialog and stops: title
            // non-empty, link non-empty, link passes Config.isValidWebUrl, and one of the two
            // radio buttons is checked.
            if ((Title != null) && !TextUtils.isEmpty(Title)) {
                if ((Link != null) && !TextUtils.isEmpty(Link)) {
                    if (!Config.isValidWebUrl(Link)) {
                        Config.showDialog(getString(R.string.validation_error), ConfigureBuyNowActivity.this, getString(R.string.please_enter_correct_button_link));
                    } else {
                        // Saving needs an explicit choice, so neither radio button being checked
                        // blocks the request.
                        if (rdBrowser.isChecked() || rdInApp.isChecked()) {
                            SaveBuyLink(Title, Link);
                        } else {
                            Config.showDialog(getString(R.string.validation_error), ConfigureBuyNowActivity.this, getString(R.string.please_select_one_option));
                        }
                    }
                } else {
                    Config.showDialog(getString(R.string.validation_error), ConfigureBuyNowActivity.this, getString(R.string.please_enter_button_link));
                }
            } else {
                Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, getString(R.string.please_enter_button_name));
            }
        });

        // DeleteBuyLink is passed as the action for the confirmation dialog rather than being
        // called directly from the tap.
        txtDelete.setOnClickListener(view -> Config.showConfirmationDialog(
                getString(R.string.are_you_sure_you_want_delete),
                getString(R.string.txt_confirmation),
                ConfigureBuyNowActivity.this,
                ConfigureBuyNowActivity.this::DeleteBuyLink));

        // Turns the checked button id into the flag; any other id, such as the one reported when
        // the group is cleared, leaves the flag unchanged because the switch has no default.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rd_browser:
                    BuyNowButtonInExternalBrowse = 1;
                    break;
                case R.id.rd_in_app:
                    BuyNowButtonInExternalBrowse = 0;
                    break;
            }
        });
    }

    private void setTextChangeListener() {
        edtTitle.addTextChangedListener(new GenericTextWatcher(edtTitle, this));
        edtLink.addTextChangedListener(new GenericTextWatcher(edtLink, this));
    }

    /**
     * When true, greys out and disables both text fields and both radio buttons; when false,
     * restores the normal colour and enables them. It leaves Save and Delete alone, so callers set
     * their visibility separately.
     */
    private void setDisableEvent(boolean isDisable) {
        if (isDisable) {
            edtTitle.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtLink.setTextColor(getResources().getColor(R.color.lighterGrey));

        } else {
            edtTitle.setTextColor(getResources().getColor(R.color.textColor));
            edtLink.setTextColor(getResources().getColor(R.color.textColor));
        }
        edtTitle.setEnabled(!isDisable);
        edtLink.setEnabled(!isDisable);
        rdBrowser.setEnabled(!isDisable);
        rdInApp.setEnabled(!isDisable);
    }

    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        // Shown by default; the GetBuyLink reply hides it when there is nothing to edit or the
        // user is not an admin.
        editOption = menu.findItem(R.id.action_edit);
        editOption.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Unlocks the fields and shows Save and Delete, and hides the edit item so it cannot
            // be chosen twice.
            case R.id.action_edit:
                editOption.setVisible(false);
                setDisableEvent(false);
                btnSave.setVisibility(View.VISIBLE);
                txtDelete.setVisibility(View.VISIBLE);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onTextChange(View view, String s) {
        // For non-empty text the layout gets the field's name as its floating label; when the
        // field is cleared, the layout hint is emptied and the inline placeholder is restored,
        // which matches the state init sets up.
        switch (view.getId()) {
            case R.id.edt_title:
                if (s.length() > 0) {
                    tilTitle.setHint(getString(R.string.button_name));
                } else {
                    tilTitle.setHint("");
                    edtTitle.setHint(R.string.enter_button_name);
                }
                break;
            case R.id.edt_link:
                if (s.length() > 0) {
                    tilLink.setHint(getString(R.string.button_link));
                } else {
                    tilLink.setHint("");
                    edtLink.setHint(R.string.enter_button_link);
                }
                break;
        }

    }

    /**
     * When offline it only shows the internet alert and sends nothing. Otherwise it sends the
     * access token, organisation id and user id from shared preferences along with the title, the
     * link and the browser flag.
     */
    private void SaveBuyLink(String Title, String Link) {
        if (Config.isConnectedToInternet(ConfigureBuyNowActivity.this)) {
            pd = new ProgressDialog(ConfigureBuyNowActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiClient.getClient().create(RetroApiInterface.class).saveBuyNowLink(
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "accessToken"),
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "UserId"),
                    Title,
                    Link,
                    BuyNowButtonInExternalBrowse).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    Log.e(TAG, "saveBuyNowLink: " + new Gson().toJson(response.body()));
                    final Common registerResponce = response.body();
                    // Dismissed before the body is checked, so the dialog closes on every reply,
                    // even one with no body.
                    pd.dismiss();

                    if (response.body() != null) {
                        // Code 100 is treated as success; the dialog's callback is onBackPressed,
                        // so dismissing it leaves the screen.
                        if (registerResponce.getCode() == 100) {
                            Config.showValidationDialog(
                                    registerResponce.getMessage(),
                                    getString(R.string.success),
                                    ConfigureBuyNowActivity.this,
                                    ConfigureBuyNowActivity.this::onBackPressed);

                        } else if (registerResponce.getCode() == 105) {
                            // Code 105 logs the user out with a session-expired message.
                            Config.LogOut(ConfigureBuyNowActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (registerResponce.getCode() == 201) {
                            // Code 201 opens the maintenance screen with the server's message, and
                            // finish removes this screen so back does not return to it.
                            Intent mainIntent = new Intent(ConfigureBuyNowActivity.this, MaintananceActivity.class);
                            mainIntent.putExtra("message", registerResponce.getMaintainance_message());
                            mainIntent.putExtra("from", "maintainance");
                            startActivity(mainIntent);
                            finish();
                        } else {
                            // Any other code shows the server's own message.
                            Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, registerResponce.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Loads the saved button for the current user and organisation and sets the screen's mode from
     * it; when offline it only shows the internet alert.
     */
    private void GetBuyLink() {
        if (Config.isConnectedToInternet(ConfigureBuyNowActivity.this)) {
            pd = new ProgressDialog(ConfigureBuyNowActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiClient.getClient().create(RetroApiInterface.class).getBuyNowLink(
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "accessToken"),
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    final Common registerResponce = response.body();
                    pd.dismiss();
                    Log.e("response:", "get Buy now details: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (registerResponce.getCode() == 100) {
                            // Any non-zero value selects the browser option. Checking a radio
                            // button fires the group listener, which writes the same value back;
                            // for example, server value 1 checks rdBrowser, and the listener then
                            // sets the flag to 1 again.
                            BuyNowButtonInExternalBrowse = registerResponce.getBuyNowButtonInExternalBrowse();
                            rdBrowser.setChecked(BuyNowButtonInExternalBrowse != 0);
                            rdInApp.setChecked(BuyNowButtonInExternalBrowse == 0);
                            // A button counts as saved only when both its title and its link are
                            // non-empty. In that case the fields are locked and filled, Save and
                            // Delete are hidden, and the edit item is shown only when IsAdmin is
                            // "1".
                            if ((registerResponce.getBuyNowButtonTitle() != null) && !TextUtils.isEmpty(registerResponce.getBuyNowButtonTitle()) &&
                                    (registerResponce.getBuyNowButtonLink() != null) && !TextUtils.isEmpty(registerResponce.getBuyNowButtonLink())) {
                                setDisableEvent(true);
                                edtTitle.setText(registerResponce.getBuyNowButtonTitle());
                                edtLink.setText(registerResponce.getBuyNowButtonLink());
                                btnSave.setVisibility(View.GONE);
                                txtDelete.setVisibility(View.GONE);
                                if (Config.getSharedPreferences(ConfigureBuyNowActivity.this, "IsAdmin").equals("1")) {
                                    //admin may edit the button
                                    editOption.setVisible(true);
                                } else {
                                    //non-admin cannot edit the button
                                    editOption.setVisible(false);
                                }
                            } else {
                                // No saved button, so there is nothing to edit: an admin gets open
                                // fields and Save, and anyone else gets locked fields and no
                                // buttons.
                                editOption.setVisible(false);
                                if (Config.getSharedPreferences(ConfigureBuyNowActivity.this, "IsAdmin").equals("1")) {
                                    //admin may create the button
                                    btnSave.setVisibility(View.VISIBLE);
                                    txtDelete.setVisibility(View.GONE);
                                    setDisableEvent(false);
                                } else {
                                    //non-admin cannot create the button
                                    btnSave.setVisibility(View.GONE);
                                    txtDelete.setVisibility(View.GONE);
                                    setDisableEvent(true);
                                }
                            }
                        } else if (registerResponce.getCode() == 105) {
                            Config.LogOut(ConfigureBuyNowActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (registerResponce.getCode() == 201) {
                            Intent mainIntent = new Intent(ConfigureBuyNowActivity.this, MaintananceActivity.class);
                            mainIntent.putExtra("message", registerResponce.getMaintainance_message());
                            mainIntent.putExtra("from", "maintainance");
                            startActivity(mainIntent);
                            finish();
                        } else {
                            Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, registerResponce.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    Log.e(TAG, "GetBuyLink: " + t);
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Removes the saved button after the user confirms the dialog; when offline it only shows the
     * internet alert.
     */
    private void DeleteBuyLink() {
        if (Config.isConnectedToInternet(ConfigureBuyNowActivity.this)) {
            pd = new ProgressDialog(ConfigureBuyNowActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiClient.getClient().create(RetroApiInterface.class).deleteBuyNowLink(
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "accessToken"),
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(ConfigureBuyNowActivity.this, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    final Common registerResponce = response.body();
                    pd.dismiss();
                    Log.e("response:", "delete Buy now details: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (registerResponce.getCode() == 100) {
                            // On success the dialog's callback leaves the screen, as it does after
                            // a save.
                            Config.showValidationDialog(
                                    registerResponce.getMessage(),
                                    getString(R.string.title_success),
                                    ConfigureBuyNowActivity.this,
                                    ConfigureBuyNowActivity.this::onBackPressed);
                        } else if (registerResponce.getCode() == 105) {
                            Config.LogOut(ConfigureBuyNowActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (registerResponce.getCode() == 201) {
                            // Same maintenance handling as the other two calls, but here finish is
                            // called before the new screen is started.
                            finish();
                            Intent mainIntent = new Intent(ConfigureBuyNowActivity.this, MaintananceActivity.class);
                            mainIntent.putExtra("message", registerResponce.getMaintainance_message());
                            mainIntent.putExtra("from", "maintainance");
                            startActivity(mainIntent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, registerResponce.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), ConfigureBuyNowActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

}
