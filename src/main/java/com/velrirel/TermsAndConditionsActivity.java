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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The terms and conditions printed on the loyalty card: loaded, edited by an admin (or from an example) and saved. */
public class TermsAndConditionsActivity extends BaseActivity {

    /**
     * Request code that marks the example picker's result in onActivityResult.
     */
    private static final int REQUEST_EXAMPLE = 256;
    private EditText edtTerms;
    private ProgressDialog pd;
    /**
     * Set after the first successful load, so internetAvailable does not reload and overwrite text
     * the admin has typed.
     */
    private boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.terms_and_conditions);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        edtTerms = findViewById(R.id.edt_terms);
        Button examplesBtn = findViewById(R.id.examplesBtn);
        Button saveBtn = findViewById(R.id.saveBtn);
        // Admin means the exact string "1"; everyone else gets a read-only editor with no example
        // or save button.
        boolean isAdmin = "1".equals(Config.getSharedPreferences(this, "IsAdmin"));
        edtTerms.setEnabled(isAdmin);
        examplesBtn.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        saveBtn.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        examplesBtn.setOnClickListener(v -> startActivityForResult(new Intent(this, TermsAndConditionExample.class), REQUEST_EXAMPLE));
        saveBtn.setOnClickListener(v -> {
            // Whitespace-only text is rejected before any request is made, and the text that is
            // sent is trimmed as well.
            if (TextUtils.isEmpty(edtTerms.getText().toString().trim()))
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.please_enter_term_and_conditions));
            else
                call(true);
        });
        call(false);
    }

    private void apply(String todo, String text) {
        if (text == null || "nothing".equals(todo))
            return;
        if ("Append".equals(todo) && edtTerms.length() > 0)
            edtTerms.append("\n" + text);
        else
            edtTerms.setText(text);
    }

    private void call(boolean save) {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        // Non-cancelable, so the editor and buttons behind it cannot be used until the reply
        // dismisses it.
        pd.setCancelable(false);
        pd.show();
        RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
        String token = Config.getSharedPreferences(this, "accessToken");
        String organisationId = Config.getSharedPreferences(this, "OrganisationID");
        String userId = Config.getSharedPreferences(this, "UserId");
        // Save sends the trimmed editor text; a load sends only the token and ids.
        Call<Common> call = save ? api.saveTermsandCondition(token, organisationId, userId, edtTerms.getText().toString().trim())
                : api.getTnCsText(token, organisationId, userId);
        call.enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                Log.e(TAG, (save ? "saveTermsandCondition: " : "getTnCsText: ") + new Gson().toJson(common));
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), TermsAndConditionsActivity.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    if (save) {
                        // On a successful save, finish is handed to the dialog as its callback
                        // rather than called at once.
                        Config.showValidationDialog(common.getMessage(), getString(R.string.title_success), TermsAndConditionsActivity.this, () -> finish());
                    } else {
                        loaded = true;
                        if (common.getTermsAndConditionsText() != null)
                            edtTerms.setText(common.getTermsAndConditionsText());
                        apply(getIntent().getStringExtra("todo"), getIntent().getStringExtra("text"));
                    }
                } else if (common.getCode() == 105) {
                    Config.LogOut(TermsAndConditionsActivity.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 801) {
                    Config.LogOut(TermsAndConditionsActivity.this, common.getMessage());
                } else if (common.getCode() == 301) {
                    // Code 301 hands off to the package-restriction screen.
                    Config.intentToPackageRestriction(TermsAndConditionsActivity.this);
                } else if (common.getCode() == 201) {
                    // This screen finishes before the maintenance screen opens, so Back from there
                    // does not return here.
                    finish();
                    Intent intent = new Intent(TermsAndConditionsActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    // Any other code shows the server's message as a failure.
                    Config.showDialog(getString(R.string.title_failed), TermsAndConditionsActivity.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), TermsAndConditionsActivity.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data changes the editor; any other result leaves the text
        // as it is.
        if (requestCode == REQUEST_EXAMPLE && resultCode == RESULT_OK && data != null)
            apply(data.getStringExtra("todo"), data.getStringExtra("text"));
    }

    @Override
    protected void internetAvailable() {
        if (!loaded)
            call(false);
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
