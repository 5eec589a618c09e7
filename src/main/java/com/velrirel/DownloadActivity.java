/*
 * Lists the downloadable marketing materials in a two-column grid and opens a detail screen for
 * the item tapped. onCreate sets up the toolbar and the grid, then getDownloadList makes one
 * Retrofit request using the access token, organisation id and user id stored in shared
 * preferences. The response code then picks one outcome: show the list, log the user out, open the
 * maintenance screen, or show an error dialog. updateUI chooses between the grid and a no-records
 * label from the size of downloadList.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterDownloadList;
import com.velrirel.Model.DownloadListModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadActivity extends BaseActivity {

    TextView mTitle;
    RecyclerView rvDownloadList;
    TextView tvNoRecords;
    String TAG = "DownloadActivity";
    /**
     * Starts empty, so a response with no items leaves updateUI showing the no-records label. A
     * non-empty server list replaces it.
     */
    ArrayList<DownloadListModel> downloadList = new ArrayList<>();

    /**
     * Left empty, so the list is requested only from init.
     */
    @Override
    protected void internetAvailable() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_download);
        init();
    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.mTitle.setText(R.string.marketing);
        this.tvNoRecords = findViewById(R.id.tv_no_records);
        this.rvDownloadList = findViewById(R.id.rv_download_list);
        // Two columns per row.
        this.rvDownloadList.setLayoutManager(new GridLayoutManager(this, 2));
        getDownloadList();
    }

    private void getDownloadList() {
        // When offline, only an alert is shown: no request is made and updateUI is not called, so
        // the views keep their layout visibility.
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        // Not cancelable; both the response and the failure callbacks dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.txt_loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // enqueue sends the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, so they can update views directly.
        RetroApiClient.getClient().create(RetroApiInterface.class).getDownloadMarketingList(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId")).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                Log.e(DownloadActivity.this.TAG, "getDownloadMarketingList: " + new Gson().toJson(response.body()));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Common body = response.body();
                // Retrofit leaves body() null for non-success HTTP responses. That case, like a
                // missing code, gets the generic error dialog.
                if (body == null || body.getCode() == null) {
                    Config.showDialog(DownloadActivity.this.getString(R.string.title_validation), DownloadActivity.this, "Oops!! Something went wrong, please try again...");
                } else if (body.getCode().intValue() == 100) {
                    // A null or empty list sets no adapter and leaves downloadList as it was
                    // (initially empty), so updateUI shows the no-records label.
                    if (body.getDownloadMarketingLink() != null && body.getDownloadMarketingLink().size() > 0) {
                        DownloadActivity.this.downloadList = body.getDownloadMarketingLink();
                        // The tapped model travels as the "downloadData" extra, which
                        // DownloadListDetailActivity reads with getSerializableExtra, so the model
                        // type must stay Serializable.
                        AdapterDownloadList adapterDownloadList = new AdapterDownloadList(DownloadActivity.this, DownloadActivity.this.downloadList, (dataModel, pos) -> {
                            Intent intent = new Intent(DownloadActivity.this, DownloadListDetailActivity.class);
                            intent.putExtra("downloadData", dataModel);
                            DownloadActivity.this.startActivity(intent);
                        });
                        DownloadActivity.this.rvDownloadList.setAdapter(adapterDownloadList);
                    }
                    DownloadActivity.this.updateUI();
                } else if (body.getCode().intValue() == 801) {
                    // Code 801 logs out with the server's message. Code 105 below logs out with
                    // the local session-expired text instead.
                    Config.LogOut(DownloadActivity.this, body.getMessage());
                } else if (body.getCode().intValue() == 105) {
                    Config.LogOut(DownloadActivity.this, DownloadActivity.this.getString(R.string.session_expired_please_login_again));
                } else if (body.getCode().intValue() == 109) {
                    // Code 109 opens MaintananceActivity, passing the server message and a "from"
                    // marker.
                    Intent intent = new Intent(DownloadActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", body.getMessage());
                    intent.putExtra("from", "maintainance");
                    DownloadActivity.this.startActivity(intent);
                } else {
                    // Any other code shows the server's message as a validation dialog.
                    Config.showDialog(DownloadActivity.this.getString(R.string.title_validation), DownloadActivity.this, body.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable th) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Config.showDialog(DownloadActivity.this.getString(R.string.title_validation), DownloadActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    private void updateUI() {
        // Exactly one of the two views is visible: the grid when downloadList has at least one
        // item, the label when it has none.
        this.rvDownloadList.setVisibility(this.downloadList.size() > 0 ? View.VISIBLE : View.GONE);
        this.tvNoRecords.setVisibility(this.downloadList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home arrow acts as back, and the item is still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
