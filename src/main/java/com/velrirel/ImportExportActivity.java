/*
 * Shows a screen whose toolbar title and instruction text come from the starting intent's "title"
 * and "instruction" extras, with an underlined link below. When the device is online, tapping the
 * link opens the stored RSWebURL in an external viewer. When offline, it shows the internet alert
 * instead.
 */
package com.velrirel;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

@SuppressWarnings("FieldCanBeLocal")
public class ImportExportActivity extends BaseActivity {

    Toolbar toolbar;
    TextView tvLink;
    TextView tvInstruction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_export);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar_title.setText(getIntent().getStringExtra("title"));

        tvLink = findViewById(R.id.tv_link);
        // OR-ing with the current paint flags adds the underline and keeps the flags already set.
        tvLink.setPaintFlags(tvLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        tvInstruction = findViewById(R.id.tv_instruction);
        tvInstruction.setText(getIntent().getStringExtra("instruction"));

        tvLink.setOnClickListener(v -> {
            if (Config.isConnectedToInternet(this)) {
                // A null or empty URL makes the tap do nothing, with no message to the user.
                if (Config.getSharedPreferences(this, "RSWebURL") != null && !TextUtils.isEmpty(Config.getSharedPreferences(this, "RSWebURL"))) {
                    Log.e(TAG, "url =" + Config.getSharedPreferences(this, "RSWebURL"));
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(Config.getSharedPreferences(this, "RSWebURL")));
                    startActivity(i);
                }
            } else {
                showAlertForInternet();
            }
        });
    }

    //<editor-fold desc="Click on header back button">
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //</editor-fold>

    @Override
    protected void internetAvailable() {

    }
}
