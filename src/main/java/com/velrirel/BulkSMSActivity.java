/*
 * Shows recipient batches for a bulk SMS. It reads three parallel lists (numbers, names and
 * validation entries) and a message body from the launching intent. It splits each list into
 * chunks of 20 by index and gives the three chunk lists, together with the body, to SMSRowAdapter
 * for the RecyclerView. Entries in matching chunks line up only if the lists in the intent line
 * up. Batches are built only when there are more than 20 numbers and the device runs API 24 or
 * later; otherwise the list gets no adapter.
 */
package com.velrirel;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Adapter.SMSRowAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class BulkSMSActivity extends BaseActivity {
    String smsBody = "";
    String TAG = "BulkSMSActivity";
    ArrayList<String> contactList = new ArrayList<>();
    ArrayList<String> contactName = new ArrayList<>();
    ArrayList<String> validation = new ArrayList<>();
    RecyclerView recyclerView;
    /**
     * These hold the chunked lists and stay null unless the splitting branch below runs.
     */
    List<List<String>> bulkList = null;
    List<List<String>> bulkNameList = null;
    List<List<String>> bulkValidationList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_sms);
        init();
    }

    @Override
    protected void internetAvailable() {

    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.contact);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // These are unchecked casts. If the number extra is absent, contactList becomes null and
        // the size call below throws.
        contactList = (ArrayList<String>) getIntent().getSerializableExtra("contactNumberList");
        contactName = (ArrayList<String>) getIntent().getSerializableExtra("contactNameList");
        validation = (ArrayList<String>) getIntent().getSerializableExtra("validationList");
        smsBody = getIntent().getStringExtra("smsBody");
        Log.e(TAG, "contactList: " + contactList.size());
        // With 20 or fewer contacts no adapter is set, so the list stays empty.
        if (contactList.size() > 20) {
            // The lists are copied, so the subList chunks below are views of these copies and not
            // of the lists from the intent.
            List<String> number = new ArrayList<>(contactList);
            List<String> names = new ArrayList<>(contactName);
            List<String> validationList = new ArrayList<>(validation);
            // Split each list into chunks of at most 20 entries
            int numberOfArrayLists = (int) Math.ceil((double) number.size() / 20);
            // IntStream and Collectors need API 24, so on older devices nothing is built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // For example, 45 numbers give ceil(45/20) = 3 chunks covering indices 0–19, 20–39
                // and 40–44, and Math.min caps the last end at the list size.
                bulkList = IntStream.range(0, numberOfArrayLists)
                        .mapToObj(i -> number.subList(i * 20,
                                Math.min(20 * (i + 1), number.size())))
                        .collect(Collectors.toList());
                // The chunk count comes from the number list, so names and validation entries are
                // cut at the same boundaries as the numbers.
                bulkNameList = IntStream.range(0, numberOfArrayLists)
                        .mapToObj(i -> names.subList(i * 20,
                                Math.min(20 * (i + 1), names.size())))
                        .collect(Collectors.toList());
                bulkValidationList = IntStream.range(0, numberOfArrayLists)
                        .mapToObj(i -> validationList.subList(i * 20,
                                Math.min(20 * (i + 1), validationList.size())))
                        .collect(Collectors.toList());

                Log.e(TAG, "bulkNumber: " + bulkList.size());
                Log.e(TAG, "bulkName: " + bulkNameList.size());
                Log.e(TAG, "bulkValidationList: " + bulkValidationList.size());
                // The adapter gets the chunk lists whole, so each row matches one chunk.
                SMSRowAdapter smsRowAdapter = new SMSRowAdapter(this, bulkList, bulkNameList, bulkValidationList, smsBody);
                recyclerView.setAdapter(smsRowAdapter);
            }


        }

    }
}
