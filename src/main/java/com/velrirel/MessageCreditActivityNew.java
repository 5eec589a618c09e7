/*
 * Shows a menu of three credit kinds, each of which opens DisplayCreditsActivity with a title
 * string and an int "type". Notification credits send 1, SMS credits send 3 and email credits send
 * 2. This screen makes no network calls.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

public class MessageCreditActivityNew extends BaseActivity {

    String TAG = "MessageCreditActivity";

    Toolbar toolbar;
    RelativeLayout relSmsCredit, relNotificationCredit, relEmailCredit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_credit_new);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.message_credits);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each row listener builds a new Intent on every tap, so repeated taps can open several
        // copies of the credits screen.
        findViewById(R.id.rel_notification_credit).setOnClickListener(view -> {
            Intent i = new Intent(MessageCreditActivityNew.this, DisplayCreditsActivity.class);
            i.putExtra("title", getString(R.string.notification_credits));
            i.putExtra("type", 1);

            startActivity(i);
        });

        findViewById(R.id.rel_sms_credit).setOnClickListener(view -> {
            Intent i = new Intent(MessageCreditActivityNew.this, DisplayCreditsActivity.class);
            i.putExtra("title", getString(R.string.sms_credits));
            i.putExtra("type", 3);

            startActivity(i);
        });

        findViewById(R.id.rel_email_credit).setOnClickListener(view -> {

            Intent i = new Intent(MessageCreditActivityNew.this, DisplayCreditsActivity.class);
            i.putExtra("title", getString(R.string.email_credits));
            i.putExtra("type", 2);

            startActivity(i);

        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow goes through onBackPressed, so it behaves the same as the system Back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void internetAvailable() {
    }
}
