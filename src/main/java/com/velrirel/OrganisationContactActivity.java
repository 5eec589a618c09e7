/*
 * Shows the contacts of one branch in a list, fetched from the server when the screen opens and
 * fetched again after the add or edit screen returns RESULT_OK. getOrganisationContact stores both
 * the contact-type list and the contact list from a code-100 response, and fillContactList
 * switches between the list and an empty-state text. Tapping a row opens an options dialog. Its
 * edit choice starts the add screen with that contact, and its delete choice, after confirmation,
 * calls deleteOrganisationContact, which redraws from the list the server returns. The add button
 * appears only when the stored IsAdmin preference is "1" and forwards the cached contact types,
 * which stay null until the first fetch succeeds. lastClickTime is shared by the add button and
 * both dialog options, so any tap within 700 ms of the last accepted one is ignored.
 */
package com.velrirel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.OrgnisationContactAdapter;
import com.velrirel.Model.OrganisationContactModel;
import com.velrirel.Model.OrganisationContactTypeModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrganisationContactActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtNoCard)
    TextView txtNoCard;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fabBtn)
    FloatingActionButton fabBtn;
    /**
     * Loading dialog of the latest request; each request replaces it with a new one, and onDestroy
     * closes it if it is still showing.
     */
    ProgressDialog pd;
    /**
     * Time of the last accepted tap in SystemClock.elapsedRealtime milliseconds, read and written
     * by the add button and both dialog options.
     */
    private long lastClickTime = 0;
    /**
     * Taken from the launching intent's extra_branch_id, or 0 if absent. It is sent as a string
     * with every request and passed on to the add and edit screens.
     */
    int BranchID=0;
    /**
     * Contact types from the last successful fetch. It stays null until then and is forwarded
     * unchanged to the add and edit screens.
     */
    ArrayList<OrganisationContactTypeModel>organisationContactTypeModelsArray=null;
    /**
     * Contacts currently shown. Each successful fetch replaces it, and so does the list a
     * successful delete returns.
     */
    ArrayList<OrganisationContactModel>organisationContactModelsArray=null;
    Integer organisationContactId=0;
    String TAG="OrganisationContactActivity";
    String title;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgnisation_contact);
        ButterKnife.bind(this);


        toolbar = findViewById(R.id.toolbar);
        TextView txt = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        txt.setText(getString(R.string.txt_contact));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BranchID = getIntent().getIntExtra("extra_branch_id",0);
        title = getIntent().getStringExtra("extra_business_update_info_title");

        // The title extra replaces the default contact title only when it is present and
        // non-empty.
        if (title != null && !TextUtils.isEmpty(title)) {
            txt.setText(title);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The add button shows only for the exact stored string "1"; any other value hides it.
        if (Config.getSharedPreferences(OrganisationContactActivity.this, "IsAdmin").equals("1")) {
            fabBtn.setVisibility(View.VISIBLE);
        } else {
            fabBtn.setVisibility(View.GONE);
        }
        // Starts the first fetch, whose result also supplies the contact types the add button
        // forwards.
        getOrganisationContact();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the home arrow, goes back; returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void internetAvailable() {

    }

    @OnClick({R.id.fabBtn})
    public void onClick(View view) {
        if (view.getId() == R.id.fabBtn) {
            // Debounce: taps at 1000 and 1500 ms start one screen, because 500 is under 700 and
            // lastClickTime stays 1000. A third tap at 1800 ms is 800 ms later, so it is accepted.
            if (SystemClock.elapsedRealtime() - lastClickTime < 700)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            Intent intent=new Intent(OrganisationContactActivity.this,AddOrganisationContactActivity.class);
            intent.putExtra("extra_branch_id",BranchID);
            intent.putExtra("extra_organisation_contact_type_array",organisationContactTypeModelsArray);
            // The request code lets onActivityResult re-fetch the list when this screen returns
            // RESULT_OK.
            startActivityForResult(intent,CommonConstant.REQUEST_FOR_ADD_CONTACT);

        }
    }

    /**
     * Fetches the branch's contacts and contact types using the stored access token, organisation
     * ID, user ID and the branch ID. Without a connection it only shows the internet alert.
     */
    private void getOrganisationContact() {
        if (Config.isConnectedToInternet(OrganisationContactActivity.this)) {
            pd = new ProgressDialog(OrganisationContactActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            // Because the dialog cannot be cancelled, it stays up until one of the callbacks
            // dismisses it.
            pd.setCancelable(false);
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getOrganistaionContact(Config.getSharedPreferences(OrganisationContactActivity.this, "accessToken"),
                    Config.getSharedPreferences(OrganisationContactActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(OrganisationContactActivity.this, "UserId"),
                    String.valueOf(BranchID));
            // enqueue runs the request off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they can update views directly.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    // body() is null for a non-2xx HTTP response, and that case ends in the
                    // generic failure dialog below.
                    final Common common = response.body();
                    Log.e(TAG,"organisationContact: "+new Gson().toJson(response.body()));
                    if (common != null) {
                        // Code 100 is success. 801 and 105 log the user out, 105 with a
                        // session-expired message; 301 opens the package restriction screen; any
                        // other code shows the server's message.
                        if (common.getCode() == 100) {

                            organisationContactTypeModelsArray=common.getOrganisationContactTypes();
                            organisationContactModelsArray=common.getOrganisationContacts();
                            // Both fields are replaced even when the response holds null, and
                            // fillContactList treats null the same as an empty list.
                            fillContactList(organisationContactModelsArray);



                        } else if (common.getCode() == 801) {
                            Config.LogOut(OrganisationContactActivity.this, common.getMessage());
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationContactActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(OrganisationContactActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed), OrganisationContactActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), OrganisationContactActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Runs on network errors or when the response cannot be converted; it shows a
                    // generic dialog and nothing is retried.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), OrganisationContactActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Shows the list when it has at least one contact; otherwise it hides the list and shows the
     * empty text. A new adapter is built on every call, so each refresh rebinds the whole list.
     */
    private void fillContactList(final ArrayList<OrganisationContactModel> contactModels)
    {
        if(contactModels !=null&&contactModels.size()>0)
        {
            recyclerview.setVisibility(View.VISIBLE);
            txtNoCard.setVisibility(View.GONE);
            // Row taps hand the tapped contact to the options dialog.
            OrgnisationContactAdapter organisationContactAdapter=new OrgnisationContactAdapter(contactModels, OrganisationContactActivity.this, new OrgnisationContactAdapter.onItemClickListner() {
                @Override
                public void selectOrganisationContact(OrganisationContactModel organisationContactModel) {
                    showUpdateDeleteSegmentDialog(organisationContactModel);
                }
            });
            recyclerview.setAdapter(organisationContactAdapter);
        }
        else
        {
            recyclerview.setVisibility(View.GONE);
            txtNoCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes one contact by ID for the current branch, using the same connection check, loading
     * dialog and response-code handling as the fetch.
     */
    private void deleteOrganisationContact(Integer organisationContactid)
    {
        if (Config.isConnectedToInternet(OrganisationContactActivity.this)) {
            pd = new ProgressDialog(OrganisationContactActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.delete_organisation_contact(Config.getSharedPreferences(OrganisationContactActivity.this, "accessToken"),
                    Config.getSharedPreferences(OrganisationContactActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(OrganisationContactActivity.this, "UserId"),
                    String.valueOf(BranchID),
                    String.valueOf(organisationContactid));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    final Common common = response.body();
                    Log.e(TAG,"organisationContactDelete: "+new Gson().toJson(response.body()));
                    if (common != null) {
                        if (common.getCode() == 100) {
                                // The list is redrawn only after the user presses OK on the
                                // success dialog. It is rebuilt from the contacts in the delete
                                // response, not from a new fetch.
                                Config.showValidationDialog(common.getMessage(), getString(R.string.success), OrganisationContactActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {
                                        // A null or empty list in the response means no contacts
                                        // remain, so the empty text is shown in place of the list.
                                        if (common.getOrganisationContacts() != null && common.getOrganisationContacts().size() > 0) {
                                            organisationContactModelsArray.clear();
                                            organisationContactModelsArray = common.getOrganisationContacts();
                                            fillContactList(organisationContactModelsArray);
                                        } else {
                                            recyclerview.setVisibility(View.GONE);
                                            txtNoCard.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                        } else if (common.getCode() == 801) {
                            Config.LogOut(OrganisationContactActivity.this, common.getMessage());
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationContactActivity.this);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(OrganisationContactActivity.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getString(R.string.title_failed), OrganisationContactActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), OrganisationContactActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), OrganisationContactActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }


    /**
     * Builds an options dialog from a three-row layout and uses two rows: the first becomes Edit,
     * the second becomes Delete in red, and the third is hidden.
     */
    private void showUpdateDeleteSegmentDialog(final OrganisationContactModel organisationContactModel) {
        final Dialog dialog = new Dialog(OrganisationContactActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imagView = dialog.findViewById(R.id.img_dialogIcon);
        TextView txtTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txtOption1 = dialog.findViewById(R.id.txt_option_1);
        TextView txtOption2 = dialog.findViewById(R.id.txt_option_2);
        final RelativeLayout rl_option_1 = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rl_option_2 = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rl_option_3 = dialog.findViewById(R.id.rel_uniqueNumber);

        rl_option_3.setVisibility(View.GONE);

        imagView.setImageResource(R.drawable.ic_option);
        txtTitle.setText(getString(R.string.options));
        txtOption1.setText(R.string.edit);
        txtOption2.setText(R.string.delete);
        txtOption2.setTextColor(getResources().getColor(R.color.red));
        rl_option_1.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700)
                return;
            lastClickTime = SystemClock.elapsedRealtime();
            if (!((Activity) OrganisationContactActivity.this).isFinishing()) {
                dialog.dismiss();
            }


            // Opens the same add screen as the add button, with the tapped contact as an extra and
            // a separate request code. onActivityResult re-fetches for either code.
            Intent intent=new Intent(OrganisationContactActivity.this,AddOrganisationContactActivity.class);
            intent.putExtra("extra_branch_id",BranchID);
            intent.putExtra("extra_organisation_contact_type_array",organisationContactTypeModelsArray);
            intent.putExtra("extra_organisation_contact_array",organisationContactModel);
            startActivityForResult(intent,CommonConstant.REQUEST_FOR_UPDATE_CONTACT);
        });

        rl_option_2.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700)
                return;
            lastClickTime = SystemClock.elapsedRealtime();
            if (!((Activity) OrganisationContactActivity.this).isFinishing()) {
                dialog.dismiss();
            }
            // The delete request is sent only from the confirmation dialog's OK callback.
            Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete), getString(R.string.txt_confirmation), OrganisationContactActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {

                  deleteOrganisationContact(organisationContactModel.getOrganisationContactID());
                }
            });




        });


        if (!((Activity) OrganisationContactActivity.this).isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog still open, so a late callback's dismiss does nothing.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 229: contact added, 230: contact updated
        if ((requestCode == CommonConstant.REQUEST_FOR_ADD_CONTACT || requestCode == CommonConstant.REQUEST_FOR_UPDATE_CONTACT) && resultCode == RESULT_OK)
        {
            // A successful add or edit leads to a full re-fetch, which also replaces the cached
            // contact types.
            getOrganisationContact();
        }
    }
}
