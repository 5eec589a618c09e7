/*
 * Shows the send-reward screen for a customer segment. onCreate fills a summary from intent extras
 * (segment name, type, date, total customers and the message-credit flag), loads reward offers
 * into coupon_list through getCouponList, and wires plus and minus buttons that step the count
 * shown in stampTv. The send button checks the count against the "LoyaltySystemType" preference,
 * joins the segment's customer ids into one string and posts everything with
 * setSegmentationReward. The offer adapter's callbacks write strOfferId, strOfferCardId and
 * isOfferSelected, which the send handler reads later. Both network calls share the pd field for
 * their progress dialog.
 */
package com.velrirel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.SegmentationStampOfferAdapter;
import com.velrirel.Model.RedeemOffersModel;
import com.velrirel.response.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendRewardSegmentation extends BaseActivity {
    String TAG = "SendRewardSegmentation";
    private Toolbar toolbar;
    private ImageView img_minus_no, img_add_no;
    private TextView StampLabel, stampTv, txtSegmentName, txtSegmentType, txtTotalCustomer, txtOffeHeading, txtDate, txtWarning;
    private ProgressDialog pd;
    private RecyclerView coupon_list;
    /**
     * Running count for the plus and minus buttons. Each tap re-reads it from stampTv first, so
     * digits typed by hand are picked up before stepping.
     */
    long no = 0;
    private Button sendBtn;
    /**
     * Offer ids are filled only by the adapter's selectedOffer callback and are sent exactly as
     * they stand, so they stay empty when no offer was picked.
     */
    public String strOfferId = "";
    public String strOfferCardId = "";
    public String strOfferCardUserId = "";
    /**
     * Set by the send handler: "0" when the loyalty type is "1", and "1" when it is "2".
     */
    public String cardOfferFlag = "";
    public String SaveSegmentName = "";
    public String SaveSegmentType = "";
    public String SegmentDate;
    public String NeworRedeem = "";
    private String IsMessageCreditAvailable = "";


    private String accessToken;
    private String strStamp;
    private boolean isOfferSelected = false;
    private boolean isValid = false;
    /**
     * Starts empty and is replaced only when the "Extra_new_customer" extra is present. It is
     * later joined into the records string for the request.
     */
    ArrayList<Integer> newCustomerList = new ArrayList<>();
    LinearLayout layoutDate, layoutOffer, layoutSegmentName;
    /**
     * Shown in the summary only. It comes from "Extra_total_customer" and defaults to 0 when that
     * extra is missing.
     */
    int TotalCustomer = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendreward_segment);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Init must run after setContentView and before any view field is touched below, or those
        // fields would still be null.
        Init();
        // Limits the count text to CommonConstant.POINT_LIMIT characters.
        stampTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});
        stampTv.setText(String.valueOf(no));
        toolbar_title.setText(getResources().getString(R.string.txt_reward));
        // Label and button text follow the loyalty type: "1" gives the point wording, and any
        // other value gives the stamp wording.
        if (Config.getSharedPreferences(SendRewardSegmentation.this, "LoyaltySystemType").equals("1")) {
            StampLabel.setText("Reward " + getResources().getString(R.string.txt_point));
            sendBtn.setText(getResources().getString(R.string.send_points));
        } else {
            StampLabel.setText("Reward " + getResources().getString(R.string.txt_stamp));
            sendBtn.setText(getResources().getString(R.string.send_stamps));
        }

        if (getIntent().getSerializableExtra("Extra_new_customer") != null) {
            newCustomerList = (ArrayList<Integer>) getIntent().getSerializableExtra("Extra_new_customer");
        }
        SaveSegmentName = getIntent().getStringExtra("Extra_save_segment_name");
        if (SaveSegmentName != null && !TextUtils.isEmpty(SaveSegmentName)) {
            txtSegmentName.setText(": " + SaveSegmentName);
            layoutSegmentName.setVisibility(View.VISIBLE);
        } else {
            layoutSegmentName.setVisibility(View.GONE);
        }
        SegmentDate = getIntent().getStringExtra("extra_date");
        if (SegmentDate != null && !TextUtils.isEmpty(SegmentDate)) {
            // Only the date part is displayed, because the value is reformatted from "yyyy-MM-dd
            // HH:mm:ss" down to "yyyy-MM-dd".
            txtDate.setText(": " + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", SegmentDate));
            layoutDate.setVisibility(View.VISIBLE);
        } else {
            layoutDate.setVisibility(View.GONE);
        }

        SaveSegmentType = getIntent().getStringExtra("Extra_segment_type");
        if (SaveSegmentType != null && !TextUtils.isEmpty(SaveSegmentType)) {
            txtSegmentType.setText(": " + SaveSegmentType);
        } else {
            txtSegmentType.setText(": ");
        }
        TotalCustomer = getIntent().getIntExtra("Extra_total_customer", 0);
        txtTotalCustomer.setText(": " + String.valueOf(TotalCustomer));
        IsMessageCreditAvailable = getIntent().getStringExtra("Extra_is_message_credit_available");
        // The warning appears only when the flag is exactly "0". A null, empty or any other value
        // hides it.
        if(IsMessageCreditAvailable!=null && !TextUtils.isEmpty(IsMessageCreditAvailable)){
            if(IsMessageCreditAvailable.equals("0")){
                txtWarning.setVisibility(View.VISIBLE);
                Log.e(TAG, "MessageCredit: "+IsMessageCreditAvailable);
            }else {
                txtWarning.setVisibility(View.GONE);
            }
        }else {
            txtWarning.setVisibility(View.GONE);
        }
        coupon_list.setLayoutManager(new LinearLayoutManager(this));
        // The offer list loads asynchronously, so the listeners below are attached before it
        // returns. A stamp send made before any offer is selected is rejected.
        getCouponList();
        img_add_no.setOnClickListener(v -> {
            // Empty text counts as 0. Otherwise the text is parsed, so "41" becomes 42 after the
            // increment.
            if (stampTv.getText().toString().equals("")) {
                no = 0;
            } else {
                no = Long.parseLong(stampTv.getText().toString());
            }
            no += 1;
            stampTv.setText(String.valueOf(no));
        });
        img_minus_no.setOnClickListener(v -> {
            if (stampTv.getText().toString().equals("")) {
                no = 0;
            } else {
                no = Long.parseLong(stampTv.getText().toString());
            }
            // The count never goes below zero. At 0 a minus tap leaves both the field and the text
            // unchanged.
            if (no != 0) {
                no = no - 1;
                stampTv.setText(String.valueOf(no));
            }
        });
        sendBtn.setOnClickListener(v -> {
            // Empty text is sent as "0", which the checks below then reject as a zero reward.
            if (stampTv.getText().toString().equals("")) {
                strStamp = "0";
            } else {
                strStamp = stampTv.getText().toString();
            }

            // The send path always marks the request as "1".
            NeworRedeem = "1";
            if (Config.getSharedPreferences(SendRewardSegmentation.this, "LoyaltySystemType").equals("1")) {
                isValid = true;
                cardOfferFlag = "0";
                // Text longer than 10 characters is rejected before parsing. For example,
                // "12345678901" (11 characters) fails, while "000" gets through this check and
                // then fails the zero check because it parses to 0.
                if (strStamp.length() > 10) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), SendRewardSegmentation.this, "Please enter valid points to reward");
                } else if (Float.parseFloat(strStamp) == 0) {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), SendRewardSegmentation.this, "Please enter valid points to reward");
                } else {
                    isValid = true;
                }
            } else if (Config.getSharedPreferences(SendRewardSegmentation.this, "LoyaltySystemType").equals("2")) {
                cardOfferFlag = "1";
                if (isOfferSelected) {
                    isValid = true;
                    if (strStamp.length() > 10) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), SendRewardSegmentation.this, "Please enter valid stamps to reward");
                    } else if (Long.parseLong(strStamp) == 0) {
                        isValid = false;
                        Config.showDialog(getResources().getString(R.string.title_validation), SendRewardSegmentation.this, "Please enter valid stamps to reward");
                    } else {
                        isValid = true;
                    }
                } else {
                    isValid = false;
                    Config.showDialog(getResources().getString(R.string.title_validation), SendRewardSegmentation.this, "Please select stamp card to reward");
                }
            }

            // Joins the ids with ", ", so [12, 7] becomes "12, 7" and an empty list becomes "".
            final String records =  TextUtils.join(", ", newCustomerList);

            if (isValid) {
                if (Config.isConnectedToInternet(this)) {
                    pd = new ProgressDialog(SendRewardSegmentation.this);
                    pd.setMessage("Loading...");
                    pd.setCancelable(false);
                    pd.show();

                    // The session values come from shared preferences at send time, and "UserId"
                    // fills two argument slots. The records string, count, offer ids and card flag
                    // follow.
                    RetroApiClient.getClient().create(RetroApiInterface.class).setSegmentationReward(
                            Config.getSharedPreferences(SendRewardSegmentation.this, "accessToken"),
                            Config.getSharedPreferences(SendRewardSegmentation.this, "OrganisationID"),
                            Config.getSharedPreferences(SendRewardSegmentation.this, "UserId"),
                            Config.getSharedPreferences(SendRewardSegmentation.this, "UserId"),
                            records,
                            Config.getSharedPreferences(SendRewardSegmentation.this, "branchId"),
                            NeworRedeem,
                            strStamp,
                            strOfferId,
                            strOfferCardId,
                            strOfferCardUserId,
                            cardOfferFlag).enqueue(new Callback<Common>() {
                        @Override
                        public void onResponse(Call<Common> call, final Response<Common> response) {
                            // The dialog is closed before any branch runs, so every outcome,
                            // including a null body, leaves the screen usable.
                            pd.dismiss();
                            Log.e(TAG, "setSegmentationReward: " + new Gson().toJson(response.body()));
                            Common common = response.body();
                            // Retrofit gives a null body for non-successful HTTP responses, and
                            // that case shows the generic failure dialog.
                            if (common == null) {
                                Config.showDialog(getResources().getString(R.string.title_failed), SendRewardSegmentation.this, "Oops!! Something went wrong, please try again...");
                                return;
                            }
                            // Code 100 means success. After the user confirms, a points reward
                            // returns the response's customer list to the caller with RESULT_OK,
                            // while a stamp reward just goes back.
                            if (common.getCode() == 100) {
                                Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.success), SendRewardSegmentation.this, () -> {
                                    if (Config.getSharedPreferences(SendRewardSegmentation.this, "LoyaltySystemType").equals("1")) {
                                        Intent intent1 = new Intent();
                                        intent1.putExtra("Extra_new_customer", common.getCustomerList());
                                        setResult(Activity.RESULT_OK, intent1);
                                        finish();
                                    } else {
                                        onBackPressed();
                                    }
                                });
                            } else if (common.getCode() == 105) {
                                // Code 105 is treated as an expired session and logs the user out.
                                Config.LogOut(SendRewardSegmentation.this, "Your session has been expired. Please Login again to continue");
                            } else if (common.getCode() == 201) {
                                // Code 201 closes this screen and opens the maintenance screen,
                                // passing the server's maintenance message.
                                finish();
                                Intent intent = new Intent(SendRewardSegmentation.this, MaintananceActivity.class);
                                intent.putExtra("message", common.getMaintainance_message());
                                intent.putExtra("from", "maintainance");
                                startActivity(intent);
                            } else {
                                Config.showDialog("Reward Stamp Error", SendRewardSegmentation.this, common.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<Common> call, Throwable t) {
                            // Transport failures, such as no response or a parse error, land here
                            // and show the generic failure dialog.
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), SendRewardSegmentation.this, "Oops!! Something went wrong, please try again...");
                        }
                    });
                } else {
                    showAlertForInternet();
                }
            }
        });
    }

    ///Get List For Coupons
    private void getCouponList() {
        // When offline, only the internet alert is shown. No adapter is set, so isOfferSelected
        // stays false and stamp sends stay blocked.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(SendRewardSegmentation.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            accessToken = Config.getSharedPreferences(this, "accessToken");
            // A missing or empty stored token is replaced with a fixed string before the call.
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            }
            RetroApiClient client = new RetroApiClient();
            RetroApiClient.getClient().create(RetroApiInterface.class).get_reward_offers_list(
                    accessToken,
                    Config.getSharedPreferences(SendRewardSegmentation.this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId")).enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();

                    Common common = response.body();
                    Log.e("InCard:", "Response:" + new Gson().toJson(response.body()));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            // The adapter is built only for a non-empty list, and the offer
                            // heading is shown only then. An empty list hides the heading.
                            if (common.getRewardOffersList().size() > 0) {
                                SegmentationStampOfferAdapter adapter = new SegmentationStampOfferAdapter(SendRewardSegmentation.this, common.getRewardOffersList(), new SegmentationStampOfferAdapter.OfferSelectedOrNotListner() {
                                    @Override
                                    public void selectedOffer(RedeemOffersModel offersListModel) {
                                        strOfferId = String.valueOf(offersListModel.getOfferID());
                                        strOfferCardId = String.valueOf(offersListModel.getOfferCardID());
                                        // The card user id is always reset to empty when an offer
                                        // is picked.
                                        strOfferCardUserId = "";
                                    }

                                    @Override
                                    public void isOfferSelectedOrNot(boolean isSelected) {
                                        // Mirrors the adapter's selection state, so deselecting an
                                        // offer makes the stamp send path fail again.
                                        isOfferSelected = isSelected;
                                    }
                                });

                                coupon_list.setAdapter(adapter);
                                txtOffeHeading.setVisibility(View.VISIBLE);
                            } else {
                                txtOffeHeading.setVisibility(View.GONE);
                            }
                        } else if (common.getCode() == 105) {
                            Config.LogOut(SendRewardSegmentation.this, "Your session has been expired. Please Login again to continue");
                        } else if (common.getCode() == 301) {
                            // Code 301 sends the user to the package restriction screen.
                            Config.intentToPackageRestriction(SendRewardSegmentation.this);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), SendRewardSegmentation.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), SendRewardSegmentation.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), SendRewardSegmentation.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {

            showAlertForInternet();
        }
    }

    /**
     * Looks up every view this screen uses by id. The ids must exist in
     * activity_sendreward_segment, or the fields stay null and the later calls on them fail.
     */
    private void Init() {
        img_minus_no = findViewById(R.id.img_minus_no);
        img_add_no = findViewById(R.id.img_add_no);
        StampLabel = findViewById(R.id.StampLabel);
        sendBtn = findViewById(R.id.sendBtn);
        coupon_list = findViewById(R.id.coupon_list);
        stampTv = findViewById(R.id.stampTv);
        txtSegmentType = findViewById(R.id.txt_segment_type);
        txtSegmentName = findViewById(R.id.txt_segment_name);
        txtTotalCustomer = findViewById(R.id.txt_total_customer);
        txtOffeHeading = findViewById(R.id.txt_offer_heading);
        txtDate = findViewById(R.id.txt_date);
        layoutDate = findViewById(R.id.layout_date);
        layoutSegmentName = findViewById(R.id.layout_segment_name);
        layoutOffer = findViewById(R.id.layout_offer);
        txtWarning = findViewById(R.id.txt_warning);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Empty override of the base activity's connectivity hook, so nothing reloads when the
     * connection returns.
     */
    @Override
    protected void internetAvailable() {

    }
}
