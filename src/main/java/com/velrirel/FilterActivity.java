/*
 * Lets the user choose report filters (a date range, a branch, a user, Data or Graph form, reward
 * or redeem kind, and an offer), starting from values passed in the launching Intent and returning
 * the choices as an activity result. onCreate reads the incoming extras, sets up the spinners and
 * date pickers, then starts two asynchronous loads. getOffer fills the reward and redeem offer
 * lists, and setOffer builds the offer spinner from them. getBranches fills the branch and user
 * spinners. Both loads share one progress dialog and preselect entries whose IDs match the
 * incoming extras, and the filter button sends the current selections back with RESULT_OK.
 */
package com.velrirel;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.velrirel.Model.BranchesModel;
import com.velrirel.Model.OfferModel;
import com.velrirel.Model.UsersModel;
import com.velrirel.response.Common;
import com.velrirel.response.GetUserListResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Returns its choices only through setResult on the filter button; leaving by the toolbar's Up
 * button gives the caller no data.
 */
public class FilterActivity extends BaseActivity {

    /**
     * Shared by getOffer and getBranches: getOffer runs first and creates and shows it,
     * getBranches finds it non-null and reuses it, and whichever response comes back first
     * dismisses it.
     */
    ProgressDialog pd;
    TextView labelChooseOffer;
    RelativeLayout relChooseOffer;
    Spinner userSpinner, offerSpinner, reportTypeSpinner, redeemOrStampSpinner;
    Spinner branchSpinner;
    Button filterBtn;
    private SimpleDateFormat dateFormatter;
    DatePickerDialog fromDatePickerDialog;
    DatePickerDialog toDatePickerDialog;
    String TAG = "FilterActivity";
    LinearLayout fromLayout, toLayout, branchLayout;
    TextView fromTv, toTv;
    /**
     * Rebuilt from the server response, with allBranchesModel put at index 0 so position 0 means
     * all branches.
     */
    ArrayList<BranchesModel> branchList = new ArrayList<>();
    /**
     * Always starts with allUserModel, followed by the users of the branch currently chosen;
     * cleared and refilled on every branch change.
     */
    ArrayList<UsersModel> userList = new ArrayList<>();
    /**
     * Sentinel entries with ID 0, so the string "0" in branchId or userId matches them during
     * preselection and means "no restriction".
     */
    BranchesModel allBranchesModel;
    UsersModel allUserModel;
    /**
     * The offer spinner's backing list; setOffer clears and refills it, and it always starts with
     * an "All offer" entry of ID 0.
     */
    ArrayList<OfferModel> OfferModelList = new ArrayList<>();

    /**
     * Spinner positions are what gets returned: Data is 0 and Graph is 1.
     */
    String[] reportTypeArray = {"Data", "Graph"};
    /**
     * Positions 0, 1 and 2 are returned as redeemOrStamp; the text of the selected item also
     * decides which offers setOffer shows.
     */
    String[] redeemOrStampArray = {"Both", "Reward", "Redeem"};


    private Toolbar toolbar;
    /**
     * The user list of the All Branches sentinel, so picking All Branches shows All Users plus
     * whatever this list holds.
     */
    ArrayList<UsersModel> allUsersList = new ArrayList<>();
    /**
     * Replaced by the server lists in getOffer only when those are non-empty, so an empty response
     * keeps the earlier lists.
     */
    ArrayList<OfferModel> rewardOfferList = new ArrayList<>();
    ArrayList<OfferModel> redeemOfferList = new ArrayList<>();

    /**
     * Set when getBranches has preselected a user, so the branch listener's next callback does not
     * replace the user adapter and lose that selection.
     */
    boolean isUserSelected = false;

