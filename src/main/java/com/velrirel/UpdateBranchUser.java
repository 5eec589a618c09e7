/*
 * Lists the users allowed in one branch; the branch id and name come from the starting intent, and
 * the name is shown as the title. getUsers fetches the list and builds a fresh UpdateUserAdapter
 * from each successful reply that has users. The adapter's delete callback asks for confirmation
 * and then calls removeAccess, which reloads the list on success. Adding a user comes back through
 * onActivityResult and also reloads, while editing a user opens UpdateUserDetail and closes this
 * screen. Both requests first check connectivity and show a non-cancelable progress dialog, held
 * in pd, until the reply arrives.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.UpdateUserAdapter;
import com.velrirel.Model.UsersModel;
import com.velrirel.response.Common;
import com.velrirel.response.UserResopnse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The users allowed to work in one branch ("strBranchId", "strBranchName"): admins give another
 * user access (AddUser), edit a user (UpdateUserDetail) or take a user's access away.
 */
public class UpdateBranchUser extends BaseActivity {

    /**
     * Request code that marks AddUser's result in onActivityResult.
     */
    private static final int REQUEST_ADD_USER = 251;
    private RecyclerView userRecyclerview;
    private TextView txtNoData;
    /**
     * Read once in onCreate. The id goes into every request, and the id and name are both handed
     * to AddUser and UpdateUserDetail.
     */
    private String strBranchId, strBranchName;
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_branch_user);
        Config.showGradientStatusBar(this);

        strBranchId = getIntent().getStringExtra("strBranchId");
        strBranchName = getIntent().getStringExtra("strBranchName");

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(strBranchName);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtNoData = findViewById(R.id.txt_noData);
        userRecyclerview = findViewById(R.id.user_recyclerview);
        userRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        Button addUserBtn = findViewById(R.id.addUserBtn);
        // The add button is shown only when IsAdmin is exactly "1".
        addUserBtn.setVisibility("1".equals(Config.getSharedPreferences(this, "IsAdmin")) ? View.VISIBLE : View.GONE);
        addUserBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddUser.class);
            intent.putExtra("strBranchId", strBranchId);
            intent.putExtra("strBranchName", strBranchName);
            startActivityForResult(intent, REQUEST_ADD_USER);
        });
        getUsers();
    }

    private void getUsers() {
        // When offline, no request is made and only the internet alert is shown.
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        RetroApiClient.getClient().create(RetroApiInterface.class).getAllowedUsersByBranch(Config.getSharedPreferences(this, "accessToken"),
                strBranchId, Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId")).enqueue(new Callback<UserResopnse>() {
            @Override
            public void onResponse(Call<UserResopnse> call, Response<UserResopnse> response) {
                pd.dismiss();
                UserResopnse resp = response.body();
                Log.e(TAG, "getAllowedUsersByBranch: " + new Gson().toJson(resp));
                if (resp == null) {
                    Config.showDialog(getString(R.string.title_failed), UpdateBranchUser.this, "Oops!! Something went wrong, please try again...");
                } else if (resp.getCode() == 100) {
                    // A null or empty list shows the no-data text and hides the list. No adapter
                    // is set in that case, so an earlier adapter stays attached to the hidden
                    // list.
                    boolean empty = resp.getUser() == null || resp.getUser().isEmpty();
                    txtNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
                    userRecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
                    // Each reply gets a new adapter over that reply's own list instead of updating
                    // an old adapter.
                    if (!empty)
                        userRecyclerview.setAdapter(new UpdateUserAdapter(resp.getUser(), UpdateBranchUser.this, new UpdateUserAdapter.OnUserUpdateClickListner() {
                            @Override
                            public void deleteUser(UsersModel usersModel) {
                                // removeAccess runs only as the confirmation dialog's callback.
                                Config.showConfirmationDialog(getString(R.string.msg_remove_user_access), getString(R.string.txt_confirmation),
                                        UpdateBranchUser.this, () -> removeAccess(usersModel));
                            }

                            @Override
                            public void updateUser(UsersModel usersModel) {
                                Intent intent = new Intent(UpdateBranchUser.this, UpdateUserDetail.class);
                                // Passes the user's id, name and email, plus the branch id and
                                // name, to the edit screen.
                                intent.putExtra("UserId", usersModel.getUserID());
                                intent.putExtra("Name", usersModel.getUsername());
                                intent.putExtra("Email", usersModel.getUserEmail());
                                intent.putExtra("strBranchId", strBranchId);
                                intent.putExtra("strBranchName", strBranchName);
                                startActivity(intent);
                                // This screen finishes right after starting the editor, so no
                                // result comes back here and this instance never reloads the list.
                                finish();
                            }
                        }));
                } else if (resp.getCode() == 105) {
                    Config.LogOut(UpdateBranchUser.this, getString(R.string.session_expired_please_login_again));
                } else if (resp.getCode() == 201) {
                    // Finishing before the maintenance screen opens keeps Back from returning to
                    // this list.
                    finish();
                    Intent intent = new Intent(UpdateBranchUser.this, MaintananceActivity.class);
                    intent.putExtra("message", resp.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    // Any other code, 801 included, shows the server's message in a failure
                    // dialog.
                    Config.showDialog(getString(R.string.title_failed), UpdateBranchUser.this, resp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<UserResopnse> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), UpdateBranchUser.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    private void removeAccess(UsersModel usersModel) {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        RetroApiClient.getClient().create(RetroApiInterface.class).userAllowRemoveUserAccess(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                String.valueOf(usersModel.getUserID()), strBranchId, "0").enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), UpdateBranchUser.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // Success reloads the whole list so the removed user disappears; the reload
                    // shows its own progress dialog.
                    getUsers();
                } else if (common.getCode() == 105) {
                    Config.LogOut(UpdateBranchUser.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(UpdateBranchUser.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), UpdateBranchUser.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                // On failure, the list keeps showing the user whose removal failed.
                Config.showDialog(getString(R.string.title_failed), UpdateBranchUser.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from AddUser reloads the list so the new user appears; a cancelled add
        // leaves the list unchanged.
        if (requestCode == REQUEST_ADD_USER && resultCode == RESULT_OK)
            getUsers();
    }

    @Override
    protected void internetAvailable() {
        // Repeats the full list request.
        getUsers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
