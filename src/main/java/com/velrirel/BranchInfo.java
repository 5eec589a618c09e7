/*
 * Lists the organisation's branches from the server. With "extra_is_business_info" set, picking a
 * branch opens one of five business-info screens; without it, admins add, edit and delete branches
 * and manage their users. getBranches replaces branchList and builds a new adapter on each
 * successful load. It runs at start, after a successful add or edit, after a delete and whenever
 * the connection comes back. The remaining location limit from the last load gates the add button,
 * and multi-tenant organisations see retailer wording in the title and the button.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.OrganisationBranchesAdapter;
import com.velrirel.Model.BranchesModel;
import com.velrirel.response.Common;
import com.velrirel.response.GetOrganisationBranchesResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The organisation's branches. With "extra_is_business_info" (1-5) a branch is picked to open one of its
 * business-info screens; otherwise admins add, edit and delete branches.
 */
public class BranchInfo extends BaseActivity {

    /**
     * Request code shared by the add and edit screens; either one returning RESULT_OK reloads the
     * list.
     */
    private static final int REQUEST_BRANCH = 258;
    /**
     * Final, so the same list object goes to each new adapter and to the section screens; loads
     * clear and refill it.
     */
    private final ArrayList<BranchesModel> branchList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView txtNoData;
    private String isBusinessInfo;
    /**
     * -1 until the server reports a limit; only 0 blocks adding, so an unknown or positive limit
     * still opens the add screen.
     */
    private int remainLocations = -1;
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_info);
        Config.showGradientStatusBar(this);

        // Null or empty means management mode; otherwise the value picks which section openSection
        // opens.
        isBusinessInfo = getIntent().getStringExtra("extra_is_business_info");
        boolean isMultiTenant = "1".equals(Config.getSharedPreferences(this, "IsMultiTenant"));
        String title = getIntent().getStringExtra("extra_business_info_title");
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // A title passed in by the caller wins; otherwise the wording depends on IsMultiTenant
        // being "1".
        toolbarTitle.setText(!TextUtils.isEmpty(title) ? title : getString(isMultiTenant ? R.string.retailers : R.string.txt_branches));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtNoData = findViewById(R.id.txt_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Button addBranchBtn = findViewById(R.id.addBranchBtn);
        // The add button appears only in management mode and only for users whose IsAdmin
        // preference is "1".
        boolean canManage = TextUtils.isEmpty(isBusinessInfo) && "1".equals(Config.getSharedPreferences(this, "IsAdmin"));
        addBranchBtn.setVisibility(canManage ? View.VISIBLE : View.GONE);
        addBranchBtn.setText(isMultiTenant ? R.string.txt_add_retailer : R.string.txt_add_branch);
        addBranchBtn.setOnClickListener(v -> {
            // Example: after a load that returned remain_location_limit 0, a tap shows the limit
            // message instead of opening AddBranch.
            if (remainLocations == 0) {
                Config.showDialog(getString(R.string.information), this, getString(R.string.msg_location_limit_reached));
            } else {
                startActivityForResult(new Intent(this, AddBranch.class).putExtra("from", "add"), REQUEST_BRANCH);
            }
        });
        getBranches();
    }

    private void getBranches() {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        // This progress dialog is a local captured by the callbacks, separate from the pd field
        // that deleteBranch uses.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        // Sends the stored access token, organisation id and user id; Retrofit delivers the
        // callbacks on the main thread.
        RetroApiClient.getClient().create(RetroApiInterface.class).getOrganisationBranch(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId")).enqueue(new Callback<GetOrganisationBranchesResponse>() {
            @Override
            public void onResponse(Call<GetOrganisationBranchesResponse> call, Response<GetOrganisationBranchesResponse> response) {
                pd.dismiss();
                GetOrganisationBranchesResponse resp = response.body();
                Log.e(TAG, "getOrganisationBranch: " + new Gson().toJson(resp));
                if (resp == null) {
                    Config.showDialog(getString(R.string.title_failed), BranchInfo.this, "Oops!! Something went wrong, please try again...");
                } else if (resp.getCode() == 100) {
                    // Clearing first makes each load replace the list rather than add to it; a
                    // null branch list leaves it empty, which shows the no-data text.
                    branchList.clear();
                    if (resp.getBranchList() != null)
                        branchList.addAll(resp.getBranchList());
                    // A reply without a limit keeps the value from the previous load.
                    if (resp.getRemain_location_limit() != null)
                        remainLocations = resp.getRemain_location_limit();
                    txtNoData.setVisibility(branchList.isEmpty() ? View.VISIBLE : View.GONE);
                    // The adapter receives isBusinessInfo, and its two callbacks split the modes:
                    // selectOption for management, addData for opening a section.
                    recyclerView.setAdapter(new OrganisationBranchesAdapter(branchList, isBusinessInfo, BranchInfo.this, new OrganisationBranchesAdapter.OnItemClickListner() {
                        @Override
                        public void selectOption(BranchesModel model) {
                            // IsAdmin is read again at tap time, so a tap by a non-admin shows no
                            // menu.
                            if ("1".equals(Config.getSharedPreferences(BranchInfo.this, "IsAdmin")))
                                showOptions(model);
                        }

                        @Override
                        public void addData(String isBusinessInfo, int branchID, String screenTitle) {
                            openSection(isBusinessInfo, branchID, screenTitle);
                        }
                    }));
                } else if (resp.getCode() == 105) {
                    Config.LogOut(BranchInfo.this, getString(R.string.session_expired_please_login_again));
                } else if (resp.getCode() == 301) {
                    Config.intentToPackageRestriction(BranchInfo.this);
                } else if (resp.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(BranchInfo.this, MaintananceActivity.class);
                    intent.putExtra("message", resp.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), BranchInfo.this, resp.getMessage());
                }
            }

            @Override
            public void onFailure(Call<GetOrganisationBranchesResponse> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), BranchInfo.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Maps "1" to timing, "2" to the product menu, "3" to the map and "4" to contact; any other
     * value, "5" included, opens photos and videos. Each screen gets the branch id, the full
     * branch list and the screen title.
     */
    private void openSection(String section, int branchID, String screenTitle) {
        Class<?> target;
        switch (section) {
            case "1":
                target = OrganisationTiming.class;
                break;
            case "2":
                target = OrganisationProductMenu.class;
                break;
            case "3":
                target = OrganisationMapActivity.class;
                break;
            case "4":
                target = OrganisationContactActivity.class;
                break;
            default:
                target = OrganisationPhotoVideoActivity.class;
                break;
        }
        Intent intent = new Intent(this, target);
        intent.putExtra("extra_branch_id", branchID);
        intent.putExtra("extra_branch_list", branchList);
        intent.putExtra("extra_business_update_info_title", screenTitle);
        startActivity(intent);
    }

    private void showOptions(BranchesModel model) {
        // The chosen index decides the action: 0 edits, 1 opens the branch's users, and any other
        // index asks to delete.
        String[] options = {getString(R.string.edit), getString(R.string.txt_users), getString(R.string.delete)};
        new AlertDialog.Builder(this).setTitle(model.getName()).setItems(options, (dialog, which) -> {
            if (which == 0) {
                Intent intent = new Intent(this, AddBranch.class);
                // The edit screen gets the branch's current values, with the id as a string, and
                // returns through REQUEST_BRANCH so a successful save reloads the list.
                intent.putExtra("from", "update");
                intent.putExtra("strBranchId", String.valueOf(model.getBranchID()));
                intent.putExtra("strName", model.getName());
                intent.putExtra("strAddress", model.getAddress());
                intent.putExtra("strCommissionRate", model.getCommissionRate());
                startActivityForResult(intent, REQUEST_BRANCH);
            } else if (which == 1) {
                // The users screen is started without a request code, so returning from it does
                // not reload the list.
                Intent intent = new Intent(this, UpdateBranchUser.class);
                intent.putExtra("strBranchId", String.valueOf(model.getBranchID()));
                intent.putExtra("strBranchName", model.getName());
                startActivity(intent);
            } else {
                // The delete request is sent only after the user confirms.
                Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete), getString(R.string.txt_confirmation),
                        this, () -> deleteBranch(model));
            }
        }).show();
    }

    private void deleteBranch(BranchesModel model) {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        RetroApiClient.getClient().create(RetroApiInterface.class).deleteBranch(Config.getSharedPreferences(this, "accessToken"),
                String.valueOf(model.getBranchID()), Config.getSharedPreferences(this, "OrganisationID"),
                Config.getSharedPreferences(this, "UserId")).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), BranchInfo.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // On success the whole list is fetched again instead of the row being removed
                    // locally, which also refreshes the location limit.
                    getBranches();
                } else if (common.getCode() == 105) {
                    Config.LogOut(BranchInfo.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(BranchInfo.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), BranchInfo.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), BranchInfo.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit does not reload.
        if (requestCode == REQUEST_BRANCH && resultCode == RESULT_OK)
            getBranches();
    }

    @Override
    protected void internetAvailable() {
        // Reloads on every reconnect while this screen is in front, whether or not a list is
        // already shown.
        getBranches();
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
