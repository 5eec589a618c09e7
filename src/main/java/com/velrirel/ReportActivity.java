/*
 * Report menu screen: onCreate sets the layout, binds views, sets up the toolbar and gives each
 * report row a click listener that opens SummaryDayReport with a type code and a from/to date
 * pair. The earning row is visible only when the stored "IsMultiTenant" preference is "1" and
 * opens WebViewActivity with a URL built from two stored preferences. Six loyalty-metric rows are
 * handled by onViewClicked, which ButterKnife.bind wires up, and each opens either WebViewActivity
 * with a graph URL or ReporttViewActivity with an action type. The toolbar's home button and the
 * back key both finish the activity.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReportActivity extends BaseActivity {
    /**
     * Toolbar views bound by ButterKnife.bind in onCreate; only the toolbar itself is used here,
     * and onCreate looks it up again by the same id.
     */
    @BindView(R.id.status_bar)
    StatusBarView statusBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    String TAG = "ReportActivity";
    /**
     * Graph URL built by the last onViewClicked branch that opens WebViewActivity; each such
     * branch overwrites it before use.
     */
    String graph = "";

    /**
     * Metric text views; only txtTopRegularCustomer is read, supplying the title for the
     * top-customer screen.
     */
    @BindView(R.id.txt_AverageOrderValue)
    TextView txtAverageOrderValue;
    @BindView(R.id.txt_RedemptionRate)
    TextView txtRedemptionRate;
    @BindView(R.id.txt_RepeatPurchaseRate)
    TextView txtRepeatPurchaseRate;
    @BindView(R.id.txt_RevenuePerUser)
    TextView txtRevenuePerUser;
    @BindView(R.id.txt_LoyaltyMetricsLifetime)
    TextView txtLoyaltyMetricsLifetime;
    @BindView(R.id.txt_TopRegularCustomer)
    TextView txtTopRegularCustomer;


    /**
     * Shared by every onViewClicked branch, which each assign a fresh Intent before starting it;
     * the earning listener in onCreate declares its own local intent that shadows this field.
     */
    Intent intent;

    /**
     * Rows that open a report when tapped; all but the six metric rows get their listeners in
     * onCreate, and the earning row's visibility depends on a stored preference.
     */
    @BindView(R.id.layoutSummaryEarningReportTv)
    RelativeLayout layoutSummaryEarningReportTv;
    @BindView(R.id.layoutSummaryDayReportTv)
    RelativeLayout layoutSummaryDayReportTv;
    @BindView(R.id.layoutSummaryWeekReportTv)
    RelativeLayout layoutSummaryWeekReportTv;
    @BindView(R.id.layoutSummaryMonthReportTv)
    RelativeLayout layoutSummaryMonthReportTv;
    @BindView(R.id.layoutSummaryYearReportTv)
    RelativeLayout layoutSummaryYearReportTv;
    @BindView(R.id.layoutDetailDayReportTv)
    RelativeLayout layoutDetailDayReportTv;
    @BindView(R.id.layoutDetailWeekReportTv)
    RelativeLayout layoutDetailWeekReportTv;
    @BindView(R.id.layoutDetailMonthReportTv)
    RelativeLayout layoutDetailMonthReportTv;
    @BindView(R.id.layoutDetailYearReportTv)
    RelativeLayout layoutDetailYearReportTv;
    @BindView(R.id.layoutOfferDayReportTv)
    RelativeLayout layoutOfferDayReportTv;
    @BindView(R.id.layoutOfferWeekReportTv)
    RelativeLayout layoutOfferWeekReportTv;
    @BindView(R.id.layoutOfferMonthReportTv)
    RelativeLayout layoutOfferMonthReportTv;
    @BindView(R.id.layoutLoyaltyMetricsLifetime)
    RelativeLayout layoutLoyaltyMetricsLifetime;
    @BindView(R.id.layoutAverageOrderValue)
    RelativeLayout layoutAverageOrderValue;
    @BindView(R.id.layoutRedemptionRate)
    RelativeLayout layoutRedemptionRate;
    @BindView(R.id.layoutRepeatPurchaseRate)
    RelativeLayout layoutRepeatPurchaseRate;
    @BindView(R.id.layoutRevenuePerUser)
    RelativeLayout layoutRevenuePerUser;
    @BindView(R.id.layoutTopRegularCustomer)
    RelativeLayout layoutTopRegularCustomer;

    @BindView(R.id.summaryDayReportTv)
    TextView summaryDayReportTv;
    @BindView(R.id.summaryWeekReportTv)
    TextView summaryWeekReportTv;
    @BindView(R.id.summaryMonthReportTv)
    TextView summaryMonthReportTv;
    @BindView(R.id.summaryYearReportTv)
    TextView summaryYearReportTv;
    @BindView(R.id.detailDayReportTv)
    TextView detailDayReportTv;
    @BindView(R.id.detailWeekReportTv)
    TextView detailWeekReportTv;
    @BindView(R.id.detailMonthReportTv)
    TextView detailMonthReportTv;
    @BindView(R.id.detailYearReportTv)
    TextView detailYearReportTv;
    @BindView(R.id.offerDayReportTv)
    TextView offerDayReportTv;
    @BindView(R.id.offerWeekReportTv)
    TextView offerWeekReportTv;
    @BindView(R.id.offerMonthReportTv)
    TextView offerMonthReportTv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since the binding looks up every
        // @BindView id in the content just set and the required lookups throw when an id is
        // absent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Besides filling fields, this call attaches onViewClicked to the six ids listed in its
        // @OnClick annotation.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        // The title text lives inside the custom toolbar layout, so it is looked up from the
        // toolbar rather than the activity.
        TextView toolbarTv = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTv.setText(R.string.reports);
        // setSupportActionBar just above makes getSupportActionBar non-null here; the built-in
        // title is hidden so only the custom toolbar_title text shows, and the up arrow enabled
        // here arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Preference read twice; a null value or anything other than "1" hides the earning row, so
        // its click listener set at the end of onCreate cannot be reached by touch.
        if (Config.getSharedPreferences(ReportActivity.this, "IsMultiTenant") != null && Config.getSharedPreferences(ReportActivity.this, "IsMultiTenant").equals("1")) {
            layoutSummaryEarningReportTv.setVisibility(View.VISIBLE);
        } else {
            layoutSummaryEarningReportTv.setVisibility(View.GONE);
        }

        // Each row listener builds a range whose toDate is today and whose fromDate is today moved
        // back by one day, seven days, one month or one year, both formatted as yyyy-MM-dd, and
        // sends them with its type code to SummaryDayReport.
        layoutSummaryDayReportTv.setOnClickListener(v -> {

            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            // Copies today's year, month and day into calendar1; set leaves the time-of-day fields
            // as they were, which does not matter because only the date part is formatted.
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // Calendar.add rolls across month and year boundaries, so on the 1st of a month
            // fromDate becomes the last day of the previous month.
            calendar1.add(Calendar.DATE, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            // Type "1" marks the one-day summary; SummaryDayReport tells all eleven reports
            // launched from this screen apart only by this code.
            emailIntent.putExtra("type", "1");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);

            startActivity(emailIntent);

        });


        // Seven-day summary, type "2": fromDate is seven days before today, so on the 3rd of a
        // month it lands on the 26th, 27th, 28th or 29th of the previous month, depending on that
        // month's length.
        layoutSummaryWeekReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.DATE, -7);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "2");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        // One-month summary, type "3": add with MONTH clamps the day to the target month's length,
        // so the 31st of a month whose previous month has 30 days gives fromDate on that month's
        // 30th.
        layoutSummaryMonthReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.MONTH, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "3");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        // One-year summary, type "4": moving back a year from 29 February clamps to 28 February of
        // the previous year.
        layoutSummaryYearReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.YEAR, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "4");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        // Detail reports use types "5" to "8" for day, week, month and year, with the same date
        // arithmetic as the matching summary rows.
        layoutDetailDayReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.DATE, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "5");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        layoutDetailWeekReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.DATE, -7);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "6");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        layoutDetailMonthReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.MONTH, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "7");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        layoutDetailYearReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.YEAR, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "8");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        // Offer reports use types "9", "10" and "11" for day, week and month; there is no offer
        // year row.
        layoutOfferDayReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.DATE, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "9");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });


        layoutOfferWeekReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.DATE, -7);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "10");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });

        layoutOfferMonthReportTv.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar1 = Calendar.getInstance();
            calendar1.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            calendar1.add(Calendar.MONTH, -1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            String StartDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar1.getTime());
            String UntilDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar2.getTime());
            Intent emailIntent = new Intent(ReportActivity.this, SummaryDayReport.class);
            emailIntent.putExtra("type", "11");
            emailIntent.putExtra("fromDate", StartDay);
            emailIntent.putExtra("toDate", UntilDay);
            startActivity(emailIntent);
        });


        // Opens the earning report in WebViewActivity; the URL is the stored
        // "EarningReportSummary" value with "OrganisationID" appended directly, and if either
        // preference is null, string concatenation inserts the text "null".
        layoutSummaryEarningReportTv.setOnClickListener(v -> {
            Intent intent = new Intent(ReportActivity.this, WebViewActivity.class);
            intent.putExtra("title", getString(R.string.earning_report));
            String URL = Config.getSharedPreferences(ReportActivity.this, "EarningReportSummary") + Config.getSharedPreferences(ReportActivity.this, "OrganisationID");
            intent.putExtra("url", URL);
            // Logs the same concatenated URL at error level, reading both preferences again.
            Log.e("newurl", Config.getSharedPreferences(ReportActivity.this, "EarningReportSummary") + Config.getSharedPreferences(ReportActivity.this, "OrganisationID"));
            startActivity(intent);
        });
    }

    /**
     * BaseActivity callback; this screen does nothing when connectivity becomes available.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called before the superclass handler; both end this activity, so the screen
        // closes without any extra step.
        finish();
        super.onBackPressed();
    }

    /**
     * The id list in the annotation must cover every case below, since ButterKnife attaches this
     * method only to the ids listed; view ids are compared against R.id constants to pick the
     * target screen.
     */
    @OnClick({R.id.layoutAverageOrderValue, R.id.layoutRedemptionRate, R.id.layoutRepeatPurchaseRate, R.id.layoutRevenuePerUser, R.id.layoutLoyaltyMetricsLifetime, R.id.layoutTopRegularCustomer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutAverageOrderValue:
                // The four graph rows open WebViewActivity with a URL made from
                // RetroApiClient.baseUrl(), the loyalty_metrics_graph.php path, the stored
                // OrganisationID and a Type value, appended without encoding.
                intent = new Intent(ReportActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.average_order_value));
                graph = RetroApiClient.baseUrl() + "loyalty_metrics_graph.php?OrganisationID=" + Config.getSharedPreferences(ReportActivity.this, "OrganisationID") + "&Type=AverageOrderValue";
                intent.putExtra("url", graph);
                startActivity(intent);
                break;
            case R.id.layoutLoyaltyMetricsLifetime:
                // Opens ReporttViewActivity with ACTION_TYPE "LMLifeTime" instead of a URL; the
                // receiving screen chooses its data from that action type.
                intent = new Intent(ReportActivity.this, ReporttViewActivity.class);
                intent.putExtra("title", getString(R.string.loyalty_metrics_lifetime));
                intent.putExtra("ACTION_TYPE", "LMLifeTime");
                startActivity(intent);
                break;
            case R.id.layoutRedemptionRate:
                intent = new Intent(ReportActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.redemption_rate));
                graph = RetroApiClient.baseUrl() + "loyalty_metrics_graph.php?OrganisationID=" + Config.getSharedPreferences(ReportActivity.this, "OrganisationID") + "&Type=RedemptionRate";
                intent.putExtra("url", graph);
                startActivity(intent);
                break;
            case R.id.layoutRepeatPurchaseRate:
                intent = new Intent(ReportActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.repeat_purchase_rate));
                graph = RetroApiClient.baseUrl() + "loyalty_metrics_graph.php?OrganisationID=" + Config.getSharedPreferences(ReportActivity.this, "OrganisationID") + "&Type=RepeatPurchaseRate";
                intent.putExtra("url", graph);
                startActivity(intent);
                break;
            case R.id.layoutRevenuePerUser:
                intent = new Intent(ReportActivity.this, WebViewActivity.class);
                intent.putExtra("title", getString(R.string.revenue_per_customer));
                // The revenue-per-user row sends Type=RevenuePerCustomer, so the query value
                // differs from the row's id name.
                graph = RetroApiClient.baseUrl() + "loyalty_metrics_graph.php?OrganisationID=" + Config.getSharedPreferences(ReportActivity.this, "OrganisationID") + "&Type=RevenuePerCustomer";
                intent.putExtra("url", graph);
                startActivity(intent);
                break;
            case R.id.layoutTopRegularCustomer:
                intent = new Intent(ReportActivity.this, ReporttViewActivity.class);
                // The title comes from the row's current on-screen text rather than a string
                // resource, so the new screen shows whatever txtTopRegularCustomer displays at tap
                // time.
                intent.putExtra("title", txtTopRegularCustomer.getText().toString());
                // ACTION_TYPE "Customer" selects the customer listing in ReporttViewActivity, as
                // against "LMLifeTime" above.
                intent.putExtra("ACTION_TYPE", "Customer");
                startActivity(intent);
                break;

        }
    }
}
