/*
 * Lists the signed-in user's saved automatic events from the server, with a search filter and
 * actions to toggle an event's status, rename it, open its details or add a new one.
 * getSaveAutomaticEventList fetches the list with the access token, organisation ID and user ID
 * read from shared preferences, and fillSaveEventList puts a non-empty result into a new adapter
 * whose callbacks lead to the detail and status requests. Every request reads the reply code the
 * same way: 100 is success, 105 ends the session through a logout popup, 201 opens the maintenance
 * screen, and any other code shows the server's message. The progress dialog field is shared by
 * all requests, and init must run before the first fetch because it creates that dialog and the
 * list's layout manager. Returning with RESULT_OK from the add or detail screen starts a new
 * fetch.
 */
package com.velrirel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Adapter.SaveAutomaticEventAdapter;
import com.velrirel.Model.AutomaticEventsSavedModel;
import com.velrirel.components.DetectKeyboardState;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements DetectKeyboardState so that init can register this screen as its own
 * keyboard-visibility listener.
 */
public class SaveAutomaticEventsListActivity extends BaseActivity implements DetectKeyboardState {

    String TAG = "SaveSegmentActivity";
    /**
     * Stays null until the first fetch returns a non-empty list, so the search watcher does
     * nothing before then, and it is replaced by a new adapter on each such fetch.
     */
    SaveAutomaticEventAdapter saveAutomaticEventAdapter;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Both context and activity are set to this screen in init, so anonymous callbacks can refer
     * to it without a qualified this.
     */
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Activity activity;
    /**
     * Created in init for the list fetch; each single-event request replaces it with a fresh
     * dialog before showing it, and each callback dismisses whatever dialog the field holds when
     * it runs.
     */
    ProgressDialog pd;
    /**
     * Search card, shown only when the last successful fetch returned at least one event.
     */
    @BindView(R.id.layoutsearch)
    CardView layoutsearch;
    @BindView(R.id.edt_Search)
    EditText edtSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Empty-state text, shown in place of the list when a fetch returns no events or a search
     * matches none.
     */
    @BindView(R.id.txtNoCard)
    TextView txtNoCard;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fabBtn)
    FloatingActionButton fabBtn;

    /**
     * Views are bound before init because init uses them, and the fetch comes last because it
     * needs the progress dialog that init creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_events_list);
        ButterKnife.bind(this);

        init();

        getSaveAutomaticEventList();
    }

    /**
     * Wires the toolbar, progress dialog, list layout, search box, clear icon and pull-to-refresh;
     * it calls no server itself.
     */
    private void init() {
        activity = this;
        context = this;
        // Registers this screen for keyboard show and hide events, which arrive at
        // onVisibilityChanged.
        Config.setKeyboardVisibilityListener(this, this);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The default title is hidden so that only the custom toolbar_title view shows the screen
        // name, and the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.txt_automatic_event));

        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        // Not cancelable, so the user cannot dismiss the dialog while a request is still running.
        pd.setCancelable(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Uses the untrimmed text, so a query of only spaces still shows the clear icon.
                if (charSequence.length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The query is trimmed before filtering, so "  gym " and "gym" give the same
                // matches.
                String text = editable.toString().trim();
                // Before any list has loaded there is nothing to filter, so typing only changes
                // the clear icon.
                if(saveAutomaticEventAdapter != null) {

                    // The adapter filters its own list and returns the matches, and that count
                    // decides which of the list and the empty-state text stays visible.
                    ArrayList<AutomaticEventsSavedModel> populationProfilesFilterList = saveAutomaticEventAdapter.filter(text);

                    // For example, if three events are loaded and one matches, the list shows it;
                    // if none match, the list is hidden and the empty-state text appears.
                    if (populationProfilesFilterList.size() > 0) {
                        txtNoCard.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        txtNoCard.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }

                }
            }
        });

        // Setting empty text fires the watcher again, which hides this icon and filters with "",
        // giving back the whole list.
        ivClose.setOnClickListener(v -> edtSearch.setText(""));

        // The fetch runs asynchronously, so the swipe spinner is stopped at once and the progress
        // dialog shows the wait instead.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            getSaveAutomaticEventList();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);

    }

    /**
     * With no "from" extra or a "from" of "home", this opens the main screen in a new task that
     * replaces the current one; any other value uses the default back action. The screen then
     * finishes in both cases.
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getStringExtra("from") == null || getIntent().getStringExtra("from").equals("home")) {
            Intent i = new Intent(context, MainActivityNew.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the main screen
            // becomes its only activity and back does not return here.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            super.onBackPressed();
        }

        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home and goes through the same back logic
        // as the hardware back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Hides the search cursor while the keyboard is down and shows it while the keyboard is up.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        edtSearch.setCursorVisible(visible);
    }

    @Override
    protected void internetAvailable() {

    }

    // call API to get the list of saved automatic events
    private void getSaveAutomaticEventList() {

        // When offline, no request is made and the base class's internet alert is shown, so the
        // list stays as it was.
        if (Config.isConnectedToInternet(context)) {
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The three credentials come from shared preferences under fixed keys, and every other
            // request in this screen sends the same three.
            Call<Common> call = apiService.getAllSavedAutomaticEventList(Config.getSharedPreferences(context, "accessToken"), Config.getSharedPreferences(context, "OrganisationID"), Config.getSharedPreferences(context, "UserId"));
            // Retrofit runs the call in the background and delivers onResponse or onFailure on the
            // main thread, so the views can be changed directly in these callbacks.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The dialog is dismissed first so that it closes on every reply path,
                    // including the ones that leave this screen.
                    pd.dismiss();
                    Common common = response.body();
                    // Gson writes a null body as "null", so this log line also appears for replies
                    // without a body.
                    Log.e(TAG, "saveAutomaticEventList: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        // The reply code is read from the parsed body, not from the HTTP status;
                        // 100 means the list was returned.
                        if (common.getCode() == 100) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            // fill up saved event list
                            if (common.getAutomaticEventsSavedList() != null && common.getAutomaticEventsSavedList().size() > 0) {
                                // An empty or null list leaves the existing adapter in place; only
                                // the visibility lines below change.
                                fillSaveEventList(common.getAutomaticEventsSavedList());
                            }
                            // These three lines share one condition: a list of 4 events hides the
                            // empty-state text and shows the search card and the list, while a
                            // null or empty list does the reverse.
                            txtNoCard.setVisibility(common.getAutomaticEventsSavedList() != null && common.getAutomaticEventsSavedList().size() > 0 ? View.GONE : View.VISIBLE);
                            layoutsearch.setVisibility(common.getAutomaticEventsSavedList() != null && common.getAutomaticEventsSavedList().size() > 0 ? View.VISIBLE : View.GONE);
                            recyclerview.setVisibility(common.getAutomaticEventsSavedList() != null && common.getAutomaticEventsSavedList().size() > 0 ? View.VISIBLE : View.GONE);

                        } else if (common.getCode() == 105) {
                            // The popup runs Config.LogOut only from its button callback, so the
                            // user sees why before being signed out.
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), context, () -> Config.LogOut(activity, getString(R.string.session_expired_please_login_again)));
                        } else if (common.getCode() == 201) {
                            // Opens the maintenance screen with the server's message and a "from"
                            // marker, then finishes this screen so back does not come here.
                            Intent in = new Intent(context, MaintananceActivity.class);
                            in.putExtra("message", common.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                            finish();
                        } else {
                            Config.showDialog(getString(R.string.title_failed), context, common.getMessage());
                        }
                    } else {
                        // Retrofit gives a null body when the HTTP status is not successful or
                        // nothing could be parsed, and a generic message is shown in that case.
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Reached on network errors or failed parsing; the list is left as it was.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }


    }

    // set save automatic event adapter
    private void fillSaveEventList(ArrayList<AutomaticEventsSavedModel> saveAutomaticEvent) {
        // A new adapter is built for each successful fetch, and its two callbacks connect list
        // rows to the detail and status requests.
        saveAutomaticEventAdapter = new SaveAutomaticEventAdapter(saveAutomaticEvent, context, new SaveAutomaticEventAdapter.onItemClickListner() {

            // open details of an enabled event
            @Override
            public void setEvent(AutomaticEventsSavedModel savedAutomaticEvent) {
                // Only an event whose getIsEnable() is 1 opens details; taps on any other value
                // are ignored.
                if(savedAutomaticEvent.getIsEnable() == 1) {
                    getSelectedEventDetail(savedAutomaticEvent);
                }
            }

            @Override
            public void setStatus(boolean isActive, AutomaticEventsSavedModel savedAutomaticEvent) {
                // Passes the toggle state straight through, and the request sends it as "1" or
                // "2".
                setStatusAutomaticEvent(savedAutomaticEvent, isActive);
            }
        });
        recyclerview.setAdapter(saveAutomaticEventAdapter);
        // The new list is shown whole, so the search box is cleared to match it. Filtering here
        // instead would shrink the list that the caller then reads to decide whether the search
        // box stays visible.
        edtSearch.setText("");
    }

    /**
     * Opens the add screen for a result so that a saved event causes onActivityResult to fetch the
     * list again.
     */
    @OnClick(R.id.fabBtn)
    public void onClick() {
        startActivityForResult(new Intent(context, AddAutomaticEvents.class), CommonConstant.REQUEST_FOR_ADD_AUTOMATIC_EVENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the add screen and the detail screen opened by getSelectedEventDetail report here;
        // any result other than RESULT_OK leaves the list unchanged.
        if ((requestCode == CommonConstant.REQUEST_FOR_ADD_AUTOMATIC_EVENT || requestCode == CommonConstant.REQUEST_FOR_UPDATE_AUTOMATIC_EVENT) && resultCode == RESULT_OK) {
            getSaveAutomaticEventList();
        }

    }


    // dialog with options to edit, rename or delete an automatic event
    private void showUpdateDeleteSegmentDialog(AutomaticEventsSavedModel automaticEventsSavedModel) {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.new_customer_dialog);

        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgDialogIcon = d.findViewById(R.id.img_dialogIcon);
        TextView txtDialogTitle = d.findViewById(R.id.txt_dialogTitle);
        TextView txt_opt1 = d.findViewById(R.id.txt_option_1);
        TextView txt_opt2 = d.findViewById(R.id.txt_option_2);
        TextView txt_opt3 = d.findViewById(R.id.txt_option_3);
        TextView txt_opt4 = d.findViewById(R.id.txt_option_4);
        RelativeLayout rel_profiles1 = d.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNo = d.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNo = d.findViewById(R.id.rel_uniqueNumber);

        imgDialogIcon.setImageResource(R.drawable.ic_option);
        txtDialogTitle.setText(getString(R.string.options));
        txt_opt1.setText(R.string.edit_configuration);
        txt_opt2.setText(R.string.txt_rename);
        txt_opt3.setText(R.string.delete);
        txt_opt3.setTextColor(getResources().getColor(R.color.red));

        rel_mobileNo.setOnClickListener(v -> {
            if (d.isShowing()) {
                d.dismiss();
            }
            renameAutoMaticEventDialog(automaticEventsSavedModel);
        });

        rel_profiles1.setOnClickListener(v -> {
            if (d.isShowing()) {
                d.dismiss();
            }
            getSelectedEventDetail(automaticEventsSavedModel);
        });

        rel_uniqueNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d.isShowing()) {
                    d.dismiss();
                }
                Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete_event), getString(R.string.txt_confirmation), SaveAutomaticEventsListActivity.this, new Config.OkButtonClicklistner() {
                    @Override
                    public void OkButtonClick() {
                        deleteAutomaticEvent(automaticEventsSavedModel);
                    }
                });

            }
        });

        if (!isFinishing())
            d.show();
    }

    // call deleteAutomaticEvent api to delete automatic event
    private void deleteAutomaticEvent(AutomaticEventsSavedModel automaticEventsSavedModel) {
        if (automaticEventsSavedModel.getAutomaticEventSaveID() != null && automaticEventsSavedModel.getAutomaticEventSaveID() != null) {
            if (Config.isConnectedToInternet(this)) {
                pd = new ProgressDialog(this);
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
                RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
                Call<Common> call = apiService.deleteAutomaticEvent(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID")
                        , Config.getSharedPreferences(this, "UserId"), automaticEventsSavedModel.getAutomaticEventSaveID());
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        Common common = response.body();
                        Log.e(TAG, "DeleteAutoMaticEvents: " + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            if (common.getCode() == 100) {
                                Config.showValidationDialog(common.getMessage(), getString(R.string.success), SaveAutomaticEventsListActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {
                                        getSaveAutomaticEventList();
                                    }
                                });
                            } else if (common.getCode() == 105) {
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SaveAutomaticEventsListActivity.this, () -> Config.LogOut(SaveAutomaticEventsListActivity.this, "Your session has been expired. Please Login again to continue"));
                            } else if (common.getCode() == 201) {
                                finish();
                                Intent in = new Intent(SaveAutomaticEventsListActivity.this, MaintananceActivity.class);
                                in.putExtra("message", common.getMaintainance_message());
                                in.putExtra("from", "maintainance");
                                startActivity(in);
                            } else {
                                Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, common.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        }else {
            Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_event_data_not_available));
        }
    }

    // call getAutomaticEventById to get the automatic event details
    private void getSelectedEventDetail(AutomaticEventsSavedModel automaticEventsSavedModel) {
        // An event without a save ID cannot be looked up, so a validation dialog is shown and no
        // request is made.
        if (automaticEventsSavedModel.getAutomaticEventSaveID() != null && automaticEventsSavedModel.getAutomaticEventSaveID() != null) {
            if (Config.isConnectedToInternet(context)) {
                // A fresh progress dialog is put in the shared field before this request; its
                // callbacks dismiss it through that field.
                pd = new ProgressDialog(context);
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
                RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
                // Fetches the one event by its save ID, with the same three credentials that the
                // list request sends.
                Call<Common> call = apiService.getAutomaticEventById(Config.getSharedPreferences(context, "accessToken"), Config.getSharedPreferences(context, "OrganisationID")
                        , Config.getSharedPreferences(context, "UserId"), automaticEventsSavedModel.getAutomaticEventSaveID());
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        Common common = response.body();
                        Log.e(TAG, "GetAutoMaticEventsBySelectedEvent: " + new Gson().toJson(response.body()));
                        if (response.body() != null) {
                            if (common.getCode() == 100) {
                                // Both parts of the reply, the event details and its
                                // configuration, go to the detail screen as extras under fixed
                                // keys that it must read.
                                Intent intent = new Intent(SaveAutomaticEventsListActivity.this, EventDetailActivity.class);
                                intent.putExtra("extra_event_detail", common.getSavedAutomaticEventDetails());
                                intent.putExtra("extra_event_config_detail", common.getSavedAutomaticEventConfigDetails());
                                // Started with the update request code, so a RESULT_OK return from
                                // the detail screen fetches the list again.
                                startActivityForResult(intent, CommonConstant.REQUEST_FOR_UPDATE_AUTOMATIC_EVENT);
                            } else if (common.getCode() == 105) {
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again), context, () -> Config.LogOut(activity, getString(R.string.session_expired_please_login_again)));
                            } else if (common.getCode() == 201) {
                                Intent in = new Intent(context, MaintananceActivity.class);
                                in.putExtra("message", common.getMaintainance_message());
                                in.putExtra("from", "maintainance");
                                startActivity(in);
                                // The maintenance screen is started before finish here, while the
                                // rename and status requests finish first; in both orders this
                                // screen closes.
                                finish();
                            } else {
                                Config.showDialog(getString(R.string.title_failed), context, common.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        } else {
            Config.showDialog(getString(R.string.title_validation), context, getString(R.string.msg_event_data_not_available));
        }
    }

    // call rename automatic event API
    private void renameAutomaticEvent(AutomaticEventsSavedModel model, String eventName) {
        // When offline, no request is sent and the old name stays in the list.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Sends the event's save ID, the trimmed new name from the rename dialog, and a fixed
            // "3" as the last argument.
            Call<Common> call = apiService.renameAutomaticEvent(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID")
                    , Config.getSharedPreferences(this, "UserId"), model.getAutomaticEventSaveID(), eventName, "3");
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "renameAutomaticEventList: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (common.getCode() == 100) {
                            // The list is fetched again so that the row shows the new name, which
                            // also rebuilds the adapter and clears the search box.
                            getSaveAutomaticEventList();
                        } else if (common.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SaveAutomaticEventsListActivity.this, () -> Config.LogOut(SaveAutomaticEventsListActivity.this, "Your session has been expired. Please Login again to continue"));
                        } else if (common.getCode() == 201) {
                            finish();
                            Intent in = new Intent(SaveAutomaticEventsListActivity.this, MaintananceActivity.class);
                            in.putExtra("message", common.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    // call status automatic event API
    private void setStatusAutomaticEvent(AutomaticEventsSavedModel model, boolean isActive) {

        // When offline, no request is sent, and the list keeps whatever toggle state the adapter
        // shows.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.setStatusAutomaticEvent(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID")
                    , Config.getSharedPreferences(this, "UserId"), model.getAutomaticEventSaveID(), isActive ? "1" : "2");
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "statusAutomaticEventList: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        if (common.getCode() == 100) {
                            // status updated, nothing more to do
                        } else if (common.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SaveAutomaticEventsListActivity.this, () -> Config.LogOut(SaveAutomaticEventsListActivity.this, "Your session has been expired. Please Login again to continue"));
                        } else if (common.getCode() == 201) {
                            finish();
                            Intent in = new Intent(SaveAutomaticEventsListActivity.this, MaintananceActivity.class);
                            in.putExtra("message", common.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, common.getMessage());
                            // On any failure path the list is fetched again, so the adapter is
                            // rebuilt from the server and the toggle shows the stored status, not
                            // the rejected change.
                            getSaveAutomaticEventList();
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, "Oops!! Something went wrong, please try again...");
                        getSaveAutomaticEventList();
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SaveAutomaticEventsListActivity.this, "Oops!! Something went wrong, please try again...");
                    getSaveAutomaticEventList();
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    // dialog show rename automatic event name
    private void renameAutoMaticEventDialog(AutomaticEventsSavedModel model) {

        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_save_event);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout til_event_name = d.findViewById(R.id.til_event_name);
        TextView txtTitle = d.findViewById(R.id.txtTitle);
        Button btnEventSave, btnCancel;
        btnCancel = d.findViewById(R.id.btnCancel);
        btnEventSave = d.findViewById(R.id.btnEventSave);
        final EditText edtEventName = d.findViewById(R.id.edtEventName);
        // The floating label shows only while the field has text; when it is empty, the field
        // shows its own placeholder, so the two texts never appear together.
        edtEventName.addTextChangedListener(new GenericTextWatcher(edtEventName, (edt, s) -> {
            if (s.length() > 0) {
                til_event_name.setHint(getString(R.string.txt_event_name));
            } else {
                til_event_name.setHint("");
                edtEventName.setHint(R.string.txt_enter_event_name);
            }
        }));
        // Sets the empty-field hints before the current name is filled in, since setText below
        // fires the watcher, which then shows the label.
        til_event_name.setHint("");
        edtEventName.setHint(R.string.txt_enter_event_name);

        txtTitle.setText(getString(R.string.txt_update_event_name));
        btnEventSave.setText(getString(R.string.update));

        // A null or empty saved name leaves the field blank with its placeholder.
        if(model.getAutomaticEventSaveName() != null && !TextUtils.isEmpty(model.getAutomaticEventSaveName())){
            edtEventName.setText(model.getAutomaticEventSaveName());
        }

        btnEventSave.setOnClickListener(v -> {

            // The name is trimmed, so a name of only spaces counts as empty and is rejected.
            String eventName = edtEventName.getText().toString().trim();
            if (eventName == null || TextUtils.isEmpty(eventName)) {
                // The dialog stays open on a blank name and focus returns to the field for another
                // try.
                Config.showDialog(getString(R.string.title_validation), SaveAutomaticEventsListActivity.this, getString(R.string.txt_please_enter_event_name));
                edtEventName.requestFocus();
            } else {
                if (d.isShowing()) {
                    d.dismiss();
                }
                // The dialog closes before the request starts, and the request's progress dialog
                // takes its place.
                renameAutomaticEvent(model, eventName);
            }

        });

        btnCancel.setOnClickListener(v -> {
            if (d.isShowing()) {
                d.dismiss();
            }
        });

        // The dialog is not shown once the screen is finishing, because showing a dialog on a
        // finishing activity can fail for lack of a valid window.
        if (!isFinishing())
            d.show();
    }

}
