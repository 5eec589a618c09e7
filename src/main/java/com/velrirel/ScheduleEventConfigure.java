/*
 * Lets the user write the SMS, email and mobile notification text for a scheduled alert, then
 * sends it to the server to create or update that schedule. onCreate reads the schedule fields and
 * enabled-channel flags from the launching intent and shows one collapsible card per enabled
 * channel. In update mode it also prefills the editors. A shared text watcher keeps each editor's
 * character counter, floating hint and tick icon in step. On save, checkValidation must pass
 * before apiSaveAutomaticEvent builds a JSON payload of the enabled channels, posts it through
 * Retrofit and routes the result by the server's response code.
 */
package com.velrirel;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.SavedScheduleAlertDetailsModel;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the channel flags and prefilled text from the intent in fields, so onCreate, validation
 * and the save request all read the same state.
 */
public class ScheduleEventConfigure extends BaseActivity {
    /**
     * Tag for the raw response log written in onResponse.
     */
    String TAG = "ScheduleEventConfigure";
    Toolbar toolbar;

    @BindView(R.id.edtEmailSubject)
    EditText edtEmailSubject;

    @BindView(R.id.edtNotificationContent)
    EditText edtNotificationContent;

    @BindView(R.id.edtSmsContent)
    EditText edtSmsContent;

    @BindView(R.id.edtEmailContent)
    EditText edtEmailContent;

    @BindView(R.id.layoutHeaderSms)
    LinearLayout layoutHeaderSms;

    @BindView(R.id.layoutHeaderEmail)
    LinearLayout layoutHeaderEmail;

    @BindView(R.id.layoutHeaderNotification)
    LinearLayout layoutHeaderNotification;

    /**
     * The layout ids of the three collapsible bodies are layoutNotification, layoutSms and
     * layoutEmail, not the field names.
     */
    @BindView(R.id.layoutNotification)
    LinearLayout layoutNotificationDesc;

    @BindView(R.id.layoutSms)
    LinearLayout layoutSmsDesc;

    @BindView(R.id.layoutEmail)
    LinearLayout layoutEmailDesc;

    @BindView(R.id.smsSelect)
    ImageView smsSelect;

    @BindView(R.id.emailSelect)
    ImageView emailSelect;

    @BindView(R.id.notificationSelect)
    ImageView notificationSelect;

    @BindView(R.id.smsCard)
    CardView smsCard;

    @BindView(R.id.emailCard)
    CardView emailCard;

