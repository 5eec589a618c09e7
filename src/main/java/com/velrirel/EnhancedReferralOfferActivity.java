/*
 * Shows, sets, edits and deletes one referral points offer percentage kept as an organisation
 * setting on the server. Startup wires the views and fetches the current value, and that reply
 * decides the mode. A stored non-zero value locks the field and offers an edit menu item to
 * admins. Otherwise admins get an editable field with a save button. Save validates the entry
 * before posting it, delete runs only through a confirmation dialog, and every request sends the
 * stored access token, organisation id and user id and branches on the same result codes.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnhancedReferralOfferActivity extends BaseActivity {

    Toolbar toolbar;
    TextView toolbarTitle;
    TextInputLayout tilPoint;
    EditText edtPoint;
    TextView tvClear, tvDelete;
    Button btnSave;
    /**
     * Both context and activity hold this same instance; they are kept so the anonymous Retrofit
     * callbacks can pass it to the Config helpers.
     */
    Context context;
    Activity activity;
    /**
     * Assigned only in onCreateOptionsMenu, so the fetch callback that toggles its visibility
     * relies on the menu having been created before the first response arrives.
     */
    MenuItem editOption;
    String TAG = "EnhancedReferralOffer";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enhanced_referral_offer);
        init();
    }

    private void init() {
        context = this;
        activity = this;
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        tvClear = findViewById(R.id.tv_clear);
        tvDelete = findViewById(R.id.tv_delete_offer);
        tilPoint = findViewById(R.id.til_points);
        edtPoint = findViewById(R.id.edt_point);
        btnSave = findViewById(R.id.btn_save);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // Caps the number of characters typed to CommonConstant.POINT_LIMIT;
        // checkValidationAndSaveOffer still rejects anything longer than 10 characters on its own.
        edtPoint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Underline the clear and delete links
        tvClear.setPaintFlags(tvClear.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The delete link stays hidden until the edit menu item is chosen; every fetch outcome
        // hides it again.
        tvDelete.setVisibility(View.GONE);
        tvDelete.setPaintFlags(tvDelete.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvDelete.setTextColor(getResources().getColor(R.color.red));
        // The hint is split between two places: an empty floating label on the layout plus a
        // placeholder inside the EditText, so an empty field shows only the placeholder.
        tilPoint.setHint("");
        edtPoint.setHint(R.string.enter_offer_percentage);
        /*
          Set text hint while text changing in EditText
         */
        edtPoint.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once any character is present the layout label takes the offer percentage text;
                // clearing the field back to zero length restores the empty label and the
                // placeholder.
                if (s.length() > 0) {
                    tilPoint.setHint(getString(R.string.offer_percentage));
                } else {
                    tilPoint.setHint("");
                    edtPoint.setHint(R.string.enter_offer_percentage);
                }
            }
        });
        btnSave.setOnClickListener(view -> {
            checkValidationAndSaveOffer();
        });
        tvDelete.setOnClickListener(view -> {
            // deleteEnhancedReferralOffer is handed to the confirmation dialog as its callback
            // instead of being called here.
            Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete_this_offer), getString(R.string.txt_confirmation), context, this::deleteEnhancedReferralOffer);
        });
        // Runs last so every view the response callback touches has already been looked up.
        getEnhancedReferralOffer();
    }

    /**
     * Method to delete added referral points offer
     */
    private void deleteEnhancedReferralOffer() {
        // When offline no request is made and the base class alert is shown instead.
        if (Config.isConnectedToInternet(context)) {
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            // Made non-cancelable so the user cannot dismiss it while the call is pending; both
            // onResponse and onFailure dismiss it before doing anything else.
            pd.setCancelable(false);
            // Credentials come from shared preferences, so this screen expects login to have
            // stored accessToken, OrganisationID and UserId beforehand.
            RetroApiClient.getClient().create(RetroApiInterface.class).deleteReferralPointsConfig(Config.getSharedPreferences(context, "accessToken"), Config.getSharedPreferences(context, "OrganisationID"), Config.getSharedPreferences(context, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common responseModel = response.body();
                    Log.e(TAG, "deleteReferralPointsConfig: " + new Gson().toJson(response.body()));
                    // Retrofit leaves the body null for non-success HTTP statuses, and that case
                    // falls through to the generic failure dialog.
                    if (responseModel != null) {
                        if (responseModel.getCode() == 100) {
                            // A successful delete leaves the screen at once, without the success
                            // dialog that a save shows.
                            onBackPressed();
                        } else if (responseModel.getCode() == 301) {
                            // Code 301 routes to the package restriction screen and code 105 logs
                            // the user out as an expired session; any other code shows the
                            // server's own message.
                            Config.intentToPackageRestriction(activity);
                        } else if (responseModel.getCode() == 105) {
                            Config.LogOut(activity, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed), context, responseModel.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), context, "Oops!! Something went wrong, please try again...");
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
        // Kept so the fetch response and the edit action can show or hide it later.
        editOption = menu.findItem(R.id.action_edit);
        return true;
    }

    /**
     * Method to check validations before saving the referral points offer
     */
    private void checkValidationAndSaveOffer() {
        String point = edtPoint.getText().toString();
        // Empty input and any value parsing to zero are both refused; for example "0" and "000"
        // each give 0 and show the validation dialog.
        if (!TextUtils.isEmpty(point) && Long.parseLong(point) != 0) {
            // Length is checked after parsing, so "12345678901" (11 characters) passes the zero
            // test but is rejected here.
            if (point.length() > 10) {
                Config.showDialog(getString(R.string.title_validation), context, getString(R.string.please_enter_valid_offer_percentage));
            } else {
                // The raw string is sent as typed, so "015" goes to the server as "015" rather
                // than "15".
                saveEnhancedReferralOffer(point);
            }
        } else {
            Config.showDialog(getString(R.string.title_validation), context, getString(R.string.please_enter_valid_offer_percentage));
        }
    }

    /**
     * Method to save the referral points offer
     *
     * @param point : entered offer percentage
     */
    private void saveEnhancedReferralOffer(String point) {
        if (Config.isConnectedToInternet(context)) {
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiClient.getClient().create(RetroApiInterface.class).saveReferralPointsConfig(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), point).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common responseModel = response.body();
                    Log.e(TAG, "saveReferralPointsConfig: " + new Gson().toJson(response.body()));
                    if (responseModel != null) {
                        if (responseModel.getCode() == 100) {
                            // On success the server message is shown in a dialog, and the screen
                            // closes only when that dialog's action runs.
                            Config.showValidationDialog(responseModel.getMessage(), getString(R.string.title_success), context, () -> {
                                onBackPressed();
                            });
                        } else if (responseModel.getCode() == 301) {
                            Config.intentToPackageRestriction(activity);
                        } else if (responseModel.getCode() == 105) {
                            Config.LogOut(activity, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed), context, responseModel.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), context, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Method to get the referral points offer config
     */
    private void getEnhancedReferralOffer() {
        if (Config.isConnectedToInternet(context)) {
            final ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiClient.getClient().create(RetroApiInterface.class).getReferralPointsConfig(Config.getSharedPreferences(context, "accessToken"), Config.getSharedPreferences(context, "OrganisationID"), Config.getSharedPreferences(context, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    // Guards the response object itself before reading its body; both null cases
                    // end in the same generic failure dialog.
                    if (response != null) {
                        Common responseModel = response.body();
                        Log.e(TAG, "getReferralPointsConfig: " + new Gson().toJson(response.body()));
                        if (responseModel != null) {
                            if (responseModel.getCode() == 100) {
                                // Only the first entry of the organisation config list is read; an
                                // empty list is treated as "no offer yet".
                                if (responseModel.getOrganisationConfig().size() > 0) {
                                    String points = responseModel.getOrganisationConfig().get(0).getOrganisationConfigValue();
                                    // A stored "0" is shown as an empty field so the placeholder
                                    // hint appears instead of a zero.
                                    if (!points.equals("0")) {
                                        edtPoint.setText(points);
                                    } else {
                                        edtPoint.setText("");
                                    }
                                    // A non-empty value other than "0" means an offer exists: the
                                    // field is locked and greyed, save and delete are hidden, and
                                    // only the edit menu item can reopen it.
                                    if (!TextUtils.isEmpty(points) && !points.equalsIgnoreCase("0")) {
                                        edtPoint.setEnabled(false);
                                        edtPoint.clearFocus();
                                        edtPoint.setTextColor(getResources().getColor(R.color.lighterGrey));
                                        btnSave.setVisibility(View.GONE);
                                        tvDelete.setVisibility(View.GONE);
                                        // Only users whose stored IsAdmin flag equals "1" see the
                                        // edit item; everyone else gets a read-only view.
                                        if (Config.getSharedPreferences(EnhancedReferralOfferActivity.this, "IsAdmin").equals("1")) {
                                            editOption.setVisible(true);
                                        } else {
                                            editOption.setVisible(false);
                                        }
                                    } else {
                                        // Empty or zero value: no edit item is needed, and the
                                        // field and save button are usable only by admins.
                                        editOption.setVisible(false);
                                        edtPoint.setTextColor(getResources().getColor(R.color.textColor));
                                        btnSave.setVisibility(View.VISIBLE);
                                        tvDelete.setVisibility(View.GONE);
                                        if (Config.getSharedPreferences(EnhancedReferralOfferActivity.this, "IsAdmin").equals("1")) {
                                            btnSave.setVisibility(View.VISIBLE);
                                            edtPoint.setEnabled(true);
                                        } else {
                                            btnSave.setVisibility(View.GONE);
                                            edtPoint.setEnabled(false);
                                        }
                                    }
                                } else {
                                    // With no config entry at all the field starts enabled, and
                                    // the non-admin branch below disables it again.
                                    editOption.setVisible(false);
                                    edtPoint.setEnabled(true);
                                    edtPoint.setTextColor(getResources().getColor(R.color.textColor));
                                    tvDelete.setVisibility(View.GONE);
                                    if (Config.getSharedPreferences(EnhancedReferralOfferActivity.this, "IsAdmin").equals("1")) {
                                        btnSave.setVisibility(View.VISIBLE);
                                    } else {
                                        edtPoint.setEnabled(false);
                                        btnSave.setVisibility(View.GONE);
                                    }
                                }
                            } else if (responseModel.getCode() == 301) {
                                Config.intentToPackageRestriction(activity);
                            } else if (responseModel.getCode() == 105) {
                                Config.LogOut(activity, getString(R.string.session_expired_please_login_again));
                            } else {
                                Config.showDialog(getString(R.string.title_failed), context, responseModel.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), context, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Left empty, so regaining connectivity does not repeat the fetch; the user must reopen the
     * screen.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_edit:
                // Switches the locked view into edit mode: the menu item hides, save is relabelled
                // as update, and both save and the delete link become visible.
                editOption.setVisible(false);
                btnSave.setText(R.string.update);
                edtPoint.setEnabled(true);
                tilPoint.requestFocus();
                Config.showKeyboard(this);
                // Moves the cursor to the end of the existing value so typing appends to it
                // instead of inserting at the start.
                edtPoint.setSelection(edtPoint.getText().length());
                edtPoint.setTextColor(getResources().getColor(R.color.textColor));
                btnSave.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                return true;
            // The toolbar up arrow, enabled in init, behaves the same as the system back action.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        // Items not handled above go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
