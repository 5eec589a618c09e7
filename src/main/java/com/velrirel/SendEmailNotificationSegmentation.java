/*
 * Composes a message to a saved customer segment and sends it through one of three channels,
 * picked by the "Type" extra: "1" is a push notification, "2" is an email with a subject, and "3"
 * is an SMS. onCreate reads the segment details and customer lists from the launching intent,
 * fills the header, and sets the field limits and counters for that type. The Send button
 * validates the input per type and then calls callApi; SMS first opens optionsDialog, which either
 * calls callApi or opens the device messaging app through sendSMS. title and body are set by
 * onViewClicked and read later by callApi and sendSMS, so they only hold current text after a Send
 * tap. Server replies use code 100 for success, 105 for an expired session and 201 for
 * maintenance.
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

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.CustomerListModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which provides the inherited showAlertForInternet and the
 * internetAvailable hook overridden below. All views come from activity_sendnotification through
 * ButterKnife bindings.
 */
public class SendEmailNotificationSegmentation extends BaseActivity {
    String TAG = SendEmailNotificationSegmentation.class.getSimpleName();
    @BindView(R.id.edt_msgTitle)
    EditText edtMsgTitle;
    @BindView(R.id.edt_msgBody)
    EditText edtMsgBody;
    @BindView(R.id.btn_send)
    Button btnSend;
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lin_toolbar)
    LinearLayout linToolbar;
    @BindView(R.id.rel_help)
    RelativeLayout relHelp;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.layoutHeader)
    RelativeLayout layoutHeader;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.rel_body)
    RelativeLayout relBody;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.edt_To)
    EditText edtTo;
    @BindView(R.id.til_edt_to)
    TextInputLayout tilEdtTo;
    @BindView(R.id.txt_userMessage)
    TextView txtUserMessage;
    @BindView(R.id.txt_bodyCount)
    TextView txtBodyCount;
    @BindView(R.id.txt_titleCount)
    TextView txtTitleCount;
    @BindView(R.id.til_msg_body)
    TextInputLayout tilMsgBody;
    @BindView(R.id.til_msg_title)
    TextInputLayout tilMsgTitle;
    @BindView(R.id.txt_segment_type)
    TextView txtSegmentType;
    @BindView(R.id.txt_segment_name)
    TextView txtSegmentName;
    @BindView(R.id.txt_create_date)
    TextView txtCreateDate;
    @BindView(R.id.txt_total_customer)
    TextView txtTotalCustomer;
    @BindView(R.id.layoutSegmentDate)
    LinearLayout layoutSegmentDate;
    @BindView(R.id.layoutSegmentName)
    LinearLayout layoutSegmentName;

    /**
     * Type keeps the raw channel code from the intent and is compared with equalsIgnoreCase
     * throughout. title and body hold the trimmed field text captured on each Send tap.
     */
    String Type = "", SaveSegmentName = "", SaveSegmentType = "", SegmentDate = "", title = "", body = "";
    /**
     * The max counts stay 0 until onCreate sets them from Type. enableCustomer is the number of
     * reachable customers and blocks sending when it is 0; totalCustomer is only displayed.
     * CustomerSegmentId goes to the send request, and OrganisationSegmentID goes to the
     * customer-list lookup.
     */
    int CustomerSegmentId = 0, body_max_count = 0, title_max_count = 0, totalCustomer = 0, enableCustomer = 0, OrganisationSegmentID = 0;
    /**
     * Customer ids from the "Extra_new_customer" extra, joined into one ", "-separated string for
     * the send request.
     */
    ArrayList<Integer> newCustomerList = new ArrayList<>();
    ArrayList<CustomerListModel> customerData = new ArrayList<>();
    /**
     * The three string lists are filled together from customerData, so index i in each of them
     * refers to the same customer.
     */
    ArrayList<String> contactNumberList = new ArrayList<>();
    ArrayList<String> contactNameList = new ArrayList<>();
    ArrayList<String> validationList = new ArrayList<>();

    ProgressDialog pd;

    /**
     * Elapsed-realtime stamp of the last accepted tap in the options dialog. Both options share
     * it, so one accepted tap blocks both for 700 ms.
     */
    private long lastClickTime = 0;
    ArrayList<CustomerListModel> customerList = new ArrayList<>();
    /**
     * Set only by the type 1 and type 2 branches of onViewClicked, and decides whether callApi
     * runs at the end of that method.
     */
    boolean valid = false;
    /**
     * When true, a successful send returns RESULT_OK to the caller before this screen finishes.
     */
    boolean isFromHome = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding releases the ButterKnife view references; the null check covers a destroy that
        // happens before bind has run.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendnotification);
        unbinder = ButterKnife.bind(this);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        // The visible title comes from the "Title" extra in the custom toolbar TextView. The
        // action bar's own title is turned off below so that only this one shows.
        toolbar_title.setText(getIntent().getStringExtra("Title"));

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Without the extra, isFromHome keeps its default of false.
        if (getIntent().hasExtra("from")) {
            isFromHome = getIntent().getBooleanExtra("from", false);
        }

        // Both customer extras are optional; when either is absent its list stays empty, and
        // sendSMS then falls back to the number typed in edtTo.
        if (getIntent().getSerializableExtra("Extra_new_customer_list") != null) {
            customerData = (ArrayList<CustomerListModel>) getIntent().getSerializableExtra("Extra_new_customer_list");
        }

        Log.e(TAG, "customerList: " + customerData.size());

        TextView tvViewDetail = findViewById(R.id.tv_view_detail);
        // OR-ing in the underline flag keeps the paint flags the view already had.
        tvViewDetail.setPaintFlags(tvViewDetail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The link fetches the segment's customers from the server, not from the list passed in.
        tvViewDetail.setOnClickListener(v -> {
            getCustomerListApi();
        });

        if (getIntent().getSerializableExtra("Extra_new_customer") != null) {
            newCustomerList = (ArrayList<Integer>) getIntent().getSerializableExtra("Extra_new_customer");

        }

        // Copies each customer's number, name and number pattern into the parallel lists in the
        // same order as customerData.
        if (customerData.size() > 0) {
            for (int i = 0; i < customerData.size(); i++) {
                contactNumberList.add(customerData.get(i).getContactNumber());
                contactNameList.add(customerData.get(i).getCustomerName());
                validationList.add(customerData.get(i).getNumberRegularExpression());
            }
        }

        // getIntExtra returns 0 for any of these ids or counts when the extra is missing.
        OrganisationSegmentID = getIntent().getIntExtra("Extra_organisationSegment_id", 0);
        Log.e(TAG, "customer number list: " + contactNumberList.size() + "OrganisationSegmentID = " + OrganisationSegmentID);
        CustomerSegmentId = getIntent().getIntExtra("Extra_segment_id", 0);
        totalCustomer = getIntent().getIntExtra("Extra_total_customer", 0);
        enableCustomer = getIntent().getIntExtra("total_enable_customer", 0);
        SaveSegmentName = getIntent().getStringExtra("Extra_save_segment_name");
        SaveSegmentType = getIntent().getStringExtra("Extra_segment_type");
        SegmentDate = getIntent().getStringExtra("extra_date");

        layoutHeader.setVisibility(View.VISIBLE);

        // When the type text is empty, its row stays visible showing just ": ". The name and date
        // rows below are hidden instead in that case.
        if (SaveSegmentType != null && !TextUtils.isEmpty(SaveSegmentType))
            txtSegmentType.setText(": " + SaveSegmentType);
        else
            txtSegmentType.setText(": ");

        txtTotalCustomer.setText(": " + totalCustomer);

        if (SaveSegmentName != null && !TextUtils.isEmpty(SaveSegmentName))
            txtSegmentName.setText(": " + SaveSegmentName);
        else
            layoutSegmentName.setVisibility(View.GONE);

        if (SegmentDate != null && !TextUtils.isEmpty(SegmentDate))
            txtCreateDate.setText(": " + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", SegmentDate));
        else
            layoutSegmentDate.setVisibility(View.GONE);

        // From here on, Type picks the field layout, the length limits, the help text and the
        // validation path.
        Type = getIntent().getStringExtra("Type");

        // Type "1" allows a 250-character body with no subject, "2" allows a 255-character subject
        // and a 3000-character body with both counters shown, and "3" allows a 160-character body.
        // Any other value leaves both max counts at 0, so the counters read "0/0" and no length
        // filter is applied.
        if (Type.equalsIgnoreCase("1")) {
            relTitle.setVisibility(View.GONE);
            setEditTextMaxLength(edtMsgBody, 250);
            body_max_count = 250;
            txtUserMessage.setText(getString(R.string.txt_sending_notification_to) + " " + enableCustomer + " " + getString(R.string.txt_of) + " " + totalCustomer + " " + getString(R.string.txt_customers));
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
        }

        // Each help message has enableCustomer formatted into it, so the dialog reports how many
        // customers this channel can reach.
        ivHelp.setOnClickListener(v -> {
            if (Type.equalsIgnoreCase("1")) {
                Config.showDialog(getString(R.string.information), SendEmailNotificationSegmentation.this, String.format(getString(R.string.msg_customer_are_installed_reward_card), enableCustomer));
            } else if (Type.equalsIgnoreCase("2")) {
                Config.showDialog(getString(R.string.information), SendEmailNotificationSegmentation.this, String.format(getString(R.string.msg_you_have_only_customer_email_address), enableCustomer));
            } else if (Type.equalsIgnoreCase("3")) {
                Config.showDialog(getString(R.string.information), SendEmailNotificationSegmentation.this, String.format(getString(R.string.msg_you_have_only_customer_mobile_number), enableCustomer));
            }
        });

        // These counters are set after the type branch so they show the chosen limits; for an SMS
        // the body counter starts as "0/160".
        txtTitleCount.setText("0/" + title_max_count);
        txtBodyCount.setText("0/" + body_max_count);

        edtMsgBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, 12 characters in an SMS body show as "12/160". A length above the
                // limit leaves the counter at its last value.
                String strMilestoneText = editable.toString();
                int milestoneIntCount = strMilestoneText.length();
                if (milestoneIntCount <= body_max_count) {
                    txtBodyCount.setText(milestoneIntCount + "/" + body_max_count);
                }

                // While the field has text, the TextInputLayout shows a floating label. When the
                // field is empty, that label is cleared and the EditText's own prompt shows
                // instead.
                if (editable.toString().length() > 0) {
                    tilMsgBody.setHint(getString(R.string.txt_messsage));
                } else {
                    tilMsgBody.setHint("");
                    edtMsgBody.setHint(R.string.txt_enter_message);
                }
            }
        });
        edtMsgTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strMilestoneText = editable.toString();
                int milestoneIntCount = strMilestoneText.length();

                // Same counter rule as the body; every accepted change also re-enables the title
                // field.
                if (milestoneIntCount <= title_max_count) {
                    edtMsgTitle.setEnabled(true);
                    txtTitleCount.setText(milestoneIntCount + "/" + title_max_count);
                }

                if (editable.toString().length() > 0) {
                    tilMsgTitle.setHint(getString(R.string.txt_subject));
                } else {
                    tilMsgTitle.setHint("");
                    edtMsgTitle.setHint(R.string.txt_please_enter_subject);
                }
            }
        });
        // Puts both fields into the empty-field hint state before any typing, which matches what
        // the watchers set when text is cleared.
        tilMsgTitle.setHint("");
        edtMsgTitle.setHint(R.string.txt_please_enter_subject);
        tilMsgBody.setHint("");
        edtMsgBody.setHint(R.string.txt_enter_message);
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Requests the segment's customers using OrganisationSegmentID, Type and the stored access
     * token, organisation id and user id. CustomerListActivity opens only for a non-empty list; an
     * empty or null list just closes the progress dialog.
     */
    private void getCustomerListApi() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(SendEmailNotificationSegmentation.this);
            pd.setMessage(getString(R.string.txt_loading));
            // Because the dialog cannot be cancelled, the screen stays blocked until onResponse or
            // onFailure dismisses it.
            pd.setCancelable(false);
            pd.show();
            Log.e(TAG, "OrganisationSegmentID: " + OrganisationSegmentID);
            Log.e(TAG, "Type: " + Type);
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiInterface.getSegmentCustomerList(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), OrganisationSegmentID, Type);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common model = response.body();
                    Log.e(TAG, "getSegmentCustomerList: " + new Gson().toJson(response.body()));
                    // Retrofit returns a null body for unsuccessful HTTP statuses; on this path
                    // that only closes the progress dialog.
                    if (response.body() != null) {
                        if (model.getCode() == 100) {
                            if (model.getSavedSegmentCustomerList() != null && model.getSavedSegmentCustomerList().size() > 0) {
                                Intent intentCustomer = new Intent(SendEmailNotificationSegmentation.this, CustomerListActivity.class);
                                intentCustomer.putExtra("Extra_new_customer_list", model.getSavedSegmentCustomerList());
                                startActivity(intentCustomer);
                            }
                        } else if (model.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SendEmailNotificationSegmentation.this, () -> Config.LogOut(SendEmailNotificationSegmentation.this, getString(R.string.session_expired_please_login_again)));
                        } else if (model.getCode() == 201) {
                            Intent intent = new Intent(SendEmailNotificationSegmentation.this, MaintananceActivity.class);
                            intent.putExtra("message", model.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            finish();
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SendEmailNotificationSegmentation.this, model.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Log.e(TAG, "getSegmentCustomerList: " + t);
                    Config.showDialog(getString(R.string.title_failed), SendEmailNotificationSegmentation.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Each type checks in this order: reachable customers first, then the subject (email only),
     * then the body. The checks use trimmed text, so a field holding only spaces counts as empty.
     * Types 1 and 3 blank the title so that none is sent.
     */
    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        title = edtMsgTitle.getText().toString().trim();
        body = edtMsgBody.getText().toString().trim();
        if (Type.equalsIgnoreCase("1")) {
            title = "";
            if (enableCustomer == 0) {
                valid = false;
                Config.showDialog(getString(R.string.title_cannot_push_notification), SendEmailNotificationSegmentation.this, getString(R.string.no_customer_connected_with_reward_cards));
            } else if (body.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendEmailNotificationSegmentation.this, getString(R.string.please_enter_message));
            } else {
                valid = true;
            }
        } else if (Type.equalsIgnoreCase("2")) {
            if (enableCustomer == 0) {
                valid = false;
                Config.showDialog(getString(R.string.title_cannot_email), SendEmailNotificationSegmentation.this, getString(R.string.no_customer_connected_with_email));
            } else if (title.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendEmailNotificationSegmentation.this, getString(R.string.please_enter_subject));
            } else if (body.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendEmailNotificationSegmentation.this, getString(R.string.please_enter_message));
            } else {
                valid = true;
            }
        } else if (Type.equalsIgnoreCase("3")) {
            title = "";
            if (enableCustomer == 0) {
                valid = false;
                Config.showDialog(getString(R.string.title_cannot_sms), SendEmailNotificationSegmentation.this, getString(R.string.no_customer_connected_with_mobile_number));
            } else if (body.equalsIgnoreCase("")) {
                valid = false;
                Config.showDialog(getString(R.string.title_validation), SendEmailNotificationSegmentation.this, getString(R.string.please_enter_message));
            } else {
                // For an SMS, valid is not set here; callApi is started from the options dialog
                // instead.
                optionsDialog();
            }
        }

        if (valid) {
            callApi();
        }
    }

    private void callApi() {
        // For example, ids [4, 9, 12] become "4, 9, 12", and an empty list becomes "".
        String result = TextUtils.join(", ", newCustomerList);
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(SendEmailNotificationSegmentation.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The send request uses CustomerSegmentId, while the customer-list lookup uses
            // OrganisationSegmentID.
            Call<Common> call = apiInterface.sendCustomerSegmentationNotify(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), CustomerSegmentId, Type, result, title, body);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common model = response.body();
                    Log.e(TAG, "sendMessage: " + new Gson().toJson(response.body()));
                    pd.dismiss();
                    if (response.body() != null) {
                        if (model.getCode() == 100) {
                            // The finishing steps run in the dialog's callback, so the screen
                            // stays open until the user acknowledges the success message.
                            Config.showValidationDialog(model.getMessage(), getString(R.string.title_success), SendEmailNotificationSegmentation.this, () -> {
                                edtMsgBody.clearComposingText();
                                if (isFromHome) {
                                    setResult(RESULT_OK, new Intent());
                                }
                                finish();
                            });
                        } else if (model.getCode() == 105) {
                            Config.LogOut(SendEmailNotificationSegmentation.this, getString(R.string.session_expired_please_login_again));
                        } else if (model.getCode() == 201) {
                            // finish is called first; the maintenance intent is still started from
                            // this activity's context.
                            finish();
                            SendEmailNotificationSegmentation activity = SendEmailNotificationSegmentation.this;
                            Intent intent = new Intent(activity, MaintananceActivity.class);
                            intent.putExtra("message", model.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), SendEmailNotificationSegmentation.this, model.getMessage());
                        }
                    } else {
                        // Unlike getCustomerListApi, a null body here shows the generic failure
                        // dialog.
                        Config.showDialog(getString(R.string.title_failed), SendEmailNotificationSegmentation.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), SendEmailNotificationSegmentation.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Builds the two-option chooser from the shared new_customer_dialog layout and hides the third
     * row, which this screen does not use.
     */
    private void optionsDialog() {
        // Lets the user send the SMS through the server or through the device's messaging app
        final Dialog dialog = new Dialog(SendEmailNotificationSegmentation.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        // The transparent window background lets the layout's own background shape show through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgCard = dialog.findViewById(R.id.img_dialogIcon);
        imgCard.setImageResource(R.drawable.ic_option);

        TextView txtTitle = dialog.findViewById(R.id.txt_dialogTitle);
        txtTitle.setText(R.string.options);

        TextView txtOption1 = dialog.findViewById(R.id.txt_option_1);
        TextView txtOption2 = dialog.findViewById(R.id.txt_option_2);
        txtOption1.setText(R.string.send_through_our_system);
        txtOption2.setText(R.string.send_through_mobile_number);

        RelativeLayout relProfiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout relMobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout relUniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        relUniqueNumber.setVisibility(View.GONE);

        relProfiles.setOnClickListener(view -> {
            // For example, an accepted tap at 1000 ms followed by another at 1500 ms gives a gap
            // of 500, which is under 700, so the second tap is ignored and cannot send twice.
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            callApi();
        });
        relMobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            sendSMS();
        });

        // Showing a dialog from an activity that is finishing can fail with a bad window token, so
        // it is shown only while the activity is active.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Opens the device messaging app with the body prefilled; the user sends from that app, and no
     * server request is made. With no listed contacts, the single number typed in edtTo is used.
     */
    private void sendSMS() {
        Intent intent;
        if (contactNumberList.size() > 0) {
            // On Samsung devices the numbers are joined with commas, including one after the last,
            // e.g. "111,222,". Other devices get the list's default string form, e.g. "[111,
            // 222]".
            if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")) {
                StringBuilder sb = new StringBuilder();
                for (String s : contactNumberList) {
                    sb.append(s).append(",");
                }

                intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("smsto:" + sb));
                intent.putExtra("sms_body", body);
                startActivity(intent);
            } else {
                intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("smsto:" + contactNumberList));
                intent.putExtra("sms_body", body);
                startActivity(intent);
            }
        } else {
            intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("smsto:" + edtTo.getText().toString()));
            intent.putExtra("sms_body", body);
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the screen directly, without a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setEditTextMaxLength(EditText editText, int length) {
        // setFilters replaces any filters already on the field with this single length cap, which
        // makes extra typed or pasted characters get dropped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
