/*
 * Redeems against one customer card through three pager tabs: points or stamps, a cash coupon, or
 * a referral offer. onCreate resets the shared selection state, fills the customer summary from
 * the intent's CardModel and fetches the offers. A reply with code 100 builds all three fragments
 * from that one OffersResponse. Selection state lives in public static flags and models and in the
 * public offer id fields, and onClick reads these to pick the API call for the current tab. Every
 * redeem call goes through send, whose code-100 reply leads to done. An invoice attachment picked
 * with the system picker is copied into the cache directory and sent as a multipart part with the
 * points-or-stamps request.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CashCouponModel;
import com.velrirel.Model.ReferralModel;
import com.velrirel.fragments.FragmentCashCouponOffer;
import com.velrirel.fragments.FragmentRedeemOffer;
import com.velrirel.fragments.FragmentReferralOffer;
import com.velrirel.response.Common;
import com.velrirel.response.OffersResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Redeems for one customer card: points or stamps, a cash coupon or a referral offer, one tab each. */
public class SendRedeem extends BaseActivity {

    /**
     * Request code for the file picker; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_ATTACHMENT = 259;

    /**
     * Static, so these values outlive the activity; onCreate resets all five before anything reads
     * them. onClick treats a tab's choice as made only when its flag is true and, for the coupon
     * and referral tabs, its model is also non-null.
     */
    public static boolean isOfferSelected = false;
    public static CashCouponModel cashCouponModel;
    public static boolean IsOfferSelectedCashCoupon = false;
    public static ReferralModel referralModel;
    public static boolean IsOfferSelectedReferralOffer = false;

    /**
     * Invoice number and amount are sent trimmed, and only with the points-or-stamps request; they
     * may be empty.
     */
    EditText invoicenumberEt;
    TextInputLayout tilInvoiceNumber;
    EditText invoiceamountEt;
    TextInputLayout tilInvoiceAmount;
    Button sendBtn;
    TabLayout tabLayout;
    ViewPager viewpager;
    /**
     * layoutRedeem and llRedeemInvoice are visible only while the first tab is selected;
     * onPageSelected switches them.
     */
    LinearLayout layoutRedeem;
    LinearLayout layoutList;
    CardView layoutTab;
    LinearLayout llProfileNumber;
    LinearLayout llUniqueId;
    LinearLayout llMobileNumber;
    LinearLayout llEmail;
    LinearLayout llCustomerData;
    LinearLayout llLifeTimeBalance;
    LinearLayout llBalance;
    LinearLayout llRedeemInvoice;
    LinearLayout llInvoiceDetail;
    TextView uploadAttachment;
    LinearLayout LayoutAttachment;
    /**
     * Shows the chosen attachment's name; it is hidden until a copy succeeds and hidden again when
     * imgClose clears attachmentFile.
     */
    RelativeLayout layoutImage;
    TextView tvUploadFile;
    ImageView imgClose;
    TextView txtWarning;

    /**
     * redeemEt holds the amount to redeem; the plus and minus images step it, and onPageSelected
     * resets it to an editable 0 along with both buttons.
     */
    public EditText redeemEt;
    public TextView ofredeemTv;
    public ImageView img_add_no, img_minus_no;
    /**
     * Ids of the chosen stamp offer, sent as they are with the points-or-stamps request; empty
     * until set, and emptied again when the first tab is reselected.
     */
    public String strOfferId = "", strOfferCardId = "", strOfferCardUserId = "";

    /**
     * Set through setFragmentRefreshListener; onPageSelected does its whole tab-0 reset only when
     * this is non-null.
     */
    private FragmentRefreshListener fragmentRefreshListener;
    private String strCardNumber;
    /**
     * Taken from the Balance extra, 0 if absent; in point mode a redeem value above it is refused
     * before any request is made.
     */
    private int balance;
    /**
     * Cache copy of the picked attachment, or null; attachmentPart also checks that the file still
     * exists before sending it.
     */
    private File attachmentFile;
    /**
     * Non-cancelable dialog of the request in flight; both callbacks of each request dismiss it.
     */
    private ProgressDialog pd;

