/*
 * Shows a fixed menu of organisation information sections as a list under a toolbar with a set
 * title and a back arrow. onCreate sets the layout first, then Init finds the list view, and only
 * then is the adapter created from the nine labels data builds.
 */
package com.velrirel;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.velrirel.Adapter.OrganisationInfoAdapter;
import com.velrirel.Model.OrganisationinfoModel;

import java.util.ArrayList;

public class OrganisationInfo extends BaseActivity {
    Toolbar toolbar;
    private ListView list_organisation_option;
    OrganisationInfoAdapter adp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_info);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView txt = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        txt.setText("Organisation Information");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Init must run before setAdapter, because list_organisation_option stays null until it is
        // looked up here.
        Init();
        adp = new OrganisationInfoAdapter(getApplicationContext(), data());
        list_organisation_option.setAdapter(adp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow finishes the screen, but true is returned for every item, so no item
        // reaches the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
    /**
     * Builds the labels in display order; a new list is built on each call.
     */
    private ArrayList<OrganisationinfoModel> data() {
        ArrayList<OrganisationinfoModel> items = new ArrayList<>();
        items.add(new OrganisationinfoModel("Organisation Code"));
        items.add(new OrganisationinfoModel("Company Details"));
        items.add(new OrganisationinfoModel("Contact Person"));
        items.add(new OrganisationinfoModel("Subscription"));
        items.add(new OrganisationinfoModel("Branches"));
        items.add(new OrganisationinfoModel("Users"));
        items.add(new OrganisationinfoModel("Invoices"));
        items.add(new OrganisationinfoModel("Payment"));
        items.add(new OrganisationinfoModel("Terms and Conditions of Card"));

        return items;
    }
    private void Init() {
        list_organisation_option = findViewById(R.id.list_organisation_option);

    }

    @Override
    protected void internetAvailable() {

    }
}
