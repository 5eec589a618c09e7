/*
 * Lets a user view and change which ways of creating a new customer are enabled, shown as five
 * checkboxes. On start it fetches the current settings from the server, sending the stored access
 * token, organisation, user and branch IDs and the user email. It ticks the boxes from the reply
 * and locks the form. The edit menu item unlocks the form and shows the save button, and saving
 * sends all five box states back as 1/0 flags. Both requests share one progress dialog field and
 * handle codes 801 and 201 the same way, and a successful save relocks the form and leaves the
 * screen once the dialog is acknowledged.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.Model.CreateNewCustomerOptionsModel;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields marked BindView are filled by the generated binding when ButterKnife.bind runs in
 * onCreate, so they are null before that call.
 */
public class ShowCustomerCreateOption extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.chUsingRewardCardsProfile)
    CheckBox chUsingRewardCardsProfile;
    @BindView(R.id.chUsingMobileNumber)
    CheckBox chUsingMobileNumber;
    @BindView(R.id.chUsingEmail)
    CheckBox chUsingEmail;
    @BindView(R.id.chUsingUniqueNumber)
    CheckBox chUsingUniqueNumber;
    @BindView(R.id.chScanCustomQrcode)
    CheckBox chScanCustomQrcode;
    @BindView(R.id.btnSave)
    Button btnSave;
    /**
     * Set in onCreateOptionsMenu. It is hidden while the form is editable and shown again after a
     * successful save.
     */
    MenuItem editOption;
    /**
     * Last settings received from the server. It stays null until a fetch returns code 100, and
     * stays null after that if the reply carries no options.
     */
    CreateNewCustomerOptionsModel createNewCustomerOptionsModel = null;
    /**
     * Shared by both requests: each request creates a new dialog, and its callbacks dismiss
     * whichever dialog the field holds at that time.
     */
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_customer_create_option);
        // Must run after setContentView, because the annotated views are looked up in the layout
        // that call installs.
        ButterKnife.bind(this);

        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_new_customer_option);
        // The platform title is hidden because the title TextView inside the toolbar shows the
        // screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fetch is asynchronous, so the form is locked below before any reply arrives. The
        // reply changes only check states, not enabled state.
        allowCreateCustomreCheck();
        setUiEnabled(false);

    }

    /**
     * Toggles the mobile, email, unique number and QR checkboxes and shows or removes the save
     * button; GONE also frees the button's layout space. The reward card profile checkbox is not
     * changed here.
     */
    private void setUiEnabled(boolean enabled) {
        chUsingMobileNumber.setEnabled(enabled);
        chUsingEmail.setEnabled(enabled);
        chUsingUniqueNumber.setEnabled(enabled);
        chScanCustomQrcode.setEnabled(enabled);
        btnSave.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty override: this screen adds nothing in this hook.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Sends the five flags to the server. Without a connection it only shows the connectivity
     * alert and leaves the form as it is. Example: with profile and email ticked and the rest not,
     * the call gets 1,0,1,0,0 in its order of profile, mobile, email, unique, QR.
     */
    private void updateCreateCustomreCheck(boolean allowCreateProfile, boolean allowCustomerEmail, boolean allowCustomerMobile, boolean allowCustomerUniqueNumber, boolean allowOnlyScanCodeNumber) {
        if (Config.isConnectedToInternet(ShowCustomerCreateOption.this)) {
            pd = new ProgressDialog(ShowCustomerCreateOption.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            // Not cancelable, so the form cannot be touched while the request is in flight.
            pd.setCancelable(false);

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The API takes mobile before email, the reverse of this method's parameter order.
            Call<Common> call = apiService.update_create_customer_options(
                    Config.getSharedPreferences(ShowCustomerCreateOption.this, "accessToken"),
                    Config.getSharedPreferences(ShowCustomerCreateOption.this, "OrganisationID"),
                    Config.getSharedPreferences(ShowCustomerCreateOption.this, "UserId"),
                    allowCreateProfile ? 1 : 0,
                    allowCustomerMobile ? 1 : 0,
                    allowCustomerEmail ? 1 : 0,
                    allowCustomerUniqueNumber ? 1 : 0,
                    allowOnlyScanCodeNumber ? 1 : 0
            );
            // enqueue runs the request off the main thread and delivers the callbacks on it, so
            // the callbacks can update views directly.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    // body() is null for a non-2xx HTTP reply, which ends in the generic failure
                    // dialog below.
                    Common common = response.body();
                    Log.e("response:", "CreateCustomre: " + new Gson().toJson(common));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            // Returns the form to read-only: the edit item is shown again, the
                            // checkboxes are locked and the save button is gone.
                            editOption.setVisible(true);
                            setUiEnabled(false);
                            Config.showValidationDialog(common.getMessage(), getString(R.string.success), ShowCustomerCreateOption.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    // Leaves after the user acknowledges, through onBackPressed,
                                    // which also calls finish.
                                    onBackPressed();

                                }
                            });


                        } else if (common.getCode() == 801) {
                            // Code 801 passes the server message to Config.LogOut instead of
                            // showing a dialog.
                            Config.LogOut(ShowCustomerCreateOption.this, common.getMessage());
                        } else if (common.getCode() == 201) {
                            // Code 201 closes this screen first, then opens the maintenance screen
                            // with the server's maintenance message and a from tag.
                            finish();
                            Intent maintainance = new Intent(ShowCustomerCreateOption.this, MaintananceActivity.class);
                            maintainance.putExtra("message", common.getMaintainance_message());
                            maintainance.putExtra("from", "maintainance");
                            startActivity(maintainance);
                        } else {
                            // Any other code shows the server's own message as a failure.
                            Config.showDialog(getResources().getString(R.string.title_failed), ShowCustomerCreateOption.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), ShowCustomerCreateOption.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion errors end here. The form stays unlocked with its
                    // ticks, so the user can save again.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), ShowCustomerCreateOption.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Config.showAlertForInternet(ShowCustomerCreateOption.this);
        }
    }

    /**
     * Called by the generated binding through a debouncing listener. The reads are passed in the
     * helper's parameter order, so email goes before mobile here.
     */
    @OnClick(R.id.btnSave)
    public void onClick() {
        boolean chUsingRewardCardsProfile = this.chUsingRewardCardsProfile.isChecked();
        boolean chUsingMobileNumber = this.chUsingMobileNumber.isChecked();
        boolean chUsingEmail = this.chUsingEmail.isChecked();
        boolean chUsingUniqueNumber = this.chUsingUniqueNumber.isChecked();
        boolean chScanCustomQrcode = this.chScanCustomQrcode.isChecked();
        updateCreateCustomreCheck(chUsingRewardCardsProfile, chUsingEmail, chUsingMobileNumber, chUsingUniqueNumber, chScanCustomQrcode);


    }

    /**
     * Loads the current settings. Unlike the update call, this request also sends the branch ID
     * and the user email. Without a connection it shows the alert and leaves every box unchecked
     * and locked.
     */
    private void allowCreateCustomreCheck() {
        if (Config.isConnectedToInternet(ShowCustomerCreateOption.this)) {
            pd = new ProgressDialog(ShowCustomerCreateOption.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.get_create_customer_options(
                    Config.getSharedPreferences(ShowCustomerCreateOption.this, "accessToken"),
                    Config.getSharedPreferences(ShowCustomerCreateOption.this, "OrganisationID"),
                    Config.getSharedPreferences(ShowCustomerCreateOption.this, "UserId"),
                    Config.getSharedPreferences(ShowCustomerCreateOption.this, "branchId"),
                    Config.getUserEmailAddress(ShowCustomerCreateOption.this)
            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e("response:", "organisationFeature: " + new Gson().toJson(common));
                    if (common != null) {
                        if (common.getCode() == 100) {

                            // Kept in the field and applied to the boxes; a missing options object
                            // leaves the boxes as they are.
                            createNewCustomerOptionsModel = common.getCreateNewCustomerOptions();
                            setAlltypeOfMethod(createNewCustomerOptionsModel);

                        } else if (common.getCode() == 801) {
                            Config.LogOut(ShowCustomerCreateOption.this, common.getMessage());
                        } else if (common.getCode() == 201) {
                            finish();
                            Intent maintainance = new Intent(getApplicationContext(), MaintananceActivity.class);
                            maintainance.putExtra("message", common.getMaintainance_message());
                            maintainance.putExtra("from", "maintainance");
                            startActivity(maintainance);

                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), ShowCustomerCreateOption.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), ShowCustomerCreateOption.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), ShowCustomerCreateOption.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Config.showAlertForInternet(ShowCustomerCreateOption.this);
        }
    }

    /**
     * A box is ticked only when its value is non-null and equals 1, so null, 0 or 2 all leave it
     * unchecked. Each null check comes first because comparing a null wrapper with == 1 unboxes it
     * and throws.
     */
    private void setAlltypeOfMethod(CreateNewCustomerOptionsModel createNewCustomerOptionsModel) {
        if (createNewCustomerOptionsModel != null) {

            boolean isAllowCreateProfile = createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() == 1;
            chUsingRewardCardsProfile.setChecked(isAllowCreateProfile);

            boolean isAllowMobileNumber = createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() == 1;
            chUsingMobileNumber.setChecked(isAllowMobileNumber);

            boolean isAllowEmail = createNewCustomerOptionsModel.getShowOptionUsingEmail() != null && createNewCustomerOptionsModel.getShowOptionUsingEmail() == 1;
            chUsingEmail.setChecked(isAllowEmail);

            boolean isUniqueNumber = createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() == 1;
            chUsingUniqueNumber.setChecked(isUniqueNumber);

            boolean isQRCodeNumber = createNewCustomerOptionsModel.getShowOptionUsingQRCode() != null && createNewCustomerOptionsModel.getShowOptionUsingQRCode() == 1;
            chScanCustomQrcode.setChecked(isQRCodeNumber);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_edit_option, menu);
        // Stored so the network callback and the edit action can show or hide it later.
        editOption = menu.findItem(R.id.action_edit);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // home is the toolbar up arrow enabled in onCreate.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Unlocks the form for editing and hides the edit item until a save succeeds.
            case R.id.action_edit:
                editOption.setVisible(false);
                setUiEnabled(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        // finish is called explicitly after the default back handling. The success dialog uses
        // this same path to leave the screen.
        super.onBackPressed();
        finish();
    }
}
