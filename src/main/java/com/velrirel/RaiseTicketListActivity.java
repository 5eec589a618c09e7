/*
 * Shows the signed-in user's support tickets in a list and opens the ticket form from a floating
 * button. On create it sets up the toolbar with an up arrow. RaiseTicketList then asks the server
 * for the list, using the stored access token, organisation id and user id and the action
 * "getlist". The asynchronous reply either fills the RecyclerView through AdapterRaiseTicket or
 * shows the no-data text, or a result code leads to logout, package restriction, the maintenance
 * screen or an error dialog. Without a connection no request is sent and the base class alert is
 * shown instead.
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
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterRaiseTicket;
import com.velrirel.Model.RaiseTicketModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaiseTicketListActivity extends BaseActivity {
    String TAG = "RaiseTicketListActivity";

    @BindView(R.id.recycler_viewTicketList)
    RecyclerView recyclerViewTicketList;
    @BindView(R.id.fab_addTicket)
    FloatingActionButton fabAddTicket;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_noData)
    TextView txtNoData;
    /**
     * Created anew for each request and dismissed in both callbacks, so this non-cancelable dialog
     * closes whichever way the call ends.
     */
    private ProgressDialog pd;

    /**
     * Replaced wholesale by the server's list on a non-empty reply; the adapter receives that same
     * list.
     */
    ArrayList<RaiseTicketModel> modelArrayList = new ArrayList<>();
    AdapterRaiseTicket adapterRaiseTicket;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar up arrow goes through the same path as the hardware back key.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_ticket_list);
        ButterKnife.bind(this);
        // Re-reads the toolbar Butter Knife already bound; its title TextView carries the screen
        // title because the built-in action bar title is hidden below.
        toolbar = findViewById(R.id.toolbar);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getString(R.string.support_and_raise_ticket));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A layout manager is set now, before the adapter is attached later in the response
        // callback, so the list can lay out rows once data arrives.
        recyclerViewTicketList.setLayoutManager(new LinearLayoutManager(RaiseTicketListActivity.this));

        // Fetched once per creation; because this screen finishes when the form opens, each return
        // from the form creates a new instance and refetches.
        RaiseTicketList();
    }

    @OnClick(R.id.fab_addTicket)
    public void onViewClicked() {
        startActivity(new Intent(RaiseTicketListActivity.this, RaiseTicketsActivity.class));
        // This screen is closed rather than kept under the form;
        // RaiseTicketsActivity.onBackPressed later starts a fresh list.
        finish();
    }

    private void RaiseTicketList() {
        if (Config.isConnectedToInternet(RaiseTicketListActivity.this)) {

            pd = new ProgressDialog(RaiseTicketListActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = api.supportTicket(Config.getSharedPreferences(RaiseTicketListActivity.this,
                    "accessToken"), Config.getSharedPreferences(RaiseTicketListActivity.this,
                    "OrganisationID"), Config.getSharedPreferences(RaiseTicketListActivity.this,
                    "UserId"), "getlist");
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    // Retrofit gives a null body for an unsuccessful HTTP status, which falls
                    // through to the generic error dialog below.
                    Common common = response.body();
                    // Dismissed before any branch so the dialog closes even when a branch leaves
                    // this screen.
                    pd.dismiss();

                    Log.e(TAG, "supportTicket: " + new Gson().toJson(common));
                    if (common != null) {
                        // Code 100 means success with a list; 301, 105 and 201 lead away from the
                        // screen, and any other code shows the server's own message.
                        if (common.getCode() == 100) {
                            if (common.getSupporttickets().size() > 0) {
                                recyclerViewTicketList.setVisibility(View.VISIBLE);
                                txtNoData.setVisibility(View.GONE);
                                modelArrayList = common.getSupporttickets();
                                adapterRaiseTicket = new AdapterRaiseTicket(RaiseTicketListActivity.this,
                                        modelArrayList);
                                recyclerViewTicketList.setAdapter(adapterRaiseTicket);
                            } else {
                                // An empty list hides the RecyclerView and shows the no-data text
                                // in its place.
                                recyclerViewTicketList.setVisibility(View.GONE);
                                txtNoData.setVisibility(View.VISIBLE);
                            }

                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(RaiseTicketListActivity.this);

                        } else if (common.getCode() == 105) {
                            Config.LogOut(RaiseTicketListActivity.this, getString(R.string.session_expired_please_login_again));
                        }else if (common.getCode() == 201) {
                            // This screen finishes before the maintenance screen starts, so back
                            // from there does not return here; the server's maintenance message
                            // and the "from" marker travel as extras.
                            finish();
                            Intent intent = new Intent(RaiseTicketListActivity.this, MaintananceActivity.class);
                            intent.putExtra("message",common.getMaintainance_message());
                            intent.putExtra("from","maintainance");
                            startActivity(intent);
                        }else {
                            Config.showDialog(getResources().getString(R.string.title_failed),
                                    RaiseTicketListActivity.this,
                                    common.getMessage());
                        }

                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed),
                                RaiseTicketListActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion failures land here and show the same generic message
                    // as a null body.
                    pd.dismiss();

                    Config.showDialog(getResources().getString(R.string.title_failed),
                            RaiseTicketListActivity.this,
                            "Oops!! Something went wrong, please try again...");

                }
            });
        } else {
            // Handled by BaseActivity; internetAvailable below is empty, so nothing here re-runs
            // the request when the connection returns.
            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {

    }
}
