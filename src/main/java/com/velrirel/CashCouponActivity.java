/*
 * Lists the cash coupons issued to customers, loaded from the server and narrowed to one customer
 * card when the launching intent carries a card ID. CustomerCardID is the shared state that steers
 * the request, the back button and the add button: with a card, adding goes straight to
 * AddCashCouponActivity; without one, a chooser dialog offers ways to pick customers first.
 * Tapping a row opens CashCouponDetailActivity. An OK result from the add or detail screen makes
 * onActivityResult call fillData again. A multi-customer pick from the chooser is turned into
 * comma-separated card IDs and passed on to the add screen.
 */
package com.velrirel;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.CashCouponAdapter;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CashCouponCustomerModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashCouponActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    MenuItem editOption;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    String TAG = "CashCouponActivity";
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fab_btn_add)
    FloatingActionButton fabBtnAdd;

    Context context;
    Activity activity;
    private ProgressDialog pd;
    ArrayList<CashCouponCustomerModel> customerList = new ArrayList<>();
    /**
     * Empty string means the screen covers all customers. It is set at most once, in init, and
     * read by fillData, onBackPressed and onClick to choose between the all-customers and
     * one-customer flows.
     */
    String CustomerCardID = "";
    CashCouponAdapter adapter;
    /**
     * Shared by the add button and the first two dialog rows, so a tap on any one of them starts
     * the 700 ms lockout for the others too.
     */
    private long lastClickTime = 0;

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_coupon);

        init();
    }

    private void init() {

        context = this;
        activity = this;
        // Must run before any use of recyclerview or tvNoDataFound, which are null until the
        // generated binding fills them.
        ButterKnife.bind(this);

        // Not cancelable, so the user cannot dismiss it while a request runs; every network
        // callback dismisses it instead.
        pd = new ProgressDialog(context);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.txt_cash_coupon);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // For RecyclerView.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerview.setLayoutManager(mLayoutManager);

        // The extra is kept only when it is non-empty, so a missing or empty extra leaves
        // CustomerCardID as "" and the screen in all-customers mode.
        if (getIntent().getStringExtra("extra_customer_card_id") != null
                && !TextUtils.isEmpty(getIntent().getStringExtra("extra_customer_card_id"))) {
            CustomerCardID = getIntent().getStringExtra("extra_customer_card_id");
        }

        // Runs last because it shows pd and fills recyclerview, both of which must already be set
        // up.
        fillData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so any menu item is reported as handled, though only the
        // home arrow does anything.
        return true;
    }

    private void fillData() {

        // Offline, no request is made and only the connectivity alert is shown.
        if (Config.isConnectedToInternet(context)) {

            // The progress dialog is not shown once the activity is finishing, because its window
            // is being torn down.
            if (!isFinishing()) {
                pd.show();
            }

            Log.e(TAG, "fillData  CustomerCardID: " + CustomerCardID);

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The access token, organisation ID and user ID are read from shared preferences on
            // each call; CustomerCardID is sent even when empty, which is how the all-customers
            // list is requested.
            Call<Common> call = apiService.getIssuedCashCouponList(
                    Config.getSharedPreferences(context, "accessToken"),
                    Config.getSharedPreferences(context, "OrganisationID")
                    , Config.getSharedPreferences(context, "UserId"),
                    CustomerCardID
            );

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Dismissed first so that the dialog goes away on every outcome, including
                    // unknown result codes, which otherwise leave the screen unchanged.
                    pd.dismiss();

                    Common mCommon = response.body();

                    Log.e(TAG, "getIssuedCashCouponList: " + new Gson().toJson(response.body()));

                    // Retrofit gives a null body for non-2xx responses or an empty reply, so those
                    // cases show the generic failure dialog.
                    if (mCommon == null) {
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                        return;
                    }

                    // Only code 100 touches the list. Codes 801 and 105 log the user out, 801 with
                    // the server's message and 105 with a fixed string. Code 109 opens
                    // MaintananceActivity with the server message and closes this screen.
                    if (mCommon.getCode() == 100) {

                        // A successful reply with a null or empty coupon list shows the no-data
                        // text instead of the list.
                        if (mCommon.getCashCouponCustomers() != null && mCommon.getCashCouponCustomers().size() > 0) {

                            // For Fill Data into RecyclerView Adapter.
                            fillRecyclerview(mCommon.getCashCouponCustomers());
                            tvNoDataFound.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);

                        } else {
                            tvNoDataFound.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }
                    } else if (mCommon.getCode() == 801) {

                        Config.LogOut(activity, mCommon.getMessage());

                    } else if (mCommon.getCode() == 105) {

                        Config.LogOut(activity, getString(R.string.session_expired_please_login_again));

                    } else if (mCommon.getCode() == 109) {

                        Intent intent = new Intent(context, MaintananceActivity.class);
                        intent.putExtra("message", mCommon.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                        finish();

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or parsing failures show the same generic dialog as a null body.
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                }

            });

        } else {

            showAlertForInternet();
        }
    }

    @Override
    public void onBackPressed() {

        // With no card ID the screen was opened from the main area, so back rebuilds
        // MainActivityNew as the only task; with a card ID the normal back stack is used.
        if (CustomerCardID == null || TextUtils.isEmpty(CustomerCardID)) {

            Intent intent = new Intent(context, MainActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();

        } else {

            super.onBackPressed();
        }
    }

    @OnClick(R.id.fab_btn_add)
    public void onClick() {

        // Mis-clicking prevention, using threshold of 700 ms
        if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // With no card ID the user must first choose customers through the dialog; with one, the
        // add screen gets the card directly.
        if (CustomerCardID == null || TextUtils.isEmpty(CustomerCardID)) {
            addCashCouponDialog();

        } else {

            Intent intent = new Intent(context, AddCashCouponActivity.class);
            intent.putExtra("extra_customer_card_id", CustomerCardID);
            intent.putExtra("extra_is_come_from_cash_coupon", "1");
            // Started for a result so that an OK return reloads the list in onActivityResult.
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CASH_COUPON);

        }
    }

    /**
     * Reuses the new_customer_dialog layout, relabelling its rows and making the third and fourth
     * rows visible. Each row dismisses the dialog before starting its screen.
     */
    public void addCashCouponDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txt_option1 = dialog.findViewById(R.id.txt_option_1);
        TextView txt_option2 = dialog.findViewById(R.id.txt_option_2);
        TextView txt_option3 = dialog.findViewById(R.id.txt_option_3);
        txt_option3.setVisibility(View.VISIBLE);

        final RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        final RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        final RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        rel_uniqueNumber.setVisibility(View.VISIBLE);

        img_dialogIcon.setImageResource(R.drawable.ic_option);
        txt_dialogTitle.setText(getString(R.string.options));
        txt_option1.setText(R.string.scan_reward_card);
        txt_option2.setText(R.string.search_customer);
        txt_option3.setText(R.string.txt_customer_segments);

        rel_profiles.setOnClickListener(v -> {
            // Mis-clicking prevention, using threshold of 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            dialog.dismiss();
            Intent intent = new Intent(context, SubmitReward.class);
            // CLEAR_TOP reuses an existing SubmitReward in the back stack, clearing the activities
            // above it, rather than stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "CashCoupon");
            startActivity(intent);
        });

        rel_mobileNumber.setOnClickListener(v -> {
            // Mis-clicking prevention, using threshold of 700 ms
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            dialog.dismiss();
            Intent intent = new Intent(context, SearchCustomerActivity.class);
            intent.putExtra("type", "CashCoupon");
            startActivity(intent);
        });

        // Unlike the first two rows, this row and the fourth skip the lastClickTime check.
        rel_uniqueNumber.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(context, SaveSegmentActivity.class);
            intent.putExtra("from", "home");
            intent.putExtra("extra_is_from_cash_coupon", "1");
            startActivity(intent);
        });

        // Several customers at once: the picker hands back the cards it checked (request 236).
        final RelativeLayout rel_signupOffer = dialog.findViewById(R.id.rel_signupOffer);
        rel_signupOffer.setVisibility(View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.txt_option_4)).setText(R.string.txt_select_customers);
        rel_signupOffer.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(context, SelectCustomerCashCouponActivity.class);
            intent.putExtra("extra_business_update_info_title", getString(R.string.txt_select_customers));
            // Request code 236 is matched in onActivityResult, which reads the picker's selected
            // cards.
            startActivityForResult(intent, 236);
        });

        // The dialog is not shown once the activity is finishing, so it is never attached to a
        // closing window.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Passed to each adapter as its row-tap callback. The detail screen's OK result reloads the
     * list through onActivityResult.
     */
    public void applyCashCouponDialog(CashCouponCustomerModel mCashCouponCustomerModel) {

        Intent intent = new Intent(context, CashCouponDetailActivity.class);
        intent.putExtra("cashCouponCustomerModel", mCashCouponCustomerModel);
        startActivityForResult(intent, CommonConstant.REQUEST_CASH_COUPON_DETAIL);
    }

    private void applyCashCoupon(CashCouponCustomerModel mCashCouponCustomerModel) {

        if (Config.isConnectedToInternet(context)) {

            if (!isFinishing()) {
                pd.show();
            }

            int statusId;
            if (CustomerCardID != null && !TextUtils.isEmpty(CustomerCardID)) {
                statusId = 0;
            } else {
                statusId = 1;
            }

            Log.e(TAG, "CardID: " + mCashCouponCustomerModel.getCardID());

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.updateCashCouponStatus(
                    Config.getSharedPreferences(context, "accessToken"),
                    Config.getSharedPreferences(context, "OrganisationID")
                    , Config.getSharedPreferences(context, "UserId"),
                    mCashCouponCustomerModel.getCashCouponID(),
                    mCashCouponCustomerModel.getCardID(),
                    statusId
            );
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();

                    Common mCommon = response.body();

                    Log.e(TAG, "getAllCashCouponList: " + new Gson().toJson(response.body()));

                    if (mCommon == null) {
                        Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                        return;
                    }

                    if (mCommon.getCode() == 100) {

                        Config.showValidationDialog(mCommon.getMessage(), getString(R.string.success), context, new Config.OkButtonClicklistner() {
                            @Override
                            public void OkButtonClick() {

                                if (mCommon.getCashCouponCustomers() != null && mCommon.getCashCouponCustomers().size() > 0) {
                                    // For Fill Data into Recyclerview.
                                    fillRecyclerview(mCommon.getCashCouponCustomers());
                                }
                            }
                        });

                    } else if (mCommon.getCode() == 801) {

                        Config.LogOut(activity, mCommon.getMessage());

                    } else if (mCommon.getCode() == 105) {

                        Config.LogOut(activity, getString(R.string.session_expired_please_login_again));

                    } else if (mCommon.getCode() == 109) {

                        Intent intent = new Intent(context, MaintananceActivity.class);
                        intent.putExtra("message", mCommon.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                        finish();

                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getString(R.string.title_failed), context, "Oops!! Something went wrong, please try again...");
                }

            });

        } else {

            showAlertForInternet();
        }
    }

    private void fillRecyclerview(ArrayList<CashCouponCustomerModel> mCashCouponCustomerModelList) {

        // A null or empty list shows the no-data text and hides the list, leaving the previous
        // adapter attached but unseen.
        if (mCashCouponCustomerModelList != null && mCashCouponCustomerModelList.size() > 0) {

            // A new adapter is built on every load rather than updating the old one, so each reply
            // fully replaces what was shown.
            adapter = new CashCouponAdapter(mCashCouponCustomerModelList, context, this::applyCashCouponDialog);
            recyclerview.setAdapter(adapter);

            tvNoDataFound.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);

        } else {

            tvNoDataFound.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from either the add screen or the detail screen re-fetches the whole list
        // from the server; cancelled results change nothing.
        if ((requestCode == CommonConstant.REQUEST_FOR_ADD_CASH_COUPON || requestCode == CommonConstant.REQUEST_CASH_COUPON_DETAIL) && resultCode == RESULT_OK) {
            fillData();
        } else if (requestCode == 236 && resultCode == RESULT_OK) {
            // The checked cards get one coupon each; their IDs go to the add screen comma-separated.
            ArrayList<String> cardIDs = new ArrayList<>();
            // Only cards whose isSelect is 1 are kept. For example, a returned list with card 12
            // selected, card 30 unselected and card 40 selected yields "12,40" for the add screen.
            for (CardModel card : (ArrayList<CardModel>) data.getSerializableExtra("extra_selected_customer")) {
                if (card.getIsSelect() == 1) cardIDs.add(String.valueOf(card.getCardID()));
            }
            // If nothing was selected, the add screen is not opened and the user stays on the
            // list.
            if (!cardIDs.isEmpty()) {
                Intent intent = new Intent(context, AddCashCouponActivity.class);
                intent.putExtra("extra_customer_card_id", TextUtils.join(",", cardIDs));
                intent.putExtra("extra_is_come_from_cash_coupon", "1");
                startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CASH_COUPON);
            }
        }
    }
}
