/*
 * Shows the recipients handed over in the launching Intent and, when send is tapped, passes the
 * numbers, validation entries and message body to SendSMSService through shared preferences. init
 * reads every extra once and fills three lists. The list screen shows numbers and names. The send
 * listener saves JSON copies of the lists plus the body, then starts the service with an Intent
 * that carries no extras, so the service can only get this data from those saved preferences.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.SMSDetailAdapter;
import com.velrirel.Service.SendSMSService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SMSDetailActivity extends BaseActivity {
    private Toolbar toolbar;

    Button btnSend;

    RecyclerView recyclerView;

    /**
     * title and smsBody come from Intent extras in init; smsBody is read again later, inside the
     * send listener.
     */
    String TAG = "SMSDetailActivity",smsBody="",title="";
    /**
     * Three lists built from separate comma-separated extras; numbers and names go to the adapter,
     * while validation is only saved for the service.
     */
    List<String> contactList = null, contactName = null, validation = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulk_sms_detail);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        btnSend = findViewById(R.id.btn_send);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        title = getIntent().getStringExtra("title");
        mTitle.setText(title);

        String contactNumbers = getIntent().getStringExtra("contactList");
        String contactNames = getIntent().getStringExtra("contactName");
        String validations = getIntent().getStringExtra("validationList");

        // Each extra is split and wrapped in a new ArrayList, so the list can be resized; for
        // example "111,222" becomes ["111","222"]. split is called on the extra directly, so all
        // three extras must be present or this throws a NullPointerException.
        contactName = new ArrayList<>(Arrays.asList(contactNames.split(",")));
        contactList = new ArrayList<>(Arrays.asList(contactNumbers.split(",")));
        // This split needs a comma followed by a space, so "a, b" gives two entries while "a,b"
        // stays one.
        validation = new ArrayList<>(Arrays.asList(validations.split(", ")));
        smsBody = getIntent().getStringExtra("smsBody");

        // Logs the three sizes so differing counts between numbers, names and validation entries
        // can be spotted.
        Log.e(TAG, "contactList: " + contactList.size());
        Log.e(TAG, "contactName: " + contactName.size());
        Log.e(TAG, "validation: " + validation.size());

        SMSDetailAdapter smsDetailAdapter = new SMSDetailAdapter(this, contactList, contactName);
        recyclerView.setAdapter(smsDetailAdapter);

        // Gson turns each list into a JSON array string, for example ["111","222"]. All three
        // values are saved before startService, so they are already stored when the service runs.
        btnSend.setOnClickListener(view -> {
            Gson gson = new Gson();
            String Number = gson.toJson(contactList);
            String validation1 = gson.toJson(validation);
            Config.saveSharedPreferences(this,"contactNumberList",Number);
            Config.saveSharedPreferences(this,"validationList",validation1);
            Config.saveSharedPreferences(this,"smsBody",smsBody);

            Intent intent = new Intent(SMSDetailActivity.this, SendSMSService.class);
            startService(intent);

        });

    }

    /**
     * Empty body: this screen does nothing on this BaseActivity hook.
     */
    @Override
    protected void internetAvailable() {

    }
}
