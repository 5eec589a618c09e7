/*
 * Lets a user compose a push notification, email or SMS (Type "1", "2" or "3" from the launching
 * intent) and send it either to every eligible customer or, when a card is stored in shared
 * preferences, to that card's single customer. onCreate sets up the form for the channel and then
 * starts getTotalCount. That request's response fills the recipient counts, contact lists and
 * customer list that validation and sending read later. The send button checks the fields against
 * enableCustomer. Notification and email go straight to callApi, while SMS first opens an options
 * dialog that either calls the same API or hands the numbers to the device's messaging app or to
 * BulkSMSActivity. Both network calls share one progress dialog field and treat code 100 as
 * success, 105 as an expired session and 201 as maintenance.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CustomerListModel;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in plain fields. onCreate sets the channel and card fields, getTotalCount's
 * callback sets the counts and contact lists, and onViewClicked, optionsDialog and sendSMS read
 * them. Until that response arrives enableCustomer is 0, so every send attempt stops at the
 * unable-to-send dialog.
 */
public class SendNotificationActivity extends BaseActivity implements GenericTextWatcherListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Bound by ButterKnife.bind in onCreate and released through unbinder in onDestroy, so none of
     * these fields may be used before setContentView and bind have run.
     */
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.tv_view_detail)
    TextView tvViewDetail;
    @BindView(R.id.rel_help)
    RelativeLayout relHelp;
    @BindView(R.id.edt_msgTitle)
    EditText edtMsgTitle;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.edt_msgBody)
    EditText edtMsgBody;
    @BindView(R.id.txt_titleCount)
    TextView txtTitleCount;
    @BindView(R.id.txt_bodyCount)
    TextView txtBodyCount;
    @BindView(R.id.edt_To)
    EditText edtTo;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.txt_userMessage)
    TextView txtUserMessage;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rel_body)
    RelativeLayout relBody;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lin_toolbar)
    LinearLayout linToolbar;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.til_msg_title)
    TextInputLayout tilMsgTitle;
    @BindView(R.id.til_msg_body)
    TextInputLayout tilMsgBody;
    @BindView(R.id.til_edt_to)
    TextInputLayout tilEdtTo;
    /**
     * Looked up inside the toolbar by hand rather than bound, so it is read only after bind has
     * set toolbar.
     */
    TextView toolbarTitle;
    String TAG = "SendNotificationActivity";
    ProgressDialog pd;
    /**
     * Channel code from the intent extra Type: "1" notification, "2" email, "3" SMS. Every branch
     * compares it with equalsIgnoreCase.
     */
    String Type = "";
    Unbinder unbinder;
    /**
     * cardStr holds the JSON stored under cardInfo. When it is non-empty it selects a single
     * customer and cardId carries that card's ID to sendMessage; otherwise cardId stays empty.
     */
    String cardStr = "", cardId = "";
    /**
     * Limits applied by setEditTextMaxLength and shown in the counters. title_max_count stays 0
     * for types 1 and 3, whose title row is hidden.
     */
    private int body_max_count = 0;
    private int title_max_count = 0;
    private CardModel cardList;
    /**
     * Filled from the count response: totalCustomer from getTotal_users, and enableCustomer from
     * the count to be sent, or fixed at 1 for a stored card. Both are 0 until that response
     * arrives.
     */
    private int totalCustomer = 0;
    private int enableCustomer = 0;
    /**
     * Email or joined country code and mobile number of the stored card, shown in the To field.
     */
    String strToValue = "";
    String senderNumber = "";
    String title = "";
    String body = "";
    /**
     * Set by onViewClicked. For type 3 it is never set true, so SMS sending continues only through
     * optionsDialog.
     */
    boolean valid = false;
    /**
     * False for a personal launch or a stored card; sendSMS then addresses the number in the To
     * field instead of the fetched lists.
     */
    boolean multiUser = true;
    /**
     * Parallel lists filled by getTotalCount: index i of each holds one contact's number, name and
     * validation regular expression. They are appended to without clearing.
     */
    ArrayList<String> contactNumberList = new ArrayList<>();
    ArrayList<String> contactNameList = new ArrayList<>();
    ArrayList<String> validationList = new ArrayList<>();
    /**
     * Elapsed-realtime timestamp of the last accepted option tap, shared by both options in
     * optionsDialog.
     */
    private long lastClickTime = 0L;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases ButterKnife's view references; the null check covers the case where
        // bind never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendnotification);
        unbinder = ButterKnife.bind(this);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText("" + getIntent().getStringExtra("Title"));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Navigation goes through onBackPressed, so the toolbar arrow sets the same result as a
        // hardware back press.
        toolbar.setNavigationOnClickListener((View v) -> {
            onBackPressed();
        });

        Type = getIntent().getStringExtra("Type");
        // Only the value personal (any case) of the from extra hides the help icon and
        // customer-detail link and switches to single-recipient mode. hasExtra is checked first,
        // so a missing extra takes the multi-user branch.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equalsIgnoreCase("personal")) {
            relHelp.setVisibility(View.GONE);
            tvViewDetail.setVisibility(View.GONE);
            multiUser = false;
        } else {
            relHelp.setVisibility(View.VISIBLE);
            tvViewDetail.setVisibility(View.VISIBLE);
            multiUser = true;
        }
        cardStr = Config.getSharedPreferences(SendNotificationActivity.this, "cardInfo");
        // A stored card forces multiUser to false even when from was not personal. Types 2 and 3
        // prefill the To field with the card's email, or with its country code joined to its
        // mobile number; e.g. code 91 and number 12345 give 9112345.
        if (!cardStr.equalsIgnoreCase("")) {
            cardList = new Gson().fromJson(cardStr, CardModel.class);
            cardId = String.valueOf(cardList.getCardID());
            multiUser = false;
            if (Type.equalsIgnoreCase("2")) {
                strToValue = cardList.getEmail();
                tilEdtTo.setHint("Email");
            } else if (Type.equalsIgnoreCase("3")) {
                strToValue = cardList.getCountryCode() + cardList.getMobileNumber();
                tilEdtTo.setHint("Mobile Number");
            }
            edtTo.setText("" + strToValue);
        } else {
            cardId = "";
        }

        // The floating label starts empty and the placeholder sits on the EditText itself. The
        // watchers below switch to a floating label once text is entered.
        tilMsgTitle.setHint("");
        edtMsgTitle.setHint(R.string.txt_please_enter_subject);

        tilMsgBody.setHint("");
        edtMsgBody.setHint(R.string.txt_enter_message);
        // Each channel sets its character limits: 250 for a notification body, 255 and 3000 for an
        // email subject and body, 160 for an SMS body. The count line is built here while
        // enableCustomer and totalCustomer are still 0, so it reads 0 of 0 until a successful
        // count response rewrites it.
        if (Type.equalsIgnoreCase("1")) {
            relTitle.setVisibility(View.GONE);
            setEditTextMaxLength(edtMsgBody, 250);
            body_max_count = 250;
            txtUserMessage.setText(getString(R.string.txt_sending_notification_to) + " " + enableCustomer + " " + getString(R.string.txt_of) + " " + totalCustomer + " " + getString(R.string.txt_customers));
            relBody.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_empty_square_round_border_gray));
        } else if (Type.equalsIgnoreCase("2")) {
            relTitle.setVisibility(View.VISIBLE);
            txtTitleCount.setVisibility(View.VISIBLE);
            txtBodyCount.setVisibility(View.VISIBLE);
            setEditTextMaxLength(edtMsgTitle, 255);
            setEditTextMaxLength(edtMsgBody, 3000);
            title_max_count = 255;
            body_max_count = 3000;
            txtUserMessage.setText(getString(R.string.txt_sending_email_to) + " " + enableCustomer + " " + getString(R.string.txt_of) + " " + totalCustomer + " " + getString(R.string.txt_customers));

        } else if (Type.equalsIgnoreCase("3")) {
            relTitle.setVisibility(View.GONE);
            setEditTextMaxLength(edtMsgBody, 160);
            body_max_count = 160;
            txtUserMessage.setText(getString(R.string.txt_sending_sms_to) + " " + enableCustomer + " " + getString(R.string.txt_of) + " " + totalCustomer + " " + getString(R.string.txt_customers));
            relBody.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_empty_square_round_border_gray));
        }


        // The help dialog formats enableCustomer into the channel's message, so it shows the
        // fetched count only after the count response has arrived.
        ivHelp.setOnClickListener((View view) -> {
            if (Type.equalsIgnoreCase("1")) {
                Config.showDialog(getString(R.string.information), SendNotificationActivity.this, String.format(getString(R.string.msg_customer_are_installed_reward_card), enableCustomer));
            } else if (Type.equalsIgnoreCase("2")) {
                Config.showDialog(getString(R.string.information), SendNotificationActivity.this, String.format(getString(R.string.msg_you_have_only_customer_email_address), enableCustomer));
            } else if (Type.equalsIgnoreCase("3")) {
                Config.showDialog(getString(R.string.information), SendNotificationActivity.this, String.format(getString(R.string.msg_you_have_only_customer_mobile_number), enableCustomer));
            }

        });
        // Counters start at zero against the limits set above; for types 1 and 3 the title counter
        // reads 0/0.
        txtTitleCount.setText("0/" + title_max_count);
        txtBodyCount.setText("0/" + body_max_count);
        edtMsgBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTexts = s.toString();
                int strCount = strTexts.length();
                // The counter updates only while the length is within the limit, and the
                // LengthFilter already stops typing past it; e.g. 40 characters of an SMS show
                // 40/160.
                if (strCount <= body_max_count) {
                    txtBodyCount.setText(strCount + "/" + body_max_count);
                }
                // With text present, the message label floats above the field. When the field is
                // emptied, the label is cleared and the placeholder restored.
                if (s.length() > 0) {
                    tilMsgBody.setHint(getString(R.string.txt_messsage));
                } else {
                    tilMsgBody.setHint("");
                    edtMsgBody.setHint(R.string.txt_enter_message);
                }
            }
        });

        edtMsgTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTexts = s.toString();
                int strCount = strTexts.length();
                // Same counting as the body watcher, but it also re-enables the title field each
                // time its length is within the limit.
                if (strCount <= title_max_count) {
                    edtMsgTitle.setEnabled(true);
                    txtTitleCount.setText(strCount + "/" + title_max_count);
                }
                if (s.length() > 0) {
                    tilMsgTitle.setHint(getString(R.string.txt_subject));
                } else {
                    tilMsgTitle.setHint("");
                    edtMsgTitle.setHint(R.string.txt_please_enter_subject);
                }
            }
        });

        // The count request starts last, after the views and watchers are set up, because its
        // callback writes to those views.
        getTotalCount(Type);
        TextView tv = tvViewDetail;
        // ORs in the underline bit so the link's other paint flags are kept.
        tv.setPaintFlags(tv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvViewDetail.setOnClickListener((View view) -> {
            Intent intent = new Intent(SendNotificationActivity.this, CustomerListActivity.class);
            // Passes whatever customerDetailList holds at tap time, which is empty until the count
            // response fills it.
            intent.putExtra("Extra_new_customer_list", customerDetailList);
            startActivity(intent);
        });

    }


    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        // Both fields are trimmed, so whitespace-only input counts as empty. Checks stop at the
        // first failure and show its dialog: no eligible customers first, then a missing subject
        // (email only), then a missing message.
        title = edtMsgTitle.getText().toString().trim();
        body = edtMsgBody.getText().toString().trim();

        if (Type.equalsIgnoreCase("1")) {
            // Notifications send no title, whatever the hidden title field holds.
            title = "";
            if (enableCustomer == 0) {
                valid = false;
                Config.showDialog(getString(R.string.unable_to_send), SendNotificationActivity.this, getString(R.string.no_customer_connected_with_reward_cards));

            } else if (body.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendNotificationActivity.this, getString(R.string.please_enter_message));
            } else {
                valid = true;
            }
        } else if (Type.equalsIgnoreCase("2")) {
            if (enableCustomer == 0) {
                valid = false;
                Config.showDialog(getString(R.string.unable_to_send), SendNotificationActivity.this, getString(R.string.no_customer_connected_with_email));
            } else if (title.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendNotificationActivity.this, getString(R.string.please_enter_subject));
            } else if (body.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendNotificationActivity.this, getString(R.string.please_enter_message));
            } else {
                valid = true;
            }
        } else if (Type.equalsIgnoreCase("3")) {
            title = "";

            if (enableCustomer == 0) {
                valid = false;
                Config.showDialog(getString(R.string.unable_to_send), SendNotificationActivity.this, getString(R.string.no_customer_connected_with_mobile_number));

            } else if (body.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendNotificationActivity.this, getString(R.string.please_enter_message));
            } else {
                // Valid SMS input opens the choice between sending through the server and through
                // the phone, instead of setting valid.
                optionsDialog();
            }
        }
        // valid keeps its value between taps, but for types 1 and 2 every branch above assigns it
        // before this check.
        if (valid) {
            callApi();
        }
    }

    /**
     * Sends the title and body to the sendMessage endpoint with the stored access token and
     * organisation ID; the stored user ID fills two parameters. Without a connection it only shows
     * the internet alert.
     */
    private void callApi() {
        if (Config.isConnectedToInternet(SendNotificationActivity.this)) {
            pd = new ProgressDialog(SendNotificationActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            // Non-cancelable, so the user cannot tap send again while the request is in flight.
            // Both onResponse and onFailure dismiss it.
            pd.setCancelable(false);
            pd.show();
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).sendMessage(Config.getSharedPreferences(SendNotificationActivity.this, "accessToken"), Config.getSharedPreferences(SendNotificationActivity.this, "OrganisationID"), Type, cardId, Config.getSharedPreferences(SendNotificationActivity.this, "UserId"), body, Config.getSharedPreferences(SendNotificationActivity.this, "UserId"),title);
            Log.e("PARAMS", "Message : " + "OrganisationID : " + Config.getSharedPreferences(SendNotificationActivity.this, "OrganisationID") + "Type: " + Type + "CardID: " + cardId + "UserId: " + Config.getSharedPreferences(SendNotificationActivity.this, "UserId") + "body: " + body
                    + "LoggedUserId: " + Config.getSharedPreferences(SendNotificationActivity.this, "UserId") + "title: " + title);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common common = response.body();
                    Log.e(TAG, "sendMessage: " + new Gson().toJson(response.body()));
                    pd.dismiss();
                    // A null body, as Retrofit returns for a non-2xx status, shows the generic
                    // failure message.
                    if (response.body() != null) {
                        if (common.getCode() == 100) {
                            // On code 100 the server's message is shown. The callback given to
                            // showValidationDialog sets RESULT_OK and finishes the screen.
                            Config.showValidationDialog(common.getMessage(), getString(R.string.title_success), SendNotificationActivity.this, () -> {
                                edtMsgBody.clearComposingText();
                                Intent returnIntent = new Intent();
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            });

                        } else if (common.getCode() == 105) {
                            // Code 105 passes the session-expired message to Config.LogOut.
                            Config.LogOut(SendNotificationActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 201) {
                            // Code 201 closes this screen and opens MaintananceActivity with the
                            // server's maintenance message. Any other code shows the server's own
                            // message.
                            finish();
                            Intent intent = new Intent(SendNotificationActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SendNotificationActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SendNotificationActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SendNotificationActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    private void optionsDialog() {
        // Reuses the new_customer_dialog layout with its third row hidden. The first option posts
        // through callApi and the second hands the message to sendSMS; each dismisses the dialog
        // before acting.
        Dialog FBdialog = new Dialog(SendNotificationActivity.this);
        FBdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FBdialog.setContentView(R.layout.new_customer_dialog);
        FBdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView imgIcon = FBdialog.findViewById(R.id.img_dialogIcon);
        imgIcon.setImageResource(R.drawable.ic_option);
        TextView txtTitle = FBdialog.findViewById(R.id.txt_dialogTitle);
        txtTitle.setText(R.string.options);
        TextView txt_option_1 = FBdialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = FBdialog.findViewById(R.id.txt_option_2);
        txt_option_1.setText(R.string.send_through_our_system);
        txt_option_2.setText(R.string.send_through_mobile_number);
        RelativeLayout relProfiles = FBdialog.findViewById(R.id.rel_profiles);
        RelativeLayout relMobileNumber = FBdialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout relUniqueNumber = FBdialog.findViewById(R.id.rel_uniqueNumber);
        relUniqueNumber.setVisibility(View.GONE);
        relProfiles.setOnClickListener((View v) -> {
            // Taps within 700 ms of the last accepted one are dropped. For example, after an
            // accepted tap at 5000 ms, a tap at 5500 ms returns early while one at 5800 ms goes
            // through.
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            FBdialog.dismiss();
            callApi();
        });
        relMobileNumber.setOnClickListener((View v) -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            FBdialog.dismiss();
            sendSMS();

        });

        // Skips showing when the activity is already finishing, so no dialog window is opened for
        // a closing screen.
        if (!isFinishing()) {
            FBdialog.show();
        }
    }

    private void sendSMS() {
        // Picks the route by mode and list size. More than 20 fetched numbers go to
        // BulkSMSActivity with the three parallel lists and the body. From 1 to 20 numbers open
        // the messaging app addressed to all of them. Single-recipient mode or an empty list uses
        // the To field.
        if (multiUser && contactNumberList.size() > 20) {
            // More than one message app's worth of recipients: sent from this phone in groups of 20.
            Intent bulk = new Intent(this, BulkSMSActivity.class);
            bulk.putExtra("contactNumberList", contactNumberList);
            bulk.putExtra("contactNameList", contactNameList);
            bulk.putExtra("validationList", validationList);
            bulk.putExtra("smsBody", body);
            startActivity(bulk);
        } else if (multiUser && contactNumberList.size() > 0) {
            // For the manufacturer named here, numbers are joined with commas including a trailing
            // one; e.g. 111 and 222 give smsto:111,222,.
            if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
                StringBuilder builder = new StringBuilder("");
                for (String numberOfUser : contactNumberList) {
                    builder.append(numberOfUser).append(",");
                }
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                smsIntent.setData(Uri.parse("smsto:" + builder));
                smsIntent.putExtra("sms_body", body);
                startActivity(smsIntent);
            } else {
                Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                // Other messaging apps get a semicolon-joined list, so numbers "111" and "222"
                // give "smsto:111;222".
                smsIntent.setData(Uri.parse("smsto:" + TextUtils.join(";", contactNumberList)));
                smsIntent.putExtra("sms_body", body);
                startActivity(smsIntent);
            }

        } else {
            // Also reached in multi-user mode when no numbers were fetched. The address is the To
            // field's text, which is prefilled from the stored card when there is one.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("smsto:" + edtTo.getText().toString()));
            smsIntent.putExtra("sms_body", body);
            startActivity(smsIntent);
        }

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onTextChange(View view, String text) {
        switch (view.getId()) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK, the same result as a successful send.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void setEditTextMaxLength(EditText editText, int length) {
        // Replaces any filters already on the field with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Customers returned by the count request and passed to CustomerListActivity. The response's
     * list replaces this reference when it is non-empty.
     */
    private ArrayList<CustomerListModel> customerDetailList = new ArrayList<>();

    /*
     * type:
     *           1—Notification
     *           2—Email
     *           3—Sms
     * */
    private void getTotalCount(String Type) {
        // Fetches the counts and contacts for the channel. Only onCreate calls it, so the contact
        // lists are filled once per screen.
        if (Config.isConnectedToInternet(SendNotificationActivity.this)) {
            pd = new ProgressDialog(SendNotificationActivity.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            // Sends the token, organisation ID and channel, with the user ID in two parameters as
            // sendMessage does.
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).getTotalCountOfNotification(Config.getSharedPreferences(SendNotificationActivity.this, "accessToken"), Config.getSharedPreferences(SendNotificationActivity.this, "OrganisationID"), Type, Config.getSharedPreferences(SendNotificationActivity.this, "UserId"), Config.getSharedPreferences(SendNotificationActivity.this, "UserId"));
            Log.e("PARAMS", "NOTI/SMS/TXT total Count: " + Config.getSharedPreferences(SendNotificationActivity.this, "OrganisationID") + "TYPE : " + Type + "total Count: " + Config.getSharedPreferences(SendNotificationActivity.this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    final Common common = response.body();
                    pd.dismiss();
                    Log.e(TAG, "MESSAGE COUNT USER: " + new Gson().toJson(common));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            if (common.getContactNumbers().size() > 0) {

                                // Each contact entry adds one element to each of the three lists,
                                // keeping them aligned by index.
                                for (int i = 0; i < common.getContactNumbers().size(); i++) {
                                    contactNumberList.add(common.getContactNumbers().get(i).getContactNumber());
                                    contactNameList.add(common.getContactNumbers().get(i).getContactName());
                                    validationList.add(common.getContactNumbers().get(i).getNumberRegularExpression());

                                }

                            }

                            // The list is cleared and then replaced only when the response carries
                            // customers, so an absent or empty list leaves it empty.
                            customerDetailList.clear();
                            if (common.getCustomerList() != null && common.getCustomerList().size() > 0)
                                customerDetailList = common.getCustomerList();
                            Log.e(TAG, "customerDetailList: " + customerDetailList.size());
                            Log.e(TAG, "contactNumberList: " + contactNumberList.size());

                            // A stored card fixes the count at 1 whatever the server returns.
                            // Otherwise the server's to-be-sent count is used, and onViewClicked
                            // checks it against 0.
                            if (!cardStr.equalsIgnoreCase("")) {
                                enableCustomer = 1;
                            } else {
                                enableCustomer = common.getCount_of_total_notification_to_be_send();
                            }
                            totalCustomer = common.getTotal_users();
                            // Replaces the provisional 0 of 0 text from onCreate with the fetched
                            // numbers.
                            if (Type.equalsIgnoreCase("1")) {
                                txtUserMessage.setText("Sending notification to " + enableCustomer + " of " + totalCustomer + " customers");
                            } else if (Type.equalsIgnoreCase("2")) {
                                txtUserMessage.setText("Sending email to " + enableCustomer + " of " + totalCustomer + " customers");
                            } else if (Type.equalsIgnoreCase("3")) {
                                txtUserMessage.setText("Sending SMS to " + enableCustomer + " of " + totalCustomer + " customers");
                            }
                            // Notifications hide the To field. For email and SMS with exactly one
                            // recipient, the field is locked and shown only if a card value was
                            // prefilled. A server count of 1 without a stored card also locks it,
                            // but leaves its visibility unchanged.
                            if (Type.equalsIgnoreCase("1")) {
                                tilEdtTo.setVisibility(View.GONE);
                                edtTo.setVisibility(View.GONE);
                                edtTo.setEnabled(false);
                            } else if (Type.equalsIgnoreCase("2")) {
                                if (enableCustomer == 1) {
                                    if (!strToValue.equals("")) {
                                        tilEdtTo.setVisibility(View.VISIBLE);
                                        edtTo.setVisibility(View.VISIBLE);
                                    }
                                    edtTo.setEnabled(false);
                                }
                            } else if (Type.equalsIgnoreCase("3")) {
                                if (enableCustomer == 1) {
                                    if (!strToValue.equals("")) {
                                        tilEdtTo.setVisibility(View.VISIBLE);
                                        edtTo.setVisibility(View.VISIBLE);
                                    }
                                    edtTo.setEnabled(false);
                                }
                            }

                        } else if (common.getCode() == 105) {
                            Config.LogOut(SendNotificationActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 201) {
                            Intent intent = new Intent(SendNotificationActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            // Here the maintenance screen starts before finish, the reverse order
                            // of callApi; both paths close this screen.
                            finish();
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SendNotificationActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), SendNotificationActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SendNotificationActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }
}
