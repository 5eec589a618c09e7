/*
 * Shows the saved customer segments fetched from the server, filters them as the user types, and
 * turns a tap on a segment into one of three flows, chosen by launch extras: picking it for a cash
 * coupon, choosing how to message its customers, or a view/rename/edit/delete menu. Each network
 * method checks connectivity, stores a non-cancelable progress dialog in the shared pd field, and
 * enqueues a Retrofit call with the access token, organisation id and user id read from shared
 * preferences. Each then branches on the response code. getSaveCustomerList fills the segment
 * fields that optionsDialog and the three send methods read later, so it must succeed before any
 * of them runs. Successful rename and delete, and OK results from the detail and add screens,
 * reload the list through getSaveCustomerSegmentation.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.SaveCustomerSegmentAdapter;
import com.velrirel.Model.CustomerListModel;
import com.velrirel.Model.SaveSegmentationListModel;
import com.velrirel.components.DetectKeyboardState;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives keyboard show/hide events through DetectKeyboardState; onVisibilityChanged uses
 * them to toggle the search cursor.
 */
public class SaveSegmentActivity extends BaseActivity implements DetectKeyboardState {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fab_btn_add)
    FloatingActionButton fabBtnAdd;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until a fetch returns at least one segment, so typing in search before then
     * changes nothing. It is rebuilt only when a fetch returns a non-empty list; an empty later
     * fetch keeps the old adapter but hides the list.
     */
    SaveCustomerSegmentAdapter saveCustomerSegmentAdapter;

    @BindView(R.id.layoutsearch)
    CardView layoutsearch;

    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.txtNoCard)
    TextView txtNoCard;

    String TAG = "SaveSegmentActivity";
    /**
     * These three hold the name, type text and creation date of the segment last loaded by
     * getSaveCustomerList. They stay empty until then, and the send methods forward them as they
     * are.
     */
    String SaveSegmentName = "";
    String SaveSegmentType = "";
    String SegmentDate = "";

    /**
     * Each network method replaces this with a new dialog before its call. Its callbacks dismiss
     * whatever dialog the field holds when they run.
     */
    ProgressDialog pd = null;
    /**
     * Shared by the list taps and every dialog row for a 700 ms debounce. A tap at elapsed 10,000
     * ms stores 10,000; a tap at 10,500 gives 500 < 700 and is ignored; a tap at 10,800 gives 800
     * and is accepted. Because the value is shared, a dialog row tapped within 700 ms of the list
     * tap that opened the dialog is also ignored.
     */
    private long lastClickTime = 0;

    /**
     * Picker mode is on when this extra equals "1", compared ignoring case. The value is read once
     * in onCreate and checked again by onBackPressed and the list tap handler.
     */
    String IsComeFromCashCoupon = "";
    /**
     * Message mode: a tap loads the segment's customers and shows the send options instead of the
     * edit menu.
     */
    boolean isFromMessage = false;
    /**
     * Forwarded to the send screen as the boolean "from" extra. Also decides whether an OK result
     * from that screen closes this activity.
     */
    boolean isFromHome = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_segment_list);
        ButterKnife.bind(this);
        // Registers this activity as the keyboard visibility listener, so onVisibilityChanged gets
        // each show and hide.
        Config.setKeyboardVisibilityListener(SaveSegmentActivity.this, this);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        // The built-in title is hidden because the toolbar_title TextView inside the toolbar
        // carries the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar_title.setText(getString(R.string.txt_customer_segments));

        isFromHome = getIntent().getBooleanExtra("from_home", false);
        Log.e(TAG, "from home: " + isFromHome);

        isFromMessage = getIntent().getBooleanExtra("frommessage", false);
        IsComeFromCashCoupon = getIntent().getStringExtra("extra_is_from_cash_coupon");
        // Picker and message modes only choose an existing segment, so the add button is hidden in
        // both. Otherwise it is shown.
        if (IsComeFromCashCoupon.equalsIgnoreCase("1") || isFromMessage) {
            fabBtnAdd.setVisibility(View.GONE);
        } else {
            fabBtnAdd.setVisibility(View.VISIBLE);
        }

        // The request is asynchronous, and the adapter is attached only in its response callback,
        // so the layout manager set on the next line is in place before any adapter arrives.
        getSaveCustomerSegmentation();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon follows the text: visible for one or more characters, gone when
                // the field is empty.
                if (s.length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed first, so "  gold " filters the same as "gold". The size of
                // the list returned by the adapter's filter decides between showing the list and
                // showing the no-result text.
                String filter = s.toString().trim();
                if (saveCustomerSegmentAdapter != null) {
                    if (saveCustomerSegmentAdapter.filter(filter).size() > 0) {
                        txtNoCard.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        txtNoCard.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

        // The swipe spinner is stopped right after the fetch starts. Loading is shown by the
        // progress dialog instead, and the success path stops the spinner again if it is still
        // running.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getSaveCustomerSegmentation();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);

        // Setting empty text fires the watcher above, which hides this icon and re-filters with an
        // empty query.
        ivClose.setOnClickListener((v) -> {
            edtSearch.setText("");
        });

        // Started for a result; an OK under REQUEST_FOR_ADD_CUSTOMER_SEGMENT reloads the list in
        // onActivityResult.
        fabBtnAdd.setOnClickListener(view -> {
            Intent intent = new Intent(SaveSegmentActivity.this, CustomerSegmentation.class);
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER_SEGMENT);
        });
    }

    @Override
    public void onBackPressed() {
        // Picker mode only finishes, returning to the screen that opened the picker.
        if (IsComeFromCashCoupon.equalsIgnoreCase("1")) {
            finish();
        } else {
            // Outside picker mode, a string "from" extra that is present and not "home" takes
            // normal back handling. When it is missing or equals "home", MainActivityNew starts in
            // a cleared task instead. For example, from = "customers" goes back normally, while no
            // extra goes to the main screen. The string "from" extra differs from the boolean
            // "from_home" extra.
            if (getIntent().getStringExtra("from") != null && !getIntent().getStringExtra("from").equals("home")) {
                super.onBackPressed();
            } else {
                Intent intent = new Intent(this, MainActivityNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            // Runs after either branch, so leaving this screen outside picker mode always ends the
            // activity.
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {

            // The toolbar up arrow goes through onBackPressed, so it follows the same rules as the
            // hardware back key. Returning true marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Fetch customer segmentation from server
     */
    private void getSaveCustomerSegmentation() {
        // Without a connection no request is made; showAlertForInternet is called instead.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService =
                    RetroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> callApi = apiService.getSaveCustomerSegmentation(
                    Config.getSharedPreferences(SaveSegmentActivity.this, "accessToken"),
                    Config.getSharedPreferences(SaveSegmentActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(SaveSegmentActivity.this, "UserId")
            );
            callApi.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Dismissed before any branch, so every result or error dialog appears with
                    // the progress dialog already gone.
                    pd.dismiss();
                    Common data = response.body();
                    Log.e(TAG, "saveCustomerSegmentationList: " + new Gson().toJson(response.body()));
                    // Retrofit leaves body() null for unsuccessful HTTP statuses; that case, like
                    // a missing code, ends in the generic failure dialog.
                    if (response.body() != null) {
                        if (data.getCode() != null) {
                            // Code 100 is the only path that stops the swipe spinner and updates
                            // the list and the search and empty-state views.
                            if (data.getCode() == 100) {
                                if (swipeRefreshLayout.isRefreshing()) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                                // The adapter is rebuilt only for a non-empty list. Its click
                                // callback routes each tap by mode, after the shared debounce.
                                if ((data.getSaveSegmentationModelList() != null) && (data.getSaveSegmentationModelList().size() > 0)) {
                                    saveCustomerSegmentAdapter = new SaveCustomerSegmentAdapter(data.getSaveSegmentationModelList(), SaveSegmentActivity.this, model -> {
                                        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                                            return;
                                        }
                                        lastClickTime = SystemClock.elapsedRealtime();

                                        // In picker mode a tap on a segment hands its organisation
                                        // segment id, as a string, to AddCashCouponActivity. This
                                        // happens only when the segment has at least one customer;
                                        // with zero customers a validation dialog appears instead.
                                        // Outside picker mode the tap loads the segment's
                                        // customers in message mode, and otherwise opens the
                                        // options (view, rename, edit, delete).
                                        if (IsComeFromCashCoupon.equalsIgnoreCase("1")) {
                                            if (model.getTotalCustomers() > 0) {
                                                Intent intent = new Intent(SaveSegmentActivity.this, AddCashCouponActivity.class);
                                                intent.putExtra("extra_organisation_segment_id", String.valueOf(model.getOrganisationSegmentID()));
                                                startActivity(intent);
                                            } else {
                                                Config.showDialog(getString(R.string.title_validation), SaveSegmentActivity.this,
                                                        getString(R.string.msg_no_customer_is_available));
                                            }

                                        } else if (isFromMessage) {
                                            getSaveCustomerList(model);
                                        } else {
                                            showUpdateDeleteSegmentDialog(model);
                                        }
                                    });
                                    recyclerview.setAdapter(saveCustomerSegmentAdapter);
                                }
                                // These three lines use the same test. With 3 segments the no-card
                                // text is gone and search and list are visible; with 0 or a
                                // missing list the text shows and search and list are hidden.
                                // Search text typed earlier stays in the field.
                                txtNoCard.setVisibility((data.getSaveSegmentationModelList() != null) && (data.getSaveSegmentationModelList().size() > 0) ? View.GONE : View.VISIBLE);
                                layoutsearch.setVisibility((data.getSaveSegmentationModelList() != null) && (data.getSaveSegmentationModelList().size() > 0) ? View.VISIBLE : View.GONE);
                                recyclerview.setVisibility((data.getSaveSegmentationModelList() != null) && (data.getSaveSegmentationModelList().size() > 0) ? View.VISIBLE : View.GONE);

                            } else if (data.getCode() == 105) {
                                // Code 105 shows a popup whose confirm action calls Config.LogOut
                                // with the same message.
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again),
                                        SaveSegmentActivity.this, () ->
                                                Config.LogOut(SaveSegmentActivity.this, getString(R.string.session_expired_please_login_again)));

                            } else if (data.getCode() == 201) {
                                // Code 201 opens MaintananceActivity with the server's maintenance
                                // message and "from" = "maintainance", then finishes this screen.
                                Intent intent = new Intent(SaveSegmentActivity.this, MaintananceActivity.class);
                                intent.putExtra("message", data.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                                finish();

                            } else {
                                // Any other code shows the server's own message in a failure
                                // dialog.
                                Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                        data.getMessage());
                            }
                        } else {
                            // A body whose code is null is treated like an empty body.
                            Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                    "Oops!! Something went wrong, please try again...");

                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Transport errors, such as no response or a parse failure, dismiss the
                    // progress dialog and show the generic failure dialog.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Sends the new name together with both ids of the tapped segment. After a successful update
     * the list reloads only when the user presses OK on the success dialog.
     */
    private void updateCustomerSegmentation(String customerSegmentName, SaveSegmentationListModel saveSegmentationListModel) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService =
                    RetroApiClient.getClient().create(RetroApiInterface.class);

            Call<Common> callApi = apiService.updateCustomerSegmentation(
                    Config.getSharedPreferences(SaveSegmentActivity.this, "accessToken"),
                    Config.getSharedPreferences(SaveSegmentActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(SaveSegmentActivity.this, "UserId"),
                    saveSegmentationListModel.getCustomerSegmentID(),
                    saveSegmentationListModel.getOrganisationSegmentID(),
                    customerSegmentName
            );
            callApi.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common data = response.body();
                    Log.e(TAG, "updateCustomerSegmentation: " + new Gson().toJson(response.body()));
                    // The body check and the code check share one condition, so a null body and a
                    // null code both show the same generic dialog.
                    if ((response.body() != null) && (data.getCode() != null)) {
                        if (data.getCode() == 100) {
                            Config.showValidationDialog(data.getMessage(), getString(R.string.success), SaveSegmentActivity.this,
                                    new Config.OkButtonClicklistner() {
                                        @Override
                                        public void OkButtonClick() {
                                            getSaveCustomerSegmentation();
                                        }
                                    });
                        } else if (data.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again),
                                    SaveSegmentActivity.this, () ->
                                            Config.LogOut(SaveSegmentActivity.this, "Your session has been expired. Please Login again to continue"));

                        } else if (data.getCode() == 201) {
                            // Unlike the fetch path, this branch finishes first and then starts
                            // the maintenance screen; both requests take effect after this handler
                            // returns.
                            finish();
                            Intent intent = new Intent(SaveSegmentActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", data.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                    data.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Deletes only when both segment ids are non-null; otherwise a validation dialog appears and
     * no request is sent. It is reached only through the confirmation dialog in
     * showUpdateDeleteSegmentDialog.
     */
    private void deleteCustomerSegmentation(SaveSegmentationListModel saveSegmentationListModel) {
        if ((saveSegmentationListModel.getCustomerSegmentID() != null) && (saveSegmentationListModel.getOrganisationSegmentID() != null)) {
            if (Config.isConnectedToInternet(this)) {
                pd = new ProgressDialog(this);
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();

                RetroApiInterface apiService =
                        RetroApiClient.getClient().create(RetroApiInterface.class);

                Call<Common> callApi = apiService.deleteCustomerSegmentation(
                        Config.getSharedPreferences(SaveSegmentActivity.this, "accessToken"),
                        Config.getSharedPreferences(SaveSegmentActivity.this, "OrganisationID"),
                        Config.getSharedPreferences(SaveSegmentActivity.this, "UserId"),
                        saveSegmentationListModel.getCustomerSegmentID(),
                        saveSegmentationListModel.getOrganisationSegmentID()
                );
                callApi.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        Common data = response.body();
                        Log.e(TAG, "saveCustomerSegmentation: " + new Gson().toJson(response.body()));
                        if ((response.body() != null) && (data.getCode() != null)) {
                            // On success the server's message is shown, and pressing OK reloads
                            // the list so the deleted segment disappears.
                            if (data.getCode() == 100) {
                                Config.showValidationDialog(data.getMessage(), getString(R.string.success), SaveSegmentActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {
                                        getSaveCustomerSegmentation();
                                    }
                                });
                            } else if (data.getCode() == 105) {
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again),
                                        SaveSegmentActivity.this, () ->
                                                Config.LogOut(SaveSegmentActivity.this, "Your session has been expired. Please Login again to continue"));

                            } else if (data.getCode() == 201) {
                                finish();
                                Intent intent = new Intent(SaveSegmentActivity.this, MaintananceActivity.class);
                                intent.putExtra("message", data.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            } else {
                                Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                        data.getMessage());

                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                    "Oops!! Something went wrong, please try again...");

                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        } else {
            Config.showDialog(getString(R.string.title_validation), this,
                    getString(R.string.msg_segment_data_not_available));
        }
    }

    /**
     * Reuses the new_customer_dialog layout as a four-row menu by relabelling its texts and icon.
     * Each row handler below does one action for the tapped segment: the unique-number row opens
     * editing, the profiles row loads the customers, the mobile-number row opens rename, and the
     * signup-offer row asks to delete.
     */
    private void showUpdateDeleteSegmentDialog(SaveSegmentationListModel saveSegmentationListModel) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_signupOffer = dialog.findViewById(R.id.rel_signupOffer);

        // The signup-offer row carries the delete action here, so it is forced visible whatever
        // the layout's default is.
        rel_signupOffer.setVisibility(View.VISIBLE);

        img_dialogIcon.setImageResource(R.drawable.ic_option);
        txt_dialogTitle.setText(getString(R.string.options));
        txt_option_1.setText(R.string.txt_view_details);
        txt_option_2.setText(R.string.txt_rename_segment);
        txt_option_3.setText(R.string.edit);
        txt_option_4.setText(R.string.delete);
        txt_option_4.setTextColor(getResources().getColor(R.color.red));

        // Opens CustomerSegmentation with the segment as "segmentData" for editing. It is started
        // without a request code, so its return does not pass through onActivityResult.
        rel_uniqueNumber.setOnClickListener((v) -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Dismissing is skipped while the activity is finishing, to avoid touching a window
            // that is being torn down.
            if (!isFinishing()) {
                dialog.dismiss();
            }
            Intent intent = new Intent(SaveSegmentActivity.this, CustomerSegmentation.class);
            intent.putExtra("segmentData", saveSegmentationListModel);
            startActivity(intent);
        });

        // Loads the segment's customers; outside message mode the result opens FilterCustomerList.
        rel_profiles.setOnClickListener((v) -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (!isFinishing()) {
                dialog.dismiss();
            }
            getSaveCustomerList(saveSegmentationListModel);
        });
        // Opens the rename dialog, pre-filled with the current name.
        rel_mobileNumber.setOnClickListener((v) -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            if (!isFinishing()) {
                dialog.dismiss();
            }
            updateSegment(saveSegmentationListModel);
        });

        // The menu closes at once. The delete request runs only if the user confirms; cancelling
        // leaves the segment untouched. Inside the lambda, this is the activity.
        rel_signupOffer.setOnClickListener((v) -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            dialog.dismiss();
            Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete_segment), getString(R.string.txt_confirmation), this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {
                    deleteCustomerSegmentation(saveSegmentationListModel);
                }
            });
        });

        // The menu is shown only while the activity is not finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Loads the customers of one segment by its organisation segment id. On success it fills the
     * shared segment fields, then either shows the message options (message mode) or opens the
     * detail screen.
     */
    private void getSaveCustomerList(SaveSegmentationListModel saveSegmentationListModel) {
        if (Config.isConnectedToInternet(this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService =
                    RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> callApi = apiService.getSaveCustomerSegmentationList(
                    Config.getSharedPreferences(SaveSegmentActivity.this, "accessToken"),
                    Config.getSharedPreferences(SaveSegmentActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(SaveSegmentActivity.this, "UserId"),
                    saveSegmentationListModel.getOrganisationSegmentID()
            );
            callApi.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common data = response.body();
                    Log.e(TAG, "getSaveCustomerSegmentationList: " + new Gson().toJson(response.body()));
                    if ((response.body() != null) && (data.getCode() != null)) {
                        if (data.getCode() == 100) {
                            // newCustomerList is replaced by the server's list; its card ids are
                            // collected below in the same order.
                            newCustomerList = data.getSavedSegmentCustomerList();
                            // card ids must belong to the segment just loaded only
                            newCustomerCardIdList.clear();
                            if (newCustomerList.size() > 0) {
                                for (CustomerListModel customerListModel : newCustomerList) {
                                    newCustomerCardIdList.add(customerListModel.getCardID());
                                }
                            }

                            // Both ids come from the server's segment data rather than from the
                            // tapped model. The name, type text and date come from the tapped
                            // model.
                            OrganisationSegmentID = data.getOrganisationSegmentData().getOrganisationSegmentID();
                            CustomerSegmentID = data.getOrganisationSegmentData().getCustomerSegmentID();
                            SaveSegmentName = saveSegmentationListModel.getSaveSegmentName();
                            SaveSegmentType = saveSegmentationListModel.getCustomerSegmentNameWithInput();
                            SegmentDate = saveSegmentationListModel.getCreatedOn();

                            // These counts gate the send methods: sendEmail, sendSMS and
                            // sendNotification each go on only when their own count is above zero.
                            TotalCustomerList = data.getTotalCustomerList();
                            Total_email_notification = data.getCountOfTotalEmailNotificationToBeSend();
                            Total_mobile_notification = data.getCountOfTotalMobileNotificationToBeSend();
                            Total_sms_notification = data.getCountOfTotalSmsNotificationToBeSend();
                            // In message mode the options dialog reads the fields just set.
                            // Otherwise FilterCustomerList is started for REQUEST_FOR_SHOW_DETAIL,
                            // and an OK result from it reloads the list.
                            if (isFromMessage) {
                                optionsDialog();

                            } else {
                                Intent intent = new Intent(getApplicationContext(), FilterCustomerList.class);
                                intent.putExtra("from", "SaveSegmentActivity");
                                intent.putExtra("Extra_is_message_credit_available", data.getIsMessageCreditAvailable());
                                intent.putExtra("Extra_new_customer", newCustomerList);
                                intent.putExtra("Extra_segment_id", CustomerSegmentID);
                                intent.putExtra("Extra_segment_detail", saveSegmentationListModel);
                                intent.putExtra("Extra_segment_type", SaveSegmentType);

                                intent.putExtra("Extra_total_customer", TotalCustomerList);
                                intent.putExtra("total_email_notification", Total_email_notification);
                                intent.putExtra("total_mobile_notification", Total_mobile_notification);
                                intent.putExtra("total_sms_notification", Total_sms_notification);

                                startActivityForResult(intent, CommonConstant.REQUEST_FOR_SHOW_DETAIL);
                            }

                        } else if (data.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again),
                                    SaveSegmentActivity.this, () ->
                                            Config.LogOut(SaveSegmentActivity.this, getString(R.string.session_expired_please_login_again)));

                        } else if (data.getCode() == 201) {
                            Intent intent = new Intent(SaveSegmentActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", data.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            finish();

                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                    data.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this,
                                "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SaveSegmentActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Rename dialog. It is not cancelable, so only Cancel or a non-empty OK closes it. The current
     * name is pre-filled only when it is non-empty.
     */
    private void updateSegment(SaveSegmentationListModel saveSegmentationListModel) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_segment_dialouge);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView titleTv = dialog.findViewById(R.id.titleTv);
        TextView messageTv = dialog.findViewById(R.id.messageTv);
        TextView btnCancel = dialog.findViewById(R.id.btnCancel);
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setText(getString(R.string.update));
        EditText edtSegmentName = dialog.findViewById(R.id.edtSegmentName);


        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(getString(R.string.txt_rename_segment));


        if ((saveSegmentationListModel.getSaveSegmentName() != null) && (!TextUtils.isEmpty(saveSegmentationListModel.getSaveSegmentName()))) {
            edtSegmentName.setText(saveSegmentationListModel.getSaveSegmentName().toString());
        }

        btnOk.setOnClickListener((v) -> {
            String customerSegmentName = edtSegmentName.getText().toString();
            // Only an empty field is rejected. TextUtils.isEmpty does not trim, so a name of two
            // spaces has length 2 and is sent. On a valid name the dialog closes before the update
            // request starts.
            if ((customerSegmentName != null) && (!TextUtils.isEmpty(customerSegmentName))) {
                dialog.dismiss();
                updateCustomerSegmentation(customerSegmentName, saveSegmentationListModel);
            } else {
                Config.showDialog(getString(R.string.title_validation), this,
                        getString(R.string.txt_please_enter_segment));
            }
        });

        btnCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        // The cast truncates: on a 1080 px wide screen 1080 × 0.85 = 918 px, and on 1081 px 918.85
        // becomes 918. Height wraps the content.
        int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85); // set width to 85% of screen width
        dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * The segment id, customer total and per-channel counts from the last successful
     * getSaveCustomerList; all are 0 until a segment is loaded.
     */
    int TotalCustomerList = 0;
    int Total_mobile_notification = 0, Total_email_notification = 0, Total_sms_notification = 0;
    int CustomerSegmentID = 0, OrganisationSegmentID = 0;
    ArrayList<CustomerListModel> newCustomerList = new ArrayList<>();
    /**
     * Rebuilt from newCustomerList on each load. An empty list makes the email and notification
     * rows show their cannot-send dialogs without calling the send methods.
     */
    ArrayList<Integer> newCustomerCardIdList = new ArrayList<>();

    /**
     * Left empty, so nothing is retried when connectivity returns; the user refreshes by swiping.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The search cursor shows only while the keyboard is visible.
        edtSearch.setCursorVisible(visible);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from the send screen finishes this activity only when it was opened from
        // home; other results leave it open.
        if (requestCode == CommonConstant.REQUEST_NOTIFICATION) {
            if ((resultCode == RESULT_OK) && isFromHome) {
                finish();
            }
        } else {
            // Any other request code reloads the list only on RESULT_OK. Both the detail and the
            // add requests do the same reload.
            if (resultCode == RESULT_OK) {
                if (requestCode == CommonConstant.REQUEST_FOR_SHOW_DETAIL) {
                    getSaveCustomerSegmentation();
                } else if (requestCode == CommonConstant.REQUEST_FOR_ADD_CUSTOMER_SEGMENT) {
                    getSaveCustomerSegmentation();
                }
            }
        }
    }

    /**
     * Reuses dialog_segment_options and hides the export, reward, edit, delete and SMS rows and
     * two dividers, leaving the email and notification rows. A touch outside the dialog cancels
     * it.
     */
    void optionsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_segment_options);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);

        RelativeLayout rel_export_data = dialog.findViewById(R.id.rel_export_data);
        RelativeLayout rel_reward = dialog.findViewById(R.id.rel_reward);

        RelativeLayout rel_edit = dialog.findViewById(R.id.rel_edit);
        RelativeLayout rel_delete = dialog.findViewById(R.id.rel_delete);
        View view_above_email = dialog.findViewById(R.id.view_above_email);
        View view_below_notification = dialog.findViewById(R.id.view_below_notification);

        rel_export_data.setVisibility(View.GONE);
        rel_reward.setVisibility(View.GONE);
        rel_edit.setVisibility(View.GONE);
        rel_delete.setVisibility(View.GONE);
        view_above_email.setVisibility(View.GONE);
        view_below_notification.setVisibility(View.GONE);

        RelativeLayout rel_send_email = dialog.findViewById(R.id.rel_send_email);
        RelativeLayout rel_send_sms = dialog.findViewById(R.id.rel_send_sms);
        rel_send_sms.setVisibility(View.GONE);

        RelativeLayout rel_send_notification = dialog.findViewById(R.id.rel_send_notification);
        // Email has two gates. This one needs at least one card id; sendEmail then needs an email
        // count above zero. For example, 5 card ids with an email count of 0 closes this dialog,
        // and sendEmail shows the cannot-email dialog.
        rel_send_email.setOnClickListener((v) -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            if ((newCustomerCardIdList != null) && (newCustomerCardIdList.size() > 0)) {
                dialog.dismiss();
                sendEmail();
            } else {
                Config.showDialog(getString(R.string.title_cannot_email), this,
                        getString(R.string.no_customer_connected_with_email));
            }
        });


        // The SMS row is hidden above, so this handler runs only if the layout shows the row
        // again. In that case it routes to sendSMS, which is gated by the SMS count.
        rel_send_sms.setOnClickListener((v) -> {
            dialog.dismiss();
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            sendSMS();
        });


        rel_send_notification.setOnClickListener((v) -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            // Same two-step gate as email: card ids here, and the mobile notification count inside
            // sendNotification.
            if ((newCustomerCardIdList != null) && (newCustomerCardIdList.size() > 0)) {
                dialog.dismiss();
                sendNotification();
            } else {
                Config.showDialog(getString(R.string.title_cannot_push_notification), this,
                        getString(R.string.no_customer_connected_with_reward_cards));
            }
        });
        // The dialog is shown only while the activity is not finishing.
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * The three send methods start the same screen with the same segment extras. Only "Type",
     * "Title", "total_enable_customer" and the count that gates each of them differ: here "1" with
     * the notification title and the mobile notification count.
     */
    private void sendNotification() {
        if (Total_mobile_notification > 0) {
            Intent intent = new Intent(this, SendEmailNotificationSegmentation.class);
            // This "from" extra is the boolean isFromHome, not the string "from" used by the other
            // screens in this file.
            intent.putExtra("from", isFromHome);
            intent.putExtra("Extra_organisationSegment_id", OrganisationSegmentID);
            intent.putExtra("Extra_new_customer", newCustomerCardIdList);
            intent.putExtra("Extra_segment_id", CustomerSegmentID);
            intent.putExtra("total_enable_customer", Total_mobile_notification);
            intent.putExtra("Extra_total_customer", TotalCustomerList);
            intent.putExtra("Extra_segment_type", SaveSegmentType);
            intent.putExtra("Extra_save_segment_name", SaveSegmentName);
            intent.putExtra("extra_date", SegmentDate);
            intent.putExtra("Extra_new_customer_list", newCustomerList);
            intent.putExtra("Type", "1");
            intent.putExtra("Title", getString(R.string.txt_send_notification));
            // Started for REQUEST_NOTIFICATION so that onActivityResult can close this activity
            // after an OK when it was opened from home.
            startActivityForResult(intent, CommonConstant.REQUEST_NOTIFICATION);

        } else {
            Config.showDialog(getString(R.string.title_cannot_push_notification), this,
                    getString(R.string.no_customer_connected_with_reward_cards));
        }
    }

    /**
     * SMS variant: Type "3", the SMS title, and the SMS count as both the gate and
     * "total_enable_customer".
     */
    private void sendSMS() {
        if (Total_sms_notification > 0) {
            Intent intent = new Intent(this, SendEmailNotificationSegmentation.class);
            intent.putExtra("from", isFromHome);
            intent.putExtra("Extra_organisationSegment_id", OrganisationSegmentID);
            intent.putExtra("Extra_new_customer", newCustomerCardIdList);
            intent.putExtra("Extra_segment_id", CustomerSegmentID);
            intent.putExtra("Extra_total_customer", TotalCustomerList);
            intent.putExtra("total_enable_customer", Total_sms_notification);
            intent.putExtra("Extra_save_segment_name", SaveSegmentName);
            intent.putExtra("extra_date", SegmentDate);
            intent.putExtra("Extra_segment_type", SaveSegmentType);
            intent.putExtra("Extra_new_customer_list", newCustomerList);
            intent.putExtra("Type", "3");
            intent.putExtra("Title", getString(R.string.txt_send_sms));
            startActivityForResult(intent, CommonConstant.REQUEST_NOTIFICATION);
        } else {
            Config.showDialog(getString(R.string.title_cannot_sms), this,
                    getString(R.string.no_customer_connected_with_mobile_number));
        }
    }

    /**
     * Email variant: Type "2", the email title, and the email count as both the gate and
     * "total_enable_customer".
     */
    private void sendEmail() {

        if (Total_email_notification > 0) {
            Intent intent = new Intent(this, SendEmailNotificationSegmentation.class);
            intent.putExtra("from", isFromHome);
            intent.putExtra("Extra_organisationSegment_id", OrganisationSegmentID);
            intent.putExtra("Extra_new_customer", newCustomerCardIdList);
            intent.putExtra("Extra_segment_id", CustomerSegmentID);
            intent.putExtra("Extra_total_customer", TotalCustomerList);
            intent.putExtra("total_enable_customer", Total_email_notification);
            intent.putExtra("Extra_save_segment_name", SaveSegmentName);
            intent.putExtra("extra_date", SegmentDate);
            intent.putExtra("Extra_segment_type", SaveSegmentType);
            intent.putExtra("Extra_new_customer_list", newCustomerList);
            intent.putExtra("Type", "2");
            intent.putExtra("Title", getString(R.string.txt_send_email));
            startActivityForResult(intent, CommonConstant.REQUEST_NOTIFICATION);
        } else {
            Config.showDialog(getString(R.string.title_cannot_email), this,
                    getString(R.string.no_customer_connected_with_email));
        }

    }
}
