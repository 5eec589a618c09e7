/*
 * Lets a user pick a customer segment type, enter its parameters, fetch the matching customers
 * from the server, and save or update that filter as a named segment. On start it loads the
 * segment types and redeemable offers. When the launching intent carries "segmentData", it locks
 * the type, refills the inputs from the stored JSON and switches the screen into update mode.
 * Pressing Next validates the inputs shown for the chosen type and queries the customers; a
 * non-empty result opens a dialog for the segment name. Saving sends the card IDs and a JSON of
 * the inputs built by getJsonObject, then either returns RESULT_OK or, for a new segment, opens
 * FilterCustomerList and passes its RESULT_OK back. The fields CustomerSegmentID,
 * CustomerSegmentName, updateSegment and the customer lists carry state between these asynchronous
 * steps.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velrirel.Model.CustomerListModel;
import com.velrirel.Model.CustomerSegmentModel;
import com.velrirel.Model.RedeemOffersModel;
import com.velrirel.Model.SaveSegmentationListModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.response.Common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so the four numeric inputs report every edit to
 * onTextChange, which swaps their floating labels and in-field prompts.
 */
public class CustomerSegmentation extends BaseActivity implements GenericTextWatcherListener {
    @BindView(R.id.spinnerSegmentation)
    Spinner spinnerSegmentation;
    @BindView(R.id.relSpinnerSegmentation)
    RelativeLayout relSpinnerSegmentation;
    /**
     * The day count input is shared by most numeric segment types;
     * setVisibilityBasedOnSelectedSegment decides when it is on screen.
     */
    @BindView(R.id.edtDayNumber)
    EditText edtDayNumber;
    @BindView(R.id.til_DayNumber)
    TextInputLayout tilDayNumber;
    @BindView(R.id.edtTimeNumber)
    EditText edtTimeNumber;
    @BindView(R.id.til_time_number)
    TextInputLayout tilTimeNumber;
    @BindView(R.id.edtAmount)
    EditText edtAmount;
    @BindView(R.id.til_amount)
    TextInputLayout tilAmount;
    @BindView(R.id.edtRewardPoint)
    EditText edtRewardPoint;
    @BindView(R.id.til_RewardPoint)
    TextInputLayout tilRewardPoint;
    /**
     * One month spinner serves both month-based types; IsBirthDayMonth tells whether the current
     * choice is a birthday or an anniversary month.
     */
    @BindView(R.id.spinnerMonth)
    Spinner spinnerMonth;
    @BindView(R.id.relSpinnerMonth)
    RelativeLayout relSpinnerMonth;
    @BindView(R.id.spinnerGender)
    Spinner spinnerGender;
    @BindView(R.id.relSpinnerGender)
    RelativeLayout relSpinnerGender;
    @BindView(R.id.spinnerProfession)
    Spinner spinnerProfession;
    @BindView(R.id.relSpinnerProfession)
    RelativeLayout relSpinnerProfession;
    @BindView(R.id.btnNext)
    Button btnNext;
    /**
     * Its items are built from redeemOffersModels in the same order, so a position in this spinner
     * indexes straight into that list.
     */
    @BindView(R.id.spinnerOffer)
    Spinner spinnerOffer;
    @BindView(R.id.relSpinnerOffer)
    RelativeLayout relSpinnerOffer;
    Toolbar toolbar;
    String TAG = "CustomerSegmentation";
    /**
     * Each layoutHint view sits in front of a hidden spinner until tapped; onClick then reveals
     * the spinner, and checkValidation treats the spinner's visibility as proof that a choice was
     * made.
     */
    @BindView(R.id.layoutHintSegmentationSpinner)
    LinearLayout layoutHintSegmentationSpinner;
    @BindView(R.id.tv_segment_type)
    TextView tvSegmentType;
    @BindView(R.id.layoutHintSpinnerGender)
    LinearLayout layoutHintSpinnerGender;
    @BindView(R.id.layoutHintSpinnerMonth)
    LinearLayout layoutHintSpinnerMonth;
    @BindView(R.id.layoutHintSpinnerProfession)
    LinearLayout layoutHintSpinnerProfession;
    @BindView(R.id.layoutHintSpinnerOffer)
    LinearLayout layoutHintSpinnerOffer;
    /**
     * Each request creates a fresh progress dialog into this field, and that request's callbacks
     * dismiss whatever dialog the field holds when they run.
     */
    ProgressDialog pd = null;
    /**
     * Filled from the months array in onCreate; a month's index plus one gives the month number
     * sent to the server, so the first item maps to 1.
     */
    List<String> MonthList = new ArrayList<>();
    /**
     * Kept in the same order as the items of spinnerOffer, which lets getJsonObject,
     * setCustomerSegmentation and setSelectedSegmentData use a spinner position as a list index.
     */
    ArrayList<RedeemOffersModel> redeemOffersModels = new ArrayList<>();
    /**
     * Segment types from the server; onItemSelected matches the selected spinner text against
     * their names to recover the ID and name template.
     */
    ArrayList<CustomerSegmentModel> customerSegmentModels = new ArrayList<>();
    /**
     * Stays 0 until a type is selected; the switches in setVisibilityBasedOnSelectedSegment,
     * checkValidation and getJsonObject all branch on this value.
     */
    Integer CustomerSegmentID = 0;
    /**
     * Holds the selected type's name as a template whose quoted "n" and "X" markers getJsonObject
     * fills in.
     */
    String CustomerSegmentName = "";

    /**
     * Built by getJsonObject from the template with the entered values substituted, then passed to
     * FilterCustomerList as the segment type text.
     */
    String SendCustomerSegmentName = "";
    /**
     * True only while type 6 is selected; setCustomerSegmentation uses it to decide which of the
     * two month strings gets the spinner's month.
     */
    boolean IsBirthDayMonth = false;
    /**
     * Two-digit month strings for the customer query; setCustomerSegmentation fills at most one of
     * them and clears the other.
     */
    String birthDayMonth = "";
    String anniversaryDayMonth = "";
    /**
     * gender, profession and offerId start empty and are set only when their spinner row is
     * visible at the time Next is pressed.
     */
    String gender = "";
    String profession = "";
    String offerId = "";

