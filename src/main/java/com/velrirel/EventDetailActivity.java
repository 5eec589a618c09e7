/*
 * Shows one saved automatic event and its messages, taken from two intent extras. It lets the user
 * edit the event or delete it. Edit opens AddAutomaticEvents with the same extras for a result.
 * Delete asks for confirmation, then calls deleteAutomaticEvent. A successful delete and a
 * RESULT_OK from the edit screen both end in setResult(RESULT_OK) and finish, which tells the
 * caller the event changed. If either extra is missing, a validation dialog closes the screen.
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
import com.velrirel.Model.SavedAutomaticEventConfigDetailModel;
import com.velrirel.Model.SavedAutomaticEventDetailsModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** One saved automatic event and its messages; edit or delete it. */
public class EventDetailActivity extends BaseActivity {

    /**
     * Request code that marks the edit screen's result in onActivityResult.
     */
    private static final int REQUEST_EDIT_EVENT = 252;
    private SavedAutomaticEventDetailsModel eventDetail;
    private ArrayList<SavedAutomaticEventConfigDetailModel> eventConfigDetail;
    /**
     * Kept in a field so the request callbacks can dismiss it.
     */
    private ProgressDialog pd;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_automatic_event);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        eventDetail = (SavedAutomaticEventDetailsModel) getIntent().getSerializableExtra("extra_event_detail");
        eventConfigDetail = (ArrayList<SavedAutomaticEventConfigDetailModel>) getIntent().getSerializableExtra("extra_event_config_detail");
        // Either extra missing shows the dialog, whose callback finishes the activity. Returning
        // here leaves the views empty and the buttons unwired.
        if (eventDetail == null || eventConfigDetail == null) {
            Config.showValidationDialog(getString(R.string.msg_event_data_not_available), getString(R.string.title_validation), this, this::finish);
            return;
        }

        TextView tvName = findViewById(R.id.tv_event_name);
        TextView tvCreatedOn = findViewById(R.id.tv_created_on);
        TextView tvMessages = findViewById(R.id.tv_messages);
        tvName.setText(eventDetail.getAutomaticEventSaveName());
        tvCreatedOn.setText(eventDetail.getCreatedOn());
        StringBuilder messages = new StringBuilder();
        // Messages are joined with a blank line. Type 2 gets the email label and its subject; type
        // 3 gets the SMS label; any other value, including null, gets the notifications label.
        // Example: type 2 with subject "Hi" and message "A", followed by type 3 with message "B",
        // gives "<email>: Hi\nA\n\n<sms>:\nB".
        for (SavedAutomaticEventConfigDetailModel config : eventConfigDetail) {
            if (messages.length() > 0)
                messages.append("\n\n");
            // Boxed Integer is null-checked before comparing, because comparing a null Integer
            // with an int unboxes it and throws.
            Integer type = config.getNotificationType();
            if (type != null && type == 2)
                messages.append(getString(R.string.txt_email)).append(": ").append(config.getSubject()).append('\n');
            else
                messages.append(getString(type != null && type == 3 ? R.string.text_sms : R.string.notifications)).append(":\n");
            messages.append(config.getMessage());
        }
        tvMessages.setText(messages.toString());

        Button editBtn = findViewById(R.id.editBtn);
        Button deleteBtn = findViewById(R.id.deleteBtn);
        editBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddAutomaticEvents.class);
            // Passes the same objects back, so the edit screen starts from the current values.
            intent.putExtra("extra_event_detail", eventDetail);
            intent.putExtra("extra_event_config_detail", eventConfigDetail);
            startActivityForResult(intent, REQUEST_EDIT_EVENT);
        });
        // deleteEvent is passed as the confirmation dialog's action; the click itself sends
        // nothing.
        deleteBtn.setOnClickListener(v -> Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete_event),
                getString(R.string.txt_confirmation), this, this::deleteEvent));
    }

    private void deleteEvent() {
        // The connection is checked before the progress dialog is shown, so an offline tap shows
        // only the internet alert.
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        // Not cancelable, so the screen stays blocked until a callback dismisses it.
        pd.setCancelable(false);
        pd.show();
        // Credentials come from preferences (accessToken, OrganisationID, UserId), which
        // LoginActivity stores on sign-in.
        RetroApiClient.getClient().create(RetroApiInterface.class).deleteAutomaticEvent(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                eventDetail.getAutomaticEventSaveID()).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                // Dismissed first on every path, including failure, so the dialog never stays up.
                pd.dismiss();
                Common common = response.body();
                Log.e(TAG, "deleteAutomaticEvent: " + new Gson().toJson(common));
                // An unsuccessful HTTP response has no parsed body, so it ends here with the
                // generic message.
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), EventDetailActivity.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // Code 100 shows the server's message; only after that dialog does the screen
                    // report RESULT_OK and close.
                    Config.showValidationDialog(common.getMessage(), getString(R.string.success), EventDetailActivity.this, () -> {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    });
                } else if (common.getCode() == 105) {
                    Config.LogOut(EventDetailActivity.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 301) {
                    Config.intentToPackageRestriction(EventDetailActivity.this);
                } else if (common.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(EventDetailActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), EventDetailActivity.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), EventDetailActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit is passed on to this screen's caller, and the now-stale detail view
        // closes.
        if (requestCode == REQUEST_EDIT_EVENT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Left empty: the data comes from the intent, so a returning connection needs no reload.
     */
    @Override
    protected void internetAvailable() {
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
