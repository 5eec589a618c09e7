/*
 * Lets the user edit a customer's optional profile details (gender, marital status, profession,
 * birth date, anniversary date, postcode and address) and hands them back through static fields of
 * CustomerDetailsActivity. On creation it fills the form from those static fields when any of six
 * of them is non-empty; otherwise it uses a CardModel decoded from the JSON "cardinfo" intent
 * extra. Each date field opens a spinner date picker capped at today and writes the chosen date as
 * yyyy-MM-dd text, which the picker later splits back to preset itself. Saving copies every field
 * into the static values and finishes; leaving by back or the up arrow copies nothing.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.CardModel;
import com.velrirel.datepicker.DatePicker;
import com.velrirel.datepicker.DatePickerDialog;
import com.velrirel.datepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AdditionalInformationActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate, then looked up again with findViewById, which yields the
     * same view.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    ProgressDialog pd;


    @BindView(R.id.txt_bedge)
    TextView txtBedge;


    @BindView(R.id.rel_notification)
    FrameLayout relNotification;


    @BindView(R.id.spinnerGender)
    Spinner spinnerGender;

    @BindView(R.id.spinnerMarital)
    Spinner spinnerMarital;

    @BindView(R.id.spinnerProfession)
    Spinner spinnerProfession;

    @BindView(R.id.edtBirthDate)
    EditText edtBirthDate;

    @BindView(R.id.edtAnniversary)
    EditText edtAnniversary;

    @BindView(R.id.edtPostCode)
    EditText edtPostCode;

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.img_notification)
    ImageView imgNotification;

    /**
     * Decoded from the "cardinfo" extra; stays null when the extra is absent, and then the form
     * starts empty unless the shared static fields hold values.
     */
    CardModel cardModel;
    String TAG = "AdditionalInformationActivity";
    /**
     * Spinner option lists. A spinner position is also the index into its list, which both the
     * prefill loops and saveAction rely on, so order matters; "NA" at index 0 is the default
     * selection.
     */
    ArrayList<String> GenderList = new ArrayList<>();
    ArrayList<String> MarritalList = new ArrayList<>();
    ArrayList<String> ProfesstonList = new ArrayList<>();

    String strCardInfo = "";
    private String sendingEndDate;
    /**
     * Set by both pickers to the chosen day's UTC midnight, rendered in the device time zone as
     * yyyy-MM-dd HH:mm:ss.
     */
    private String sendingStartDate;
    /**
     * Most recent date formatted as yyyy-MM-dd: today's date from onCreate, then each picker's
     * choice.
     */
    private String selFromDate;

    /**
     * Today's date, read once in onCreate. currentmonth is 0-based as Calendar returns it, and
     * these three values cap both pickers.
     */
    int currentyear;
    int currentmonth;
    int currentday;
    /**
     * Preset for the next picker dialog. Both date fields share it, and it is rewritten before
     * each dialog opens.
     */
    int existyear;
    int existmonth;
    int existday;
    /**
     * These three are looked up with findViewById rather than bound by annotation.
     */
    EditText edtAddress;
    TextInputLayout tilPostcode;
    TextInputLayout tilAddress;

    /**
     * Sets up the toolbar, decodes the optional card, reads today's date, adds the hint watchers,
     * builds the spinner adapters, prefills the form and then wires the date fields. Prefill runs
     * after the adapters are set, so that setSelection indexes into the filled lists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_information);
        ButterKnife.bind(this);


        toolbar = findViewById(R.id.toolbar);
        tilAddress = findViewById(R.id.til_address);
        tilPostcode = findViewById(R.id.til_postcode);
        edtAddress = findViewById(R.id.edt_address);

        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getResources().getString(R.string.txt_additional_information));
        // The TextView inside the toolbar carries the title, so the action bar's own title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        if (getIntent().getStringExtra("cardinfo") != null) {

            strCardInfo = getIntent().getStringExtra("cardinfo");
            cardModel = new Gson().fromJson(strCardInfo, CardModel.class);
            Log.e(TAG, "response: " + new Gson().toJson(cardModel));
        }

        final Calendar c = Calendar.getInstance();
        currentyear = c.get(Calendar.YEAR);
        currentmonth = c.get(Calendar.MONTH);
        currentday = c.get(Calendar.DAY_OF_MONTH);

        existyear = currentyear;
        existmonth = currentmonth;
        existday = currentday;

        try {
            // Month is 0-based, hence the +1. Reparsing with dd-MM-yyyy and reformatting
            // zero-pads, so day 5 with month index 2 comes out ending in "-03-05".
            selFromDate = "" + currentday + "-" + (currentmonth + 1) + "-" + currentyear;
            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy");
            selFromDate = output.format(input.parse(selFromDate));
        } catch (ParseException e) {
            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
        }

        // When the address has text, the layout shows its label; when the field is emptied, the
        // layout hint is cleared and a prompt is placed on the field itself, inside the empty box.
        edtAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    tilAddress.setHint(getString(R.string.address_optional));
                } else {
                    tilAddress.setHint("");
                    edtAddress.setHint(R.string.enter_address_optional);
                }
            }
        });

        // Same hint swap as the address field, using the postcode strings.
        edtPostCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    tilPostcode.setHint(getString(R.string.txt_postcode));
                } else {
                    tilPostcode.setHint("");
                    edtPostCode.setHint(R.string.txt_enter_postcode);
                }
            }
        });

        // The lists start empty with each activity instance, so each holds these entries exactly
        // once.
        GenderList.add("NA");
        GenderList.add("Male");
        GenderList.add("Female");
        GenderList.add("Other");


        MarritalList.add("NA");
        MarritalList.add("Single");
        MarritalList.add("Married");
        MarritalList.add("Widow");


        ProfesstonList.add("NA");
        ProfesstonList.add("Job");
        ProfesstonList.add("Business");
        ProfesstonList.add("Full Time Parent");
        ProfesstonList.add("Student");
        ProfesstonList.add("Other");


        ArrayAdapter<String> adapter;

        adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, GenderList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGender.setAdapter(adapter);

        ArrayAdapter<String> adapteMarital = null;
        adapteMarital = new ArrayAdapter<String>(this, R.layout.spinner_item, MarritalList);
        adapteMarital.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMarital.setAdapter(adapteMarital);


        ArrayAdapter<String> adapterProfesson = null;
        adapterProfesson = new ArrayAdapter<String>(this, R.layout.spinner_item, ProfesstonList);
        adapterProfesson.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProfession.setAdapter(adapterProfesson);

        // Not focusable, so a tap reaches the click listener and opens the picker rather than a
        // keyboard; the text changes only through the picker callbacks or prefill.
        edtBirthDate.setFocusable(false);
        edtAnniversary.setFocusable(false);

        // Values already entered in this session take precedence over the card's stored ones
        if (TextUtils.isEmpty(CustomerDetailsActivity.gender) &&
                TextUtils.isEmpty(CustomerDetailsActivity.birthDate) &&
                TextUtils.isEmpty(CustomerDetailsActivity.marritalStatus) &&
                TextUtils.isEmpty(CustomerDetailsActivity.anniversyDate) &&
                TextUtils.isEmpty(CustomerDetailsActivity.profession) &&
                TextUtils.isEmpty(CustomerDetailsActivity.postCode)) {

            // With no card and all six shared fields empty, the texts stay blank and each spinner
            // stays on "NA".
            if (cardModel != null) {
                edtBirthDate.setText(cardModel.getDateOfBirth());
                edtAnniversary.setText(cardModel.getMarriageAnniversaryDate());
                edtPostCode.setText(cardModel.getPostcode());

                edtAddress.setText(cardModel.getAddress());

                // Matching ignores case, and the getter must return non-null because
                // equalsIgnoreCase is called on it. When nothing matches, the spinner keeps
                // position 0, "NA".
                for (int position = 0; position < GenderList.size(); position++) {
                    if (cardModel.getGender().equalsIgnoreCase(GenderList.get(position))) {
                        spinnerGender.setSelection(position);
                    }
                }

                for (int position = 0; position < MarritalList.size(); position++) {
                    if (cardModel.getMaritalStatus().equalsIgnoreCase(MarritalList.get(position))) {
                        spinnerMarital.setSelection(position);
                    }
                }

                for (int position = 0; position < ProfesstonList.size(); position++) {
                    if (cardModel.getProfession().equalsIgnoreCase(ProfesstonList.get(position))) {
                        spinnerProfession.setSelection(position);
                    }
                }
            }
        } else {
            // Address is restored here too, although it is not part of the emptiness check above.
            edtBirthDate.setText(CustomerDetailsActivity.birthDate);
            edtAnniversary.setText(CustomerDetailsActivity.anniversyDate);
            edtPostCode.setText(CustomerDetailsActivity.postCode);

            edtAddress.setText(CustomerDetailsActivity.address);

            // Values written by saveAction are taken from these same lists, so they match an entry
            // again.
            for (int position = 0; position < GenderList.size(); position++) {
                if (CustomerDetailsActivity.gender.equalsIgnoreCase(GenderList.get(position))) {
                    spinnerGender.setSelection(position);
                }
            }

            for (int position = 0; position < MarritalList.size(); position++) {
                if (CustomerDetailsActivity.marritalStatus.equalsIgnoreCase(MarritalList.get(position))) {
                    spinnerMarital.setSelection(position);
                }
            }

            for (int position = 0; position < ProfesstonList.size(); position++) {
                if (CustomerDetailsActivity.profession.equalsIgnoreCase(ProfesstonList.get(position))) {
                    spinnerProfession.setSelection(position);
                }
            }


        }

        // Both focus and click open the birth date picker, and the anniversary field below is
        // wired the same way.
        edtBirthDate.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setBirthdDate();
            }
        });

        edtBirthDate.setOnClickListener(v -> {
            setBirthdDate();
        });

        edtAnniversary.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                setEdtAnniversarydDate();
            }
        });

        edtAnniversary.setOnClickListener(v -> setEdtAnniversarydDate());

    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Only delegates. Leaving this way does not call saveAction, so the shared fields keep their
     * earlier values.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clears all seven shared fields. Afterwards the six-field check in onCreate passes, and the
     * form is prefilled from the card again.
     */
    public void setEmpty() {
        CustomerDetailsActivity.gender = "";
        CustomerDetailsActivity.birthDate = "";
        CustomerDetailsActivity.marritalStatus = "";
        CustomerDetailsActivity.anniversyDate = "";
        CustomerDetailsActivity.profession = "";
        CustomerDetailsActivity.postCode = "";
        CustomerDetailsActivity.address = "";
    }

    /**
     * The toolbar's up arrow behaves like back and leaves without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Presets the picker from the field's yyyy-MM-dd text, or from today when the field is empty,
     * and shows it with today as the latest date that can be chosen. On confirm it writes the
     * chosen date back into edtBirthDate.
     */
    public void setBirthdDate() {

        // existmonth is kept 1-based, as in the stored yyyy-MM-dd text
        if (!TextUtils.isEmpty(edtBirthDate.getText().toString())) {
            String birthDate = edtBirthDate.getText().toString();
            Log.e("birthDate", birthDate);
            // Splits into year, 1-based month and day; parts such as "03" and "05" parse to 3 and
            // 5. Text in any other shape makes parseInt or the array index throw.
            String[] arrOfStr = birthDate.split("-");

            existyear = Integer.parseInt(arrOfStr[0]);
            existmonth = Integer.parseInt(arrOfStr[1]);
            existday = Integer.parseInt(arrOfStr[2]);
        } else {
            existyear = currentyear;
            // The +1 here is undone by the -1 passed to defaultDate, which takes a 0-based month
            // like Calendar.
            existmonth = currentmonth + 1;
            existday = currentday;
        }


        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback((view1, year, monthOfYear, dayOfMonth) -> {
                    try {
                        selFromDate = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy");
                        selFromDate = output.format(input.parse(selFromDate));
                        sendingStartDate = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                        // Reads the date as midnight UTC and prints it in the device time zone. In
                        // a zone five and a half hours ahead of UTC, midnight becomes 05:30:00 on
                        // the same day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date date = sdf.parse(selFromDate + " 00:00:00");
                        sdf.setTimeZone(TimeZone.getDefault());
                        String gmtFormatDate = sdf.format(date);
                        sendingStartDate = gmtFormatDate;

                        // Stored as yyyy-MM-dd, the form that the split above reads back.
                        edtBirthDate.setText(selFromDate);
                    } catch (ParseException e) {
                        Log.e(TAG, "Date Parse Excp : " + e.getMessage());
                    }
                });
        // defaultDate and maxDate both take 0-based months, hence existmonth - 1 but plain
        // currentmonth.
        builder.spinnerTheme(R.style.NumberPickerStyle).defaultDate(existyear, existmonth - 1, existday).maxDate(currentyear, currentmonth, currentday).build().show();
    }


    /**
     * Same flow as setBirthdDate, but reading and writing edtAnniversary.
     */
    public void setEdtAnniversarydDate() {
        // existmonth is kept 1-based, as in the stored yyyy-MM-dd text
        if (!TextUtils.isEmpty(edtAnniversary.getText().toString())) {
            String anniversaryDate = edtAnniversary.getText().toString();
            Log.e("anniversaryDate", anniversaryDate);
            String[] arrOfStr = anniversaryDate.split("-");

            existyear = Integer.parseInt(arrOfStr[0]);
            existmonth = Integer.parseInt(arrOfStr[1]);
            existday = Integer.parseInt(arrOfStr[2]);
        } else {
            existyear = currentyear;
            existmonth = currentmonth + 1;
            existday = currentday;
        }

        SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                .context(this)
                .callback(new DatePicker.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        try {
                            selFromDate = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
                            SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy");
                            selFromDate = output.format(input.parse(selFromDate));
                            sendingStartDate = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;


                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                            Date date = sdf.parse(selFromDate + " 00:00:00");
                            sdf.setTimeZone(TimeZone.getDefault());
                            String gmtFormatDate = sdf.format(date);
                            sendingStartDate = gmtFormatDate;

                            edtAnniversary.setText(selFromDate);
                        } catch (ParseException e) {
                            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                        }
                    }
                });
        builder.spinnerTheme(R.style.NumberPickerStyle).defaultDate(existyear, existmonth - 1, existday).maxDate(currentyear, currentmonth, currentday).build().show();
    }

    /**
     * Only btn_save is handled; the switch ignores any other view.
     */
    @OnClick({R.id.btn_save})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_save:
                saveAction();
                break;
        }
    }

    /**
     * Writes each form value into the static fields of CustomerDetailsActivity, which the next
     * onCreate of this screen reads back, then closes the screen. Spinner values are looked up by
     * selected position in the same lists, so an untouched spinner yields "NA".
     */
    private void saveAction() {
        CustomerDetailsActivity.birthDate = edtBirthDate.getText().toString().trim();
        CustomerDetailsActivity.anniversyDate = edtAnniversary.getText().toString().trim();
        CustomerDetailsActivity.postCode = edtPostCode.getText().toString().trim();
        CustomerDetailsActivity.gender = GenderList.get(spinnerGender.getSelectedItemPosition());
        CustomerDetailsActivity.marritalStatus = MarritalList.get(spinnerMarital.getSelectedItemPosition());
        CustomerDetailsActivity.profession = ProfesstonList.get(spinnerProfession.getSelectedItemPosition());

        CustomerDetailsActivity.address = edtAddress.getText().toString().trim();

        finish();

    }

}