    /**
     * Called from the first tab's page change after the redeem state has been reset.
     */
    public interface FragmentRefreshListener {
        void onRefresh();
    }

    public void setFragmentRefreshListener(FragmentRefreshListener fragmentRefreshListener) {
        this.fragmentRefreshListener = fragmentRefreshListener;
    }

    /**
     * Resets the statics first, since they keep values from any earlier instance, then sets up the
     * toolbar, the redeem stepper, the attachment picker and the customer summary, and starts the
     * offers request last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_redeem);
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);
        isOfferSelected = false;
        cashCouponModel = null;
        IsOfferSelectedCashCoupon = false;
        referralModel = null;
        IsOfferSelectedReferralOffer = false;

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(R.string.Redeem);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        redeemEt = findViewById(R.id.redeemEt);
        ofredeemTv = findViewById(R.id.ofredeemTv);
        img_add_no = findViewById(R.id.img_add_no);
        img_minus_no = findViewById(R.id.img_minus_no);
        // LoyaltySystemType "1" selects points; any other value, a missing one included, selects
        // stamps.
        boolean isPoint = "1".equals(Config.getSharedPreferences(this, "LoyaltySystemType"));
        ofredeemTv.setText(isPoint ? R.string.txt_point_required : R.string.txt_stamps_required);
        redeemEt.setText("0");
        // Both steps parse the text through redeemValue, so non-numeric text counts as 0. Minus
        // stops at 0, e.g. 5 becomes 4 and 0 stays 0. Plus has no upper bound; the balance is
        // checked only on send.
        img_add_no.setOnClickListener(v -> redeemEt.setText(String.valueOf(redeemValue() + 1)));
        img_minus_no.setOnClickListener(v -> redeemEt.setText(String.valueOf(Math.max(0, redeemValue() - 1))));

        strCardNumber = getIntent().getStringExtra("CardNumber");
        balance = getIntent().getIntExtra("Balance", 0);
        uploadAttachment.setPaintFlags(uploadAttachment.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        LayoutAttachment.setOnClickListener(v -> {
            Config.saveSharedPreferences(this, "IsPickImage", "1");
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
            startActivityForResult(pick, REQUEST_ATTACHMENT);
        });
        // Dropping the reference makes attachmentPart send the empty part again.
        imgClose.setOnClickListener(v -> {
            attachmentFile = null;
            layoutImage.setVisibility(View.GONE);
        });
        layoutImage.setVisibility(View.GONE);
        setCustomerDetail(isPoint);
        // Without a connection this shows the internet alert instead, and internetAvailable
        // retries while no adapter is set.
        getRedeemOffers();
    }

    /**
     * Parses the trimmed text as a long; empty or non-numeric text gives 0, e.g. "12 " gives 12
     * and "abc" gives 0. A number too large for a long also gives 0, because parseLong throws
     * NumberFormatException for it.
     */
    private long redeemValue() {
        try {
            return Long.parseLong(redeemEt.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Hides the row when the value is null or empty, but still writes the value into the text view
     * with the given id.
     */
    private void showRow(LinearLayout row, int textId, String value) {
        row.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(textId)).setText(value);
    }

    /**
     * Fills the customer summary from the serializable cardDetail extra; without it the whole
     * block is hidden and nothing else is set. Only a 16-character card number goes through
     * Config.formatCard; any other, null included, is shown as given. In stamp mode the balance
     * rows are hidden, though their text is still filled.
     */
    private void setCustomerDetail(boolean isPoint) {
        CardModel card = (CardModel) getIntent().getSerializableExtra("cardDetail");
        llCustomerData.setVisibility(card == null ? View.GONE : View.VISIBLE);
        if (card == null)
            return;
        ((TextView) findViewById(R.id.txt_name)).setText(card.getName());
        ((TextView) findViewById(R.id.txt_cardnumber)).setText(card.getCardNumber() != null && card.getCardNumber().length() == 16
                ? Config.formatCard(card.getCardNumber()) : card.getCardNumber());
        llBalance.setVisibility(isPoint ? View.VISIBLE : View.GONE);
        llLifeTimeBalance.setVisibility(isPoint ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.txt_balance)).setText(card.getBalance() + " " + getString(R.string.txt_point));
        ((TextView) findViewById(R.id.txt_lifetime)).setText(card.getLifeTime() + " " + getString(R.string.txt_point));
        showRow(llProfileNumber, R.id.txt_profileNumber, card.getProfileNumber());
        showRow(llUniqueId, R.id.txt_uniqueID, card.getUniqueId());
        // The mobile row shows the country code, a space and the number, and is hidden whenever
        // the number is empty, whatever the country code holds.
        showRow(llMobileNumber, R.id.txt_mobileNumber, TextUtils.isEmpty(card.getMobileNumber()) ? "" : card.getCountryCode() + " " + card.getMobileNumber());
        showRow(llEmail, R.id.txt_eMail, card.getEmail());
        // The warning shows only when the extra is exactly "0"; a missing extra hides it.
        txtWarning.setVisibility("0".equals(getIntent().getStringExtra("IsMessageCreditAvailable")) ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads all redeem offers for the current card, with credentials from shared preferences,
     * behind a non-cancelable progress dialog. The reply code picks the next step: 100 builds the
     * tabs, 105 and 801 log out, 301 opens the package restriction screen, and any other code or a
     * null body shows a failure dialog.
     */
    private void getRedeemOffers() {
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        RetroApiClient.getClient().create(RetroApiInterface.class).get_all_redeem_offers(Config.getSharedPreferences(this, "accessToken"),
                Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), "2",
                Config.getSharedPreferences(this, "CardID"), Config.getSharedPreferences(this, "LoyaltySystemType"),
                Config.getSharedPreferences(this, "branchId"), Config.getUserEmailAddress(this), "1").enqueue(new Callback<OffersResponse>() {
            @Override
            public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                pd.dismiss();
                OffersResponse offers = response.body();
                Log.e(TAG, "get_all_redeem_offers: " + new Gson().toJson(offers));
                if (offers == null) {
                    Config.showDialog(getString(R.string.title_failed), SendRedeem.this, "Oops!! Something went wrong, please try again...");
                } else if (offers.getCode() == 100) {
                    showTabs(offers);
                } else if (offers.getCode() == 105) {
                    Config.LogOut(SendRedeem.this, getString(R.string.session_expired_please_login_again));
                } else if (offers.getCode() == 801) {
                    Config.LogOut(SendRedeem.this, offers.getMessage());
                } else if (offers.getCode() == 301) {
                    Config.intentToPackageRestriction(SendRedeem.this);
                } else {
                    Config.showDialog(getString(R.string.title_failed), SendRedeem.this, offers.getMessage());
                }
            }

            @Override
            public void onFailure(Call<OffersResponse> call, Throwable t) {
                // The tabs stay unbuilt here, so internetAvailable can still retry the load later.
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), SendRedeem.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Builds the three pages from the same OffersResponse, in the order that onClick's tab indexes
     * rely on: 0 points or stamps, 1 cash coupon, 2 referral. getItem returns the array element
     * rather than a new instance, so each fragment is created once and reused by index.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
     */
    private void showTabs(OffersResponse offers) {
        Fragment[] pages = {new FragmentRedeemOffer(offers, balance, strCardNumber), new FragmentCashCouponOffer(offers), new FragmentReferralOffer(offers)};
        String[] titles = {getString(R.string.redeem_offers), getString(R.string.txt_cash_coupon), getString(R.string.referral_offers)};
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
        // Added after setAdapter, so it is not called for the first page shown; that initial tab-0
        // state comes from onCreate.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                layoutRedeem.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                llRedeemInvoice.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // Returning to the first tab drops any chosen stamp offer and resets the stepper
                // to an editable 0, and only then lets the listener refresh the page.
                if (position == 0 && fragmentRefreshListener != null) {
                    isOfferSelected = false;
                    strOfferId = strOfferCardId = strOfferCardUserId = "";
                    redeemEt.setText("0");
                    redeemEt.setEnabled(true);
                    img_add_no.setEnabled(true);
                    img_minus_no.setEnabled(true);
                    fragmentRefreshListener.onRefresh();
                }
            }
        });
    }

    /** Send button (bound in SendRedeem_ViewBinding). */
    void onClick() {
        // Sends the redeem that matches the current tab; with no adapter the tabs were never built
        // and tab 0 is assumed. Each branch checks its own selection and shows a validation dialog
        // instead of sending when the check fails.
        int tab = viewpager.getAdapter() == null ? 0 : viewpager.getCurrentItem();
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
        } else if (tab == 1) {
            // A coupon redeem needs both the flag and the model, since the model supplies the
            // coupon id.
            if (!IsOfferSelectedCashCoupon || cashCouponModel == null)
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_select_cash_coupon));
            else
                send(RetroApiClient.getClient().create(RetroApiInterface.class).updateCashCouponStatus(Config.getSharedPreferences(this, "accessToken"),
                        Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                        cashCouponModel.getCashCouponID(), cardId(), 0));
        } else if (tab == 2) {
            if (!IsOfferSelectedReferralOffer || referralModel == null)
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_select_referral_offer));
            else
                send(RetroApiClient.getClient().create(RetroApiInterface.class).redeemReferralOffer(Config.getSharedPreferences(this, "accessToken"),
                        Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"),
                        referralModel.getReferralOfferCardID(), cardId()));
        } else {
            // Stamp mode needs a chosen offer and point mode doesn't. Checks run in order: offer
            // chosen, value above 0, then, in point mode only, value not above the balance, e.g. a
            // balance of 50 allows 50 but refuses 51. The redeem type is sent as "0" for points
            // and "1" for stamps.
            boolean isPoint = "1".equals(Config.getSharedPreferences(this, "LoyaltySystemType"));
            long value = redeemValue();
            if (!isPoint && !isOfferSelected)
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_select_stamp_card_to_redeem));
            else if (value <= 0)
                Config.showDialog(getString(R.string.title_validation), this, getString(isPoint ? R.string.please_enter_valid_point : R.string.please_enter_valid_stamps));
            else if (isPoint && value > balance)
                Config.showDialog(getString(R.string.title_validation), this, getString(R.string.msg_not_enough_balance));
            else
                send(RetroApiClient.getClient().create(RetroApiInterface.class).RewardRedeemStamp(Config.getSharedPreferences(this, "accessToken"),
                        Config.getSharedPreferences(this, "CardID"), Config.getSharedPreferences(this, "OrganisationID"), "2", String.valueOf(value),
                        Config.getSharedPreferences(this, "branchId"), Config.getSharedPreferences(this, "UserId"), Config.getSharedPreferences(this, "UserId"),
                        invoicenumberEt.getText().toString().trim(), invoiceamountEt.getText().toString().trim(), isPoint ? "0" : "1",
                        strOfferCardId, strOfferCardUserId, strOfferId, Config.getUserEmailAddress(this), attachmentPart()));
        }
    }

    /**
     * CardID preference as an Integer; non-numeric text gives 0, and so does a missing value,
     * because valueOf throws NumberFormatException on null.
     */
    private Integer cardId() {
        try {
            return Integer.valueOf(Config.getSharedPreferences(this, "CardID"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private MultipartBody.Part attachmentPart() {
        if (attachmentFile == null || !attachmentFile.exists())
            return MultipartBody.Part.createFormData("InvoiceAttachment", "", RequestBody.create(MediaType.parse("image/*"), ""));
        String type = attachmentFile.getName().toLowerCase().endsWith(".pdf") ? "application/pdf" : "image/*";
        return MultipartBody.Part.createFormData("InvoiceAttachment", attachmentFile.getName(), RequestBody.create(MediaType.parse(type), attachmentFile));
    }

    /**
     * Runs any redeem call with the same dialog and reply codes as the offers load, plus code 201,
     * which closes this screen and opens MaintananceActivity with the server's maintenance
     * message. Code 100 shows the server message and calls done from that dialog's callback.
     */
    private void send(Call<Common> call) {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        pd.show();
        call.enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                pd.dismiss();
                Common common = response.body();
                Log.e(TAG, "redeem: " + new Gson().toJson(common));
                if (common == null) {
                    Config.showDialog(getString(R.string.title_failed), SendRedeem.this, "Oops!! Something went wrong, please try again...");
                } else if (common.getCode() == 100) {
                    Config.showValidationDialog(common.getMessage(), getString(R.string.Redeem), SendRedeem.this, SendRedeem.this::done);
                } else if (common.getCode() == 105) {
                    Config.LogOut(SendRedeem.this, getString(R.string.session_expired_please_login_again));
                } else if (common.getCode() == 801) {
                    Config.LogOut(SendRedeem.this, common.getMessage());
                } else if (common.getCode() == 301) {
                    Config.intentToPackageRestriction(SendRedeem.this);
                } else if (common.getCode() == 201) {
                    finish();
                    Intent intent = new Intent(SendRedeem.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                } else {
                    Config.showDialog(getString(R.string.title_failed), SendRedeem.this, common.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                pd.dismiss();
                Config.showDialog(getString(R.string.title_failed), SendRedeem.this, "Oops!! Something went wrong, please try again...");
            }
        });
    }

    /**
     * Runs after a redeem succeeds. When opened from search, it starts CardDetail with the card id
     * and number and the new-task and clear-top flags. Otherwise it returns the same values as a
     * RESULT_OK result. finish runs in both cases.
     */
    private void done() {
        String cardId = Config.getSharedPreferences(this, "CardID");
        if (getIntent().getBooleanExtra("extra_is_from_search", false)) {
            Intent intent = new Intent(this, CardDetail.class);
            intent.putExtra("cardid", cardId);
            intent.putExtra("cardnumber", strCardNumber);
            intent.putExtra("extra_is_from_search", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("cardid", cardId).putExtra("cardnumber", strCardNumber));
        }
        finish();
    }

    /**
     * Copies the picked content into the cache directory so it can later be sent as a File;
     * results of other requests, cancelled picks and empty data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_ATTACHMENT || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        Uri uri = data.getData();
        // Fallback used when the provider gives no display name or the query fails.
        String name = "attachment";
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0)
                name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        } catch (Exception e) {
            Log.e(TAG, "attachment name: " + e);
        }
        // new File(name).getName() keeps only the last path segment, so a display name like
        // "a/b.pdf" lands as "b.pdf" directly in the cache directory.
        File file = new File(getCacheDir(), new File(name).getName());
        // Copies in 8 KB chunks; when openInputStream returns null, the loop is skipped and an
        // empty file is still attached.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1)
                out.write(buffer, 0, read);
            // The attachment and its name row are set only after the copy finishes; a failure
            // leaves any earlier attachment in place and shows an error dialog.
            attachmentFile = file;
            tvUploadFile.setText(name);
            layoutImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Log.e(TAG, "attachment: " + e);
            Config.showDialog(getString(R.string.title_failed), this, getString(R.string.msg_please_select_image_or_file));
        }
    }

    /**
     * Retries the offers load when the connection returns, but only while no adapter is set, so
     * tabs that have already loaded are not rebuilt.
     */
    @Override
    protected void internetAvailable() {
        if (viewpager.getAdapter() == null)
            getRedeemOffers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
