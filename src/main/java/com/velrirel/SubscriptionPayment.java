/*
 * Shows a payment page in a WebView and closes once the page navigates to a success URL kept in
 * shared preferences. onCreate reads a start URL and an origin flag from the intent, enables
 * JavaScript with a bridge named HTMLOUT, and loads the page. After each page finishes loading,
 * the client sends the text of the first h1, h2 and h3 elements through that bridge, and the
 * bridge adds it to statusResponse. Each navigation is checked first against the stored success
 * URL and then for "Failure" in the collected text. A separate branch-loading method asks the
 * backend for the organisation's branches, stores organisation, branch and user details, and
 * restarts the main screen.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Model.BranchesModel;
import com.velrirel.response.GetUserListResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionPayment extends BaseActivity {

    WebView webView;
    String TAG = "SubscriptionPayment";
    /**
     * Start URL taken from the "WebUrlLink" extra; when it is null or empty, no page is loaded.
     */
    private String WebUrlLink = "";
    private Toolbar toolbar;
    ArrayList<BranchesModel> brachList = new ArrayList<>();
    private ProgressDialog pd;
    private String accessToken;
    private String LoggedInUserID;
    String versionNumber;
    /**
     * Starts empty and only grows: each header text is added with a leading space, and the string
     * is never reset. A "Failure" seen once therefore stays seen for the activity's lifetime.
     */
    String statusResponse = "";
    /**
     * Value of the "from" extra; "maintenance" (in any letter case) changes where a successful
     * payment leads.
     */
    String FromStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_payment);
        Config.showGradientStatusBar(SubscriptionPayment.this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(R.string.payment);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.webView);
        try {
            versionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.e("AppVersion", versionNumber);

        Intent intent = getIntent();
        FromStatus = intent.getStringExtra("from");
        WebUrlLink = intent.getStringExtra("WebUrlLink");


        if (WebUrlLink != null && !TextUtils.isEmpty(WebUrlLink)) {

            // JavaScript must be enabled both for the javascript: URLs run in onPageFinished and
            // for the HTMLOUT bridge.
            webView.getSettings().setJavaScriptEnabled(true);
            // The name "HTMLOUT" must match window.HTMLOUT in the scripts injected after each page
            // load.
            webView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowContentAccess(false);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setUserAgentString(getDefaultUserAgentString());
            // The client is set before loadUrl, so the first page's finished and error callbacks
            // already reach it.
            webView.setWebViewClient(new MyWebViewClient());
            webView.loadUrl(WebUrlLink);
        }

    }




    // Builds a Chrome-like mobile User Agent string from the device's build info
    public static String getDefaultUserAgentString() {
        String androidOSVersion = Build.VERSION.RELEASE;
        String deviceModel = Build.MODEL;
        String andoidBuild = Build.ID;
        // SDK 24 or lower gets the first Chrome version string, newer devices the second. On SDK
        // 30 with release "11", for example, the result reads "Mozilla/5.0 (Linux; Android 11;
        // <model> Build/<id>) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Mobile
        // Safari/537.36".
        String androidVersion = Build.VERSION.SDK_INT <= 24 ? "58.0.3029.96" : "70.0.3538.77";
        String defaultUserAgentString = "Mozilla/5.0 (Linux; Android " + androidOSVersion + "; " + deviceModel + " Build/" + andoidBuild +
                ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/" + androidVersion + " Mobile Safari/537.36";
        return defaultUserAgentString;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "shouldOverrideUrlLoading = " + url);
            Log.e(TAG, "shouldOverrideUrlLoading2 = " + Config.getSharedPreferences(SubscriptionPayment.this, "stripewebok"));

            if (url != null && !TextUtils.isEmpty(url)) {
                // Compared with the value saved under the "stripewebok" preference key, ignoring
                // letter case but requiring the whole URL to match, so any extra query parameter
                // prevents a match.
                if (url.equalsIgnoreCase(Config.getSharedPreferences(SubscriptionPayment.this, "stripewebok"))) {
                    Log.e(TAG, "shouldOverrideUrlLoading3 = " + url);
                    // From maintenance, the main screen is restarted as the only task; otherwise
                    // the caller gets RESULT_OK with "isBackPayment" set to "1".
                    if (FromStatus != null && !TextUtils.isEmpty(FromStatus)&&FromStatus.equalsIgnoreCase("maintenance")){
                        Intent intent = new Intent(SubscriptionPayment.this, MainActivityNew.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }else {

                        Intent intent = new Intent();
                        intent.putExtra("isBackPayment", "1");
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else if (statusResponse.contains("Failure")) {
                    onBackPressed();
                } else {
                    // Any other page of the checkout loads in the view as usual.
                    return false;
                }
            }
            // The success and failure branches both end here, so neither of those URLs is loaded
            // in the view.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            // Each script posts the innerHTML of the first h1, h2 or h3 to processHTML. If the
            // page lacks that element, indexing [0] yields undefined and the script throws in the
            // page, so nothing is added for that tag.
            webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('h1')[0].innerHTML);");
            webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('h2')[0].innerHTML);");
            webView.loadUrl("javascript:window.HTMLOUT.processHTML(document.getElementsByTagName('h3')[0].innerHTML);");
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // This overload also fires for subresource errors; only the page's own error hides the
            // page, and the dialog's action finishes the activity.
            Log.e(TAG, "onReceivedError" + error);
            if (!request.isForMainFrame()) return;
            webView.setVisibility(View.GONE);
            String urlvalidError = getString(R.string.url_not_valid);
            String title = getString(R.string.title_failed);
            Config.showValidationDialog(urlvalidError, title, SubscriptionPayment.this, () -> {
                SubscriptionPayment.this.finish();
            });

        }

    }

    /* An instance of this class will be registered as a JavaScript interface */
    class MyJavaScriptInterface {

        @JavascriptInterface
        public void processHTML(String html) {
            // The texts are joined with spaces; for example, headers "Payment" and "Failure" turn
            // an empty value into " Payment Failure", which the failure check then matches.
            statusResponse += " " + html;

            Log.e(TAG, "payment response: " + statusResponse);

        }
    }

    private void getBranches() {

        // The dialog is created and shown only the first time; later calls reuse the existing
        // instance without showing it again.
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
        }

        if (Config.isConnectedToInternet(this)) {
            RetroApiInterface retroApiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            accessToken = Config.getSharedPreferences(this, "accessToken");
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";

            }
            LoggedInUserID = Config.getSharedPreferences(this, "UserId");
            // A missing UserId becomes an empty string for the fourth argument, while the third
            // argument reads the preference again without that fallback.
            if (LoggedInUserID == null) {
                LoggedInUserID = "";
            }
            Call<GetUserListResponse> call = retroApiInterface.getBranches(accessToken, Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), LoggedInUserID, "false");
            String getBranchesParam =
                    "OrganisationID:" + Config.getSharedPreferences(this, "OrganisationID");
            Log.e(TAG, "getBranchesParam: " + getBranchesParam);
            call.enqueue(new Callback<GetUserListResponse>() {
                @Override
                public void onResponse(Call<GetUserListResponse> call, Response<GetUserListResponse> response) {
                    Log.e(TAG, "getBranches: " + new Gson().toJson(response.body()));
                    // Dismissed before the body is inspected, so the dialog closes whatever the
                    // outcome.
                    pd.dismiss();
                    GetUserListResponse getUserListResponse = response.body();
                    if (getUserListResponse != null) {
                        // Code 100 leads to the success path, 105 to logout, 109 to the
                        // maintenance screen, and any other code to a dialog showing the server's
                        // message.
                        if (getUserListResponse.getCode() == 100) {
                            brachList = (ArrayList<BranchesModel>) getUserListResponse.getBranchList();
                            Config.saveSharedPreferences(SubscriptionPayment.this, "OrganisationCode", getUserListResponse.getOrganisationCode());
                            Config.saveSharedPreferences(SubscriptionPayment.this, "IsMultiBranch", getUserListResponse.getIsMultiBranch() + "");
                            // Expects at least one branch, and below, at least one user in that
                            // branch; an empty list throws here.
                            BranchesModel _branchesModel = brachList.get(0);

                            Config.saveSharedPreferences(SubscriptionPayment.this, "branchId", String.valueOf(_branchesModel.getBranchID()));
                            Config.saveSharedPreferences(SubscriptionPayment.this, "branchName", String.valueOf(_branchesModel.getName()));
                            Config.saveSharedPreferences(SubscriptionPayment.this, "organisationName", getUserListResponse.getOrganisationName());
                            Config.saveSharedPreferences(SubscriptionPayment.this, "OrganisationCode", getUserListResponse.getOrganisationCode());
                            Config.saveSharedPreferences(SubscriptionPayment.this, "IsLogedIn", "Yes");

                            Config.saveSharedPreferences(SubscriptionPayment.this, "notificationOpenDate", "");
                            // Replaces the stored UserId with the first user of the first branch.
                            Config.saveSharedPreferences(SubscriptionPayment.this, "UserId", String.valueOf(_branchesModel.getUserList().get(0).getUserID()));
                            Config.saveSharedPreferences(SubscriptionPayment.this, "IsCupanCodeAvailable", "1");
                            Config.saveBooleanSharedPreferences(SubscriptionPayment.this, "boolIsOpenedFromDashboard", true);
                            Config.saveBooleanSharedPreferences(SubscriptionPayment.this, "IsShowcaseFirstTime", false);


                            // The flags clear the task, so MainActivityNew, opened with
                            // from=payment, becomes the only activity.
                            startActivity(new Intent(SubscriptionPayment.this, MainActivityNew.class).putExtra("from", "payment")
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();

                        } else if (getUserListResponse.getCode() == 105) {
                            Config.LogOut(SubscriptionPayment.this, ""+getString(R.string.session_expired_please_login_again));
                        } else if (getUserListResponse.getCode() == 109) {
                            finish();
                            startActivity(new Intent(SubscriptionPayment.this, MaintananceActivity.class).putExtra("message", getUserListResponse.getMessage()).putExtra("from", "maintainance"));
                        } else {
                            // Dialogs are shown only while the activity is not finishing.
                            if (!isFinishing()) {
                                String mMessage = getUserListResponse.getMessage();
                                Config.showDialog(getResources().getString(R.string.title_failed), SubscriptionPayment.this, mMessage);
                            }
                        }
                    } else {
                        // A null body, such as the one Retrofit gives for a non-2xx response,
                        // falls back to a generic message.
                        if (!isFinishing()) {
                            Config.showDialog(getResources().getString(R.string.title_failed), SubscriptionPayment.this, "Oops!! Something went wrong, please try again...");
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetUserListResponse> call, Throwable t) {
                    // Covers network and parsing failures; the dialog is still dismissed first.
                    pd.dismiss();
                    Log.e("error Message:", "" + t.getMessage());
                    if (!isFinishing()) {
                        Config.showDialog(getResources().getString(R.string.title_failed), SubscriptionPayment.this, "Oops!! Something went wrong, please try again...");
                    }
                }
            });


        } else {
            // Offline path: no request is made, and the dialog shown above is closed.
            pd.dismiss();
            showAlertForInternet();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back, and returning true consumes every menu item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void internetAvailable() {

    }


}
