/*
 * Shows one saved scheduled alert, taken from the "extra_schedule_detail" and
 * "extra_schedule_config_detail" extras, with each message labelled by its channel. Edit passes
 * both extras to ScheduleAlertDetail and waits for a result. Delete asks for confirmation, then
 * calls deleteScheduleAlert. A successful edit or delete sets RESULT_OK and closes this screen.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Model.SavedScheduleAlertConfigDetailModel;
import com.velrirel.Model.SavedScheduleAlertDetailsModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One scheduled alert and its messages; edit or delete it. */
public class ScheduleAlertReadDetail extends BaseActivity {

    /**
     * Request code checked in onActivityResult so that only the edit screen's result is acted on.
     */
    private static final int REQUEST_EDIT_ALERT = 253;
    private SavedScheduleAlertDetailsModel alertDetail;
    /**
     * One entry for each configured message of the alert. Each entry is shown in the text block
     * and passed on to the edit screen.
     */
    private ArrayList<SavedScheduleAlertConfigDetailModel> alertConfigDetail;
    private ProgressDialog pd;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_alert_read_detail);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_scheduled_alert);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        alertDetail = (SavedScheduleAlertDetailsModel) getIntent().getSerializableExtra("extra_schedule_detail");
        alertConfigDetail = (ArrayList<SavedScheduleAlertConfigDetailModel>) getIntent().getSerializableExtra("extra_schedule_config_detail");
        // Both extras are required. If either is missing, a dialog finishes the activity when it
        // closes, and the return skips all view setup so no listener can reach the null fields.
        if (alertDetail == null || alertConfigDetail == null) {
            Config.showValidationDialog(getString(R.string.msg_schedule_data_not_available), getString(R.string.title_validation), this, this::finish);
            return;
        }

        ((TextView) findViewById(R.id.tv_title)).setText(alertDetail.getTitle());
        ((TextView) findViewById(R.id.tv_date)).setText(alertDetail.getDateTime());
        ((TextView) findViewById(R.id.tv_description)).setText(alertDetail.getDescription());
        // Builds one text block. For example, an email entry with subject "Hi" and message "Sale",
        // then a type-3 entry "10% off", gives the email label, ": Hi", a newline and "Sale". That
        // is followed by a blank line, then the SMS label, ":", a newline and "10% off".
        StringBuilder messages = new StringBuilder();
        for (SavedScheduleAlertConfigDetailModel config : alertConfigDetail) {
            // The separator goes before every entry except the first, so the text never ends with
            // blank lines.
            if (messages.length() > 0)
                messages.append("\n\n");
            Integer type = config.getNotificationType();
            // Type 2 shows its subject. Type 3 is labelled as SMS, and any other type, including
            // null, is labelled as a notification. The null checks avoid unboxing a null Integer.
            if (type != null && type == 2)
                messages.append(getString(R.string.txt_email)).append(": ").append(config.getSubject()).append('\n');
            else
                messages.append(getString(type != null && type == 3 ? R.string.text_sms : R.string.notifications)).append(":\n");
            messages.append(config.getMessage());
        }
        ((TextView) findViewById(R.id.tv_messages)).setText(messages.toString());

        Button editBtn = findViewById(R.id.editBtn);
        Button deleteBtn = findViewById(R.id.deleteBtn);
        editBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, ScheduleAlertDetail.class);
            intent.putExtra("extra_schedule_detail", alertDetail);
            intent.putExtra("extra_schedule_config_detail", alertConfigDetail);
            // The edit screen's answer comes back through onActivityResult with
            // REQUEST_EDIT_ALERT.
            startActivityForResult(intent, REQUEST_EDIT_ALERT);
        });
        // deleteAlert runs only after the user confirms the dialog.
        deleteBtn.setOnClickListener(v -> Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete),
                getString(R.string.txt_confirmation), this, this::deleteAlert));
    }

    private void deleteAlert() {
        // Connectivity is checked before the progress dialog is made, so no dialog is left open
        // when the device is offline.
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        // The alert is identified by its schedule id, sent together with the stored token,
        // organisation id and user id.
        RetroApiClient.getClient().create(RetroApiInterface.class).deleteScheduleAlert(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                alertDetail.getScheduleID()).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                Log.e(TAG, "deleteScheduleAlert: " + new Gson().toJson(common));
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), ScheduleAlertReadDetail.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // On success, the result is set only after the user closes the success dialog,
                    // and then the screen finishes.
                    Config.showValidationDialog(common.getMessage(), getString(R.string.success), ScheduleAlertReadDetail.this, () -> {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    });
                } else if (common.getCode() == 105) {
                    Config.LogOut(ScheduleAlertReadDetail.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 301) {
                    Config.intentToPackageRestriction(ScheduleAlertReadDetail.this);
                } else if (common.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(ScheduleAlertReadDetail.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), ScheduleAlertReadDetail.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), ScheduleAlertReadDetail.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a saved edit, this screen's copy of the alert is out of date. It passes RESULT_OK
        // up and closes instead of showing the old data.
        if (requestCode == REQUEST_EDIT_ALERT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void internetAvailable() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen without setting a result, unlike a successful edit or delete.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
