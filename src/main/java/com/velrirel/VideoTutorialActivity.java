/*
 * Fetches the video tutorial list once, when the screen is created, and shows it through
 * AdapterVideoThumb, or a no-data message when the list is empty. onCreate binds the views with
 * ButterKnife, sets up the toolbar and the RecyclerView layout manager, then calls videoListing.
 * videoListing checks connectivity, shows a non-cancelable progress dialog and enqueues
 * videoTutorialList with the stored access token. The callback dismisses the dialog and branches
 * on the response code.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterVideoThumb;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoTutorialActivity extends BaseActivity {

    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_noData)
    TextView txtNoData;
    @BindView(R.id.recycler_VideoList)
    RecyclerView recyclerVideoList;


    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tutorial);
        ButterKnife.bind(this);

        // Looks up the same R.id.toolbar view that bind already assigned, so both references point
        // to one view.
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // A fixed title goes on the custom toolbar_title view, and the built-in title is hidden.
        mTitle.setText("Video Tutorial");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set before videoListing, so the adapter attached in the callback already has a layout
        // manager.
        recyclerVideoList.setLayoutManager(new LinearLayoutManager(VideoTutorialActivity.this));

        videoListing();

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call creates its own ProgressDialog in pd and enqueues a fresh request. Without a
     * connection only the inherited showAlertForInternet alert appears.
     */
    public void videoListing() {
        if (Config.isConnectedToInternet(VideoTutorialActivity.this)) {
            pd = new ProgressDialog(VideoTutorialActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class)
                    .videoTutorialList(Config.getSharedPreferences(this, "accessToken"));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    // body() is null for non-2xx and empty responses, and both fall through to the
                    // generic error dialog below.
                    final Common common = response.body();
                    pd.dismiss();
                    Log.e("response:", "Video : " + new Gson().toJson(common));

                    if (common != null) {
                        if (common.getCode() == 100) {
                            // A non-empty list hides the no-data text and attaches a new adapter;
                            // an empty list shows the text and hides the RecyclerView.
                            if (common.getVideo_tutorial_list().size() > 0) {
                                txtNoData.setVisibility(View.GONE);
                                recyclerVideoList.setVisibility(View.VISIBLE);
                                recyclerVideoList.setAdapter(new AdapterVideoThumb(common.getVideo_tutorial_list(), VideoTutorialActivity.this));

                            } else {
                                txtNoData.setVisibility(View.VISIBLE);
                                recyclerVideoList.setVisibility(View.GONE);
                            }
                        } else if (common.getCode() == 105) {
                            // Code 105 logs out through Config.LogOut with a fixed English
                            // message.
                            Config.LogOut(VideoTutorialActivity.this, "Your session has been expired. Please Login again to continue");
                        } else if (common.getCode() == 201) {
                            // Code 201 finishes this screen first, so it is not left under
                            // MaintananceActivity, which receives the server's maintenance
                            // message.
                            finish();
                            Intent intent = new Intent(VideoTutorialActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's own message as a failure.
                            Config.showDialog(VideoTutorialActivity.this.getResources()
                                            .getString(R.string.title_failed),
                                    VideoTutorialActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(VideoTutorialActivity.this.getResources()
                                        .getString(R.string.title_failed),
                                VideoTutorialActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion failure; the dialog cannot be cancelled by the user,
                    // so it must be dismissed here.
                    pd.dismiss();
                    Config.showDialog(VideoTutorialActivity.this.getResources()
                                    .getString(R.string.title_failed),
                            VideoTutorialActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Left empty, so the list loads only from the videoListing call in onCreate.
     */
    @Override
    protected void internetAvailable() {

    }

}
