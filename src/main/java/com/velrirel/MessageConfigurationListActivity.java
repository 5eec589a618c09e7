/*
 * Fetches the organisation's message types from the server once, on creation, and shows them as a
 * tappable list, or a no-record text when the list is empty. onCreate sets up the toolbar and
 * RecyclerView and then calls get_message_configuration_type. That method's Retrofit callback
 * builds the adapter on success, or sends the user to logout, a maintenance screen or an error
 * dialog, depending on the response code. The pending call and the progress dialog are kept in
 * fields so onDestroy can cancel and dismiss them. Tapping a row opens
 * MessageConfigTemplateActivity with the chosen item, and lastClickTime enforces a 700 ms gap
 * between accepted taps.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.MessageConfigurationAdapter;
import com.velrirel.Model.MessageTypeModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageConfigurationListActivity extends BaseActivity {


    Toolbar toolbar;
    TextView mTitle, txtNoRecordFound;
    ProgressDialog pd;
    Call<Common> configCall;
    RecyclerView recyclerView;
    /**
     * Replaced wholesale by the server's list after a successful response; until then no adapter
     * is set, so the list shows nothing.
     */
    ArrayList<MessageTypeModel> configurationList = new ArrayList<>();
    /**
     * Elapsed-realtime milliseconds of the last accepted row tap. The starting value of zero lets
     * the first tap through once the device has been up longer than 700 ms.
     */
    long lastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_configuration);

        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.message_configuration);
        // The action bar's own title is turned off because the title text lives in the toolbar's
        // toolbar_title TextView; the up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recycler_view);
        txtNoRecordFound = findViewById(R.id.txt_no_data_found);

        // A fixed size lets RecyclerView skip re-measuring itself when the adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        get_message_configuration_type();

    }

    @Override
    protected void internetAvailable() {
    }

    /**
     * Loads the message types using the stored access token, organisation ID and user ID. Without
     * connectivity it only shows the internet alert and leaves the list empty. The progress dialog
     * cannot be cancelled, so the user waits until onResponse or onFailure dismisses it.
     */
    private void get_message_configuration_type() {
        if (Config.isConnectedToInternet(MessageConfigurationListActivity.this)) {
            pd = new ProgressDialog(MessageConfigurationListActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            String authCode = Config.getSharedPreferences(MessageConfigurationListActivity.this, "accessToken");
            String OrganisationID = Config.getSharedPreferences(MessageConfigurationListActivity.this, "OrganisationID");
            String userId = Config.getSharedPreferences(MessageConfigurationListActivity.this, "UserId");

            Call<Common> call = apiService.getMessageConfigurationType(authCode, OrganisationID, userId);
            // Kept so that onDestroy can cancel a request that is still in flight when the screen
            // closes.
            configCall = call;
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Retrofit gives a null body for an unsuccessful HTTP response or an empty
                    // body; that case falls through to the generic failure dialog below.
                    final Common common = response.body();
                    pd.dismiss();
                    Log.e("response:", "Message : " + new Gson().toJson(response.body()));
                    if (response.body() != null) {

                        // Only code 100 fills the list. Code 105 logs the user out with the
                        // session-expired message, 201 swaps this screen for the maintenance
                        // screen, and any other code shows the server's own message.
                        if (common.getCode() == 100) {
                            configurationList = common.getMessageTypes();

                            // A null or empty list hides the RecyclerView and shows the no-record
                            // text instead.
                            if (configurationList != null && configurationList.size() > 0) {
                                // A new adapter is built on every successful load instead of
                                // updating an existing one.
                                MessageConfigurationAdapter messageConfigurationAdapter = new MessageConfigurationAdapter(configurationList, MessageConfigurationListActivity.this, new MessageConfigurationAdapter.OnclickMessageConfilistener() {
                                    @Override
                                    public void messageConfig(MessageTypeModel messageTypeModel) {

                                        // ignore repeated taps within 700 ms
                                        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                                            return;
                                        }

                                        lastClickTime = SystemClock.elapsedRealtime();
                                        // The model is passed as an Intent extra, so putExtra must
                                        // accept it as Serializable or Parcelable.
                                        Intent intent = new Intent(MessageConfigurationListActivity.this, MessageConfigTemplateActivity.class);
                                        intent.putExtra("extra_message_config", messageTypeModel);
                                        startActivity(intent);
                                    }
                                });
                                recyclerView.setAdapter(messageConfigurationAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                txtNoRecordFound.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                txtNoRecordFound.setVisibility(View.VISIBLE);
                            }
                        } else if (common.getCode() == 105) {

                            Config.LogOut(MessageConfigurationListActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 201) {
                            // Finishing before starting the maintenance screen means Back from
                            // that screen does not return here.
                            finish();
                            Intent i = new Intent(MessageConfigurationListActivity.this, MaintananceActivity.class);
                            i.putExtra("message", common.getMaintainance_message());
                            i.putExtra("from", "maintainance");
                            startActivity(i);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), MessageConfigurationListActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MessageConfigurationListActivity.this, "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // A call cancelled by onDestroy returns here without touching the dialog or
                    // showing an error, because the activity is already being torn down.
                    if (call.isCanceled()) {
                        return;
                    }
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), MessageConfigurationListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling makes Retrofit call onFailure with isCanceled true, which the callback
        // ignores. Dismissing a dialog that is still showing keeps its window from outliving the
        // activity.
        if (configCall != null) {
            configCall.cancel();
        }
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