    /**
     * Filter state: the values here start from the Intent, change as the user edits, and are
     * returned. Dates are stored as yyyy-MM-dd, an empty date means it was never set, and "0" IDs
     * mean all.
     */
    String fromDate = "";
    String toDate = "";
    String branchId = "0";
    String userId = "0";
    String OrganisationId = "0";
    String type = "";
    String reportType = "0";
    String redeemOrStamp = "0";
    String branchName = "";
    String userName = "";
    String offerID = "0";
    String offerName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.filter);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

        fromTv = findViewById(R.id.fromTv);
        toTv = findViewById(R.id.toTv);

        fromLayout = findViewById(R.id.fromLayout);
        toLayout = findViewById(R.id.toLayout);
        
        branchSpinner = findViewById(R.id.branchSpinner);
        userSpinner = findViewById(R.id.userSpinner);
        reportTypeSpinner = findViewById(R.id.reportTypeSpinner);
        redeemOrStampSpinner = findViewById(R.id.redeemOrStampSpinner);
        offerSpinner = findViewById(R.id.offerSpinner);


        branchLayout = findViewById(R.id.branchLayout);

        labelChooseOffer = findViewById(R.id.label_choose_offer);
        relChooseOffer = findViewById(R.id.rel_choose_offer);

        // Each extra falls back to the field default when absent, so a caller can pass only the
        // filters it has.
        Intent intent = getIntent();
        if (intent != null) {
            // Not defaulted: switching on a null String throws NullPointerException, so the caller
            // must supply a "type" extra.
            type = intent.getStringExtra("type");
            if (intent.getStringExtra("userId") != null) {
                userId = intent.getStringExtra("userId");
            } else {
                userId = "0";
            }
            if (intent.getStringExtra("branchId") != null) {
                branchId = intent.getStringExtra("branchId");
            } else {
                branchId = "0";
            }

            if (intent.getStringExtra("toDate") != null) {
                toDate = intent.getStringExtra("toDate");
            } else {
                toDate = "";
            }
            if (intent.getStringExtra("fromDate") != null) {
                fromDate = intent.getStringExtra("fromDate");
            } else {
                fromDate = "";
            }
            if (intent.getStringExtra("reportType") != null) {
                reportType = intent.getStringExtra("reportType");
            } else {
                reportType = "0";
            }
            if (intent.getStringExtra("redeemOrStamp") != null) {
                redeemOrStamp = intent.getStringExtra("redeemOrStamp");
            } else {
                redeemOrStamp = "0";
            }

            if (intent.getStringExtra("offerID") != null) {
                offerID = intent.getStringExtra("offerID");
            } else {
                offerID = "0";
            }
            if (intent.getStringExtra("offerName") != null) {
                offerName = intent.getStringExtra("offerName");
            }

            // branchName is not read from the Intent; it is set only when the filter button reads
            // the branch spinner.
            if (intent.getStringExtra("userName") != null) {
                userName = intent.getStringExtra("userName");
            } else {
                userName = "All Users";
            }
        }

        // Report types 1-8 have no offer filter
        switch (type) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "5":
            case "6":
            case "7":
            case "8":
                labelChooseOffer.setVisibility(View.GONE);
                relChooseOffer.setVisibility(View.GONE);
                break;
            default:
                labelChooseOffer.setVisibility(View.VISIBLE);
                relChooseOffer.setVisibility(View.VISIBLE);
                break;
        }

        // The user ID 0 makes the default userId "0" preselect this entry at index 0.
        allUserModel = new UsersModel();
        allUserModel.setUserID(0);
        allUserModel.setUsername("All Users");


        allBranchesModel = new BranchesModel();
        allBranchesModel.setAddress("");
        allBranchesModel.setBranchID(0);
        allBranchesModel.setName("All Branches");
        allBranchesModel.setUserList(allUsersList);

        // Set before the reportType selection below so that setSelection has positions to select.
        ArrayAdapter<String> adapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_dropdown_item, reportTypeArray);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        reportTypeSpinner.setAdapter(adapter);


        // Runs before getBranches, which makes getOffer the creator of the shared progress dialog.
        getOffer();

        adapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_dropdown_item, redeemOrStampArray);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        redeemOrStampSpinner.setAdapter(adapter);

        // Each change of reward or redeem kind rebuilds the offer spinner. setOffer also reapplies
        // offerID, so the incoming offer stays selected if the new list contains it.
        redeemOrStampSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String DisplayType = adapterView.getSelectedItem().toString();
                Log.e(TAG, "DisplayType = " + DisplayType);
                setOffer(DisplayType);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Maps the stored string back to a position. Any value other than "0" or "1" leaves the
        // spinner at its default first item.
        if (reportType.equalsIgnoreCase("0")) {
            reportTypeSpinner.setSelection(0);
        } else if (reportType.equalsIgnoreCase("1")) {
            reportTypeSpinner.setSelection(1);
        }


        // Unlike reportType, any value other than "0" or "1" selects position 2 (Redeem), so "2"
        // round-trips.
        if (redeemOrStamp.equalsIgnoreCase("0")) {
            redeemOrStampSpinner.setSelection(0);
        } else if (redeemOrStamp.equalsIgnoreCase("1")) {
            redeemOrStampSpinner.setSelection(1);
        } else {
            redeemOrStampSpinner.setSelection(2);
        }

        // Shows the incoming dates in yyyy-MM-dd. An empty fromDate throws ParseException before
        // either view is set, and an empty toDate leaves only toTv blank.
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(fromDate);
            fromTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            Date todate = new SimpleDateFormat("yyyy-MM-dd").parse(toDate);
            toTv.setText(new SimpleDateFormat("yyyy-MM-dd").format(todate));

        } catch (ParseException e) {
            Log.e(TAG, "Message : " + e.getMessage());
        }

        // Opens the picker on the current fromDate, or on today when none is set or it cannot be
        // parsed.
        fromLayout.setOnClickListener(v -> {
            Calendar newCalendar;

            if (fromDate.equalsIgnoreCase("")) {
                newCalendar = Calendar.getInstance();
            } else {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(fromDate);
                    newCalendar = Calendar.getInstance();
                    newCalendar.setTime(date);
                } catch (ParseException e) {
                    Log.e(TAG, "Date error: " + e.getMessage());
                    newCalendar = Calendar.getInstance();
                }
            }

            // The picker's month is zero-based, like Calendar.set, so it is passed through
            // unchanged. The view shows dd-MM-yyyy, while the field keeps yyyy-MM-dd for parsing
            // and for the result.
            fromDatePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> {

                try {
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, month, dayOfMonth);
                    String Date = new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime());


                    fromDate = new SimpleDateFormat("yyyy-MM-dd").format(newDate.getTime());
                    fromTv.setText(Date);
                    Date date = new SimpleDateFormat("dd-MM-yyyy").parse(fromDate);

                } catch (ParseException e) {
                    Log.e("Exception", "Date Select Exception: " + e.getMessage());
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
            // Stops any date after today from being picked.
            fromDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            fromDatePickerDialog.show();
        });

        // Mirrors the from picker, writing toDate and toTv instead.
        toLayout.setOnClickListener(v -> {
            Calendar newCalendar;

            if (toDate.equalsIgnoreCase("")) {
                newCalendar = Calendar.getInstance();
            } else {
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(toDate);
                    newCalendar = Calendar.getInstance();
                    newCalendar.setTime(date);
                } catch (ParseException e) {
                    newCalendar = Calendar.getInstance();
                }
            }


            toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                    try {
                        Calendar newDate = Calendar.getInstance();
                        newDate.set(year, month, dayOfMonth);
                        String Date = new SimpleDateFormat("dd-MM-yyyy").format(newDate.getTime());

                        // toDate keeps yyyy-MM-dd like fromDate, so the filter button can compare
                        // the two with one pattern.
                        toDate = new SimpleDateFormat("yyyy-MM-dd").format(newDate.getTime());
                        toTv.setText(Date);
                        Date date = new SimpleDateFormat("dd-MM-yyyy").parse(fromDate);
                    } catch (ParseException e) {
                        Log.e("Exception", "Date Select Exception: " + e.getMessage());
                    }
                }
            }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

            // Both ends of the range are capped at today, so only the order check on submit
            // relates them.
            toDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            toDatePickerDialog.show();
        });

        // Fills the branch and user spinners. Its response may arrive before or after the offer
        // response.
        getBranches();

        filterBtn = findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener((v) -> {

            // Starts true, so a range with either end still empty throws ParseException, skips the
            // check and is returned with the empty string.
            boolean isDateValid = true;

            try {
                Date fromDate1 = new SimpleDateFormat("yyyy-MM-dd").parse(fromDate);
                Date toDate1 = new SimpleDateFormat("yyyy-MM-dd").parse(toDate);

                // Only a from date strictly later than the to date fails. Equal dates pass because
                // after() is false.
                if (fromDate1.after(toDate1)) {
                    isDateValid = false;
                }
            } catch (ParseException e) {
                Log.e("Format Error", "Message : " + e.getMessage());
            }


            // A stored IsMultiBranch that is missing or "0" forces branch "0". Otherwise the
            // selected branch is used, and its name is returned for display.
            if (Config.getSharedPreferences(this, "IsMultiBranch") == null ||
                    Config.getSharedPreferences(this, "IsMultiBranch").equalsIgnoreCase("0")) {
                branchId = "0";
                branchName = "";

            } else if (branchSpinner.getSelectedItem() != null) {
                branchId = "" + ((BranchesModel) branchSpinner.getSelectedItem()).getBranchID();
                branchName = "" + ((BranchesModel) branchSpinner.getSelectedItem()).getName();
            }

            // setOffer always adds the "All offer" entry, so once it has run there is a selected
            // OfferModel to cast.
            offerID = "" + ((OfferModel) offerSpinner.getSelectedItem()).getOfferID();
            offerName = "" + ((OfferModel) offerSpinner.getSelectedItem()).getOfferName();
            Log.e("offerID", "" + offerID);

            // If the user spinner has no adapter yet, the incoming userId and userName are
            // returned unchanged.
            if (userSpinner.getSelectedItem() != null) {
                userId = "" + ((UsersModel) userSpinner.getSelectedItem()).getUserID();
                userName = "" + ((UsersModel) userSpinner.getSelectedItem()).getUsername();
            }

            // A position is stored rather than the label, matching the "0"/"1" mapping read in
            // onCreate.
            reportType = "" + reportTypeSpinner.getSelectedItemPosition();//0-Data,1-Graph

            redeemOrStamp = "" + redeemOrStampSpinner.getSelectedItemPosition();//0-Both,1-Reward,2-Redeem



            // The extras mirror the keys read in onCreate, plus hasFiltered and branchName, so the
            // caller can reopen this screen with the same state.
            if(isDateValid) {
                Log.e("tansfervalue", "username= " + userName + "branch = " + branchName);
                Intent intent1 = new Intent();
                intent1.putExtra("hasFiltered", "Filtered");
                intent1.putExtra("type", type);
                intent1.putExtra("userId", userId);
                intent1.putExtra("branchId", branchId);
                intent1.putExtra("branchName", branchName);
                intent1.putExtra("userName", userName);
                intent1.putExtra("toDate", toDate);
                intent1.putExtra("fromDate", fromDate);
                intent1.putExtra("reportType", reportType);
                intent1.putExtra("redeemOrStamp", redeemOrStamp);
                intent1.putExtra("offerID", offerID);
                intent1.putExtra("offerName", offerName);

                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // RESULT_OK is sent only on this path; Up and back give the caller
                // RESULT_CANCELED.
                setResult(RESULT_OK, intent1);
                finish();
            }
            else Config.showDialog(getString(R.string.validation_error),this ,getString(R.string.from_date_should_be_smaller_than_to_date));
        });

    }


    /**
     * Loads the branches, with the users of each one, and fills the branch and user spinners. The
     * layout depends on whether the response reports more than one branch.
     */
    private void getBranches() {
        // Creates and shows the dialog only if getOffer has not already done so.
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!isFinishing())
                pd.show();
        }

        // Without a connection no request is made: the dialog is dismissed and the base class's
        // internet alert is shown instead.
        if (Config.isConnectedToInternet(this)) {
            RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The stored UserId is sent as two separate arguments, and "false" is the last one.
            Call<GetUserListResponse> call = api.getBranches(
                    Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"),
                    Config.getSharedPreferences(this, "UserId"),
                    "false"
            );

            call.enqueue(new Callback<GetUserListResponse>() {
                @Override
                public void onResponse(Call<GetUserListResponse> call, Response<GetUserListResponse> response) {
                    if (pd.isShowing())
                        pd.dismiss();
                    GetUserListResponse data = response.body();
                    Log.e(TAG, "getbranch: " + new Gson().toJson(response.body()));
                    // A missing body, for example after an error HTTP status, gets the generic
                    // failure dialog.
                    if (data == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), FilterActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // 100 is success, 105 logs out for an expired session, and 201 hands the
                    // server's message to the maintenance screen. Any other code shows the
                    // server's message.
                    if (data.getCode() == 100) {

                        // Single branch: the branch spinner is hidden and the users come from the
                        // first listed branch.
                        if (data.getIsMultiBranch() == 0) {
                            //Hide Branches
                            userList.clear();
                            userList.add(allUserModel);
                            userList.addAll(data.getBranchList().get(0).getUserList());
                            branchLayout.setVisibility(View.GONE);
                            ArrayAdapter<UsersModel> adapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_dropdown_item, userList);
                            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            userSpinner.setAdapter(adapter);

                            // A size of 1 means only All Users, which is already at position 0. On
                            // a match the loop keeps scanning, so a later duplicate ID would win.
                            if (userId != null && userList != null && userList.size() > 1) {
                                for (int i = 0; i < userList.size(); i++) {
                                    if (userId.equalsIgnoreCase(String.valueOf(userList.get(i).getUserID()))) {
                                        userSpinner.setSelection(i);
                                    }
                                }
                            }
                            // Keeps the field in line with the filter button, which also sends "0"
                            // when the branch layout is hidden.
                            branchId = "0";
                        } else {//Multiple Branches
                            // Appended without clearing, after the All Branches sentinel.
                            branchList.add(allBranchesModel);
                            branchList.addAll(data.getBranchList());

                            ArrayAdapter<BranchesModel> adapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_dropdown_item, branchList);
                            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                            branchSpinner.setAdapter(adapter);

                            // Each branch change rebuilds the user spinner from that branch's
                            // users, unless a preselected user must survive this one callback.
                            branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Skipped once after preselection, because setting a new
                                    // adapter would reset the user spinner to All Users.
                                    if(!isUserSelected) {
                                        BranchesModel branchesModel = (BranchesModel) branchSpinner.getSelectedItem();
                                        userList.clear();
                                        userList.add(allUserModel);
                                        userList.addAll(branchesModel.getUserList());

                                        ArrayAdapter<UsersModel> adapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_dropdown_item, userList);
                                        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                        userSpinner.setAdapter(adapter);
                                    }
                                    // Cleared on every callback, so later branch changes by the
                                    // user always rebuild the user list.
                                    isUserSelected = false;

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });


                            // Fills userList straight away for the matching branch, without
                            // waiting for the listener, so the user match below searches the right
                            // branch's users. With branchId "0" the sentinel at index 0 matches.
                            if (branchId != null && branchList != null && branchList.size() > 1) {
                                for (int i = 0; i < branchList.size(); i++) {
                                    if (branchId.equalsIgnoreCase(String.valueOf(branchList.get(i).getBranchID()))) {
                                        branchSpinner.setSelection(i);
                                        userList.clear();
                                        userList.add(allUserModel);
                                        userList.addAll(branchList.get(i).getUserList());

                                        ArrayAdapter<UsersModel> adapter1 = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_dropdown_item, userList);
                                        adapter1.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                        userSpinner.setAdapter(adapter1);
                                    }
                                }

                            }

                            // With a user matched, the flag makes the branch listener's pending
                            // first callback leave this adapter and its selection alone.
                            if (userId != null && userList != null && userList.size() > 1) {
                                for (int i = 0; i < userList.size(); i++) {
                                    if (userId.equalsIgnoreCase(String.valueOf(userList.get(i).getUserID()))) {
                                        userSpinner.setSelection(i);
                                        isUserSelected = true;
                                    }
                                }
                            }
                        }



                    } else if (data.getCode() == 105) {
                        Config.LogOut(FilterActivity.this, getString(R.string.session_expired_please_login_again));
                    }else if (data.getCode() == 201) {
                        // Closes the filter before opening the maintenance screen, so returning
                        // from it does not come back here.
                        finish();
                        Intent intentMaintainance = new Intent(FilterActivity.this, MaintananceActivity.class);
                        intentMaintainance.putExtra("message",data.getMaintainance_message());
                        intentMaintainance.putExtra("from","maintainance");
                        startActivity(intentMaintainance);
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), FilterActivity.this, data.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<GetUserListResponse> call, Throwable t) {
                    if (pd.isShowing())
                        pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), FilterActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            if (pd.isShowing())
                pd.dismiss();
            showAlertForInternet();
        }

    }

    /**
     * Loads the reward and redeem offers once and hands them to setOffer; the connectivity checks
     * and response codes are the same as in getBranches.
     */
    private void getOffer() {
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!isFinishing())
                pd.show();
        }

        if (Config.isConnectedToInternet(this)) {
            RetroApiInterface api = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = api.getAllOffers(
                    Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId")
            );

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (pd.isShowing())
                        pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "getReports: " + new Gson().toJson(response.body()));
                    if (common == null) {
                        Config.showDialog(getResources().getString(R.string.title_failed), FilterActivity.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    if (common.getCode() == 100) {


                        // Each list is replaced only when the server returns items, so a null or
                        // empty list keeps the previous one.
                        if (common.getRewardOffer() != null && common.getRewardOffer().size() > 0) {
                            rewardOfferList = common.getRewardOffer();
                        }
                        if (common.getRedeemOffer() != null && common.getRedeemOffer().size() > 0) {
                            redeemOfferList = common.getRedeemOffer();
                        }
                        // Rebuilds the offer spinner for the kind selected now, since the
                        // spinner's own listener may already have run with empty lists.
                        setOffer(redeemOrStampSpinner.getSelectedItem().toString());


                    } else if (common.getCode() == 105) {
                        Config.LogOut(FilterActivity.this, getString(R.string.session_expired_please_login_again));
                    }else if (common.getCode() == 201) {
                        finish();
                        Intent intentMaintainance = new Intent(FilterActivity.this, MaintananceActivity.class);
                        intentMaintainance.putExtra("message",common.getMaintainance_message());
                        intentMaintainance.putExtra("from","maintainance");
                        startActivity(intentMaintainance);
                    }else {
                        Config.showDialog(getResources().getString(R.string.title_failed), FilterActivity.this, common.getMessage());

                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd.isShowing())
                        pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), FilterActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            if (pd.isShowing())
                pd.dismiss();
            showAlertForInternet();
        }

    }

    /**
     * The toolbar Up arrow finishes without setResult; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Nothing happens when connectivity returns; branches and offers are requested only from
     * onCreate.
     */
    @Override
    protected void internetAvailable() {

    }

    /**
     * Builds the offer spinner for a kind label: "Both" gives reward then redeem offers, "Reward"
     * gives reward offers, and any other label, such as "Redeem", gives redeem offers.
     */
    private void setOffer(String display_Type) {

        // Cleared first so repeated calls, one per kind change and one after loading, never stack
        // entries.
        OfferModelList.clear();

        // The ID 0 sentinel lets the default offerID "0" select "All offer" and lets the caller
        // treat 0 as no offer filter.
        OfferModel offerModel = new OfferModel();
        offerModel.setOfferID(0);
        offerModel.setOfferName("All offer");

        OfferModelList.add(offerModel);
        if (display_Type.equalsIgnoreCase("Both")) {

            OfferModelList.addAll(rewardOfferList);
            OfferModelList.addAll(redeemOfferList);
        } else if (display_Type.equalsIgnoreCase("Reward")) {
            OfferModelList.addAll(rewardOfferList);

        } else {
            OfferModelList.addAll(redeemOfferList);

        }

        ArrayAdapter<OfferModel> adapter = new ArrayAdapter(getApplicationContext(), R.layout.simple_spinner_dropdown_item, OfferModelList);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        offerSpinner.setAdapter(adapter);

        // Reselects the offer from offerID each time the list is rebuilt. If the ID is missing
        // from the new kind's list, the adapter's first entry, "All offer", stays selected.
        if (offerID != null && OfferModelList != null && OfferModelList.size() > 1) {
            for (int i = 0; i < OfferModelList.size(); i++) {
                if (offerID.equalsIgnoreCase(String.valueOf(OfferModelList.get(i).getOfferID()))) {
                    offerSpinner.setSelection(i);
                }
            }
        }
    }

}
