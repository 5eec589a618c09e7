/*
 * Lists the organisation's users and lets admins open the add-user screen. onCreate picks the
 * toolbar title from the IsMultiTenant preference, calls Init to find the views, shows the add
 * button only when IsAdmin is "1", and calls getUserInfo. getUserInfo enqueues getOrganisationUser
 * and, on success, builds a new UserInfoAdapter whose click callbacks open the update or report
 * screens. Every result coming back to onActivityResult runs getUserInfo again, so the list
 * reloads after the add or update screens close.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.UserInfoAdapter;
import com.velrirel.Model.UsersModel;
import com.velrirel.response.Common;
import com.velrirel.response.UserInfoResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//This activity is used for listing the users of the organisation and adding new ones
public class UserInfo extends BaseActivity {

    /**
     * A new dialog is created on each getUserInfo call and dismissed by whichever callback
     * arrives.
     */
    private ProgressDialog pd;
    private RecyclerView user_recyclerview;
    /**
     * A new adapter is built on every successful load rather than updating the old one.
     */
    private UserInfoAdapter adapter;
    private TextView txt_noData;
    private FloatingActionButton addUserBtn;
    private Toolbar toolbar;

    String TAG = "UserInfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        Config.showGradientStatusBar(UserInfo.this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.txt_system_users);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only a value of exactly "1" gives the retailer-users title; a missing value or anything
        // else keeps the system-users title. The null check stops equals from running on a
        // preference that was never stored.
        if (Config.getSharedPreferences(UserInfo.this, "IsMultiTenant") != null && Config.getSharedPreferences(UserInfo.this, "IsMultiTenant").equals("1")) {
            mTitle.setText(R.string.txt_retailer_users);
        }
        else
            mTitle.setText(R.string.txt_system_users);

        // Must come before the IsAdmin check and getUserInfo, because both use views that Init
        // looks up.
        Init();

        // Only an IsAdmin value of exactly "1" shows the add button; any other value hides it with
        // GONE, so it takes no space.
        if (Config.getSharedPreferences(this, "IsAdmin").equals("1"))
            addUserBtn.setVisibility(View.VISIBLE);
        else
            addUserBtn.setVisibility(View.GONE);

        // getUserInfo only enqueues the request, so the layout manager set on the next line is in
        // place before any callback attaches an adapter.
        getUserInfo();
        user_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        addUserBtn.setOnClickListener(
                view -> {
                    // The add button first asks Config.checkPackageRestriction about the "user"
                    // restriction. Code 100 opens AddUserInfo for a result, 301 goes to the
                    // package restriction screen and 105 logs out. Other codes show the server
                    // message, while a null reply or a failure shows the generic error.
                    Config.checkPackageRestriction(UserInfo.this, "user", new Config.checkPackageRestrictionCall() {
                        @Override
                        public void onResponse(Common common) {
                            if (common != null) {
                                if (common.getCode() == 100) {
                                    Intent intent = new Intent(UserInfo.this, AddUserInfo.class);
                                    startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_USER);
                                } else if (common.getCode() == 105) {
                                    Config.LogOut(UserInfo.this, getString(R.string.session_expired_please_login_again));

                                } else if (common.getCode() == 301) {
                                    Config.intentToPackageRestriction(UserInfo.this);
                                } else {
                                    Config.showDialog(UserInfo.this.getResources()
                                                    .getString(R.string.title_failed),
                                            UserInfo.this, common.getMessage());
                                }
                            } else {
                                Config.showDialog(UserInfo.this.getResources()
                                                .getString(R.string.title_failed),
                                        UserInfo.this, "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Config.showDialog(UserInfo.this.getResources()
                                            .getString(R.string.title_failed),
                                    UserInfo.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
                }

        );

    }

    /**
     * Runs for every request and result code, including a cancelled add or update screen, so each
     * return triggers a reload, or the no-internet alert when offline.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getUserInfo();
    }

    /**
     * Needs Init to have run, because the callback uses txt_noData and user_recyclerview. Sends
     * the access token, OrganisationID and logged-in UserId from shared preferences, plus the
     * fixed argument "yes".
     */
    private void getUserInfo() {
        if (Config.isConnectedToInternet(UserInfo.this)) {
            pd = new ProgressDialog(UserInfo.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            pd.show();

            Call<UserInfoResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class).
                    getOrganisationUser(Config.getSharedPreferences(UserInfo.this, "accessToken"),
                            Config.getSharedPreferences(UserInfo.this, "OrganisationID"), Config.getSharedPreferences(UserInfo.this, "UserId"),
                            "yes");

            // Built only for the log line that follows.
            String parameter = "OrganisationId:" + Config.getSharedPreferences(UserInfo.this, "OrganisationID");
            Log.e(TAG, "parameter: " + parameter);

            call.enqueue(new Callback<UserInfoResponse>() {
                @Override
                public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                    // Dismissed before any branching, so every outcome below, including a null
                    // body, leaves no spinner on screen.
                    pd.dismiss();
                    UserInfoResponse userInfoResponse = response.body();
                    Log.e(TAG, "getOrganisationUser: " + new Gson().toJson(response.body()));

                    // body() is also null for non-2xx responses, which end here with the generic
                    // error.
                    if (userInfoResponse == null) {
                        Config.showDialog(UserInfo.this.getResources()
                                        .getString(R.string.title_failed),
                                UserInfo.this, "Oops!! Something went wrong, please try again...");
                    } else if (userInfoResponse.getCode() == 100) {
                        // A non-empty list hides the empty message and shows the RecyclerView; an
                        // empty list does the reverse.
                        if (userInfoResponse.getUser().size() > 0) {
                            txt_noData.setVisibility(View.GONE);
                            user_recyclerview.setVisibility(View.VISIBLE);

                            adapter = new UserInfoAdapter(userInfoResponse.getUser(), UserInfo.this, new UserInfoAdapter.OnUserUpdateClickListner() {
                                @Override
                                public void updateUser(UsersModel usersModel) {
                                    // UpdateUserInfo is started for a result, so coming back from
                                    // it reloads the list through onActivityResult. The id, name
                                    // and email come from the tapped UsersModel, with
                                    // IsUpdateBranch set to "0".
                                    Intent intent = new Intent(UserInfo.this, UpdateUserInfo.class);
                                    intent.putExtra("UserId", usersModel.getUserID());
                                    intent.putExtra("Name", usersModel.getUsername());
                                    intent.putExtra("Email", usersModel.getUserEmail());
                                    intent.putExtra("IsUpdateBranch", "0");
                                    startActivityForResult(intent, CommonConstant.REQUEST_FOR_UPDATE_USER);
                                }

                                @Override
                                public void showUserReport(UsersModel usersModel) {
                                    // The report screen starts without a result, so returning from
                                    // it does not reload the list.
                                    Intent intent = new Intent(UserInfo.this, SystemUserReportActivity.class);
                                    intent.putExtra("UserId", usersModel.getUserID());
                                    intent.putExtra("Name", usersModel.getUsername());
                                    intent.putExtra("Email", usersModel.getUserEmail());
                                    intent.putExtra("IsUpdateBranch", "0");
                                    startActivity(intent);
                                }
                            });
                            user_recyclerview.setAdapter(adapter);

                        } else {
                            txt_noData.setVisibility(View.VISIBLE);
                            user_recyclerview.setVisibility(View.GONE);
                        }
                    } else if (userInfoResponse.getCode() == 105) {
                        Config.LogOut(UserInfo.this, getString(R.string.session_expired_please_login_again));
                    } else if (userInfoResponse.getCode() == 201) {
                        // Finishes before starting MaintananceActivity, so this list is not left
                        // underneath it.
                        finish();
                        Intent intent = new Intent(UserInfo.this, MaintananceActivity.class);
                        intent.putExtra("message", userInfoResponse.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    } else
                        Config.showDialog(UserInfo.this.getResources()
                                        .getString(R.string.title_failed),
                                UserInfo.this, userInfoResponse.getMessage());
                }

                @Override
                public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                    // The non-cancelable dialog must be dismissed here too, or it would block the
                    // screen after a network error.
                    pd.dismiss();
                    Config.showDialog(UserInfo.this.getResources()
                                    .getString(R.string.title_failed),
                            UserInfo.this, "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }

    }

    private void Init() {
        txt_noData = findViewById(R.id.txt_noData);
        // Hidden until a load comes back with no users.
        txt_noData.setVisibility(View.GONE);
        user_recyclerview = findViewById(R.id.user_recyclerview);
        addUserBtn = findViewById(R.id.addUserBtn);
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Left empty, so this BaseActivity hook does not reload the list.
     */
    @Override
    protected void internetAvailable() {

    }
}
