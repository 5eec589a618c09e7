/*
 * Shows an editable privacy-policy text for the current organisation: it loads the saved text from
 * the server when the screen is created and sends the edited text back on submit. onCreate binds
 * the views, sets up the toolbar, attaches a text watcher that switches between a floating label
 * and a placeholder, and attaches a debounced submit handler, then calls getPrivacyPolicyText.
 * Both network calls go through RetroApiInterface with the access token, organisation ID and user
 * ID read from shared preferences. Both callbacks treat response code 100 as success, 105 as a
 * forced logout and 201 as a switch to the maintenance screen. The field pd holds the loading
 * dialog of the initial fetch; the submit handler makes its own.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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

public class MyAppPrivacyPolicyActivity extends BaseActivity {

    String TAG = "MyAppTermsAndConditionsActivity";
    @BindView(R.id.til_tnc)
    TextInputLayout tilTnc;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.termsNConditionsEt)
    EditText termsNConditionsEt;
    Toolbar toolbar;
    MenuItem editOption;
    /**
     * Loading dialog for the initial fetch, created lazily in getPrivacyPolicyText and dismissed
     * in its callbacks; the submit handler uses a separate local dialog instead.
     */
    private ProgressDialog pd;
    /**
     * Elapsed-realtime of the last accepted submit tap; it starts at 0, so the first tap passes
     * once the device has been up longer than the threshold.
     */
    private long lastClickTime = 0;
    /**
     * Trimmed policy text captured at the last accepted submit; this same value is sent in the
     * save request.
     */
    private String strterms;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_app_privacy_policy);
        // Must run before any use of tilTnc, submitBtn or termsNConditionsEt, which stay null
        // until the binding fills them.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        // setSupportActionBar has to come first, otherwise getSupportActionBar below returns null.
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.privacy_policy);
        // The default title is hidden so that only the custom toolbar_title view shows the screen
        // name.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Registered before getPrivacyPolicyText, so text loaded by setText also passes through
        // here and raises the floating label. With text present, the layout shows the policy label
        // above the field. When the field is emptied, the layout hint is cleared and the
        // placeholder asking for the policy moves into the field itself.
        termsNConditionsEt.addTextChangedListener(new GenericTextWatcher(termsNConditionsEt, (view, charSequence) -> {
            if (charSequence.length() > 0) {
                tilTnc.setHint(getString(R.string.privacy_policy));

            } else {
                tilTnc.setHint("");
                termsNConditionsEt.setHint(R.string.txt_enter_privacy_policy);

            }
        }));
        submitBtn.setOnClickListener(view -> {
            // preventing double click, using threshold of 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            // Only accepted taps update the timestamp. Taps at 1000, 1500 and 1650 ms elapsed keep
            // 1000 as the reference, so 1500 and 1650 are dropped, while a tap at 1750 passes.
            lastClickTime = SystemClock.elapsedRealtime();
            Config.closeKeyboard(this);
            // Trimming turns input made only of spaces or line breaks into an empty string, which
            // the check below rejects.
            strterms = termsNConditionsEt.getText().toString().trim();
            if (!strterms.equals("")) {
                if (Config.isConnectedToInternet(this)) {
                    // This local dialog shadows the field pd; the callbacks below capture and
                    // dismiss this one, not the field.
                    ProgressDialog pd = new ProgressDialog(this);
                    pd.setMessage(getString(R.string.txt_loading));
                    // Not cancelable, so the user cannot leave or resubmit while the request is
                    // open; only the callbacks close it.
                    pd.setCancelable(false);
                    pd.show();
                    RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
                    // Sends the session token, organisation ID and user ID stored in shared
                    // preferences along with the text. enqueue runs the request asynchronously,
                    // and Retrofit delivers the callback on the main thread, which the dialog and
                    // view calls below rely on.
                    apiInterface.savePrivacyPolicyForMyApp(Config.getSharedPreferences(this, "accessToken")
                            , Config.getSharedPreferences(this, "OrganisationID")
                                    , Config.getSharedPreferences(this, "UserId"),strterms )
                            .enqueue(new Callback<Common>() {
                                @Override
                                public void onResponse(Call<Common> call, Response<Common> response) {
                                    // A screen destroyed meanwhile (turned or closed) has no window left for its dialogs.
                                    if (isDestroyed()) return;
                                    pd.dismiss();
                                    // body() is null for a non-success HTTP status or an empty
                                    // body, and that case falls to the generic error dialog below.
                                    final Common common = response.body();
                                    Log.e(TAG, "saveMyAppPrivacyPolicy: " + new Gson().toJson(response.body()));
                                    if (common != null) {
                                        if (common.getCode() == 100) {
                                            String msg = common.getMessage();
                                            String header = getString(R.string.title_success);
                                            // Code 100 shows the server message as a success
                                            // dialog, and closing that dialog leaves the screen
                                            // through onBackPressed.
                                            Config.showValidationDialog(msg, header, MyAppPrivacyPolicyActivity.this,
                                                    () -> onBackPressed());
                                        } else if (common.getCode() == 105) {
                                            // Code 105 hands off to Config.LogOut with the
                                            // session-expired message.
                                            Config.LogOut(MyAppPrivacyPolicyActivity.this, getString(R.string.session_expired_please_login_again));
                                        } else if (common.getCode() == 201) {
                                            // Code 201 closes this screen and opens
                                            // MaintananceActivity, passing the server message and
                                            // the from value "maintainance".
                                            MyAppPrivacyPolicyActivity.this.finish();
                                            Intent intentMaintanance = new Intent(MyAppPrivacyPolicyActivity.this, MaintananceActivity.class);
                                            intentMaintanance.putExtra("message", common.getMessage());
                                            intentMaintanance.putExtra("from", "maintainance");
                                            startActivity(intentMaintanance);
                                        } else {
                                            // Any other code shows the server's own message as a
                                            // validation error and keeps the screen open for
                                            // another try.
                                            Config.showDialog(getResources().getString(R.string.title_validation),
                                                    MyAppPrivacyPolicyActivity.this, common.getMessage());
                                        }
                                    } else {
                                        Config.showDialog(getResources().getString(R.string.title_validation),
                                                MyAppPrivacyPolicyActivity.this, "Oops!! Something went wrong, please try again...");
                                    }
                                }

                                @Override
                                public void onFailure(Call<Common> call, Throwable t) {
                                    if (isDestroyed()) return;
                                    pd.dismiss();
                                    Config.showDialog(getResources().getString(R.string.title_validation),
                                            MyAppPrivacyPolicyActivity.this, "Oops!! Something went wrong, please try again...");

                                }
                            });


                } else {
                    showAlertForInternet();
                }
            } else {
                // Empty input is stopped here and never reaches the network.
                Config.showDialog(getResources().getString(R.string.title_validation),
                        this, getString(R.string.please_enter_privacy_policy));
            }

        });

        // Runs last, so the text watcher and submit handler are already attached when the loaded
        // text arrives.
        getPrivacyPolicyText();



    }

    /**
     * Switches the form between editable and read-only. Read-only greys the text, drops focus and
     * removes the key listener so typing has no effect. It also hides the submit button with GONE
     * so the button takes no space, and applies a disabled hint style. Enabling borrows the key
     * listener of a throwaway EditText to restore normal typing.
     */
    private void setUiEnabled(boolean enabled) {

        tilTnc.setClickable(enabled);
        termsNConditionsEt.setClickable(enabled);
        submitBtn.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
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

    private void getPrivacyPolicyText() {
        if (Config.isConnectedToInternet(this)) {
            // Creates and shows the dialog only when none exists yet; a later call while the field
            // is set reuses it without showing it again.
            if (pd == null) {
                pd = new ProgressDialog(this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
            }
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Uses the same credentials as the save call but sends no text; the response carries
            // the stored policy in getPrivacyPolicyText.
            apiInterface.getPrivacyPolicyForMyApp(Config.getSharedPreferences(this, "accessToken")
                    , Config.getSharedPreferences(this, "OrganisationID")
                            , Config.getSharedPreferences(this, "UserId"))
                    .enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            if (isDestroyed()) return;
                            pd.dismiss();
                            final Common common = response.body();
                            Log.e(TAG, "getMyAppPrivacyPolicy: " + new Gson().toJson(response.body()));
                            if (common != null) {
                                // Codes other than 100, 105 and 201 only close the loading dialog
                                // and leave the field as it is.
                                if (common.getCode() == 100) {

                                    // A null or empty stored policy leaves the field empty and
                                    // shows the placeholder, matching the watcher's empty state.
                                    // Otherwise setText fills the field and triggers the watcher.
                                    if ((common.getPrivacyPolicyText()!= null)&&(!TextUtils.isEmpty(common.getPrivacyPolicyText()))
                                    ) {
                                        termsNConditionsEt.setText(common.getPrivacyPolicyText());

                                    } else {
                                        tilTnc.setHint("");

                                        termsNConditionsEt.setHint(R.string.txt_enter_privacy_policy);

                                    }
                                } else if (common.getCode() == 105) {
                                    Config.LogOut(MyAppPrivacyPolicyActivity.this, getString(R.string.session_expired_please_login_again));
                                } else if (common.getCode() == 201) {
                                    MyAppPrivacyPolicyActivity.this.finish();
                                    Intent intentMaintanance = new Intent(MyAppPrivacyPolicyActivity.this, MaintananceActivity.class);
                                    intentMaintanance.putExtra("message", common.getMessage());
                                    intentMaintanance.putExtra("from", "maintainance");
                                    startActivity(intentMaintanance);
                                }

                            } else {
                                // A missing body is reported under the failed title, not the
                                // validation title used on the save path.
                                Config.showDialog(MyAppPrivacyPolicyActivity.this.getResources().getString(R.string.title_failed),
                                        MyAppPrivacyPolicyActivity.this, "Oops!! Something went wrong, please try again...");

                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            if (isDestroyed()) return;
                            pd.dismiss();
                            // Network errors and responses Retrofit cannot convert arrive in
                            // onFailure and get the same generic message.
                            Config.showDialog(MyAppPrivacyPolicyActivity.this.getResources().getString(R.string.title_failed),
                                    MyAppPrivacyPolicyActivity.this, "Oops!! Something went wrong, please try again...");


                        }
                    });


        } else {

            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit item is inflated but hidden, and it is kept in editOption.
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        editOption = menu.findItem(R.id.action_edit);
        editOption.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow takes the same path as the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is closed on the way out after the default back handling.
        super.onBackPressed();
        Config.closeKeyboard(this);
        finish();
    }
}