    /**
     * Replaced by the deserialized segmentData extra when editing; its OrganisationSegmentID and
     * saved name feed the name dialog and the update request.
     */
    SaveSegmentationListModel segmentModel = new SaveSegmentationListModel();
    /**
     * True whenever segmentData was passed in; it selects the update endpoint over save and
     * changes the dialog title, button text and the navigation after saving.
     */
    Boolean updateSegment = false;
    /**
     * Card IDs of the last query result, joined into one comma-separated string in
     * saveCustomerSegmentation.
     */
    ArrayList<Integer> newCustomerCardIdList = new ArrayList<>();
    ArrayList<CustomerListModel> newCustomerList = new ArrayList<>();
    /**
     * Counts copied from the query response and later forwarded as extras to FilterCustomerList
     * after a new segment is saved.
     */
    Integer TotalCustomerList = 0, Total_mobile_notification = 0, Total_email_notification = 0, Total_sms_notification = 0;
    Integer OrganisationSegmentId = 0;
    /**
     * Parallel to the segmentation spinner's items, so index i holds the ID of item i; used to
     * locate the stored type when editing.
     */
    ArrayList<Integer> segmentIDList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since the bound views are looked up in
        // this layout.
        setContentView(R.layout.activity_cusotmer_segmentation);
        ButterKnife.bind(this);

        // The toolbar is looked up by hand; its custom title view shows the screen title, so the
        // built-in title is turned off.
        toolbar = findViewById(R.id.toolbar);
        TextView tv_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tv_title.setText(getString(R.string.txt_customer_segments));
        // Alpha 0 makes the toolbar background fully transparent while its title and navigation
        // icon stay visible.
        toolbar.getBackground().setAlpha(0);

        // Every optional input starts hidden; setVisibilityBasedOnSelectedSegment reveals only the
        // ones the chosen type needs.
        edtDayNumber.setVisibility(View.GONE);
        tilDayNumber.setVisibility(View.GONE);
        edtTimeNumber.setVisibility(View.GONE);
        tilTimeNumber.setVisibility(View.GONE);
        edtAmount.setVisibility(View.GONE);
        tilAmount.setVisibility(View.GONE);
        edtRewardPoint.setVisibility(View.GONE);
        tilRewardPoint.setVisibility(View.GONE);
        relSpinnerMonth.setVisibility(View.GONE);
        relSpinnerGender.setVisibility(View.GONE);
        relSpinnerProfession.setVisibility(View.GONE);
        relSpinnerOffer.setVisibility(View.GONE);

