/*
 * Shows and edits one branch's weekly opening hours. The branch's timing is loaded from the server
 * and turned into one row per day for OrganisationTimingAdapter, and the whole week is kept as a
 * JSON string in DaySelectionJsonData. The adapter's callbacks rewrite that string after each
 * edit. The copy-to-days dialog applies one day's values to other checked days, and the
 * copy-from-branch dialog reloads the form with another branch's times. Save parses the string
 * back, checks that each active day has both times, and posts it for the branch id given in the
 * intent.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velrirel.Adapter.OrganisationTimingAdapter;
import com.velrirel.Model.BranchTimingModel;
import com.velrirel.Model.BranchesModel;
import com.velrirel.Model.OpenTimingModel;
import com.velrirel.response.Common;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is for add organisation timing.
 */
public class OrganisationTiming extends BaseActivity implements OrganisationTimingAdapter.OnItemClickListner {

    /**
     * Row holding the admin controls; shown only when the stored IsAdmin preference is "1", so
     * other users see the hours read-only.
     */
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_no_data)
    TextView txtNoData;
    @BindView(R.id.btn_copy_data)
    Button btnCopyData;
    /**
     * Time of the last accepted save tap on the elapsedRealtime clock, which wall-clock changes do
     * not affect; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;
    /**
     * Progress dialog of the latest request; each load or save makes a new one, and the callbacks
     * dismiss the one this field holds at that moment.
     */
    ProgressDialog pd;
    /**
     * The week being edited, as a JSON array of OpenTimingModel. It is written by fillList,
     * selectOption and the copy-to-days dialog, and sent unchanged by save; while it is still
     * empty, a save tap does nothing.
     */
    String DaySelectionJsonData = "";

    String title;
    /**
     * Branch whose timing is loaded first and always saved; read from the intent, 0 when the extra
     * is absent. Copying from another branch does not change it.
     */
    int BranchID = 0;
    /**
     * Branches the current one can copy from, passed in by the caller; the copy button needs more
     * than one entry.
     */
    private ArrayList<BranchesModel> branchList = new ArrayList<>();
    String TAG = "OrganisationTiming";

    /**
     * Binds the views, sets up the toolbar with an up arrow, applies admin visibility, reads the
     * title, branch list and branch id from the intent, then starts loading BranchID's timing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organisation_timing);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Config.getSharedPreferences(this, "IsAdmin").equals("1"))
            layoutButton.setVisibility(View.VISIBLE);
        else
            layoutButton.setVisibility(View.GONE);

        title = getIntent().getStringExtra("extra_business_update_info_title");
        branchList = (ArrayList<BranchesModel>) getIntent().getSerializableExtra("extra_branch_list");

        // Copying needs at least one other branch, so the button needs both admin rights and more
        // than one branch; a missing list hides it as well.
        if (branchList != null && branchList.size() > 1) {
            if (Config.getSharedPreferences(this, "IsAdmin").equals("1"))
                btnCopyData.setVisibility(View.VISIBLE);
            else
                btnCopyData.setVisibility(View.GONE);
        } else {
            btnCopyData.setVisibility(View.GONE);
        }

        // Without a title extra, the toolbar text keeps whatever the layout sets.
        if (title != null && !TextUtils.isEmpty(title)) {
            textView.setText(title);
        }

        BranchID = getIntent().getIntExtra("extra_branch_id", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list stays empty until the response arrives and fillList sets the adapter.
        getOrganisationTiming(BranchID);
    }

    /**
     * Every menu item, the up arrow included, simply acts as back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    /**
     * Save validates and uploads the stored week; copy opens the branch picker.
     */
    @OnClick({R.id.btn_save, R.id.btn_copy_data})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_save:
                // Ignore rapid repeated taps
                if (SystemClock.elapsedRealtime() - mLastClickTime < 700) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                ArrayList<OpenTimingModel> temp = new ArrayList<>();
                // An empty string means nothing has been loaded yet, so the tap is ignored without
                // a message.
                if (DaySelectionJsonData != null && !TextUtils.isEmpty(DaySelectionJsonData)) {
                    Gson g = new Gson();
                    Type listType = new TypeToken<ArrayList<OpenTimingModel>>() {
                    }.getType();
                    // The list is parsed only for checking; what gets uploaded is the string
                    // itself.
                    temp.addAll(new Gson().fromJson(DaySelectionJsonData, listType));

                    // An active day needs both an opening and a closing time
                    boolean isGotDialog = false;
                    for (OpenTimingModel models : temp) {
                        if (models.getIsActive() == 1) {
                            // " --:-- " is the placeholder fillList gives unset times, so it
                            // counts as missing just like an empty value; inactive days are never
                            // checked.
                            if (TextUtils.isEmpty(models.getOpen()) || TextUtils.isEmpty(models.getClose()) || models.getOpen().equals(" --:-- ") || models.getClose().equals(" --:-- ")) {
                                isGotDialog = true;
                            }
                        }
                    }

                    // A single incomplete active day blocks the whole save.
                    if (isGotDialog) {
                        Config.showDialog(getResources().getString(R.string.information), this, getResources().getString(R.string.txt_please_set_a_time_to_save));
                    } else {
                        setOrganisationTiming();
                    }
                }

                break;
            case R.id.btn_copy_data:
                copyToSelectBranch();
                break;
        }
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Fetches the timing of branchId with the stored token, organisation id and user id, behind a
     * progress dialog that cannot be cancelled. It is used for this branch at start and for
     * another branch when copying, and in both cases the result replaces the rows on screen
     * through fillList.
     */
    private void getOrganisationTiming(int branchId) {

        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            String strAuthorization = Config.getSharedPreferences(this, "accessToken");
            String strOrganisationId = Config.getSharedPreferences(this, "OrganisationID");
            String strUserId = Config.getSharedPreferences(this, "UserId");

            Call<Common> call = null;
            call = apiInterface.getbranchTiming(strAuthorization, strOrganisationId, strUserId, String.valueOf(branchId));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Dismissed first, so every outcome, a null body included, clears the progress
                    // dialog.
                    pd.dismiss();
                    Common result = response.body();
                    Log.e(TAG, "organisationTiming: " + new Gson().toJson(response.body()));

                    if (result != null) {
                        // Code 100 means success and carries the rows.
                        if (result.getCode() == 100) {
                            fillList(result.getBranchTiming());
                        } else if (result.getCode() == 801) {
                            Config.LogOut(OrganisationTiming.this, result.getMessage());
                        } else if (result.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationTiming.this);
                        } else if (result.getCode() == 105) {
                            Config.LogOut(OrganisationTiming.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), OrganisationTiming.this, result.getMessage());
                        }
                    } else {
                        // Retrofit leaves body() null when the HTTP status is not successful, so
                        // such responses end here.
                        Config.showDialog(getResources().getString(R.string.title_failed), OrganisationTiming.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), OrganisationTiming.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Offline, no request is made and the list stays as it was.
            showAlertForInternet();
        }
    }

    /**
     * Uploads DaySelectionJsonData as BranchID's week, with the same auth values and response
     * codes as the load; on success the OK button of the result dialog closes the screen.
     */
    private void setOrganisationTiming() {

        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
            String strAuthorization = Config.getSharedPreferences(this, "accessToken");
            String strOrganisationId = Config.getSharedPreferences(this, "OrganisationID");
            String strUserId = Config.getSharedPreferences(this, "UserId");

            Call<Common> call = null;
            // The string goes up as stored, so after copying from another branch it holds that
            // branch's hours, saved under this branch.
            call = apiInterface.saveBranchTiming(strAuthorization, strOrganisationId, strUserId, String.valueOf(BranchID), DaySelectionJsonData);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common result = response.body();
                    Log.e(TAG, "organisationTiming: " + new Gson().toJson(response.body()));

                    if (result != null) {
                        if (result.getCode() == 100) {
                            // Leaving happens only after the user confirms the success message.
                            Config.showValidationDialog(result.getMessage(), getResources().getString(R.string.title_success), OrganisationTiming.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {
                                    onBackPressed();
                                }
                            });
                        } else if (result.getCode() == 801) {
                            Config.LogOut(OrganisationTiming.this, result.getMessage());
                        } else if (result.getCode() == 301) {
                            Config.intentToPackageRestriction(OrganisationTiming.this);
                        } else if (result.getCode() == 105) {
                            Config.LogOut(OrganisationTiming.this, getString(R.string.session_expired_please_login_again));
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), OrganisationTiming.this, result.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), OrganisationTiming.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), OrganisationTiming.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Builds one OpenTimingModel per server row, in server order, or seven unset inactive rows
     * numbered 1 to 7 when the server sends none. It then stores them as JSON and sets a new
     * adapter that labels rows from R.array.days_timing.
     */
    private void fillList(ArrayList<BranchTimingModel> result) {

        List<String> days = Arrays.asList(getResources().getStringArray(R.array.days_timing));
        ArrayList<OpenTimingModel> openTimingModels = new ArrayList<>();

        // A null list and an empty list both lead to the default week.
        if (result != null && result.size() > 0) {
            for (BranchTimingModel model : result) {
                OpenTimingModel model1 = new OpenTimingModel();
                model1.setDay(model.getDay());
                model1.setOpen(model.getOpenTime());
                model1.setClose(model.getCloseTime());
                model1.setIsActive(model.getIsActive());
                openTimingModels.add(model1);
            }
        } else {
            // No saved timing yet: one inactive, unset entry per weekday
            for (int i = 1; i <= 7; i++) {
                OpenTimingModel model = new OpenTimingModel();
                model.setDay(i);
                model.setOpen(" --:-- ");
                model.setClose(" --:-- ");
                model.setIsActive(0);
                openTimingModels.add(model);
            }
        }

        Gson g = new Gson();
        // Seeding the string here lets save work even when the user changes nothing.
        DaySelectionJsonData = g.toJson(openTimingModels);
        // The activity is passed as both context and listener, so row edits come back through
        // selectOption and copySelectOption.
        OrganisationTimingAdapter organisationTimingAdapter = new OrganisationTimingAdapter(days, openTimingModels, this, this);
        recyclerView.setAdapter(organisationTimingAdapter);
        recyclerView.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Adapter callback after a row changes; the whole list overwrites the stored JSON, so the
     * adapter's list decides what is saved. selectedWeekDay is not used.
     */
    @Override
    public void selectOption(ArrayList<OpenTimingModel> openTimingModels, int selectedWeekDay) {
        Log.e("OrgnisationTiming", new Gson().toJson(openTimingModels));

        Gson g = new Gson();
        DaySelectionJsonData = g.toJson(openTimingModels).toString();

    }

    /**
     * Adapter callback asking to copy one row; selectedWeekDay is that row's index in
     * openTimingModels.
     */
    @Override
    public void copySelectOption(ArrayList<OpenTimingModel> openTimingModels, int selectedWeekDay) {
        Log.e("selected_position", "position= " + selectedWeekDay);

        copyToSelectDays(openTimingModels, selectedWeekDay);
    }

    /**
     * Shows a dialog with a spinner of the other branches. The spinner is made visible only once
     * the user taps its placeholder layout, and OK reads a GONE spinner as no branch chosen. OK
     * then reloads the form with the chosen branch's hours.
     */
    private void copyToSelectBranch() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_timing_branch_);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = dialog.findViewById(R.id.dialog_title);
        textView.setText(R.string.select_branch);
        final Button bt_ok = dialog.findViewById(R.id.btn_ok);
        final Button bt_cancel = dialog.findViewById(R.id.btn_cancel);
        final Spinner SelectBranchSpinner = dialog.findViewById(R.id.spinner_branch);
        final LinearLayout spinnerHintLayout = dialog.findViewById(R.id.layout_hint_branch_spinner);

        final RelativeLayout layoutBranchSpinner = dialog.findViewById(R.id.layout_spinner_branch);

        final ArrayList<BranchesModel> SelectBranchList = new ArrayList<>();

        if (branchList.size() > 0) {
            // Offer every branch except the current one
            for (BranchesModel model : branchList) {
                if (BranchID != model.getBranchID()) {
                    SelectBranchList.add(model);
                }
            }

            layoutBranchSpinner.setVisibility(View.VISIBLE);
            // ArrayAdapter shows each BranchesModel through its toString.
            ArrayAdapter<BranchesModel> adapter = new ArrayAdapter<BranchesModel>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, SelectBranchList);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            SelectBranchSpinner.setAdapter(adapter);

            // Tapping the placeholder swaps it for the spinner and opens the dropdown at once with
            // performClick.
            layoutBranchSpinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SelectBranchSpinner.setVisibility(View.VISIBLE);
                    SelectBranchSpinner.performClick();
                    spinnerHintLayout.setVisibility(View.GONE);
                    spinnerHintLayout.setEnabled(false);
                }
            });
        } else {
            layoutBranchSpinner.setVisibility(View.GONE);
        }

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A validation message is shown while the picker dialog stays open.
                if (SelectBranchSpinner.getVisibility() == View.GONE) {

                    Config.showDialog(getResources().getString(R.string.title_validation), OrganisationTiming.this, getResources().getString(R.string.txt_select_branch));
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    // The position indexes SelectBranchList, not branchList, because the current
                    // branch was left out; with branches 5, 7 and 9 and BranchID 7, position 1 is
                    // branch 9.
                    int selected_position = SelectBranchSpinner.getSelectedItemPosition();
                    Log.e("selected_position", "from branch position= " + selected_position);
                    // Load the chosen branch's timing into this form; saving still targets BranchID
                    int branchId = SelectBranchList.get(selected_position).getBranchID();
                    getOrganisationTiming(branchId);
                }
            }
        });

        // Cancel only closes the dialog; the form is untouched.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows seven weekday checkboxes with the source row pre-checked. On OK, each checked day's
     * open time, close time and active flag are overwritten with the source row's values; the JSON
     * is then refreshed and a new adapter is set. Rows are addressed by positions 0 to 6, matching
     * the checkboxes from Monday to Sunday.
     */
    private void copyToSelectDays(ArrayList<OpenTimingModel> openTimingModels, int selectedWeekDay) {
        Log.e("selected_position", "position= " + selectedWeekDay);

        // Holds the source row's three values as they are when the dialog opens; its day field
        // stays unset, because only the times and the active flag are copied.
        OpenTimingModel daysModel = new OpenTimingModel();

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_timing);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = dialog.findViewById(R.id.dialog_title);
        textView.setText(R.string.select_days);
        final CheckBox ch_monday = dialog.findViewById(R.id.ch_monday);
        final CheckBox ch_tuesday = dialog.findViewById(R.id.ch_tuesday);
        final CheckBox ch_wednesday = dialog.findViewById(R.id.ch_wednesday);
        final CheckBox ch_thursday = dialog.findViewById(R.id.ch_thursday);
        final CheckBox ch_friday = dialog.findViewById(R.id.ch_friday);
        final CheckBox ch_saturday = dialog.findViewById(R.id.ch_saturday);
        final CheckBox ch_sunday = dialog.findViewById(R.id.ch_sunday);
        final Button bt_ok = dialog.findViewById(R.id.btn_ok);
        final Button bt_cancel = dialog.findViewById(R.id.btn_cancel);

        daysModel.setOpen(openTimingModels.get(selectedWeekDay).getOpen());
        daysModel.setClose(openTimingModels.get(selectedWeekDay).getClose());
        daysModel.setIsActive(openTimingModels.get(selectedWeekDay).getIsActive());

        // Index 0 pre-checks Monday up to 6 for Sunday; any other index leaves every box clear.
        switch (selectedWeekDay) {
            case 0: {
                ch_monday.setChecked(true);
            }
            break;
            case 1: {
                ch_tuesday.setChecked(true);
            }
            break;
            case 2: {
                ch_wednesday.setChecked(true);
            }
            break;
            case 3: {
                ch_thursday.setChecked(true);
            }
            break;
            case 4: {
                ch_friday.setChecked(true);
            }
            break;
            case 5: {
                ch_saturday.setChecked(true);
            }
            break;
            case 6: {
                ch_sunday.setChecked(true);
            }
            break;
        }

        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The source day is normally still checked, so it is rewritten with its own values
                // and does not change.
                if (ch_monday.isChecked()) {
                    openTimingModels.get(0).setOpen(daysModel.getOpen());
                    openTimingModels.get(0).setClose(daysModel.getClose());
                    openTimingModels.get(0).setIsActive(daysModel.getIsActive());
                }
                if (ch_tuesday.isChecked()) {
                    openTimingModels.get(1).setOpen(daysModel.getOpen());
                    openTimingModels.get(1).setClose(daysModel.getClose());
                    openTimingModels.get(1).setIsActive(daysModel.getIsActive());
                }
                if (ch_wednesday.isChecked()) {
                    openTimingModels.get(2).setOpen(daysModel.getOpen());
                    openTimingModels.get(2).setClose(daysModel.getClose());
                    openTimingModels.get(2).setIsActive(daysModel.getIsActive());
                }
                if (ch_thursday.isChecked()) {
                    openTimingModels.get(3).setOpen(daysModel.getOpen());
                    openTimingModels.get(3).setClose(daysModel.getClose());
                    openTimingModels.get(3).setIsActive(daysModel.getIsActive());
                }
                if (ch_friday.isChecked()) {
                    openTimingModels.get(4).setOpen(daysModel.getOpen());
                    openTimingModels.get(4).setClose(daysModel.getClose());
                    openTimingModels.get(4).setIsActive(daysModel.getIsActive());
                }
                if (ch_saturday.isChecked()) {
                    openTimingModels.get(5).setOpen(daysModel.getOpen());
                    openTimingModels.get(5).setClose(daysModel.getClose());
                    openTimingModels.get(5).setIsActive(daysModel.getIsActive());
                }
                if (ch_sunday.isChecked()) {
                    openTimingModels.get(6).setOpen(daysModel.getOpen());
                    openTimingModels.get(6).setClose(daysModel.getClose());
                    openTimingModels.get(6).setIsActive(daysModel.getIsActive());
                }

                List<String> days = Arrays.asList(getResources().getStringArray(R.array.days_timing));
                // Writing the edited list back here is what makes save pick up the copy.
                DaySelectionJsonData = new Gson().toJson(openTimingModels);

                Log.e(TAG, "organisationTiming: " + new Gson().toJson(openTimingModels));

                // A fresh adapter redraws every row with the copied values.
                OrganisationTimingAdapter organisationTimingAdapter = new OrganisationTimingAdapter(days, openTimingModels, OrganisationTiming.this, OrganisationTiming.this);
                recyclerView.setAdapter(organisationTimingAdapter);
            }
        });

        // Cancel leaves the rows and the stored JSON as they were.
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }
}
