/*
 * Lets the user create or edit one scheduled alert: a title, a description and a date, plus the
 * SMS, email and push-notification texts already saved for it. init reads the schedule and its
 * per-channel configs from the launching Intent, fills the fields, and wires the date pickers, the
 * save button and the date clear button. Saving checks the three fields, then opens a
 * channel-choice dialog that forwards everything to ScheduleEventConfigure. A success result from
 * that screen is passed back to this screen's caller, which then closes. The delete path calls the
 * server with the schedule id and reacts to the returned status code.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.SavedScheduleAlertConfigDetailModel;
import com.velrirel.Model.SavedScheduleAlertDetailsModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.datepicker.SpinnerDatePickerDialogBuilder;
import com.velrirel.response.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleAlertDetail extends BaseActivity implements GenericTextWatcherListener {

    /**
     * Log tag used by init, setUIEnabled and the delete callback; the date-picker error logs use
     * their own literal tags.
     */
    String TAG = "ScheduleEventConfigure";

    @BindView(R.id.edt_title)
    EditText edtTitle;

    @BindView(R.id.edt_description)
    EditText edtDescription;

    @BindView(R.id.edt_date)
    EditText edtDate;

    @BindView(R.id.iv_close)
    ImageView btnClose;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.til_title)
    TextInputLayout tilTitle;

    @BindView(R.id.til_description)
    TextInputLayout tilDescription;

    @BindView(R.id.til_date)
    TextInputLayout tilDate;

    Toolbar toolbar;

    CardView smsCard, emailCard, notificationCard;

    TextInputLayout tilSMS, tilEmailSub, tilEmailContent, tilNotificationContent;

    EditText edtSMSContent, edtEmailSub, edtEmailContent, edtNotificationContent;


    /**
     * current* hold today's date as read once in init, with a 0-based month. exist* are recomputed
     * before each picker opens, with a 1-based month.
     */
    int currentyear, currentmonth, currentday, existyear, existmonth, existday;

    /**
     * selFromDate holds a picked date as zero-padded yyyy-MM-dd; sendingStartDate holds that day's
     * UTC midnight rendered in the device zone as yyyy-MM-dd HH:mm:ss.
     */
    private String selFromDate, sendingStartDate;

    /**
     * True when no schedule model arrived in the Intent. It selects today as the picker minimum
     * and keeps the channel cards hidden.
     */
    boolean IsComeForNew = false;

    /**
     * oldDate is the stored schedule date as yyyy-MM-dd and stays empty for a new schedule.
     * ScheduleID is sent on as an extra and is empty for a new schedule.
     */
    String oldDate = "";
    String ScheduleID = "";

    /**
     * Uptime in ms of the last accepted save tap, compared against SystemClock.elapsedRealtime.
     */
    private long lastClickTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText(getString(R.string.txt_scheduled_alert));

        smsCard = findViewById(R.id.sms_card);
        emailCard = findViewById(R.id.email_card);
        notificationCard = findViewById(R.id.notification_card);

        tilSMS = findViewById(R.id.til_sms);
        tilEmailSub = findViewById(R.id.til_subject);
        tilEmailContent = findViewById(R.id.til_email_msg);
        tilNotificationContent = findViewById(R.id.til_noti_msg);

        edtSMSContent = findViewById(R.id.edtSmsContent);
        edtEmailSub = findViewById(R.id.edtEmailSubject);
        edtEmailContent = findViewById(R.id.edtEmailContent);
        edtNotificationContent = findViewById(R.id.edtNotificationContent);

        // The floating labels start blank and the EditText placeholders carry the prompt.
        // onTextChange swaps the two as the text fills or empties.
        tilTitle.setHint("");
        tilDescription.setHint("");
        tilDate.setHint("");
        edtTitle.setHint(R.string.txt_enter_title);
        edtDate.setHint(R.string.txt_select_date);
        edtDescription.setHint(R.string.txt_enter_description);

        // The extras are only read when both are present. Otherwise the model stays null, which
        // selects new mode below, and the config list keeps its empty default.
        if (getIntent().getSerializableExtra("extra_schedule_detail") != null && getIntent().getSerializableExtra("extra_schedule_config_detail") != null) {
            savedScheduleAlertDetailsModel = (SavedScheduleAlertDetailsModel) getIntent().getSerializableExtra("extra_schedule_detail");
            savedScheduleAlertConfigDetailModels = (ArrayList<SavedScheduleAlertConfigDetailModel>) getIntent().getSerializableExtra("extra_schedule_config_detail");
        }
        if (savedScheduleAlertConfigDetailModels != null && savedScheduleAlertConfigDetailModels.size() > 0) {

            // Maps each config to a channel: type 1 is the notification message, 2 is the email
            // message and subject, 3 is the SMS message. Other types are ignored, and if a type
            // repeats, the last entry wins.
            for (SavedScheduleAlertConfigDetailModel savedScheduleAlertConfigDetailModel : savedScheduleAlertConfigDetailModels) {
                int notificationType = savedScheduleAlertConfigDetailModel.getNotificationType();
                switch (notificationType) {
                    case 1:
                        notificationData = savedScheduleAlertConfigDetailModel.getMessage();
                        break;
                    case 2:
                        emailData = savedScheduleAlertConfigDetailModel.getMessage();
                        emailSubject = savedScheduleAlertConfigDetailModel.getSubject();
                        break;
                    case 3:
                        smsData = savedScheduleAlertConfigDetailModel.getMessage();
                        break;
                }
            }
        }

        // The watchers are registered before the edit-path setText calls below, so prefilled text
        // also runs onTextChange and lifts the labels.
        edtTitle.addTextChangedListener(new GenericTextWatcher(edtTitle, this));
        edtDate.addTextChangedListener(new GenericTextWatcher(edtDate, this));
        edtDescription.addTextChangedListener(new GenericTextWatcher(edtDescription, this));

        if (savedScheduleAlertDetailsModel != null) {
            IsComeForNew = false;
            if (savedScheduleAlertDetailsModel.getTitle() != null && !TextUtils.isEmpty(savedScheduleAlertDetailsModel.getTitle())) {
                edtTitle.setText(savedScheduleAlertDetailsModel.getTitle());
            }
            if (savedScheduleAlertDetailsModel.getDescription() != null && !TextUtils.isEmpty(savedScheduleAlertDetailsModel.getDescription())) {
                edtDescription.setText(savedScheduleAlertDetailsModel.getDescription());
            }
            if (savedScheduleAlertDetailsModel.getDateTime() != null && !TextUtils.isEmpty(savedScheduleAlertDetailsModel.getDateTime())) {
                // The stored value carries a time part. Only the yyyy-MM-dd part is shown, and the
                // same string is kept in oldDate for the picker minimum check.
                edtDate.setText(Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", savedScheduleAlertDetailsModel.getDateTime()));
                oldDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", savedScheduleAlertDetailsModel.getDateTime());
            }
            if (savedScheduleAlertDetailsModel.getScheduleID() != null) {
                ScheduleID = String.valueOf(savedScheduleAlertDetailsModel.getScheduleID());
            }

        } else {
            IsComeForNew = true;
        }
        // Today is read once here. A screen left open past midnight keeps the earlier day as its
        // minimum.
        Calendar mcurrentDate = Calendar.getInstance();
        currentyear = mcurrentDate.get(Calendar.YEAR);
        currentmonth = mcurrentDate.get(Calendar.MONTH);
        currentday = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        existyear = currentyear;
        existmonth = currentmonth;
        existday = currentday;

        try {
            // Builds the default selected date from today. For example, day 5 of month index 2
            // gives "5-3-" plus the year, and reparsing it yields the padded form, year-03-05.
            selFromDate = currentday + "-" + (currentmonth + 1) + "-" + currentyear;
            selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));

        } catch (ParseException e) {
            Log.e(TAG, "Date Parse Excp : " + e.getMessage());
        }

        // Both focus and click open the picker, because the first tap on an unfocused EditText
        // usually only moves focus and does not fire a click.
        edtDate.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // existmonth is 1-based here; the picker gets existmonth - 1
                if (!TextUtils.isEmpty(edtDate.getText().toString())) {
                    String eventDate = edtDate.getText().toString();
                    Log.e("eventDate", eventDate);
                    // The field text is always in yyyy-MM-dd form here, because it is only ever
                    // set from selFromDate or from the converted stored date. That makes the parts
                    // year, 1-based month and day.
                    String[] separate = eventDate.split("-");
                    existyear = Integer.parseInt(separate[0]);
                    existmonth = Integer.parseInt(separate[1]);
                    existday = Integer.parseInt(separate[2]);
                } else {
                    existyear = currentyear;
                    existmonth = currentmonth + 1;
                    existday = currentday;
                }
                // The picker reports a 0-based month. It is shifted by one, padded through
                // dd-MM-yyyy parsing, and written back to the field, which in turn triggers
                // onTextChange.
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder().context(this).callback((view1, year, monthOfYear, dayOfMonth) -> {
                    try {
                        selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));
                        // This unpadded year-month-day string is replaced a few steps below by the
                        // zone-converted value.
                        sendingStartDate = year + "-" + ((monthOfYear + 1)) + "-" + dayOfMonth;

                        SimpleDateFormat inputfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        inputfmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                        // Parsing midnight as UTC and formatting in the device zone moves the
                        // clock. In a UTC+5:30 zone it gives 05:30:00 the same day, and in UTC-5
                        // it gives 19:00:00 the day before.
                        Date fmtdate = inputfmt.parse(selFromDate + " " + "00:00:00");
                        inputfmt.setTimeZone(TimeZone.getDefault());
                        sendingStartDate = inputfmt.format(fmtdate);

                        edtDate.setText(selFromDate);
                    } catch (ParseException e) {
                        Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                    }

                });

                // A new schedule cannot be set before today. The default is the field's date, or
                // today if the field is empty.
                if (IsComeForNew) {
                    builder.minDate(currentyear, currentmonth, currentday);
                    builder.defaultDate(existyear, existmonth - 1, existday);
                } else {
                    // When editing, a stored date already in the past becomes the minimum, so the
                    // picker can still show it; otherwise today is the minimum. If oldDate is
                    // empty, the parse throws and no minimum is set, but the default is still
                    // applied.
                    try {
                        SimpleDateFormat dateStr = new SimpleDateFormat("yyyy-MM-dd");
                        Date data1 = dateStr.parse(oldDate);
                        // The unpadded month and day still parse against yyyy-MM-dd, because
                        // SimpleDateFormat accepts single-digit numeric fields.
                        Date data2 = dateStr.parse(currentyear + "-" + (currentmonth + 1) + "-" + currentday);
                        if (data1.before(data2)) {
                            Log.e("anniversaryDate2_old", oldDate);
                            Log.e("anniversaryDate2_", currentyear + "-" + currentmonth + "1-" + currentday);
                            String[] separate = oldDate.split("-");

                            builder.minDate(Integer.parseInt(separate[0]), Integer.parseInt(separate[1]) - 1, Integer.parseInt(separate[2]));

                        } else {
                            builder.minDate(currentyear, currentmonth, currentday);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    builder.defaultDate(existyear, existmonth - 1, existday);
                }
                builder.spinnerTheme(R.style.NumberPickerStyle);
                builder.build().show();
            }


        });

        // Handles taps once the field already has focus. The body mirrors the focus handler: it
        // reads the current date, then applies the same UTC-to-device-zone conversion and the same
        // minimum and default rules.
        edtDate.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(edtDate.getText().toString())) {
                String eventDate = edtDate.getText().toString();
                Log.e("eventDate", eventDate);
                String[] separate = eventDate.split("-");
                existyear = Integer.parseInt(separate[0]);
                existmonth = Integer.parseInt(separate[1]);
                existday = Integer.parseInt(separate[2]);
            } else {
                existyear = currentyear;
                existmonth = currentmonth + 1;
                existday = currentday;
            }
            // Same conversion as the focus path. The picked day is written as padded yyyy-MM-dd to
            // the field and to selFromDate.
            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder().context(this).callback((view1, year, monthOfYear, dayOfMonth) -> {
                try {
                    selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                    selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));
                    sendingStartDate = year + "-" + ((monthOfYear + 1)) + "-" + dayOfMonth;

                    SimpleDateFormat inputfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    inputfmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date fmtdate = inputfmt.parse(selFromDate + " " + "00:00:00");
                    inputfmt.setTimeZone(TimeZone.getDefault());
                    sendingStartDate = inputfmt.format(fmtdate);

                    edtDate.setText(selFromDate);
                } catch (ParseException e) {
                    Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                }

            });

            if (IsComeForNew) {
                builder.minDate(currentyear, currentmonth, currentday);
                builder.defaultDate(existyear, existmonth - 1, existday);

            } else {
                try {
                    SimpleDateFormat dateStr = new SimpleDateFormat("yyyy-MM-dd");
                    Date data1 = dateStr.parse(oldDate);
                    Date data2 = dateStr.parse(currentyear + "-" + (currentmonth + 1) + "-" + currentday);
                    if (data1.before(data2)) {
                        Log.e("anniversaryDate2_old", oldDate);
                        Log.e("anniversaryDate2_", currentyear + "-" + currentmonth + "1-" + currentday);
                        String[] separate = oldDate.split("-");

                        builder.minDate(Integer.parseInt(separate[0]), Integer.parseInt(separate[1]) - 1, Integer.parseInt(separate[2]));

                    } else {
                        builder.minDate(currentyear, currentmonth, currentday);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                builder.defaultDate(existyear, existmonth - 1, existday);
            }

            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.build().show();

        });

        btnSave.setOnClickListener(v -> {
            // Preventing multiple clicks, using threshold of 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            String title = edtTitle.getText().toString().trim();
            String getDate = edtDate.getText().toString().trim();
            String description = edtDescription.getText().toString().trim();
            // Checks run in the order title, description, date. Only the first missing one is
            // reported, and nothing is sent until all three are non-empty after trimming.
            if (TextUtils.isEmpty(title)) {
                Config.showValidationDialog(getString(R.string.please_enter_title), getString(R.string.title_validation), this, () -> {

                });
            } else if (TextUtils.isEmpty(description)) {
                Config.showValidationDialog(getString(R.string.please_enter_description), getString(R.string.title_validation), this, () -> {

                });
            } else if (TextUtils.isEmpty(getDate)) {
                Config.showValidationDialog(getString(R.string.please_select_date), getString(R.string.title_validation), this, () -> {

                });
            } else {
                // The date goes on as the field's yyyy-MM-dd text, not as sendingStartDate.
                setAutomaticEvent(title, getDate, description);
            }
        });

        btnClose.setOnClickListener(v -> {
            // Clearing the text goes through onTextChange, which hides this button and restores
            // the date placeholder.
            edtDate.setText("");
        });
    }

    /**
     * Called by each GenericTextWatcher with the view it watches. The view id picks which label
     * and placeholder to switch: non-empty text shows the floating label, and empty text blanks it
     * and restores the prompt.
     */
    @Override
    public void onTextChange(View view, String s) {
        switch (view.getId()) {
            case R.id.edt_date:
                if (s.length() > 0) {
                    // The clear button is only visible while a date is present.
                    btnClose.setVisibility(View.VISIBLE);
                    tilDate.setHint(getString(R.string.txt_date));
                } else {
                    tilDate.setHint("");
                    edtDate.setHint(R.string.txt_select_date);
                    btnClose.setVisibility(View.GONE);
                }
                break;
            case R.id.edt_title:
                if (s.length() > 0) {
                    tilTitle.setHint(getString(R.string.txt_title));
                } else {
                    tilTitle.setHint("");
                    edtTitle.setHint(R.string.txt_enter_title);
                }
                break;
            case R.id.edt_description:
                if (s.length() > 0) {
                    tilDescription.setHint(getString(R.string.txt_description));
                } else {
                    tilDescription.setHint("");
                    edtDescription.setHint(R.string.txt_enter_description);
                }
                break;
        }
    }

    /**
     * Null means the screen was opened for a new schedule. It is forwarded unchanged to the
     * configure screen, and deleteScheduleEvent reads its schedule id.
     */
    SavedScheduleAlertDetailsModel savedScheduleAlertDetailsModel = null;

    /**
     * Shows the channel-choice dialog. A checkbox is pre-ticked for each saved config type, and
     * the per-channel texts are refreshed from the same list that init reads.
     */
    private void setAutomaticEvent(String title, String date, String description) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_event_cofiguration);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imageIcon = dialog.findViewById(R.id.img_dialogIcon);
        imageIcon.setImageResource(R.drawable.ic_option);

        TextView tv_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        tv_dialogTitle.setText(getString(R.string.options));

        CheckBox cb_sms = dialog.findViewById(R.id.ch_sms);
        CheckBox cb_email = dialog.findViewById(R.id.ch_email);
        CheckBox cb_notification = dialog.findViewById(R.id.ch_noitification);
        Button btn_add = dialog.findViewById(R.id.btnOk);

        if (savedScheduleAlertConfigDetailModels != null && savedScheduleAlertConfigDetailModels.size() > 0) {
            for (SavedScheduleAlertConfigDetailModel savedScheduleAlertConfigDetailModel : savedScheduleAlertConfigDetailModels) {
                int notificationType = savedScheduleAlertConfigDetailModel.getNotificationType();
                switch (notificationType) {
                    case 1:
                        cb_notification.setChecked(true);
                        notificationData = savedScheduleAlertConfigDetailModel.getMessage();
                        break;
                    case 2:
                        cb_email.setChecked(true);
                        emailData = savedScheduleAlertConfigDetailModel.getMessage();
                        emailSubject = savedScheduleAlertConfigDetailModel.getSubject();
                        break;
                    case 3:
                        cb_sms.setChecked(true);
                        smsData = savedScheduleAlertConfigDetailModel.getMessage();
                        break;
                }
            }
        }

        btn_add.setOnClickListener(v -> {
            // At least one channel must be ticked before the dialog closes and moves on.
            if (!(cb_sms.isChecked() || cb_email.isChecked() || cb_notification.isChecked())) {
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_select_atleast_one_configuration));
            } else {
                if (dialog.isShowing())
                    dialog.dismiss();

                // Carries the form values, the schedule id and model, the channel flags and the
                // saved texts. The request code lets onActivityResult recognise the reply.
                Intent intent = new Intent(getApplicationContext(), ScheduleEventConfigure.class);
                intent.putExtra("extra_sms", cb_sms.isChecked());
                intent.putExtra("extra_email", cb_email.isChecked());
                intent.putExtra("extra_notification", cb_notification.isChecked());
                intent.putExtra("extra_schedule_title", title);
                intent.putExtra("extra_schedule_description", description);
                intent.putExtra("extra_schedule_date", date);
                intent.putExtra("extra_schedule_id", ScheduleID);
                intent.putExtra("extra_schedule_alert_detail", savedScheduleAlertDetailsModel);
                intent.putExtra("extra_sms_data", smsData);
                intent.putExtra("extra_email_data", emailData);
                intent.putExtra("extra_email_subject", emailSubject);
                intent.putExtra("extra_notification_data", notificationData);
                startActivityForResult(intent, CommonConstant.REQUEST_FOR_SAVE_SCHEDULE_EVENT);
            }
        });

        // Skips showing when the activity is already finishing, since a dialog needs a live
        // window.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Only an OK reply to the save request is handled. It is passed on as RESULT_OK, and this
     * screen closes so the caller can refresh.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonConstant.REQUEST_FOR_SAVE_SCHEDULE_EVENT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow, enabled in init, behaves like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * BaseActivity hook for regained connectivity; this screen has nothing to reload.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Reuses a generic two-option dialog layout. The first row acts as Edit and the second as
     * Delete, shown in red, and the third row is hidden.
     */
    private void showUpdateDeleteScheduleDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imageIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);

        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);

        rel_uniqueNumber.setVisibility(View.GONE);
        imageIcon.setImageResource(R.drawable.ic_option);
        txt_dialogTitle.setText(getString(R.string.options));
        txt_option_1.setText(R.string.edit);
        txt_option_2.setText(R.string.delete);
        txt_option_2.setTextColor(getResources().getColor(R.color.red));


        rel_profiles.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();

            // Edit unlocks the form: it shows the save and clear buttons and hides the channel
            // cards.
            setUIEnabled(true);
        });

        rel_mobileNumber.setOnClickListener(v -> {
            if (dialog.isShowing())
                dialog.dismiss();

            // Delete asks for confirmation first. deleteScheduleEvent runs only if the user
            // confirms.
            Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_to_delete_this_schedule), getString(R.string.txt_confirmation), this, this::deleteScheduleEvent);

        });

        if (!isFinishing())
            dialog.show();
    }

    /**
     * Per-channel texts filled from the config list, where an empty string means that channel has
     * no saved content. They decide card visibility in setUIEnabled and are forwarded as extras.
     */
    String smsData = "", emailData = "", emailSubject = "", notificationData = "";
    ArrayList<SavedScheduleAlertConfigDetailModel> savedScheduleAlertConfigDetailModels = new ArrayList<>();

    /**
     * b true gives an editable form; b false gives a read-only view. The channel cards appear only
     * when the form is read-only on the edit path, and then each card shows only if its text is
     * non-empty.
     */
    private void setUIEnabled(boolean b) {

        Log.e(TAG, "IsComeForNew: " + IsComeForNew);
        btnClose.setVisibility(b ? View.VISIBLE : View.GONE);
        btnSave.setVisibility(b ? View.VISIBLE : View.GONE);
        edtTitle.setEnabled(b);
        edtDescription.setEnabled(b);
        edtDate.setEnabled(b);

        if (!IsComeForNew) {
            if (!b) {

                if (!TextUtils.isEmpty(notificationData)) {
                    notificationCard.setVisibility(View.VISIBLE);
                    edtNotificationContent.setText(notificationData);
                    tilNotificationContent.setHint(getString(R.string.txt_messsage));
                } else {
                    notificationCard.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(smsData)) {
                    smsCard.setVisibility(View.VISIBLE);
                    edtSMSContent.setText(smsData);
                    tilSMS.setHint(getString(R.string.txt_messsage));
                } else {
                    smsCard.setVisibility(View.GONE);
                }

                // The email card is shown based on the message alone; the subject is filled even
                // if it is empty.
                if (!TextUtils.isEmpty(emailData)) {
                    emailCard.setVisibility(View.VISIBLE);
                    edtEmailSub.setText(emailSubject);
                    tilEmailSub.setHint(getString(R.string.txt_subject));
                    edtEmailContent.setText(emailData);
                    tilEmailContent.setHint(getString(R.string.txt_messsage));
                } else {
                    emailCard.setVisibility(View.GONE);
                }
            } else {
                notificationCard.setVisibility(View.GONE);
                smsCard.setVisibility(View.GONE);
                emailCard.setVisibility(View.GONE);
            }
        } else {
            notificationCard.setVisibility(View.GONE);
            smsCard.setVisibility(View.GONE);
            emailCard.setVisibility(View.GONE);
        }
    }

    /**
     * Needs savedScheduleAlertDetailsModel to be non-null, because its schedule id is sent. The
     * token, organisation and user ids come from shared preferences.
     */
    private void deleteScheduleEvent() {
        if (Config.isConnectedToInternet(this)) {
            final ProgressDialog progressDialog = new ProgressDialog(ScheduleAlertDetail.this);
            progressDialog.setMessage(getString(R.string.txt_loading));
            // The progress dialog cannot be cancelled, which blocks input until a callback
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> responseCall = apiService.deleteScheduleAlert(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                    savedScheduleAlertDetailsModel.getScheduleID());
            responseCall.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Both callbacks dismiss the progress dialog first, on every outcome.
                    progressDialog.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "DeleteScheduleEvents: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        // Code 100 means deleted: after the message, OK is returned to the caller
                        // and the screen closes. Code 105 means the session expired and logs the
                        // user out. Code 201 means maintenance: it opens the maintenance screen
                        // and finishes this one. Any other code shows the server's message.
                        if (common.getCode() == 100) {
                            Config.showValidationDialog(common.getMessage(), getString(R.string.success), ScheduleAlertDetail.this, () -> {
                                setResult(RESULT_OK, new Intent());
                                onBackPressed();
                            });
                        } else if (common.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), ScheduleAlertDetail.this, () -> Config.LogOut(ScheduleAlertDetail.this, getString(R.string.session_expired_please_login_again)));
                        } else if (common.getCode() == 201) {
                            Intent intent = new Intent(ScheduleAlertDetail.this, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            finish();
                        } else {
                            Config.showDialog(getString(R.string.title_failed), ScheduleAlertDetail.this, common.getMessage());
                        }
                    } else {
                        // An empty body and a network failure both get the same generic retry
                        // message.
                        Config.showDialog(getString(R.string.title_failed), ScheduleAlertDetail.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    progressDialog.dismiss();
                    Config.showDialog(getString(R.string.title_failed), ScheduleAlertDetail.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Without a connection, no request is made and BaseActivity's offline alert is shown.
            showAlertForInternet();
        }
    }
}
