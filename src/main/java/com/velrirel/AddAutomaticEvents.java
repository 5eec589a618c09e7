/*
 * Lets the user pick an automatic event type and enter its parameters, then moves on to a screen
 * that configures how the event is sent. On creation the activity loads the event types and
 * redeemable offers from the server and fills two spinners with them. If the launching intent
 * carries a saved event, the matching event is locked in and its stored values are filled back
 * into the inputs. The selected event ID decides which inputs are shown and which checks run when
 * Next is pressed. A dialog then asks which channels to use (SMS, email, notification) and passes
 * all values to the configure screen. A successful result from that screen is passed back to this
 * activity's own caller.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrirel.Model.AutomaticEventModel;
import com.velrirel.Model.RedeemOffersModel;
import com.velrirel.Model.SavedAutomaticEventConfigDetailModel;
import com.velrirel.Model.SavedAutomaticEventDetailsModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so that the three numeric inputs report text changes to
 * onTextChange, which switches each field's floating label on and off.
 */
public class AddAutomaticEvents extends BaseActivity implements GenericTextWatcherListener {
    String TAG = "AddAutomaticEvents";
    Toolbar toolbar;
    /**
     * Created in getAutomaticEventList only when the device is online; both network callbacks
     * dismiss it.
     */
    ProgressDialog pd = null;
    @BindView(R.id.spinnerAutomaticEvent)
    Spinner spinnerAutomaticEvent;
    @BindView(R.id.spinnerOffer)
    Spinner spinnerOffer;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tilDay)
    TextInputLayout tilDayNumber;
    @BindView(R.id.tilPoint)
    TextInputLayout tilPoint;
    @BindView(R.id.tilStamp)
    TextInputLayout tilStamp;
    @BindView(R.id.edtDayNumber)
    EditText edtDayNumber;
    @BindView(R.id.edtPoint)
    EditText edtPoint;
    @BindView(R.id.edtStamp)
    EditText edtStamp;
    @BindView(R.id.layoutNotes)
    LinearLayout layoutNotes;
    @BindView(R.id.relSpinnerOffer)
    RelativeLayout relSpinnerOffer;
    @BindView(R.id.layoutHintSpinnerOffer)
    LinearLayout layoutHintSpinnerOffer;
    @BindView(R.id.relSpinnerAutomaticEvent)
    RelativeLayout relSpinnerAutomaticEvent;
    @BindView(R.id.layoutHintAutoEventSpinner)
    LinearLayout layoutHintAutomaticeEventSpinner;
    @BindView(R.id.tvEventType)
    TextView tvEventType;
    /**
     * Filled from the server response and used for the offer spinner in the same order, so a
     * spinner position is also an index into this list.
     */
    ArrayList<RedeemOffersModel> redeemOffersModels = new ArrayList<>();
    ArrayList<AutomaticEventModel> automaticEventModels = new ArrayList<>();
    /**
     * Saved delivery settings for an event being edited, read from the launching intent.
     * setAutomaticEvent uses them to pre-check the channel boxes and to fill the message fields.
     */
    ArrayList<SavedAutomaticEventConfigDetailModel> savedAutomaticEventConfigDetailModels = new ArrayList<>();
    /**
     * Starts at 0, which matches no case in the visibility or validation switches. It is set
     * either when the user picks an event or from the saved event after loading.
     */
    Integer EventID = 0;
    String EventName = "";
    String offerId = "";
    String pointStamp = "";
    /**
     * Non-null only when an existing event is being edited. That puts the screen in edit mode: the
     * event spinner is locked and stored values are filled back in.
     */
    SavedAutomaticEventDetailsModel savedAutomaticEventDetailsModel = null;
    /**
     * Message text per channel, copied from the saved configs in setAutomaticEvent and passed on
     * to the configure screen. They stay empty for a new event.
     */
    String notificationData = "", smsData = "", emailData = "", emailSubject = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_automatic_events);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.txt_add_automatic_events));
        toolbar.getBackground().setAlpha(0);
        // Registered before any text is set, so the text that setSelectedSegmentData puts in later
        // also runs through onTextChange and updates the labels.
        setTextChangeListeners();
        // All parameter inputs start hidden. setVisibilityBasedOnSelectedSegment shows the
        // relevant ones once an event is chosen.
        tilDayNumber.setVisibility(View.GONE);
        tilPoint.setVisibility(View.GONE);
        tilStamp.setVisibility(View.GONE);
        relSpinnerOffer.setVisibility(View.GONE);
        // The day count is capped at 6 characters, so 999999 is the largest value that can be
        // typed. Points and stamps share the limit in CommonConstant.POINT_LIMIT.
        edtDayNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edtPoint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
        edtStamp.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});

        // Edit mode is entered only when both extras are present. With only one of them, the
        // screen behaves as a new event.
        if (getIntent().getSerializableExtra("extra_event_detail") != null && getIntent().getSerializableExtra("extra_event_config_detail") != null) {
            savedAutomaticEventDetailsModel = (SavedAutomaticEventDetailsModel) getIntent().getSerializableExtra("extra_event_detail");
            savedAutomaticEventConfigDetailModels = (ArrayList<SavedAutomaticEventConfigDetailModel>) getIntent().getSerializableExtra("extra_event_config_detail");
        }
        // Loads asynchronously. The spinner adapters, and in edit mode the restored values, are
        // applied inside the network callback after onCreate has returned.
        getAutomaticEventList();

        // Registered after getAutomaticEventList starts, but the list adapter is only set when the
        // response arrives, so selections only happen after loading.
        spinnerAutomaticEvent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The selected event is found by comparing display text with each model's name,
                // ignoring case. The loop does not stop at a match, so if two names match, the
                // last one wins.
                String strSpin = arg0.getSelectedItem().toString();
                for (AutomaticEventModel model : automaticEventModels) {
                    if (strSpin.equalsIgnoreCase(model.getAutomaticEventName())) {
                        EventID = model.getAutomaticEventID();
                        EventName = model.getAutomaticEventName();
                        // IDs 11 and 12 are the offer-based events. For these the notes section is
                        // hidden, and for IDs up to 10 it is shown.
                        if (EventID > 10) {
                            layoutNotes.setVisibility(View.GONE);
                        } else {
                            layoutNotes.setVisibility(View.VISIBLE);
                        }
                        // For a new event, choosing a type clears any values typed for the
                        // previous type. In edit mode the restored values are kept, and the text
                        // of the spinner's first child is greyed to show it cannot be changed.
                        if (savedAutomaticEventDetailsModel == null)
                            setEmptyText();
                        else {
                            ((TextView) arg0.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                }
                // Runs even when no model matched. In that case EventID keeps its previous value.
                setVisibilityBasedOnSelectedSegment(EventID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Each watcher is bound to its own EditText, so onTextChange can tell the fields apart by view
     * ID.
     */
    private void setTextChangeListeners() {
        edtDayNumber.addTextChangedListener(new GenericTextWatcher(edtDayNumber, this));
        edtPoint.addTextChangedListener(new GenericTextWatcher(edtPoint, this));
        edtStamp.addTextChangedListener(new GenericTextWatcher(edtStamp, this));
    }

    /**
     * Maps an event ID to its inputs. IDs 1–8 need only days, 9 needs points plus days, 10 needs
     * stamps plus days, and 11–12 need an offer. Any other ID leaves the current visibility as it
     * is. Each case hides everything first, so switching from, say, event 9 to 3 does not leave
     * the points field on screen.
     */
    private void setVisibilityBasedOnSelectedSegment(Integer eventID) {
        switch (eventID) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                setVisibilityOfLayout();
                tilDayNumber.setVisibility(View.VISIBLE);
                edtDayNumber.requestFocus();
                break;
            // Focus goes to the points field rather than days, because points is the first value
            // that checkValidation checks for event 9.
            case 9:
                setVisibilityOfLayout();
                tilPoint.setVisibility(View.VISIBLE);
                tilDayNumber.setVisibility(View.VISIBLE);
                edtPoint.requestFocus();
                break;
            case 10:
                setVisibilityOfLayout();
                tilStamp.setVisibility(View.VISIBLE);
                tilDayNumber.setVisibility(View.VISIBLE);
                edtStamp.requestFocus();
                break;
            // The offer row is shown, but the offer spinner inside it stays hidden behind its hint
            // layout until that hint is tapped or edit mode restores a selection.
            case 11:
            case 12:
                setVisibilityOfLayout();
                relSpinnerOffer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Hides every parameter input. It is called before showing the set that belongs to the new
     * event.
     */
    private void setVisibilityOfLayout() {
        tilDayNumber.setVisibility(View.GONE);
        tilPoint.setVisibility(View.GONE);
        tilStamp.setVisibility(View.GONE);
        relSpinnerOffer.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts the same as the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Both hint layouts stand in for hidden spinners. Tapping one reveals the spinner, opens its
     * dropdown right away, and disables the hint so it cannot be tapped again.
     */
    @OnClick({R.id.layoutHintAutoEventSpinner, R.id.layoutHintSpinnerOffer, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutHintAutoEventSpinner:
                spinnerAutomaticEvent.setVisibility(View.VISIBLE);
                spinnerAutomaticEvent.performClick();
                layoutHintAutomaticeEventSpinner.setVisibility(View.GONE);
                layoutHintAutomaticeEventSpinner.setEnabled(false);
                break;
            case R.id.layoutHintSpinnerOffer:
                spinnerOffer.setVisibility(View.VISIBLE);
                spinnerOffer.performClick();
                layoutHintSpinnerOffer.setVisibility(View.GONE);
                layoutHintSpinnerOffer.setEnabled(false);
                break;
            case R.id.btnNext:
                // The event spinner stays GONE until the user taps its hint or edit mode reveals
                // it, so a hidden spinner means no event type has been chosen yet. The next screen
                // opens only when checkValidation reports no problem.
                if (spinnerAutomaticEvent.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_select_event_type));
                } else if (!checkValidation(EventID))
                    setAutomaticEvent();
                break;
        }
    }

    /**
     * Returns true when a problem was found. In that case it has already shown a dialog and, for
     * text inputs, moved focus to the field at fault. A false result lets setAutomaticEvent
     * proceed. Checks run in display order and stop at the first failure. For event 9, an empty
     * days field with points "0" reports the points error first.
     */
    private boolean checkValidation(Integer eventID) {
        String noOfDays = edtDayNumber.getText().toString();
        String points = edtPoint.getText().toString();
        String stamps = edtStamp.getText().toString();
        switch (eventID) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (noOfDays == null || TextUtils.isEmpty(noOfDays)) {
                    edtDayNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_enter_no_of_days));
                    return true;
                }
                break;
            case 9:
                if (points == null || TextUtils.isEmpty(points)) {
                    edtPoint.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_enter_no_of_point));
                    return true;
                } else if (!TextUtils.isEmpty(points) && Long.parseLong(points) < 1L) {
                    edtPoint.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.msg_point_cannot_be));
                    return true;
                } else if (noOfDays == null || TextUtils.isEmpty(noOfDays)) {
                    edtDayNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_enter_no_of_days));
                    return true;
                }
                break;
            case 10:
                if (stamps == null || TextUtils.isEmpty(stamps)) {
                    edtStamp.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_enter_no_of_stamp));
                    return true;
                } else if (!TextUtils.isEmpty(stamps) && Long.parseLong(stamps) < 1L) {
                    edtStamp.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.msg_stamp_cannot_be));
                    return true;
                } else if (noOfDays == null || TextUtils.isEmpty(noOfDays)) {
                    edtDayNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_enter_no_of_days));
                    return true;
                }
                break;
            case 11:
            case 12:
                // A hidden offer spinner means the user never opened the offer picker, so no offer
                // has been chosen.
                if (spinnerOffer.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_select_offer));
                    return true;
                } else if (spinnerOffer.getSelectedItemPosition() < 0) {
                    Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_select_offer));
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Collects the entered values, then shows a dialog for picking delivery channels. The dialog's
     * OK button opens the configure screen for a result. The days text is captured here, before
     * the dialog opens, so the value passed on is the one present when Next was pressed.
     */
    private void setAutomaticEvent() {
        String days = edtDayNumber.getText().toString();
        // Which input feeds pointStamp depends on the stored loyalty system type, not on the
        // chosen event. Type "1" reads the points field; any other value reads the stamps field.
        if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
            pointStamp = edtPoint.getText().toString();
        } else {
            pointStamp = edtStamp.getText().toString();
        }
        // The offer ID is read only when the offer row is visible, that is for events 11 and 12.
        // Otherwise offerId keeps its previous value, which starts as an empty string.
        if (relSpinnerOffer.getVisibility() == View.VISIBLE) {
            int position = spinnerOffer.getSelectedItemPosition();
            offerId = redeemOffersModels.get(position).getOfferID().toString();
        }
        final Dialog dialog = new Dialog(AddAutomaticEvents.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_event_cofiguration);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        img_dialogIcon.setImageResource(R.drawable.ic_option);
        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        txt_dialogTitle.setText(getString(R.string.options));
        CheckBox checkBoxSms = dialog.findViewById(R.id.ch_sms);
        CheckBox checkBoxEmail = dialog.findViewById(R.id.ch_email);
        CheckBox checkBoxNotification = dialog.findViewById(R.id.ch_noitification);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        // Pre-checks the channels already saved for this event. Type 1 is notification, 2 is email
        // (with subject), and 3 is SMS. The stored message text is copied into the activity
        // fields, so it is passed on unchanged unless the configure screen edits it.
        if (savedAutomaticEventConfigDetailModels != null && savedAutomaticEventConfigDetailModels.size() > 0) {
            for (SavedAutomaticEventConfigDetailModel savedAutomaticEventConfigDetailModel : savedAutomaticEventConfigDetailModels) {
                switch (savedAutomaticEventConfigDetailModel.getNotificationType()) {
                    case 1:
                        checkBoxNotification.setChecked(true);
                        notificationData = savedAutomaticEventConfigDetailModel.getMessage();
                        break;
                    case 2:
                        checkBoxEmail.setChecked(true);
                        emailData = savedAutomaticEventConfigDetailModel.getMessage();
                        emailSubject = savedAutomaticEventConfigDetailModel.getSubject();
                        break;
                    case 3:
                        checkBoxSms.setChecked(true);
                        smsData = savedAutomaticEventConfigDetailModel.getMessage();
                        break;
                }
            }
        }
        // At least one channel must be ticked. Otherwise a validation dialog appears and the
        // options dialog stays open.
        btnOk.setOnClickListener(v -> {
            if (!checkBoxSms.isChecked() && !checkBoxEmail.isChecked() && !checkBoxNotification.isChecked()) {
                Config.showDialog(getString(R.string.title_validation), AddAutomaticEvents.this, getString(R.string.txt_please_select_atleast_one_configuration));
            } else {
                if (dialog.isShowing()) dialog.dismiss();
                // Every value collected on this screen travels as an intent extra. Unchecked
                // channels are passed as false rather than left out.
                Intent automaticEventConfigure = new Intent(getApplicationContext(), AutomaticEventConfigure.class);
                automaticEventConfigure.putExtra("extra_sms", checkBoxSms.isChecked());
                automaticEventConfigure.putExtra("extra_email", checkBoxEmail.isChecked());
                automaticEventConfigure.putExtra("extra_notification", checkBoxNotification.isChecked());
                automaticEventConfigure.putExtra("extra_event_id", EventID);
                automaticEventConfigure.putExtra("extra_days", days);
                automaticEventConfigure.putExtra("extra_Points_Stamps", pointStamp);
                automaticEventConfigure.putExtra("extra_offer_id", offerId);
                automaticEventConfigure.putExtra("extra_auto_matic_event_detail", savedAutomaticEventDetailsModel);
                automaticEventConfigure.putExtra("extra_sms_data", smsData);
                automaticEventConfigure.putExtra("extra_email_data", emailData);
                automaticEventConfigure.putExtra("extra_email_subject", emailSubject);
                automaticEventConfigure.putExtra("extra_notification_data", notificationData);
                // The request code is matched in onActivityResult to close this screen once the
                // configure screen reports success.
                startActivityForResult(automaticEventConfigure, CommonConstant.REQUEST_FOR_SAVE_AUTOMATIC_EVENT);
            }
        });
        // Avoids showing a dialog on an activity that is already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Only a RESULT_OK from the configure request is acted on. Any other result leaves this screen
     * open so the user can change the values and try again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success back to this activity's caller with an empty intent before finishing, so
        // the caller can refresh its list.
        if(requestCode == CommonConstant.REQUEST_FOR_SAVE_AUTOMATIC_EVENT && resultCode == RESULT_OK){
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    /**
     * Resets the three inputs for a newly chosen event type. Each floating label is cleared and
     * the prompt is moved into the EditText hint, matching the empty-text branch of onTextChange.
     */
    private void setEmptyText() {
        edtDayNumber.setText("");
        edtPoint.setText("");
        edtStamp.setText("");
        tilDayNumber.setHint("");
        edtDayNumber.setHint(R.string.txt_enter_no_of_days);
        tilPoint.setHint("");
        edtPoint.setHint(R.string.txt_enter_no_of_point);
        tilStamp.setHint("");
        edtStamp.setHint(R.string.txt_enter_no_of_stamp);
    }

    /**
     * Fetches event types and offers in one call, authenticated with the stored access token,
     * organisation ID and user ID. Offline, it only shows the connectivity alert, and the spinners
     * stay empty.
     */
    private void getAutomaticEventList() {
        if (Config.isConnectedToInternet(AddAutomaticEvents.this)) {
            pd = new ProgressDialog(AddAutomaticEvents.this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            String accessToken = Config.getSharedPreferences(this, "accessToken");
            String OrganizationID = Config.getSharedPreferences(this, "OrganisationID");
            String userType = Config.getSharedPreferences(this, "UserId");

            // The call runs asynchronously. Retrofit delivers onResponse and onFailure on the main
            // thread on Android, which is why views are updated directly inside them.
            Call<Common> call = apiService.getAllEventList(accessToken, OrganizationID, userType);
            call.enqueue(new Callback<Common>() {

                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Dismissed before the body is examined, so the progress dialog closes on
                    // every server response, including error codes.
                    pd.dismiss();
                    com.velrirel.response.Common commonResponse = response.body();
                    Log.e(TAG, "getAutomaticEvents: " + new Gson().toJson(response.body()));
                    if (response.body() != null) {
                        // 100 is success. 105 forces a logout after a popup, 201 switches to the
                        // maintenance screen, and any other code shows the server's message.
                        if (commonResponse.getCode() == 100) {
                            if (commonResponse.getAutomaticEvents() != null && commonResponse.getAutomaticEvents().size() > 0) {
                                ArrayList<String> automaticEvents = new ArrayList<>();
                                // The models are appended, not replaced. Adapter position i
                                // therefore names automaticEventModels.get(i), which the edit-mode
                                // loop below relies on.
                                automaticEventModels.addAll(commonResponse.getAutomaticEvents());
                                for (AutomaticEventModel eventFruit : automaticEventModels) {
                                    automaticEvents.add(eventFruit.getAutomaticEventName().toString());
                                }
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(AddAutomaticEvents.this, R.layout.spinner_item, automaticEvents);
                                dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                spinnerAutomaticEvent.setAdapter(dataAdapter);
                                // The spinner is hidden right after being filled, so a new event
                                // starts with only the hint visible until the user taps it.
                                spinnerAutomaticEvent.setVisibility(View.GONE);
                                // In edit mode, this finds the saved event's position by comparing
                                // IDs as strings. It then reveals the spinner at that position and
                                // disables it with a cleared background, so the event type cannot
                                // be changed. If no ID matches, the spinner stays hidden.
                                if (savedAutomaticEventDetailsModel != null) {
                                    int autoPos = 0;
                                    for (AutomaticEventModel eventFruit : automaticEventModels) {
                                        if (String.valueOf(savedAutomaticEventDetailsModel.getAutomaticEventID()).equalsIgnoreCase(String.valueOf(eventFruit.getAutomaticEventID()))) {
                                            spinnerAutomaticEvent.setVisibility(View.VISIBLE);
                                            layoutHintAutomaticeEventSpinner.setVisibility(View.GONE);
                                            layoutHintAutomaticeEventSpinner.setEnabled(false);
                                            spinnerAutomaticEvent.setSelection(autoPos);
                                            spinnerAutomaticEvent.setEnabled(false);
                                            spinnerAutomaticEvent.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                            break;
                                        }
                                        autoPos++;
                                    }
                                }
                            }
                            if (commonResponse.getRedeemOffersList() != null && commonResponse.getRedeemOffersList().size() > 0) {
                                ArrayList<String> offerNames = new ArrayList<>();
                                // Added to the list before the adapter is built, so offer names
                                // and models share the same order.
                                redeemOffersModels.addAll(commonResponse.getRedeemOffersList());
                                for (RedeemOffersModel redeemOfferFruits : redeemOffersModels) {
                                    offerNames.add(redeemOfferFruits.getOfferName().toString());
                                }
                                ArrayAdapter<String> offerDataAdapter = new ArrayAdapter<String>(AddAutomaticEvents.this, R.layout.simple_spinner_dropdown_item, offerNames);
                                offerDataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                spinnerOffer.setAdapter(offerDataAdapter);
                                spinnerOffer.setVisibility(View.GONE);
                            } else {
                                spinnerOffer.setVisibility(View.GONE);
                            }
                            // Runs after both adapters are set, because the offer lookup in
                            // setSelectedSegmentData searches the offer spinner's items. EventID
                            // is set here directly, so Next works even if the item-selected
                            // callback has not yet fired.
                            if (savedAutomaticEventDetailsModel != null) {
                                EventID = savedAutomaticEventDetailsModel.getAutomaticEventID();
                                setSelectedSegmentData(savedAutomaticEventDetailsModel);
                            }
                        } else if (commonResponse.getCode() == 105) {
                            // The user must acknowledge the popup before the logout runs.
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), AddAutomaticEvents.this, () -> {
                                Config.LogOut(AddAutomaticEvents.this, "Your session has been expired. Please Login again to continue");
                            });
                        } else if (commonResponse.getCode() == 201) {
                            //show maintenance page
                            finish();
                            // This activity is finished first, so backing out of the maintenance
                            // screen does not return here.
                            Intent intent = new Intent(AddAutomaticEvents.this, MaintananceActivity.class);
                            intent.putExtra("message", commonResponse.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), AddAutomaticEvents.this, commonResponse.getMessage());
                        }

                    } else {
                        Config.showDialog(getString(R.string.title_failed), AddAutomaticEvents.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or parsing failures end the same way as an empty body: the progress
                    // dialog closes and a generic failure dialog is shown.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), AddAutomaticEvents.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Restores an edited event's values from its stored input data, a JSON string. The keys read
     * are "Days", "PointsStamps" and "RedeemOfferID", depending on the event ID. Setting the text
     * also triggers onTextChange, which shows the floating labels.
     */
    private void setSelectedSegmentData(SavedAutomaticEventDetailsModel savedAutomaticEventDetailsModel) {
        String automaticEventInputData = savedAutomaticEventDetailsModel.getAutomaticEventInputData();
        // The JSON is parsed without checks, so it must be present and contain the keys that the
        // event's case reads below.
        JsonObject jsonObject = new Gson().fromJson(automaticEventInputData, JsonObject.class);
        Log.e(TAG, "AutomaticEventID: " + jsonObject);
        switch (savedAutomaticEventDetailsModel.getAutomaticEventID()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Only the day value is trimmed. In cases 9 and 10 the values are used as stored.
                edtDayNumber.setText(jsonObject.get("Days").getAsString().trim());
                break;
            case 9:
                edtPoint.setText(jsonObject.get("PointsStamps").getAsString());
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                break;
            case 10:
                edtStamp.setText(jsonObject.get("PointsStamps").getAsString());
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                break;
            case 11:
                // Searches the offer list by comparing IDs as strings, ignoring case. The loop
                // bound is the spinner's item count, which equals the offer list size because the
                // adapter was built from it.
                int orgPos = -1;
                for (int i = 0; i < spinnerOffer.getCount(); i++) {
                    if (redeemOffersModels.get(i).getOfferID().toString().equalsIgnoreCase(jsonObject.get("RedeemOfferID").getAsString())) {
                        orgPos = i;
                        break;
                    }
                }
                // A found offer is selected and revealed in place of its hint. Once its spinner is
                // visible, checkValidation accepts it without the user opening the picker.
                if (orgPos >= 0) {
                    spinnerOffer.setSelection(orgPos);
                    spinnerOffer.setVisibility(View.VISIBLE);
                    layoutHintSpinnerOffer.setVisibility(View.GONE);
                } else {
                    // The saved offer is no longer in the redeemable list. The popup closes the
                    // whole screen when dismissed, because the event cannot be edited without its
                    // offer.
                    Config.showValidationPopup(getString(R.string.this_offer_has_expired), AddAutomaticEvents.this, () -> finish());
                }
                break;
            case 12:
                orgPos = -1;
                for (int i = 0; i < spinnerOffer.getCount(); i++) {
                    if (redeemOffersModels.get(i).getOfferID().toString().equalsIgnoreCase(jsonObject.get("RedeemOfferID").getAsString())) {
                        orgPos = i;
                        break;
                    }
                }
                if (orgPos >= 0) {
                    spinnerOffer.setSelection(orgPos);
                    spinnerOffer.setVisibility(View.VISIBLE);
                    layoutHintSpinnerOffer.setVisibility(View.GONE);
                } else {
                    Config.showValidationPopup(getString(R.string.this_offer_has_expired), AddAutomaticEvents.this, () -> finish());
                }
                break;
        }
    }

    /**
     * Keeps each field's floating label in step with its content. With text, the label shows the
     * field's name; when empty, the label is cleared and the prompt returns to the EditText hint.
     * For example, deleting the last digit of the days field puts the "enter number of days"
     * prompt back inside it.
     */
    @Override
    public void onTextChange(View view, String s) {
        switch (view.getId()) {
            case R.id.edtDayNumber:
                if (s.length() > 0) {
                    tilDayNumber.setHint(getString(R.string.txt_no_of_days));
                } else {
                    tilDayNumber.setHint("");
                    edtDayNumber.setHint(R.string.txt_enter_no_of_days);
                }
                break;
            case R.id.edtPoint:
                if (s.length() > 0) {
                    tilPoint.setHint(getString(R.string.txt_no_of_points));
                } else {
                    tilPoint.setHint("");
                    edtPoint.setHint(R.string.txt_enter_no_of_point);
                }
                break;
            case R.id.edtStamp:
                if (s.length() > 0) {
                    tilStamp.setHint(getString(R.string.txt_enter_no_of_stamp));
                } else {
                    tilStamp.setHint("");
                    edtStamp.setHint(R.string.txt_enter_no_of_stamp);
                }
                break;
        }
    }
}
