/*
 * Lets the signed-in user pick one user from a server-supplied list for a branch, then sends that
 * user and branch to the server's userAllowRemoveUserAccess call. onCreate reads the branch id
 * from the launching Intent, and getUsers then fills userList and the spinner. The spinner's
 * selection listener stores the chosen id in strUserId, and the add button checks that value
 * before sending. Both requests send the access token, organisation id and current user id from
 * shared preferences, and both treat code 105 as a forced logout and 201 as a maintenance screen.
 * The successful save and back navigation both finish with RESULT_OK.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Model.UsersModel;
import com.velrirel.response.Common;
import com.velrirel.response.UserResopnse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUser extends BaseActivity {

    private Spinner spinner_User;
    private Button addBtn;
    private Toolbar toolbar;
    private ProgressDialog pd;
    String TAG = "AddUser";
    /**
     * Backs the spinner adapter and is indexed by spinner position in onItemSelected, so its order
     * must match the adapter's; getUsers appends to it rather than replacing it.
     */
    ArrayList<UsersModel> userList = new ArrayList<>();
    /**
     * strUserId stays null until the spinner reports a selection, and the add button refuses to
     * send while it is null or empty; strBranchId comes from the launching Intent and is sent with
     * both requests.
     */
    private String strUserId, strBranchId, strBranchName;
    /**
     * Numeric id of the last selected user; strUserId holds its decimal string, so 42 becomes
     * "42".
     */
    private int UserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        toolbar = findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tvTitle.setText(getString(R.string.txt_system_user));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Set title user or retailer
        if (Config.getSharedPreferences(this, "IsMultiTenant") != null && Config.getSharedPreferences(this, "IsMultiTenant").equals("1")) {
            // Reached only when the stored IsMultiTenant preference is exactly "1"; a null or any
            // other value keeps the system-user title.
            tvTitle.setText(R.string.txt_retailer_user);
        } else {
            tvTitle.setText(R.string.txt_system_user);
        }
        // Must run before addBtn gets its listener below, because Init is what looks up addBtn and
        // spinner_User.
        Init();
        Intent intent = getIntent();
        // Read before getUsers runs, since getUsers puts strBranchId into its request; a missing
        // extra leaves it null.
        strBranchId = intent.getStringExtra("strBranchId");
        strBranchName = intent.getStringExtra("strBranchName");
        getUsers();
        addBtn.setOnClickListener(new View.OnClickListener() {
                                      public void onClick(View view) {
                                          // Without a picked user, no request is made and the
                                          // select-user validation dialog is shown instead.
                                          if (strUserId != null && !TextUtils.isEmpty(strUserId)) {
                                              if (Config.isConnectedToInternet(AddUser.this)) {
                                                  // A new non-cancelable progress dialog is stored in
                                                  // pd, and each callback outcome below dismisses it.
                                                  pd = new ProgressDialog(AddUser.this);
                                                  pd.setMessage(getString(R.string.txt_loading));
                                                  pd.setCancelable(false);
                                                  pd.show();
                                                  // Sends the three preference values, then the picked
                                                  // user and the branch; the call is queued, and
                                                  // Retrofit on Android delivers the callbacks on the
                                                  // main thread, so they can show dialogs directly.
                                                  Call<Common> commonCall = RetroApiClient.getClient().create(RetroApiInterface.class)
                                                          .userAllowRemoveUserAccess(Config.getSharedPreferences(AddUser.this, "accessToken"),
                                                                  Config.getSharedPreferences(AddUser.this, "OrganisationID"),
                                                                  Config.getSharedPreferences(AddUser.this, "UserId"), strUserId, strBranchId, "1");
                                                  Log.e("params:", "UserID:" + strUserId + "," +
                                                          "BranchId:" + strBranchId
                                                  );
                                                  commonCall.enqueue(new Callback<Common>() {
                                                      @Override
                                                      public void onResponse(Call<Common> call, Response<Common> response) {
                                                          pd.dismiss();
                                                          Common commonObject = response.body();
                                                          Log.e(TAG, "userAllowRemoveUserAccess: " + response.body());
                                                          // A null body, for example on an HTTP error status
                                                          // where Retrofit leaves body() empty, gets the
                                                          // generic failure dialog.
                                                          if (response.body() != null) {
                                                              if (commonObject.getCode() == 100) {
                                                                  // Code 100 shows the server's message and only
                                                                  // returns RESULT_OK and closes once the user
                                                                  // confirms the dialog.
                                                                  Config.showValidationDialog(commonObject.getMessage(), getString(R.string.title_success), AddUser.this, () -> {
                                                                      Intent intent1 = new Intent();
                                                                      setResult(RESULT_OK, intent1);
                                                                      finish();
                                                                  });
                                                              } else if (commonObject.getCode() == 105) {
                                                                  Config.LogOut(AddUser.this, getString(R.string.session_expired_please_login_again));
                                                              } else if (commonObject.getCode() == 201) {
                                                                  // Code 201 closes this screen without setting a
                                                                  // result and opens MaintananceActivity with the
                                                                  // server's maintenance text.
                                                                  AddUser.this.finish();
                                                                  Intent intent1 = new Intent(AddUser.this, MaintananceActivity.class);
                                                                  intent1.putExtra("message", commonObject.getMaintainance_message());
                                                                  intent1.putExtra("from", "maintainance");
                                                                  startActivity(intent1);
                                                              } else {
                                                                  // Any other code shows the server's own message as a
                                                                  // failure.
                                                                  Config.showDialog(getString(R.string.title_failed), AddUser.this, commonObject.getMessage());
                                                              }
                                                          } else {
                                                              Config.showDialog(getString(R.string.title_failed), AddUser.this, "Oops!! Something went wrong, please try again...");
                                                          }
                                                      }

                                                      @Override
                                                      public void onFailure(Call<Common> call, Throwable t) {
                                                          // A network or conversion failure has no body to
                                                          // read, so only the generic message can be shown.
                                                          pd.dismiss();
                                                          Config.showDialog(getString(R.string.title_failed), AddUser.this, "Oops!! Something went wrong, please try again...");
                                                      }
                                                  });

                                              } else {
                                                  showAlertForInternet();
                                              }
                                          } else {
                                              Config.showDialog(getString(R.string.title_validation),
                                                      AddUser.this, getString(R.string.msg_please_select_user));
                                          }
                                      }
                                  }

        );
    }

    /**
     * Fetches the users the server returns for strBranchId and fills the spinner with them.
     * Offline, it only shows the internet alert, so the spinner stays empty and the add button
     * keeps asking for a selection.
     */
    private void getUsers() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<UserResopnse> userResopnseCall = RetroApiClient.getClient().create(RetroApiInterface.class).getNotAllowedUsersByBranch(Config.getSharedPreferences(AddUser.this, "accessToken"), strBranchId,
                    Config.getSharedPreferences(AddUser.this, "OrganisationID"), Config.getSharedPreferences(AddUser.this, "UserId"));
            Log.e("BranchId:", strBranchId);
            userResopnseCall.enqueue(new Callback<UserResopnse>() {

                @Override
                public void onResponse(Call<UserResopnse> call, Response<UserResopnse> response) {
                    UserResopnse commonObject = response.body();
                    Gson g = new Gson();
                    // Logs the whole body as JSON; Gson writes "null" when the body is missing.
                    Log.e("response:", g.toJson(response.body()));
                    if (response.body() != null) {
                        if (commonObject.getCode() == 100) {
                            // Dismissal sits inside each branch rather than before them, so every
                            // branch must close the dialog itself.
                            pd.dismiss();
                            List<UsersModel> items = commonObject.getUser();
                            // Appends each returned user to userList, so a second call would add
                            // to the earlier entries instead of replacing them.
                            for (int i = 0; i < items.size(); i++) {
                                UsersModel getOrder3 = items.get(i);
                                userList.add(getOrder3);
                            }
                            // ArrayAdapter labels each row with UsersModel.toString(), and the
                            // same userList object backs it, so spinner position p is
                            // userList.get(p).
                            ArrayAdapter<UsersModel> areamodelArrayAdapter = new ArrayAdapter<UsersModel>(getApplicationContext(),
                                    R.layout.simple_spinner_dropdown_item, userList);
                            areamodelArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            spinner_User.setAdapter(areamodelArrayAdapter);

                            spinner_User.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                                           int position, long id) {
                                    // Maps the position back to the model: position 2 picks
                                    // userList.get(2), and if its id is 17, strUserId becomes
                                    // "17".
                                    UsersModel model = userList.get(position);
                                    String driver_name = spinner_User.getItemAtPosition(position).toString();
                                    UserId = model.getUserID();
                                    strUserId = String.valueOf(UserId);
                                }

                                // No selection leaves the previous strUserId in place.
                                @Override
                                public void onNothingSelected(AdapterView<?> arg0) {

                                }
                            });
                        } else if (commonObject.getCode() == 105) {
                            pd.dismiss();
                            Config.LogOut(AddUser.this, getString(R.string.session_expired_please_login_again));
                        } else if (commonObject.getCode() == 201) {
                            pd.dismiss();
                            AddUser.this.finish();
                            Intent intent1 = new Intent(AddUser.this, MaintananceActivity.class);
                            intent1.putExtra("message", commonObject.getMaintainance_message());
                            intent1.putExtra("from", "maintainance");
                            startActivity(intent1);
                        } else {
                            // Any other code closes the progress dialog without showing a message.
                            pd.dismiss();
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_failed), AddUser.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<UserResopnse> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), AddUser.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Called from onCreate after setContentView, which supplies these views.
     */
    private void Init() {
        spinner_User = findViewById(R.id.spinner_User);
        addBtn = findViewById(R.id.addBtn);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow takes the same path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_OK and an empty Intent, the same result as a successful save.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Required by BaseActivity; this screen adds nothing here, so getUsers is not re-run from this
     * hook.
     */
    @Override
    protected void internetAvailable() {

    }
}
