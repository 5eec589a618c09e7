/*
 * Screen with three entries: import customer data, export customer data and export transactions.
 * Each click asks Config.checkPackageRestriction about a feature key. Only response code 100 opens
 * ImportExportActivity, with the entry's title and instruction text. Other codes log the user out,
 * open the package restriction screen, or show a failure dialog. The toolbar also shows an
 * unread-notification badge that opens Notification.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.velrirel.response.Common;

/** Customer data: import or export, each after the package check for its feature. */
public class CustomerImportExport extends BaseActivity {

    TextView toolbarTitle;
    ImageView imgNotification;
    TextView txtBedge;
    FrameLayout relNotification;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_import_export);
        // Runs after setContentView because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);

        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.Data);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The badge is hidden when the stored count is missing, empty or "0"; a value such as "3"
        // shows the badge with 3.
        String unread = Config.getSharedPreferences(this, "UnreadNotificationCount");
        txtBedge.setVisibility(TextUtils.isEmpty(unread) || "0".equals(unread) ? View.GONE : View.VISIBLE);
        txtBedge.setText(unread);
        relNotification.setOnClickListener(v -> startActivity(new Intent(this, Notification.class).putExtra("isFrom", "loggdinuser")));

        findViewById(R.id.txt_import_customer).setOnClickListener(v -> open("customerdataimport",
                R.string.import_customer_data, R.string.please_use_analytical_dashboard_to_import_customer_data));
        findViewById(R.id.txt_export_customer).setOnClickListener(v -> open("customerdataexport",
                R.string.export_customer_data, R.string.please_use_analytical_dashboard_to_export_customer_data));
        // Transaction export uses the same "customerdataexport" key as customer export, so one
        // package permission gates both.
        findViewById(R.id.txt_export_transaction).setOnClickListener(v -> open("customerdataexport",
                R.string.txt_export_transaction, R.string.please_use_analytical_dashboard_to_export_transaction));
    }

    /**
     * title and instruction are string resource ids; they are resolved only when the check
     * succeeds, and the resulting text is passed as extras.
     */
    private void open(String featureKey, int title, int instruction) {
        Config.checkPackageRestriction(this, featureKey, new Config.checkPackageRestrictionCall() {
            @Override
            public void onResponse(Common common) {
                // A null result gets the same generic failure dialog as onFailure.
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), CustomerImportExport.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    Intent intent = new Intent(CustomerImportExport.this, ImportExportActivity.class);
                    intent.putExtra("title", getString(title));
                    intent.putExtra("instruction", getString(instruction));
                    startActivity(intent);
                } else if (common.getCode() == 105) {
                    Config.LogOut(CustomerImportExport.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 301) {
                    Config.intentToPackageRestriction(CustomerImportExport.this);
                } else {
                    Config.showDialog(getString(R.string.title_failed), CustomerImportExport.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Config.showDialog(getString(R.string.title_failed), CustomerImportExport.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Left empty: this screen loads nothing from the network when it opens, so there is nothing to
     * retry.
     */
    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
