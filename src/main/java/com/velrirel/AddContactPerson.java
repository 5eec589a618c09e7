/*
 * Shows a form that either adds a new contact person or edits and deletes an existing one,
 * depending on the "from" intent extra. In "menu" mode only the add button is shown. In "list"
 * mode the fields are prefilled from extras and the save and delete buttons are shown instead. The
 * add and save actions check the fields, then check connectivity and show a progress dialog. Each
 * action then enqueues a Retrofit call that carries the access token, organisation id and user id
 * stored in shared preferences. Every response is routed by its code: 100 returns to the
 * ContactPerson list, 105 logs out, 201 opens the maintenance screen, and any other code shows the
 * server's message.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.velrirel.response.Common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddContactPerson extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Input fields bound by Init; they are read again on every submit, so whatever the user has
     * typed at that moment is what gets sent.
     */
    private EditText NameEt, emailEt, mobileEt, phoneEt, extensionEt, designationEt;
    private Button addBtn, savechangesBtn, deleteBtn;
    /**
     * strFrom holds the mode extra, which picks the branch in onCreate; the other str fields are
     * overwritten with the current field text each time add or save is pressed.
     */
    private String strFrom, strname, stremail, strmobile, strphone, strextension, strdesignation;
    String TAG = "AddContactPerson";
    /**
     * Shared by all three requests: each request creates a fresh dialog here just before
     * enqueueing, and every callback branch dismisses it.
     */
    private ProgressDialog pd;
    /**
     * Set to true at the start of each submit and cleared by any failing check, so one bad field
     * blocks the request.
     */
    boolean isValid;
    /**
     * Id of the contact being edited, taken from the "id" extra in list mode (0 if the extra is
     * absent); update and delete send it as a string.
     */
    private int cotactid;
    /**
     * Values received from the list screen, used only to prefill the form; submits read the fields
     * instead.
     */
    private String name, email, mobile, designation, phone, extension;

    /**
     * Sets up the toolbar and binds the views, then wires the buttons for add mode or edit mode;
     * no listeners are attached for any other "from" value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact_person);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.contact_persons));
        // The built-in title is hidden because the custom toolbar_title TextView set above carries
        // the screen title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must run before the mode branch, because both branches change visibility, text and
        // listeners on the views it binds.
        Init();
        Intent i = getIntent();
        strFrom = i.getStringExtra("from");
        // The "from" extra must be present, since equals is called on it directly; a null value
        // would throw here.
        if (strFrom.equals("menu")) {
            addBtn.setVisibility(View.VISIBLE);
            savechangesBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
            addBtn.setOnClickListener(view -> {
                // Reset before the checks so a failure from an earlier press does not carry over.
                isValid = true;
                strname = NameEt.getText().toString();
                stremail = emailEt.getText().toString();
                strmobile = mobileEt.getText().toString();
                strphone = phoneEt.getText().toString();
                strextension = extensionEt.getText().toString();
                strdesignation = designationEt.getText().toString();
                Pattern pattern = Pattern
                        .compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                Matcher matcher = pattern.matcher(stremail);
                // The checks are not chained: every empty field shows its own dialog, so several
                // dialogs can appear for one press. Comparing with "" means text made only of
                // spaces counts as filled.
                if (strname.equalsIgnoreCase("")) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_name));
                }
                // The empty check comes first, so the format message only appears when some text
                // was entered.
                if (stremail.equalsIgnoreCase("")) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_email));
                } else if (!matcher.matches()) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_valid_email));
                }
                if (strmobile.equalsIgnoreCase("")) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_mobile_number));
                }
                if (strphone.equalsIgnoreCase("")) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_phone_number));
                }
                if (strextension.equalsIgnoreCase("")) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_extension));
                }
                if (strdesignation.equalsIgnoreCase("")) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_designation));
                }
                // Only reached with isValid still true once every check above has run.
                if (isValid) {
                    // Connectivity is checked before the progress dialog is shown, so an offline
                    // device gets the internet alert and no spinner.
                    if (Config.isConnectedToInternet(this)) {
                        pd = new ProgressDialog(this);
                        pd.setMessage(getResources().getString(R.string.txt_loading));
                        // Not cancelable, so the back button cannot remove it while the request is
                        // in flight; only the callbacks dismiss it.
                        pd.setCancelable(false);
                        pd.show();
                        // Arguments go in the order token, organisation id, user id, then name,
                        // email, mobile, phone, extension and designation, matching the
                        // addcontactperson declaration.
                        RetroApiClient.getClient().create(RetroApiInterface.class).
                                addcontactperson(Config.getSharedPreferences(this, "accessToken"),
                                        Config.getSharedPreferences(this, "OrganisationID"),
                                        Config.getSharedPreferences(this, "UserId"),
                                        strname,
                                        stremail,
                                        strmobile,
                                        strphone,
                                        strextension,
                                        strdesignation
                                ).enqueue(new Callback<Common>() {
                            @Override
                            public void onResponse(Call<Common> call, Response<Common> response) {
                                // The body is null when the call returned no parseable body, so it
                                // is checked before getCode is read.
                                Common mData = response.body();
                                Log.e(TAG, "addcontactperson: " + response.body());
                                if (response.body() != null) {
                                    // Code 100 means the contact was added; the user must confirm
                                    // the success dialog before leaving the screen.
                                    if (mData.getCode() == 100) {
                                        pd.dismiss();
                                        DialogPlus alert = DialogPlus.newDialog(AddContactPerson.this)
                                                .setContentHolder(new ViewHolder(R.layout.dialog_ok_layout))
                                                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                                .setGravity(Gravity.CENTER)
                                                .create();
                                        alert.show();
                                        View view1 = alert.getHolderView();
                                        TextView titleTv = view1.findViewById(R.id.titleTv);
                                        TextView messageTv = view1.findViewById(R.id.messageTv);
                                        Button ok = view1.findViewById(R.id.okBtn);
                                        titleTv.setVisibility(View.VISIBLE);
                                        titleTv.setText(R.string.success);
                                        messageTv.setText(R.string.contact_person_added_successfully);
                                        // CLEAR_TOP brings back an existing ContactPerson instance
                                        // and removes the screens above it, so the list is not
                                        // stacked twice; finish then closes this form.
                                        ok.setOnClickListener(view -> {
                                            alert.dismiss();
                                            Intent intent = new Intent(AddContactPerson.this, ContactPerson.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        });
                                    } else if (mData.getCode() == 105) {
                                        pd.dismiss();
                                        Config.LogOut(AddContactPerson.this, getString(R.string.session_expired_please_login_again));
                                    } else if (mData.getCode() == 201) {
                                        pd.dismiss();
                                        finish();
                                        Intent intent = new Intent(AddContactPerson.this, MaintananceActivity.class);
                                        intent.putExtra("message", mData.getMaintainance_message());
                                        intent.putExtra("from", "maintainance");
                                        startActivity(intent);
                                    } else {
                                        pd.dismiss();
                                        Config.showDialog(getResources().getString(R.string.title_failed), AddContactPerson.this, mData.getMessage());
                                    }
                                } else {
                                    pd.dismiss();
                                    Config.showDialog(getResources().getString(R.string.title_failed), AddContactPerson.this, "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Call<Common> call, Throwable t) {
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_validation), AddContactPerson.this, "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        // Offline: nothing is sent and the BaseActivity internet alert is shown
                        // instead.
                        showAlertForInternet();
                    }
                }
            });
        } else if (strFrom.equals("list")) {
            addBtn.setVisibility(View.GONE);
            savechangesBtn.setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.VISIBLE);
            // Read once here; both save and delete reuse this value.
            cotactid = i.getIntExtra("id", 0);
            name = i.getStringExtra("strname");
            email = i.getStringExtra("stremail");
            mobile = i.getStringExtra("strmobile");
            phone = i.getStringExtra("strphone");
            extension = i.getStringExtra("strextension");
            designation = i.getStringExtra("strdesignation");
            // Prefilled so that saving without edits sends the current values back unchanged.
            NameEt.setText(name);
            emailEt.setText(email);
            mobileEt.setText(mobile);
            phoneEt.setText(phone);
            extensionEt.setText(extension);
            designationEt.setText(designation);
            // Saving first asks for confirmation. The action_dialouge layout's two buttons are
            // relabelled yes and no, and the dialog is not cancelable, so only those buttons close
            // it.
            savechangesBtn.setOnClickListener(v -> {
                DialogPlus alert = DialogPlus.newDialog(AddContactPerson.this)
                        .setContentHolder(new ViewHolder(R.layout.action_dialouge))
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setGravity(Gravity.CENTER)
                        .setCancelable(false)
                        .create();
                alert.show();
                View view1 = alert.getHolderView();
                TextView titleTv = view1.findViewById(R.id.titleTv);
                TextView messageTv = view1.findViewById(R.id.messageTv);
                Button append = view1.findViewById(R.id.appendBtn);
                Button replace = view1.findViewById(R.id.relpaceBtn);
                append.setText(R.string.yes);
                replace.setText(R.string.no);
                titleTv.setText(getString(R.string.update));
                messageTv.setText(R.string.are_you_sure_you_want_to_save);
                // Yes closes the dialog first, then runs the same field checks as add mode on the
                // current field text.
                append.setOnClickListener(v1 -> {
                    alert.dismiss();
                    isValid = true;
                    strname = NameEt.getText().toString();
                    stremail = emailEt.getText().toString();
                    strmobile = mobileEt.getText().toString();
                    strphone = phoneEt.getText().toString();
                    strextension = extensionEt.getText().toString();
                    strdesignation = designationEt.getText().toString();
                    Pattern pattern = Pattern
                            .compile("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                    Matcher matcher = pattern.matcher(stremail);
                    if (strname.equalsIgnoreCase("")) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_name));
                    }
                    if (stremail.equalsIgnoreCase("")) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_email));
                    } else if (!matcher.matches()) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_valid_email));
                    }
                    if (strmobile.equalsIgnoreCase("")) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_mobile_number));
                    }
                    if (strphone.equalsIgnoreCase("")) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_phone_number));
                    }
                    if (strextension.equalsIgnoreCase("")) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_extension));
                    }
                    if (strdesignation.equalsIgnoreCase("")) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.please_enter_designation));
                    }

                    // As in add mode, the request is sent only after every check has passed.
                    if (isValid) {
                        if (Config.isConnectedToInternet(this)) {
                            pd = new ProgressDialog(this);
                            pd.setMessage(getResources().getString(R.string.txt_loading));
                            pd.setCancelable(false);
                            pd.show();
                            // Same arguments as add, with the contact id inserted as a string
                            // after the user id.
                            RetroApiClient.getClient().create(RetroApiInterface.class)
                                    .updatecontactperson(
                                            Config.getSharedPreferences(this, "accessToken"),
                                            Config.getSharedPreferences(this, "OrganisationID"),
                                            Config.getSharedPreferences(this, "UserId"),
                                            String.valueOf(cotactid),
                                            strname,
                                            stremail,
                                            strmobile,
                                            strphone,
                                            strextension,
                                            strdesignation
                                    ).enqueue(new Callback<Common>() {
                                @Override
                                public void onResponse(Call<Common> call, Response<Common> response) {
                                    Common commonInfo = response.body();
                                    Log.e(TAG, "updatecontactperson: " + response.body());
                                    if (response.body() != null) {
                                        // Unlike add, a successful update returns to the list at
                                        // once without a success dialog.
                                        if (commonInfo.getCode() == 100) {
                                            pd.dismiss();
                                            Intent intent = new Intent(AddContactPerson.this, ContactPerson.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            finish();
                                        } else if (commonInfo.getCode() == 105) {
                                            pd.dismiss();
                                            Config.LogOut(AddContactPerson.this, getString(R.string.session_expired_please_login_again));
                                        } else if (commonInfo.getCode() == 201) {
                                            pd.dismiss();
                                            finish();
                                            Intent intent = new Intent(AddContactPerson.this, MaintananceActivity.class);
                                            intent.putExtra("message", commonInfo.getMaintainance_message());
                                            intent.putExtra("from", "maintainance");
                                            startActivity(intent);
                                        } else {
                                            pd.dismiss();
                                            Config.showDialog(getResources().getString(R.string.title_failed), AddContactPerson.this, commonInfo.getMessage());
                                        }
                                    } else {
                                        pd.dismiss();
                                        Config.showDialog(getResources().getString(R.string.title_failed), AddContactPerson.this, "Oops!! Something went wrong, please try again...");
                                    }
                                }

                                @Override
                                public void onFailure(Call<Common> call, Throwable t) {
                                    pd.dismiss();
                                    Config.showDialog(getResources().getString(R.string.title_failed), AddContactPerson.this, "Oops!! Something went wrong, please try again...");
                                }
                            });
                        } else {
                            showAlertForInternet();
                        }
                    }
                });
                // No just closes the dialog and leaves the form as it is.
                replace.setOnClickListener(v12 -> alert.dismiss());

            });
            // Delete also asks for confirmation first, but it runs no field checks because only
            // the contact id is sent.
            deleteBtn.setOnClickListener(v -> {
                final DialogPlus alert = DialogPlus.newDialog(AddContactPerson.this)
                        .setContentHolder(new ViewHolder(R.layout.action_dialouge))
                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setGravity(Gravity.CENTER)
                        .setCancelable(false)
                        .create();
                alert.show();
                View view1 = alert.getHolderView();
                TextView titleTv = view1.findViewById(R.id.titleTv);
                TextView messageTv = view1.findViewById(R.id.messageTv);
                Button append = view1.findViewById(R.id.appendBtn);
                Button replace = view1.findViewById(R.id.relpaceBtn);
                append.setText(getString(R.string.yes));
                replace.setText(getString(R.string.no));
                titleTv.setText(getString(R.string.delete));
                messageTv.setText(R.string.are_you_sure_you_want_to_delete);
                append.setOnClickListener(v1 -> {
                    alert.dismiss();
                    // The connectivity check happens after the user confirms, so an offline device
                    // sees the confirmation dialog first.
                    if (Config.isConnectedToInternet(this)) {
                        pd = new ProgressDialog(this);
                        pd.setMessage(getResources().getString(R.string.txt_loading));
                        pd.setCancelable(false);
                        pd.show();
                        // Only the three identity values and the contact id are sent; the form
                        // fields play no part in deleting.
                        RetroApiClient.getClient().create(RetroApiInterface.class)
                                .deletecontactperson(
                                        Config.getSharedPreferences(this, "accessToken"),
                                        Config.getSharedPreferences(this, "OrganisationID"),
                                        Config.getSharedPreferences(this, "UserId"),
                                        String.valueOf(cotactid)
                                ).enqueue(new Callback<Common>() {
                            @Override
                            public void onResponse(Call<Common> call, Response<Common> response) {
                                Common commonInfo = response.body();
                                Log.e("response:", "" + response.body());
                                if (response.body() != null) {
                                    // On success the user returns straight to the list, with the
                                    // same CLEAR_TOP handling as the other actions.
                                    if (commonInfo.getCode() == 100) {

                                        pd.dismiss();
                                        Intent intent = new Intent(AddContactPerson.this, ContactPerson.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    } else if (commonInfo.getCode() == 105) {
                                        pd.dismiss();
                                        Config.LogOut(AddContactPerson.this, getString(R.string.session_expired_please_login_again));
                                    } else if (commonInfo.getCode() == 201) {
                                        pd.dismiss();
                                        finish();
                                        Intent intent = new Intent(AddContactPerson.this, MaintananceActivity.class);
                                        intent.putExtra("message", commonInfo.getMaintainance_message());
                                        intent.putExtra("from", "maintainance");
                                        startActivity(intent);
                                    } else {
                                        pd.dismiss();
                                        Config.showDialog(getResources().getString(R.string.title_failed), AddContactPerson.this, commonInfo.getMessage());
                                    }
                                } else {
                                    pd.dismiss();
                                    // Here the null-body and failure dialogs use the validation
                                    // title, while the update callbacks use the failed title.
                                    Config.showDialog(getResources().getString(R.string.title_validation), AddContactPerson.this, "Oops!! Something went wrong, please try again...");
                                }
                            }

                            @Override
                            public void onFailure(Call<Common> call, Throwable t) {
                                pd.dismiss();
                                Config.showDialog(getResources().getString(R.string.title_validation), AddContactPerson.this, "Oops!! Something went wrong, please try again...");
                            }
                        });
                    } else {
                        showAlertForInternet();
                    }


                });
                // No closes the dialog without sending anything.
                replace.setOnClickListener(v12 -> alert.dismiss());
            });
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        return true;
    }

    /**
     * The home arrow enabled in onCreate arrives as android.R.id.home and closes the form; all
     * other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Binds every view this screen uses; it must run after setContentView, or findViewById returns
     * null.
     */
    private void Init() {
        NameEt = findViewById(R.id.NameEt);
        emailEt = findViewById(R.id.emailEt);
        mobileEt = findViewById(R.id.mobileEt);
        phoneEt = findViewById(R.id.phoneEt);
        extensionEt = findViewById(R.id.extensionEt);
        designationEt = findViewById(R.id.designationEt);
        addBtn = findViewById(R.id.addBtn);
        savechangesBtn = findViewById(R.id.savechangesBtn);
        deleteBtn = findViewById(R.id.deleteBtn);
    }

    @Override
    protected void internetAvailable() {

    }
}
