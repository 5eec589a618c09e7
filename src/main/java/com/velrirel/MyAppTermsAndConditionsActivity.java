/*
 * Lets the user view and edit the app's terms-and-conditions text, or switch to the organisation's
 * text with a checkbox. onCreate binds the views and sets up a hint watcher, the checkbox listener
 * and a debounced submit button. It then calls getTnCsText, which fetches the display flag and
 * both texts from the server and fills the field through setTnC. Both fetched texts are cached in
 * rsTnC and myAppTnC, so toggling the checkbox swaps the field content without another request.
 * Submitting trims the field, rejects empty text and sends the text and flag in saveTnC, where
 * codes 100, 105 and 201 lead to a success dialog, logout or the maintenance screen.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for showAlertForInternet and the internetAvailable override.
 */
public class MyAppTermsAndConditionsActivity extends BaseActivity {

    @BindView(R.id.til_tnc)
    TextInputLayout tilTnc;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.termsNConditionsEt)
    EditText termsNConditionsEt;
    @BindView(R.id.cb_tnc)
    CheckBox cbTnC;
    String TAG = "MyAppTermsAndConditionsActivity";
    /**
     * Organisation text from the last successful fetch. It stays empty until then, so ticking the
     * box before the fetch returns clears the field and shows the prompt hint.
     */
    String rsTnC = "";
    /**
     * App text from the last fetch, restored when the checkbox is unticked. Edits in the field
     * never update it, so unticking after typing replaces the typed text with this value.
     */
    String myAppTnC = "";
    /**
     * Used only by getTnCsText. It is created and shown only while still null, so the dialog
     * appears for the first fetch only.
     */
    private ProgressDialog pd;
    /**
     * Trimmed field text captured on submit and read by saveTnC when it builds the request.
     */
    private String strterms;
    /**
     * elapsedRealtime of the last submit tap that was accepted, used for the 700 ms debounce.
     */
    private long lastClickTime = 0;
    /**
     * 1 shows the organisation text and 0 shows the app text. It is set from the server on fetch
     * and from the checkbox on submit; any other server value leaves the field empty with the
     * prompt hint.
     */
    int IsDisplayOrganisationTnC = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_app_terms_and_conditions);
        // Must run after setContentView and before any bound field below is touched.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(MyAppTermsAndConditionsActivity.this);
        toolbar = findViewById(R.id.toolbar);
        // The title goes into a custom TextView inside the toolbar, and the default action bar
        // title is hidden so only that text shows.
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.terms_and_conditions);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The floating label appears only while there is text. When the field empties, the label
        // is cleared and the prompt moves into the field's own hint.
        termsNConditionsEt.addTextChangedListener(new GenericTextWatcher(termsNConditionsEt, (view, text) -> {
            if (text.length() > 0) {
                tilTnc.setHint(getString(R.string.terms_and_conditions));
            } else {
                tilTnc.setHint("");
                termsNConditionsEt.setHint(R.string.txt_enter_terms_and_conditions);
            }
        }));

        String tncText = getResources().getString(R.string.use_same_terms_and_conditions_from_settings);
        cbTnC.setText(Html.fromHtml("<u>" + tncText + "</u>"));
        // Swaps the field between the two cached texts. It locks the field while the organisation
        // text is shown and unlocks it when the box is unticked.
        cbTnC.setOnCheckedChangeListener((compoundButton, _isChecked) -> {
            if (_isChecked) {
                setTnC(rsTnC);
            } else {
                setTnC(myAppTnC);
            }
            termsNConditionsEt.setClickable(!_isChecked);
            if (_isChecked) {
                termsNConditionsEt.setTextColor(getResources().getColor(R.color.lighterGrey));
                termsNConditionsEt.clearFocus();
                // A null key listener blocks typing while the text stays visible.
                termsNConditionsEt.setKeyListener(null);
                tilTnc.setHintTextAppearance(R.style.DisabledHintStyle);
            } else {
                termsNConditionsEt.setTextColor(getResources().getColor(R.color.textColor));
                // A throwaway EditText supplies the default key listener so typing works again.
                termsNConditionsEt.setKeyListener(new EditText(this).getKeyListener());
                tilTnc.setHintTextAppearance(R.style.MyHintStyle);
            }
        });

        submitBtn.setOnClickListener(view -> {
            // Taps within 700 ms of the last accepted tap are ignored. For example, with taps at
            // 1000, 1500 and 1800 ms, the 1500 tap is dropped (500 < 700) and the 1800 tap is
            // accepted (800).
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            Config.closeKeyboard(this);

            // The flag sent is taken from the checkbox at submit time, not from the value fetched
            // earlier.
            if (cbTnC.isChecked()) {
                IsDisplayOrganisationTnC = 1;
            } else {
                IsDisplayOrganisationTnC = 0;
            }

            // Trimming makes whitespace-only input count as empty, which shows the validation
            // dialog and sends no request.
            strterms = termsNConditionsEt.getText().toString().trim();

            if (!strterms.equals("")) {
                saveTnC();
            } else {
                Config.showDialog(getResources().getString(R.string.title_validation), MyAppTermsAndConditionsActivity.this, getString(R.string.please_enter_term_and_conditions));
            }
        });
        getTnCsText();
    }

    /**
     * Sends the trimmed text and flag along with the stored access token, organisation id and user
     * id. When offline, nothing is sent and showAlertForInternet is called instead.
     */
    private void saveTnC() {
        if (Config.isConnectedToInternet(MyAppTermsAndConditionsActivity.this)) {
            // A local, non-cancelable dialog that blocks input until either callback dismisses it;
            // it is separate from the pd field.
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.saveTnCsTextForMyApp(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(MyAppTermsAndConditionsActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MyAppTermsAndConditionsActivity.this, "UserId"), strterms, IsDisplayOrganisationTnC);

            // On Android, Retrofit runs the request off the main thread and delivers both
            // callbacks on the main thread, so the views can be updated directly.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();

                    // Retrofit returns a null body for non-2xx responses, so those fall through to
                    // the generic error dialog.
                    Common objCommon = response.body();
                    Log.e(TAG, "saveMyAppTermAndCondition: " + new Gson().toJson(response.body()));

                    if (objCommon != null) {
                        // On success, the dialog's action calls onBackPressed, which closes this
                        // screen.
                        if (objCommon.getCode() == 100) {
                            String sub_title = objCommon.getMessage();
                            String title = getString(R.string.title_success);
                            Config.showValidationDialog(sub_title, title, MyAppTermsAndConditionsActivity.this, () -> MyAppTermsAndConditionsActivity.this.onBackPressed());
                        } else if (objCommon.getCode() == 105) {
                            //session expire
                            Config.LogOut(MyAppTermsAndConditionsActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (objCommon.getCode() == 201) {
                            // Code 201 closes this screen and opens the maintenance screen,
                            // passing the server message.
                            finish();
                            Intent intent = new Intent(MyAppTermsAndConditionsActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", objCommon.getMessage());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's own message.
                            Config.showDialog(MyAppTermsAndConditionsActivity.this.getResources().getString(R.string.title_validation), MyAppTermsAndConditionsActivity.this, objCommon.getMessage());
                        }
                    } else {
                        Config.showDialog(MyAppTermsAndConditionsActivity.this.getResources().getString(R.string.title_validation), MyAppTermsAndConditionsActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Reached on network or conversion failures; the dialog is still dismissed
                    // first.
                    pd.dismiss();
                    Config.showDialog(MyAppTermsAndConditionsActivity.this.getResources().getString(R.string.title_validation), MyAppTermsAndConditionsActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Enables or locks the whole form with the same steps as the checkbox listener. It also hides
     * the submit button while locked, and GONE removes the button from the layout.
     */
    private void setUiEnabled(boolean bool) {
        tilTnc.setClickable(bool);
        termsNConditionsEt.setClickable(bool);
        submitBtn.setVisibility(bool ? View.VISIBLE : View.GONE);
        if (bool) {
            termsNConditionsEt.setTextColor(getResources().getColor(R.color.textColor));
            termsNConditionsEt.setKeyListener(new EditText(this).getKeyListener());
            tilTnc.setHintTextAppearance(R.style.MyHintStyle);
        } else {
            termsNConditionsEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            termsNConditionsEt.clearFocus();
            termsNConditionsEt.setKeyListener(null);
            tilTnc.setHintTextAppearance(R.style.DisabledHintStyle);
        }
    }

    /**
     * Fetches the flag and both texts, caching the texts before choosing which one to show so
     * later checkbox toggles have both available.
     */
    private void getTnCsText() {
        if (Config.isConnectedToInternet(MyAppTermsAndConditionsActivity.this)) {
            if (pd == null) {
                pd = new ProgressDialog(this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
            }
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getTnCsTextForMyApp(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(MyAppTermsAndConditionsActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MyAppTermsAndConditionsActivity.this, "UserId"));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();

                    Common objCommon = response.body();
                    Log.e(TAG, "getMyAppTermAndCondition: " + new Gson().toJson(response.body()));

                    // A missing body shows the failure dialog and stops, leaving the field and the
                    // caches unchanged.
                    if (objCommon == null) {
                        Config.showDialog(MyAppTermsAndConditionsActivity.this.getResources().getString(R.string.title_failed), MyAppTermsAndConditionsActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }

                    if (objCommon.getCode() == 100) {
                        IsDisplayOrganisationTnC = objCommon.getIsDisplayOrganisationTnC();

                        // A null text keeps the earlier cached value, which is an empty string at
                        // start, so the caches never hold null.
                        if (objCommon.getOrganisationTnC() != null)
                            rsTnC = objCommon.getOrganisationTnC();

                        if (objCommon.getTermsAndConditionsText() != null)
                            myAppTnC = objCommon.getTermsAndConditionsText();
                        if (IsDisplayOrganisationTnC == 1) {
                            // setChecked(true) fires the checkbox listener when the state changes,
                            // which loads rsTnC and locks the field; the next line loads it again.
                            // Setting false from the default unticked state fires nothing, so the
                            // field keeps its editable style.
                            cbTnC.setChecked(true);
                            setTnC(rsTnC);

                        } else if (IsDisplayOrganisationTnC == 0) {
                            cbTnC.setChecked(false);
                            setTnC(myAppTnC);

                        } else {
                            // For flag values other than 0 or 1, neither text is loaded and only
                            // the prompt hint is shown.
                            tilTnc.setHint("");
                            termsNConditionsEt.setHint(R.string.txt_enter_terms_and_conditions);
                        }
                    } else if (objCommon.getCode() == 105) {
                        //session expire
                        Config.LogOut(MyAppTermsAndConditionsActivity.this, getString(R.string.session_expired_please_login_again));
                    } else if (objCommon.getCode() == 201) {
                        finish();
                        Intent intent = new Intent(MyAppTermsAndConditionsActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", objCommon.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(MyAppTermsAndConditionsActivity.this.getResources().getString(R.string.title_failed), MyAppTermsAndConditionsActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Shows the given text. For null or empty input it clears the field, drops the floating label
     * and puts the prompt into the field hint instead.
     */
    private void setTnC(String tnc) {
        if (tnc != null && !TextUtils.isEmpty(tnc)) {
            termsNConditionsEt.setText(tnc);
        } else {
            tilTnc.setHint("");
            termsNConditionsEt.setText("");
            termsNConditionsEt.setHint(R.string.txt_enter_terms_and_conditions);
        }
    }

    /**
     * Assigned in onCreate by findViewById rather than by binding.
     */
    Toolbar toolbar;
    MenuItem editOption;

    @Override
    protected void internetAvailable() {

    }

    /**
     * Inflates the shared edit menu but hides its edit item right away, so this screen shows no
     * edit action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_edit_option, menu);
        editOption = menu.findItem(R.id.action_edit);
        editOption.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in onCreate follows the same path as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Also called by the toolbar up arrow and the success dialog. It closes the keyboard and then
     * finishes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Config.closeKeyboard(MyAppTermsAndConditionsActivity.this);
        finish();
    }
}
