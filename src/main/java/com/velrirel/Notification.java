/*
 * Shows the notification list fetched from the server. onCreate binds the views, reads the
 * "isFrom" extra and asks Firebase Messaging for the device token. When that asynchronous fetch
 * completes, whether or not it succeeded, getNotification runs. getNotification shows a blocking
 * progress dialog and sends one of two requests chosen by isFrom. Its callback fills the
 * RecyclerView through NotificationAdapter, shows the empty-text view, or logs out on codes 801
 * and 105. Back and home navigation also branch on isFrom to open a different screen and finish
 * this one.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.velrirel.Adapter.NotificationAdapter;
import com.velrirel.response.NotificationResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notification extends BaseActivity {

    String TAG = "Notification";

    /**
     * These four fields are set by Notification_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.txt_notfound)
    TextView txtNotfound;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Replaced by a new instance on every successful response that has at least one notification;
     * nothing reuses the old one.
     */
    NotificationAdapter adapter;

    /**
     * Created anew on each getNotification call and dismissed in both the success and failure
     * callbacks.
     */
    private ProgressDialog pd;
    /**
     * Stays null when the token fetch fails, and getNotification still runs with that null value.
     */
    private String token;
    private String accessToken;
    /**
     * Expected to be "byDeviceToken" or "loggdinuser". It picks both the request in
     * getNotification and the screen opened on back or home.
     */
    private String isFrom;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        Config.showGradientStatusBar(this);
        // Must follow setContentView so the ids resolve, and must precede the toolbar use below.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.notifications);
        // The built-in title is hidden because toolbarTitle shows the text instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        if (intent.hasExtra("isFrom")) {
            isFrom = intent.getStringExtra("isFrom");
        }
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Task listeners added without an executor run on the main thread, so getNotification can
        // create the dialog and touch views from there.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                } else {
                    // Get new FCM registration token
                    token = task.getResult();
                    Log.e(TAG, "device token: " + token);
                }
                // The list is asked for once the token is known: the device-token request needs it.
                getNotification();
            }
        });
    }


    /* Api call to fetch the notification list */
    private void getNotification() {
        // When offline, no dialog is shown and no request is sent; BaseActivity's alert is shown
        // instead.
        if (Config.isConnectedToInternet(Notification.this)) {
            pd = new ProgressDialog(Notification.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            // Not cancelable, so the user cannot dismiss it while the request is pending; only the
            // callbacks close it.
            pd.setCancelable(false);

            accessToken = Config.getSharedPreferences(Notification.this, "accessToken");
            // A missing or empty stored token is replaced by a fixed placeholder string before
            // being sent.
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            }

            // A new Retrofit client and service are built on every call.
            RetroApiInterface apiService = new RetroApiClient().getClient().create(RetroApiInterface.class);
            Call<NotificationResponse> call = null;
            // The device-token request sends only the FCM token. The logged-in request also sends
            // the organisation id, user id, branch id and email from stored preferences.
            if (isFrom.equals("byDeviceToken")) {
                call = apiService.userGetAllNotificationsByDeviceToken(accessToken, token);

            } else if (isFrom.equals("loggdinuser")) {
                call = apiService.userGetAllNotifications(accessToken, Config.getSharedPreferences(Notification.this, "OrganisationID"),
                        Config.getSharedPreferences(Notification.this, "UserId"),
                        Config.getSharedPreferences(Notification.this, "branchId"),
                        Config.getUserEmailAddress(Notification.this));

            }
            Log.e("InCardUser:", "parameter:" + Config.getSharedPreferences(Notification.this, "OrganisationID"));

            // On Android, Retrofit delivers these callbacks on the main thread, so they can update
            // views directly.
            call.enqueue(new Callback<NotificationResponse>() {
                @Override
                public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                    pd.dismiss();
                    // body() is null for non-2xx responses. In that case only the dialog is
                    // dismissed and the views keep their state.
                    NotificationResponse object = response.body();
                    Log.e(TAG, "userGetAllNotifications: " + new Gson().toJson(response.body()));
                    if (object != null) {
                        // On code 100, the list is shown only when it is non-null and holds at
                        // least one item. Both a null list and an empty list show txtNotfound.
                        if (object.getCode() == 100) {
                            if (object.getAllNotifications() != null) {
                                if (object.getAllNotifications().size() > 0) {
                                    txtNotfound.setVisibility(View.GONE);
                                    recycleview.setVisibility(View.VISIBLE);
                                    // The current date is saved under "notificationOpenDate" only
                                    // when at least one notification arrived.
                                    Config.saveSharedPreferences(Notification.this, "notificationOpenDate", Config.getCurrentDate());
                                    adapter = new NotificationAdapter(Notification.this, object.getAllNotifications());
                                    recycleview.setAdapter(adapter);

                                } else {
                                    txtNotfound.setVisibility(View.VISIBLE);
                                    recycleview.setVisibility(View.GONE);
                                }
                            } else {
                                txtNotfound.setVisibility(View.VISIBLE);
                                recycleview.setVisibility(View.GONE);
                            }
                        } else if (object.getCode() == 801) {

                            Config.LogOut(Notification.this, object.getMessage());

                        } else if (object.getCode() == 105) {

                            Config.LogOut(Notification.this, Notification.this.getString(R.string.session_expired_please_login_again));
                        }
                    }
                }

                @Override
                public void onFailure(Call<NotificationResponse> call, Throwable t) {
                    // Runs on network or conversion errors and shows a fixed generic message.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), Notification.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id comes from setDisplayHomeAsUpEnabled. The method returns true whether or not
        // a screen was started.
        switch (id) {
            case android.R.id.home:
                if (isFrom.equals("byDeviceToken")) {
                    startActivity(new Intent(this, IntroductionActivity.class));
                    finish();
                } else if (isFrom.equals("loggdinuser")) {
                    startActivity(new Intent(this, MainActivityNew.class));
                    finish();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so when isFrom matches neither value, back does nothing.
        if (isFrom.equals("byDeviceToken")) {
            startActivity(new Intent(this, IntroductionActivity.class));
            finish();
        } else if (isFrom.equals("loggdinuser")) {
            startActivity(new Intent(this, MainActivityNew.class));
            finish();
        }
    }

    /**
     * Left empty, so a restored connection does not refetch the list.
     */
    @Override
    protected void internetAvailable() {

    }
}
