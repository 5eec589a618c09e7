package com.velrirel;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.velrirel.Adapter.CardDetailStampOfferAdapter;
import com.velrirel.Adapter.StampAdapter;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CardPreferenceDetailsModel;
import com.velrirel.Model.StampCardsReward;
import com.velrirel.Model.StampModel;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCardResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on BaseActivity for showAlertForInternet and the internetAvailable hook; the rest of its
 * state lives in the fields below and is shared between the network callbacks, the scroll listener
 * and the Firebase chat steps.
 */
public class CardDetail extends BaseActivity {
    String TAG = "CardDetail";
    /**
     * Both are bound in Init to the chat FirebaseApp rather than the default one; this
     * FirebaseAuth holds one signed-in user at a time, so the chat methods sign one user out
     * before signing the next one in.
     */
    FirebaseAuth auth;
    FirebaseDatabase secondaryDatabase;
    /**
     * Holds the card number from the last successful load, not a profile number; it is sent as the
     * profile id to scanrewardcard and passed on as the "CardNumber" extra.
     */
    private String profileID = "";
    private String userID = "";
    private int balance;
    private Toolbar toolbar;
    /**
     * The RecyclerView and the scroll listener share mLayoutManager, which is where the listener
     * reads its visible and total counts.
     */
    private RecyclerView recyclerview_list;
    CardModel cardList;
    Intent intent;
    TextView mTitle;
    StampAdapter stampAdapter;
    CardDetailStampOfferAdapter cardDetailStampOfferAdapter;
    ArrayList<StampModel> list;
    LinearLayoutManager mLayoutManager;
    /**
     * Refreshed on each downward scroll event and compared to decide whether the end of the list
     * has been reached.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Set only by the chat option while it waits for the Firebase sign-ins; RS_FirebaseUserlogin
     * checks whether it is still showing before opening the chat. The progress dialogs in the
     * network methods are locals that shadow this field.
     */
    ProgressDialog pd;
    @BindView(R.id.layout_customer_since)
    LinearLayout layoutCustomerSince;
    private final String notificationType = "";
    TextView txt_eMail, txt_mobileNumber, txt_uniqueID, txt_profileNumber, txt_cardnumber, txt_name, txt_balance, txtCustomerSince, txtLifetimeLabel, txtLifetimeBalance, txt_balance_label;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.ll_mobile_number)
    LinearLayout llMobileNumber;
    @BindView(R.id.ll_unique_id)
    LinearLayout llUniqueId;
    @BindView(R.id.ll_profile_number)
    LinearLayout llProfileNumber;
    String cardNumber;
    /**
     * PageSize is the total page count from the last response (0 until one arrives), CurrentPage
     * is 1-based, and loading is true while a page request started from scrolling is outstanding.
     */
    int PageSize = 0;
    int CurrentPage = 1;
    boolean loading = false;
    /**
     * This same instance is handed to StampAdapter in Init and is later cleared or appended to in
     * place before notifyDataSetChanged; stampCardsRewards is handled the same way for the offer
     * adapter.
     */
    ArrayList<StampModel> stampModels = new ArrayList<>();
    String cardID;
    /**
     * A "0" or "1" flag returned to the caller by onBackPressed; the launching intent can seed it,
     * and it becomes "1" after a successful reward, redeem or edit result.
     */
    String EXTRA_ISCUSTOMERUPDATE = "0";
    ArrayList<StampCardsReward> stampCardsRewards = new ArrayList<>();
    /**
     * True only when the last card preferences had both general and marketing chat non-zero; when
     * a response carries no preference details the previous value is kept.
     */
    boolean IsChatEnable = false;
    /**
     * RScardProviderId is the store's provider id read from preferences in Init, RC_FireBaseUserId
     * the card holder's Firebase uid and RS_FireBaseUserId the store user's uid; both uids stay
     * empty until their sign-ins succeed, and the chat option needs both.
     */
    String RScardProviderId = "", RC_FireBaseUserId = "", RS_FireBaseUserId = "";
    /**
     * Scratch values overwritten by addCardProvider and deleteCardProvider each time a user record
     * is read.
     */
    String oldCardProviderArray = "", currentProviderArray = "";
    /**
     * Both are set only from non-empty response values and keep an earlier value otherwise;
     * together they gate the Firebase registration in fillData, the chat option and the provider
     * removal after delete.
     */
    String profileNumber = "";
    String rcEmail = "";
    /**
     * Copied from the response only when non-empty and forwarded to SendReward and SendRedeem.
     */
    String IsMessageCreditAvailable = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);
        // Must follow setContentView so the @BindView rows exist before Init starts the first
        // fetch that fills them.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(this);
        toolbar = findViewById(R.id.toolbar);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(R.string.card_information);
        // The title is shown in the custom mTitle view inside the toolbar, so the action bar's own
        // title is turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // cardID drives every getallcards and deleteCard request; a missing extra leaves it null.
        cardID = intent.getStringExtra("cardid");
        cardNumber = intent.getStringExtra("cardnumber");

        // Without this extra the flag keeps its default of "0".
        if (intent.hasExtra("extra_customer_isupdate")) {
            EXTRA_ISCUSTOMERUPDATE = intent.getStringExtra("extra_customer_isupdate");
        }
        // Init starts the first fetch, so it has to run after cardID has been read from the
        // intent.
        Init();
    }

    private void Init() {
        // Every auth and database call in the chat methods goes through this secondary app;
        // RScardProviderId is what gets merged into or removed from a card holder's provider list.
        FirebaseApp secondApp = Config.getFirebaseChatApp(CardDetail.this);
        auth = FirebaseAuth.getInstance(secondApp);
        secondaryDatabase = FirebaseDatabase.getInstance(secondApp);
        RScardProviderId = Config.getSharedPreferences(CardDetail.this, "cardProviderID");
        recyclerview_list = findViewById(R.id.recyclerview_list);
        mLayoutManager = new LinearLayoutManager(CardDetail.this);
        recyclerview_list.setLayoutManager(mLayoutManager);
        txt_name = findViewById(R.id.txt_name);
        txt_balance = findViewById(R.id.txt_balance);
        txt_balance_label = findViewById(R.id.txt_balance_label);
        txtLifetimeLabel = findViewById(R.id.txt_lifetime_label);
        txtLifetimeBalance = findViewById(R.id.txt_lifetime);
        txtCustomerSince = findViewById(R.id.txt_customer_since);
        // Point mode ("1") shows the balance and lifetime rows; any other value hides all four
        // views.
        if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
            txt_balance.setVisibility(View.VISIBLE);
            txt_balance_label.setVisibility(View.VISIBLE);
            txtLifetimeLabel.setVisibility(View.VISIBLE);
            txtLifetimeBalance.setVisibility(View.VISIBLE);
        } else {
            txt_balance.setVisibility(View.GONE);
            txt_balance_label.setVisibility(View.GONE);
            txtLifetimeLabel.setVisibility(View.GONE);
            txtLifetimeBalance.setVisibility(View.GONE);
        }
        txt_cardnumber = findViewById(R.id.txt_cardnumber);
        txt_profileNumber = findViewById(R.id.txt_profileNumber);
        txt_uniqueID = findViewById(R.id.txt_uniqueID);
        txt_mobileNumber = findViewById(R.id.txt_mobileNumber);
        txt_eMail = findViewById(R.id.txt_eMail);
        // Emptied before the first fetch so page 1 starts from an empty list.
        stampModels.clear();
        stampCardsRewards.clear();
        // "1" wires the point history adapter and "2" the stamp-card offer adapter; any other
        // value leaves the list without an adapter, and fillData then updates neither list.
        if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("1")) {
            stampAdapter = new StampAdapter(
                    stampModels,
                    getApplicationContext(),
                    new StampAdapter.OnAttachmentClickListener() {

                        @Override
                        public void OpenAttachment(String imageUrl) {
                            Log.e(TAG, "imageUrl : " + imageUrl);
                            Intent intent = new Intent(CardDetail.this, ViewAttachmentActivity.class);
                            intent.putExtra("extra_attachment", imageUrl);
                            startActivity(intent);
                        }
                    }

            );
            recyclerview_list.setAdapter(stampAdapter);
        } else if (Config.getSharedPreferences(this, "LoyaltySystemType").equals("2")) {
            cardDetailStampOfferAdapter = new CardDetailStampOfferAdapter(CardDetail.this, stampCardsRewards, "", cardID);
            recyclerview_list.setAdapter(cardDetailStampOfferAdapter);
        }
        // The first page is requested before the scroll listener is attached, so scrolling only
        // ever asks for page 2 onward.
        fillData(CurrentPage);
        recyclerview_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls (positive dy) can trigger a request.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    if (!loading) {
                        // Example: 5 rows visible, first visible at position 15, 20 rows in all
                        // gives 5 + 15 = 20 >= 20, so the next page is requested; loading is set
                        // first so the many onScrolled calls of one gesture start a single
                        // request, and the response or failure callback clears it.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = true;
                            LoadData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the next page while pages remain: with PageSize 3 and CurrentPage 1 it fetches page
     * 2, then page 3, and the following call takes the else branch and sets CurrentPage back to 1
     * without fetching.
     */
    private void LoadData() {
        if (CurrentPage < PageSize) {
            Log.e("CurrentPage", "CurrentPage= " + CurrentPage + "  PageSize = " + PageSize);
            // The compound assignment updates the field first, then passes the new page number to
            // fillData.
            fillData(CurrentPage += 1);
        } else {
            CurrentPage = 1;
        }
    }

    /**
     * Does not reload; refreshing after a child screen is done in onActivityResult.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The parameter shadows the CurrentPage field, so the request uses the value passed in. On
     * code 100 the card fields fill the header views and the page's rows are appended; other codes
     * log out, open the maintenance screen or show the server message.
     */
    private void fillData(int CurrentPage) {
        if (Config.isConnectedToInternet(CardDetail.this)) {
            // Not cancelable, so the screen cannot be used while the page loads; this local dialog
            // is separate from the pd field.
            final ProgressDialog pd = new ProgressDialog(CardDetail.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<GetAllCardResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class).getallcards(
                    Config.getSharedPreferences(CardDetail.this, "accessToken"),
                    Config.getSharedPreferences(CardDetail.this, "OrganisationID"),
                    Config.getSharedPreferences(CardDetail.this, "UserId"),
                    cardID,
                    "getcarddetails",
                    Config.getSharedPreferences(CardDetail.this, "branchId"),
                    Config.getUserEmailAddress(CardDetail.this), CurrentPage);
            Log.e(TAG, "parameter: " + Config.getSharedPreferences(CardDetail.this, "OrganisationID"));
            call.enqueue(new Callback<GetAllCardResponse>() {
                @Override
                public void onResponse(Call<GetAllCardResponse> call, Response<GetAllCardResponse> response) {
                    // Cleared before anything else, so any answer, including an error code, lets a
                    // later scroll request again.
                    loading = false;
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Retrofit gives a null body for unsuccessful HTTP responses, which ends in
                    // the generic error dialog below.
                    GetAllCardResponse getAllCardResponse = response.body();
                    Log.e(TAG, "getallcards: " + new Gson().toJson(response.body()));
                    if (getAllCardResponse != null) {
                        if (getAllCardResponse.getCode() == 100) {
                            // The total page count arrives as a string; when it is missing or
                            // empty, PageSize keeps its previous value, which is 0 before any page
                            // count arrives, and then LoadData requests no further pages.
                            if (getAllCardResponse.getTotalPage() != null && !TextUtils.isEmpty(getAllCardResponse.getTotalPage())) {
                                PageSize = Integer.parseInt(getAllCardResponse.getTotalPage());
                            }
                            loading = false;
                            cardList = getAllCardResponse.getCardDetails();
                            // The card number is kept as profileID for the reward, redeem and cash
                            // coupon scans.
                            profileID = cardList.getCardNumber();
                            userID = String.valueOf(cardList.getUserID());
                            balance = cardList.getBalance();
                            Log.e(TAG, "" + cardList.getLifeTime());

                            if (!TextUtils.isEmpty(getAllCardResponse.getIsMessageCreditAvailable())) {
                                IsMessageCreditAvailable = getAllCardResponse.getIsMessageCreditAvailable();
                            }

                            // The preference details are saved as JSON under
                            // "CardPreferenceModel".
                            if (getAllCardResponse.getCardPreferenceDetails() != null) {
                                CardPreferenceDetailsModel cardPreferenceDetailsModel = getAllCardResponse.getCardPreferenceDetails();
                                String CardPreferenceModel = new Gson().toJson(cardPreferenceDetailsModel);
                                Config.saveSharedPreferences(CardDetail.this, "CardPreferenceModel", CardPreferenceModel);
                                // Example: general chat 1 and marketing chat 0 gives false; only 1
                                // and 1 (any non-zero pair) gives true.
                                IsChatEnable = cardPreferenceDetailsModel.getGeneralChat() == 0 || cardPreferenceDetailsModel.getMarketingChat() == 0 ? false : true;
                            }

                            mTitle.setText("" + cardList.getName());
                            txt_name.setText(" " + cardList.getName());
                            if (Config.getSharedPreferences(CardDetail.this, "LoyaltySystemType").equals("1")) {
                                String strPoint = cardList.getBalance() > 1 ? getResources().getString(R.string.Points) : getResources().getString(R.string.Point);
                                String strPoint_lifetime = Integer.parseInt(cardList.getLifeTime()) > 1 ? getResources().getString(R.string.Points) : getResources().getString(R.string.Point);
                                txt_balance.setText(" " + cardList.getBalance() + " " + getString(R.string.txt_point));
                                txtLifetimeBalance.setText(" " + cardList.getLifeTime() + " " + getString(R.string.txt_point));
                            } else {
                                txt_balance.setText(" " + cardList.getBalance() + " " + getResources().getString(R.string.Stamp));

                            }

                            // Only a 16-character card number goes through Config.formatCard;
                            // other lengths are shown as received.
                            if (cardList.getCardNumber().length() == 16) {
                                txt_cardnumber.setText(" " + Config.formatCard(cardList.getCardNumber()));
                            } else {
                                txt_cardnumber.setText(" " + cardList.getCardNumber());
                            }

                            // Each optional row is first made visible and then hidden if its value
                            // is empty, so a reload after an edit can both show and hide rows.
                            llProfileNumber.setVisibility(View.VISIBLE);
                            // The profile number is stored only when non-empty; an empty value
                            // hides the row but leaves any earlier profileNumber in place.
                            if (!cardList.getProfileNumber().isEmpty()) {
                                txt_profileNumber.setText(cardList.getProfileNumber());
                                profileNumber = cardList.getProfileNumber();
                            } else {
                                llProfileNumber.setVisibility(View.GONE);
                            }

                            llUniqueId.setVisibility(View.VISIBLE);
                            if (!cardList.getUniqueId().isEmpty()) {
                                txt_uniqueID.setText(" " + cardList.getUniqueId());
                            } else {
                                llUniqueId.setVisibility(View.GONE);
                            }
                            llMobileNumber.setVisibility(View.VISIBLE);
                            // The mobile number is null-checked and the country code is put in
                            // front of it; the profile number, unique id and email rows call
                            // isEmpty directly.
                            if (cardList.getMobileNumber() != null && !TextUtils.isEmpty(cardList.getMobileNumber())) {
                                txt_mobileNumber.setText(" " + cardList.getCountryCode() + " " + cardList.getMobileNumber());
                            } else {
                                llMobileNumber.setVisibility(View.GONE);
                            }
                            llEmail.setVisibility(View.VISIBLE);

                            if (!cardList.getEmail().isEmpty()) {
                                txt_eMail.setText(" " + cardList.getEmail());
                                rcEmail = cardList.getEmail();
                            } else {
                                llEmail.setVisibility(View.GONE);
                            }
                            // Rows are appended, so pages build up one after another; a full
                            // reload clears the lists first in onActivityResult.
                            if (Config.getSharedPreferences(CardDetail.this, "LoyaltySystemType").equals("1")) {
                                if (getAllCardResponse.getPointbasecardstamp() != null && getAllCardResponse.getPointbasecardstamp().size() > 0) {
                                    stampModels.addAll(getAllCardResponse.getPointbasecardstamp());
                                }
                                stampAdapter.notifyDataSetChanged();
                            } else if (Config.getSharedPreferences(CardDetail.this, "LoyaltySystemType").equals("2")) {
                                // Stamp-card mode appends the page's stamp card rewards and
                                // refreshes the offer adapter.
                                stampCardsRewards.addAll(getAllCardResponse.getStampcard());
                                cardDetailStampOfferAdapter.notifyDataSetChanged();
                            }
                            if (cardList.getCustomerSince() != null && !TextUtils.isEmpty(cardList.getCustomerSince())) {
                                txtCustomerSince.setText(cardList.getCustomerSince());
                                layoutCustomerSince.setVisibility(View.VISIBLE);
                            } else {
                                layoutCustomerSince.setVisibility(View.GONE);
                            }
                        } else if (getAllCardResponse.getCode() == 801) {
                            Config.LogOut(CardDetail.this, getAllCardResponse.getMessage());
                        } else if (getAllCardResponse.getCode() == 105) {
                            Config.LogOut(CardDetail.this, getString(R.string.session_expired_please_login_again));
                        } else if (getAllCardResponse.getCode() == 109) {
                            // Unlike the scan methods, which use code 201 and finish first, this
                            // maintenance branch leaves the screen open underneath.
                            Intent intent = new Intent(CardDetail.this, MaintananceActivity.class);
                            intent.putExtra("message", getAllCardResponse.getMessage());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_validation), CardDetail.this, getAllCardResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_validation), CardDetail.this, "Oops!! Something went wrong, please try again...");
                    }
                    // RC User Registration with firebase
                    if (profileNumber != null && !TextUtils.isEmpty(profileNumber)) {
                        // Runs after every response, including error codes and a null body, as
                        // long as an earlier or current load stored both a profile number and an
                        // email; each later page load therefore repeats the sign-in. The store's
                        // provider id is passed as the Cardid argument.
                        if (rcEmail != null && !TextUtils.isEmpty(rcEmail)) {
                            Log.e(TAG, "RC user registration login Process");
                            LoginFirebaseData(cardList.getName(), cardList.getEmail(), "" + cardList.getUserID(), RScardProviderId, profileNumber);
                        }
                    }


                }

                @Override
                public void onFailure(@NonNull Call<GetAllCardResponse> call, @NonNull Throwable t) {
                    // A transport failure also clears loading so a later scroll can try again.
                    loading = false;
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(getResources().getString(R.string.title_validation), CardDetail.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Offline, loading is reset so that scrolling can retry once the connection returns.
            loading = false;
            showAlertForInternet();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent;
        // When opened from search, back goes to a fresh main screen in a cleared task; otherwise
        // the caller gets RESULT_OK with the update flag so it can refresh its own list.
        if (getIntent().getBooleanExtra("extra_is_from_search", false)) {
            intent = new Intent(CardDetail.this, MainActivityNew.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("extra_customer_isupdate", EXTRA_ISCUSTOMERUPDATE);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The options dialog is built from scratch on every tap; each entry dismisses it before
        // doing its work.
        if (id == R.id.action_reward_redeem) {
            final Dialog dialog1 = new Dialog(CardDetail.this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.setContentView(R.layout.dialog_cardinfo_screen);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((ImageView) dialog1.findViewById(R.id.img_dialogIcon)).setImageResource(R.drawable.ic_option);
            TextView txtTitle = (TextView) dialog1.findViewById(R.id.txt_dialogTitle);
            txtTitle.setText(getString(R.string.options));
            RelativeLayout rly_stampCashCoupon = (RelativeLayout) dialog1.findViewById(R.id.rel_reward);
            RelativeLayout rly_RewardCashCoupon = (RelativeLayout) dialog1.findViewById(R.id.rel_redeem);
            RelativeLayout rly_CashCoupon = (RelativeLayout) dialog1.findViewById(R.id.rel_cash_coupon);
            RelativeLayout rly_share = (RelativeLayout) dialog1.findViewById(R.id.rel_share);
            RelativeLayout rly_Message = (RelativeLayout) dialog1.findViewById(R.id.rel_messageHistory);
            RelativeLayout rly_edit = (RelativeLayout) dialog1.findViewById(R.id.rel_editCust);
            RelativeLayout rly_delete = (RelativeLayout) dialog1.findViewById(R.id.rel_delete);
            RelativeLayout rly_preference = (RelativeLayout) dialog1.findViewById(R.id.rel_preference);
            RelativeLayout rly_chat = (RelativeLayout) dialog1.findViewById(R.id.rel_chat);
            RelativeLayout RLReferralOffer = (RelativeLayout) dialog1.findViewById(R.id.rel_referral_offer);

            rly_stampCashCoupon.setOnClickListener(v -> {
                dialog1.dismiss();
                // In multi-tenant setups the reward scan needs "IsPointPerCurrecy" set to "1",
                // otherwise a message is shown; in other setups the reward scan runs directly.
                if (Config.getSharedPreferences(this, "IsMultiTenant") != null && Config.getSharedPreferences(this, "IsMultiTenant").equals("1")) {
                    if (Config.getSharedPreferences(this, "IsPointPerCurrecy").equals("1")) {
                        rewardAction();
                    } else {
                        Config.showDialog("", this, getString(R.string.please_set_point_per_currency));
                    }
                }else {
                    rewardAction();
                }
            });

            rly_RewardCashCoupon.setOnClickListener(v -> {
                dialog1.dismiss();
                redeemAction();
            });

            rly_CashCoupon.setOnClickListener(v -> {
                dialog1.dismiss();
                // The cash coupon entry first asks the server whether the package allows
                // "cashcouponoffer": 100 continues, 105 logs out, 301 opens the package
                // restriction screen and any other code shows the returned message.
                Config.checkPackageRestriction(CardDetail.this, "cashcouponoffer", new Config.checkPackageRestrictionCall() {
                    @Override
                    public void onResponse(Common responce) {
                        if (responce != null) {
                            if (responce.getCode() == 100) {
                                CashCouponAction();
                            } else if (responce.getCode() == 105) {
                                Config.LogOut(CardDetail.this, getString(R.string.session_expired_please_login_again));
                            } else if (responce.getCode() == 301) {
                                Config.intentToPackageRestriction(CardDetail.this);
                            } else {
                                Config.showDialog(getString(R.string.title_failed), CardDetail.this, responce.getMessage());
                            }
                        } else {
                            Config.showDialog(getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Config.showDialog(getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            });
            rly_share.setOnClickListener(v -> {
                dialog1.dismiss();
                shareAction();
            });
            rly_Message.setOnClickListener(v -> {
                dialog1.dismiss();
                Intent intent = new Intent(CardDetail.this, MessageDetailsActivity.class);
                intent.putExtra("from", "personal");
                // The card is passed as JSON; before any load has succeeded cardList is null and
                // Gson writes the text null.
                intent.putExtra("cardinfo", "" + new Gson().toJson(cardList));
                intent.putExtra("Type", "");
                intent.putExtra("Title", "Send Email");
                startActivity(intent);
            });
            rly_edit.setOnClickListener(v -> {
                dialog1.dismiss();
                Intent intent = new Intent(CardDetail.this, CustomerDetailsActivity.class);
                intent.putExtra("from", "card_detail");
                intent.putExtra("cardinfo", "" + new Gson().toJson(cardList));
                intent.putExtra("name", !TextUtils.isEmpty(cardList.getName()) ? cardList.getName() : "");
                intent.putExtra("number", cardList.getMobileNumber());
                // A RESULT_OK from the edit screen makes onActivityResult reload the card from
                // page 1.
                startActivityForResult(intent, CommonConstant.REQUEST_FOR_EDIT_CUSTOMER);
            });

            rly_delete.setOnClickListener(v -> {
                dialog1.dismiss();
                // The delete request is sent only after the user confirms.
                Config.showConfirmationDialog(getString(R.string.are_you_sure_you_want_delete_customer), getString(R.string.txt_confirmation), CardDetail.this, () -> deleteCard());
            });
            rly_preference.setOnClickListener(v -> {
                dialog1.dismiss();
                Intent intent = new Intent(CardDetail.this, CommunicationPrefActivity.class);
                // The card id is passed under the "number" key.
                intent.putExtra("number", String.valueOf(cardList.getCardID()));
                startActivityForResult(intent, CommonConstant.REQUEST_FOR_COMMUNICATION_PREFERENCES);

            });
            RLReferralOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();
                    Intent intent = new Intent(CardDetail.this, ReferralReportActivity.class);
                    intent.putExtra("extra_card_id", String.valueOf(cardList.getCardID()));
                    startActivity(intent);

                }
            });
            rly_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog1.dismiss();

                    // Only admins ("IsAdmin" equal to "1") may chat; the chat also needs the
                    // preferences to allow it and the card to have a profile number and an email.
                    if (Config.getSharedPreferences(CardDetail.this, "IsAdmin").equals("1")) {

                        if (IsChatEnable) {
                            if (profileNumber != null && !TextUtils.isEmpty(profileNumber)
                                    && rcEmail != null && !TextUtils.isEmpty(rcEmail)) {

                                // With both uids already known the chat opens at once, addressed
                                // to the card holder's uid.
                                if (RC_FireBaseUserId != null && !TextUtils.isEmpty(RC_FireBaseUserId)
                                        && RS_FireBaseUserId != null && !TextUtils.isEmpty(RS_FireBaseUserId)) {
                                    Intent intent = new Intent(CardDetail.this, ChatMessageActivity.class);
                                    Log.e(TAG, "receiver1: " + RC_FireBaseUserId + "  sender:" + RS_FireBaseUserId);
                                    intent.putExtra("userid", RC_FireBaseUserId);
                                    startActivity(intent);
                                } else {
                                    // The chat opens once the Firebase sign-in completes
                                    pd = new ProgressDialog(CardDetail.this);
                                    pd.setMessage(getString(R.string.txt_loading));
                                    // The dialog is kept in the pd field: RS_FirebaseUserlogin
                                    // dismisses it and opens the chat only if it is still showing
                                    // when the store sign-in finishes, and making it cancelable
                                    // lets the user close it when that does not happen.
                                    pd.setCancelable(true);
                                    if (pd != null && !pd.isShowing()) {
                                        pd.show();
                                    }
                                }
                            } else {
                                Config.showValidationDialog(getResources().getString(R.string.msg_you_cannot_chat_with_this_user), getResources().getString(R.string.information), CardDetail.this, new Config.OkButtonClicklistner() {
                                    @Override
                                    public void OkButtonClick() {

                                    }
                                });
                            }
                        } else {
                            Config.showValidationDialog(getResources().getString(R.string.msg_you_cannot_chat_with_this_user), getResources().getString(R.string.validation_error), CardDetail.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {

                                }
                            });
                        }
                    } else {
                        Config.showDialog(getString(R.string.alert), CardDetail.this, getResources().getString(R.string.msg_you_are_not_autorized_to_use_this_feature));
                    }
                }
            });
            // Showing a dialog for a finishing activity would fail, so the show is skipped then.
            if (!isFinishing()) {
                dialog1.show();
            }
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_redeem, menu);
        return true;
    }


    /**
     * Left empty, so regaining a connection does not reload this screen.
     */
    @Override
    protected void internetAvailable() {

    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The cash coupon screen's result is ignored.
            case CommonConstant.REQUEST_FOR_CUSTOMER_CASH_COUPON:

                break;
            // Reward, redeem and edit share one branch through fall-through.
            case CommonConstant.REQUEST_FOR_REWARD:
            case CommonConstant.REQUEST_FOR_REDEEM:
            case CommonConstant.REQUEST_FOR_EDIT_CUSTOMER:
                // On RESULT_OK the returned intent must carry "cardid", since cardID is replaced
                // by that extra before the reload; the flag set here is what onBackPressed
                // reports.
                if (resultCode == RESULT_OK) {
                    EXTRA_ISCUSTOMERUPDATE = "1";
                    cardID = data.getStringExtra("cardid");
                    cardNumber = data.getStringExtra("cardnumber");
                    // The page and both lists are reset before refetching, so the reloaded first
                    // page is not appended after the rows already shown.
                    CurrentPage = 1;
                    stampModels.clear();
                    stampCardsRewards.clear();
                    fillData(CurrentPage);
                }
                break;
            case CommonConstant.REQUEST_FOR_COMMUNICATION_PREFERENCES:
                // A preference change reloads the card but keeps cardID and the update flag as
                // they are.
                if (resultCode == RESULT_OK) {
                    CurrentPage = 1;
                    stampModels.clear();
                    stampCardsRewards.clear();
                    fillData(CurrentPage);
                }
                break;
        }
    }

    //cashcoupon Api Call
    private void CashCouponAction() {
        // Sends the same scanrewardcard request as rewardAction and redeemAction, with the stored
        // card number; on code 100 it opens CashCouponActivity with the card id from the response.
        if (Config.isConnectedToInternet(CardDetail.this)) {
            final ProgressDialog pd = new ProgressDialog(CardDetail.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).scanrewardcard(
                    Config.getSharedPreferences(CardDetail.this, "accessToken"),
                    Config.getSharedPreferences(CardDetail.this, "OrganisationID"),
                    Config.getSharedPreferences(CardDetail.this, "UserId"),
                    profileID,
                    "",
                    Config.getSharedPreferences(CardDetail.this, "branchId"),
                    Config.getUserEmailAddress(CardDetail.this));
            // Built only for the log line.
            String param = "ProfileId:" + profileID + ",OrganisationId: " + Config.getSharedPreferences(CardDetail.this, "OrganisationID");
            Log.e(TAG, "scanrewardcard: " + param);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common scanCouponModel = response.body();
                    Log.e(TAG, "ScanCashCoupon: " + new Gson().toJson(scanCouponModel));
                    // The progress dialog is closed before the result code is examined.
                    pd.dismiss();
                    if (scanCouponModel != null) {
                        if (scanCouponModel.getCode() == 100) {
                            Intent intent = new Intent(CardDetail.this, CashCouponActivity.class);
                            intent.putExtra("extra_customer_card_id", String.valueOf(scanCouponModel.getCardID()));
                            startActivityForResult(intent, CommonConstant.REQUEST_FOR_CUSTOMER_CASH_COUPON);
                        } else if (scanCouponModel.getCode() == 801) {
                            Config.LogOut(CardDetail.this, scanCouponModel.getMessage());
                        } else if (scanCouponModel.getCode() == 105) {
                            Config.LogOut(CardDetail.this, getString(R.string.session_expired_please_login_again));
                        } else if (scanCouponModel.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(CardDetail.this, MaintananceActivity.class);
                            intent.putExtra("message", scanCouponModel.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, scanCouponModel.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    //Reward  Api Call
    private void rewardAction() {
        // On code 100 the returned balance and card id are saved to preferences before SendReward
        // opens, and the SendReward result comes back under REQUEST_FOR_REWARD, which triggers the
        // reload.
        if (Config.isConnectedToInternet(CardDetail.this)) {
            final ProgressDialog pd = new ProgressDialog(CardDetail.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).scanrewardcard(
                    Config.getSharedPreferences(CardDetail.this, "accessToken"),
                    Config.getSharedPreferences(CardDetail.this, "OrganisationID"),
                    Config.getSharedPreferences(CardDetail.this, "UserId"),
                    profileID,
                    "",
                    Config.getSharedPreferences(CardDetail.this, "branchId"),
                    Config.getUserEmailAddress(CardDetail.this));
            String param = "ProfileId:" + profileID + ",OrganisationId: " + Config.getSharedPreferences(CardDetail.this, "OrganisationID");
            Log.e(TAG, "scanrewardcard: " + param);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common scanRewardResponse = response.body();
                    Log.e(TAG, "scanrewardcard: " + new Gson().toJson(scanRewardResponse));
                    pd.dismiss();
                    if (scanRewardResponse != null) {
                        if (scanRewardResponse.getCode() == 100) {
                            Config.saveSharedPreferences(CardDetail.this, "Balance", String.valueOf(scanRewardResponse.getBalance()));
                            Config.saveSharedPreferences(CardDetail.this, "CardID", String.valueOf(scanRewardResponse.getCardID()));
                            Intent intent1 = new Intent(CardDetail.this, SendReward.class);
                            intent1.putExtra("CardNumber", profileID);
                            // The card model from the last load goes along with the message credit
                            // flag.
                            intent1.putExtra("cardDetail", cardList);
                            intent1.putExtra("IsMessageCreditAvailable", IsMessageCreditAvailable);

                            startActivityForResult(intent1, CommonConstant.REQUEST_FOR_REWARD);
                        } else if (scanRewardResponse.getCode() == 801) {
                            Config.LogOut(CardDetail.this, scanRewardResponse.getMessage());
                        } else if (scanRewardResponse.getCode() == 105) {
                            Config.LogOut(CardDetail.this, getString(R.string.session_expired_please_login_again));
                        } else if (scanRewardResponse.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(CardDetail.this, MaintananceActivity.class);
                            intent.putExtra("message", scanRewardResponse.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        }  else {
                            Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, scanRewardResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    //Redeem  Api Call
    private void redeemAction() {
        // Same scan as rewardAction, but on success it opens SendRedeem with the balance from the
        // response; here the progress dialog is dismissed inside each branch rather than once at
        // the top.
        if (Config.isConnectedToInternet(CardDetail.this)) {
            final ProgressDialog pd = new ProgressDialog(CardDetail.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).scanrewardcard(
                    Config.getSharedPreferences(CardDetail.this, "accessToken"),
                    Config.getSharedPreferences(CardDetail.this, "OrganisationID"),
                    Config.getSharedPreferences(CardDetail.this, "UserId"),
                    profileID,
                    "",
                    Config.getSharedPreferences(CardDetail.this, "branchId"),
                    Config.getUserEmailAddress(CardDetail.this));
            String param = "ProfileId:" + profileID + ",OrganisationId: " + Config.getSharedPreferences(CardDetail.this, "OrganisationID");
            Log.e(TAG, "scanrewardcard: " + param);
            call.enqueue(new Callback<Common>() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common scanRedeemResponse = response.body();
                    // A null body returns early after the generic error dialog.
                    if (scanRedeemResponse == null) {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    if (scanRedeemResponse.getCode() == 100) {
                        pd.dismiss();
                        Config.saveSharedPreferences(CardDetail.this, "Balance", String.valueOf(scanRedeemResponse.getBalance()));
                        Config.saveSharedPreferences(CardDetail.this, "CardID", String.valueOf(scanRedeemResponse.getCardID()));
                        // This path assigns the intent field instead of a local variable; the
                        // SendRedeem result arrives as REQUEST_FOR_REDEEM and triggers a reload.
                        intent = new Intent(CardDetail.this, SendRedeem.class);
                        intent.putExtra("CardNumber", profileID);
                        intent.putExtra("Balance", scanRedeemResponse.getBalance());
                        intent.putExtra("cardDetail", cardList);
                        intent.putExtra("IsMessageCreditAvailable", IsMessageCreditAvailable);

                        startActivityForResult(intent, CommonConstant.REQUEST_FOR_REDEEM);
                    } else if (scanRedeemResponse.getCode() == 801) {
                        pd.dismiss();
                        Config.LogOut(CardDetail.this, scanRedeemResponse.getMessage());
                    } else if (scanRedeemResponse.getCode() == 105) {
                        pd.dismiss();
                        Config.LogOut(CardDetail.this, getString(R.string.session_expired_please_login_again));
                    } else if (scanRedeemResponse.getCode() == 201) {
                        pd.dismiss();
                        finish();
                        Intent intent = new Intent(CardDetail.this, MaintananceActivity.class);
                        intent.putExtra("message", scanRedeemResponse.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    } else {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, scanRedeemResponse.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    //Share card Detail
    private void shareAction() {
        // Builds a share message containing a link that carries the card id and offers it through
        // a chooser built from the intents returned by Config.sharingWithoutGplus.
        Log.e("ORGANIZATION_DETAIL", "Code : " + Config.getSharedPreferences(CardDetail.this, "OrganisationCode"));

        try {
            String link = "https://loyalty.example/?ci=" + cardList.getCardID();
            String mess = "Get rewarded when you visit our store. Download Loyalty Wallet to receive it.  Click on " + link + " to download. Once you have downloaded, click the above link again to generate card for this business.";
            List targetShareIntents = Config.sharingWithoutGplus(CardDetail.this, mess);
            if (!targetShareIntents.isEmpty()) {
                Intent chooserIntent = null;
                // The first intent is removed from the list to become the chooser's main target
                // and the remaining ones are added as initial intents, so the first one is not
                // listed twice.
                chooserIntent = Intent.createChooser((Intent) targetShareIntents.remove(0), "choose one");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, (Parcelable[]) targetShareIntents.toArray(new Parcelable[]{}));
                startActivity(chooserIntent);
            } else {
                // With no matching share targets nothing opens and only a log line is written.
                Log.e("INTENT_ERROR", "Do not Have Intent");
            }
        } catch (Exception e) {
            StringWriter stack = new StringWriter();
            e.printStackTrace(new PrintWriter(stack));
            stack.toString();
            e.printStackTrace();
        }
    }

    //   Deletecard Api Call
    private void deleteCard() {
        // Sends a "deletecard" request for cardID; on code 100 a success dialog is shown, and only
        // its OK button removes the store from the card holder's chat record, returns "1" to the
        // caller and closes the screen.
        if (Config.isConnectedToInternet(CardDetail.this)) {
            final ProgressDialog pd = new ProgressDialog(CardDetail.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).deleteCard(
                    Config.getSharedPreferences(CardDetail.this, "accessToken"),
                    Config.getSharedPreferences(CardDetail.this, "OrganisationID"),
                    String.valueOf(cardID), "deletecard",
                    Config.getSharedPreferences(CardDetail.this, "branchId"),
                    Config.getUserEmailAddress(CardDetail.this));
            String param = "CardID:" + cardID + ",OrganisationId: " + Config.getSharedPreferences(CardDetail.this, "OrganisationID");
            Log.e(TAG, "deleteCard: " + param);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    Common scanRedeemResponse = response.body();
                    Log.e(TAG, "deleteCard: " + new Gson().toJson(scanRedeemResponse));
                    pd.dismiss();
                    if (scanRedeemResponse != null) {
                        if (scanRedeemResponse.getCode() == 100) {
                            Config.showValidationDialog(scanRedeemResponse.getMessage(), getResources().getString(R.string.title_success), CardDetail.this, new Config.OkButtonClicklistner() {
                                @Override
                                public void OkButtonClick() {

                                // The store's provider id is removed only when a profile number,
                                // an email and RScardProviderId are all known; RC_FireBaseUserId
                                // is set only after an earlier card holder sign-in succeeded, and
                                // deleteCardProvider does nothing unless some user is signed in on
                                // the chat auth.
                                if (profileNumber != null && !TextUtils.isEmpty(profileNumber)) {
                                        if (rcEmail != null && !TextUtils.isEmpty(rcEmail)) {
                                            if (RScardProviderId != null && !TextUtils.isEmpty(RScardProviderId)) {
                                                CardDetail.this.deleteCardProvider(RC_FireBaseUserId, RScardProviderId);
                                            }
                                        }
                                    }
                                    // The caller gets the update flag "1" so it drops the deleted
                                    // card from its list.
                                    Intent intent = new Intent();
                                    intent.putExtra("extra_customer_isupdate", "1");
                                    setResult(RESULT_OK, intent);
                                    CardDetail.this.finish();

                                }
                            });
                        } else if (scanRedeemResponse.getCode() == 801) {
                            Config.LogOut(CardDetail.this, scanRedeemResponse.getMessage());
                        } else if (scanRedeemResponse.getCode() == 105) {
                            Config.LogOut(CardDetail.this, getString(R.string.session_expired_please_login_again));
                        } else if (scanRedeemResponse.getCode() == 201) {
                            // On 201 this screen finishes before the maintenance screen opens.
                            finish();
                            Intent intent = new Intent(CardDetail.this, MaintananceActivity.class);
                            intent.putExtra("message", scanRedeemResponse.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, scanRedeemResponse.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), CardDetail.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }
    /**
     * Reads Users/<uid> once and adds profileId to its comma-separated "cardProviderId". Example:
     * "12,40" plus "55" becomes "12,40,55", while "12,40" plus "40" writes nothing. A record with
     * children but no provider value gets just profileId, and a record without children is left
     * unchanged.
     */
    private void addCardProvider(String RC_FireBaseUserId,String profileId) {
        // Nothing is read unless a user is signed in on the chat auth.
        if (auth.getCurrentUser() != null) {
            DatabaseReference databaseReference = secondaryDatabase.getReference("Users").child(RC_FireBaseUserId);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        // Reset on each read so values from an earlier record cannot leak into
                        // this one.
                        oldCardProviderArray = "";
                        currentProviderArray = "";
                        if (dataSnapshot != null) {
                            if (dataSnapshot.hasChildren()) {
                                if (dataSnapshot != null && dataSnapshot.getChildrenCount() > 0 && dataSnapshot.child("cardProviderId").getValue() != null) {
                                    oldCardProviderArray = dataSnapshot.child("cardProviderId").getValue().toString();
                                    Log.e("ChatRegister_0", oldCardProviderArray);
                                }
                                Log.e("ChatRegister_0_array", oldCardProviderArray);
                                if (!TextUtils.isEmpty(oldCardProviderArray)) {
                                    List<String> strings_profile = Arrays.asList(oldCardProviderArray.split(","));
                                    Log.e("ChatRegister2", String.valueOf(strings_profile));
                                    ArrayList<String> arrayList = new ArrayList<>(strings_profile);
                                    // The check keeps a provider id from appearing twice in the
                                    // list.
                                    if (!arrayList.contains(profileId)) {
                                        arrayList.add(profileId);
                                        Log.e("ChatRegister3", String.valueOf(arrayList));
                                        currentProviderArray = TextUtils.join(",", arrayList);

                                        Log.e("ChatRegister4", currentProviderArray);
                                        HashMap<String, Object> hashMap = new HashMap<>();
                                        hashMap.put("cardProviderId", currentProviderArray);
                                        // updateChildren changes only "cardProviderId" and leaves
                                        // the record's other fields alone.
                                        databaseReference.updateChildren(hashMap);

                                    }
                                } else {
                                    // A one-element join gives just the id, with no comma.
                                    String[] arrList = {String.valueOf(profileId)};
                                    currentProviderArray = TextUtils.join(",", arrList);
                                    Log.e("ChatRegister", currentProviderArray);
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("cardProviderId", currentProviderArray);
                                    databaseReference.updateChildren(hashMap);

                                }
                                databaseReference.removeEventListener(this);
                            }
                        }
                    } catch (Exception ex) {
                        // Parsing or update exceptions are logged; a cancelled read is ignored by
                        // the empty onCancelled.
                        Log.e("profileID", "Exception=" + ex.toString());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        }
    }
    /**
     * Reverse of addCardProvider: removes profileId from the record's comma-separated list.
     * Example: "12,40,55" without "40" becomes "12,55", and removing the only id writes an empty
     * string. Only the first occurrence is removed, and a list without the id is not written.
     */
    private void deleteCardProvider(String RC_FireBaseUserId, String profileId) {
        if (auth.getCurrentUser() != null) {
            DatabaseReference databaseReference = secondaryDatabase.getReference("Users").child(RC_FireBaseUserId);
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    try {
                        oldCardProviderArray = "";
                        currentProviderArray = "";
                        if (dataSnapshot != null && dataSnapshot.hasChildren()) {
                            if (dataSnapshot != null && dataSnapshot.getChildrenCount() > 0 && dataSnapshot.child("cardProviderId").getValue() != null) {
                                oldCardProviderArray = dataSnapshot.child("cardProviderId").getValue().toString();
                                Log.e("ChatRegister_0", oldCardProviderArray);
                            }
                            Log.e("ChatRegister_0_array", oldCardProviderArray);
                            if (!TextUtils.isEmpty(oldCardProviderArray)) {
                                List<String> strings_profile = Arrays.asList(oldCardProviderArray.split(","));
                                Log.e("ChatRegister2", String.valueOf(strings_profile));
                                ArrayList<String> arrayList = new ArrayList<>(strings_profile);
                                if (arrayList.contains(profileId)) {
                                    int index_pos = arrayList.indexOf(profileId);
                                    // index_pos is an int, so this calls remove by position rather
                                    // than remove by object.
                                    arrayList.remove(index_pos);
                                    Log.e("ChatRegister5", "index_pos = " + index_pos);
                                    currentProviderArray = TextUtils.join(",", arrayList);

                                    Log.e("ChatRegister5", currentProviderArray);
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("cardProviderId", currentProviderArray);
                                    databaseReference.updateChildren(hashMap);
                                }
                                databaseReference.removeEventListener(this);
                            }
                        }
                    } catch (Exception ex) {
                        Log.e("Exception", "Exception=" + ex.toString());
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

        }
    }

    /**
     * Signs the card holder in with their email and a fixed password string; on success it records
     * the uid and merges the store's provider id, and on any failure it takes the registration
     * path. The Cardid parameter receives RScardProviderId from fillData.
     */
    private void LoginFirebaseData(final String RC_Name, final String RC_Email, final String RC_UserId, final String Cardid, final String profileNumber) {
        auth.signInWithEmailAndPassword(RC_Email, "FIREBASE_CHAT_PASSWORD").addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = auth.getCurrentUser();
                String FirebaserUserId = firebaseUser.getUid();
                // The uid is captured while the card holder is signed in, since the session is
                // closed a few steps later.
                RC_FireBaseUserId = auth.getCurrentUser().getUid();
                Log.e(TAG, "receiver_login: " + RC_FireBaseUserId);
                Log.e("FirebaseChat", "SignIn completed= " + RC_Email + "  FirebaserUserId=" + FirebaserUserId);


                // addCardProvider is started here and the card holder is signed out right after
                // the call, because this auth instance keeps one user and the store user may sign
                // in next.
                if (RC_FireBaseUserId  != null && !TextUtils.isEmpty(RC_FireBaseUserId)) {
                    if (RScardProviderId != null && !TextUtils.isEmpty(RScardProviderId)) {
                        addCardProvider(RC_FireBaseUserId, RScardProviderId);
                    }
                }

                //Close the logged in
                auth.signOut();

                Log.e("FirebaseChat", "SignOut completed1= " + RC_Email + "  FirebaserUserId=" + FirebaserUserId);
                // Only admins go on to sign in as the store user; for other users
                // RS_FireBaseUserId stays empty and the chat cannot open.
                if (Config.getSharedPreferences(CardDetail.this, "IsAdmin").equals("1")) {
                    RS_FirebaseUserlogin();
                }


            } else {

                Log.e("FirebaseChat", "SignIn faild = " + RC_Email + "  ");

                // Any sign-in failure, whether the account is missing, the password differs or the
                // network fails, leads to the registration attempt.
                registerRCuserOnFirebaseData(RC_Name, RC_Email, RC_UserId, Cardid, profileNumber);
            }
        });
    }

    /**
     * Tries to create the card holder's account and then signs in whatever the result, so an
     * account that already exists still gets signed in. After signing in it writes a full user
     * record and runs the same provider merge, sign-out and store sign-in as LoginFirebaseData.
     */
    private void registerRCuserOnFirebaseData(final String RC_Name, final String RC_Email, final String RC_UserId, final String Cardid, final String profileNumber) {

        // A successful create also signs the new user in; the explicit sign-in below covers the
        // case where the create failed.
        auth.createUserWithEmailAndPassword(RC_Email, "FIREBASE_CHAT_PASSWORD").addOnCompleteListener(createTask -> {

            if (createTask.isSuccessful()) {

                Log.e("FirebaseChat", "Register on firebase completed= " + RC_Email);
            }

        // Nested in the create listener so the sign-in waits until the create attempt has
        // finished.
        auth.signInWithEmailAndPassword(RC_Email, "FIREBASE_CHAT_PASSWORD").addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                FirebaseUser firebaseUser = auth.getCurrentUser();
                String FirebaserUserId = firebaseUser.getUid();
                RC_FireBaseUserId = auth.getCurrentUser().getUid();
                Log.e(TAG, "receiver_register: " + RC_FireBaseUserId);
                Log.e("FirebaseChat", "SignIn completed1= " + RC_Email + " FirebaserUserId= " + FirebaserUserId);

                // setValue replaces the whole Users/<uid> node, seeding "cardProviderId" with the
                // store's provider id.
                DatabaseReference dbReference = secondaryDatabase.getReference("Users").child(FirebaserUserId);
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("profileId", profileNumber);
                hashMap.put("cardProviderId", Cardid);
                hashMap.put("firebaseUserId", FirebaserUserId);
                hashMap.put("userName", RC_Name);
                hashMap.put("email", RC_Email);
                hashMap.put("userId", RC_UserId);
                // A lower-case copy of the name is kept under "search"; status, typing target and
                // image start at fixed defaults.
                hashMap.put("search", RC_Name.toLowerCase());
                hashMap.put("profileImageURL", "");
                hashMap.put("status", "offline");
                hashMap.put("typingTo", "noOne");
                hashMap.put("source", "1");

                // The provider merge, sign-out and store sign-in run only after this write
                // succeeds.
                dbReference.setValue(hashMap).addOnCompleteListener(task1 -> {
                    if (task1.isSuccessful()) {
                        Log.e("FirebaseChat", "SignIn completed1= " + RC_Email + "  FirebaserUserId=" + FirebaserUserId);


                        // Here the record already holds exactly this provider id, so
                        // addCardProvider finds it and writes nothing more.
                        if (RC_FireBaseUserId  != null && !TextUtils.isEmpty(RC_FireBaseUserId)) {
                            if (RScardProviderId != null && !TextUtils.isEmpty(RScardProviderId)) {
                                addCardProvider(RC_FireBaseUserId, RScardProviderId);
                            }
                        }

                        //Closed the logged in
                        auth.signOut();

                        Log.e("FirebaseChat", "SignOut completed1= " + RC_Email + "  FirebaserUserId=" + FirebaserUserId);
                        // As in LoginFirebaseData, only admins sign in as the store user next.
                        if (Config.getSharedPreferences(CardDetail.this, "IsAdmin").equals("1")) {
                            RS_FirebaseUserlogin();
                        }
                    }
                });
            } else {

                // If this sign-in fails, RC_FireBaseUserId stays empty and the chat option keeps
                // showing its waiting dialog instead of opening.
                Log.e("FirebaseChat", "SignIn faild= " + RC_Email + "  ");

            }

        });
        });
    }

    /**
     * Signs in as the store user with the "Email" preference and a fixed password string and keeps
     * that session. The pd field tells whether a chat tap is waiting: if it is still showing, it
     * is dismissed and the chat opens for the card holder's uid once both uids are set.
     */
    public void RS_FirebaseUserlogin() {
        String RS_Email = Config.getSharedPreferences(CardDetail.this, "Email");
        auth.signInWithEmailAndPassword(RS_Email, "CHAT_USER_PASSWORD").addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                RS_FireBaseUserId = auth.getCurrentUser().getUid();
                Log.e("FirebaseChat", "RS_SignIn completed= " + RS_Email + " FirebaserRSUserId= " + RS_FireBaseUserId);

            } else {
                Log.e("FirebaseChat", "RS_SignIn faild= " + RS_Email + "  ");
            }
            // The chat opens here only when the chat option set pd first; if the sign-in finishes
            // before any tap, the next tap finds both uids and opens the chat directly.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
                if (RC_FireBaseUserId != null && !TextUtils.isEmpty(RC_FireBaseUserId)) {
                    if (RS_FireBaseUserId != null && !TextUtils.isEmpty(RS_FireBaseUserId)) {
                        Intent intent = new Intent(CardDetail.this, ChatMessageActivity.class);
                        Log.e(TAG, "receiver1: " + RC_FireBaseUserId + "  sender1:" + RS_FireBaseUserId);
                        intent.putExtra("userid", RC_FireBaseUserId);
                        startActivity(intent);
                    }
                }
            }
        });
    }
}
