/*
 * Sets up a WebView with JavaScript enabled and zoomable, overview-width pages. loadPage then
 * loads the "url" extra when online, or shows the base class's connection alert; internetAvailable
 * calls loadPage again. The progress bar is shown before each load and hidden by the WebViewClient
 * when a page finishes. Back steps through the WebView's history before leaving the screen, while
 * the toolbar up arrow closes it at once.
 */
package com.velrirel;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Shows a web page (help pages, reports, ticket attachments) in the app. The page address comes in
 * the "url" extra and the toolbar title in "title".
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport scales wide pages down to fit the screen
        // width on first load.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Installing a WebViewClient keeps followed links inside this WebView instead of handing
        // them to an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (Config.isConnectedToInternet(this)) {
            progressBar.setVisibility(View.VISIBLE);
            String url = getIntent().getStringExtra("url");
            // A missing extra is turned into an empty address rather than passing null to loadUrl.
            webView.loadUrl(url != null ? url : "");
        } else {
            showAlertForInternet();
        }
    }

    @Override
    protected void internetAvailable() {
        loadPage();
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links, the first two presses of back step to the
        // earlier pages and the third closes the screen.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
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
