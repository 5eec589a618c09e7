/*
 * loadPage fetches one page for the stored N and branch; page 1 replaces the list and later pages
 * are appended. The scroll listener asks for the next page when the last row is visible, and uses
 * currentPage, totalPage and isLoading to keep pages in order and avoid duplicate requests. An OK
 * result from the configure screen and internetAvailable both reload from page 1.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.UpComingBirthdayListAdapter;
import com.velrirel.response.Common;
import com.velrirel.response.UserHaveBdayNextNDaysModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Customers whose birthday falls in the next N days (N from the "bConfigNoOfDays" preference, 7 when
 * unset), page by page. A row opens the customer's card; Configure changes N.
 */
public class UpcomingBirthdayList extends BaseActivity {

    /**
     * Identifies the configure screen's result in onActivityResult.
     */
    private static final int REQUEST_CONFIG = 257;
    private final ArrayList<UserHaveBdayNextNDaysModel> birthdayList = new ArrayList<>();
    private UpComingBirthdayListAdapter adapter;
    private TextView txtNoData;
    private RecyclerView recyclerView;
    /**
     * Both start at 1, so no further page is requested until a reply reports more than one page.
     */
    private int currentPage = 1, totalPage = 1;
    /**
     * True while a request is in flight, so scrolling cannot start a second request for the same
     * page.
     */
    private boolean isLoading = false;
    private ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_birthday_list);
        Config.showGradientStatusBar(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_upcoming_birthday);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtNoData = findViewById(R.id.txt_no_data);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UpComingBirthdayListAdapter(birthdayList, this, model -> {
            Intent intent = new Intent(this, CardDetail.class);
            // The card id is passed as a string, and the card number is passed as the row model
            // holds it.
            intent.putExtra("cardid", String.valueOf(model.getCardID()));
            intent.putExtra("cardnumber", model.getCardNumber());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Fires once the last row is visible. With 20 rows, last visible index 19 and
                // currentPage 1 of 3, page 2 is requested; on the last page nothing is requested.
                if (!isLoading && currentPage < totalPage && layoutManager.findLastVisibleItemPosition() >= birthdayList.size() - 1)
                    loadPage(currentPage + 1);
            }
        });
        Button configureBtn = findViewById(R.id.configureBtn);
        configureBtn.setOnClickListener(v -> startActivityForResult(new Intent(this, UpcomingBirthdayConfig.class), REQUEST_CONFIG));
        loadPage(1);
    }

    private String numberOfDays() {
        String days = Config.getSharedPreferences(this, "bConfigNoOfDays");
        // An empty or missing preference means 7 days; a stored value is sent as it stands.
        return TextUtils.isEmpty(days) ? "7" : days;
    }

    private void loadPage(int page) {
        // When offline, nothing is requested and isLoading stays false, so a later scroll can try
        // again.
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        isLoading = true;
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        RetroApiClient.getClient().create(RetroApiInterface.class).getAllUserUpcomingBirthdayList(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), "getupcomingweekbirthdayusers",
                Config.getSharedPreferences(this, "branchId"), Config.getUserEmailAddress(this), page, numberOfDays()).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                isLoading = false;
                Common common = response.body();
                Log.e(TAG, "getAllUserUpcomingBirthdayList: " + new Gson().toJson(common));
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), UpcomingBirthdayList.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    // Page 1 clears the list, so a reload after a configure change or a reconnect
                    // drops the old rows.
                    if (page == 1)
                        birthdayList.clear();
                    // A null list still counts as a successful page; it only moves the page
                    // counters.
                    if (common.getUserHaveBdayNextNDays() != null)
                        birthdayList.addAll(common.getUserHaveBdayNextNDays());
                    currentPage = page;
                    // A missing or non-numeric total makes totalPage equal the page just loaded,
                    // which stops paging. For example, "3" after page 1 allows pages 2 and 3,
                    // while "abc" after page 2 ends at page 2.
                    totalPage = parse(common.getTotalPage(), page);
                    adapter.notifyDataSetChanged();
                    txtNoData.setVisibility(birthdayList.isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerView.setVisibility(birthdayList.isEmpty() ? View.GONE : View.VISIBLE);
                } else if (common.getCode() == 105) {
                    Config.LogOut(UpcomingBirthdayList.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 801) {
                    Config.LogOut(UpcomingBirthdayList.this, common.getMessage());
                } else if (common.getCode() == 201) {
                    // This screen finishes before the maintenance screen opens.
                    finish();
                    Intent intent = new Intent(UpcomingBirthdayList.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), UpcomingBirthdayList.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                // isLoading is reset on failure too, and currentPage is unchanged, so the next
                // scroll asks for the same page again.
                isLoading = false;
                Config.showDialog(getString(R.string.title_failed), UpcomingBirthdayList.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for bad text, so both
     * return the fallback.
     */
    private static int parse(String number, int fallback) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the configure screen reloads from page 1, and numberOfDays reads the
        // stored N again for that request.
        if (requestCode == REQUEST_CONFIG && resultCode == RESULT_OK)
            loadPage(1);
    }

    @Override
    protected void internetAvailable() {
        // Reloads from page 1, which drops rows from later pages.
        loadPage(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
