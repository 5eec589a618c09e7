/*
 * Shows the app's release history and whether a newer release exists. After views are bound, init
 * sets up the toolbar and a Play Store button, then getUpdatesHistory sends the installed version
 * name with stored credentials to the server. A success response fills the RecyclerView, and when
 * the server reports the app is not up to date, the first returned entry moves out of the list
 * into the new-update card. Other response codes log the user out or hand over to the maintenance
 * screen. internetAvailable repeats the same request.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.AppUpdateListAdapter;
import com.velrirel.Model.AppUpdateModel;
import com.velrirel.response.Common;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUpdateHistoryActivity extends BaseActivity {
    String TAG = "AppUpdateHistoryActivity";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_no_data_found)
    TextView txtNoDataFound;
    @BindView(R.id.recyclerview_update_history)
    RecyclerView recyclerviewUpdateHistory;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_whats_new)
    TextView tvWhatsNew;
    @BindView(R.id.btn_update_now)
    Button btnUpdateNow;
    @BindView(R.id.card_new_update)
    CardView cardNewUpdate;
    @BindView(R.id.ll_new_update)
    LinearLayout llNewUpdate;
    @BindView(R.id.tv_update_data)
    TextView tvUpdateData;

    /**
     * Replaced by the server's list on success. The adapter is built on this same list object, so
     * removing an element here and calling notifyDataSetChanged changes the rows shown.
     */
    List<AppUpdateModel> updateHistoryList = new ArrayList<>();
    private AppUpdateListAdapter adapter;


    /**
     * Runs the same request as init, with the same dialog and response handling.
     */
    @Override
    protected void internetAvailable() {
        getUpdatesHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update_history);
        // Must run before init, because init and the callbacks use the bound view fields, which
        // stay null until binding.
        ButterKnife.bind(this);
        init();

    }


    private void init() {

        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.title_reward_stamp_app_update);
        // The title is shown through toolbarTitle, so the action bar's own title is hidden to
        // avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Opens the store link in whichever installed app handles ACTION_VIEW for that URI.
        btnUpdateNow.setOnClickListener(view -> {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getString(R.string.app_play_store_link)));
            startActivity(i);
        });

        // Set here once, so the adapter attached later in the callback can lay out rows.
        recyclerviewUpdateHistory.setLayoutManager(new LinearLayoutManager(this));
        getUpdatesHistory();
    }

    /**
     * Works only when online; otherwise it shows the base activity's no-internet alert. The
     * loading dialog cannot be dismissed by the user and is closed in both Retrofit callbacks.
     */
    private void getUpdatesHistory() {
        if (Config.isConnectedToInternet(this)) {
            ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            // Holds the installed app's versionName. If the package lookup fails it stays null,
            // and null is both logged and sent.
            String OsVersion = null;
            try {
                OsVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            RetroApiInterface serviceApi = RetroApiClient.getClient().create(RetroApiInterface.class);
            Log.e(TAG, "OrganisationID: " + Config.getSharedPreferences(this, "OrganisationID"));
            Log.e(TAG, "UserId: " + Config.getSharedPreferences(this, "UserId"));
            Log.e(TAG, "OsVersion: " + OsVersion);

            // Arguments in order are the access token, organisation ID, user ID, app version name
            // and a fixed "0". enqueue runs the call off the main thread and delivers the result
            // to the callback below.
            serviceApi.getAppVersion(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"),
                    OsVersion, "0").enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "getAppVersion: " + new Gson().toJson(response.body()));
                    // Retrofit gives a null body for unsuccessful HTTP responses or an empty
                    // payload, so this shows the generic failure dialog and stops.
                    if (common == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), AppUpdateHistoryActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    Log.e(TAG, "isUpToDate: " + common.getIsUptoDate());
                    if (common.getCode() == 100) {
                        // With an empty version list no adapter is ever attached, so the
                        // RecyclerView keeps whatever visibility the layout gives it.
                        if (common.getAppVersions().size() > 0) {
                            recyclerviewUpdateHistory.setVisibility(View.VISIBLE);
                            updateHistoryList = common.getAppVersions();
                            adapter = new AppUpdateListAdapter(updateHistoryList, AppUpdateHistoryActivity.this);
                            recyclerviewUpdateHistory.setAdapter(adapter);
                        }

                        // 0 means a newer version exists. Example: with three versions returned,
                        // the card shows entry 0 and the list shows the remaining two.
                        if (common.getIsUptoDate() == 0) {
                            cardNewUpdate.setVisibility(View.VISIBLE);
                            tvUpdateData.setText(R.string.txt_new_versoin_is_available);
                            // Guards get(0) on an empty list. Inside it, adapter is non-null
                            // because the same size check above created it.
                            if (common.getAppVersions().size() > 0) {
                            AppUpdateModel appUpdateModel = updateHistoryList.get(0);
                            tvVersionName.setText(AppUpdateHistoryActivity.this.getString(R.string.txt_reward_stamp)+" "+appUpdateModel.getVersionNumber()+" "+getString(R.string.txt_version));
                            tvWhatsNew.setText(appUpdateModel.getDescription());
                            // Removing from the shared list drops the card's entry from the rows
                            // after notifyDataSetChanged.
                            updateHistoryList.remove(0);
                            adapter.notifyDataSetChanged();
                            }

                        } else {
                            // Any value other than 0 is treated as up to date.
                            cardNewUpdate.setVisibility(View.GONE);
                            tvUpdateData.setText(R.string.txt_app_up_to_date);
                        }
                    } else if (common.getCode() == 801) {
                        Config.LogOut(AppUpdateHistoryActivity.this, common.getMessage());
                    } else if (common.getCode() == 105) {
                        Config.LogOut(AppUpdateHistoryActivity.this, getString(R.string.session_expired_please_login_again));
                    } else if (common.getCode() == 201) {
                        // Finishing before starting the maintenance screen removes this activity
                        // from the back stack.
                        finish();
                        Intent in = new Intent(AppUpdateHistoryActivity.this, MaintananceActivity.class);
                        in.putExtra("message", common.getMaintainance_message());
                        in.putExtra("from", "maintainance");
                        startActivity(in);
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), AppUpdateHistoryActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // The loading dialog is created only inside the online branch, so there is nothing to
            // dismiss here.
            showAlertForInternet();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled in init and behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
