package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Adapter.DescriptionTemplateAdapter;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes the My App store description. With "extra_show_examples" it lists the server's example texts
 * instead and returns the picked one ("text", "todo").
 */
public class AppDescriptionActivity extends BaseActivity {

    /**
     * Request code for the nested examples copy, so onActivityResult reacts only to its result.
     */
    private static final int REQUEST_EXAMPLE = 255;
    private EditText edtDescription;
    private ListView listExamples;
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_description);
        Config.showGradientStatusBar(this);
        boolean showExamples = getIntent().getBooleanExtra("extra_show_examples", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(showExamples ? R.string.examples : R.string.txt_app_description);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edtDescription = findViewById(R.id.edt_description);
        listExamples = findViewById(R.id.list_examples);
        Button examplesBtn = findViewById(R.id.examplesBtn);
        Button saveBtn = findViewById(R.id.saveBtn);
        // Exactly one of the two areas is visible: the edit form in edit mode, the example list in
        // examples mode.
        findViewById(R.id.layout_edit).setVisibility(showExamples ? View.GONE : View.VISIBLE);
        listExamples.setVisibility(showExamples ? View.VISIBLE : View.GONE);
        // In examples mode the buttons stay hidden inside layout_edit, so they need no listeners
        // and setup ends once the fetch has started.
        if (showExamples) {
            getExamples();
            return;
        }
        String description = getIntent().getStringExtra("appDescription");
        if (description != null)
            edtDescription.setText(description);
        examplesBtn.setOnClickListener(v -> startActivityForResult(new Intent(this, AppDescriptionActivity.class)
                .putExtra("extra_show_examples", true), REQUEST_EXAMPLE));
        saveBtn.setOnClickListener(v -> {
            // Because of the trim, input of only spaces or newlines counts as empty and is refused
            // by the check below.
            String text = edtDescription.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_app_description));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("MyAppDescription", text));
            finish();
        });
    }

    private void getExamples() {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        // Sends the access token, organisation id and user id stored in shared preferences;
        // Retrofit runs the callbacks on the main thread, so they can touch the dialog and the
        // list directly.
        RetroApiClient.getClient().create(RetroApiInterface.class).getAppDescriptionExamples(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId")).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                Log.e(TAG, "getAppDescriptionExamples: " + new Gson().toJson(common));
                // A null body covers an error HTTP status or an empty reply and gets the same
                // generic message as a network failure.
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), AppDescriptionActivity.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    if (common.getAppDescriptionExampleList() != null)
                        listExamples.setAdapter(new DescriptionTemplateAdapter(common.getAppDescriptionExampleList(), AppDescriptionActivity.this));
                } else if (common.getCode() == 105) {
                    // Code 105 ends the session through Config.LogOut; code 201 replaces this
                    // screen with the maintenance screen and carries the server's message there.
                    Config.LogOut(AppDescriptionActivity.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(AppDescriptionActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), AppDescriptionActivity.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), AppDescriptionActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave the field untouched.
        if (requestCode == REQUEST_EXAMPLE && resultCode == RESULT_OK && data != null) {
            String text = data.getStringExtra("text");
            if ("Append".equals(data.getStringExtra("todo")) && edtDescription.length() > 0)
                edtDescription.append("\n" + text);
            else
                edtDescription.setText(text);
        }
    }

    @Override
    protected void internetAvailable() {
        // Refetches only in examples mode and only while no list is shown, so a loaded list is not
        // fetched again on every reconnect.
        if (getIntent().getBooleanExtra("extra_show_examples", false) && listExamples.getAdapter() == null)
            getExamples();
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
