/*
 * Shows a payment screen with a gradient status bar, a titled toolbar and an edit menu, and Init
 * looks up the card name, card number, security code and spinner views. Up navigation returns to
 * OrganisationInfo rather than only finishing.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class Payment extends BaseActivity {

    private EditText nameOnCardTv, cardNumberTv, securityCodeTv;
    private Spinner spinner;

    private Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Config.showGradientStatusBar(Payment.this);
        toolbar = findViewById(R.id.toolbar);
       TextView tv = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        tv.setText("Payment");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Init();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home: {
                Intent intent = new Intent(Payment.this, OrganisationInfo.class);
                // CLEAR_TOP reuses an OrganisationInfo already in the back stack and removes the
                // screens above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }

        // Every item is reported as handled, so menu items other than home do nothing and never
        // reach the superclass.
        return true;
    }

    @Override
    protected void internetAvailable() {

    }

    private void Init() {
        nameOnCardTv = findViewById(R.id.nameOnCardTv);
        cardNumberTv = findViewById(R.id.cardNumberTv);
        securityCodeTv = findViewById(R.id.securityCodeTv);
        spinner = findViewById(R.id.spinner);
    }
}