        // Day and time counts are capped at six characters; the amount and point limits come from
        // CommonConstant.
        edtDayNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edtTimeNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edtAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.AMOUNT_LIMIT)});
        edtRewardPoint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});

        // setEmptyText clears values and floating labels first, then setTextChangeListener hooks
        // onTextChange so later edits swap the labels.
        setEmptyText();
        setTextChangeListener();

        // A stored LoyaltySystemType of "1" selects point wording and any other value selects
        // stamp wording; this puts a label back on the reward field that setEmptyText has just
        // cleared.
        if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
            tilRewardPoint.setHint(getString(R.string.txt_enter_no_of_point));
        } else {
            tilRewardPoint.setHint(getString(R.string.txt_enter_no_of_stamp));
        }

        // Starts the asynchronous load of segment types and offers; its callback fills the
        // segmentation and offer spinners and, when editing, restores the stored segment.
        getCustomerSegmentationList();

        // Arrays.asList keeps the resource order, which the indexOf calls rely on to turn a month
        // name into its number.
        MonthList = Arrays.asList(getResources().getStringArray(R.array.months));
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, MonthList);
        monthAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerMonth.setAdapter(monthAdapter);
        // The month spinner stays hidden behind layoutHintSpinnerMonth until that hint is tapped
        // or an edited segment restores it; gender and profession below work the same way.
        spinnerMonth.setVisibility(View.GONE);

        String[] genderArray = getResources().getStringArray(R.array.gender);
        ArrayAdapter<String> monthAdapterGender = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, genderArray);
        monthAdapterGender.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(monthAdapterGender);
        spinnerGender.setVisibility(View.GONE);

        String[] professArray = getResources().getStringArray(R.array.professtion);
        ArrayAdapter<String> monthAdapterProfession = new ArrayAdapter<>(this, R.layout.simple_spinner_dropdown_item, professArray);
        monthAdapterProfession.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinnerProfession.setAdapter(monthAdapterProfession);
        spinnerProfession.setVisibility(View.GONE);

        // Maps the chosen name back to its model to set the ID and template, then switches the
        // visible inputs to match that type.
        spinnerSegmentation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Items are matched by name, ignoring case; if two models shared a name, the later
                // one's ID and name would be the ones kept.
                String item = parent.getSelectedItem().toString();
                for (CustomerSegmentModel model : customerSegmentModels) {
                    if (item.equalsIgnoreCase(model.getCustomerSegmentName())) {
                        CustomerSegmentID = model.getCustomerSegmentID();
                        CustomerSegmentName = model.getCustomerSegmentName();
                        // With no segmentData this is a new segment, so the inputs are wiped on
                        // each type change; when editing, values restored by
                        // setSelectedSegmentData must survive, and the locked type's text is shown
                        // in gray instead.
                        if (getIntent().getSerializableExtra("segmentData") == null) {
                            setEmptyText();
                        } else {
                            ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.gray));
                        }
                    }
                }

                // The null check comes before unboxing the Integer; ID 6 marks the month spinner
                // as a birthday month and every other ID as anniversary.
                if (CustomerSegmentID != null && CustomerSegmentID == 6) {
                    IsBirthDayMonth = true;
                } else {
                    IsBirthDayMonth = false;
                }
                setVisibilityBasedOnSelectedSegment(CustomerSegmentID);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setTextChangeListener() {
        // Each watcher reports its own EditText back to onTextChange, which switches on the view's
        // ID.
        edtDayNumber.addTextChangedListener(new GenericTextWatcher(edtDayNumber, this));
        edtTimeNumber.addTextChangedListener(new GenericTextWatcher(edtTimeNumber, this));
        edtAmount.addTextChangedListener(new GenericTextWatcher(edtAmount, this));
        edtRewardPoint.addTextChangedListener(new GenericTextWatcher(edtRewardPoint, this));
    }

    // Shows only the inputs needed by the selected segment type
    private void setVisibilityBasedOnSelectedSegment(Integer customerSegmentID) {
        // Every branch first calls setVisibilityOfLayout, so switching types never leaves a
        // previous type's field on screen; an ID with no case, such as the initial 0, leaves the
        // current visibility unchanged.
        switch (customerSegmentID) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 13:
                setVisibilityOfLayout();
                edtDayNumber.setVisibility(View.VISIBLE);
                tilDayNumber.setVisibility(View.VISIBLE);
                break;
            // Type 2 needs both a day count and a times count, and focus goes to the times field.
            case 2:
                setVisibilityOfLayout();
                edtDayNumber.setVisibility(View.VISIBLE);
                tilDayNumber.setVisibility(View.VISIBLE);
                edtTimeNumber.setVisibility(View.VISIBLE);
                tilTimeNumber.setVisibility(View.VISIBLE);
                edtTimeNumber.requestFocus();
                break;
            // Type 4 pairs a day count with an amount, focusing the amount.
            case 4:
                setVisibilityOfLayout();
                edtDayNumber.setVisibility(View.VISIBLE);
                tilDayNumber.setVisibility(View.VISIBLE);
                edtAmount.setVisibility(View.VISIBLE);
                tilAmount.setVisibility(View.VISIBLE);
                edtAmount.requestFocus();
                break;
            // Types 6 and 8 share the single month spinner; IsBirthDayMonth tells them apart
            // later.
            case 6:
            case 8:
                setVisibilityOfLayout();
                relSpinnerMonth.setVisibility(View.VISIBLE);
                break;
            case 9:
                setVisibilityOfLayout();
                relSpinnerGender.setVisibility(View.VISIBLE);
                break;
            case 10:
                setVisibilityOfLayout();
                relSpinnerProfession.setVisibility(View.VISIBLE);
                break;
            // Types 11 and 12 both take a day count and a reward value.
            case 11 :
            case 12 :
                setVisibilityOfLayout();
                edtDayNumber.setVisibility(View.VISIBLE);
                tilDayNumber.setVisibility(View.VISIBLE);
                edtRewardPoint.setVisibility(View.VISIBLE);
                tilRewardPoint.setVisibility(View.VISIBLE);
                edtRewardPoint.requestFocus();
                break;
            case 14:
                setVisibilityOfLayout();
                relSpinnerOffer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides the same twelve views that onCreate hides, giving each branch above a blank starting
     * point.
     */
    private void setVisibilityOfLayout() {
        edtDayNumber.setVisibility(View.GONE);
        tilDayNumber.setVisibility(View.GONE);
        edtTimeNumber.setVisibility(View.GONE);
        tilTimeNumber.setVisibility(View.GONE);
        edtAmount.setVisibility(View.GONE);
        tilAmount.setVisibility(View.GONE);
        edtRewardPoint.setVisibility(View.GONE);
        tilRewardPoint.setVisibility(View.GONE);
        relSpinnerMonth.setVisibility(View.GONE);
        relSpinnerGender.setVisibility(View.GONE);
        relSpinnerProfession.setVisibility(View.GONE);
        relSpinnerOffer.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button and leaves without a result.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*Go to back with refresh screen*/
    public void gotoBackWithRefresh() {
        // The result intent carries no data; RESULT_OK alone tells the caller to refresh. It is
        // used after an update and when FilterCustomerList returns RESULT_OK.
        Intent i = new Intent();
        setResult(android.app.Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Each hint tap makes its spinner visible, opens its dropdown with performClick, then hides
     * and disables the hint so the tap cannot repeat.
     */
    @OnClick({R.id.layoutHintSegmentationSpinner, R.id.layoutHintSpinnerGender, R.id.layoutHintSpinnerMonth, R.id.layoutHintSpinnerProfession, R.id.layoutHintSpinnerOffer, R.id.btnNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutHintSegmentationSpinner:
                spinnerSegmentation.setVisibility(View.VISIBLE);
                spinnerSegmentation.performClick();
                layoutHintSegmentationSpinner.setVisibility(View.GONE);
                layoutHintSegmentationSpinner.setEnabled(false);
                break;
            case R.id.layoutHintSpinnerGender:
                spinnerGender.setVisibility(View.VISIBLE);
                spinnerGender.performClick();
                layoutHintSpinnerGender.setVisibility(View.GONE);
                layoutHintSpinnerGender.setEnabled(false);
                break;
            case R.id.layoutHintSpinnerMonth:
                spinnerMonth.setVisibility(View.VISIBLE);
                spinnerMonth.performClick();
                layoutHintSpinnerMonth.setVisibility(View.GONE);
                layoutHintSpinnerMonth.setEnabled(false);
                break;
            case R.id.layoutHintSpinnerProfession:
                spinnerProfession.setVisibility(View.VISIBLE);
                spinnerProfession.performClick();
                layoutHintSpinnerProfession.setVisibility(View.GONE);
                layoutHintSpinnerProfession.setEnabled(false);
                break;
            case R.id.layoutHintSpinnerOffer:
                spinnerOffer.setVisibility(View.VISIBLE);
                spinnerOffer.performClick();
                layoutHintSpinnerOffer.setVisibility(View.GONE);
                layoutHintSpinnerOffer.setEnabled(false);
                break;
            case R.id.btnNext:
                // The segmentation spinner is visible only after its hint was tapped or a stored
                // segment was loaded, so GONE means no type has been picked yet.
                if (spinnerSegmentation.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_select_customer_segmentation));
                } else if (!checkValidation(CustomerSegmentID)) {
                    setCustomerSegmentation();
                }
                break;
        }
    }

    // Returns true when the input for the selected segment is invalid
    private boolean checkValidation(Integer customerSegmentID) {
        // All four texts are read up front, though each case checks only the fields its type
        // shows.
        String dayNumber = edtDayNumber.getText().toString();
        String timeNumber = edtTimeNumber.getText().toString();
        String amount = edtAmount.getText().toString();
        String rewardPoint = edtRewardPoint.getText().toString();

        // Cases mirror setVisibilityBasedOnSelectedSegment; the first failing field gets focus and
        // a dialog, and the method returns at once.
        switch (customerSegmentID) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 13:
                // Empty text gives the enter-days prompt; text that parses to a value below 1,
                // such as "0", gives msg_input_cannot_be instead.
                if (dayNumber != null && !TextUtils.isEmpty(dayNumber)) {
                    if (!TextUtils.isEmpty(dayNumber) && Long.parseLong(dayNumber) < 1) {
                        edtDayNumber.requestFocus();
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));
                        return true;
                    }
                } else {
                    edtDayNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_no_of_days));
                    return true;
                }
                break;
            case 2:
                // Times is checked before days, so with both fields empty only the times prompt
                // appears.
                if (timeNumber != null && !TextUtils.isEmpty(timeNumber)) {
                    if (!TextUtils.isEmpty(timeNumber) && Long.parseLong(timeNumber) < 1) {
                        edtTimeNumber.requestFocus();
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));
                        return true;
                    }
                } else {
                    edtTimeNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_no_of_times));
                    return true;
                }
                if (dayNumber != null && !TextUtils.isEmpty(dayNumber)) {
                    if (!TextUtils.isEmpty(dayNumber) && Long.parseLong(dayNumber) < 1) {
                        edtDayNumber.requestFocus();
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));
                        return true;
                    }
                } else {
                    edtDayNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_no_of_days));
                    return true;
                }
                break;
            case 4:
                // Amount is checked before days, in the same way as type 2.
                if (amount != null && !TextUtils.isEmpty(amount)) {
                    if (!TextUtils.isEmpty(amount) && Long.parseLong(amount) < 1) {
                        edtAmount.requestFocus();
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));
                        return true;
                    }
                } else {
                    edtAmount.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_amount));
                    return true;
                }
                if (dayNumber != null && !TextUtils.isEmpty(dayNumber)) {
                    if (!TextUtils.isEmpty(dayNumber) && Long.parseLong(dayNumber) < 1) {
                        edtDayNumber.requestFocus();
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));
                        return true;
                    }
                } else {
                    edtDayNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_no_of_days));
                    return true;
                }
                break;
            case 6:
            case 8:
                // The spinner becomes visible only through its hint tap or a restore, so
                // visibility here stands for "a month was chosen".
                if (spinnerMonth.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_select_month));
                    return true;
                }
                break;
            case 9:
                if (spinnerGender.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_select_gender));
                    return true;
                }
                break;
            case 10:
                if (spinnerProfession.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_select_profession));
                    return true;
                }
                break;
            case 11:
            case 12:
                // The reward value is checked before the day count; its empty-field prompt follows
                // the same loyalty wording rule as the hint.
                if (rewardPoint != null && !TextUtils.isEmpty(rewardPoint)) {
                    if (!TextUtils.isEmpty(rewardPoint) && Long.parseLong(rewardPoint) < 1) {
                        edtRewardPoint.requestFocus();
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));
                        return true;
                    }
                } else {
                    edtRewardPoint.requestFocus();
                    String msg = "";
                    if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
                        msg = getString(R.string.txt_please_enter_no_of_point);
                    } else {
                        msg = getString(R.string.txt_please_enter_no_of_stamp);
                    }
                    Config.showDialog(getString(R.string.title_validation), this, msg);
                    return true;
                }
                if (dayNumber != null && !TextUtils.isEmpty(dayNumber)) {
                    if (!TextUtils.isEmpty(dayNumber) && Long.parseLong(dayNumber) < 1) {
                        edtDayNumber.requestFocus();
                        Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_input_cannot_be));
                        return true;
                    }
                } else {
                    edtDayNumber.requestFocus();
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_no_of_days));
                    return true;
                }
                break;
            case 14:

                // Besides the hint check, a position below 0 means the spinner has no selected
                // item; AdapterView reports that as INVALID_POSITION, which is -1.
                if (spinnerOffer.getVisibility() == View.GONE) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_select_offer));
                    return true;
                } else if (spinnerOffer.getSelectedItemPosition() < 0) {
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_select_offer));
                    return true;
                }
                break;
        }
        // Reaching this line means every check for the type passed, which includes types with no
        // case, such as 0.
        return false;
    }

    /**
     * Builds the JSON stored with the saved segment and, as a side effect, fills
     * SendCustomerSegmentName from the template. The keys written here are the ones
     * setSelectedSegmentData reads back when editing.
     */
    private JsonObject getJsonObject() {
        JsonObject jsonObject = new JsonObject();
        switch (CustomerSegmentID) {
            case 1:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                // replaceAll takes a regex that here matches the literal text "n" with its quotes.
                // For example, a template ending in last "n" days, with 30 typed, becomes last 30
                // days.
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                break;
            case 2:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                jsonObject.addProperty("Times", edtTimeNumber.getText().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                // A second pass replaces the quoted "X" in the already filled string, here with
                // the times count.
                SendCustomerSegmentName = SendCustomerSegmentName.replaceAll("\"X\"", edtTimeNumber.getText().toString());
                break;
            case 3:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                break;
            case 4:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                jsonObject.addProperty("Amount", edtAmount.getText().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                SendCustomerSegmentName = SendCustomerSegmentName.replaceAll("\"X\"", edtAmount.getText().toString());
                break;
            case 5:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                break;
            case 6:
                // The month number is the index plus one with no padding, so the third item gives
                // "3"; setSelectedSegmentData subtracts one to reselect it.
                jsonObject.addProperty("BirthDayByMonth", String.valueOf(MonthList.indexOf(spinnerMonth.getSelectedItem().toString()) + 1));
                jsonObject.addProperty("BirthDayMonthName", spinnerMonth.getSelectedItem().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"X\"", spinnerMonth.getSelectedItem().toString());
                break;
            case 7:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                break;
            case 8:
                jsonObject.addProperty("AnniversaryMonth", String.valueOf(MonthList.indexOf(spinnerMonth.getSelectedItem().toString()) + 1));
                jsonObject.addProperty("AnniversaryMonthName", spinnerMonth.getSelectedItem().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"X\"", spinnerMonth.getSelectedItem().toString());
                break;
            case 9:
                jsonObject.addProperty("Gender", spinnerGender.getSelectedItem().toString());
                // Gender and profession templates have no marker; the selected text is appended
                // after a space.
                SendCustomerSegmentName = CustomerSegmentName + " " + spinnerGender.getSelectedItem().toString();
                break;
            case 10:
                jsonObject.addProperty("Profession", spinnerProfession.getSelectedItem().toString());
                SendCustomerSegmentName = CustomerSegmentName + " " + spinnerProfession.getSelectedItem().toString();
                break;
            case 11:
            case 12:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                jsonObject.addProperty("RewardedRedeemed", edtRewardPoint.getText().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                SendCustomerSegmentName = SendCustomerSegmentName.replaceAll("\"X\"", edtRewardPoint.getText().toString());
                break;
            case 13:
                jsonObject.addProperty("Days", edtDayNumber.getText().toString());
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"n\"", edtDayNumber.getText().toString());
                break;
            case 14:
                // The spinner position indexes redeemOffersModels directly, which works because
                // that adapter was built from this list in the same order.
                jsonObject.addProperty("RedeeemOfferID", redeemOffersModels.get(spinnerOffer.getSelectedItemPosition()).getOfferID());
                jsonObject.addProperty("OfferName", redeemOffersModels.get(spinnerOffer.getSelectedItemPosition()).getOfferName());
                Log.e("OfferName","jsong = "+jsonObject.toString());
                // quoteReplacement escapes any $ or backslash in the offer name, which replaceAll
                // would otherwise read as a group reference or an escape.
                SendCustomerSegmentName = CustomerSegmentName.replaceAll("\"X\"", Matcher.quoteReplacement(spinnerOffer.getSelectedItem().toString()));
                Log.e("OfferName","segment Name = "+SendCustomerSegmentName);
                break;
            // ID 0 leaves the JSON empty and SendCustomerSegmentName as it was.
            case 0:
                break;
        }
        Log.e(TAG, "json: " + jsonObject);
        return jsonObject;
    }

    //Method to set customer segment
    private void setCustomerSegmentation() {
        // All four texts go to the query whether or not their fields are visible for the chosen
        // type.
        String dayNumber = edtDayNumber.getText().toString();
        String timeNumber = edtTimeNumber.getText().toString();
        String amount = edtAmount.getText().toString();
        String rewardPoint = edtRewardPoint.getText().toString();

        // The visible month spinner feeds exactly one month string: IsBirthDayMonth picks
        // birthday, otherwise anniversary, and the other string is emptied.
        if (relSpinnerMonth.getVisibility() == View.VISIBLE) {
            if (IsBirthDayMonth) {
                birthDayMonth = spinnerMonth.getSelectedItem().toString();
                // %1$02d zero-pads to two digits: the third month has index 2, plus one gives
                // "03".
                birthDayMonth = String.format("%1$02d", MonthList.indexOf(birthDayMonth) + 1);
                anniversaryDayMonth = "";
            } else {
                anniversaryDayMonth = spinnerMonth.getSelectedItem().toString();
                birthDayMonth = "";
                anniversaryDayMonth = String.format("%1$02d", MonthList.indexOf(anniversaryDayMonth) + 1);
            }
        }

        // Gender, profession and offer are read only from visible rows, so a hidden row keeps any
        // value stored by an earlier press of Next.
        if (relSpinnerGender.getVisibility() == View.VISIBLE) {
            gender = spinnerGender.getSelectedItem().toString();
        }

        if (relSpinnerProfession.getVisibility() == View.VISIBLE) {
            profession = spinnerProfession.getSelectedItem().toString();
        }
        if (relSpinnerOffer.getVisibility() == View.VISIBLE) {
            int pos = spinnerOffer.getSelectedItemPosition();
            // The position indexes redeemOffersModels, as in getJsonObject.
            offerId = redeemOffersModels.get(pos).getOfferID().toString();
        }

        // Without a connection nothing is sent and showAlertForInternet is called instead.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            // Not cancelable, so the user waits until the request's callback dismisses it.
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Sends the tokens and IDs stored in shared preferences along with the type ID and
            // every input string; the response carries the matching customers and notification
            // counts.
            Call<Common> callApi = apiService.getCustomerSegmentation(
                    Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"),
                    CustomerSegmentID,dayNumber,timeNumber,amount,birthDayMonth,anniversaryDayMonth,gender,profession,rewardPoint,offerId);
            callApi.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    Common homeBasic = response.body();
                    Log.e(TAG, "setCustomerSegmentationList: " + new Gson().toJson((Object) response.body()));
                    if (response.body() != null) {
                        // Code 100 with customers leads to the name dialog; code 100 with an empty
                        // or missing list only shows the server's message.
                        if (homeBasic.getCode() == 100) {
                            if (homeBasic.getCustomerList() != null && homeBasic.getCustomerList().size() > 0) {
                                // Both lists are replaced from this result, so the card IDs sent
                                // on save belong to exactly these customers.
                                newCustomerList.clear();
                                newCustomerList = homeBasic.getCustomerList();
                                newCustomerCardIdList.clear();
                                for (CustomerListModel model : newCustomerList) {
                                    newCustomerCardIdList.add(model.getCardID());
                                }

                                int OrganisationSegmentID = 0;
                                String Save_SegmentName = "";
                                // When editing, the stored segment's ID and saved name go to the
                                // dialog; a new segment passes 0 and an empty name.
                                if (getIntent().getSerializableExtra("segmentData") != null) {
                                    updateSegment = true;
                                    OrganisationSegmentID = segmentModel.getOrganisationSegmentID();
                                    Save_SegmentName = segmentModel.getSaveSegmentName();
                                } else {
                                    updateSegment = false;
                                    Save_SegmentName = "";
                                }
                                // The counts are stored before the dialog opens, because the save
                                // callback forwards them to FilterCustomerList later.
                                TotalCustomerList = homeBasic.getTotalCustomerList();
                                Total_email_notification = homeBasic.getCountOfTotalEmailNotificationToBeSend();
                                Total_mobile_notification = homeBasic.getCountOfTotalMobileNotificationToBeSend();
                                Total_sms_notification = homeBasic.getCountOfTotalSmsNotificationToBeSend();
                                saveSegment(OrganisationSegmentID, Save_SegmentName);

                            } else {
                                Config.showDialog(getString(R.string.success), CustomerSegmentation.this, homeBasic.getMessage());
                            }
                        } else if (homeBasic.getCode() == 105) {
                            // Code 105 shows the session-expired popup and hands Config.LogOut to
                            // it as the callback.
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), CustomerSegmentation.this, () ->
                                    Config.LogOut(CustomerSegmentation.this, "Your session has been expired. Please Login again to continue"));
                        } else if (homeBasic.getCode() == 201) {//201 == maintainance mode code
                            // Code 201 closes this screen and opens MaintananceActivity with the
                            // server's message.
                            finish();
                            Intent intent = new Intent(CustomerSegmentation.this, MaintananceActivity.class);
                            intent.putExtra("message", homeBasic.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, homeBasic.getMessage());
                        }
                    } else {
                        // A null body, as Retrofit gives for a non-success HTTP status, gets the
                        // generic failure dialog.
                        Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    // Network or conversion failures arrive here; the loading dialog is dismissed
                    // before the failure dialog opens.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Resets the four inputs to empty text with the prompt inside the field and no floating label;
     * onTextChange brings back the label once text is typed.
     */
    private void setEmptyText() {
        edtDayNumber.setText("");
        edtTimeNumber.setText("");
        edtAmount.setText("");
        edtRewardPoint.setText("");

        tilDayNumber.setHint("");
        tilTimeNumber.setHint("");
        tilAmount.setHint("");
        tilRewardPoint.setHint("");

        edtDayNumber.setHint(getString(R.string.txt_enter_no_of_days));
        edtTimeNumber.setHint(getString(R.string.txt_enter_no_of_times));
        edtAmount.setHint(getString(R.string.txt_enter_amount));
        // Same LoyaltySystemType "1" rule as in onCreate, choosing point or stamp wording.
        if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
            edtRewardPoint.setHint(getString(R.string.txt_enter_no_of_point));
        } else {
            edtRewardPoint.setHint(getString(R.string.txt_enter_no_of_stamp));
        }
    }

    //Method to get customer segmentation list
    private void getCustomerSegmentationList() {
        // Same connection check and non-cancelable loading dialog as the customer query.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> callApi = apiService.getCustomerSegmentationList(
                    Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"));
            callApi.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    Common homeBasic = response.body();
                    Log.e(TAG, "getCustomerSegmentation: " + new Gson().toJson((Object) response.body()));
                    if (response.body() != null) {
                        if (homeBasic.getCode() == 100) {
                            // Names and IDs are added in one loop, so spinner item i and
                            // segmentIDList index i describe the same model.
                            if (homeBasic.getCustomerSegmentList() != null && homeBasic.getCustomerSegmentList().size() > 0) {
                                ArrayList<String> stringArrayList = new ArrayList<>();
                                customerSegmentModels.addAll(homeBasic.getCustomerSegmentList());
                                segmentIDList.clear();
                                for (CustomerSegmentModel model : customerSegmentModels) {
                                    stringArrayList.add(model.getCustomerSegmentName());
                                    segmentIDList.add(model.getCustomerSegmentID());
                                }
                                ArrayAdapter<String> segmentAdapter = new ArrayAdapter<>(CustomerSegmentation.this, R.layout.simple_spinner_dropdown_item, stringArrayList);
                                segmentAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                spinnerSegmentation.setAdapter(segmentAdapter);
                                // The new adapter stays hidden behind its hint until tapped,
                                // unless the edit branch below shows it.
                                spinnerSegmentation.setVisibility(View.GONE);
                            }
                            if (homeBasic.getRedeemOffersList() != null && homeBasic.getRedeemOffersList().size() > 0) {
                                ArrayList<String> stringArrayList = new ArrayList<>();
                                // Offer names are listed in model order, so offer spinner
                                // positions line up with redeemOffersModels.
                                redeemOffersModels.addAll(homeBasic.getRedeemOffersList());
                                for (RedeemOffersModel model : redeemOffersModels) {
                                    stringArrayList.add(model.getOfferName());
                                }
                                ArrayAdapter<String> segmentAdapter = new ArrayAdapter<>(CustomerSegmentation.this, R.layout.simple_spinner_dropdown_item, stringArrayList);
                                segmentAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                spinnerOffer.setAdapter(segmentAdapter);
                            }
                            // The offer spinner is hidden whether or not offers arrived; its hint
                            // or a restored offer makes it visible.
                            spinnerOffer.setVisibility(View.GONE);

                            // Edit mode is set up only after both lists have arrived, because
                            // restoring the type and the offer needs their adapters.
                            if (getIntent().getSerializableExtra("segmentData") != null) {
                                updateSegment = true;
                                segmentModel = (SaveSegmentationListModel) getIntent().getSerializableExtra("segmentData");
                                int selectedPos = -1;

                                // Finds the first item whose ID equals the stored type; when none
                                // matches, selectedPos stays -1 and the spinner keeps its default
                                // item.
                                for (int i = 0; i < spinnerSegmentation.getCount(); i++) {
                                    if (segmentIDList.get(i).equals(segmentModel.getCustomerSegmentID())) {
                                        selectedPos = i;
                                        spinnerSegmentation.setSelection(i);
                                        Log.e("selectedPos", "selectedPos= " + selectedPos);
                                        break;
                                    }
                                }
                                // The type is shown but locked: disabled, its background cleared
                                // so it reads as plain text, and tvSegmentType set to the stored
                                // type name.
                                spinnerSegmentation.setVisibility(View.VISIBLE);
                                layoutHintSegmentationSpinner.setVisibility(View.GONE);
                                tvSegmentType.setText(segmentModel.getCustomerSegmentName());
                                spinnerSegmentation.setEnabled(false);
                                spinnerSegmentation.getBackground().setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                // Inputs are restored last, after the type has been selected.
                                setSelectedSegmentData(segmentModel);
                            } else {
                                updateSegment = false;
                            }
                        } else if (homeBasic.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), CustomerSegmentation.this, () ->
                                    Config.LogOut(CustomerSegmentation.this, getString(R.string.session_expired_please_login_again)));
                        } else if (homeBasic.getCode() == 201) {//201 == maintainance mode code
                            finish();
                            Intent intent = new Intent(CustomerSegmentation.this, MaintananceActivity.class);
                            intent.putExtra("message", homeBasic.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, homeBasic.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Parses the stored input JSON and puts each value back into the control getJsonObject read it
     * from, making the spinners visible as if their hints had been tapped.
     */
    private void setSelectedSegmentData(SaveSegmentationListModel segmentModel) {
        String selectedSegmentData = segmentModel.getCustomerSegmentInputData();
        //convert  string to json
        JsonObject jsonObject = new Gson().fromJson(selectedSegmentData, JsonObject.class);
        Log.e(TAG, "CustomerSegmentID: " + jsonObject);
        Log.e(TAG, "CustomerSegmentID: " + segmentModel.getCustomerSegmentID());
        // The keys read for each ID must match those getJsonObject writes for the same ID.
        switch (segmentModel.getCustomerSegmentID()) {
            case 1:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                break;
            case 2:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                edtTimeNumber.setText(jsonObject.get("Times").getAsString());
                break;
            case 3:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                break;
            case 4:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                edtAmount.setText(jsonObject.get("Amount").getAsString());
                break;
            case 5:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                break;
            case 6:
                int pos = jsonObject.get("BirthDayByMonth").getAsInt();
                // Stored month numbers start at 1 and spinner positions at 0, so a stored 3
                // selects position 2.
                spinnerMonth.setSelection(pos - 1);
                spinnerMonth.setVisibility(View.VISIBLE);
                layoutHintSpinnerMonth.setVisibility(View.GONE);
                break;
            case 7:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                break;
            case 8:
                // Reuses pos, declared in the birthday case, which is in scope across the switch.
                pos = jsonObject.get("AnniversaryMonth").getAsInt();
                spinnerMonth.setSelection(pos - 1);
                spinnerMonth.setVisibility(View.VISIBLE);
                layoutHintSpinnerMonth.setVisibility(View.GONE);
                break;
            case 9:

                // Gender and profession are stored as display text, so the item is found by a
                // case-insensitive match; with no match the spinner keeps its current item but
                // still becomes visible.
                for (int i = 0; i < spinnerGender.getCount(); i++) {
                    if (spinnerGender.getItemAtPosition(i).toString().equalsIgnoreCase((jsonObject.get("Gender").getAsString()))) {
                        spinnerGender.setSelection(i);
                        break;
                    }
                }
                spinnerGender.setVisibility(View.VISIBLE);
                layoutHintSpinnerGender.setVisibility(View.GONE);
                break;
            case 10:
                for (int i = 0; i < spinnerProfession.getCount(); i++) {
                    if (spinnerProfession.getItemAtPosition(i).toString().equalsIgnoreCase((jsonObject.get("Profession").getAsString()))) {
                        spinnerProfession.setSelection(i);
                        break;
                    }
                }
                spinnerProfession.setVisibility(View.VISIBLE);
                layoutHintSpinnerProfession.setVisibility(View.GONE);
                break;
            case 11:
            case 12:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                edtRewardPoint.setText(jsonObject.get("RewardedRedeemed").getAsString());
                break;
            case 13:
                edtDayNumber.setText(jsonObject.get("Days").getAsString());
                break;
            case 14:
                int selectedOfferPos = -1;
                for (int i = 0; i < spinnerOffer.getCount(); i++) {
                    // Offer IDs are compared as strings against the stored RedeeemOfferID, over
                    // the loaded offer list in spinner order.
                    if (String.valueOf(redeemOffersModels.get(i).getOfferID()).equalsIgnoreCase((jsonObject.get("RedeeemOfferID").getAsString()))) {
                        selectedOfferPos = i;
                        Log.e("OfferName","OfferID: " + redeemOffersModels.get(i).getOfferID());
                        break;
                    }
                }
                if (selectedOfferPos >= 0) {
                    spinnerOffer.setSelection(selectedOfferPos);
                    spinnerOffer.setVisibility(View.VISIBLE);
                    layoutHintSpinnerOffer.setVisibility(View.GONE);
                }else{
                    // An offer missing from the loaded list is reported as expired, and the
                    // popup's callback closes the screen.
                    Config.showValidationPopup(getString(R.string.this_offer_has_expired), CustomerSegmentation.this, () -> {
                        finish();
                    });
                }

                break;
        }

    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onTextChange(View view, String text) {
        // With text, the floating label shows the field name; when emptied, the label is cleared
        // and the in-field prompt returns, matching setEmptyText.
        switch (view.getId()) {
            case R.id.edtAmount:
                if (text.length() > 0) {
                    tilAmount.setHint(getString(R.string.txt_amount));
                } else {
                    tilAmount.setHint("");
                    edtAmount.setHint(R.string.txt_enter_amount);
                }
                break;

            case R.id.edtDayNumber:
                if (text.length() > 0) {
                    tilDayNumber.setHint(getString(R.string.txt_no_of_days));
                } else {
                    tilDayNumber.setHint("");
                    edtDayNumber.setHint(R.string.txt_enter_no_of_days);
                }
                break;

            case R.id.edtRewardPoint:
                if (text.length() > 0) {
                    // Points or stamps wording follows the same LoyaltySystemType "1" rule.
                    if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
                        tilRewardPoint.setHint(getString(R.string.txt_no_of_points));
                    } else {
                        tilRewardPoint.setHint(getString(R.string.txt_no_of_stamps));
                    }
                } else {
                    tilRewardPoint.setHint("");
                    if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
                        edtRewardPoint.setHint(getString(R.string.txt_enter_no_of_point));
                    } else {
                        edtRewardPoint.setHint(getString(R.string.txt_enter_no_of_stamp));
                    }
                }
                break;

            case R.id.edtTimeNumber:
                if (text.length() > 0) {
                    tilTimeNumber.setHint(getString(R.string.txt_no_of_times));
                } else {
                    tilTimeNumber.setHint("");
                    edtTimeNumber.setHint(R.string.txt_enter_no_of_times);
                }
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog for naming the segment, reached only after a query returned
     * customers. Its arguments come from the stored segment when editing and are 0 and empty
     * otherwise.
     */
    private void saveSegment(int organisationSegmentID, String segmentName) {
        final Dialog dialog = new Dialog(CustomerSegmentation.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.save_segment_dialouge);
        dialog.setCancelable(false);
        // A transparent window background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout til_segment_name = dialog.findViewById(R.id.til_segment_name);
        TextView titleTv = dialog.findViewById(R.id.titleTv);
        TextView textView = dialog.findViewById(R.id.tvMessage);
        Button btnNegative = dialog.findViewById(R.id.btnCancel);
        Button btnPositive = dialog.findViewById(R.id.btnOk);
        EditText edtSegmentName = dialog.findViewById(R.id.edtSegmentName);

        // Same label swap as onTextChange, done by an inline listener for the name field.
        edtSegmentName.addTextChangedListener(new GenericTextWatcher(edtSegmentName, (view, text) -> {
            if (text.length() > 0) {
                til_segment_name.setHint(this.getString(R.string.txt_segment_name));
            } else {
                til_segment_name.setHint("");
                edtSegmentName.setHint(R.string.txt_enter_segment);
            }
        }));

        // Starts with the prompt inside the field and no floating label.
        til_segment_name.setHint("");
        edtSegmentName.setHint(R.string.txt_enter_segment);

        titleTv.setVisibility(View.VISIBLE);
        // Update mode fills in the saved name and relabels the title and button; save mode starts
        // with an empty name.
        if (updateSegment) {
            titleTv.setText(getString(R.string.txt_update_segment));
            btnPositive.setText(getString(R.string.update));
            edtSegmentName.setText(segmentName);
        } else {
            titleTv.setText(getString(R.string.txt_floating_save_segment));
            btnPositive.setText(getString(R.string.save));
            edtSegmentName.setVisibility(View.VISIBLE);
        }


        btnPositive.setOnClickListener(v -> {
            // A new segment needs a non-empty name, and the dialog stays open until one is given;
            // an update sends whatever the field holds, even empty.
            if (!updateSegment) {
                String sName = edtSegmentName.getText().toString();
                if (sName != null && !TextUtils.isEmpty(sName)) {
                    dialog.dismiss();
                    saveCustomerSegmentation(organisationSegmentID, sName);
                } else
                    Config.showDialog(getString(R.string.title_validation), this, getString(R.string.txt_please_enter_segment));
            } else {
                String sName = edtSegmentName.getText().toString();
                dialog.dismiss();
                saveCustomerSegmentation(organisationSegmentID,sName);
            }
        });
        btnNegative.setOnClickListener(v -> dialog.dismiss());

        // The dialog is 85% of the screen width, truncated to int; a 1080 px wide screen gives 918
        // px.
        int deviceWidth = (int) (getResources().getDisplayMetrics().widthPixels * .85);
        dialog.getWindow().setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Sends the type, the joined card IDs, the name and the input JSON to the update or save
     * endpoint, chosen by updateSegment.
     */
    private void saveCustomerSegmentation(int organisationSegmentID, String segmentName) {
        // getJsonObject runs first because it also fills SendCustomerSegmentName, which the
        // success path forwards.
        String saveData = getJsonObject().toString();
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            // TextUtils.join separates with a comma and a space, so IDs 12, 15 and 40 become "12,
            // 15, 40".
            String cIds = TextUtils.join(", ", newCustomerCardIdList);
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> callApi = null;
            if (updateSegment) {
                Log.e(TAG, "updateCustomerSegmentation: " + segmentName);
                // The update call also carries organisationSegmentID so the server knows which
                // saved segment to change.
                callApi = apiService.updateCustomerSegmentation(
                        Config.getSharedPreferences(this, "accessToken"),
                        Config.getSharedPreferences(this, "OrganisationID"),
                        Config.getSharedPreferences(this, "UserId"),
                        CustomerSegmentID,
                        cIds,
                        segmentName,
                        saveData,
                        organisationSegmentID);
            } else {
                Log.e(TAG, "updateCustomerSegmentation: " + segmentName);
                callApi = apiService.saveCustomerSegmentation(
                        Config.getSharedPreferences(this, "accessToken"),
                        Config.getSharedPreferences(this, "OrganisationID"),
                        Config.getSharedPreferences(this, "UserId"),
                        CustomerSegmentID,
                        cIds,
                        segmentName,
                        saveData);
            }

            callApi.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(@NonNull Call<Common> call, @NonNull Response<Common> response) {
                    pd.dismiss();
                    Common homeBasic = response.body();
                    if (updateSegment) {
                        Log.e(TAG, "updateCustomerSegmentation: " + new Gson().toJson((Object) response.body()));
                    } else {
                        Log.e(TAG, "saveCustomerSegmentation: " + new Gson().toJson((Object) response.body()));
                    }
                    if (response.body() != null) {
                        if (homeBasic.getCode() == 100) {
                            // On code 100 the next step waits for the success dialog's callback.
                            Config.showValidationDialog(homeBasic.getMessage(), getString(R.string.success), CustomerSegmentation.this, () -> {
                                // An update returns to the caller with RESULT_OK; a new segment
                                // with customers opens FilterCustomerList.
                                if (updateSegment) {
                                    gotoBackWithRefresh();
                                } else {
                                    if (newCustomerList != null && newCustomerList.size() > 0) {
                                        //Go to the filtered customer list
                                        Intent intent = new Intent(CustomerSegmentation.this, FilterCustomerList.class);
                                        intent.putExtra("Extra_new_customer", newCustomerList);
                                        intent.putExtra("Extra_is_message_credit_available", homeBasic.getIsMessageCreditAvailable());
                                        intent.putExtra("Extra_segment_id", CustomerSegmentID);
                                        intent.putExtra("from", "CustomerSegmentationActivity");
                                        intent.putExtra("Extra_segment_type", CustomerSegmentName);
                                        // Same key as the line before, so this later value, the
                                        // filled-in name, is the one the extra holds.
                                        intent.putExtra("Extra_segment_type", SendCustomerSegmentName);
                                        intent.putExtra("first_time_segment_name", segmentName);
                                        intent.putExtra("Extra_total_customer", TotalCustomerList);
                                        intent.putExtra("total_email_notification", Total_email_notification);
                                        intent.putExtra("total_mobile_notification", Total_mobile_notification);
                                        intent.putExtra("total_sms_notification", Total_sms_notification);
                                        // The server's OrganisationSegmentID arrives as a string
                                        // and is parsed only when present and non-empty.
                                        if (homeBasic.getOrganisationSegmentID() != null && !TextUtils.isEmpty(homeBasic.getOrganisationSegmentID())) {
                                            intent.putExtra("OrganisationSegmentId", Integer.parseInt(homeBasic.getOrganisationSegmentID()));
                                        }

                                        if (getIntent().getSerializableExtra("segmentData") != null) {
                                            intent.putExtra("segment_name", segmentModel.getSaveSegmentName());
                                            intent.putExtra("OrganisationSegmentId", segmentModel.getOrganisationSegmentID());
                                        }
                                        try {
                                            // Started for a result so onActivityResult can pass
                                            // FilterCustomerList's RESULT_OK back up.
                                            startActivityForResult(intent, CommonConstant.REQUEST_FOR_SHOW_CUSTOMER_SEGMENT);
                                        } catch (Exception e) {
                                            Log.e(TAG, "getCustomerSegmentation: " + e);
                                        }
                                    } else {
                                        Config.showDialog(getString(R.string.success), CustomerSegmentation.this, homeBasic.getMessage());
                                    }
                                }
                            });
                        } else if (homeBasic.getCode() == 105) {
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), CustomerSegmentation.this, () ->
                                    Config.LogOut(CustomerSegmentation.this, "Your session has been expired. Please Login again to continue"));
                        } else if (homeBasic.getCode() == 201) {//201 == maintainance mode code
                            finish();
                            Intent intent = new Intent(CustomerSegmentation.this, MaintananceActivity.class);
                            intent.putExtra("message", homeBasic.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, homeBasic.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Common> call, @NonNull Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), CustomerSegmentation.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the FilterCustomerList request is handled; its RESULT_OK closes this screen with
        // RESULT_OK too, so the refresh reaches the caller.
        if (requestCode == CommonConstant.REQUEST_FOR_SHOW_CUSTOMER_SEGMENT) {
            if (resultCode == RESULT_OK) {
                gotoBackWithRefresh();
            }
        }
    }
}
