/*
 * Shows a list of users with access keys fetched from the server and lets the user delete one or,
 * if an admin, open another screen that generates one. getShopifyUserList loads the list into an
 * EcommerceUserAdapter; deleting, returning from the generate screen with RESULT_OK, or a
 * successful get_access_key call each trigger that load again. Each request runs the same way:
 * check connectivity, show the shared ProgressDialog, enqueue a Retrofit call, then branch on the
 * response code. The GenerateAccessKey dialog stores the chosen branch in BranchID, and
 * get_access_key reads it later. lastClickTime is shared, so a tap on any guarded control blocks
 * taps on the others for 700 ms.
 */
package com.velrirel;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.EcommerceUserAdapter;
import com.velrirel.Model.BranchListModel;
import com.velrirel.Model.ShopifyUserListModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EcommerceUserListActivity extends BaseActivity {
    TextView mTitle,txtNoRecordFound;
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Each request assigns a new non-cancelable ProgressDialog here, and that request's callback
     * dismisses it.
     */
    ProgressDialog pd;
    private FloatingActionButton fabBtn;
    /**
     * Starts empty and is replaced by the server's list on each successful load, so it can become
     * null.
     */
    ArrayList<ShopifyUserListModel> shopifyUserList = new ArrayList<>();
    /**
     * SystemClock.elapsedRealtime value of the last accepted tap. Both the FAB and the delete
     * listener read and write it, so a delete tap 500 ms after a FAB tap is ignored too.
     */
    long lastClickTime = 0;
    /**
     * Set by the branch spinner in the generate dialog and sent by get_access_key. It stays 0
     * until a branch is selected.
     */
    int BranchID = 0;
    /**
     * Sent as the last argument of the access-key request and starts at 0.
     */
    int UserId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_ecommerce_userlist);
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle .setText(R.string.access_key);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        txtNoRecordFound = findViewById(R.id.txt_no_data_found);
        fabBtn = findViewById(R.id.fabBtn);

        // The list is swapped as a whole through a new adapter, not by resizing items, so a
        // fixed-size RecyclerView fits.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Only the stored IsAdmin value "1" shows the add button. Any other value hides it, so
        // non-admins can only view and delete.
        if (Config.getSharedPreferences(this, "IsAdmin").equals("1")) {
            fabBtn.setVisibility(View.VISIBLE);
        } else {
            fabBtn.setVisibility(View.GONE);
        }

        // The first load runs here. Later loads happen only from the result and response handlers
        // below.
        getShopifyUserList();

        fabBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // ignore repeated taps within 700 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(EcommerceUserListActivity.this, GenerateAccessKey.class);

                // The request code ties the later onActivityResult call back to this launch.
                startActivityForResult(intent, CommonConstant.REQUEST_GENERATE_ACCESS_KEY);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the generate screen reloads the list. Back or cancel leaves
        // the current list as it is.
        if (requestCode == CommonConstant.REQUEST_GENERATE_ACCESS_KEY && resultCode == RESULT_OK) {

            try {

                Log.e("response:", "RefreshUserList : " );

                getShopifyUserList();

            } catch (Exception e) {
                Log.e(TAG, "onActivityResult: " + e);
            }
        }
    }

    /**
     * Fetches the list for the stored access token and OrganisationID, then either binds it to the
     * RecyclerView or shows the empty-state text. When offline it only calls showAlertForInternet
     * and sends nothing.
     */
    private void getShopifyUserList() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            // The API interface is rebuilt from RetroApiClient on every call. The callback runs on
            // the main thread, so it can touch views directly.
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiInterface.getShopifyUserList(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"));


            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Retrofit leaves body() null for non-2xx replies or an empty payload. That
                    // case falls to the generic failure dialog below.
                    Common mResult = response.body();
                    // Dismissed before any branching, so the progress dialog closes on every
                    // response path.
                    pd.dismiss();
                    Log.e("response:", "UserList : " + response.code());
                    if (response.body() != null) {
                        // Code 100 is the success path. 105 logs the user out with the
                        // session-expired message, 201 opens the maintenance screen, and any other
                        // code shows the server's own message.
                        if (mResult.getCode() == 100) {
                            shopifyUserList = mResult.getShopifyUserList();
                            // A null or empty list hides the RecyclerView and shows
                            // txtNoRecordFound instead of binding an adapter.
                            if (shopifyUserList != null && shopifyUserList.size() > 0) {
                                // A new listener and adapter are built on each successful load, so
                                // the adapter always holds the list just received.
                                EcommerceUserAdapter.OnclickUserListener listner = new EcommerceUserAdapter.OnclickUserListener() {
                                    @Override
                                    public void deleteConfig(final ShopifyUserListModel data) {
                                        // Same 700 ms guard as the FAB, using the shared
                                        // timestamp, so a double tap cannot open two confirmation
                                        // dialogs.
                                        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                                            return;
                                        }
                                        lastClickTime = SystemClock.elapsedRealtime();
                                        Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete), getString(R.string.txt_confirmation), EcommerceUserListActivity.this, new Config.OkButtonClicklistner() {
                                            @Override
                                            public void OkButtonClick() {
                                                // The delete request starts only after the user
                                                // confirms. Dismissing the confirmation sends
                                                // nothing.
                                                deleteAccessKey(data);
                                            }
                                        });
                                    }
                                };
                                // The adapter receives this same list instance, and the field and
                                // adapter share it until the next load replaces it.
                                EcommerceUserAdapter adapter = new EcommerceUserAdapter(shopifyUserList, EcommerceUserListActivity.this,listner);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                txtNoRecordFound.setVisibility(View.GONE);

                            } else {
                                recyclerView.setVisibility(View.GONE);
                                txtNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        } else if (mResult.getCode() == 105) {
                            Config.LogOut(EcommerceUserListActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (mResult.getCode() == 201) {
                            // finish() only marks the activity to close, so the lines after it
                            // still run and start MaintananceActivity with the server's message
                            // and the "from" marker.
                            finish();
                            Intent intent = new Intent(EcommerceUserListActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", mResult.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, mResult.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                // Network errors and failed parsing end here. The progress dialog is closed and a
                // fixed message is shown.
                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in onCreate arrives as android.R.id.home and is handled as a back
        // press.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Has no body, so a call to it from BaseActivity triggers no reload on this screen.
     */
    @Override
    protected void internetAvailable() {

    }


    /**
     * Requests an access key for the given URL. It sends the stored token, OrganisationID and
     * UserId preferences plus the BranchID and UserId fields as they stand when called. On code
     * 100 it reloads the list so the new entry appears.
     */
    private void get_access_key(String shopifyUrl) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiInterface.getEcommereceUserAccessKey(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),Config.getSharedPreferences(this, "UserId"),shopifyUrl,BranchID,UserId);


            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common mResult = response.body();
                    // As in the list request, the dialog closes before the response code is
                    // examined.
                    pd.dismiss();
                    Log.e("response:", "Message : " + response.code());
                    if (response.body() != null) {
                        if (mResult.getCode() == 100) {
                            getShopifyUserList();
                        } else if (mResult.getCode() == 105) {
                            Config.LogOut(EcommerceUserListActivity.this, getString(R.string.session_expired_please_login_again));
                        }else if (mResult.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(EcommerceUserListActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", mResult.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, mResult.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Builds and shows the dialog that collects a branch and a URL before calling get_access_key.
     * It needs a branch list whose order matches the spinner rows.
     */
    private void GenerateAccessKey(final ArrayList<BranchListModel> branchList) {
        final Dialog dialog = new Dialog(EcommerceUserListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_generate_access_key);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSave = dialog.findViewById(R.id.btnSave);

        final EditText edtShopifyUrl = dialog.findViewById(R.id.edtShopifyUrl);
        final TextInputLayout tilShopifyUrl = dialog.findViewById(R.id.til_shopify_url);

        final Spinner spinner = dialog.findViewById(R.id.spinner_branch);

        // The names are added in the same order as branchList, so spinner position i maps to
        // branchList.get(i) in the selection listener.
        ArrayList<String> spinnerArray = new ArrayList<String>();
        for (BranchListModel model : branchList) {
            spinnerArray.add(model.getName());
        }


        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(),
                R.layout.simple_spinner_dropdown_item, spinnerArray);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports its first position once after layout, so BranchID takes the
                // first branch even if the user never opens it. With an empty list nothing is
                // reported, and BranchID keeps its old value.
                BranchListModel model = branchList.get(i);
                BranchID = model.getBranchID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });





        edtShopifyUrl.addTextChangedListener(new GenericTextWatcher(edtShopifyUrl, new GenericTextWatcherListener() {
            @Override
            public void onTextChange(View view, String s) {
                // When there is text, the TextInputLayout shows the URL label above the field.
                // When the field is empty, that hint is cleared and the EditText's own prompt is
                // shown instead.
                if (s.length() > 0) {
                    tilShopifyUrl.setHint(getString(R.string.shopify_url));
                } else {
                    tilShopifyUrl.setHint("");
                    edtShopifyUrl.setHint(R.string.txt_enter_shopiry_url);
                }

            }
        }));
        // The watcher reacts only to later edits, so the empty-field hint state is set here for
        // the dialog's first display.
        tilShopifyUrl.setHint("");
        edtShopifyUrl.setHint(R.string.txt_enter_shopiry_url);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed first in both branches below, so a validation message
                // appears over the activity rather than over the dialog.
                if (dialog.isShowing())
                    dialog.dismiss();

                // trim() makes a URL made only of spaces count as empty, so it gets the validation
                // dialog and no request.
                String shopifyUrl = edtShopifyUrl.getText().toString().trim();
                if (shopifyUrl == null || TextUtils.isEmpty(shopifyUrl)) {
                    Config.showDialog(getResources().getString(R.string.title_validation), EcommerceUserListActivity.this, getResources().getString(R.string.txt_please_enter_shopify_url));
                    edtShopifyUrl.requestFocus();
                } else {
                    get_access_key(shopifyUrl);
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });


        // Skips show() while the activity is finishing, since a dialog cannot be attached to a
        // window that is closing.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Deletes one entry by sending its user ID and access key, along with the stored token,
     * OrganisationID and UserId. On success it waits for the user to acknowledge before reloading.
     */
    private void deleteAccessKey(ShopifyUserListModel data) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiInterface.deleteAccessKey(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),Config.getSharedPreferences(this, "UserId"),data.getUserID(),data.getAccessKey());


            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common mResult = response.body();
                    pd.dismiss();
                    // The whole parsed body is logged as JSON, and a null body is logged as "null"
                    // before the check below.
                    Log.e("response:", "Delete : " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (mResult.getCode() == 100) {
                            // The list is reloaded only when OK is pressed on the success dialog,
                            // so the deleted row stays visible until then.
                            Config.showValidationDialog(mResult.getMessage(), getString(R.string.success), EcommerceUserListActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    getShopifyUserList();
                                }
                            });
                        } else if (mResult.getCode() == 105) {
                            Config.LogOut(EcommerceUserListActivity.this, getString(R.string.session_expired_please_login_again));
                        }else if (mResult.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(EcommerceUserListActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", mResult.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, mResult.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    // Same fixed failure message as the other requests. The list is not reloaded,
                    // so it still shows the entry.
                    Config.showDialog(getResources().getString(R.string.title_failed), EcommerceUserListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

}
