/*
 * Shows the price and minimum order for one kind of credit (SMS, email or mobile notification) and
 * updates a computed figure as the user types a number of credits. On a valid entry it opens
 * MessageCreditPaymentActivity with the typed number, the computed figure, a country id and a
 * credit type code. onCreate must parse the "CreditPurchase" JSON from shared preferences and read
 * the "BuyCreditFor" extra before the text watcher or the click handler use RatePerCredit,
 * validationCredit and CreditType. The watcher writes TotalAmount, and the click handler sends it
 * as "PurchaseCredit". If BuyCreditFor matches no branch, the rate and minimum stay 0 and the type
 * stays empty.
 */
package com.velrirel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.Model.CountryCreditDetailsModel;

public class MessageCreditDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_noteTitle)
    TextView txtNoteTitle;
    @BindView(R.id.txt_unitCreditPrice)
    TextView txtUnitCreditPrice;
    @BindView(R.id.edt_NumberOfCredit)
    EditText edtNumberOfCredit;
    @BindView(R.id.txt_CreditAmountToPay)
    TextView txtCreditAmountToPay;
    @BindView(R.id.btn_AmountToPay)
    Button btnAmountToPay;
    String TAG = "MessageCreditDetailActivity";
    /**
     * Parsed in onCreate from the string stored under "CreditPurchase". It supplies per-unit
     * prices, minimums, remaining paid credits, the currency sign and country ids.
     */
    CountryCreditDetailsModel CreditPurchase;
    String BuyCreditFor="";
    double RatePerCredit=0.0;
    String AvailableCredit="0 Credits";
    /**
     * Holds the last figure computed by the text watcher and is reset to 0 when the field is
     * emptied. The click handler sends it to the payment screen as "PurchaseCredit".
     */
    int TotalAmount=0;
    String yourtext = "";
    String CreditType = "";
    /**
     * Smallest number of credits the click handler accepts for the chosen kind.
     */
    int validationCredit=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_credit_details);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Gson gson = new Gson();
        // If nothing is stored under this key, Gson returns null for a null string, and the
        // getters in the branches below then throw in onCreate.
        CreditPurchase = gson.fromJson(Config.getSharedPreferences(MessageCreditDetailActivity.this,
                "CreditPurchase"), CountryCreditDetailsModel.class);
        Intent in = getIntent();
        BuyCreditFor = in.getStringExtra("BuyCreditFor");
        AvailableCredit=in.getStringExtra("AvailableCredit");
        // BuyCreditFor is used without a null check, so every caller must pass this extra. Each
        // branch sets the title, the type code sent on to payment ("3" SMS, "2" email, "1"
        // notification), the minimum, the per-unit rate and an HTML explanation.
        if(BuyCreditFor.equals("message")){
            title.setText(R.string.sms_credits);
            CreditType = "3";
            // The minimum and the rate arrive as strings in the model and are parsed here. A
            // non-numeric value throws during onCreate.
            validationCredit = Integer.parseInt(CreditPurchase.getMinSMSAmount());
            RatePerCredit=Double.parseDouble(CreditPurchase.getPerSMSAmount());
            yourtext=getString(R.string.buy_credit_text_sms)+validationCredit+" credits.<br><br> <b>Price per SMS: </b>"+
                    CreditPurchase.getCurrencySign()+" "+CreditPurchase.getPerSMSAmount()+" " +
                    "<br><br> <b>Available Credit :</b> "+CreditPurchase.getTotalRemainPaidSMSCredit();
        }else if(BuyCreditFor.equals("email")){
            CreditType = "2";
            title.setText(R.string.email_credits);
           validationCredit= Integer.parseInt(CreditPurchase.getMinEmailAmount());
            RatePerCredit=Double.parseDouble(CreditPurchase.getPerEmailAmount());
            yourtext=getString(R.string.buy_credit_text_email)+validationCredit+" credits.<br><br> <b>Price per Email: </b>"+
                    CreditPurchase.getCurrencySign()+" "+CreditPurchase.getPerEmailAmount()+" " +
                    "<br><br> <b>Available Credit :</b> "+CreditPurchase.getTotalRemainPaidEmailCredit();
        } else if(BuyCreditFor.equals("notification")){
            CreditType = "1";
            title.setText("Notification Credits");
           validationCredit= Integer.parseInt(CreditPurchase.getMinMobileNotificationAmont());
            RatePerCredit=Double.parseDouble(CreditPurchase.getPerMobileNotificationAmount());
            yourtext=getString(R.string.buy_credit_text_notification)+validationCredit+" credits.<br><br> <b>Price per Notification: </b>"+
                    CreditPurchase.getCurrencySign()+" "+CreditPurchase.getPerMobileNotificationAmount()+" " +
                    "<br><br> <b>Available Credit :</b> "+CreditPurchase.getTotalRemainPaidMobileNotificationCredit();
        }
        // Shows 0 until the user types anything.
        txtCreditAmountToPay.setText(String.valueOf(TotalAmount));

        // The flag argument to Html.fromHtml exists only from API 24 (N), so older devices use the
        // one-argument form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtUnitCreditPrice.setText(Html.fromHtml(yourtext,
                    Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtUnitCreditPrice.setText(Html.fromHtml(yourtext));
        }

        edtNumberOfCredit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                String userAmount=s.toString();
                if(userAmount != null){
                    if(!userAmount.equals("")) {
                        // Only inputs of up to 9 characters are parsed, so the value fits in an
                        // int (at most 999,999,999). Longer input leaves the previous TotalAmount
                        // and its text unchanged.
                        if (userAmount.length() < 10) {
                            int UserAmount = Integer.parseInt(userAmount);
                            // The typed number is divided by the rate and truncated toward zero.
                            // For example, 500 at a rate of 0.25 gives 2000, and 7 at a rate of
                            // 2.0 gives 3. With a rate of 0.0 the double division yields Infinity,
                            // which the cast turns into Integer.MAX_VALUE.
                            TotalAmount = (int) (UserAmount / RatePerCredit);
                            txtCreditAmountToPay.setText(String.valueOf(TotalAmount));

                        }
                    }else {
                        // Clearing the field resets the figure to 0 so that a stale value is not
                        // shown or sent.
                        TotalAmount=0;
                        txtCreditAmountToPay.setText(String.valueOf(TotalAmount));
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, is handled the same way as a back
            // press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The checks run in order: empty field, a value of 0, a length over 10, then below the
     * minimum. Only input that passes all of them opens the payment screen.
     */
    @OnClick(R.id.btn_AmountToPay)
    public void onViewClicked() {
        if(edtNumberOfCredit.getText().toString().equals("")){
            Config.showDialog(getResources().getString(R.string.title_validation),MessageCreditDetailActivity.this,
                    getString(R.string.enter_number_of_credits));
        }else{
            // Input of 10 or more characters is not parsed and counts as 0, so it fails the next
            // check with the same message as a typed 0.
            int EnterCredit=edtNumberOfCredit.getText().length()<10 ? Integer.parseInt(edtNumberOfCredit.getText().toString()) : 0;
            if(EnterCredit==0 ){
                Config.showDialog(getResources().getString(R.string.title_validation),MessageCreditDetailActivity.this,
                        getString(R.string.enter_valid_number_of_credits));
            }
            else if(edtNumberOfCredit.getText().length()>10){
                Config.showDialog(getResources().getString(R.string.title_validation),MessageCreditDetailActivity.this,
                        getString(R.string.enter_valid_number_of_credits));
            }
            else if(EnterCredit<validationCredit)
            {
                Config.showDialog(getResources().getString(R.string.title_validation),MessageCreditDetailActivity.this,
                        "Please enter at least " +validationCredit+ " credits");
            }else{


                // A country id of "0" falls back to the model's default country id; either way the
                // value is sent as a string.
                String countryID = "0".equals(CreditPurchase.getCountryID()) ? String.valueOf(CreditPurchase.getDefaultCountyID())
                        : String.valueOf(CreditPurchase.getCountryID());
                Intent in=new Intent(MessageCreditDetailActivity.this,MessageCreditPaymentActivity.class);
                // "Amount" carries the raw typed text, while "PurchaseCredit" carries the figure
                // the watcher last computed.
                in.putExtra("Amount",edtNumberOfCredit.getText().toString());
                in.putExtra("PurchaseCredit",String.valueOf(TotalAmount));
                in.putExtra("CountryID", countryID);
                in.putExtra("CreditType", CreditType);
                startActivity(in);

            }
        }
    }
}