    @BindView(R.id.notificationCard)
    CardView notificationCard;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.imgSms)
    ImageView imgSms;

    @BindView(R.id.imgNotification)
    ImageView imgNotification;

    @BindView(R.id.imgEmail)
    ImageView imgEmail;

    @BindView(R.id.til_sms)
    TextInputLayout tilSms;

    @BindView(R.id.til_noti_msg)
    TextInputLayout tilNotiMsg;

    @BindView(R.id.til_email_msg)
    TextInputLayout tilEmailMsg;

    @BindView(R.id.til_subject)
    TextInputLayout tilSubject;

    @BindView(R.id.tv_noti_bodyCount)
    TextView tvNotiBodyCount;

    @BindView(R.id.tv_sms_bodyCount)
    TextView tvSmsBodyCount;

    @BindView(R.id.tv_email_sub_bodyCount)
    TextView tvEmailSubBodyCount;

    @BindView(R.id.tv_email_msg_bodyCount)
    TextView tvEmailMsgBodyCount;

    @BindView(R.id.txtEmail)
    TextView txtEmail;

    @BindView(R.id.txtNotification)
    TextView txtNotification;

    /**
     * A new dialog is created for each save request and dismissed by either Retrofit callback; it
     * stays null until the first request.
     */
    ProgressDialog pd=null;
    /**
     * Which channels the schedule uses, taken from intent extras in onCreate. They decide which
     * cards show, which fields are checked and which keys go into the request.
     */
    boolean IsSms=false, IsEmail=false, IsNotification=false;
    /**
     * Prefill values. They receive intent extras only in update mode and can become null there if
     * an extra is absent, which is why onCreate checks for null before using them.
     */
    String notificationData = "";
    String smsData = "";
    String emailData = "";
    String emailSubject="";

    /**
     * Schedule details passed unchanged to the save request; ScheduleId is sent only in update
     * mode.
     */
    String Title,Description,Date,ScheduleId;
    SavedScheduleAlertDetailsModel savedAutomaticEventDetailsModel =null;

    /**
     * True only when the intent carries extra_schedule_alert_detail; it switches the button label
     * and decides whether ScheduleId is sent.
     */
    boolean IsUpdateProcess =false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_event_configure);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getResources().getString(R.string.txt_scheduled_alert));

        // Starts with every body collapsed, so the expand logic below opens at most one.
        allDescLayoutHide();
        // Watchers are attached before the prefill setText calls further down, so prefilled text
        // updates its counter, hint and tick icon right away.
        setTextChangeListeners();

        Title = getIntent().getStringExtra("extra_schedule_title");
        Description = getIntent().getStringExtra("extra_schedule_description");
        Date = getIntent().getStringExtra("extra_schedule_date");
        ScheduleId = getIntent().getStringExtra("extra_schedule_id");
        // Update mode is detected by the presence of the serialized alert detail, not by
        // ScheduleId.
        if(getIntent().getSerializableExtra("extra_schedule_alert_detail")!=null){
            IsUpdateProcess =true;
            savedAutomaticEventDetailsModel = (SavedScheduleAlertDetailsModel) getIntent().getSerializableExtra("extra_schedule_alert_detail");
            emailSubject=getIntent().getStringExtra("extra_email_subject");
            smsData=getIntent().getStringExtra("extra_sms_data");
            emailData=getIntent().getStringExtra("extra_email_data");
            notificationData=getIntent().getStringExtra("extra_notification_data");

            btnSave.setText(getResources().getString(R.string.update));
        }else{
            btnSave.setText(getResources().getString(R.string.save));
            IsUpdateProcess =false;
        }



        IsSms = getIntent().getBooleanExtra("extra_sms",false);
        IsEmail = getIntent().getBooleanExtra("extra_email",false);
        IsNotification = getIntent().getBooleanExtra("extra_notification",false);

        // Cards for disabled channels are removed from the layout entirely, so their headers
        // cannot be clicked.
        smsCard.setVisibility(IsSms ? View.VISIBLE : View.GONE);
        emailCard.setVisibility(IsEmail ? View.VISIBLE : View.GONE);
        notificationCard.setVisibility(IsNotification ? View.VISIBLE : View.GONE);

        // Expand the first enabled channel
        if(IsSms){
            layoutSmsDesc.setVisibility(View.VISIBLE);
            layoutEmailDesc.setVisibility(View.GONE);
            layoutNotificationDesc.setVisibility(View.GONE);
            // Inside this branch IsSms is true, so the arrow is always ic_up; the same holds in
            // the email and notification branches below.
            smsSelect.setImageResource(IsSms ? R.drawable.ic_up : R.drawable.ic_down);
        }
        else if (!IsSms){
            // Reached only when SMS is off. With both email and notification on, only the email
            // body opens and the notification card stays collapsed.
            if(IsEmail){
                layoutEmailDesc.setVisibility(View.VISIBLE);
                emailSelect.setImageResource(IsEmail ? R.drawable.ic_up : R.drawable.ic_down);
            }
            else if(!IsEmail){
                if(IsNotification){
                    layoutNotificationDesc.setVisibility(View.VISIBLE);
                    notificationSelect.setImageResource(IsNotification ? R.drawable.ic_up : R.drawable.ic_down);
                }
            }
        }

        // An empty or null prefill leaves the editor showing its hint instead.
        if (smsData != null && !TextUtils.isEmpty(smsData)) {
            edtSmsContent.setText(smsData);
        }

        if (emailData != null && !TextUtils.isEmpty(emailData)) {
            edtEmailContent.setText(emailData);
        }

        if (emailSubject != null && !TextUtils.isEmpty(emailSubject)) {
            edtEmailSubject.setText(emailSubject);
        }

        if (notificationData != null && !TextUtils.isEmpty(notificationData)) {
            edtNotificationContent.setText(notificationData);
        }

        // These limits match the counters the watcher prints: 255 for SMS, subject and
        // notification, and 3000 for the email body.
        setEditTextMaxLength(edtSmsContent, 255);
        setEditTextMaxLength(edtEmailSubject, 255);
        setEditTextMaxLength(edtEmailContent, 3000);
        setEditTextMaxLength(edtNotificationContent, 255);

    }

    /**
     * Clears each TextInputLayout hint and puts the prompt on the EditText itself; the watcher
     * moves a label back onto the layout once the field has text.
     */
    private void setTextChangeListeners() {
        edtSmsContent.addTextChangedListener(new GenericTextWatcher(edtSmsContent));
        edtEmailContent.addTextChangedListener(new GenericTextWatcher(edtEmailContent));
        edtEmailSubject.addTextChangedListener(new GenericTextWatcher(edtEmailSubject));
        edtNotificationContent.addTextChangedListener(new GenericTextWatcher(edtNotificationContent));
        tilSms.setHint("");
        edtSmsContent.setHint(R.string.txt_enter_message);
        tilSubject.setHint("");
        edtEmailSubject.setHint(R.string.txt_enter_subject);
        tilEmailMsg.setHint("");
        edtEmailContent.setHint(R.string.txt_enter_message);
        tilNotiMsg.setHint("");
        edtNotificationContent.setHint(R.string.txt_enter_message);
    }

    /**
     * Used at startup and by validation, which collapses every section before opening the one that
     * holds the missing field.
     */
    private void allDescLayoutHide() {
        layoutSmsDesc.setVisibility(View.GONE);
        layoutEmailDesc.setVisibility(View.GONE);
        layoutNotificationDesc.setVisibility(View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.layoutHeaderSms,R.id.layoutHeaderEmail,R.id.layoutHeaderNotification,R.id.btnSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                if(!checkValidation()){
                    apiSaveAutomaticEvent();
                }
                break;
            case R.id.layoutHeaderSms:
                if (layoutSmsDesc.getVisibility() == View.GONE) {
                    layoutSmsDesc.setVisibility(View.VISIBLE);
                    smsSelect.setImageResource(R.drawable.ic_up);
                } else {
                    layoutSmsDesc.setVisibility(View.GONE);
                    smsSelect.setImageResource(R.drawable.ic_down);
                }
                break;
            case R.id.layoutHeaderEmail:
                if (layoutEmailDesc.getVisibility() == View.GONE) {
                    layoutEmailDesc.setVisibility(View.VISIBLE);
                    emailSelect.setImageResource(R.drawable.ic_up);
                } else {
                    layoutEmailDesc.setVisibility(View.GONE);
                    emailSelect.setImageResource(R.drawable.ic_down);
                }
                break;
            case R.id.layoutHeaderNotification:
                if (layoutNotificationDesc.getVisibility() == View.GONE) {
                    layoutNotificationDesc.setVisibility(View.VISIBLE);
                    notificationSelect.setImageResource(R.drawable.ic_up);
                } else {
                    layoutNotificationDesc.setVisibility(View.GONE);
                    notificationSelect.setImageResource(R.drawable.ic_down);
                }
                break;
        }
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Each enabled channel adds one nested map under its own key, and disabled channels are left
     * out. For example, with only SMS and notification on and texts Hi and Ping, the JSON holds an
     * SMS object with Message Hi, a MobileNotification object with Message Ping, and no Email key.
     */
    private void apiSaveAutomaticEvent() {
        ArrayMap<Object, Object> alert = new ArrayMap<>();

        ArrayMap<Object, Object> sms = new ArrayMap<>();
        ArrayMap<Object, Object> email = new ArrayMap<>();
        ArrayMap<Object, Object> notification = new ArrayMap<>();

        if(IsSms) {
            // Text is trimmed, matching the trimmed checks in checkValidation.
            sms.put("Message",edtSmsContent.getText().toString().trim());
            alert.put("SMS",sms);
        }
        if(IsEmail){
            email.put("Subject",edtEmailSubject.getText().toString().trim());
            email.put("Message",edtEmailContent.getText().toString().trim());
            alert.put("Email",email);
        }
        if(IsNotification){
            notification.put("Message",edtNotificationContent.getText().toString().trim());
            alert.put("MobileNotification",notification);
        }

        // Without a connection no dialog or request is made; only showAlertForInternet is called.
        if (Config.isConnectedToInternet(this)) {

                // The dialog cannot be cancelled, so the screen is blocked until a callback
                // dismisses it.
                pd=new ProgressDialog(ScheduleEventConfigure.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();

                String alertDataStr = new Gson().toJson(alert);

            RetroApiInterface service = RetroApiClient.getClient().create(RetroApiInterface.class);
                Call<Common> call = null;
                // Both branches call the same endpoint. Update mode differs only by passing
                // ScheduleId, while a new schedule sends an empty id. The channel flags are sent
                // as strings in the order notification, email, SMS, so SMS plus email gives "0",
                // "1", "1".
                if(IsUpdateProcess){
                    call = service.saveScheduleAlert(
                            Config.getSharedPreferences(this, "accessToken"),
                            Config.getSharedPreferences(this, "OrganisationID"),
                            Config.getSharedPreferences(this, "UserId"),
                            Title, Date, Description,
                            (IsNotification ? "1" : "0"),(IsEmail ? "1" : "0"),(IsSms ? "1" : "0"),
                            ScheduleId,"",alertDataStr);

                }else{
                    call = service.saveScheduleAlert(
                            Config.getSharedPreferences(this, "accessToken"),
                            Config.getSharedPreferences(this, "OrganisationID"),
                            Config.getSharedPreferences(this, "UserId"),
                            Title, Date, Description,
                            (IsNotification ? "1" : "0"),(IsEmail ? "1" : "0"),(IsSms ? "1" : "0"),
                            "","",alertDataStr);


                }

                // Retrofit runs the request asynchronously and, on Android, delivers callbacks on
                // the main thread, which lets them work with views and dialogs directly.
                call.enqueue(new Callback<Common>() {
                    /**
                     * Invoked for a received HTTP response.
                     * <p>
                     * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
                     * Call {@link Response#isSuccessful()} to determine if the response indicates success.
                     *
                     * @param call
                     * @param response
                     */
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        // The dialog is dismissed first, so every outcome below, including a null
                        // body, closes the spinner.
                        pd.dismiss();
                        Common common = response.body();
                        Log.e(TAG, "scheduleAlerts: " + new Gson().toJson(response.body()));
                        // Retrofit leaves the body null for non-2xx responses, and that case falls
                        // to the generic failure dialog.
                        if (response.body() != null) {
                            // Code 100 is success. The activity returns RESULT_OK and closes only
                            // after the user acknowledges the dialog.
                            if (common.getCode() == 100) {
                                Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_success), ScheduleEventConfigure.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                });
                            }
                            else if (common.getCode() == 105) {
                                // Code 105 is handled as an expired session; acknowledging the
                                // popup logs the user out.
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again), ScheduleEventConfigure.this, () -> {
                                    Config.LogOut(ScheduleEventConfigure.this,"Your session has been expired. Please Login again to continue");
                                });
                            }
                            else if(common.getCode()==201){
                                // Code 201 closes this screen and opens the maintenance screen
                                // with the server's message.
                                finish();
                                Intent intent = new Intent(ScheduleEventConfigure.this, MaintananceActivity.class);
                                intent.putExtra("message",common.getMaintainance_message());
                                intent.putExtra("from","maintainance");
                                startActivity(intent);
                            }
                            else {
                                // Any other code shows the server's own message as a failure.
                                Config.showDialog(getResources().getString(R.string.title_failed), ScheduleEventConfigure.this, common.getMessage());
                            }
                        }
                        else {
                            Config.showDialog(getResources().getString(R.string.title_failed), ScheduleEventConfigure.this, "Oops!! Something went wrong, please try again...");
                        }

                    }

                    /**
                     * Invoked when a network exception occurred talking to the server or when an unexpected exception
                     * occurred creating the request or processing the response.
                     *
                     * @param call
                     * @param throwable
                     */
                    @Override
                    public void onFailure(Call<Common> call, Throwable throwable) {
                        // Network or conversion errors also close the spinner and show the generic
                        // failure dialog. The activity stays open, so the entered text remains for
                        // another try.
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), ScheduleEventConfigure.this, "Oops!! Something went wrong, please try again...");

                    }
                });

        } else {
            showAlertForInternet();
        }
    }

    /**
     * Returns true when a required field is empty, after showing a dialog, focusing that field and
     * expanding only its section; false means every enabled channel is filled. Checks run in the
     * order SMS, email subject, email body, notification and stop at the first failure. So with an
     * empty SMS and an empty subject, only the SMS problem is reported. Whitespace-only input
     * counts as empty because of the trim.
     */
    private boolean checkValidation() {

        if (IsSms) {

            String sms = edtSmsContent.getText().toString().trim();

            if (sms == null || TextUtils.isEmpty(sms)) {
                Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.txt_please_enter_sms_content));
                edtSmsContent.requestFocus();
                allDescLayoutHide();
                layoutSmsDesc.setVisibility(View.VISIBLE);

                return true;
            }
        }

        if (IsEmail) {
            // This local hides the emailSubject field, which still holds the prefill value.
            String emailSubject = edtEmailSubject.getText().toString().trim();
            String emailContent = edtEmailContent.getText().toString().trim();

            if (emailSubject == null || TextUtils.isEmpty(emailSubject)) {
                Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.txt_please_enter_subject));
                edtEmailSubject.requestFocus();
                allDescLayoutHide();
                layoutEmailDesc.setVisibility(View.VISIBLE);
                return true;
            }
            if (emailContent == null || TextUtils.isEmpty(emailContent)) {
                Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.txt_please_enter_email_content));
                allDescLayoutHide();
                layoutEmailDesc.setVisibility(View.VISIBLE);
                edtEmailContent.requestFocus();
                return true;
            }
        }

        if (IsNotification) {
            String noticeContent = edtNotificationContent.getText().toString().trim();

            if (noticeContent == null || TextUtils.isEmpty(noticeContent)) {
                Config.showDialog(getResources().getString(R.string.title_validation), this, getString(R.string.txt_please_enter_notification_content));
                edtNotificationContent.requestFocus();
                allDescLayoutHide();
                layoutNotificationDesc.setVisibility(View.VISIBLE);
                return true;
            }
        }

        return false;
    }

    /**
     * The toolbar's up arrow acts as the back button; returning true marks the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One instance per editor, each remembering its view, so a single afterTextChanged can switch
     * on the view id to pick the counter, hint and icon to update.
     */
    class GenericTextWatcher implements TextWatcher {
        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @SuppressLint("NewApi")
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {

                case R.id.edtSmsContent:
                    // The tick icon shows whenever the SMS has at least one character, spaces
                    // included.
                    imgSms.setVisibility(text.length() <= 0 ? View.GONE: View.VISIBLE);

                    // The counter uses the untrimmed length, so 12 typed characters show 12/255.
                    tvSmsBodyCount.setText(String.valueOf(text.length())+"/255");

                    // Once there is text, the label moves onto the TextInputLayout; when the field
                    // is cleared, the prompt goes back onto the EditText so it is not shown twice.
                    if (text.length() > 0) {
                        tilSms.setHint(getString(R.string.txt_messsage));
                    } else {
                        tilSms.setHint("");
                        edtSmsContent.setHint(R.string.txt_enter_message);
                    }
                    break;
                case R.id.edtEmailSubject:
                    // The email tick needs both subject and body filled, so each email branch
                    // checks the other editor. Typing a subject while the body is empty keeps the
                    // tick hidden.
                    if (edtEmailContent.getText().length() > 0) {
                        imgEmail.setVisibility(text.length() <= 0 ? View.GONE: View.VISIBLE);
                    }
                    else{
                        imgEmail.setVisibility(View.GONE);
                    }
                    tvEmailSubBodyCount.setText(String.valueOf(text.length())+"/255");


                    if (text.length() > 0) {
                        tilSubject.setHint(getString(R.string.txt_subject));
                    } else {
                        tilSubject.setHint("");
                        edtEmailSubject.setHint(R.string.txt_enter_subject);
                    }
                    break;
                case R.id.edtEmailContent:
                    if (edtEmailSubject.getText().length() > 0) {
                        imgEmail.setVisibility(text.length() <= 0 ? View.GONE: View.VISIBLE);
                    }
                    else{
                        imgEmail.setVisibility(View.GONE);
                    }
                    // The /3000 here matches the email body limit set in onCreate.
                    tvEmailMsgBodyCount.setText(String.valueOf(text.length())+"/3000");

                    if (text.length() > 0) {
                        tilEmailMsg.setHint(getString(R.string.txt_messsage));
                    } else {
                        tilEmailMsg.setHint("");
                        edtEmailContent.setHint(R.string.txt_enter_message);
                    }
                    break;
                case R.id.edtNotificationContent:
                    // Works the same as the SMS branch: the tick icon depends only on this
                    // editor's length.
                    imgNotification.setVisibility(text.length() <= 0 ? View.GONE: View.VISIBLE);
                    tvNotiBodyCount.setText(String.valueOf(text.length())+"/255");


                    if (text.length() > 0) {
                        tilNotiMsg.setHint(getString(R.string.txt_messsage));
                    } else {
                        tilNotiMsg.setHint("");
                        edtNotificationContent.setHint(R.string.txt_enter_message);
                    }
                    break;
            }

        }

        public void beforeTextChanged(CharSequence s, int start,int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,int before, int count) {
        }
    }

    /**
     * Replaces any existing input filters on the editor with a single length filter, so typing or
     * pasting past the limit is cut off.
     */
    public void setEditTextMaxLength(EditText editText, int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        editText.setFilters(filterArray);
    }



}
