/*
 * Lists an organisation's stamp card offers fetched from the server and lets admins add, edit and
 * delete them. onCreate shows the add button only when the stored IsAdmin preference is "1", then
 * calls getAllOffers, which fills listModels and builds an adapter whose row taps open editdialog.
 * That options dialog launches a preview, an update screen or a confirmed deleteStampCard, which
 * removes the row from listModels in place once the server answers code 100. Screens opened for a
 * result come back through onActivityResult, which reloads the whole list. Each request sends the
 * access token, organisation ID and user ID from shared preferences, and treats codes 105 and 201
 * the same way.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterStampOfferItem;
import com.velrirel.Model.StampCardListModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StampOfferListActivity extends BaseActivity {
@BindView(R.id.toolbar_title)
    TextView toolbarTitle;
@BindView(R.id.img_notification)
    ImageView imgNotification;
@BindView(R.id.txt_bedge)
    TextView txtBedge;
@BindView(R.id.txt_noData)
    TextView txtNoData;
@BindView(R.id.rel_notification)
    FrameLayout relNotification;
@BindView(R.id.toolbar)
    Toolbar toolbar;
@BindView(R.id.recycler_viewOfferList)
    RecyclerView recyclerViewOfferList;
@BindView(R.id.fab_addOffers)
    FloatingActionButton fabAddOffers;
    /**
     * Shared by getAllOffers and deleteStampCard: each call replaces it with a new dialog, and the
     * callbacks dismiss whichever dialog this field holds when they run.
     */
    ProgressDialog pd;
    String TAG = "StampOfferListActivity";
    AdapterStampOfferItem adapterStampOfferItem;
    /**
     * Replaced by the server list on each successful load and shrunk in place by a successful
     * delete; the row positions used by editdialog and deleteStampCard index into it.
     */
    ArrayList<StampCardListModel> listModels = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamp_offer_list);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getIntent().getStringExtra("title");
        toolbar_title.setText("Stamp Card Offers");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerViewOfferList.setLayoutManager(new LinearLayoutManager(this));
        // Only the exact stored string "1" counts as admin; any other value hides the add button.
        if (Config.getSharedPreferences(StampOfferListActivity.this, "IsAdmin").equals("1")) {
            fabAddOffers.setVisibility(View.VISIBLE);
        }else {
            fabAddOffers.setVisibility(View.GONE);
        }
        // The list loads on every create, and loads again whenever a launched screen returns a
        // result.
        getAllOffers();

    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick(R.id.fab_addOffers)
    public void onViewClicked() {
        // The admin check is repeated here, so a click without the admin flag does nothing.
        if (Config.getSharedPreferences(StampOfferListActivity.this, "IsAdmin").equals("1")){
            // Asks the server whether the organisation's package allows the "stampoffer" feature
            // before the creation screen may open.
            Config.checkPackageRestriction(StampOfferListActivity.this, "stampoffer", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        // Code 100 means allowed. The empty "from" extra differs from the edit
                        // path, which passes "update". Request code 201 only matters because
                        // onActivityResult reloads for any result.
                        if (common.getCode() == 100) {
                            Intent intent = new Intent(StampOfferListActivity.this, StampBasedSystemActivity.class);
                            intent.putExtra("from", "");
                            startActivityForResult(intent, 201);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(StampOfferListActivity.this, StampOfferListActivity.this.getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(StampOfferListActivity.this);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });


        }
    }

    private void getAllOffers() {
        // Without a connection no request is made and only the internet alert is shown.
        if (Config.isConnectedToInternet(StampOfferListActivity.this)) {
            pd = new ProgressDialog(StampOfferListActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!pd.isShowing()) pd.show();
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The last argument names the server action; the three preference values identify the
            // caller and organisation.
            Call<Common> call=apiInterface.getAllStampCardByOrganisation(
                    Config.getSharedPreferences(StampOfferListActivity.this,"accessToken"),
                    Config.getSharedPreferences(StampOfferListActivity.this,"OrganisationID"),
                    Config.getSharedPreferences(StampOfferListActivity.this,"UserId"),
                    "getallstampcardbyorganisation"
            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common common=response.body();
                    // Dismissed before any branch, so the spinner clears on error codes as well as
                    // on success.
                    if (pd.isShowing()) pd.dismiss();
                    Log.e(TAG, "Stamp Based: "+new Gson().toJson(common) );
                    if (common!=null){
                        // Code 100 is success; any code not handled below shows the server's own
                        // message.
                        if (common.getCode()==100){
                            listModels=common.getStampCardList();
                            if (listModels.size() > 0) {
                                recyclerViewOfferList.setVisibility(View.VISIBLE);
                                txtNoData.setVisibility(View.GONE);
                                // A new adapter is built on every load; its callback hands back
                                // the tapped position and model for the options dialog.
                                adapterStampOfferItem = new AdapterStampOfferItem(StampOfferListActivity.this, listModels, (pos, currentLocationModel) -> {
                                    editdialog(pos,currentLocationModel);
                                });
                                recyclerViewOfferList.setAdapter(adapterStampOfferItem);
                            } else {
                                recyclerViewOfferList.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                        }else if (common.getCode()==105){
                            Config.LogOut(StampOfferListActivity.this,"Your session has been expired. Please Login again to continue");
                        }else if (common.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(StampOfferListActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        }else{
                            Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, common.getMessage());
                        }
                    }else{
                        Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // On a network or parsing failure the spinner is cleared and a generic failure
                    // dialog is shown.
                    if (pd.isShowing()) pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, "Oops!! Something went wrong, please try again...");

                }
            });
        } else {
            showAlertForInternet();

        }
    }

    /**
     * Reuses a generic three-row dialog layout and relabels the rows: rel_profiles opens the
     * preview, rel_mobileNumber opens the update screen, and rel_uniqueNumber asks before
     * deleting.
     */
    private void editdialog(int position, StampCardListModel currentLocationModel) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_profiles = dialog.findViewById(R.id.img_dialogIcon);
        TextView txt_profiles = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNo = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNo = dialog.findViewById(R.id.rel_uniqueNumber);

        txt_option_1.setText("Preview");
        txt_option_2.setText("Edit");
        txt_option_3.setText("Delete");
        txt_option_3.setTextColor(getResources().getColor(R.color.red));
        // Users without the admin flag see only the Preview row.
        if (Config.getSharedPreferences(StampOfferListActivity.this, "IsAdmin").equals("1")) {
            rel_mobileNo.setVisibility(View.VISIBLE);
            rel_uniqueNo.setVisibility(View.VISIBLE);
        } else {
            rel_mobileNo.setVisibility(View.GONE);
            rel_uniqueNo.setVisibility(View.GONE);
        }

        img_profiles.setImageResource(R.drawable.ic_option);
        txt_profiles.setText("Options");

        rel_profiles.setOnClickListener(v -> {
            dialog.dismiss();
            // The whole model travels as JSON under "stamp_data", with "from" set to "preview".
            String data=new Gson().toJson(currentLocationModel);
            Intent intent=new Intent(StampOfferListActivity.this,StampCardOfferInfoPreview.class);
            intent.putExtra("stamp_data",data);
            intent.putExtra("from","preview");
            startActivity(intent);
        });


        rel_mobileNo.setOnClickListener(v ->

        {
            dialog.dismiss();
            // Editing requires at least one offer on the card; a null or empty offers list shows a
            // validation message instead.
            if (currentLocationModel.getOffers()!=null && currentLocationModel.getOffers().size() > 0) {
                String data=new Gson().toJson(currentLocationModel);
                Intent intent=new Intent(StampOfferListActivity.this,StampBasedSystemActivity.class);
                intent.putExtra("from","update");
                intent.putExtra("stamp_data",data);
                // The update screen's result lands in onActivityResult, which reloads the list.
                startActivityForResult(intent,CommonConstant.REQUEST_FOR_STAMP_OFFER);
            } else {
                Config.showDialog(getResources().getString(R.string.title_validation), StampOfferListActivity.this, getResources().getString(R.string.msg_sorry_but_this_offer_card_is_not_created));
            }

        });

        rel_uniqueNo.setOnClickListener(v ->

        {
            dialog.dismiss();

            Config.showConfirmationDialog("Are you sure you want to delete this stamp card?", getResources().getString(R.string.txt_confirmation), StampOfferListActivity.this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {
                    // The ID comes from listModels at this position, not from the passed model;
                    // the two agree as long as the list has not changed since the dialog opened.
                    deleteStampCard(position,String.valueOf(listModels.get(position).getOfferCardID()));

                }
            });


        });

        // The dialog is shown only while the activity is not finishing, since a dialog cannot
        // attach to a window that is going away.
        if(!isFinishing())

        {
            dialog.show();

        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with "from" equal to "home", both the back button and the
        // toolbar arrow do nothing and the screen stays open.
        String from=getIntent().getStringExtra("from");
        if (!from.equals("home")){
            super.onBackPressed();
            finish();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar up arrow goes through onBackPressed, so the same "home" rule applies to
            // it.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * s is the offer card ID as a string; position is the row to drop from listModels once the
     * server confirms.
     */
    private void deleteStampCard(int position, String s) {
        if (Config.isConnectedToInternet(StampOfferListActivity.this)) {
            pd = new ProgressDialog(StampOfferListActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call=apiInterface.deleteStampCard(Config.getSharedPreferences(StampOfferListActivity.this,"accessToken"),
                    Config.getSharedPreferences(StampOfferListActivity.this,"OrganisationID"),
                    Config.getSharedPreferences(StampOfferListActivity.this,"UserId"),
                    s,
                    "deletestampcard");
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common common=response.body();
                    // Dismissed before any branch, so the spinner clears whatever code comes back.
                    pd.dismiss();
                    Log.e(TAG, "Response Stamp Delete: "+new Gson().toJson(common));
                    if (common!=null){
                        if (common.getCode()==100){
                            // For example, deleting position 2 of 5 rows leaves 4, and the rows
                            // after it move down by one.
                            listModels.remove(position);
                            adapterStampOfferItem.notifyItemRemoved(position);
                            // Every row then rebinds against the shortened list, not only the
                            // removed slot.
                            adapterStampOfferItem.notifyDataSetChanged();
                            // If that was the last card, the list hides and the no-data text
                            // appears.
                            if (listModels.size()>0){
                                recyclerViewOfferList.setVisibility(View.VISIBLE);
                                txtNoData.setVisibility(View.GONE);
                            }else {
                                recyclerViewOfferList.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                        }else if (common.getCode()==105){
                            Config.LogOut(StampOfferListActivity.this,"Your session has been expired. Please Login again to continue");
                        }else if (common.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(StampOfferListActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        }else{
                            Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, common.getMessage());
                        }
                    }else{
                        Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), StampOfferListActivity.this, "Oops!! Something went wrong, please try again...");

                }
            });
        } else {
            showAlertForInternet();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads for every request and result code, including a cancelled screen.
        getAllOffers();
    }
}
