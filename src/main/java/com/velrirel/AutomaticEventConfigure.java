/*
 * Activity for editing the SMS, email and mobile-notification texts of an automatic event, then
 * naming the event and sending it to the server as a new save or an update. onCreate reads intent
 * extras: event id, days, offer id, points/stamps and the three channel flags, plus, when a
 * saved-event model is present, the earlier texts and the save id. These decide which cards show
 * and which API call is used. Tapping Save runs checkValidation, then SaveAutoMaticEvent opens a
 * naming dialog whose confirm button calls apiSaveAutomaticEvent. That method builds the request
 * from the shared fields and enqueues a Retrofit call. The inner GenericTextWatcher keeps each
 * field's counter, hint and status image in step as the user types.
 */
package com.velrirel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrirel.Model.SavedAutomaticEventDetailsModel;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Values read from the intent in onCreate are stored in fields and reused by checkValidation and
 * apiSaveAutomaticEvent. The intent is not read again after onCreate.
 */
public class AutomaticEventConfigure extends BaseActivity {

    @BindView(R.id.edtSmsContent)
    EditText edtSmsContent;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.tv_sms_bodyCount)
    TextView tvSmsBodyCount;
    @BindView(R.id.til_sms)
    TextInputLayout tilSms;
    @BindView(R.id.edtNotificationContent)
    EditText edtNotificationContent;
    @BindView(R.id.tv_noti_bodyCount)
    TextView tvNotiBodyCount;
    @BindView(R.id.til_noti_msg)
    TextInputLayout tilNotiMsg;
    @BindView(R.id.tv_email_sub_bodyCount)
    TextView tvEmailSubBodyCount;
    @BindView(R.id.til_subject)
    TextInputLayout tilSubject;
    @BindView(R.id.edtEmailSubject)
    EditText edtEmailSubject;
    @BindView(R.id.edtEmailContent)
    EditText edtEmailContent;
    @BindView(R.id.tv_email_msg_bodyCount)
    TextView tvEmailMsgBodyCount;
    @BindView(R.id.til_email_msg)
    TextInputLayout tilEmailMsg;


    /**
     * Used only as the log tag when the response body is dumped in onResponse.
     */
    String TAG = "AutomaticEventConfigure";

    Toolbar toolbar;


    /**
     * Null until the first request. apiSaveAutomaticEvent builds a new dialog for each request,
     * and both Retrofit callbacks dismiss it before doing anything else.
     */
    ProgressDialog pd = null;
    @BindView(R.id.emailSelect)
    ImageView emailSelect;
    @BindView(R.id.notificationSelect)
    ImageView notificationSelect;
    @BindView(R.id.smsSelect)
    ImageView smsSelect;
    @BindView(R.id.layoutHeaderEmail)
    LinearLayout layoutHeaderEmail;
    @BindView(R.id.layoutEmail)
    LinearLayout layoutEmailDesc;
    @BindView(R.id.layoutHeaderNotification)
    LinearLayout layoutHeaderNotification;
    @BindView(R.id.layoutNotification)
    LinearLayout layoutNotificationDesc;
    @BindView(R.id.layoutHeaderSms)
    LinearLayout layoutHeaderSms;
    @BindView(R.id.layoutSms)
    LinearLayout layoutSmsDesc;
    @BindView(R.id.smsCard)
    CardView smsCard;
    @BindView(R.id.emailCard)
    CardView emailCard;
    @BindView(R.id.notificationCard)
    CardView notificationCard;

    //select sms,email,notification process
    boolean IsSms = false, IsEmail = false, IsNotification = false;

    @BindView(R.id.imgSms)
    ImageView imgSms;
    @BindView(R.id.imgNotification)
    ImageView imgNotification;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.imgEmail)
    ImageView imgEmail;
    @BindView(R.id.txtNotification)
    TextView txtNotification;
    /**
     * Filled only on the update path. There getStringExtra can return null when an extra is
     * absent, which is why onCreate checks for null before using these strings.
     */
    String notificationData = "";
    String smsData = "", emailData = "", emailSubject = "";
    /**
     * EventID falls back to 0 when the extra is missing. AutomaticEventSaveId stays 0 for a new
     * event and is sent only by the update call.
     */
    Integer EventID = 0, AutomaticEventSaveId = 0;
    /**
     * Any of these can be null when its extra is absent. apiSaveAutomaticEvent leaves a null or
     * empty value out of the JSON extras, but Days is also passed to the API as its own argument
     * exactly as read.
     */
    String AutomaticEventSaveName = "", Days = "", PointsStamps = "", OfferId = "";

    /**
     * Non-null only in update mode. Only its save id and save name are copied out.
     */
    SavedAutomaticEventDetailsModel savedAutomaticEventDetailsModel = null;

    /**
     * Decides the labels on the Save button and in the naming dialog, and whether
     * apiSaveAutomaticEvent calls the update endpoint or the save endpoint.
     */
    boolean IsUpdateProcess = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_automatic_event_configure);
        // Binding has to follow setContentView so the views exist, and has to come before any
        // bound field is used, starting with allDescLayoutHide just below.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        TextView tab_toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // set title of toolbar
        tab_toolbar_title.setText(getResources().getString(R.string.txt_events_configuration));

        // All three bodies start collapsed. The branch further down then opens only the first
        // enabled channel, checked in the order SMS, email, notification.
        allDescLayoutHide();


        // The watchers are attached before the saved texts are put into the fields below. Each
        // setText therefore fires afterTextChanged, and the counters, hints and images reflect the
        // prefilled content straight away.
        setTextChangeListeners();


        Days = getIntent().getStringExtra("extra_days");
        OfferId = getIntent().getStringExtra("extra_offer_id");
        PointsStamps = getIntent().getStringExtra("extra_Points_Stamps");
        EventID = getIntent().getIntExtra("extra_event_id", 0);
        // A serialized saved-event model in the intent marks update mode. The save id and name
        // come from the model, while the message texts and the email subject come from separate
        // string extras.
        if (getIntent().getSerializableExtra("extra_auto_matic_event_detail") != null) {

            IsUpdateProcess = true;
            savedAutomaticEventDetailsModel = (SavedAutomaticEventDetailsModel) getIntent().getSerializableExtra("extra_auto_matic_event_detail");
            AutomaticEventSaveId = savedAutomaticEventDetailsModel.getAutomaticEventSaveID();
            AutomaticEventSaveName = savedAutomaticEventDetailsModel.getAutomaticEventSaveName();
            emailSubject = getIntent().getStringExtra("extra_email_subject");
            smsData = getIntent().getStringExtra("extra_sms_data");
            emailData = getIntent().getStringExtra("extra_email_data");
            notificationData = getIntent().getStringExtra("extra_notification_data");
            btnSave.setText(getResources().getString(R.string.update));

        } else {
            btnSave.setText(getResources().getString(R.string.save));
            IsUpdateProcess = false;
        }


        // Each flag defaults to false. If all three are false, every card is hidden,
        // checkValidation finds nothing to check, and the request carries an empty channel map.
        IsSms = getIntent().getBooleanExtra("extra_sms", false);
        IsEmail = getIntent().getBooleanExtra("extra_email", false);
        IsNotification = getIntent().getBooleanExtra("extra_notification", false);

        smsCard.setVisibility(IsSms ? View.VISIBLE : View.GONE);
        emailCard.setVisibility(IsEmail ? View.VISIBLE : View.GONE);
        notificationCard.setVisibility(IsNotification ? View.VISIBLE : View.GONE);

        // Example: with IsSms false and both IsEmail and IsNotification true, only the email body
        // opens with the up arrow. The notification card shows but stays collapsed.
        if (IsSms) {
            layoutSmsDesc.setVisibility(View.VISIBLE);
            layoutEmailDesc.setVisibility(View.GONE);
            layoutNotificationDesc.setVisibility(View.GONE);
            smsSelect.setImageResource(IsSms ? R.drawable.ic_up : R.drawable.ic_down);

        } else if (!IsSms && IsEmail) {
            layoutEmailDesc.setVisibility(View.VISIBLE);
            emailSelect.setImageResource(IsEmail ? R.drawable.ic_up : R.drawable.ic_down);
        } else if (!IsSms && !IsEmail && IsNotification) {
            layoutNotificationDesc.setVisibility(View.VISIBLE);
            notificationSelect.setImageResource(IsNotification ? R.drawable.ic_up : R.drawable.ic_down);
        }

        //set SMS data
        if (smsData != null && !TextUtils.isEmpty(smsData)) {
            edtSmsContent.setText(smsData);
        }
        //set Email data
        if (emailData != null && !TextUtils.isEmpty(emailData)) {
            edtEmailContent.setText(emailData);
        }
        if (emailSubject != null && !TextUtils.isEmpty(emailSubject)) {
            edtEmailSubject.setText(emailSubject);
        }
        //set Notification data
        if (notificationData != null && !TextUtils.isEmpty(notificationData)) {
            edtNotificationContent.setText(notificationData);
        }

        //edt content max allow 255 characters
        setEditTextMaxLength(edtSmsContent, 255);
        //edt subject max allow 255 characters
        setEditTextMaxLength(edtEmailSubject, 255);
        //edt content max allow 3000 characters
        setEditTextMaxLength(edtEmailContent, 3000);
        //edt content max allow 255 characters
        setEditTextMaxLength(edtNotificationContent, 255);

    }

    /**
     * Each field gets its own watcher instance, which knows its field by view id. The
     * TextInputLayout hints are cleared so the placeholder shows inside the EditText until text
     * arrives; afterTextChanged then switches to a floating label.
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
     * Collapses the three bodies without changing their arrow images. checkValidation uses it so
     * that only the section holding the error stays open.
     */
    private void allDescLayoutHide() {
        layoutSmsDesc.setVisibility(View.GONE);
        layoutEmailDesc.setVisibility(View.GONE);
        layoutNotificationDesc.setVisibility(View.GONE);
    }


    /**
     * Each header tap toggles only its own section, so several sections can be open at the same
     * time. checkValidation returns true when it finds an error, so the save flow starts only when
     * the negated result says every enabled channel is filled.
     */
    @OnClick({R.id.layoutHeaderSms, R.id.layoutHeaderEmail, R.id.layoutHeaderNotification, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutHeaderSms:

                // The section's current visibility is the toggle state. A section opened
                // elsewhere, for example by checkValidation, therefore collapses on the next tap.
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

            case R.id.btnSave:
                if (!checkValidation()) {
                    SaveAutoMaticEvent();
                }


                break;
        }
    }


    /**
     * Builds a new naming dialog on each call. In update mode the dialog is prefilled with the
     * saved name and labelled for update. Confirming with a non-blank name dismisses the dialog
     * and starts the request; a blank name shows a validation message and leaves the dialog open.
     */
    private void SaveAutoMaticEvent() {
        final Dialog dialog = new Dialog(AutomaticEventConfigure.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_save_event);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnEventSave = dialog.findViewById(R.id.btnEventSave);
        EditText edtEventName = dialog.findViewById(R.id.edtEventName);
        final TextInputLayout tilEventName = dialog.findViewById(R.id.til_event_name);

        // This is the GenericTextWatcher from the components package, not the inner class of the
        // same name. Its listener floats the event-name label while text is present.
        edtEventName.addTextChangedListener(new com.velrirel.components.GenericTextWatcher(edtEventName, new GenericTextWatcherListener() {
            @Override
            public void onTextChange(View et, String enteredText) {
                if (enteredText.length() > 0) {
                    tilEventName.setHint(getString(R.string.txt_event_name));
                } else {
                    tilEventName.setHint("");
                    edtEventName.setHint(R.string.txt_enter_event_name);
                }
            }
        }));

        // The initial hint state is set after the watcher is attached. The setText below fires
        // that watcher, which switches to the floating label whenever a saved name exists.
        tilEventName.setHint("");
        edtEventName.setHint(R.string.txt_enter_event_name);
        if (IsUpdateProcess) {
            txtTitle.setText(getResources().getString(R.string.txt_update_event));
            btnEventSave.setText(getResources().getString(R.string.update));
        } else {
            txtTitle.setText(getResources().getString(R.string.txt_save_event));
            btnEventSave.setText(getResources().getString(R.string.save));
        }

        if (AutomaticEventSaveName != null && !TextUtils.isEmpty(AutomaticEventSaveName)) {
            edtEventName.setText(AutomaticEventSaveName);
        }
        btnEventSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventName = edtEventName.getText().toString().trim();
                // The text is trimmed first, so a name made only of spaces counts as empty and is
                // rejected.
                if (eventName != null && !TextUtils.isEmpty(eventName)) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    apiSaveAutomaticEvent(eventName);
                } else {
                    Config.showDialog(getResources().getString(R.string.title_validation), AutomaticEventConfigure.this, getResources().getString(R.string.txt_please_enter_event_name));
                    edtEventName.requestFocus();
                }


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }


            }
        });
        // Showing a dialog over an activity that is finishing can fail with a bad window token, so
        // the dialog is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }


    }


    /**
     * Reads the current field text again rather than reusing the values checkValidation looked at.
     * Example: with SMS and email enabled, requestMap holds "SMS" with Message and "Email" with
     * Subject and Message, and has no "MobileNotification" key. With Days "7", OfferId "" and
     * PointsStamps null, jsonrequest becomes {"Days":"7"}.
     */
    private void apiSaveAutomaticEvent(String eventName) {
        ArrayMap<String, Object> requestMap = new ArrayMap<>();

        ArrayMap<String, Object> smsMap = new ArrayMap<>();
        ArrayMap<String, Object> emailMap = new ArrayMap<>();
        ArrayMap<String, Object> notificationMap = new ArrayMap<>();

        if (IsSms) {
            smsMap.put("Message", edtSmsContent.getText().toString().trim());
            requestMap.put("SMS", smsMap);
        }
        if (IsEmail) {
            emailMap.put("Subject", edtEmailSubject.getText().toString().trim());
            emailMap.put("Message", edtEmailContent.getText().toString().trim());
            requestMap.put("Email", emailMap);
        }
        if (IsNotification) {
            notificationMap.put("Message", edtNotificationContent.getText().toString().trim());
            requestMap.put("MobileNotification", notificationMap);
        }


        JsonObject jsonrequest = new JsonObject();
        if (Days != null && !TextUtils.isEmpty(Days)) {
            jsonrequest.addProperty("Days", Days);
        }
        if (PointsStamps != null && !TextUtils.isEmpty(PointsStamps)) {
            jsonrequest.addProperty("PointsStamps", PointsStamps);
        }
        if (OfferId != null && !TextUtils.isEmpty(OfferId)) {
            jsonrequest.addProperty("RedeemOfferID", OfferId);
        }


        // The connectivity check runs after the maps are built but before the progress dialog
        // appears. When offline, only showAlertForInternet runs and nothing is sent.
        if (Config.isConnectedToInternet(AutomaticEventConfigure.this)) {
            pd = new ProgressDialog(AutomaticEventConfigure.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            // Gson serializes the ArrayMap, including the nested channel maps, as a JSON object.
            // That string is sent as one argument alongside the channel flags.
            String AutoMatticJsonRequest = new Gson().toJson(requestMap);

            Call<Common> call;
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The update call takes the same arguments as the save call plus two more: the
            // constant "4" and the save id as a string. Each channel flag is sent as "1" or "0".
            if (IsUpdateProcess) {
                call = apiService.upadateAutomaticEvent(Config.getSharedPreferences(AutomaticEventConfigure.this, "accessToken"),
                        Config.getSharedPreferences(AutomaticEventConfigure.this, "OrganisationID"),
                        Config.getSharedPreferences(AutomaticEventConfigure.this, "UserId"),
                        EventID,
                        eventName, jsonrequest.toString(),
                        Days,
                        IsNotification ? "1" : "0",
                        IsEmail ? "1" : "0",
                        IsSms ? "1" : "0",
                        AutoMatticJsonRequest,
                        "4", String.valueOf(AutomaticEventSaveId)
                );
            } else {
                call = apiService.saveAutomaticEvent(Config.getSharedPreferences(AutomaticEventConfigure.this, "accessToken"),
                        Config.getSharedPreferences(AutomaticEventConfigure.this, "OrganisationID"),
                        Config.getSharedPreferences(AutomaticEventConfigure.this, "UserId"),
                        EventID,
                        eventName, jsonrequest.toString(),
                        Days,
                        IsNotification ? "1" : "0",
                        IsEmail ? "1" : "0",
                        IsSms ? "1" : "0",
                        AutoMatticJsonRequest);
            }

            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the views and dialogs can be touched here directly.
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {


                    pd.dismiss();
                    Common apiResponse = response.body();
                    Log.e(TAG, "saveAutomaticEvents: " + new Gson().toJson(response.body()));
                    // Retrofit gives a null body for non-2xx responses, which leads to the generic
                    // failure message. Code 100 shows the server message, then sets RESULT_OK and
                    // finishes on OK. Code 105 logs the user out. Code 201 finishes this screen
                    // and opens the maintenance screen with the server's message. Any other code
                    // shows the server message and stays on this screen.
                    if (response.body() != null) {
                        if (apiResponse.getCode() == 100) {


                            Config.showValidationDialog(apiResponse.getMessage(), getResources().getString(R.string.title_success), AutomaticEventConfigure.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    Intent resultIntent = new Intent();
                                    setResult(Activity.RESULT_OK, resultIntent);
                                    finish();
                                }
                            });
                        } else if (apiResponse.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), AutomaticEventConfigure.this, () -> {
                                Config.LogOut(AutomaticEventConfigure.this, "Your session has been expired. Please Login again to continue");
                            });
                        } else if (apiResponse.getCode() == 201) {
                            // This activity finishes before the maintenance screen starts, so
                            // going back from that screen does not return here.
                            finish();
                            Intent intent = new Intent(AutomaticEventConfigure.this, MaintananceActivity.class);
                            intent.putExtra("message", apiResponse.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);

                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), AutomaticEventConfigure.this, apiResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), AutomaticEventConfigure.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), AutomaticEventConfigure.this, "Oops!! Something went wrong, please try again...");

                }
            });

        } else {
            showAlertForInternet();
        }
    }


    /**
     * Overrides the base hook with no action. Nothing here resends a request once the connection
     * returns.
     */
    @Override
    protected void internetAvailable() {

    }


    /**
     * Returns true when an error is found, the reverse of a usual valid flag. Fields are checked
     * in the order SMS, email subject, email content, notification, stopping at the first blank
     * one. That section is expanded, its field focused and a message shown. Example: SMS filled
     * and subject blank opens the email section and returns true without checking the notification
     * text.
     */
    private boolean checkValidation() {


        if (IsSms) {
            String msgContent = edtSmsContent.getText().toString().trim();
            if (msgContent == null || TextUtils.isEmpty(msgContent)) {
                Config.showDialog(getResources().getString(R.string.title_validation), AutomaticEventConfigure.this, getString(R.string.txt_please_enter_sms_content));
                edtSmsContent.requestFocus();
                allDescLayoutHide();
                layoutSmsDesc.setVisibility(View.VISIBLE);
                return true;
            }
        }
        if (IsEmail) {
            String emailsubject = edtEmailSubject.getText().toString().trim();
            String emailContent = edtEmailContent.getText().toString().trim();

            // Only the first of the two email errors is reported. When both are blank, the subject
            // message wins.
            if (emailsubject == null || TextUtils.isEmpty(emailsubject)) {
                Config.showDialog(getResources().getString(R.string.title_validation), AutomaticEventConfigure.this, getString(R.string.txt_please_enter_subject));
                edtEmailSubject.requestFocus();
                allDescLayoutHide();
                layoutEmailDesc.setVisibility(View.VISIBLE);
                return true;

            } else if (emailContent == null || TextUtils.isEmpty(emailContent)) {
                Config.showDialog(getResources().getString(R.string.title_validation), AutomaticEventConfigure.this, getString(R.string.txt_please_enter_email_content));
                allDescLayoutHide();
                layoutEmailDesc.setVisibility(View.VISIBLE);
                edtEmailContent.requestFocus();
                return true;

            }


        }

        if (IsNotification) {

            String notificontent = edtNotificationContent.getText().toString().trim();
            if (notificontent == null || TextUtils.isEmpty(notificontent)) {
                Config.showDialog(getResources().getString(R.string.title_validation), AutomaticEventConfigure.this, getString(R.string.txt_please_enter_notification_content));
                edtNotificationContent.requestFocus();
                allDescLayoutHide();
                layoutNotificationDesc.setVisibility(View.VISIBLE);
                return true;
            }
        }

        return false;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like back: the activity closes without calling
            // setResult, so the caller gets the default RESULT_CANCELED.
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
     * setFilters replaces the whole filter array, so any filter set on the field earlier, such as
     * one from its layout, is dropped in favour of this single length filter.
     */
    public void setEditTextMaxLength(EditText editText, int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * One instance is created per message field. Only afterTextChanged does work, switching on the
     * id of the view the watcher was built with.
     */
    class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @SuppressLint("StringFormatInvalid")
        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch (view.getId()) {
                case R.id.edtSmsContent:
                    imgSms.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                    // Example: typing "Hello" into the SMS field shows "5/255" and makes imgSms
                    // visible. The 255 matches the length filter set in onCreate.
                    tvSmsBodyCount.setText(text.length() + "/255");
                    if (text.length() > 0) {
                        tilSms.setHint(getString(R.string.txt_messsage));
                    } else {
                        tilSms.setHint("");
                        edtSmsContent.setHint(R.string.txt_enter_message);
                    }
                    break;
                case R.id.edtNotificationContent:
                    imgNotification.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                    tvNotiBodyCount.setText(text.length() + "/255");
                    if (text.length() > 0) {
                        tilNotiMsg.setHint(getString(R.string.txt_messsage));
                    } else {
                        tilNotiMsg.setHint("");
                        edtNotificationContent.setHint(R.string.txt_enter_message);
                    }

                    break;
                // The email image shows only while both the subject and the content are non-empty,
                // so each email case checks the other field. Example: subject "Hi" with empty
                // content keeps imgEmail hidden until the first content character fires the
                // content watcher.
                case R.id.edtEmailSubject:
                    if (edtEmailContent.getText().length() > 0) {
                        imgEmail.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        imgEmail.setVisibility(View.GONE);
                    }


                    tvEmailSubBodyCount.setText(text.length() + "/255");

                    if (text.length() > 0) {
                        tilSubject.setHint(getString(R.string.txt_subject));
                    } else {
                        tilSubject.setHint("");
                        edtEmailSubject.setHint(R.string.txt_enter_subject);
                    }
                    break;
                case R.id.edtEmailContent:
                    if (edtEmailSubject.getText().length() > 0) {
                        imgEmail.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        imgEmail.setVisibility(View.GONE);
                    }

                    // The 3000 in the counter matches the length filter set on the content field
                    // in onCreate.
                    tvEmailMsgBodyCount.setText(text.length() + "/3000");
                    if (text.length() > 0) {
                        tilEmailMsg.setHint(getString(R.string.txt_messsage));
                    } else {
                        tilEmailMsg.setHint("");
                        edtEmailContent.setHint(R.string.txt_enter_message);
                    }
                    break;

            }

        }
    }
}
