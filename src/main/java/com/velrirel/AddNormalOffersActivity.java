/*
 * Screen for creating or editing one offer whose kind (reward, redeem or display) comes from the
 * "title" extra and decides which fields show and what the save request carries. When the
 * "offer_action" extra is "update", the offer is rebuilt from JSON kept in shared preferences
 * under "offerdata" and fills the form; otherwise the form starts empty with placeholder hints.
 * Tapping either date field opens a spinner date picker. Its callback writes a "yyyy-MM-dd" day
 * into the field and a midnight "yyyy-MM-dd HH:mm:ss" string into sendingStartDate or
 * sendingEndDate, and those strings are what gets sent. Save runs CreateNormalOffers, which
 * validates in a fixed order, then sends a create or update call through Retrofit and reacts to
 * the response code. A text watcher on every field switches between a floating label and a
 * placeholder as text appears or clears.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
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

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.NormalOfferModel;
import com.velrirel.components.GenericTextWatcher;
import com.velrirel.components.GenericTextWatcherListener;
import com.velrirel.datepicker.SpinnerDatePickerDialogBuilder;
import com.velrirel.response.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements GenericTextWatcherListener so the watchers added in setTextChangeListeners report
 * each field's edits to onTextChange.
 */
public class AddNormalOffersActivity extends BaseActivity implements GenericTextWatcherListener{
    /**
     * Log tag for the offer load and save messages; the date handlers log under their own literal
     * tags.
     */
    String TAG = "AddNormalOffersActivity";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edt_OfferTitle)
    EditText edtOfferTitle;
    @BindView(R.id.edt_StartDate)
    EditText edtStartDate;
    @BindView(R.id.edt_EndDate)
    EditText edtEndDate;
    @BindView(R.id.edt_termsnCondition)
    EditText edtTermsnCondition;
    @BindView(R.id.lin_SingleStamp)
    LinearLayout linSingleStamp;
    @BindView(R.id.img_OfferPreview)
    ImageView imgOfferPreview;
    @BindView(R.id.txt_offerPhoto)
    TextView txtOfferPhoto;
    @BindView(R.id.rel_uploadOffersPhoto)
    RelativeLayout relUploadOffersPhoto;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.edt_OfferPoint)
    EditText edtOfferPoint;
    @BindView(R.id.lin_OfferImage)
    LinearLayout linOfferImage;
    @BindView(R.id.divider_2)
    View divider2;
    @BindView(R.id.til_offer_title)
    TextInputLayout tilOfferTitle;
    @BindView(R.id.til_start_date)
    TextInputLayout tilStartDate;
    @BindView(R.id.til_end_date)
    TextInputLayout tilEndDate;
    @BindView(R.id.til_tnc)
    TextInputLayout tilTnc;
    @BindView(R.id.til_stamps_required)
    TextInputLayout tilStampsRequired;


    /**
     * Assigned on every path through CreateNormalOffers before it is read, so the value left from
     * an earlier save attempt never decides the next one.
     */
    boolean isvalid = true;
    /**
     * Created anew for each request and dismissed in both onResponse and onFailure; it is not
     * cancelable, so the form stays blocked until the call returns.
     */
    ProgressDialog pd;
    /**
     * One of "reward", "redeem" or "display", fixed in onCreate from the title extra and passed to
     * CreateNormalOffers on save.
     */
    String offerType = "";
    /**
     * The exist* fields hold the picker's default date. existmonth is 1-based, whether read from
     * field text or copied from Calendar.
     */
    int currentyear, currentmonth, currentday;
    int existyear = 0;
    int existmonth = 0;
    int existday = 0;
    /**
     * selFromDate holds the most recently picked day as "yyyy-MM-dd" for display. sendingStartDate
     * and sendingEndDate hold the "yyyy-MM-dd HH:mm:ss" strings passed to the API and stay null
     * until a date is loaded or picked.
     */
    private String selFromDate,sendingStartDate,sendingEndDate;
    MenuItem editOption;
    /**
     * The "offer_action" extra; the value "update" switches the screen to edit mode.
     */
    private String strTyp = "";
    /**
     * The "title" extra; "Reward Offers" and "Redeem Offers" select those kinds, and any other
     * value is treated as a display offer and shown as the toolbar title as it stands.
     */
    private String strOfferType = "";
    /**
     * Only set in edit mode; its OfferID is the id the update request sends.
     */
    private NormalOfferModel offerModel;
    /**
     * True unless editing; picks which rule sets the earliest selectable day in the pickers.
     */
    boolean IsComeForNew = false;
    /**
     * Loaded start and end days in "yyyy-MM-dd" form. They stay empty in create mode or when the
     * stored dates fail to parse, and the edit-mode minimum-date step then throws, is caught, and
     * sets no minimum.
     */
    String AvlStartDate = "";
    String AvlEndDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_normal_offers);
        ButterKnife.bind(this);
        // The toolbar's inner TextView takes the screen title, so the action bar's own title is
        // turned off below while the up arrow stays on.
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Both extras are compared with equals further on without a null check, so callers are
        // expected to supply them.
        strTyp = getIntent().getStringExtra("offer_action");
        strOfferType = getIntent().getStringExtra("title");
        // Limits points to numeric input of at most CommonConstant.POINT_LIMIT characters;
        // CreateNormalOffers later reads the value with Long.parseLong.
        edtOfferPoint.setFilters(new InputFilter[] { new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT) });
        edtOfferPoint.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The shared preference "LoyaltySystemType" equal to "1" labels the count as points, and
        // any other value labels it as stamps; the same test picks the validation message on save.
        if (Config.getSharedPreferences(AddNormalOffersActivity.this,"LoyaltySystemType").equals("1")){
            tilStampsRequired.setHint(getResources().getString(R.string.txt_point_required));
        }else {
            tilStampsRequired.setHint(getResources().getString(R.string.txt_stamps_required));
        }

        // The two known titles map to localized strings; any other title is shown as it arrives.
        if (strOfferType.equals("Reward Offers")) {
            mTitle.setText(R.string.reward_offers);
        } else if (strOfferType.equals("Redeem Offers")) {
            mTitle.setText(R.string.redeem_offers);
        } else {
            mTitle.setText(strOfferType);
        }
        IsComeForNew = !strTyp.equals("update");
        // Edit mode: the offer saved as JSON under "offerdata" is decoded with Gson and copied
        // into the form.
        if (strTyp.equals("update")) {
            String offersdata = Config.getSharedPreferences(AddNormalOffersActivity.this, "offerdata");
            offerModel = new Gson().fromJson(offersdata,NormalOfferModel.class);
            // Concatenating with "" turns a null offer name into the text "null" rather than
            // throwing.
            edtOfferTitle.setText(""+offerModel.getOfferName());
            try {
                // Stored dates arrive as "yyyy-MM-dd HH:mm:ss" and only the day part is shown. The
                // full strings are kept in sendingStartDate and sendingEndDate, so an update that
                // leaves a date untouched sends it back unchanged. If either parse fails, none of
                // the assignments after it in this block run.
                String changeStartDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offerModel.getStartDate()));
                String changeEndDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offerModel.getEndDate()));
                sendingStartDate = offerModel.getStartDate();
                sendingEndDate = offerModel.getEndDate();
                edtStartDate.setText(""+changeStartDate);
                edtEndDate.setText(""+changeEndDate);
                AvlStartDate = changeStartDate;
                AvlEndDate = changeEndDate;
            } catch (ParseException e) {
                Log.e(TAG, "Date Error: " + e.toString());
            }
            edtTermsnCondition.setText(""+offerModel.getTnc());
            // The point field is filled only for redeem offers, the only kind that shows it.
            if (strOfferType.equals("Redeem Offers")){
                edtOfferPoint.setText(""+offerModel.getStamps());
            }

            // The fields are prefilled here, so the TextInputLayout labels are shown at once. The
            // watchers are attached only at the end of onCreate, so these setText calls never
            // reach onTextChange.
            tilOfferTitle.setHint(getString(R.string.txt_offer_title));
            tilStartDate.setHint(getString(R.string.txt_start_date));
            tilEndDate.setHint(getString(R.string.txt_end_date));
            tilTnc.setHint(getString(R.string.terms_and_conditions));
            tilStampsRequired.setHint(getString(R.string.offer_points));
        } else {
            // Create mode: the layout labels are blanked and placeholder text goes on each
            // EditText instead, the same state onTextChange sets for an empty field.
            tilOfferTitle.setHint("");
            tilStartDate.setHint("");
            tilEndDate.setHint("");
            tilTnc.setHint("");
            tilStampsRequired.setHint("");
            edtOfferTitle.setHint(R.string.txt_enter_offer_title);
            edtStartDate.setHint(R.string.txt_select_start_date);
            edtEndDate.setHint(R.string.txt_select_end_date);
            edtTermsnCondition.setHint(R.string.txt_enter_terms_and_conditions);
            edtOfferPoint.setHint(R.string.txt_enter_offer_point);
        }
        // Reward hides the point and image rows, redeem shows only the point field, and every
        // other title hides points and shows the image row.
        if (strOfferType.equals("Reward Offers")) {
            offerType = "reward";
            edtOfferPoint.setVisibility(View.GONE);
            tilStampsRequired.setVisibility(View.GONE);
            linOfferImage.setVisibility(View.GONE);
        } else if (strOfferType.equals("Redeem Offers")) {
            offerType = "redeem";
            edtOfferPoint.setVisibility(View.VISIBLE);
            tilStampsRequired.setVisibility(View.VISIBLE);
            linOfferImage.setVisibility(View.GONE);
        } else {
            offerType = "display";
            edtOfferPoint.setVisibility(View.GONE);
            tilStampsRequired.setVisibility(View.GONE);
            linOfferImage.setVisibility(View.VISIBLE);
        }
        // Today is captured once per onCreate. currentmonth keeps Calendar's 0-based month, so
        // code that builds text from it or compares it with field values adds 1.
        final Calendar c = Calendar.getInstance();
        currentyear = c.get(Calendar.YEAR);
        currentmonth = c.get(Calendar.MONTH);
        currentday = c.get(Calendar.DAY_OF_MONTH);

        // Seeds the picker default with today, with the month converted to 1-based as existmonth
        // expects.
        existyear = currentyear;
        existmonth = currentmonth + 1;
        existday = currentday;
        try {
            // Formats today through d-M-yyyy into zero-padded "yyyy-MM-dd"; for example day 9 of
            // month index 2 gives "9-3-Y", which becomes "Y-03-09".
            selFromDate = currentday + "-" + (currentmonth + 1) + "-" + currentyear;
            selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));
        } catch (ParseException e) {
            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
        }
        // Opens the picker when the start field gains focus. On a focusable EditText, the tap that
        // grants focus is used up by focusing and does not reach the click listener set further
        // down; that listener covers later taps while the field already has focus.
        edtStartDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // The field holds "yyyy-MM-dd", so split yields year, 1-based month and day.
                    // For example "Y-03-09" sets existmonth to 3, which is passed below as 2 to
                    // match the picker's 0-based months. An empty field falls back to today.
                    if (!TextUtils.isEmpty(edtStartDate.getText().toString())) {
                        String anniversaryDate = edtStartDate.getText().toString();
                        Log.e("anniversaryDate",anniversaryDate);
                        String mysplitDate[] = anniversaryDate.split("-");
                        existyear = Integer.parseInt(mysplitDate[0]);
                        existmonth = Integer.parseInt(mysplitDate[1]);
                        existday = Integer.parseInt(mysplitDate[2]);
                    } else {
                        existyear = currentyear;
                        existmonth = currentmonth + 1;
                        existday = currentday;
                    }
                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(AddNormalOffersActivity.this)
                            .callback((view1, year, monthOfYear, dayOfMonth) -> {
                                try {
                                    // The picker reports a 0-based month; adding 1 and reparsing
                                    // through dd-MM-yyyy pads the result, so month index 0 and day
                                    // 5 show as "Y-01-05".
                                    selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                    selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));
                                    // This unpadded value is replaced a few lines below. It
                                    // survives only if the parse after it throws.
                                    sendingStartDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                                    // The picked day is read and printed as midnight in the
                                    // device's default zone, so day D is sent as "D 00:00:00".
                                    SimpleDateFormat Sdf_SavedOrders = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());
                                    Date sendingStartDate_Date = Sdf_SavedOrders.parse(selFromDate + " 00:00:00");
                                    Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());
                                    String mSendingStartDate  = Sdf_SavedOrders.format(sendingStartDate_Date);
                                    sendingStartDate = mSendingStartDate;
                                    // Setting the text fires the start field's watcher, which
                                    // raises its floating label.
                                    edtStartDate.setText(selFromDate);
                                } catch (ParseException e) {
                                    Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                                }

                            });
                    // Creating: no day before today can be picked, and the spinner opens on the
                    // field's day or on today.
                    if (IsComeForNew){
                        builder.minDate(currentyear, currentmonth, currentday);
                        builder.defaultDate(existyear, existmonth - 1, existday);
                    }else {
                        // Editing: the earliest selectable day is the stored start day if it is
                        // already past, otherwise today, so a running offer can keep its original
                        // start. A stored start a month back stays selectable, while a stored
                        // start next week still allows only today onward.
                        try {
                            SimpleDateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd");
                            Date repeatcurrentdate = inputformat.parse(AvlStartDate);
                            // Today is rebuilt as unpadded text; "yyyy-MM-dd" parsing accepts
                            // one-digit months and days, so this gives midnight today in the
                            // default zone.
                            Date sdf = inputformat.parse(currentyear+"-"+(currentmonth + 1)+"-"+currentday);
                            // Both values are midnight in the same zone, so a stored start equal
                            // to today is not before it and today becomes the minimum.
                            if (repeatcurrentdate.before(sdf)){
                                Log.e("anniversaryDate2_old",AvlStartDate);
                                Log.e("anniversaryDate2_" ,currentyear+"-"+currentmonth+"1-"+currentday);
                                String mysplitDate[] = AvlStartDate.split("-");
                                // The stored text has a 1-based month, so 1 is subtracted for the
                                // picker.
                                builder.minDate(Integer.parseInt(mysplitDate[0]), Integer.parseInt(mysplitDate[1])-1, Integer.parseInt(mysplitDate[2]));
                            }else {
                                builder.minDate(currentyear, currentmonth, currentday);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        builder.defaultDate(existyear, existmonth - 1, existday);
                    }

                    // A new dialog is built and shown on every open, using the theme set here.
                    builder.spinnerTheme(R.style.NumberPickerStyle);
                    builder.build().show();
                }
            }
        });
        // Same flow as the start field, but it reads and writes the end field and sendingEndDate
        // and uses AvlEndDate for the edit-mode minimum. The end picker's minimum is not tied to
        // the chosen start date.
        edtEndDate.setOnFocusChangeListener((view, b) -> {
            if (b) {
                if (!TextUtils.isEmpty(edtEndDate.getText().toString())) {
                    String anniversaryDate = edtEndDate.getText().toString();
                    Log.e("anniversaryDate",anniversaryDate);
                    String mysplitDate[] = anniversaryDate.split("-");
                    existyear = Integer.parseInt(mysplitDate[0]);
                    existmonth = Integer.parseInt(mysplitDate[1]);
                    existday = Integer.parseInt(mysplitDate[2]);
                } else {
                    existyear = currentyear;
                    existmonth = currentmonth + 1;
                    existday = currentday;
                }
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                        .context(AddNormalOffersActivity.this)
                        .callback((view1, year, monthOfYear, dayOfMonth) -> {
                            try {
                                selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));
                                sendingEndDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;

                                // As in the start callback, the final value is the picked day at
                                // midnight, for example "Y-01-05 00:00:00" for month index 0, day
                                // 5.
                                SimpleDateFormat Sdf_SavedOrders = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());
                                Date sendingEndDate_Date = Sdf_SavedOrders.parse(selFromDate + " 00:00:00");
                                Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());

                                String mSendingEndDate  = Sdf_SavedOrders.format(sendingEndDate_Date);
                                sendingEndDate = mSendingEndDate;
                                // Writing the field fires the end field's watcher, which raises
                                // its floating label.
                                edtEndDate.setText(selFromDate);
                            } catch (ParseException e) {
                                Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                            }

                        });

                // Creating: the end date can be no earlier than today.
                if (IsComeForNew){
                    builder.minDate(currentyear, currentmonth, currentday);
                    builder.defaultDate(existyear, existmonth - 1, existday);
                }else {
                    try {
                        SimpleDateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd");
                        // Uses the stored end day, so an offer whose end has passed can keep it,
                        // while a future end limits choices to today onward.
                        Date repeatcurrentdate = inputformat.parse(AvlEndDate);
                        Date sdf = inputformat.parse(currentyear+"-"+(currentmonth + 1)+"-"+currentday);
                        if (repeatcurrentdate.before(sdf)){
                            Log.e("anniversaryDate2_old",AvlEndDate);
                            Log.e("anniversaryDate2_" ,currentyear+"-"+currentmonth+"1-"+currentday);
                            String mysplitDate[] = AvlEndDate.split("-");
                            builder.minDate(Integer.parseInt(mysplitDate[0]), Integer.parseInt(mysplitDate[1])-1, Integer.parseInt(mysplitDate[2]));
                        }else {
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
        // Tap handler for the start field once it already has focus. It builds the same dialog as
        // the focus listener, so a change to one has to be copied to the other.
        edtStartDate.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(edtStartDate.getText().toString())) {
                String anniversaryDate = edtStartDate.getText().toString();
                Log.e("anniversaryDate",anniversaryDate);
                String mysplitDate[] = anniversaryDate.split("-");
                existyear = Integer.parseInt(mysplitDate[0]);
                existmonth = Integer.parseInt(mysplitDate[1]);
                existday = Integer.parseInt(mysplitDate[2]);
            } else {
                existyear = currentyear;
                existmonth = currentmonth + 1;
                existday = currentday;
            }
            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(AddNormalOffersActivity.this)
                    .callback((view1, year, monthOfYear, dayOfMonth) -> {
                        try {
                            selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));
                            sendingStartDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            SimpleDateFormat Sdf_SavedOrders = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());
                            Date sendingStartDate_Date = Sdf_SavedOrders.parse(selFromDate + " 00:00:00");
                            Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());
                            String mSendingStartDate  = Sdf_SavedOrders.format(sendingStartDate_Date);
                            sendingStartDate = mSendingStartDate;
                            edtStartDate.setText(selFromDate);
                        } catch (ParseException e) {
                            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                        }

                    });
            // Same minimum-date rule as the focus path: today when creating, the stored start day
            // when editing if that day is already past.
            if (IsComeForNew){
                builder.minDate(currentyear, currentmonth, currentday);
                builder.defaultDate(existyear, existmonth - 1, existday);
            }else {
                try {
                    SimpleDateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd");
                    Date repeatcurrentdate = inputformat.parse(AvlStartDate);
                    Date sdf = inputformat.parse(currentyear+"-"+(currentmonth + 1)+"-"+currentday);
                    if (repeatcurrentdate.before(sdf)){
                        Log.e("anniversaryDate2_old",AvlStartDate);
                        Log.e("anniversaryDate2_" ,currentyear+"-"+currentmonth+"1-"+currentday);
                        String mysplitDate[] = AvlStartDate.split("-");
                        builder.minDate(Integer.parseInt(mysplitDate[0]), Integer.parseInt(mysplitDate[1])-1, Integer.parseInt(mysplitDate[2]));
                    }else {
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

        // Tap handler for the end field once focused, mirroring the end field's focus listener.
        edtEndDate.setOnClickListener(view -> {

            if (!TextUtils.isEmpty(edtEndDate.getText().toString())) {
                String anniversaryDate = edtEndDate.getText().toString();
                Log.e("anniversaryDate",anniversaryDate);
                String mysplitDate[] = anniversaryDate.split("-");
                existyear = Integer.parseInt(mysplitDate[0]);
                existmonth = Integer.parseInt(mysplitDate[1]);
                existday = Integer.parseInt(mysplitDate[2]);
            } else {
                existyear = currentyear;
                existmonth = currentmonth + 1;
                existday = currentday;
            }
            SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(AddNormalOffersActivity.this)
                    .callback((view1, year, monthOfYear, dayOfMonth) -> {
                        try {
                            selFromDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            selFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("dd-MM-yyyy").parse(selFromDate));
                            sendingEndDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                            SimpleDateFormat Sdf_SavedOrders = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());
                            Date sendingEndDate_Date = Sdf_SavedOrders.parse(selFromDate + " 00:00:00");
                            Sdf_SavedOrders.setTimeZone(TimeZone.getDefault());
                            String mSendingEndDate  = Sdf_SavedOrders.format(sendingEndDate_Date);
                            sendingEndDate = mSendingEndDate;
                            edtEndDate.setText(selFromDate);
                        } catch (ParseException e) {
                            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                        }

                    });
            // Same minimum-date rule as the end field's focus path, based on AvlEndDate when
            // editing.
            if (IsComeForNew){
                builder.minDate(currentyear, currentmonth, currentday);
                builder.defaultDate(existyear, existmonth - 1, existday);
            }else {
                try {
                    SimpleDateFormat inputformat = new SimpleDateFormat("yyyy-MM-dd");
                    Date repeatcurrentdate = inputformat.parse(AvlEndDate);
                    Date sdf = inputformat.parse(currentyear+"-"+(currentmonth + 1)+"-"+currentday);
                    if (repeatcurrentdate.before(sdf)){
                        Log.e("anniversaryDate2_old",AvlEndDate);
                        Log.e("anniversaryDate2_" ,currentyear+"-"+currentmonth+"1-"+currentday);
                        String mysplitDate[] = AvlEndDate.split("-");
                        builder.minDate(Integer.parseInt(mysplitDate[0]), Integer.parseInt(mysplitDate[1])-1, Integer.parseInt(mysplitDate[2]));
                    }else {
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
        // Puts the cursor after any prefilled text in edit mode; in create mode the fields are
        // empty and the cursor stays at 0.
        edtOfferTitle.setSelection(edtOfferTitle.getText().length());
        edtOfferPoint.setSelection(edtOfferPoint.getText().length());
        edtTermsnCondition.setSelection(edtTermsnCondition.getText().length());
        // Attached last so the values written above do not trigger onTextChange.
        setTextChangeListeners();

    }

    /**
     * Each watcher is bound to its own field and reports back to onTextChange with that view,
     * which switches on the view id.
     */
    private void setTextChangeListeners() {
        edtOfferTitle.addTextChangedListener(new GenericTextWatcher(edtOfferTitle,this));
        edtStartDate.addTextChangedListener(new GenericTextWatcher(edtStartDate,this));
        edtEndDate.addTextChangedListener(new GenericTextWatcher(edtEndDate,this));
        edtTermsnCondition.addTextChangedListener(new GenericTextWatcher(edtTermsnCondition,this));
        edtOfferPoint.addTextChangedListener(new GenericTextWatcher(edtOfferPoint,this));
    }

    /**
     * No work is done here; CreateNormalOffers checks the connection itself before sending.
     */
    @Override
    protected void internetAvailable() {

    }
    /**
     * Toggles editing for every input; when enabled it shows the save button with black text,
     * otherwise it hides the button and greys the text. Disabled date fields get neither focus nor
     * clicks, so their pickers do not open either.
     */
    private void setUiEnabled(boolean enabled) {
        edtOfferTitle.setEnabled(enabled);
        edtStartDate.setEnabled(enabled);
        edtEndDate.setEnabled(enabled);
        edtTermsnCondition.setEnabled(enabled);
        edtOfferPoint.setEnabled(enabled);

        if (enabled) {
            btnSave.setVisibility(View.VISIBLE);
            edtOfferTitle.setTextColor(getResources().getColor(R.color.black));
            edtStartDate.setTextColor(getResources().getColor(R.color.black));
            edtEndDate.setTextColor(getResources().getColor(R.color.black));
            edtTermsnCondition.setTextColor(getResources().getColor(R.color.black));
            edtOfferPoint.setTextColor(getResources().getColor(R.color.black));
        } else {
            btnSave.setVisibility(View.GONE);
            edtOfferTitle.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtStartDate.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtEndDate.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtTermsnCondition.setTextColor(getResources().getColor(R.color.lighterGrey));
            edtOfferPoint.setTextColor(getResources().getColor(R.color.lighterGrey));
        }

    }


    /**
     * Bound for the save button and the badge view, but only the save button has a case, so a
     * badge click does nothing. Save closes the keyboard first, then validates and sends with the
     * kind fixed in onCreate.
     */
    @OnClick({R.id.btn_save,R.id.txt_bedge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                Config.closeKeyboard(AddNormalOffersActivity.this);

                CreateNormalOffers(offerType);
                break;
        }
    }

    /**
     * Always finishes with RESULT_OK and an empty intent, whether or not anything was saved, so
     * the caller sees the same result as after a successful save.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());

        finish();
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and goes to onBackPressed;
     * other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Validates the visible fields and, when they pass and the device is online, sends either an
     * update for offerModel's OfferID or a create request. Checks are nested, so only the first
     * failing one shows a dialog: title, then for redeem the point count, then start date, end
     * date and terms.
     */
    private void CreateNormalOffers(String type) {
        String strTitle = edtOfferTitle.getText().toString().trim();
        String strStartDate = edtStartDate.getText().toString().trim();
        String strEndDate = edtEndDate.getText().toString().trim();
        String strTermsnCondit = edtTermsnCondition.getText().toString().trim();
        String strOfferPoint = edtOfferPoint.getText().toString().trim();
        // Status sent with the request: a valid redeem form ends with "0", and a valid reward or
        // display form keeps "1".
        String offerstatus = "1";
        if (strTitle.equals("")) {
            isvalid = false;
            Config.showValidationDialog(getString(R.string.please_enter_offer_title), getResources().getString(R.string.title_validation), this, new Config.OkButtonClicklistner() {
                @Override
                public void OkButtonClick() {

                }
            });
            offerstatus = "";
        } else {
            // Redeem requires a non-empty point count of at least 1 before the date and terms
            // checks.
            if (type.equals("redeem")) {
                if (strOfferPoint.equals("")) {
                    isvalid = false;
                    String mmsg = "";
                    if (Config.getSharedPreferences(AddNormalOffersActivity.this,"LoyaltySystemType").equals("1")){
                        mmsg = getString(R.string.please_enter_valid_point);
                    }else {
                       mmsg = getString(R.string.please_enter_valid_stamps);
                    }
                    Config.showValidationDialog(mmsg, getResources().getString(R.string.title_validation), this, new Config.OkButtonClicklistner() {
                        @Override
                        public void OkButtonClick() {

                        }
                    });
                    offerstatus = "0";
                } else {
                    // For example "0" or "00" parses to 0 and is rejected, while "05" parses to 5
                    // and passes.
                    if (Long.parseLong(strOfferPoint) < 1) {
                        isvalid = false;
                        String mmsg = "";
                        if (Config.getSharedPreferences(AddNormalOffersActivity.this,"LoyaltySystemType").equals("1")){
                            mmsg = getString(R.string.please_enter_valid_point);
                        }else {
                            mmsg = getString(R.string.please_enter_valid_stamps);
                        }
                        Config.showValidationDialog(mmsg, getResources().getString(R.string.title_validation), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                            @Override
                            public void OkButtonClick() {

                            }
                        });
                        offerstatus = "0";
                    } else {
                        if (strStartDate.equals("")) {
                            isvalid = false;
                            Config.showValidationDialog(getString(R.string.please_choose_start_date), getResources().getString(R.string.title_validation), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {

                                }
                            });
                            offerstatus = "0";
                        } else {
                            if (strEndDate.equals("")) {
                                isvalid = false;
                                Config.showValidationDialog(getString(R.string.please_choose_end_date), getResources().getString(R.string.title_validation), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {

                                    }
                                });
                                offerstatus = "0";
                            } else {
                                if (strTermsnCondit.equals("")) {
                                    isvalid = false;
                                    Config.showValidationDialog(getString(R.string.please_enter_term_and_conditions), getResources().getString(R.string.title_validation), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                                        @Override
                                        public void OkButtonClick() {

                                        }
                                    });
                                    offerstatus = "0";
                                } else {
                                    if (type.equals("reward")) {
                                        isvalid = true;
                                        strOfferPoint = "0";
                                    } else {
                                        isvalid = true;
                                        offerstatus = "0";
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Reward and display skip the point checks and go straight to the start date, end
                // date and terms checks.
                if (strStartDate.equals("")) {
                    isvalid = false;
                    Config.showValidationDialog(getString(R.string.please_choose_start_date), getResources().getString(R.string.title_validation), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                        @Override
                        public void OkButtonClick() {

                        }
                    });
                } else {
                    if (strEndDate.equals("")) {
                        isvalid = false;
                        Config.showValidationDialog(getString(R.string.please_choose_end_date), getResources().getString(R.string.title_validation), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                            @Override
                            public void OkButtonClick() {

                            }
                        });
                    } else {
                        if (strTermsnCondit.equals("")) {
                            isvalid = false;
                            Config.showValidationDialog(getString(R.string.please_enter_term_and_conditions), getResources().getString(R.string.title_validation), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {

                                }
                            });
                        } else {
                            // Reward sends "0" points. Display sends the hidden point field's
                            // trimmed text, which is empty because that field is filled only for
                            // redeem offers.
                            if (type.equals("reward")) {
                                isvalid = true;
                                strOfferPoint = "0";
                            } else {
                                isvalid = true;
                            }
                        }
                    }
                }
            }
        }
        // isvalid has just been set by one of the branches above; an offline device gets
        // showAlertForInternet instead of a request.
        if (isvalid) {
            if (Config.isConnectedToInternet(AddNormalOffersActivity.this)) {
                pd = new ProgressDialog(AddNormalOffersActivity.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();

                // A new service proxy is created from RetroApiClient.getClient() on each save.
                RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
                String offertyp = getIntent().getStringExtra("from");
                // The dates sent are the full strings from load or from the pickers, not the field
                // text; in edit mode an untouched date goes back exactly as stored.
                String offerStartDate = sendingStartDate;
                String offerEndDate = sendingEndDate;
                Call<Common> call = null;
                // Picks the endpoint by reading the offer_action extra again. Both calls pass the
                // access token, organisation id and user id from shared preferences plus a fixed
                // action name, and the update call also sends the offer id.
                if (getIntent().getStringExtra("offer_action").equals("update")) {
                    call = apiInterface.updateNormalOffer(Config.getSharedPreferences(AddNormalOffersActivity.this, "accessToken"), Config.getSharedPreferences(AddNormalOffersActivity.this, "OrganisationID"), Config.getSharedPreferences(AddNormalOffersActivity.this, "UserId"), strTitle, String.valueOf(offerModel.getOfferID()), offerstatus, offerStartDate, offerEndDate, strTermsnCondit, strOfferPoint, "updatenormaloffer");
                } else {
                    call = apiInterface.createNormalOffer(Config.getSharedPreferences(AddNormalOffersActivity.this, "accessToken"), Config.getSharedPreferences(AddNormalOffersActivity.this, "OrganisationID"), Config.getSharedPreferences(AddNormalOffersActivity.this, "UserId"), strTitle, offerstatus, offerStartDate, offerEndDate, strTermsnCondit, strOfferPoint, "createnormaloffer");
                }

                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        // Retrofit gives a null body for non-2xx responses, which lands in the
                        // generic failure dialog below; the progress dialog is dismissed first on
                        // every path.
                        Common newArt = response.body();
                        pd.dismiss();
                        Log.e(TAG, "Create/Update Normal Offer: " + new Gson().toJson(newArt));
                        if (newArt != null) {
                            // Code 100 is success, and the activity finishes with RESULT_OK only
                            // after the user dismisses the message. 301 opens the package
                            // restriction flow, 105 logs out with a session-expired message, and
                            // 201 shows the maintenance screen. Any other code shows the server's
                            // message as a failure.
                            if (newArt.getCode() == 100) {
                                Config.showValidationDialog(newArt.getMessage(), getResources().getString(R.string.title_success), AddNormalOffersActivity.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {
                                        Intent intent = new Intent();
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                });
                            }else if (newArt.getCode() == 301){
                                Config.intentToPackageRestriction(AddNormalOffersActivity.this);
                            } else if (newArt.getCode() == 105) {
                                Config.LogOut(AddNormalOffersActivity.this, getString(R.string.session_expired_please_login_again));
                            }else if (newArt.getCode() == 201) {
                                // This screen finishes before the maintenance screen starts, so
                                // going back from there does not return to the form.
                                finish();
                                startActivity(new Intent(AddNormalOffersActivity.this, MaintananceActivity.class).putExtra("message", newArt.getMaintainance_message()).putExtra("from", "maintainance"));
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed), AddNormalOffersActivity.this, newArt.getMessage());
                            }

                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), AddNormalOffersActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), AddNormalOffersActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();

            }
        }
    }

    /**
     * Called by every GenericTextWatcher with its own field. Non-empty text shows the
     * TextInputLayout's floating label; empty text clears that label and puts the placeholder back
     * on the EditText.
     */
    @Override
    public void onTextChange(View view, String text) {
        switch (view.getId()) {
            case R.id.edt_OfferTitle:
                if (text.length() > 0) {
                    tilOfferTitle.setHint(getString(R.string.txt_offer_title));
                } else {
                    tilOfferTitle.setHint("");
                    edtOfferTitle.setHint(R.string.txt_enter_offer_title);
                }
                break;
            // Date fields reach this case through the picker callbacks' setText as well as through
            // typing.
            case R.id.edt_StartDate:
                if (text.length() > 0) {
                    tilStartDate.setHint(getString(R.string.txt_start_date));
                } else {
                    tilStartDate.setHint("");
                    edtStartDate.setHint(R.string.txt_select_start_date);
                }
                break;
            case R.id.edt_EndDate:
                if (text.length() > 0) {
                    tilEndDate.setHint(getString(R.string.txt_end_date));
                } else {
                    tilEndDate.setHint("");
                    edtEndDate.setHint(R.string.txt_select_end_date);
                }
                break;
            case R.id.edt_termsnCondition:
                if (text.length() > 0) {
                    tilTnc.setHint(getString(R.string.terms_and_conditions));
                } else {
                    tilTnc.setHint("");
                    edtTermsnCondition.setHint(R.string.txt_enter_terms_and_conditions);
                }
                break;
            // Once the point field is edited, its label comes from txt_offer_point, replacing the
            // one set at load.
            case R.id.edt_OfferPoint:
                if (text.length() > 0) {
                    tilStampsRequired.setHint(getString(R.string.txt_offer_point));
                } else {
                    tilStampsRequired.setHint("");
                    edtOfferPoint.setHint(R.string.txt_enter_offer_point);
                }
                break;
        }
    }
}
