/*
 * Shows one of three stamp-card reports, chosen by the ACTION_TYPE intent extra: lifetime loyalty
 * metrics, loyalty metrics for the current month, or a list of the most regular customers.
 * onCreate sets which areas are visible and sets the title, then calls stampCardReport or
 * stampCardReportMonthly. Each of these sends an asynchronous Retrofit request, authenticated with
 * values read from shared preferences, and fills the views in its callback. The progress dialog
 * field pd is replaced on each request and dismissed in both callbacks. Loyalty metrics use only
 * the first entry of the returned list; customer details replace the contents of detailsArrayList,
 * and a new adapter is built around it.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.AdapterTopCustomerReport;
import com.velrirel.Model.CustomerReportDetailsModel;
import com.velrirel.response.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReporttViewActivity extends BaseActivity {

    /**
     * Tag for the Log calls that print each response body.
     */
    String TAG = "ReporttViewActivity";
    /**
     * Replaced in onCreate by the intent extra. Only "LMLifeTime" and "LMProgress" are matched;
     * any other value selects the customer list.
     */
    String ACTION_TYPE = "";

    @BindView(R.id.status_bar)
    StatusBarView statusBar;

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
    @BindView(R.id.txt_RepeatPurchaseRate)
    TextView txtRepeatPurchaseRate;
    @BindView(R.id.txt_noData)
    TextView txtNoData;
    @BindView(R.id.txt_RedemptionRate)
    TextView txtRedemptionRate;
    @BindView(R.id.txt_RevenuePerUser)
    TextView txtRevenuePerUser;
    @BindView(R.id.txt_AverageOrderValue)
    TextView txtAverageOrderValue;
    @BindView(R.id.layoutDetail)
    LinearLayout layoutDetail;
    @BindView(R.id.lin_loyaltyMatrics)
    LinearLayout linLoyaltyMatrics;
    @BindView(R.id.rv_topRatedCustomer)
    RecyclerView rvTopRatedCustomer;
    /**
     * Rebuilt on every non-empty customer response rather than notified of changes.
     */
    AdapterTopCustomerReport adapterTopCustomerReport;
    /**
     * A single list instance, cleared and refilled on each customer response, so the adapter shows
     * only the latest result.
     */
    ArrayList<CustomerReportDetailsModel> detailsArrayList = new ArrayList<>();

    /**
     * Holds the dialog of the most recent request. The callbacks read this field when they run,
     * not when the request was made.
     */
    ProgressDialog pd;

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_view);
        // Must follow setContentView so the bound ids exist in the view hierarchy. The toolbar
        // field is used on the next line.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbarTitle shows the title. The up arrow is
        // handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ACTION_TYPE = getIntent().getStringExtra("ACTION_TYPE");

        // Every branch hides txtNoData. Only the customer-list callback shows it, and only when
        // the list it receives is empty.
        if (ACTION_TYPE.equals("LMLifeTime")) {
            linLoyaltyMatrics.setVisibility(View.VISIBLE);
            rvTopRatedCustomer.setVisibility(View.GONE);
            txtNoData.setVisibility(View.GONE);
            toolbarTitle.setText(R.string.loyalty_metrics_lifetime);
            stampCardReport("getLoyaltyMetricsLifetime");
        } else if (ACTION_TYPE.equals("LMProgress")) {
            linLoyaltyMatrics.setVisibility(View.VISIBLE);
            rvTopRatedCustomer.setVisibility(View.GONE);
            txtNoData.setVisibility(View.GONE);
            toolbarTitle.setText(R.string.loyalty_metrics_progress);
            // "yyyyMM" gives six digits, a four-digit year followed by a two-digit month with no
            // day, taken from the current date. Locale.US keeps the digits ASCII whatever the
            // device locale.
            stampCardReportMonthly("getLoyaltyMetricsProgressMonthly", new SimpleDateFormat("yyyyMM", Locale.US).format(new Date()));
        } else {
            linLoyaltyMatrics.setVisibility(View.GONE);
            rvTopRatedCustomer.setVisibility(View.VISIBLE);
            txtNoData.setVisibility(View.GONE);
            toolbarTitle.setText("Top Regular Customers");
            // Only this branch gives the RecyclerView a layout manager, since it is the only
            // branch that shows the list.
            rvTopRatedCustomer.setLayoutManager(new LinearLayoutManager(ReporttViewActivity.this));
            stampCardReport("getMostRegularCustomers");
        }
    }

    /**
     * Sends the report request for action_type when online; offline it only shows the connectivity
     * alert and creates no dialog. The response is read by action_type: "getMostRegularCustomers"
     * fills the customer list, and any other value fills the four loyalty-metric views.
     */
    public void stampCardReport(String action_type) {

        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(ReporttViewActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            // Showing a dialog for an activity that is already finishing can fail with a window
            // token error, so the dialog is only shown while the activity is alive.
            if (!isFinishing()) {
                pd.show();
            }
            pd.setCancelable(false);
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // This four-argument form sends the token, organisation id, user id and action. The
            // monthly method uses a five-argument form that adds the month.
            Call<Common> call = apiInterface.stampCardReport(Config.getSharedPreferences(ReporttViewActivity.this, "accessToken"),
                    Config.getSharedPreferences(ReporttViewActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(ReporttViewActivity.this, "UserId"),
                    action_type);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    // Retrofit returns a null body for non-2xx responses, so HTTP errors reach the
                    // else branch below and show the failure dialog.
                    Common commonResponse = response.body();
                    pd.dismiss();

                    Log.e(TAG, "stampCardReport: " + new Gson().toJson(response.body(), Common.class));

                    if (commonResponse != null) {
                        // Only code 100 updates the views. Any other code dismisses the dialog and
                        // leaves the screen as it was, with no message.
                        if (commonResponse.getCode() == 100) {
                            if (!action_type.equals("getMostRegularCustomers")) {
                                // Only the first metrics entry is shown. Rates get " %" appended,
                                // so a redemption rate of 12 shows as "12 %". The amounts are
                                // shown as bare values through string concatenation.
                                if (commonResponse.getLoyaltyMetrics().size() > 0) {
                                    layoutDetail.setVisibility(View.VISIBLE);
                                    txtRedemptionRate.setText(commonResponse.getLoyaltyMetrics().get(0).getRedemptionRate() + " %");
                                    txtAverageOrderValue.setText("" + commonResponse.getLoyaltyMetrics().get(0).getAverageOrderValue());
                                    txtRepeatPurchaseRate.setText(commonResponse.getLoyaltyMetrics().get(0).getRepeatPurchaseRate() + " %");
                                    txtRevenuePerUser.setText("" + commonResponse.getLoyaltyMetrics().get(0).getRevenuePerCustomer());
                                }
                            } else {
                                // An empty customer list swaps the RecyclerView for the no-data
                                // text instead of showing an empty list.
                                if (commonResponse.getCustomerDetails().size() > 0) {
                                    txtNoData.setVisibility(View.GONE);
                                    rvTopRatedCustomer.setVisibility(View.VISIBLE);
                                    // Clearing before adding stops a repeated load from appending
                                    // the same customers twice.
                                    detailsArrayList.clear();
                                    detailsArrayList.addAll(commonResponse.getCustomerDetails());
                                    adapterTopCustomerReport = new AdapterTopCustomerReport(ReporttViewActivity.this, detailsArrayList);
                                    rvTopRatedCustomer.setAdapter(adapterTopCustomerReport);
                                } else {
                                    txtNoData.setVisibility(View.VISIBLE);
                                    rvTopRatedCustomer.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), ReporttViewActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();

                    Config.showDialog(getResources().getString(R.string.title_failed), ReporttViewActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Works like stampCardReport but also sends month, a yyyyMM string, and always reads the
     * loyalty-metric part of the response, whatever action_type is.
     */
    public void stampCardReportMonthly(String action_type, String month) {

        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(ReporttViewActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            if (!isFinishing()) {
                pd.show();
            }
            pd.setCancelable(false);
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiInterface.stampCardReport(Config.getSharedPreferences(ReporttViewActivity.this, "accessToken"),
                    Config.getSharedPreferences(ReporttViewActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(ReporttViewActivity.this, "UserId"),
                    action_type,
                    month);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    Common commonResponse = response.body();
                    pd.dismiss();

                    Log.e(TAG, "stampCardReportMonthly: " + new Gson().toJson(response.body(), Common.class));

                    if (commonResponse != null) {
                        // As in stampCardReport, codes other than 100 leave the views unchanged.
                        if (commonResponse.getCode() == 100) {

                            // Uses only the first entry of the monthly metrics. If the list is
                            // empty, layoutDetail keeps whatever visibility it had before.
                            if (commonResponse.getLoyaltyMetrics().size() > 0) {
                                layoutDetail.setVisibility(View.VISIBLE);
                                txtRedemptionRate.setText(commonResponse.getLoyaltyMetrics().get(0).getRedemptionRate() + " %");
                                // Order value and revenue are amounts, not rates
                                txtAverageOrderValue.setText("" + commonResponse.getLoyaltyMetrics().get(0).getAverageOrderValue());
                                txtRepeatPurchaseRate.setText(commonResponse.getLoyaltyMetrics().get(0).getRepeatPurchaseRate() + " %");
                                txtRevenuePerUser.setText("" + commonResponse.getLoyaltyMetrics().get(0).getRevenuePerCustomer());
                            }

                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), ReporttViewActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();

                    Config.showDialog(getResources().getString(R.string.title_failed), ReporttViewActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow takes the same path as the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
