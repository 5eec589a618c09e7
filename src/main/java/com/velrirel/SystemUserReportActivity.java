/*
 * Shows one system user's report and loads it from the server into a RecyclerView. A report-type
 * spinner picks the report, and an optional from/to date range narrows it. The user id arrives as
 * the "UserId" intent extra. Every trigger (the spinner choice, the filter checkbox and each date
 * picker) goes through getReferralList. That method reads shared state: selectedPosition for the
 * report type, IsDateEnable for whether to send dates, and the FromDate and ToDate text in
 * yyyy-MM-dd form. The response code then decides between filling the list, logging out, opening
 * the maintenance screen or showing an error dialog.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.SystemUserReportAdapter;
import com.velrirel.datepicker.SpinnerDatePickerDialogBuilder;
import com.velrirel.response.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemUserReportActivity extends BaseActivity {

    String TAG = "SystemUserReportActivity";
    /**
     * When false, getReferralList sends empty from and to dates and skips the range check; only
     * the filter checkbox changes it.
     */
    boolean IsDateEnable = false;
    /**
     * Report type sent to the server, 1-based: spinner position 0 becomes type 1.
     */
    int reportType = 1;

    @BindView(R.id.type_spinner)
    Spinner reportTypeSpinner;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.from_layout)
    LinearLayout fromLayout;

    @BindView(R.id.to_layout)
    LinearLayout ToLayout;

    @BindView(R.id.to_date)
    TextView ToDate;

    @BindView(R.id.from_date)
    TextView FromDate;

    @BindView(R.id.dataLayout)
    LinearLayout dataLayout;

    @BindView(R.id.txt_no_card)
    TextView txtNoCard;

    @BindView(R.id.header_stamp)
    TextView headerStamp;

    @BindView(R.id.header_point)
    TextView headerPoint;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.ch_filter)
    CheckBox checkDateFilter;

    @BindView(R.id.main_layout)
    LinearLayout MainLayout;

    @BindView(R.id.cal_image)
    ImageView calFromImage;

    @BindView(R.id.cal_to_image)
    ImageView calToImage;

    /**
     * Today's date as Calendar gives it, so the month is 0-based; the pickers use it as the latest
     * selectable date.
     */
    Integer currentyear;
    Integer currentmonth;
    Integer currentday;
    /**
     * Date the next picker opens on. Once read back from the shown yyyy-MM-dd text, the month is
     * 1-based, which is why the click handlers subtract 1 before passing it to defaultDate.
     */
    Integer existyear;
    Integer existmonth;
    Integer existday;
    /**
     * Progress dialog of the latest request; each call to getReferralList replaces it, and both
     * callbacks dismiss it if it is still showing.
     */
    ProgressDialog pd = null;

    /**
     * Id of the user whose report is requested, taken from the "UserId" intent extra and 0 when
     * absent; it is sent alongside the logged-in user's own "UserId" preference.
     */
    int SystemUserId = 0;
    /**
     * Last picked from and to dates in yyyy-MM-dd form; the request itself reads the TextViews,
     * not these fields.
     */
    private String selFromDate;
    private String selToDate;
    private String sendingFromDate;
    private String sendingToDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report);
        // Must follow setContentView so the annotated views exist when ButterKnife looks them up.
        ButterKnife.bind(this);

        // The toolbar's built-in title is hidden, and the custom title TextView inside the toolbar
        // shows the screen name instead.
        final TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mTitle.setText(getString(R.string.txt_system_user_report));

        // get data via the key
        SystemUserId = getIntent().getIntExtra("UserId", 0);

        // Spinner order matters: position i maps to report type i + 1 in getReferralList.
        String[] items = getResources().getStringArray(R.array.report_type);

        // The null check guards the equals call; when the loyalty system type is "2", the first
        // entry is relabelled for stamps, matching the Stamp header that getReferralList chooses
        // for type 1.
        if (Config.getSharedPreferences(SystemUserReportActivity.this, "LoyaltySystemType") != null) {
            if (Config.getSharedPreferences(SystemUserReportActivity.this, "LoyaltySystemType").equals("2")) {
                items[0] = getResources().getString(R.string.stamp_redeem);
            }
        }

        //set spinner adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        reportTypeSpinner.setAdapter(adapter);
        // Date controls start greyed out and disabled to match IsDateEnable being false.
        setDateEnable(false);


        recyclerview.setLayoutManager(new LinearLayoutManager(SystemUserReportActivity.this));
        // A Spinner reports its initial selection once it is laid out, so this listener also makes
        // the first request, for type 1.
        reportTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                getReferralList(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Toggling the filter reloads the current report type at once, with or without the date
        // range.
        checkDateFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                fromLayout.setEnabled(isChecked);
                ToLayout.setEnabled(isChecked);
                IsDateEnable = isChecked;
                setDateEnable(isChecked);
                // selectedPosition already holds the 1-based type, so it is passed without adding
                // 1.
                getReferralList(selectedPosition);
                Log.e(TAG, "Date selected = " + isChecked);
            }
        });


        // Here we are initializing our date , month and year
        final Calendar calendar = Calendar.getInstance();
        currentyear = calendar.get(Calendar.YEAR);
        existyear = currentyear;
        currentmonth = calendar.get(Calendar.MONTH);
        existmonth = currentmonth;
        currentday = calendar.get(Calendar.DAY_OF_MONTH);
        existday = currentday;

        // Turns today's numbers into zero-padded yyyy-MM-dd: day 5 and Calendar month 2 give
        // "5-3-" plus the year, which dd-MM-yyyy parses and the second format writes back as
        // year-03-05.
        try {
            SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
            String sDate = currentday + "-" + (currentmonth + 1) + "-" + currentyear;
            Date newDate = spf.parse(sDate);
            spf = new SimpleDateFormat("yyyy-MM-dd");

            selFromDate = spf.format(newDate);
            selToDate = spf.format(newDate);
            FromDate.setText(selFromDate);
            ToDate.setText(selToDate);
        } catch (ParseException e) {
            // If parsing fails, the TextViews keep their layout text and both selected dates stay
            // null.
            Log.e(TAG, "Date Parse Excp : " + e.getMessage());
        }

        // Button From click event so when user click on this button then a date picker is visible
        fromLayout.setOnClickListener(view -> {
            // start the picker at the currently shown yyyy-MM-dd date
            if (!TextUtils.isEmpty(FromDate.getText().toString())) {
                // Tokens of yyyy-MM-dd come in year, month, day order, whatever the local names
                // say: "Y-03-05" sets existyear to Y, existmonth to 3 and existday to 5.
                String eventDate = FromDate.getText().toString();
                StringTokenizer tokens = new StringTokenizer(eventDate, "-");
                String first = tokens.nextToken();
                String date = tokens.nextToken();
                String month = tokens.nextToken();
                existyear = Integer.parseInt(first);
                existmonth = Integer.parseInt(date);
                existday = Integer.parseInt(month);
            }


            // The picker hands back a 0-based month; the callback rebuilds d-M-yyyy, reformats it
            // to yyyy-MM-dd, shows it and reloads the current report type.
            final SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(SystemUserReportActivity.this)
                    .callback((view12, year, monthOfYear, dayOfMonth) -> {
                        //Show select data
                        try {
                            String sDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            selFromDate = sDate;
                            SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                            Date newDate = spf.parse(sDate);
                            spf = new SimpleDateFormat("yyyy-MM-dd");
                            sDate = spf.format(newDate);
                            selFromDate = sDate;

                            FromDate.setText(sDate);
                            getReferralList(selectedPosition);
                        } catch (ParseException e) {
                            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                        }
                    });

            // Caps choices at today; defaultDate takes a 0-based month, so the 1-based existmonth
            // is reduced by 1.
            builder.maxDate(currentyear, currentmonth, currentday);
            builder.defaultDate(existyear, existmonth - 1, existday);
            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.build().show();
        });


        // Button To click event so when user click on this button then a date picker is visible
        ToLayout.setOnClickListener(view -> {
            // start the picker at the currently shown yyyy-MM-dd date
            if (!TextUtils.isEmpty(ToDate.getText().toString())) {
                // Mirrors the from picker but reads and writes the to date; whether from comes
                // after to is only checked later, in getReferralList.
                String eventDate = ToDate.getText().toString();
                Log.e("eventDate", eventDate);
                StringTokenizer tokens = new StringTokenizer(eventDate, "-");
                String first = tokens.nextToken();
                String date = tokens.nextToken();
                String month = tokens.nextToken();
                existyear = Integer.parseInt(first);
                existmonth = Integer.parseInt(date);
                existday = Integer.parseInt(month);
            }
            final SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                    .context(SystemUserReportActivity.this)
                    .callback((view12, year, monthOfYear, dayOfMonth) -> {
                        //Show select data
                        try {
                            String sDate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                            selToDate = sDate;
                            SimpleDateFormat spf = new SimpleDateFormat("dd-MM-yyyy");
                            Date newDate = spf.parse(sDate);
                            spf = new SimpleDateFormat("yyyy-MM-dd");
                            sDate = spf.format(newDate);
                            selToDate = sDate;

                            ToDate.setText(sDate);
                            getReferralList(selectedPosition);
                        } catch (ParseException e) {
                            Log.e("In RegisterActivity", "Date Parse Excp : " + e.getMessage());
                        }
                    });

            builder.maxDate(currentyear, currentmonth, currentday);
            builder.defaultDate(existyear, existmonth - 1, existday);
            builder.spinnerTheme(R.style.NumberPickerStyle);
            builder.build().show();
        });

    }

    /**
     * Enables or disables both date rows and recolours their text and calendar icons: black text
     * and blue icons when on, grey tones when off.
     */
    private void setDateEnable(boolean is) {
        fromLayout.setEnabled(is);
        ToLayout.setEnabled(is);
        if (is) {
            FromDate.setTextColor(getResources().getColor(R.color.black));
            ToDate.setTextColor(getResources().getColor(R.color.black));
            calFromImage.setColorFilter(getResources().getColor(R.color.cal_blue));
            calToImage.setColorFilter(getResources().getColor(R.color.cal_blue));
        } else {
            FromDate.setTextColor(getResources().getColor(R.color.nameNumbmerColor));
            ToDate.setTextColor(getResources().getColor(R.color.nameNumbmerColor));
            calFromImage.setColorFilter(getResources().getColor(R.color.gray));
            calToImage.setColorFilter(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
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
        finish();
    }

    /**
     * Empty here, so this screen does nothing when BaseActivity calls this hook.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Last requested 1-based report type, reused by the checkbox and both pickers to reload the
     * same report.
     */
    int selectedPosition = 1;

    /**
     * Sets the column headers for type pos, reads and checks the date range when the filter is on,
     * then fetches the report; an invalid range shows a validation dialog and sends nothing.
     */
    private void getReferralList(int pos) {
        reportType = pos;
        selectedPosition = pos;
        Boolean isValid = true;
        // Type 1 shows reward or stamp counts against redeemed ones, depending on the loyalty
        // system type; any other type shows cash coupon totals and amounts.
        if (pos == 1) {
            if (Config.getSharedPreferences(SystemUserReportActivity.this, "LoyaltySystemType") != null) {
                if (Config.getSharedPreferences(SystemUserReportActivity.this, "LoyaltySystemType").equals("2")) {
                    headerStamp.setText(getString(R.string.Stamp));
                } else {
                    headerStamp.setText(getString(R.string.Reward));
                }
            } else {
                headerStamp.setText(getString(R.string.Reward));
            }
            headerPoint.setText(getString(R.string.Redeem));
        } else {
            headerStamp.setText(getString(R.string.total_cash_coupons));
            headerPoint.setText(getString(R.string.total_amount));
        }

        // With the filter off, both dates go out as empty strings.
        String FDate = "", TDate = "";
        if (IsDateEnable) {
            FDate = FromDate.getText().toString();
            TDate = ToDate.getText().toString();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date strDate = sdf.parse(FDate);
                Date enddate = sdf.parse(TDate);
                // Only a from date strictly after the to date is rejected, so equal dates pass. A
                // parse failure leaves isValid true, and the unparsed texts are sent.
                if (strDate.after(enddate)) {
                    isValid = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.e(TAG, "Request parameter = fromDate= " + FDate + ", ToDate= " + TDate);
        if (isValid) {
            if (Config.isConnectedToInternet(SystemUserReportActivity.this)) {
                // A new blocking dialog is created for each request, and the user cannot cancel
                // it.
                pd = new ProgressDialog(SystemUserReportActivity.this);
                pd.setMessage(getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
                RetroApiInterface service = RetroApiClient.getClient().create(RetroApiInterface.class);
                // Arguments in order: access token, organisation id, logged-in user id, the
                // reported user's id, the two dates and the report type.
                Call<Common> call = service.getSystemUserReport(Config.getSharedPreferences(SystemUserReportActivity.this, "accessToken"),
                        Config.getSharedPreferences(SystemUserReportActivity.this, "OrganisationID"),
                        Config.getSharedPreferences(SystemUserReportActivity.this, "UserId"),
                        SystemUserId,
                        FDate, TDate, reportType);
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        //hide progress
                        if (pd != null && pd.isShowing())
                            pd.dismiss();
                        //get response
                        Common status = response.body();

                        Log.e(TAG, "SystemUserReportList: " + new Gson().toJson(response.body()));

                        if (response.body() != null) {
                            // Code 100 means success, 105 an expired session and 201 maintenance;
                            // any other code shows the server's message.
                            if (status.getCode() != null && status.getCode() == 100) {
                                MainLayout.setVisibility(View.VISIBLE);
                                // The adapter is only replaced when rows come back, and it
                                // receives pos so rows can match the chosen type; on an empty list
                                // the old adapter stays but is hidden, and the no-data text shows
                                // instead.
                                if (status.getSystemUserReportModels() != null && status.getSystemUserReportModels().size() > 0) {
                                    SystemUserReportAdapter systemUserReportAdapter = new SystemUserReportAdapter(status.getSystemUserReportModels(), SystemUserReportActivity.this, pos);
                                    recyclerview.setAdapter(systemUserReportAdapter);
                                }
                                txtNoCard.setVisibility((status.getSystemUserReportModels() != null && status.getSystemUserReportModels().size() > 0) ? View.GONE : View.VISIBLE);
                                dataLayout.setVisibility((status.getSystemUserReportModels() != null && status.getSystemUserReportModels().size() > 0) ? View.VISIBLE : View.GONE);
                            } else if (status.getCode() != null && status.getCode() == 105) {
                                // Hands the logout to the popup as a callback rather than logging
                                // out at once.
                                Config.showValidationPopup(getString(R.string.session_expired_please_login_again), SystemUserReportActivity.this, () -> Config.LogOut(SystemUserReportActivity.this, getString(R.string.session_expired_please_login_again)));
                            } else if (status.getCode() != null && status.getCode() == 201) {
                                // Closes this screen before opening the maintenance screen with
                                // the server's maintenance message.
                                SystemUserReportActivity.this.finish();
                                Intent i = new Intent(SystemUserReportActivity.this, MaintananceActivity.class);
                                i.putExtra("message", status.getMaintainance_message());
                                i.putExtra("from", "maintainance");
                                startActivity(i);
                            } else {
                                Config.showDialog(getString(R.string.title_failed), SystemUserReportActivity.this, status.getMessage());

                            }

                        } else {
                            // A null body, which Retrofit gives for a non-2xx HTTP status, ends
                            // here with a generic message.
                            Config.showDialog(getString(R.string.title_failed), SystemUserReportActivity.this, "Oops!! Something went wrong, please try again...");

                        }
                    }


                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        //hide progress
                        if (pd != null && pd.isShowing())
                            pd.dismiss();
                        // Network or conversion errors end in the same generic message.
                        Config.showDialog(getString(R.string.title_failed), SystemUserReportActivity.this, "Oops!! Something went wrong, please try again...");

                    }
                });

            } else {
                showAlertForInternet();
            }
        } else {
            Config.showDialog(getString(R.string.title_validation), SystemUserReportActivity.this, getString(R.string.from_date_should_not_greater_than_to_date));
        }
    }
}
