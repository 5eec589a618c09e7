/*
 * Collects a customer name and email address, checks them, and asks the server to create a card
 * for that customer. onCreate binds the views, sets up the toolbar and the hint watchers, and
 * wires the send button. A click validates the trimmed inputs, then posts them with stored session
 * values through Retrofit. A successful reply opens CardDetail for a result, and onActivityResult
 * passes its update flag back to this screen's caller before closing. Other reply codes log out,
 * open the maintenance screen or show the server's message, while onTextChange swaps hints between
 * each field and its floating label as text appears or empties.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("ALL")
public class NewCardEmail extends BaseActivity implements GenericTextWatcherListener {

    String TAG = "NewCardEmail";

    Toolbar toolbar;

    /**
     * Trimmed inputs captured on each send click; the request reads them only after they pass
     * validation.
     */
    private String strName;
    private String strEmail;
    /**
     * Reset to true at the start of every click and cleared by the first failing check, so it
     * reflects only the latest click.
     */
    Boolean isValid;
    /**
     * A new dialog is created for each send that passes validation and is dismissed by whichever
     * Retrofit callback runs.
     */
    private ProgressDialog pd;

    @BindView(R.id.til_customer_name)
    TextInputLayout tilCustomerName;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;

    @BindView(R.id.nameEt)
    EditText nameEt;
    @BindView(R.id.emailEt)
    EditText emailEt;


    @BindView(R.id.sendBtn)
    Button sendBtn;


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_new_card_email);
        // Must follow setContentView, because binding looks the annotated ids up in the window's
        // view tree that setContentView has just filled.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText("New Customer");
        // The built-in title is hidden so that only the custom toolbar_title text shows; the up
        // arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameEt.addTextChangedListener(new GenericTextWatcher(nameEt, this));
        emailEt.addTextChangedListener(new GenericTextWatcher(emailEt, this));

        // Starts in the same empty-field state that onTextChange restores: no floating label, with
        // the prompt shown inside the field.
        tilCustomerName.setHint("");
        tilEmail.setHint("");
        nameEt.setHint(R.string.txt_enter_customer_name);
        emailEt.setHint(R.string.txt_enter_email_address);

        sendBtn.setOnClickListener(v -> {
            Config.hideSoftKeyboard(NewCardEmail.this);
            isValid = true;
            strEmail = emailEt.getText().toString().trim();
            strName = nameEt.getText().toString().trim();
            // The checks form an else-if chain, so only the first failure shows a dialog; for
            // example, a name of three spaces trims to empty and stops at the name prompt even
            // when the email is also bad.
            if (strName.equalsIgnoreCase("")) {
                isValid = false;
                nameEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation),
                        NewCardEmail.this,
                        getResources().getString(R.string.msg_plesae_enter_customer_name));

            } else if (strEmail.equalsIgnoreCase("")) {
                isValid = false;
                emailEt.requestFocus();
                Config.showDialog(getResources().getString(R.string.title_validation),
                        NewCardEmail.this,
                        getResources().getString(R.string.msg_plesae_enter_email_address));
            } else if (!Config.emailValidator(strEmail)) {
                // Here the email is present but Config.emailValidator rejects it; focus is left
                // where it was.
                isValid = false;
                Config.showDialog(getResources().getString(R.string.title_validation),
                        NewCardEmail.this,
                        getResources().getString(R.string.msg_plesae_enter_valid_email_address));
            }

            if (isValid) {
                // Without connectivity no request is built and showAlertForInternet is shown
                // instead.
                if (Config.isConnectedToInternet(NewCardEmail.this)) {
                    pd = new ProgressDialog(NewCardEmail.this);
                    pd.setMessage(getResources().getString(R.string.txt_loading));
                    // Not cancelable, so the user cannot close it while the request is in flight;
                    // only the callbacks below dismiss it.
                    pd.setCancelable(false);
                    pd.show();

                    RetroApiInterface apiService =
                            RetroApiClient.getClient().create(RetroApiInterface.class);

                    // Arguments are the stored access token, user id, organisation id and branch
                    // id, then the entered email and name, then the logged-in user's email.
                    Call<Common> repos = apiService.createCardUsingEmail(Config.getSharedPreferences(NewCardEmail.this, "accessToken"),
                            Config.getSharedPreferences(NewCardEmail.this, "UserId"),
                            Config.getSharedPreferences(NewCardEmail.this, "OrganisationID"),
                            Config.getSharedPreferences(NewCardEmail.this, "branchId"),
                            strEmail,
                            strName,
                            Config.getUserEmailAddress(NewCardEmail.this));

                    Log.e("parameter:", "LoggedInUserId:" + Config.getSharedPreferences(NewCardEmail.this, "UserId") +
                            ",OrganisationId: " + Config.getSharedPreferences(NewCardEmail.this, "OrganisationID") +
                            ",BranchId: " + Config.getSharedPreferences(NewCardEmail.this, "branchId") +
                            ",email: " + strEmail +
                            ",Customer Name: " + strName);

                    // enqueue runs the call in the background, and Retrofit on Android delivers
                    // these callbacks on the main thread, so they can show dialogs and start
                    // activities.
                    repos.enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, Response<Common> response) {
                            pd.dismiss();
                            // Retrofit's body() is null for an unsuccessful HTTP status, which
                            // falls through to the generic failure dialog below.
                            Common  responsedata = response.body();
                            Log.e("RESPONSE", "CREATE CARD" + new Gson().toJson(responsedata));

                            if (responsedata != null) {
                                // Code 100 opens CardDetail with the new card serialized to JSON
                                // and its id and number as strings; its answer returns through
                                // onActivityResult under the same request code.
                                if (responsedata.getCode() == 100) {
                                    Intent i = new Intent(NewCardEmail.this, CardDetail.class);
                                    i.putExtra("from", "new");
                                    i.putExtra("cardinfo", "" + new Gson().toJson(responsedata.getCardDetails()));
                                    i.putExtra("name", "");
                                    i.putExtra("cardid", "" + responsedata.getCardDetails().getCardID());
                                    i.putExtra("cardnumber",""+responsedata.getCardDetails().getCardNumber());
                                    i.putExtra("extra_customer_isupdate", "1");
                                    startActivityForResult(i, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
                                } else if (responsedata.getCode() == 801) {
                                    // Codes 801 and 105 both end the session through
                                    // Config.LogOut; 801 shows the server's message and 105 a
                                    // fixed one.
                                    Config.LogOut(NewCardEmail.this,
                                            responsedata.getMessage());
                                
                                    
                                } else if (responsedata.getCode() == 105) {
                                    Config.LogOut(NewCardEmail.this, "Your session has been expired. Please Login again to continue");
                                } else if (responsedata.getCode() == 201) {
                                    // finish() only schedules this screen to close, so the
                                    // maintenance screen can still be started right after it.
                                    finish();

                                    Intent in = new Intent(NewCardEmail.this, MaintananceActivity.class);
                                    in.putExtra("message", responsedata.getMaintainance_message());
                                    in.putExtra("from", "maintainance");

                                    startActivity(in);
                                } else {
                                    Config.showDialog(getResources().getString(R.string.title_failed),
                                            NewCardEmail.this,
                                            responsedata.getMessage());
                                }
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed),
                                        NewCardEmail.this,
                                        "Oops!! Something went wrong, please try again...");
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            // Network or conversion errors land here; the dialog must be dismissed
                            // first, since it is not cancelable and would otherwise stay on
                            // screen.
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), NewCardEmail.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
                } else {
                    showAlertForInternet();
                }
            }
        });
    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a CardDetail answer whose extra_customer_isupdate equals "1", compared
        // case-insensitively, is relayed: this screen then returns RESULT_OK with the same extra
        // and closes, whatever resultCode CardDetail set.
        if (requestCode == CommonConstant.REQUEST_FOR_ADD_CUSTOMER) {
            if (data != null && data.hasExtra("extra_customer_isupdate")) {
                if (data.getStringExtra("extra_customer_isupdate").equalsIgnoreCase("1")) {

                    Intent intent = new Intent();
                    intent.putExtra("extra_customer_isupdate", "1");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen without setting a result.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onTextChange(View view, String getText) {
        // Called by GenericTextWatcher for both fields, with view naming the one that changed.
        // With text present the floating label takes the short title; once the field is emptied
        // the label is cleared and the prompt moves back inside the field.
        switch (view.getId()) {
            case R.id.nameEt:
                if (getText.length() > 0) {
                    tilCustomerName.setHint(getString(R.string.txt_customer_name));
                } else {
                    tilCustomerName.setHint("");
                    nameEt.setHint(R.string.txt_enter_customer_name);
                }
                break;

            case R.id.emailEt:
                if (getText.length() > 0) {
                    tilEmail.setHint(getString(R.string.txt_email_address));
                } else {
                    tilEmail.setHint("");
                    emailEt.setHint(R.string.txt_enter_email_address);
                }
                break;
        }


    }

}
