/*
 * Shows a report for the filter values held in this activity's string fields, either as a list or
 * as a graph page in a WebView. onCreate finds the views and copies the filter from the launching
 * Intent through setValues, then getReports fetches the rows with Retrofit. The response's code
 * and reportType decide whether the list, the no-data text or the graph is shown. The filter menu
 * opens FilterActivity, and its result goes back through setValues and getReports. The progress
 * dialog pd is shared by the network callback and the WebView client, which each dismiss or
 * replace it.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.ReportAdapter;
import com.velrirel.Model.ReportModel;
import com.velrirel.response.ReportsResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SummaryDayReport extends BaseActivity {

    /**
     * Built from the runtime class, so log lines carry the simple class name.
     */
    String TAG = SummaryDayReport.this.getClass().getSimpleName();
    private Toolbar toolbar;
    RecyclerView recyclerView;
    TextView titleTv,newStampTv,redeemStampTv,noDataTv,reportFromToTv,userTv,branchTv,offerTv;
    LinearLayout headerLayout,summaryLayout;
    WebView webView1;
    /**
     * One dialog reference serves both the Retrofit callback and MyWebViewClient; the client swaps
     * in a new instance on every page start.
     */
    ProgressDialog pd;
    /**
     * Defaults used until setValues overwrites them; only reportType "0" selects the list, so the
     * default "1" leads to the graph, and redeemOrStamp "0" shows both stamp and redeem data.
     */
    String fromDate = "", toDate = "",branchId="0",userId="0",OrganisationId="0",type="",reportType="1",redeemOrStamp="0",isToday="0";
    String branchName="",userName="",offerId="",offerName="";
    TextView mTitle;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, because init looks up views in this layout.
        setContentView(R.layout.activity_summary_day_report);
        Config.showGradientStatusBar(SummaryDayReport.this);
        init();
        // Runs after init so the request uses the filter values that setValues copied from the
        // launching Intent.
        getReports();
    }

    private void init() {

        toolbar = findViewById(R.id.toolbar);
        titleTv = findViewById(R.id.titleTv);
        newStampTv = findViewById(R.id.newStampTv);
        redeemStampTv = findViewById(R.id.redeemStampTv);
        noDataTv = findViewById(R.id.noDataTv);
        headerLayout = findViewById(R.id.dataLayout);
        webView1 = findViewById(R.id.webView1);
        summaryLayout = findViewById(R.id.summaryLayout);
        reportFromToTv = findViewById(R.id.reportFromToTv);
        userTv = findViewById(R.id.userTv);
        branchTv = findViewById(R.id.branchTv);
        offerTv = findViewById(R.id.offerTv);

        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        OrganisationId = Config.getSharedPreferences(SummaryDayReport.this, "OrganisationID");

        // Also sets the titles and summary rows, so the views above must already be found.
        setValues(getIntent());
    }

    private void getReports() {

        if(Config.isConnectedToInternet(SummaryDayReport.this)) {
            // The dialog is built and shown only when pd is null, which is the first request;
            // later requests keep the existing reference.
            if (pd == null) {
                pd = new ProgressDialog(SummaryDayReport.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                if(!isFinishing()) {
                    pd.show();
                }
            }

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Arguments in order: stored access token, date range, branch and user filters, the
            // logged-in user's id, organisation id, report type and offer id.
            Call<ReportsResponse> call = apiService.getReports(Config.getSharedPreferences(SummaryDayReport.this, "accessToken"), fromDate, toDate, branchId, userId, Config.getSharedPreferences(SummaryDayReport.this, "UserId"), Config.getSharedPreferences(SummaryDayReport.this, "OrganisationID"), type, offerId);
            call.enqueue(new Callback<ReportsResponse>() {
                @Override
                public void onResponse(Call<ReportsResponse> call, Response<ReportsResponse> response) {
                    // Dismissed before any check, so the dialog closes whatever the body holds.
                    pd.dismiss();
                    Log.e(TAG, "getReports: "+new Gson().toJson(response.body()));
                    ReportsResponse reportsResponse = response.body();
                    // A missing body, such as from an error response, leaves the screen as it is.
                    if (reportsResponse == null) {
                        return;
                    }
                    // Code 100 renders the data, 105 logs the user out and 201 opens the
                    // maintenance screen; any other code changes nothing on screen.
                    if (reportsResponse.getCode() == 100) {
                        // The cast needs the returned list to be an ArrayList at runtime.
                        final ArrayList<ReportModel> reportslist = (ArrayList<ReportModel>) reportsResponse.getReportslist();
                        if (reportslist.size() == 0) {
                            // With no rows, only the list mode shows the no-data text; every other
                            // reportType still loads the graph, which is fetched on its own.
                            if(reportType.equalsIgnoreCase("0")){
                                headerLayout.setVisibility(View.GONE);
                                noDataTv.setVisibility(View.VISIBLE);
                                webView1.setVisibility(View.GONE);
                            }else{
                                String displayType="";
                                // For example redeemOrStamp "1" gives Stamp and "0" gives Both;
                                // any other value, "2" included, gives Redeem.
                                if(redeemOrStamp.equalsIgnoreCase("0")){
                                    displayType = "Both";
                                }else if(redeemOrStamp.equalsIgnoreCase("1")){
                                    displayType = "Stamp";
                                }else{
                                    displayType = "Redeem";
                                }
                                // Values are joined into the query with no encoding. With branchId
                                // "0", userId "0", type "3" and redeemOrStamp "1" the query ends
                                // in
                                // BranchID=0&UserID=0&OrganisationID=…&Type=3&DisplayType=Stamp.
                                // The offer id is not sent to the graph.
                                String url = graphBase() + "graph.php" + "?FromDate="+fromDate+"&ToDate="+toDate+"&BranchID="+branchId+"&UserID="+userId+"&OrganisationID="+Config.getSharedPreferences(SummaryDayReport.this, "OrganisationID")+"&Type="+type+"&DisplayType="+displayType;
                                Log.e("graph",url);
                                headerLayout.setVisibility(View.GONE);
                                noDataTv.setVisibility(View.GONE);
                                webView1.setVisibility(View.VISIBLE);
                                // Settings and a new client are applied on each load, so every
                                // graph request gets JavaScript, pinch zoom without on-screen
                                // buttons, and the progress handling in MyWebViewClient.
                                webView1.getSettings().setJavaScriptEnabled(true);
                                webView1.getSettings().setBuiltInZoomControls(true);
                                webView1.getSettings().setDisplayZoomControls(false);
                                webView1.getSettings().setAllowContentAccess(true);
                                webView1.setWebViewClient(new MyWebViewClient());
                                webView1.loadUrl(url);
                            }
                        } else {

                            if(reportType.equalsIgnoreCase("0")){
                                headerLayout.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.GONE);
                                webView1.setVisibility(View.GONE);
                                // Looked up only on this path, so recyclerView stays null until a
                                // list is shown.
                                recyclerView = findViewById(R.id.recyclerview);
                                // Each value shows its matching columns; a value outside "0", "1"
                                // and "2" leaves both columns as they were.
                                if(redeemOrStamp.equalsIgnoreCase("0")){
                                    newStampTv.setVisibility(View.VISIBLE);
                                    redeemStampTv.setVisibility(View.VISIBLE);
                                }else if(redeemOrStamp.equalsIgnoreCase("1")){
                                    newStampTv.setVisibility(View.VISIBLE);
                                    redeemStampTv.setVisibility(View.GONE);
                                }else if(redeemOrStamp.equalsIgnoreCase("2")){
                                    newStampTv.setVisibility(View.GONE);
                                    redeemStampTv.setVisibility(View.VISIBLE);
                                }
                                // The adapter gets the same flag as the column headers above.
                                ReportAdapter adapter = new ReportAdapter(reportslist, SummaryDayReport.this,redeemOrStamp);
                                recyclerView.setLayoutManager(new LinearLayoutManager(SummaryDayReport.this));
                                recyclerView.setAdapter(adapter);
                            }else{
                                String displayType="";
                                if(redeemOrStamp.equalsIgnoreCase("0")){
                                    displayType = "Both";
                                }else if(redeemOrStamp.equalsIgnoreCase("1")){
                                    displayType = "Stamp";
                                }else{
                                    displayType = "Redeem";
                                }
                                // Same graph as the empty case: in graph mode the rows returned by
                                // the API are not used, only the filter values.
                                String url = graphBase() + "graph.php" + "?FromDate="+fromDate+"&ToDate="+toDate+"&BranchID="+branchId+"&UserID="+userId+"&OrganisationID="+Config.getSharedPreferences(SummaryDayReport.this, "OrganisationID")+"&Type="+type+"&DisplayType="+displayType;
                                Log.e("graph",url);
                                headerLayout.setVisibility(View.GONE);
                                noDataTv.setVisibility(View.GONE);
                                webView1.setVisibility(View.VISIBLE);
                                webView1.getSettings().setJavaScriptEnabled(true);
                                webView1.getSettings().setBuiltInZoomControls(true);
                                webView1.getSettings().setDisplayZoomControls(false);
                                webView1.getSettings().setAllowContentAccess(true);
                                webView1.setWebViewClient(new MyWebViewClient());
                                webView1.loadUrl(url);
                            }
                        }
                    }else if (reportsResponse.getCode() == 105) {
                        // Session expiry ends the login and shows the given message.
                        Config.LogOut(SummaryDayReport.this,getString(R.string.session_expired_please_login_again));
                    }else if (reportsResponse.getCode() == 201) {
                        // This screen closes before the maintenance screen opens, so going back
                        // from there does not return here.
                        finish();
                        Intent MaintananceActivity = new Intent(SummaryDayReport.this, com.velrirel.MaintananceActivity.class);
                        MaintananceActivity.putExtra("message",reportsResponse.getMessage());
                        MaintananceActivity.putExtra("from","maintainance");
                        startActivity(MaintananceActivity);
                    }
                }

                @Override
                public void onFailure(Call<ReportsResponse> call, Throwable t) {
                    // On network or parse failure the dialog is closed and a generic message is
                    // shown; nothing is retried.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), SummaryDayReport.this, "Oops!! Something went wrong, please try again...");
                }
            });
        }else
        {
            // Without a connection no request is made and no progress dialog appears.
            Config.showAlertForInternet(SummaryDayReport.this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Today's report has no filter menu; setValues calls invalidateOptionsMenu so this choice
        // is made again when isToday changes.
        if(!isToday.equalsIgnoreCase("1")) {
            menuInflater.inflate(R.menu.menu_report, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_filter) {
            // The current filter goes to FilterActivity so it can prefill its fields; branchName
            // and isToday are not passed.
            Log.e("Params", type+" "+userId+" "+branchId+" "+toDate+" "+fromDate+" "+reportType+" "+redeemOrStamp);
            Intent ReportFllterActivity = new Intent(SummaryDayReport.this, com.velrirel.FilterActivity.class);
            ReportFllterActivity.putExtra("type", type);
            ReportFllterActivity.putExtra("userId", userId);
            ReportFllterActivity.putExtra("branchId", branchId);
            ReportFllterActivity.putExtra("toDate", toDate);
            ReportFllterActivity.putExtra("fromDate", fromDate);
            ReportFllterActivity.putExtra("reportType",reportType);
            ReportFllterActivity.putExtra("redeemOrStamp",redeemOrStamp);
            ReportFllterActivity.putExtra("userName",userName);
            ReportFllterActivity.putExtra("offerName",offerName);
            // The key "offerID" matches the one setValues reads back from the result.
            ReportFllterActivity.putExtra("offerID",offerId);
            startActivityForResult(ReportFllterActivity, CommonConstant.REQUEST_REPORT_FILTER);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results with no data are ignored, leaving the current report.
        if (requestCode == CommonConstant.REQUEST_REPORT_FILTER && resultCode == RESULT_OK && data != null) {
            try {
                // Only the presence of "hasFiltered" is checked, not its value.
                if (data.hasExtra("hasFiltered")) {
                    setValues(data);
                    getReports();
                }
            } catch (Exception e) {
                Log.e(TAG, "onActivityResult: " + e);
            }
        }
    }

    private void setValues(Intent data) {

        // A null Intent keeps the current fields, but the titles below are still refreshed.
        if (data != null) {
            type = data.getStringExtra("type");
            if(data.getStringExtra("userId")!=null){
                userId = data.getStringExtra("userId");
            }else{
                userId = "0";
            }
            if(data.getStringExtra("branchId")!=null){
                branchId = data.getStringExtra("branchId");
            }else{
                branchId = "0";
            }
            if(data.getStringExtra("toDate")!=null){
                toDate = data.getStringExtra("toDate");
            }else{
                toDate = "";
            }
            if(data.getStringExtra("fromDate")!=null){
                fromDate = data.getStringExtra("fromDate");
            }else{
                fromDate = "";
            }
            if(data.getStringExtra("reportType")!=null){
                reportType = data.getStringExtra("reportType");
            }else{
                reportType = "1";
            }
            if(data.getStringExtra("redeemOrStamp")!=null){
                redeemOrStamp = data.getStringExtra("redeemOrStamp");
            }else{
                redeemOrStamp = "0";
            }
            if(data.getStringExtra("branchName")!=null){
                branchName = data.getStringExtra("branchName");
            }else{
                branchName = "All Branches";
            }
            if(data.getStringExtra("userName")!=null){
                userName = data.getStringExtra("userName");
            }else{
                userName = "All Users";
            }
            // Unlike the other fields, isToday keeps its earlier value when the extra is missing,
            // so a filter result without it keeps the previous mode.
            if(data.getStringExtra("isToday")!=null){
                isToday = data.getStringExtra("isToday");
            }
            if(data.getStringExtra("offerID")!=null){
                offerId = data.getStringExtra("offerID");
            }else{
                offerId = "0";
            }
            if(data.getStringExtra("offerName")!=null){
                offerName = data.getStringExtra("offerName");
            }else{
                offerName = "All offer";
            }
        }
        Log.e("tansfervalue2", "username= " + userName + "branch = " + branchName);
        // Column title depends on the report type
        if (type.equalsIgnoreCase("1")) {
            titleTv.setText(R.string.hour);
        } else if (type.equalsIgnoreCase("2")) {
            titleTv.setText(R.string.day);
        } else if (type.equalsIgnoreCase("3")) {
            titleTv.setText(R.string.day);
        } else if (type.equalsIgnoreCase("4")) {
            titleTv.setText(R.string.month);
        } else if (type.equalsIgnoreCase("5")) {
            titleTv.setText(R.string.hour);
        } else if (type.equalsIgnoreCase("6")) {
            titleTv.setText(R.string.day);
        } else if (type.equalsIgnoreCase("7")) {
            titleTv.setText(R.string.day);
        } else if (type.equalsIgnoreCase("8")) {
            titleTv.setText(R.string.month);
        } else if (type.equalsIgnoreCase("9")) {
            titleTv.setText(R.string.day);
        } else if (type.equalsIgnoreCase("10")) {
            titleTv.setText(R.string.week);
        }  else if (type.equalsIgnoreCase("11")) {
            titleTv.setText(R.string.month);
        }  else if (type.equalsIgnoreCase("12")) {
            titleTv.setText(R.string.earn_detail);
        }  else if (type.equalsIgnoreCase("13")) {
            titleTv.setText(R.string.earn_summary);
        }


        // Rebuilds the options menu so onCreateOptionsMenu reads the new isToday.
        invalidateOptionsMenu();

        // Today's report hides the date, user, branch and offer rows.
        if(isToday.equalsIgnoreCase("1")){
            summaryLayout.setVisibility(View.GONE);
            mTitle.setText("Today's Reports");
        }else{
            summaryLayout.setVisibility(View.VISIBLE);
            mTitle.setText(getString(R.string.reports));
            reportFromToTv.setText("Report from "+fromDate+" to "+toDate);
            userTv.setText("User : "+userName);
            if(type.equalsIgnoreCase("9") || type.equalsIgnoreCase("10") || type.equalsIgnoreCase("11")){
                offerTv.setVisibility(View.VISIBLE);
                // An empty or null offer name falls back to "All Offer".
                if(offerName!=null && !TextUtils.isEmpty(offerName)){
                    offerTv.setText("Offer : "+offerName);
                }else{
                    offerTv.setText("Offer : All Offer");
                }
            }else{
                // Hidden here; the branch above shows it again for types 9, 10 and 11.
                offerTv.setVisibility(View.GONE);
            }
            // The branch row needs the stored IsMultiBranch flag to be present and not "0";
            // otherwise it is hidden.
            if(Config.getSharedPreferences(SummaryDayReport.this,"IsMultiBranch")!=null && !Config.getSharedPreferences(SummaryDayReport.this, "IsMultiBranch").equalsIgnoreCase("0")){
                branchTv.setVisibility(View.VISIBLE);
                branchTv.setText("Branch : "+branchName);
            }else{
                branchTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps a progress dialog up while a graph page loads and closes the screen if the main page
     * fails.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            // The previous dialog is dismissed first, so only one dialog shows per page load, and
            // this one replaces the dialog used by getReports.
            pd = new ProgressDialog(SummaryDayReport.this);
            pd.setMessage("Loading...");
            pd.setCancelable(false);
            if(!isFinishing()) {
                pd.show();
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Skipped while finishing, so no dialog is touched on a closing activity.
            if (!isFinishing()) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // Failed images, scripts and other sub-resources are ignored; only a failed main page
            // hides the graph.
            if (!request.isForMainFrame()) {
                return;
            }
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            webView1.setVisibility(View.GONE);
            // The dialog's callback finishes the activity, so a broken graph page ends this
            // screen.
            Config.showValidationDialog(getString(R.string.url_not_valid), getString(R.string.title_failed), SummaryDayReport.this, () -> {
                finish();
            });

        }
    }

    /**
     * Left empty, so this screen does not fetch the report again when a connection comes back.
     */
    @Override
    protected void internetAvailable() {

    }

    /** The reports host, unless the setting velrirel.api.url points the backend elsewhere (the stand-in). */
    private static String graphBase() {
        // Only whether the property is set matters; its value is not read here, and when set the
        // base comes from RetroApiClient.
        return System.getProperty("velrirel.api.url") == null ? "https://reports.example/apiv9/" : RetroApiClient.baseUrl();
    }
}
