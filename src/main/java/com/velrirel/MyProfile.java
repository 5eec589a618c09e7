/*
 * Shows the signed-in user's profile, made up of their name and a list of branches loaded from the
 * server. onCreate sets up the toolbar and views, then getMyprofile sends one Retrofit request
 * built from IDs kept in shared preferences. The reply's code decides what the screen shows. A
 * non-cancelable progress dialog covers the screen while the request runs and is dismissed on
 * every reply or failure.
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

import com.velrirel.Adapter.MyProfileBranchAdapter;
import com.velrirel.Model.UsersModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfile extends BaseActivity {
    private Toolbar toolbar;
    private String strname;
    private TextView nameEt;
    private ProgressDialog pd;
    private RecyclerView branch_recycleview;
    private MyProfileBranchAdapter adapter;
    private TextView txt_nobranchfound;
    String TAG = "MyProfile";
    String message;
    boolean isValid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);

        // The toolbar's own title is hidden and the text goes into the custom toolbar_title view
        // instead; the up arrow is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.my_profile);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Init must run before the layout manager is set, because it assigns branch_recycleview.
        Init();
        branch_recycleview.setLayoutManager(new LinearLayoutManager(MyProfile.this));

        getMyprofile();

    }
    /**
     * Runs only when Config reports a connection; offline, it shows the base activity's internet
     * alert and sends nothing.
     */
    private void getMyprofile() {
        if (Config.isConnectedToInternet(MyProfile.this)) {

            pd = new ProgressDialog(MyProfile.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            // The stored "UserId" is passed twice, alongside the access token, organisation,
            // branch and the user's email address, all read from preferences at call time.
            Call<UsersModel> call = RetroApiClient.getClient().create(RetroApiInterface.class).getMyprofile(Config.getSharedPreferences(MyProfile.this, "accessToken"), Config.getSharedPreferences(MyProfile.this, "UserId"), Config.getSharedPreferences(MyProfile.this, "OrganisationID"), Config.getSharedPreferences(MyProfile.this, "UserId"), Config.getSharedPreferences(MyProfile.this, "branchId"), Config.getUserEmailAddress(MyProfile.this));
            call.enqueue(new Callback<UsersModel>() {
                @Override
                public void onResponse(Call<UsersModel> call, Response<UsersModel> response) {
                    UsersModel profileModel = response.body();
                    Log.e(TAG, "getMyprofile: " + response.body());
                    // Retrofit yields a null body for non-2xx replies or an empty body; those fall
                    // to the generic error dialog below.
                    if (response.body() != null) {
                        pd.dismiss();

                        // Code 100 is success. 801 forces a logout with the server message, 105
                        // means the session expired, 201 means maintenance, and any other code
                        // shows the server's message.
                        if (profileModel.getCode() == 100) {
                            pd.dismiss();
                            nameEt.setText(profileModel.getUsername());
                            // An empty or missing branch list hides the list and shows the "no
                            // branch found" text instead.
                            if (profileModel.getBranchList()!=null && profileModel.getBranchList().size()>0) {
                                branch_recycleview.setVisibility(View.VISIBLE);
                                txt_nobranchfound.setVisibility(View.GONE);
                                adapter = new MyProfileBranchAdapter(profileModel.getBranchList(), MyProfile.this);
                                branch_recycleview.setAdapter(adapter);
                            } else {
                                branch_recycleview.setVisibility(View.GONE);
                                txt_nobranchfound.setVisibility(View.VISIBLE);
                            }
                        } else if (profileModel.getCode() == 801) {
                            Config.LogOut(MyProfile.this, profileModel.getMessage());
                        } else if (profileModel.getCode() == 105) {
                            // After the user confirms, the login flag and access token are removed
                            // before returning to the introduction screen, so the next start
                            // treats the user as logged out.
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), MyProfile.this, () -> {
                                Config.removeSharedPreferences(MyProfile.this, "IsLogedIn");
                                Config.removeSharedPreferences(MyProfile.this, "accessToken");
                                Intent intent = new Intent(MyProfile.this, IntroductionActivity.class);
                                startActivity(intent);
                                finish();
                            });
                        } else if (profileModel.getCode() == 201) {
                            // The profile screen is closed first and the maintenance screen is
                            // opened with the server's message.
                            finish();
                            Intent intent = new Intent(MyProfile.this, MaintananceActivity.class);
                            intent.putExtra("message", profileModel.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            pd.dismiss();

                            Config.showDialog(getResources().getString(R.string.title_failed), MyProfile.this, profileModel.getMessage());

                        }
                    } else {
                        pd.dismiss();

                        Config.showDialog(getResources().getString(R.string.title_failed), MyProfile.this, "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<UsersModel> call, Throwable t) {
                    // Network or parsing failures end here and show the same generic message as an
                    // empty reply.
                    pd.dismiss();

                    Config.showDialog(getResources().getString(R.string.title_failed), MyProfile.this, "Oops!! Something went wrong, please try again...");

                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Binds the views used by getMyprofile; none of them are looked up again later.
     */
    private void Init() {
        nameEt = findViewById(R.id.nameEt);
        branch_recycleview = findViewById(R.id.branch_recycleview);
        txt_nobranchfound = findViewById(R.id.txt_nobranchfound);
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow in the toolbar just closes this screen.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
