/*
 * Shows the customers of one segment from intent extras and offers three actions. Notification and
 * email open SendEmailNotificationSegmentation, with type "1" or "2" and the matching
 * reachable-customer count. Reward opens SendRewardSegmentation. Both screens are started for a
 * result, and a RESULT_OK from either closes this screen with RESULT_OK too. The card ids are
 * collected once in onCreate and sent to both screens.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Adapter.CustomerListAdapter;
import com.velrirel.Model.CustomerListModel;
import com.velrirel.Model.SaveSegmentationListModel;

import java.util.ArrayList;

/** The customers of a segment; sends them a notification or an e-mail, or rewards them. */
public class FilterCustomerList extends BaseActivity {

    /**
     * The two request codes let onActivityResult accept results only from the send and reward
     * screens.
     */
    private static final int REQUEST_SEND = 249;
    private static final int REQUEST_REWARD = 254;
    /**
     * Starts empty, so the card-id loop and the adapter still work when the extra is absent.
     */
    private ArrayList<CustomerListModel> customerList = new ArrayList<>();
    private final ArrayList<Integer> cardIdList = new ArrayList<>();
    private String segmentType, segmentName, segmentDate, messageCreditAvailable;
    private int segmentId, organisationSegmentId, totalCustomer, totalEmail, totalMobile;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_customer_list);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_customer_segments);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        // The list is replaced only when the extra is present.
        if (intent.getSerializableExtra("Extra_new_customer") != null)
            customerList = (ArrayList<CustomerListModel>) intent.getSerializableExtra("Extra_new_customer");
        for (CustomerListModel customer : customerList)
            cardIdList.add(customer.getCardID());
        messageCreditAvailable = intent.getStringExtra("Extra_is_message_credit_available");
        segmentId = intent.getIntExtra("Extra_segment_id", 0);
        segmentType = intent.getStringExtra("Extra_segment_type");
        // When the total is not passed, it defaults to the size of the received list.
        totalCustomer = intent.getIntExtra("Extra_total_customer", customerList.size());
        totalEmail = intent.getIntExtra("total_email_notification", 0);
        totalMobile = intent.getIntExtra("total_mobile_notification", 0);
        organisationSegmentId = intent.getIntExtra("OrganisationSegmentId", 0);
        segmentName = intent.getStringExtra("segment_name");
        // When "segment_name" is absent, the name falls back to "first_time_segment_name".
        if (segmentName == null)
            segmentName = intent.getStringExtra("first_time_segment_name");
        // A segment-detail extra overrides the name and sets the date. It replaces the
        // organisation segment id only when its own id is not null. Without it, segmentDate stays
        // null and is sent as null.
        SaveSegmentationListModel segment = (SaveSegmentationListModel) intent.getSerializableExtra("Extra_segment_detail");
        if (segment != null) {
            segmentName = segment.getSaveSegmentName();
            segmentDate = segment.getCreatedOn();
            if (segment.getOrganisationSegmentID() != null)
                organisationSegmentId = segment.getOrganisationSegmentID();
        }

        ((TextView) findViewById(R.id.txt_segment_type)).setText(segmentType);
        ((TextView) findViewById(R.id.txt_segment_name)).setText(segmentName);
        ((TextView) findViewById(R.id.txt_total_customer)).setText(String.valueOf(totalCustomer));
        // The warning shows only for the exact string "0"; a missing value hides it.
        findViewById(R.id.txt_warning).setVisibility("0".equals(messageCreditAvailable) ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CustomerListAdapter(customerList, this, ""));

        Button btnNotification = findViewById(R.id.btn_send_notification);
        Button btnEmail = findViewById(R.id.btn_send_email);
        Button btnReward = findViewById(R.id.btn_reward);
        btnNotification.setOnClickListener(v -> openSend("1", getString(R.string.txt_send_notification), totalMobile));
        btnEmail.setOnClickListener(v -> openSend("2", getString(R.string.txt_send_email), totalEmail));
        btnReward.setOnClickListener(v -> {
            Intent reward = new Intent(this, SendRewardSegmentation.class);
            reward.putExtra("Extra_new_customer", cardIdList);
            reward.putExtra("Extra_save_segment_name", segmentName);
            reward.putExtra("extra_date", segmentDate);
            reward.putExtra("Extra_segment_type", segmentType);
            reward.putExtra("Extra_total_customer", totalCustomer);
            reward.putExtra("Extra_is_message_credit_available", messageCreditAvailable);
            startActivityForResult(reward, REQUEST_REWARD);
        });
        // With no customers, all three actions are disabled.
        if (customerList.isEmpty()) {
            btnNotification.setEnabled(false);
            btnEmail.setEnabled(false);
            btnReward.setEnabled(false);
        }
    }

    /**
     * enabledCustomers is the count reachable by this channel. Zero stops with a message chosen by
     * type: "1" gives the reward-card text, anything else the email text. Example: a notification
     * tap when totalMobile is 0 shows the reward-card message and opens nothing.
     */
    private void openSend(String type, String title, int enabledCustomers) {
        if (enabledCustomers == 0) {
            Config.showDialog(getString(R.string.title_validation), this, getString(type.equals("1")
                    ? R.string.no_customer_connected_with_reward_cards : R.string.no_customer_connected_with_email));
            return;
        }
        Intent intent = new Intent(this, SendEmailNotificationSegmentation.class);
        intent.putExtra("from", false);
        intent.putExtra("Extra_organisationSegment_id", organisationSegmentId);
        intent.putExtra("Extra_new_customer", cardIdList);
        intent.putExtra("Extra_segment_id", segmentId);
        intent.putExtra("total_enable_customer", enabledCustomers);
        intent.putExtra("Extra_total_customer", totalCustomer);
        intent.putExtra("Extra_segment_type", segmentType);
        intent.putExtra("Extra_save_segment_name", segmentName);
        intent.putExtra("extra_date", segmentDate);
        // Both the card ids and the full customer list go to the send screen.
        intent.putExtra("Extra_new_customer_list", customerList);
        intent.putExtra("Type", type);
        intent.putExtra("Title", title);
        startActivityForResult(intent, REQUEST_SEND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A success from either action means the segment was acted on; the result is passed on to
        // this screen's caller and the screen closes.
        if ((requestCode == REQUEST_SEND || requestCode == REQUEST_REWARD) && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void internetAvailable() {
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
