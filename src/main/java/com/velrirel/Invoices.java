/*
 * Fetches invoices from the server with Retrofit and shows them in a list, or a no-invoice message
 * when the list is empty. onCreate sets up the toolbar and list, then calls getAllInvoice. That
 * method checks connectivity, shows a non-cancelable progress dialog and enqueues the request with
 * the access token, organisation id and user id read through Config.getSharedPreferences. The
 * asynchronous callback dismisses the dialog and branches on the response code: 100 fills the
 * list, 105 logs out, 201 replaces this screen with MaintananceActivity. A null body or a call
 * failure shows an error dialog.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.InvoiceAdapter;
import com.velrirel.response.InvoiceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Invoices extends BaseActivity {

    private Toolbar toolbar;
    InvoiceAdapter adp;

    /**
     * A new dialog is created for each request in getAllInvoice and dismissed on every callback
     * path.
     */
    private ProgressDialog pd;
    private RecyclerView list_invoice;
    private TextView txt_noinvoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices);
        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tv_title.setText("Invoices");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        list_invoice = findViewById(R.id.list_invoice);
        txt_noinvoice = findViewById(R.id.txt_noinvoice);
        list_invoice.setLayoutManager(new LinearLayoutManager(this));
        // The invoices are loaded once per onCreate; internetAvailable is empty, so nothing
        // reloads later.
        getAllInvoice();
    }


    private void getAllInvoice() {
        if (Config.isConnectedToInternet(Invoices.this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            // Non-cancelable, so the user cannot dismiss it before the callback runs.
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface service = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The three stored preference values are passed in the order access token,
            // organisation id, user id.
            Call<InvoiceResponse> respCall = service.getAllInvoices(Config.getSharedPreferences(Invoices.this,"accessToken"),
                    Config.getSharedPreferences(Invoices.this,"OrganisationID"),
                    Config.getSharedPreferences(Invoices.this,"UserId"));
            respCall.enqueue(new Callback<InvoiceResponse>() {
                @Override
                public void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
                    pd.dismiss();
                    // Retrofit gives a null body for non-2xx HTTP responses; those reach the error
                    // dialog in the else branch.
                    InvoiceResponse localresp = response.body();
                    Log.e("response:", new Gson().toJson(localresp));
                    if (response.body() != null) {
                        // A code other than 100, 105 or 201 matches no branch, leaving the screen
                        // unchanged after the dialog is dismissed.
                        if (localresp.getCode() == 100) {
                            if (localresp.getInvoiceslist().size() > 0) {
                                pd.dismiss();
                                list_invoice.setVisibility(View.VISIBLE);
                                txt_noinvoice.setVisibility(View.GONE);
                                // The adapter is built with the application context rather than
                                // the activity.
                                adp = new InvoiceAdapter(localresp.getInvoiceslist(),getApplicationContext());
                                list_invoice.setAdapter(adp);
                            } else {
                                pd.dismiss();
                                list_invoice.setVisibility(View.GONE);
                                txt_noinvoice.setVisibility(View.VISIBLE);
                            }

                        } else if (localresp.getCode() == 105) {
                            Config.LogOut(Invoices.this, "Your session has been expired. Please Login again to continue");
                        }  else if (localresp.getCode() == 201) {
                            // This activity is finished before MaintananceActivity starts, so
                            // going back from that screen does not return here.
                            finish();
                            Intent i = new Intent(Invoices.this, MaintananceActivity.class);
                            i.putExtra("message", localresp.getMaintainance_message());
                            // The "from" value is spelled "maintainance" as it stands; the
                            // receiving activity gets exactly this string.
                            i.putExtra("from", "maintainance");
                            startActivity(i);
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed),
                                Invoices.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<InvoiceResponse> call, Throwable t) {
                    // Reached on network or conversion errors, where no response code exists to
                    // branch on.
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed),
                            Invoices.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Up navigation finishes directly instead of going through onBackPressed.
        finish();
        return true;
    }

    @Override
    protected void internetAvailable() {

    }
}
