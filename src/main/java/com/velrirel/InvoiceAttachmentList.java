/*
 * Shows the invoice attachments carried in a serialized StampCardsReward intent extra as a
 * vertical list, and opens ViewAttachmentActivity when an attachment with a non-empty URL is
 * tapped. onCreate binds the views through ButterKnife, sets up the toolbar, reads the extra, and
 * installs the adapter only when the attachment list is non-null and non-empty. It then uses the
 * same test to show either the list layout or the no-card message. The toolbar home button and the
 * back key both end the activity.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.InvoiceAttachmentListAdapter;
import com.velrirel.Model.StampCardsReward;

public class InvoiceAttachmentList extends BaseActivity {

    String TAG = "InvoiceAttachmentList";


    /**
     * ButterKnife.bind in onCreate fills these BindView fields, so they are null until that call
     * has run.
     */
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtNoCard)
    TextView txtNoCard;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Stays null when the launching intent carries no "extra_attachment_list" extra; every later
     * use checks for that.
     */
    StampCardsReward stampCardsReward;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_attachment_list);
        // Must run after setContentView so the bound views exist, and before the toolbar is
        // touched on the next line.
        ButterKnife.bind(this);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // Turns off the default title so that only the custom toolbar_title TextView shows the
        // heading.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText(getString(R.string.invoices));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        stampCardsReward = (StampCardsReward) getIntent().getSerializableExtra("extra_attachment_list");
        Log.e(TAG, "attachment response =" + new Gson().toJson(stampCardsReward));
        if (stampCardsReward != null) {
            // An adapter is attached only for a non-empty list; with none, the RecyclerView stays
            // empty but is hidden by the visibility step below.
            if (stampCardsReward.getInvoiceAttachmentModel() != null && stampCardsReward.getInvoiceAttachmentModel().size() > 0) {
                InvoiceAttachmentListAdapter adp = new InvoiceAttachmentListAdapter(this, stampCardsReward.getInvoiceAttachmentModel(), stampCardsReward.getOfferCardName(), new InvoiceAttachmentListAdapter.OnAttachmentClickListener() {
                    @Override
                    public void OpenAttachment(String imageUrl) {
                        Log.e(TAG, "imageUrl : " + imageUrl);
                        // A null or empty URL is ignored, so tapping such an item does nothing.
                        if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                            Intent viewAttachmentIntent = new Intent(InvoiceAttachmentList.this, ViewAttachmentActivity.class);
                            viewAttachmentIntent.putExtra("extra_attachment", imageUrl);
                            startActivity(viewAttachmentIntent);
                        }
                    }
                });
                recyclerview.setAdapter(adp);
            }
        }

        if (stampCardsReward != null) {
            // Both views use the same condition with opposite results, so exactly one is shown;
            // for example a list of size 0 makes txtNoCard VISIBLE and dataLayout GONE.
            txtNoCard.setVisibility(stampCardsReward.getInvoiceAttachmentModel() == null || stampCardsReward.getInvoiceAttachmentModel().size() <= 0 ? View.VISIBLE : View.GONE);
            dataLayout.setVisibility(stampCardsReward.getInvoiceAttachmentModel() == null || stampCardsReward.getInvoiceAttachmentModel().size() <= 0 ? View.GONE : View.VISIBLE);
        } else {
            txtNoCard.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar up arrow is handled here; every other item goes to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The toolbar home button also routes here, so both ways out end the activity.
        super.onBackPressed();
        finish();
    }

    /**
     * Left empty; the list comes from the intent extra, not from a network call, so there is
     * nothing to reload.
     */
    @Override
    protected void internetAvailable() {

    }
}
