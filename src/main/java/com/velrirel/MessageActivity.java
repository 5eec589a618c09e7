/*
 * Lets the user type a message and send it as a notification through the sendMessage endpoint of
 * the Retrofit API. A click on the send button rejects blank input, checks connectivity, shows a
 * blocking progress dialog and enqueues the call. The call carries the access token, organisation
 * ID and user ID read from shared preferences. The response code then decides whether the screen
 * closes on success, logs the user out, hands over to the maintenance screen or shows a failure
 * dialog.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageActivity extends BaseActivity {

    Toolbar toolbar;
    EditText edt_message;
    Button sentBtn;
    /**
     * A new dialog is created on every send, and both callbacks dismiss whichever instance is
     * current at that moment.
     */
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        toolbar = findViewById(R.id.toolbar);

        TextView title = toolbar.findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        title.setText("Send Notification");
        // Hides the action bar's own title so only the toolbar's title view shows the text set
        // above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edt_message = findViewById(R.id.edt_message);
        sentBtn = findViewById(R.id.sentBtn);

        sentBtn.setOnClickListener(v -> {
            // Trimming first means input made only of whitespace counts as empty, so "   " becomes
            // "" and shows the popup, whose empty callback just closes it.
            if (edt_message.getText().toString().trim().equalsIgnoreCase("")) {
                Config.showValidationPopup("Please Enter Message", MessageActivity.this, () -> {

                });
                return;
            }
            if (Config.isConnectedToInternet(MessageActivity.this)) {
                pd = new ProgressDialog(MessageActivity.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                // Not cancellable, so the user cannot leave the dialog before one of the callbacks
                // dismisses it.
                pd.setCancelable(false);
                pd.show();
                RetroApiInterface t = RetroApiClient.getClient().create(RetroApiInterface.class);
                // The message is trimmed before sending, so leading and trailing spaces never
                // reach the server.
                Call<com.velrirel.response.Common> call = t.sendMessage(Config.getSharedPreferences(MessageActivity.this, "accessToken"), Config.getSharedPreferences(MessageActivity.this, "OrganisationID"), Config.getSharedPreferences(MessageActivity.this, "UserId"), edt_message.getText().toString().trim());
                call.enqueue(new Callback<com.velrirel.response.Common>() {
                    @Override
                    public void onResponse(Call<com.velrirel.response.Common> call, Response<com.velrirel.response.Common> response) {
                        Common Data = response.body();
                        pd.dismiss();
                        Log.e("response:", "Message : " + response.body());
                        if (response.body() != null) {
                            // Code 100 is success, and the popup's callback closes this screen
                            // once the user dismisses it.
                            if (Data.getCode() == 100) {
                                Config.showValidationPopup(Data.getMessage(), MessageActivity.this, () -> {
                                    edt_message.clearComposingText();
                                    finish();
                                });
                            } else if (Data.getCode() == 105) {
                                // Code 105 means the session has expired, and Config.LogOut ends
                                // it with that message.
                                Config.LogOut(MessageActivity.this, getString(R.string.session_expired_please_login_again));
                            } else if (Data.getCode() == 201) {
                                // Code 201 finishes this screen and opens the maintenance screen
                                // with the server's maintenance text; any other code shows the
                                // server's own message.
                                finish();
                                Intent mainIntent = new Intent(MessageActivity.this, MaintananceActivity.class);
                                mainIntent.putExtra("message", Data.getMaintainance_message());
                                mainIntent.putExtra("from", "maintainance");
                                MessageActivity.this.startActivity(mainIntent);
                            } else {
                                Config.showDialog(MessageActivity.this.getResources().getString(R.string.title_failed), MessageActivity.this, Data.getMessage());
                            }
                        } else {
                            // A null body, as Retrofit gives for a non-2xx response, gets a
                            // generic failure text.
                            Config.showDialog(MessageActivity.this.getResources().getString(R.string.title_failed), MessageActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<com.velrirel.response.Common> call, Throwable t) {
                        // Network and conversion errors land here, and the progress dialog is
                        // closed before the error dialog appears.
                        pd.dismiss();
                        Config.showDialog(MessageActivity.this.getResources().getString(R.string.title_failed), MessageActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        });

    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not just the up arrow, acts as back on this screen.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
