/*
 * Shows a list of example terms-and-conditions entries fetched from the server. onCreate sets up
 * the toolbar, finds the ListView in Init and then makes one request with the stored access token.
 * The callback either fills the list through TncAdapter or reacts to the response code. Init must
 * run before the request so the callback has a list to fill.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Adapter.TncAdapter;
import com.velrirel.response.GetAllExampleTnc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsAndConditionExample extends BaseActivity {

    private ListView list_examples;
    private Toolbar toolbar;
    TncAdapter adapter;
    String TAG = "TermsAndConditionExample";
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tnc_example);
        Config.showGradientStatusBar(this);


        toolbar = findViewById(R.id.toolbar);
        final TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        mTitle.setText(R.string.examples);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Order matters: list_examples must be found before the response arrives and sets its
        // adapter.
        Init();
        getTnCsExamples();
    }

    private void getTnCsExamples() {
        if (Config.isConnectedToInternet(this)) {
            // The dialog is built and shown only while pd is null; this method is only called from
            // onCreate here, so it shows on the first load.
            if (pd == null) {

                pd = new ProgressDialog(this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
            }
            String token = Config.getSharedPreferences(this, "accessToken");

            RetroApiInterface service = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<GetAllExampleTnc> call = service.getTnCsExamples(token);
            call.enqueue(new Callback<GetAllExampleTnc>() {
                @Override
                public void onResponse(Call<GetAllExampleTnc> call, Response<GetAllExampleTnc> response) {
                    // Dismissed before any check, so every response, good or bad, clears the
                    // loading state.
                    pd.dismiss();

                    Log.e(TAG, "getTnCsExamples: " + new Gson().toJson(response.body()));


                    GetAllExampleTnc resp = response.body();
                    // A null body, which Retrofit gives for a non-2xx status, gets the generic
                    // failure dialog and stops here.
                    if (resp == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), TermsAndConditionExample.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // Code 100 fills the list only when it has entries; 105 logs out at once with
                    // the session message; 201 closes this screen and opens the maintenance screen
                    // with the response message. Any other code shows nothing, and the list stays
                    // empty.
                    if (resp.getCode() == 100) {
                        if (resp.getGetallexample().size() > 0) {
                            adapter = new TncAdapter(resp.getGetallexample(), TermsAndConditionExample.this);
                            list_examples.setAdapter(adapter);
                        }
                    } else if (resp.getCode() == 105) {
                        Config.LogOut(TermsAndConditionExample.this, getString(R.string.session_expired_please_login_again));
                    } else if (resp.getCode() == 201) {
                        TermsAndConditionExample.this.finish();
                        Intent i = new Intent(TermsAndConditionExample.this, MaintananceActivity.class);
                        i.putExtra("message", resp.getMessage());
                        i.putExtra("from", "maintainance");
                        startActivity(i);
                    }


                }

                @Override
                public void onFailure(Call<GetAllExampleTnc> call, Throwable t) {
                    pd.dismiss();
                    // Network or parsing failures get the same generic message as a null body.
                    Config.showDialog(getResources().getString(R.string.title_failed), TermsAndConditionExample.this, "Oops!! Something went wrong, please try again...");

                }
            });
        } else {
            showAlertForInternet();
        }

    }

    private void Init() {

        list_examples = findViewById(R.id.list_examples);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow simply closes this screen.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void internetAvailable() {

    }


}
