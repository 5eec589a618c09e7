/*
 * Shows a static about screen with the app's installed version name, using a custom toolbar title
 * and an Up button that closes the activity. The static getVersionNumber can also be called from
 * other screens with any Context.
 */
package com.velrirel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AboutUsActivity extends BaseActivity {
    private TextView contentTv;
    private Toolbar toolbar;
    static String TAG = "AboutUsActivity";
    private TextView txt_versionNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        TextView t = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        t.setText(R.string.about_us);

        // The built-in action bar title is hidden so only the toolbar_title text set above shows,
        // and the Up arrow is enabled for onOptionsItemSelected to handle.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contentTv = findViewById(R.id.contentTv);

        txt_versionNumber = findViewById(R.id.txt_versionNumber);
        // With the fallback in getVersionNumber, a failed package lookup yields "Version 1.0".
        String version = "Version " + getVersionNumber(AboutUsActivity.this);
        txt_versionNumber.setText(version);

        String content = "Reward Stamp App is an application that is specially designed for small and medium businesses to help them in running their loyalty programs. This app is an effective tool for increasing your customers. Our application enables you to issue digital reward/loyalty cards to your customers. Also, our app enables you to keep a track on your customers’ visit patterns which would help you in taking smart and effective business decisions.";
        contentTv.setText(content);
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow reports android.R.id.home, so finishing here returns to the previous
            // screen, and returning true marks the event handled before the superclass sees it.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    //version will come from this method
    public static String getVersionNumber(Context ctx) {
        // Returned unchanged when the lookup of the app's own package throws
        // NameNotFoundException, so callers always get the versionName or this default.
        String pkgVer = "1.0";
        try {
            pkgVer = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            String stacktrace = errors.toString();
            Log.e(TAG, "getVersionNumber: " + e.getMessage());
        }
        return pkgVer;
    }
}
