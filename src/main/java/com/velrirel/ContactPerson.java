/*
 * Shows the organisation's contact persons fetched from the server, with a menu action that opens
 * AddContactPerson. onCreate sets up the toolbar, Init looks up the ListView, and
 * getallcontactperson then sends the stored accessToken, OrganisationID and UserId. When the
 * server answers with code 100 and a non-empty list, the ListView gets a ContactPersonAdapter.
 * Other codes lead to a logout or the maintenance screen.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Adapter.ContactPersonAdapter;
import com.velrirel.response.GetAllContactPerson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactPerson extends BaseActivity {

    String TAG = "ContactPerson";
    private ListView list_person;
    private ContactPersonAdapter adapter;
    /**
     * Kept as a field and created and shown only while it is still null.
     */
    private ProgressDialog pd;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_person);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.contact_persons);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Init must run first, because the response callback sets the adapter on list_person.
        Init();
        getallcontactperson();
    }

    private void getallcontactperson() {
        if (Config.isConnectedToInternet(ContactPerson.this)) {
            if (pd == null) {
                pd = new ProgressDialog(ContactPerson.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
            }
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);

            Call<GetAllContactPerson> call = apiService.getallcontactperson(
                    Config.getSharedPreferences(ContactPerson.this, "accessToken"),
                    Config.getSharedPreferences(ContactPerson.this, "OrganisationID"),
                    Config.getSharedPreferences(ContactPerson.this, "UserId"));

            call.enqueue(new Callback<GetAllContactPerson>() {
                @Override
                public void onResponse(Call<GetAllContactPerson> call, Response<GetAllContactPerson> response) {
                    // The dialog is dismissed before any error dialog or navigation, so it never
                    // stays on screen behind them.
                    pd.dismiss();
                    GetAllContactPerson model = response.body();

                    Log.e(TAG, "getallcontactperson: " + new Gson().toJson(model));

                    // A null body shows a failure dialog and returns early, so getCode is never
                    // called on null.
                    if (model == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed),
                                ContactPerson.this,
                                "Oops!! Something went wrong, please try again...");
                        return;
                    }

                    if (model.getCode() == 100) {
                        // An empty list leaves the ListView without an adapter, so it shows
                        // nothing.
                        if (model.getGetallcontactperson().size() > 0) {
                            adapter = new ContactPersonAdapter(model.getGetallcontactperson(), ContactPerson.this);
                            list_person.setAdapter(adapter);
                        }
                    } else if (model.getCode() == 105) {
                        Config.LogOut(ContactPerson.this, getString(R.string.session_expired_please_login_again));

                    } else if (model.getCode() == 109) {
                        finish();
                        Intent intent = new Intent(ContactPerson.this, MaintananceActivity.class);
                        intent.putExtra("message", model.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);

                    }

                }

                @Override
                public void onFailure(Call<GetAllContactPerson> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed),
                            ContactPerson.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu provides the action_filter item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            // Opens AddContactPerson with "from" set to "menu", leaving this screen open
            // underneath; the list is only fetched in onCreate.
            case R.id.action_filter:
                Intent intent = new Intent(ContactPerson.this, AddContactPerson.class);
                intent.putExtra("from", "menu");
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void Init() {
        list_person = findViewById(R.id.list_person);
    }

    @Override
    protected void internetAvailable() {

    }
}
