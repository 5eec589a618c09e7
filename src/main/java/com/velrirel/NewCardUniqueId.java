/*
 * Creates a customer card from a typed customer name and a unique id. onCreate binds the views
 * with ButterKnife, sets up the toolbar, and attaches text watchers that swap the floating label
 * and the inline hint as each field fills or empties. The send button validates both fields, shows
 * a blocking progress dialog and sends the request through Retrofit. The response code then opens
 * card details, logs out, shows a maintenance screen or shows a dialog. When the card-details
 * screen returns the update flag, this screen passes the same flag back to its caller and closes.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewCardUniqueId extends BaseActivity implements GenericTextWatcherListener {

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
    @BindView(R.id.edt_custName)
    EditText edtCustName;
    @BindView(R.id.edt_uniqueID)
    EditText edtUniqueID;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.til_customer_name)
    TextInputLayout tilCustomerName;
    @BindView(R.id.til_unique_id)
    TextInputLayout tilUniqueId;
    /**
     * A new dialog is created for each send, and every response or failure branch below dismisses
     * it.
     */
    private ProgressDialog pd;

    String TAG = "NewCardUniqueId";

    Unbinder unbinder;

    /**
     * Empty override: this screen takes no action on this base-activity hook.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where binding never happened, because unbind itself
        // throws if it runs a second time.
        if (unbinder != null) {
            unbinder.unbind();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card_uniqueid);
        unbinder = ButterKnife.bind(this);

        Config.showGradientStatusBar(NewCardUniqueId.this);

        // The toolbar is fetched again even though ButterKnife already bound it. The title text
        // goes into the toolbar's own child view, and the default action-bar title is hidden so
        // only that custom text shows.
        toolbar = findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title.setText(R.string.New_Customer);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both watchers report to onTextChange with their own EditText, which is how that method
        // tells the two fields apart.
        edtCustName.addTextChangedListener(new GenericTextWatcher(edtCustName, NewCardUniqueId.this));
        edtUniqueID.addTextChangedListener(new GenericTextWatcher(edtUniqueID, NewCardUniqueId.this));

        // The layouts start with empty hints while each EditText shows its prompt; onTextChange
        // moves the label up to the layout once text is typed.
        tilCustomerName.setHint("");
        tilUniqueId.setHint("");

        edtCustName.setHint(R.string.txt_enter_customer_name);
        edtUniqueID.setHint(R.string.txt_enter_unique_id);
    }

    @OnClick(R.id.sendBtn)
    public void onViewClicked() {
        // Both values are trimmed, so input of only spaces counts as empty and fails validation.
        final String strCustName = edtCustName.getText().toString().trim();
        final String strUniqueId = edtUniqueID.getText().toString().trim();


        // Checks run in order: name, then unique id, then connectivity. Only the first failing
        // check shows its dialog and takes focus, and nothing is sent in that case.
        if (strCustName.equals("")) {
            Config.showDialog(getString(R.string.title_validation), NewCardUniqueId.this, getString(R.string.msg_plesae_enter_customer_name));
            edtCustName.requestFocus();

        }else if (strUniqueId.equals("")) {
            Config.showDialog(getString(R.string.title_validation), NewCardUniqueId.this, getString(R.string.msg_plesae_enter_unique_id));
            edtUniqueID.requestFocus();

        }else if (Config.isConnectedToInternet(NewCardUniqueId.this)) {
            // The dialog is non-cancelable, so the screen stays blocked until a callback dismisses
            // it.
            pd = new ProgressDialog(NewCardUniqueId.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface service = RetroApiClient.getClient().create(RetroApiInterface.class);

            // Argument order must match the service method: access token, organisation id, unique
            // id, user id, customer name, branch id, then user email. The token and the ids are
            // read from shared preferences at send time.
            service.createCardUsingUniqueNumber(Config.getSharedPreferences(NewCardUniqueId.this, "accessToken"),
                    Config.getSharedPreferences(NewCardUniqueId.this, "OrganisationID"),
                    strUniqueId,
                    Config.getSharedPreferences(NewCardUniqueId.this, "UserId"),
                    strCustName,
                    Config.getSharedPreferences(NewCardUniqueId.this, "branchId"),
                    Config.getUserEmailAddress(this)).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {

                    Common jsonResponse = response.body();
                    Log.e(TAG, "createCardUsingUniqueNumber: " + new Gson().toJson(response.body()));

                    // jsonResponse is this same body, so this check guards every getCode call
                    // below.
                    if (response.body() != null) {
                        // Code 100 serializes the returned card details to JSON and passes them,
                        // with the name, card id and card number, to CardDetail. CardDetail is
                        // started for a result so onActivityResult can react when it returns.
                        if (jsonResponse.getCode() == 100) {
                            pd.dismiss();

                            Intent cardIntent = new Intent(NewCardUniqueId.this, CardDetail.class);
                            cardIntent.putExtra("from", "new");
                            cardIntent.putExtra("cardinfo", "" + new Gson().toJson(jsonResponse.getCardDetails()));
                            cardIntent.putExtra("name", "" + strCustName);
                            cardIntent.putExtra("cardid", "" + jsonResponse.getCardDetails().getCardID());
                            cardIntent.putExtra("cardnumber", "" + jsonResponse.getCardDetails().getCardNumber());
                            cardIntent.putExtra("extra_customer_isupdate", "1");
                            startActivityForResult(cardIntent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
                        }else if (jsonResponse.getCode() == 801) {
                            pd.dismiss();
                            Config.LogOut(NewCardUniqueId.this,jsonResponse.getMessage());
                        }else if (jsonResponse.getCode() == 105) {
                            pd.dismiss();
                            Config.LogOut(NewCardUniqueId.this,getString(R.string.session_expired_please_login_again));
                        }else if (jsonResponse.getCode() == 201) {
                            pd.dismiss();
                            finish();
                            Intent maintananceIntent = new Intent(NewCardUniqueId.this, MaintananceActivity.class);
                            maintananceIntent.putExtra("message", jsonResponse.getMaintainance_message());
                            maintananceIntent.putExtra("from", "maintainance");
                            startActivity(maintananceIntent);
                        }else {
                            pd.dismiss();
                            Config.showDialog(getString(R.string.title_validation), NewCardUniqueId.this, jsonResponse.getMessage());
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getString(R.string.title_validation), NewCardUniqueId.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Runs when the request could not be completed; dismissing the dialog here
                    // makes the screen usable again.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_validation), NewCardUniqueId.this, "Oops!! Something went wrong, please try again...");
                }
            });

        }else {
            showAlertForInternet();
        }

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the add-customer request is handled, and the extra must be present and equal "1"
        // ignoring case. For example, "1" forwards RESULT_OK with the same flag and closes, while
        // a missing extra or "0" leaves this screen open.
        if (requestCode == CommonConstant.REQUEST_FOR_ADD_CUSTOMER) {
            if (data != null && data.hasExtra("extra_customer_isupdate") && data.getStringExtra("extra_customer_isupdate").equalsIgnoreCase("1")) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("extra_customer_isupdate", "1");
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTextChange(View view, String text) {
        // Dispatches on the watched view's id. Any text shows the floating label on that field's
        // layout, and empty text clears it and restores the inline prompt. For example, typing "A"
        // in the name field sets the layout hint, and deleting it brings the prompt back.
        switch (view.getId()) {

            case R.id.edt_custName:
                if (text.length() > 0) {
                    tilCustomerName.setHint(getString(R.string.txt_customer_name));
                }else {
                    tilCustomerName.setHint("");
                    edtCustName.setHint(R.string.txt_enter_customer_name);
                }
                break;
            case R.id.edt_uniqueID:
                if (text.length() > 0) {
                    tilUniqueId.setHint(getString(R.string.txt_unique_id));
                }else {
                    tilUniqueId.setHint("");
                    edtUniqueID.setHint(R.string.txt_enter_unique_id);
                }
                break;
        }
    }
}
