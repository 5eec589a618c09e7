/*
 * Lets the signed-in user pick a user and one of that user's branches, enter a Shopify store URL,
 * and ask the server for an e-commerce access key. onCreate calls getGeneratedAccessKey, which
 * fills spinnerUser and userList. Picking a user fills userBranchList and spinnerBranch. The save
 * button checks the input and passes the URL to generate_access_key, which gets both ids from the
 * current spinner positions. Both requests send the stored accessToken, OrganisationID and UserId
 * and act on the response code: 100 goes ahead, 105 logs out, 201 opens the maintenance screen,
 * and any other code shows the server message. The lists and the progress dialog pd are shared
 * between the callbacks, so a key request depends on the user list having loaded first.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.BranchOrgModel;
import com.velrirel.Model.UserBranchModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenerateAccessKey extends BaseActivity {
    Toolbar toolbar;
    String TAG = "GenerateAccessKey";
    /**
     * Each request replaces this dialog before showing it, and both the response and failure
     * callbacks dismiss it. It is null until the first request.
     */
    ProgressDialog pd = null;

    @BindView(R.id.edt_shopify_url)
    EditText edtShopifyUrl;
    @BindView(R.id.til_shopify_url)
    TextInputLayout tilShopifyUrl;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.spinner_branch)
    Spinner spinnerBranch;
    @BindView(R.id.spinner_user)
    Spinner spinnerUser;
    @BindView(R.id.ll_hint_spinner_branch)
    LinearLayout llHintSpinnerBranch;
    @BindView(R.id.ll_hint_spinner_user)
    LinearLayout llHintSpinnerUser;


    /**
     * The user-branch response replaces this list whole. It is in the same order as the
     * spinnerUser adapter built from it, so a spinner position indexes straight into it.
     */
    ArrayList<UserBranchModel> userList = new ArrayList<>();
    /**
     * Holds the branches of the user last picked in spinnerUser, in the same order as the
     * spinnerBranch adapter, so generate_access_key can map the selected branch position to a
     * BranchOrgModel.
     */
    ArrayList<BranchOrgModel> userBranchList = new ArrayList<>();

    /**
     * Time of the last accepted tap, in SystemClock.elapsedRealtime milliseconds. The save button
     * and the user hint share it, so a tap on either blocks both for 700 ms. Starting at 0 lets
     * the first tap through.
     */
    long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_access_key);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.generate_access_key));

        // Starts with the TextInputLayout label blank and the placeholder inside the EditText.
        // afterTextChanged returns to this same state when the field is emptied.
        tilShopifyUrl.setHint("");
        edtShopifyUrl.setHint(R.string.txt_enter_shopiry_url);

        // The request is asynchronous, so the user adapter is filled later on the main thread,
        // after the listeners below are set.
        getGeneratedAccessKey();

        spinnerUser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Swaps in the chosen user's branches. The position matches userList because the
                // user adapter and userList come from the same loop over the response.
                userBranchList = userList.get(position).getBranches();

                ArrayList<String> branchList = new ArrayList<>();

                if (userBranchList.size() > 0) {
                    for (BranchOrgModel objBranchList : userBranchList) {
                        branchList.add(objBranchList.getName());
                    }
                }

                // With no branch names, the branch spinner is hidden and its hint is shown
                // instead. The save check reads that hidden spinner as no branch chosen.
                if (branchList.size() > 0) {
                    ArrayAdapter adapter = new ArrayAdapter(GenerateAccessKey.this, R.layout.simple_spinner_dropdown_item, branchList);
                    adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    spinnerBranch.setAdapter(adapter);
                    spinnerBranch.setVisibility(View.VISIBLE);
                    llHintSpinnerBranch.setVisibility(View.GONE);
                    llHintSpinnerBranch.setEnabled(false);
                } else {
                    spinnerBranch.setVisibility(View.GONE);
                    llHintSpinnerBranch.setVisibility(View.VISIBLE);
                    llHintSpinnerBranch.setEnabled(false);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        edtShopifyUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once there is text, the label moves up to the TextInputLayout. When the field is
                // cleared, the label is blanked and the in-field placeholder comes back, as set up
                // in onCreate.
                if (s.length() > 0) {
                    tilShopifyUrl.setHint(GenerateAccessKey.this.getString(R.string.shopify_url));
                } else {
                    tilShopifyUrl.setHint("");
                    edtShopifyUrl.setHint(R.string.txt_enter_shopiry_url);
                }

            }
        });
    }

    @Override
    protected void internetAvailable() {
    }

    @OnClick({R.id.btn_save, R.id.ll_hint_spinner_user})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Drops taps within 700 ms of the last accepted one. For example, after a tap at
                // 10,000 ms, a tap at 10,400 ms returns here (400 < 700) and a tap at 10,800 ms
                // goes ahead.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                String shopifyUrl = edtShopifyUrl.getText().toString();
                // spinnerUser stays GONE after the list loads until the user hint is tapped, so
                // GONE here means no user has been picked. spinnerBranch is GONE when the chosen
                // user has no branches.
                if (spinnerUser.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), GenerateAccessKey.this, getString(R.string.txt_select_user));
                } else if (spinnerBranch.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), GenerateAccessKey.this, getString(R.string.txt_select_branch));
                } else if (TextUtils.isEmpty(shopifyUrl)) {
                    Config.showDialog(getString(R.string.title_validation), GenerateAccessKey.this, getString(R.string.txt_please_enter_shopify_url));
                } else {
                    generate_access_key(shopifyUrl);
                }

                break;
            case R.id.ll_hint_spinner_user:
                // Shares lastClickTime with the save button, so a save tap just before also blocks
                // this tap.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Shows the user spinner and opens its dropdown at once, then hides the hint so it
                // can't be tapped again.
                spinnerUser.setVisibility(View.VISIBLE);
                spinnerUser.performClick();

                llHintSpinnerUser.setVisibility(View.GONE);
                llHintSpinnerUser.setEnabled(false);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow, turned on in onCreate, acts like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getGeneratedAccessKey() {
        // Without a connection, no dialog is shown and no request is made; showAlertForInternet
        // runs instead.
        if (Config.isConnectedToInternet(GenerateAccessKey.this)) {
            pd = new ProgressDialog(GenerateAccessKey.this);
            pd.setMessage(getString(R.string.txt_loading));
            // Not cancelable, so the screen stays blocked until one of the callbacks dismisses it.
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getUserBranchAccess(Config.getSharedPreferences(GenerateAccessKey.this, "accessToken"), Config.getSharedPreferences(GenerateAccessKey.this, "OrganisationID"), Config.getSharedPreferences(GenerateAccessKey.this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, final Response<Common> response) {
                    pd.dismiss();
                    final Common common = response.body();
                    Log.e(TAG, "getgenerateAcessKey: " + new Gson().toJson(response.body()));
                    // common is null whenever the body is null, so this check has to come before
                    // any getCode call.
                    if (response.body() != null) {
                        if (common.getCode() == 100) {
                            ArrayList<String> userNameList = new ArrayList<>();

                            userList = common.getUserBranch();

                            // A null or empty user list still gives an empty adapter, so the
                            // spinner is cleared rather than left with old entries.
                            if (userList != null && userList.size() > 0) {
                                for (UserBranchModel objUserlist : userList) {
                                    userNameList.add(objUserlist.getUsername());
                                }
                            }

                            ArrayAdapter adapter1 = new ArrayAdapter(GenerateAccessKey.this, R.layout.simple_spinner_dropdown_item, userNameList);
                            adapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            spinnerUser.setAdapter(adapter1);
                            // Hidden after filling, so the user hint stays in place until tapped.
                            // The save check depends on this.
                            spinnerUser.setVisibility(View.GONE);
                        } else if (common.getCode() == 105) {
                            // Logs out only after the popup is acknowledged, whereas
                            // generate_access_key logs out straight away on the same code.
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), GenerateAccessKey.this,
                                    () -> Config.LogOut(GenerateAccessKey.this, "Your session has been expired. Please Login again to continue"));
                        } else if (common.getCode() == 201){
                            // Closes this screen before opening the maintenance screen, which gets
                            // the server's maintenance message and a from marker.
                            finish();
                            Intent intent = new Intent(GenerateAccessKey.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), GenerateAccessKey.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), GenerateAccessKey.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or parsing failures dismiss the dialog and show a general message;
                    // nothing is retried.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), GenerateAccessKey.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Needs userList and userBranchList to match the current spinner adapters. The ids are read
     * before the connectivity check, so they are looked up even when no request is sent.
     */
    private void generate_access_key(String shopify_url) {
        int userId = userList.get(spinnerUser.getSelectedItemPosition()).getUserID();
        int branchId = userBranchList.get(spinnerBranch.getSelectedItemPosition()).getBranchID();

        if (Config.isConnectedToInternet(GenerateAccessKey.this)) {
            pd = new ProgressDialog(GenerateAccessKey.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Sends the URL as typed, followed by the selected branchId and userId, after the
            // stored credentials.
            Call<Common> call = apiService.getEcommereceUserAccessKey(Config.getSharedPreferences(GenerateAccessKey.this, "accessToken"), Config.getSharedPreferences(GenerateAccessKey.this, "OrganisationID"),
                    Config.getSharedPreferences(GenerateAccessKey.this, "UserId"), shopify_url, branchId, userId);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, final Response<Common> response) {
                    final Common common = response.body();
                    pd.dismiss();
                    Log.e("response:", "Generate Access key : " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (common.getCode() == 100) {
                            // The caller gets RESULT_OK and the screen closes only after the user
                            // taps OK on this dialog.
                            Config.showValidationDialog(common.getMessage(), getString(R.string.success), GenerateAccessKey.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                        } else if (common.getCode() == 105) {
                            Config.LogOut(GenerateAccessKey.this, getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 201){
                            finish();
                            Intent intent = new Intent(GenerateAccessKey.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), GenerateAccessKey.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), GenerateAccessKey.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), GenerateAccessKey.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }
}
