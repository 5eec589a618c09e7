/*
 * Displays a customer list passed in by the launching Intent and loads nothing itself. init sets
 * up the toolbar and RecyclerView. getAndSetData then reads the serialized list from the
 * "Extra_new_customer_list" extra and attaches a CustomerListAdapter.
 */
package com.velrirel;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Adapter.CustomerListAdapter;
import com.velrirel.Model.CustomerListModel;

import java.util.ArrayList;

public class CustomerListActivity extends BaseActivity {

    TextView mTitle;
    Toolbar toolbar;

    RecyclerView recyclerview;
    ArrayList<CustomerListModel> customerList = new ArrayList<>();
    CustomerListAdapter customerListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_list);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);

        // Only the first character of the string resource is capitalised, so "customers" becomes
        // "Customers" and the rest stays unchanged.
        StringBuilder stringBuilderTitle = new StringBuilder(getString(R.string.txt_customers));
        stringBuilderTitle.setCharAt(0, Character.toUpperCase(stringBuilderTitle.charAt(0)));
        mTitle.setText(stringBuilderTitle.toString());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        getAndSetData();

    }

    private void getAndSetData() {
        // A missing or null extra, or an empty list, leaves the RecyclerView without an adapter,
        // so nothing is shown and no empty-state message appears.
        if (getIntent().hasExtra("Extra_new_customer_list") && getIntent().getSerializableExtra("Extra_new_customer_list") != null) {
            // The cast is unchecked, so the sender must put an ArrayList of CustomerListModel
            // under this key.
            customerList = (ArrayList<CustomerListModel>) getIntent().getSerializableExtra("Extra_new_customer_list");

            if (customerList != null && customerList.size() > 0) {
                customerListAdapter = new CustomerListAdapter(customerList, this, "");
                recyclerview.setAdapter(customerListAdapter);

            }
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes through onBackPressed rather than finish, so the activity's
                // back handling also applies to it.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }
}
