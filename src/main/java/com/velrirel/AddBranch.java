/*
 * Shows a form for adding a new branch or editing an existing one; it is titled as a retailer when
 * the shared preference "IsMultiTenant" equals "1", and only then shows and requires a commission
 * rate. The intent extra "from" sets the mode, and onCreate, the menu, submission and the response
 * callback all read it again from strfrom. In update mode the prefilled fields stay read-only
 * until the edit menu item unlocks them. Submission checks the fields, then sends them through
 * Retrofit to addBranch or updateBranch and acts on the numeric code in the response. Text
 * watchers report back through onTextChange to switch between a floating label and an inner
 * prompt.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class AddBranch extends BaseActivity implements GenericTextWatcherListener {
    /**
     * Used only as the log tag for the raw response JSON.
     */
    String TAG = "AddBranch";

    private Toolbar toolbar;
    private ProgressDialog pd;
    private EditText NameEt;
    private EditText AddressEt;
    private EditText edtCommissionRate;
    private Button addBtn;
    private TextView toolbar_title;
    MenuItem editOption;
    /**
     * True only when the stored "IsMultiTenant" value is exactly "1"; it decides the title,
     * whether the commission field is shown and whether an empty rate fails validation.
     */
    boolean IsMultitanent = false;

    /**
     * Holds the "from" extra, "update" or "add", and picks the mode again at each later step,
     * including which endpoint is called.
     */
    private String strfrom;
    private String strname;
    private String straddress;
    private String message;
    /**
     * Set only in update mode and sent only to updateBranch.
     */
    private String strBranchId;
    private String strName;
    private String strAddress;
    /**
     * Filled from the intent only for a multi-tenant update, then overwritten on every submit with
     * the commission field text, which is sent to either endpoint even when that field is hidden.
     */
    private String strCommissionRate;
    /**
     * These three labels are filled by ButterKnife.bind in onCreate through AddBranch_ViewBinding.
     */
    @BindView(R.id.til_name)
    TextInputLayout tilName;
    @BindView(R.id.til_address)
    TextInputLayout tilAddress;
    @BindView(R.id.til_commission_rate)
    TextInputLayout tilCommissionRate;

    /**
     * Reset to true at the start of each submit, so an earlier failed check does not carry over.
     */
    boolean isvalid;

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_branch);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);

        Config.showGradientStatusBar(AddBranch.this);

        toolbar = findViewById(R.id.toolbar);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(R.string.branch);

        // Works only after setSupportActionBar above; the built-in title is hidden so only the
        // custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The null check stops equals from running on a missing preference; a stored "1" gives the
        // retailer title, and any other value or none keeps the branch title.
        if (Config.getSharedPreferences(AddBranch.this, "IsMultiTenant") != null && Config.getSharedPreferences(AddBranch.this, "IsMultiTenant").equals("1")) {
            IsMultitanent = true;
            toolbar_title.setText(R.string.retailer);
        } else {
            toolbar_title.setText(R.string.branch);
            IsMultitanent = false;
        }

        // Has to run before the mode branches below, since they write into the EditTexts that Init
        // looks up.
        Init();
        Intent intent = getIntent();
        strfrom = intent.getStringExtra("from");
        // Update mode opens read-only, with fields greyed and the submit button hidden, and it
        // prefills the saved values.
        if (strfrom.equals("update")) {
            setUiEnabled(false);
            strBranchId = intent.getStringExtra("strBranchId");
            strname = intent.getStringExtra("strName");
            straddress = intent.getStringExtra("strAddress");
            if (IsMultitanent) {
                strCommissionRate = intent.getStringExtra("strCommissionRate");
            }

            NameEt.setText(strname);
            AddressEt.setText(straddress);
            if (IsMultitanent) {
                // The commission label floats only when a rate arrived; with none, the label is
                // blanked and the prompt shows inside the field instead.
                if (strCommissionRate != null && !TextUtils.isEmpty(strCommissionRate)) {
                    edtCommissionRate.setText(strCommissionRate);
                    tilCommissionRate.setHint(getString(R.string.commission_rate));
                } else {
                    tilCommissionRate.setHint("");
                    edtCommissionRate.setHint(getString(R.string.enter_commission_rate));
                }
                tilCommissionRate.setVisibility(View.VISIBLE);
            } else {
                tilCommissionRate.setVisibility(View.GONE);
            }
            tilName.setHint(getString(R.string.txt_name));
            tilAddress.setHint(getString(R.string.txt_address));

        } else if (strfrom.equals("add")) {
            NameEt.setHint("Enter Name");
            AddressEt.setHint("Enter Address");
            if (IsMultitanent) {
                edtCommissionRate.setHint(getString(R.string.enter_commission_rate));
                tilCommissionRate.setHint("");
                tilCommissionRate.setVisibility(View.VISIBLE);
            } else {
                tilCommissionRate.setVisibility(View.GONE);
            }
            tilName.setHint("");
            tilAddress.setHint("");
        }
        // The same submit method serves both modes; it picks the endpoint from strfrom.
        addBtn.setOnClickListener(view -> {

            addBranchWithCommissionRate();

        });
        // Watchers are attached after the prefill, so setText above does not reach onTextChange;
        // that is why the labels are set by hand in each mode.
        setTextChangeListener();
    }

    /**
     * Each watcher hands its own EditText back, which onTextChange uses to tell the three fields
     * apart by id.
     */
    private void setTextChangeListener() {
        NameEt.addTextChangedListener(new GenericTextWatcher(NameEt, this));
        AddressEt.addTextChangedListener(new GenericTextWatcher(AddressEt, this));
        edtCommissionRate.addTextChangedListener(new GenericTextWatcher(edtCommissionRate, this));
    }

    /**
     * Locks or unlocks all three fields together, shows the submit button only when unlocked, and
     * shows locked text in lighterGrey and unlocked text in black.
     */
    private void setUiEnabled(boolean isEnable) {
        NameEt.setEnabled(isEnable);
        AddressEt.setEnabled(isEnable);
        edtCommissionRate.setEnabled(isEnable);
        addBtn.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        if (isEnable) {
            NameEt.setTextColor(getResources().getColor(R.color.black));
            AddressEt.setTextColor(getResources().getColor(R.color.black));
            edtCommissionRate.setTextColor(getResources().getColor(R.color.black));
        } else {
            NameEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            AddressEt.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtCommissionRate.setTextColor(getResources().getColor(R.color.lighterGrey));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        editOption = menu.findItem(R.id.action_edit);
        // Relies on strfrom already being set in onCreate; the edit item only appears for an
        // existing branch.
        if (strfrom.equals("update")) {
            editOption.setVisible(true);
        } else {
            editOption.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Unlocks the form in place: the item hides itself, the button is relabelled as
            // update, and the cursor goes to the end of the name with the keyboard shown; strfrom
            // stays "update", so submitting calls updateBranch.
            case R.id.action_edit:
                editOption.setVisible(false);
                addBtn.setText(R.string.update);
                setUiEnabled(true);
                NameEt.requestFocus();
                NameEt.setSelection(NameEt.getText().length());
                Config.showKeyboard(AddBranch.this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Always returns RESULT_OK, whether or not anything was saved.
     */
    @Override
    public void onBackPressed() {
        Config.closeKeyboard(AddBranch.this);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void Init() {
        NameEt = findViewById(R.id.NameEt);
        AddressEt = findViewById(R.id.AddressEt);
        edtCommissionRate = findViewById(R.id.edt_commission_rate);
        addBtn = findViewById(R.id.addBtn);
    }

    /**
     * Non-empty input shows the floating label; clearing a field blanks the label and puts the
     * prompt back inside it, for example typing "A" into the name shows txt_name, and deleting it
     * restores txt_enter_name.
     */
    @Override
    public void onTextChange(View view, String input) {
        switch (view.getId()) {
            case R.id.NameEt:
                if (input.length() > 0) {
                    tilName.setHint(getString(R.string.txt_name));
                } else {
                    tilName.setHint("");
                    NameEt.setHint(R.string.txt_enter_name);
                }
                break;
            case R.id.AddressEt:
                if (input.length() > 0) {
                    tilAddress.setHint(getString(R.string.txt_address));
                } else {
                    tilAddress.setHint("");
                    AddressEt.setHint(R.string.txt_enter_address);
                }
                break;
            case R.id.edt_commission_rate:
                if (input.length() > 0) {
                    tilCommissionRate.setHint(getString(R.string.commission_rate));
                } else {
                    tilCommissionRate.setHint("");
                    edtCommissionRate.setHint(R.string.enter_commission_rate);
                }
                break;
        }
    }

    /**
     * Checks name, then address, then commission rate, and only the first failure is reported:
     * with name and address both empty, only please_enter_name is shown. An empty rate fails only
     * when IsMultitanent is true.
     */
    private void addBranchWithCommissionRate() {
        Config.closeKeyboard(AddBranch.this);

        isvalid = true;
        message = "";
        strName = NameEt.getText().toString();
        strAddress = AddressEt.getText().toString();
        strCommissionRate = edtCommissionRate.getText().toString();

        if (NameEt.getText().toString().equals("")) {
            isvalid = false;
            message = getString(R.string.please_enter_name);
        } else if (AddressEt.getText().toString().equals("")) {
            isvalid = false;
            message = getString(R.string.please_enter_address);
        } else if (edtCommissionRate.getText().toString().equals("") && IsMultitanent) {
            isvalid = false;
            message = getString(R.string.please_enter_commission_rate);
        }

        if (isvalid) {
            // With no connection nothing is sent, and showAlertForInternet is shown instead.
            if (Config.isConnectedToInternet(this)) {
                pd = new ProgressDialog(this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                // Not cancellable, so the user cannot submit again while the request is pending;
                // each response and failure branch below dismisses it.
                pd.setCancelable(false);
                pd.show();

                Call<Common> call = null;
                RetroApiInterface rai = RetroApiClient.getClient().create(RetroApiInterface.class);
                // Both calls send the access token, organisation ID and user ID read from shared
                // preferences; only the update call also sends strBranchId.
                if (strfrom.equals("update"))
                    call = rai.updateBranch(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"),
                            Config.getSharedPreferences(this, "UserId"), strName, strAddress, strBranchId, strCommissionRate);
                else if (strfrom.equals("add"))
                    call = rai.addBranch(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"),
                            Config.getSharedPreferences(this, "UserId"), strName, strAddress, strCommissionRate);
                // Runs asynchronously; Retrofit on Android delivers these callbacks on the main
                // thread, so they can show dialogs and start activities directly.
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                        Common commonResponse = response.body();
                        Log.e(TAG, "add/update branch: " + new Gson().toJson(response.body()));
                        // Retrofit gives a null body for a non-successful HTTP status, and that
                        // case falls to the generic failure dialog.
                        if (response.body() != null) {
                            // Code 100 shows the server message as a success dialog, and pressing
                            // OK finishes with RESULT_OK in either mode.
                            if (commonResponse.getCode() == 100) {
                                pd.dismiss();
                                if (strfrom.equals("update")) {
                                    Config.showValidationDialog(commonResponse.getMessage(),
                                            getResources().getString(R.string.title_success), AddBranch.this, new Config.OkButtonClicklistner() {
                                                @Override
                                                public void OkButtonClick() {
                                                    Intent intent = new Intent();
                                                    setResult(RESULT_OK, intent);
                                                    AddBranch.this.finish();
                                                }
                                            });
                                } else if (strfrom.equals("add")) {
                                    Config.showValidationDialog(commonResponse.getMessage(),
                                            getResources().getString(R.string.title_success), AddBranch.this, new Config.OkButtonClicklistner() {
                                                @Override
                                                public void OkButtonClick() {
                                                    Intent intent = new Intent();
                                                    setResult(RESULT_OK, intent);
                                                    AddBranch.this.finish();
                                                }
                                            });
                                }
                            } else if (commonResponse.getCode() == 105) {
                                // Code 105 logs the user out with the session-expired message.
                                pd.dismiss();
                                Config.LogOut(AddBranch.this, getString(R.string.session_expired_please_login_again));
                            } else if (commonResponse.getCode() == 201) {
                                // Code 201 closes this screen and opens MaintananceActivity with
                                // the server's maintenance message.
                                pd.dismiss();
                                AddBranch.this.finish();
                                Intent intent = new Intent(AddBranch.this, MaintananceActivity.class);
                                intent.putExtra("message", commonResponse.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            } else {
                                // Any other code shows the server's own message in a failure
                                // dialog.
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_failed), AddBranch.this, commonResponse.getMessage());
                            }
                        } else {
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), AddBranch.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                        // Network or parsing errors get the same generic message as an empty body.
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), AddBranch.this, "Oops!! Something went wrong, please try again...");
                    }
                });

            } else {
                showAlertForInternet();

            }
        } else {
            // Shows the single message chosen by the first failed check.
            Config.showDialog(getResources().getString(R.string.title_validation), this, message);
        }
    }
}
