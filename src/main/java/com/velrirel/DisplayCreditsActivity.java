/*
 * Fetches and shows message-credit totals (total, used and remaining) for the type passed in the
 * intent. init sets the toolbar title from the "title" extra and reads the "type" extra,
 * defaulting to 0, then calls getCreditsForType. That method requests the counts with stored
 * credentials and, on code 100, reveals the main layout and fills the three values. Any other
 * outcome (another code, an empty body or a network failure) shows a failure dialog whose action
 * closes the activity.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DisplayCreditsActivity extends BaseActivity {

    String TAG = "DisplayCreditsActivity";

    Toolbar toolbar;
    TextView tvTotal, tvUsed, tvRemaining;
    LinearLayout layoutMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_credits);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        tvTotal = findViewById(R.id.tv_total_credits);
        tvUsed = findViewById(R.id.tv_used_credits);
        tvRemaining = findViewById(R.id.tv_remaining_credits);
        layoutMain = findViewById(R.id.layout_main);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Defaults to 0 when the intent has no "type" extra; the value is sent unchanged as the
        // credit type.
        int type = 0;
        if (getIntent().hasExtra("type")) {
            type = getIntent().getIntExtra("type", 0);

        }
        getCreditsForType(type);


    }

    private void getCreditsForType(int type) {
        if (Config.isConnectedToInternet(DisplayCreditsActivity.this)) {
            // A new dialog is created on each call and dismissed in both callbacks.
            final ProgressDialog pd = new ProgressDialog(DisplayCreditsActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            if (!(isFinishing()))
                pd.show();
            pd.setCancelable(false);


            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Credentials come from shared preferences under accessToken, OrganisationID and
            // UserId, the same keys used by the other screens.
            Call<Common> call = apiService.getMessageCredits(Config.getSharedPreferences(DisplayCreditsActivity.this, "accessToken"), Config.getSharedPreferences(DisplayCreditsActivity.this, "OrganisationID"), Config.getSharedPreferences(DisplayCreditsActivity.this, "UserId"), type);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    Common responseModel = response.body();
                    Log.e(TAG, "getMessageCredits: " + new Gson().toJson(response.body()));
                    if (responseModel != null) {
                        // Only code 100 makes layoutMain visible; every other code hides it before
                        // the failure dialog.
                        if (responseModel.getCode() == 100) {
                            layoutMain.setVisibility(View.VISIBLE);
                            // Each count is converted with toString, so the server's numbers are
                            // shown exactly as returned.
                            tvTotal.setText(responseModel.getTotalMessageCredit().toString());
                            tvUsed.setText(responseModel.getUsedMessageCredit().toString());
                            tvRemaining.setText(responseModel.getPendingMessageCredit().toString());
                        } else {
                            layoutMain.setVisibility(View.GONE);
                            // The dialog's action finishes the activity, so a failed lookup never
                            // leaves the user on an empty screen.
                            Config.showValidationDialog(responseModel.getMessage(), getString(R.string.title_failed), DisplayCreditsActivity.this, () -> {
                                finish();
                            });
                        }
                    } else {
                        Config.showValidationDialog("Oops!! Something went wrong, please try again...", getString(R.string.title_failed), DisplayCreditsActivity.this, () -> {
                            finish();
                        });
                    }


                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Log.e("creditPurchase", "onFailure: " + t.getMessage());

                    // Network failures take the same exit path as a bad response: a generic
                    // message, then finish.
                    Config.showValidationDialog("Oops!! Something went wrong, please try again...", getString(R.string.title_failed), DisplayCreditsActivity.this, () -> {
                        finish();
                    });
                }
            });


        } else {
            showAlertForInternet();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // handle other action bar items...
        return super.onOptionsItemSelected(item);
    }

    /**
     * No-op hook from BaseActivity: a restored connection does not refetch the credits.
     */
    @Override
    protected void internetAvailable() {
    }
}
