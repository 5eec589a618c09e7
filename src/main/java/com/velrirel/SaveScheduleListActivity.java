/*
 * Lists the user's scheduled alerts from the server, with a search filter, pull-to-refresh, a
 * button to create a schedule, and the details of an active item on tap. getScheduleList,
 * deleteScheduleEvent and getSelectedEventDetail follow one pattern. Each checks connectivity,
 * shows a non-cancelable progress dialog kept in the shared pd field, and sends a Retrofit call
 * built from the access token, organisation ID and user ID stored in shared preferences. Each
 * handles the response code the same way: 100 goes down the success path, 105 leads to a logout
 * popup, 201 opens the maintenance screen, and any other code shows the server message. Screens
 * opened for a result come back through onActivityResult, which reloads the list.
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.SaveScheduleListAdapter;
import com.velrirel.Model.ScheduleAlertModel;
import com.velrirel.components.DetectKeyboardState;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveScheduleListActivity extends BaseActivity implements DetectKeyboardState {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_Search)
    EditText edtSearch;

    @BindView(R.id.txtNoCard)
    TextView txtNoCard;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.layoutsearch)
    CardView layoutsearch;

    @BindView(R.id.fabBtn)
    FloatingActionButton fabBtn;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    String TAG = "SaveScheduleListActivity";

    /**
     * Shared by all three requests; each request replaces it, so onDestroy and the callbacks only
     * see the most recent dialog.
     */
    ProgressDialog pd = null;
    /**
     * Stays null until the first load that returns at least one item; the search watcher checks
     * for null before filtering.
     */
    SaveScheduleListAdapter saveScheduleListAdapter;
    /**
     * Time of the last accepted tap on the add button, measured in elapsedRealtime milliseconds,
     * used for the 700 ms guard in onClick.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_schedule_list);
        // Binding must happen after setContentView and before any @BindView field is used, because
        // those fields are null until then.
        ButterKnife.bind(this);
        // Registers this activity so keyboard show and hide events reach onVisibilityChanged.
        Config.setKeyboardVisibilityListener(SaveScheduleListActivity.this, this);

        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mTitle.setText(getString(R.string.txt_scheduled_alert));

        // The load starts before the layout manager is set. Retrofit delivers the response on the
        // main thread only after onCreate returns, so the manager is in place before
        // fillSaveEventList sets an adapter.
        getScheduleList();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        edtSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character.
                if (s.length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Filters with the trimmed text, so "  abc " searches for "abc". An empty result shows
            // the no-data text and hides the list. Nothing happens before the adapter exists.
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                if (saveScheduleListAdapter != null) {
                    ArrayList<ScheduleAlertModel> filterList = saveScheduleListAdapter.filter(value);
                    if (filterList.size() > 0) {
                        txtNoCard.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        txtNoCard.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Clearing the text fires the watcher again with an empty value, which hides the icon and
        // re-filters.
        ivClose.setOnClickListener(view -> edtSearch.setText(""));

        // The refresh spinner is stopped as soon as the request is queued; while the request runs,
        // the progress dialog shows loading instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getScheduleList();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still showing, so it is not left attached to a window that is
        // being destroyed.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getScheduleList() {
        // When there is no connection, no request is sent and only the internet alert is shown.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiClient.getClient().create(RetroApiInterface.class).getScheduleList(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dialog is dismissed first, so it closes on every branch below.
                    pd.dismiss();
                    Common responseModel = response.body();
                    Log.e(TAG, "saveScheduleList: " + new Gson().toJson(response.body()));
                    // Retrofit gives a null body for unsuccessful HTTP responses or bodies it
                    // cannot read, and that case falls back to the generic failure dialog.
                    if (response.body() != null) {
                        if (responseModel.getCode() == 100) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            // A new adapter is built only for a non-empty list. With null or zero
                            // items, the old adapter stays but the lines below hide it.
                            if (responseModel.getScheduleData() != null && responseModel.getScheduleData().size() > 0)
                                fillSaveEventList(responseModel.getScheduleData());

                            // All three views depend on the same test. For example, 0 items shows
                            // txtNoCard and hides the search card and the list, while 3 items does
                            // the opposite.
                            txtNoCard.setVisibility(responseModel.getScheduleData() != null && responseModel.getScheduleData().size() > 0 ? View.GONE : View.VISIBLE);
                            layoutsearch.setVisibility(responseModel.getScheduleData() != null && responseModel.getScheduleData().size() > 0 ? View.VISIBLE : View.GONE);
                            recyclerview.setVisibility(responseModel.getScheduleData() != null && responseModel.getScheduleData().size() > 0 ? View.VISIBLE : View.GONE);
                        } else if (responseModel.getCode() == 105) {
                            // Code 105: after the user confirms the popup, Config.LogOut runs with
                            // the session-expired message.
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SaveScheduleListActivity.this, () -> {
                                Config.LogOut(SaveScheduleListActivity.this, getString(R.string.session_expired_please_login_again));
                            });
                        } else if (responseModel.getCode() == 201) {
                            // Code 201: this screen closes and the maintenance screen opens with
                            // the server's message.
                            finish();
                            Intent intent = new Intent(SaveScheduleListActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", responseModel.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's own message in a failure dialog.
                            Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, responseModel.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Covers requests that fail to complete, such as network errors; the user sees
                    // the same generic message as for a null body.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Replaces the adapter on every successful non-empty load, so any earlier filter state belongs
     * to the discarded adapter.
     */
    private void fillSaveEventList(ArrayList<ScheduleAlertModel> scheduleDataArrayList) {
        Log.e("fillEvenlist", "fill");
        saveScheduleListAdapter = new SaveScheduleListAdapter(scheduleDataArrayList, this, new SaveScheduleListAdapter.onItemClickListner() {
            @Override
            public void setEvent(ScheduleAlertModel model) {

                // Only items whose isActive equals 1 open their details; taps on any other value
                // are ignored.
                if (model.getIsActive() == 1) {
                    getSelectedEventDetail(model);
                }

            }
        });
        recyclerview.setAdapter(saveScheduleListAdapter);
        // Resetting the search text makes the watcher filter the new adapter with an empty value
        // and hides the clear icon.
        edtSearch.setText("");
    }

    @OnClick(R.id.fabBtn)
    public void onClick() {
        // Taps less than 700 ms after the last accepted one are dropped. For example, taps at
        // 1000, 1500 and 1800 ms: 1500 is ignored (500 < 700) and 1800 is accepted (800 after
        // 1000).
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        // The request code routes the result back to the first branch of onActivityResult.
        startActivityForResult(new Intent(SaveScheduleListActivity.this, ScheduleAlertDetail.class), CommonConstant.REQUEST_FOR_FILL_SCHEDULE_EVENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonConstant.REQUEST_FOR_FILL_SCHEDULE_EVENT) {
            // A cancelled screen leaves the list as it is.
            if (resultCode == RESULT_OK) {
                getScheduleList();
            }
        } else if (requestCode == CommonConstant.REQUEST_FOR_UPDATE_SCHEDULE_EVENT) {
            if (resultCode == RESULT_OK) {
                getScheduleList();
            }
        }
    }

    /**
     * Builds an options dialog from the new_customer_dialog layout. The profiles row is relabelled
     * Edit, the mobile-number row is relabelled Delete in red, and the unique-number row is
     * hidden.
     */
    private void showUpdateDeleteScheduleDialog(final ScheduleAlertModel model) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        rel_uniqueNumber.setVisibility(View.GONE);

        img_dialogIcon.setImageResource(R.drawable.ic_option);
        txt_dialogTitle.setText(getString(R.string.options));
        txt_option_1.setText(R.string.edit);
        txt_option_2.setText(R.string.delete);
        txt_option_2.setTextColor(getResources().getColor(R.color.red));

        // Edit closes the dialog first and then fetches the full schedule through
        // getSelectedEventDetail.
        rel_profiles.setOnClickListener(view -> {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            getSelectedEventDetail(model);
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Delete needs a second confirmation; the delete request is sent only from its confirm
            // callback.
            Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete_this_schedule), getString(R.string.txt_confirmation), SaveScheduleListActivity.this, () -> {
                deleteScheduleEvent(model);
            });

        });

        // The dialog is not shown while the activity is finishing, because its window may already
        // be gone.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void deleteScheduleEvent(ScheduleAlertModel model) {
        // Both branches need a schedule ID; without one, a validation dialog appears and no
        // request is sent.
        if (model.getScheduleID() != null && model.getScheduleID() != null) {
            if (Config.isConnectedToInternet(SaveScheduleListActivity.this)) {
                pd = new ProgressDialog(SaveScheduleListActivity.this);
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
                // The schedule ID is sent along with the same three stored credentials that the
                // list request uses.
                RetroApiClient.getClient().create(RetroApiInterface.class).deleteScheduleAlert(Config.getSharedPreferences(SaveScheduleListActivity.this, "accessToken"), Config.getSharedPreferences(SaveScheduleListActivity.this, "OrganisationID"), Config.getSharedPreferences(SaveScheduleListActivity.this, "UserId"), model.getScheduleID()).enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {

                        pd.dismiss();
                        Common responseModel = response.body();
                        Log.e(TAG, "DeleteScheduleEvents: " + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            if (responseModel.getCode() == 100) {
                                // The list is reloaded only after the user taps OK on the success
                                // dialog, not as soon as the response arrives.
                                Config.showValidationDialog(responseModel.getMessage(), getString(R.string.success), SaveScheduleListActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {
                                        getScheduleList();
                                    }
                                });
                            } else if (responseModel.getCode() == 105) {
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SaveScheduleListActivity.this, () -> {

                                    Config.LogOut(SaveScheduleListActivity.this, "Your session has been expired. Please Login again to continue");

                                });
                            } else if (responseModel.getCode() == 201) {
                                finish();
                                Intent intent = new Intent(SaveScheduleListActivity.this, MaintananceActivity.class);
                                intent.putExtra("message", responseModel.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            } else {
                                Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, responseModel.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, "Oops!! Something went wrong, please try again...");
                        }

                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        } else {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_event_data_not_available));
        }
    }

    private void getSelectedEventDetail(ScheduleAlertModel model) {
        // Fetches the full record for one schedule before opening its detail screen, and uses the
        // same ID check as delete.
        if (model.getScheduleID() != null && model.getScheduleID() != null) {
            if (Config.isConnectedToInternet(SaveScheduleListActivity.this)) {
                pd = new ProgressDialog(SaveScheduleListActivity.this);
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
                RetroApiClient.getClient().create(RetroApiInterface.class).getScheduleAlertById(Config.getSharedPreferences(SaveScheduleListActivity.this, "accessToken"), Config.getSharedPreferences(SaveScheduleListActivity.this, "OrganisationID"), Config.getSharedPreferences(SaveScheduleListActivity.this, "UserId"), model.getScheduleID()).enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {

                        pd.dismiss();
                        Common responseModel = response.body();
                        Log.e(TAG, "GetScheduleAlert: " + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            if (responseModel.getCode() == 100) {
                                // Both parts of the response must be present; if either is null,
                                // no screen opens and no message is shown.
                                if (responseModel.getScheduleAlertConfigDetailModelList() != null && responseModel.getSavedScheduleAlertDetailsModel() != null) {
                                    Intent intent = new Intent(SaveScheduleListActivity.this, ScheduleAlertReadDetail.class);
                                    // The detail screen receives the saved schedule details and
                                    // the configuration list as two separate extras.
                                    intent.putExtra("extra_schedule_detail",responseModel.getSavedScheduleAlertDetailsModel());
                                    intent.putExtra("extra_schedule_config_detail",responseModel.getScheduleAlertConfigDetailModelList());
                                    // Opened for a result, so a RESULT_OK from the detail screen
                                    // reloads this list through onActivityResult.
                                    startActivityForResult(intent, CommonConstant.REQUEST_FOR_UPDATE_SCHEDULE_EVENT);

                                }

                            }else if (responseModel.getCode() == 105) {
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SaveScheduleListActivity.this, () -> {

                                    Config.LogOut(SaveScheduleListActivity.this, "Your session has been expired. Please Login again to continue");

                                });
                            } else if (responseModel.getCode() == 201) {
                                finish();
                                Intent intent = new Intent(SaveScheduleListActivity.this, MaintananceActivity.class);
                                intent.putExtra("message", responseModel.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            } else {
                                Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, responseModel.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, "Oops!! Something went wrong, please try again...");
                        }

                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), SaveScheduleListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        } else {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_event_data_not_available));
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The search cursor is shown only while the soft keyboard is visible.
        if(visible){
            edtSearch.setCursorVisible(true);
        } else{
            edtSearch.setCursorVisible(false);
        }
    }

    @Override
    protected void internetAvailable() {

    }
}
