/*
 * Loads every card holder of the signed-in organisation and branch when the screen opens. It then
 * filters that list locally as the user types and sends each card-row action to a server call or a
 * follow-up screen. fillData fetches the full list once and builds the CardAdapter, and
 * afterTextChanged drives adapter.filter to decide which of the list, the no-result text and the
 * prompt text is visible. rewardAction, redeemAction and cashCouponAction each copy the tapped
 * card into shared fields, call scanrewardcard with its card number, and open the next screen only
 * when the reply code is 100. Codes 801 and 105 log the user out, and a maintenance code opens
 * MaintananceActivity. A single ProgressDialog field is replaced on every request and dismissed
 * from that request's callbacks.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrirel.Adapter.CardAdapter;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.StampModel;
import com.velrirel.components.DetectKeyboardState;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCardResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCustomerActivity extends BaseActivity implements DetectKeyboardState {
    String TAG = "SearchCustomerActivity";
    Toolbar toolbar;
    private TextView tvNoRecord, txt_noCard;
    private String type;
    Intent intent;
    private RecyclerView recyclerView;
    /**
     * Card holders backing the adapter. fillData replaces this list with the server's list, while
     * getCustomerListBySearch appends each fetched page to it, so pages build up across calls.
     */
    ArrayList<CardModel> cardlist = new ArrayList<>();
    CardAdapter adapter;
    /**
     * Stamp list of the card most recently tapped for reward, redeem or cash coupon; each of those
     * three actions overwrites it before sending its request.
     */
    ArrayList<StampModel> list;
    /**
     * Card number and user id of the last tapped card. profileID is sent as the profile argument
     * of scanrewardcard and forwarded as the CardNumber extra, so it must be set before the
     * request is built.
     */
    private String profileID = "", userID = "";
    private int balance;
    /**
     * Shared progress dialog. Each request assigns a new instance here, so a callback dismisses
     * whichever dialog is current, after checking that the activity is not finishing and that the
     * dialog is showing.
     */
    private ProgressDialog pd;
    private ImageView ivClose;
    /**
     * Paging state for LoadData. CurrentPage is sent with each search request, and PageSize is the
     * upper bound that decides whether LoadData fetches again or resets to page 1.
     */
    int PageSize = 0,CurrentPage = 1;
    /**
     * Cleared once a search page has been applied to the list.
     */
    private boolean loading =false;
    private EditText edt_Search;
    CardView llSearch;
    private Timer timer;
    /**
     * Set true on every text change and false when the close icon clears the field.
     */
    boolean dataAvailable = false;
    LinearLayoutManager mLayoutManager;
    int pastVisiblesItems, visibleItemCount, totalItemCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_user_search);
        // Registers this activity as the keyboard listener, so onVisibilityChanged can show or
        // hide the search cursor as the keyboard opens and closes.
        Config.setKeyboardVisibilityListener(SearchCustomerActivity.this, this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbarTitle.setText("Search Customers");
        // The default title is hidden because the text is shown in the toolbar's own title
        // TextView, set just above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        edt_Search = findViewById(R.id.edt_Search);
        // Screen mode from the launching intent. It is passed unchanged into every CardAdapter
        // built here.
        type = getIntent().getStringExtra("type");

        txt_noCard = findViewById(R.id.txt_noCard);
        tvNoRecord = findViewById(R.id.tv_no_data_found);
        llSearch = findViewById(R.id.lin_search);
        ivClose = findViewById(R.id.iv_close);
        recyclerView = findViewById(R.id.recyclerview);
        // The list starts hidden and stays hidden after fillData attaches the adapter; only a
        // query that matches in afterTextChanged makes it visible.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts the initial full-list fetch. Until it succeeds, adapter is null and typing falls
        // into the prompt branch of afterTextChanged.
        fillData();
        Handler handler = new Handler();

        edt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The close icon follows the raw length, so a field holding only spaces still
                // shows it even though the trimmed query is empty.
                if (s.length() > 0){
                    ivClose.setVisibility(View.VISIBLE);
                }else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                dataAvailable = true;
                // The query is trimmed, and more than two characters are required before
                // filtering. For example "ab" and "  ab  " both fall to the prompt branch, while
                // "abc" filters. The adapter check keeps typing harmless before fillData has built
                // it.
                String sg = editable.toString().trim();
                if(!sg.equals("") && sg.length() > 2 && adapter != null) {
                    // Marks the adapter as being in search mode before filtering, so the adapter
                    // knows the rows it shows come from a query.
                    adapter.fromSearch = true;
                    // Only the number of matches returned by filter is used here. It decides
                    // whether the list or the no-result text is shown, and the prompt text is
                    // hidden in both cases.
                    int p = adapter.filter(sg).size();
                    txt_noCard.setVisibility(View.GONE);
                    if (p > 0) {
                        tvNoRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        tvNoRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }else{
                    txt_noCard.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    tvNoRecord.setVisibility(View.GONE);
                }
            }
        });

        // Clearing the field fires afterTextChanged with an empty string, which runs the prompt
        // branch and hides the list; dataAvailable is then set true again by that callback.
        ivClose.setOnClickListener(v -> {
            dataAvailable = false;
            edt_Search.setText("");
        });
    }

    /**
     * Advances to the next page and fetches it while pages remain, otherwise rewinds to page 1
     * without a request. With PageSize 3, a call at page 1 fetches page 2, a call at page 2
     * fetches page 3, and a call at page 3 only resets to 1.
     */
    private void LoadData() {
        if (CurrentPage < PageSize) {
            CurrentPage = CurrentPage + 1;
            Log.e(TAG, "CurrentPage= " + CurrentPage + "  PageSize = " + PageSize);
            getCustomerListBySearch();
        } else {
            CurrentPage = 1;
        }
    }

    /**
     * Requests one page of card holders for the current search text and appends it to cardlist. It
     * then rebuilds the adapter over everything gathered so far. Without a connection it shows the
     * internet alert and sends nothing.
     */
    private void getCustomerListBySearch() {
        if (Config.isConnectedToInternet(SearchCustomerActivity.this)) {
            // Layout is frozen for the length of the request. It is unfrozen only in the branch
            // where code 100 returns a non-empty list.
            recyclerView.setLayoutFrozen(true);
            pd = new ProgressDialog(SearchCustomerActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            // The dialog is shown only while the activity is alive, so a request started during
            // finish does not attach a window to a closing activity.
            if (!isFinishing()) {
                pd.show();
            }
            RetroApiInterface apiService1 = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Credentials, organisation, user and branch come from shared preferences. The page
            // number and the untrimmed text of the search field go as the last two arguments.
            Call<GetAllCardResponse> call1 = apiService1.getAllCardList(Config.getSharedPreferences(SearchCustomerActivity.this, "accessToken"), Config.getSharedPreferences(SearchCustomerActivity.this, "OrganisationID"), Config.getSharedPreferences(SearchCustomerActivity.this, "UserId"), "getallcardusers", Config.getSharedPreferences(SearchCustomerActivity.this, "branchId"),
                    Config.getUserEmailAddress(SearchCustomerActivity.this), CurrentPage, edt_Search.getText().toString());

            call1.enqueue(new Callback<GetAllCardResponse>() {
                @Override
                public void onResponse(Call<GetAllCardResponse> call, Response<GetAllCardResponse> response) {
                    GetAllCardResponse resource = response.body();
                    // The dialog is dismissed before the body is checked, so it closes on every
                    // reply, including a null body.
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }


                    String s = new Gson().toJson(response.body());
                    Log.e(TAG, "getAllCardListBySearch: " + s);
                    // A null body, such as an unsuccessful HTTP status, shows a generic failure
                    // dialog and stops here without touching the list.
                    if (resource == null) {
                        Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                                "Oops!! Something went wrong, please try again...");
                        return;
                    }

                    if (resource.getCode() == 100) {
                        // Appends instead of replacing, so with two fetched pages of 10 cards the
                        // adapter below is built over 20 rows.
                        cardlist.addAll(resource.getCardlist());
                        if (cardlist != null && cardlist.size() > 0) {
                            // A fresh adapter is built over the whole accumulated list each time.
                            // Its callback maps the action string of a tapped row to the reward,
                            // cash coupon, share, redeem or detail flow.
                            adapter = new CardAdapter(cardlist, SearchCustomerActivity.this, type, (action, cardList) -> {
                                switch (action) {
                                    case "reward":
                                        rewardAction(cardList);
                                        break;
                                    case "CashCoupon":
                                        cashCouponAction(cardList);
                                        break;
                                    case "share":
                                        Log.e("ORGANIZATION_DETAIL", "Code : " + Config
                                                .getSharedPreferences(SearchCustomerActivity.this, "OrganisationCode"));
                                        try {
                                            // The share text embeds a link that carries the tapped
                                            // card's id as its query value, so the recipient's
                                            // link points at that card.
                                            String shareBody = "https://loyalty.example/?ci=" + cardList.getCardID();
                                            String text = "Get rewarded when you visit our store. " +
                                                    "Download Reward Cards App to receive it. " +
                                                    " Click on " + shareBody +
                                                    " to download. Once you have downloaded, click the above link " +
                                                    "again to generate card for this organization.";
                                            // Share targets come from Config.sharingWithoutGplus.
                                            // The first one becomes the chooser's main intent and
                                            // the rest are offered as extra initial intents; with
                                            // three targets, one is the base and two are extras.
                                            List<Intent> shareIntentList = Config.sharingWithoutGplus(SearchCustomerActivity.this, text);
                                            if (!shareIntentList.isEmpty()) {
                                                Intent chooser = Intent.createChooser(shareIntentList.remove(0), "choose one");
                                                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentList.toArray(new Parcelable[]{}));
                                                startActivity(chooser);
                                            } else {
                                                Log.e("INTENT_ERROR", "Do not Have Intent");
                                            }
                                        } catch (Exception e) {
                                            StringWriter sw = new StringWriter();
                                            e.printStackTrace(new PrintWriter(sw));
                                            String exceptionAsStrting = sw.toString();
                                            e.printStackTrace();
                                        }
                                        break;
                                    case "redeem":
                                        redeemAction(cardList);
                                        break;
                                    default:
                                        // Any other action string opens the card detail screen
                                        // with the card id as a string and the card number.
                                        // CLEAR_TOP brings an existing detail screen back to the
                                        // top instead of stacking another one.
                                        Intent intent = new Intent(SearchCustomerActivity.this, CardDetail.class);
                                        intent.putExtra("cardid", String.valueOf(cardList.getCardID()));
                                        intent.putExtra("cardnumber", cardList.getCardNumber());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        break;
                                }
                            });
                            adapter.fromSearch = true;
                            recyclerView.setAdapter(adapter);
                            recyclerView.setLayoutFrozen(false);
                            loading = false;
                            txt_noCard.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            txt_noCard.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (resource.getCode() == 801) {
                        Config.LogOut(SearchCustomerActivity.this, resource.getMessage());
                    } else if (resource.getCode()==105){
                        Config.LogOut(SearchCustomerActivity.this,"Your session has been expired. Please Login again to continue");
                    } else if (resource.getCode() == 109) {
                        Intent intent = new Intent(SearchCustomerActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", resource.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<GetAllCardResponse> call, Throwable t) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Network or conversion failure shows a validation-titled dialog here, whereas
                    // the other requests use the failed title.
                    Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_validation), SearchCustomerActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Log.e("showAlertForInternet", "cardUserFragment");
            showAlertForInternet();
        }
    }

    /**
     * Fetches the full card-holder list for the organisation and branch, with no page or query,
     * and builds the adapter used for local filtering. The progress dialog cannot be cancelled, so
     * the user waits for the reply or failure.
     */
    private void fillData() {
        if (Config.isConnectedToInternet(SearchCustomerActivity.this)) {
            pd = new ProgressDialog(SearchCustomerActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!isFinishing()) {
                pd.show();
            }
            Call<GetAllCardResponse> call;
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // Unlike the search request, this call sends neither a page number nor search text, so
            // the server returns the whole list in one reply.
            call = apiService.getallcardslist(Config.getSharedPreferences(SearchCustomerActivity.this, "accessToken"), Config.getSharedPreferences(SearchCustomerActivity.this, "OrganisationID"), Config.getSharedPreferences(SearchCustomerActivity.this, "UserId"), "getallcardusers",
                    Config.getSharedPreferences(SearchCustomerActivity.this, "branchId"), Config.getUserEmailAddress(SearchCustomerActivity.this));
            Log.e(TAG, "OrganisationID: " + Config.getSharedPreferences(SearchCustomerActivity.this, "OrganisationID"));
            call.enqueue(new Callback<GetAllCardResponse>() {
                @Override
                public void onResponse(Call<GetAllCardResponse> call, Response<GetAllCardResponse> response) {
                    // Dismissal comes first, so the blocking dialog closes before any branch
                    // below, including the null-body return.
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    GetAllCardResponse resource = response.body();
                    String s = new Gson().toJson(response.body());
                    Log.e(TAG, "getallcardslist: " + s);
                    if (resource == null) {
                        Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                                "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // A successful reply makes the search field visible, even when the returned
                    // list is empty.
                    if (resource.getCode() == 100) {
                        edt_Search.setVisibility(View.VISIBLE);

                        // Replaces cardlist with the server's list object through a cast, so later
                        // appends from getCustomerListBySearch go into this same list.
                        cardlist = (ArrayList<CardModel>) resource.getCardlist();
                        // The null check covers a reply that has code 100 but no card list; it
                        // then takes the empty branch.
                        if (cardlist != null && cardlist.size() > 0) {
                            adapter = new CardAdapter(cardlist, SearchCustomerActivity.this, type, (action, cardList) -> {
                                switch (action) {
                                    case "reward":
                                        rewardAction(cardList);
                                        break;
                                    case "CashCoupon":
                                        cashCouponAction(cardList);
                                        break;
                                    case "share":
                                        Log.e("ORGANIZATION_DETAIL", "Code : " + Config
                                                .getSharedPreferences(SearchCustomerActivity.this, "OrganisationCode"));
                                        try {
                                            String shareBody = "https://loyalty.example/?ci=" + cardList.getCardID();
                                            String text = "Get rewarded when you visit our store. " +
                                                    "Download Reward Cards App to receive it. " +
                                                    " Click on " + shareBody +
                                                    " to download. Once you have downloaded, click the above link " +
                                                    "again to generate card for this business.";
                                            List<Intent> shareIntentList = Config.sharingWithoutGplus(SearchCustomerActivity.this, text);
                                            if (!shareIntentList.isEmpty()) {
                                                Intent chooser = Intent.createChooser(shareIntentList.remove(0), "choose one");
                                                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentList.toArray(new Parcelable[]{}));
                                                startActivity(chooser);
                                            } else {
                                                Log.e("INTENT_ERROR", "Do not Have Intent");
                                            }

                                        } catch (Exception e) {
                                            StringWriter sw = new StringWriter();
                                            e.printStackTrace(new PrintWriter(sw));
                                            String exceptionAsStrting = sw.toString();
                                            e.printStackTrace();
                                        }

                                        break;
                                    case "redeem":
                                        redeemAction(cardList);
                                        break;
                                    default:
                                        Intent intent = new Intent(SearchCustomerActivity.this, CardDetail.class);
                                        intent.putExtra("cardid", String.valueOf(cardList.getCardID()));
                                        intent.putExtra("cardnumber", cardList.getCardNumber());
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        break;
                                }
                            });

                            // The adapter is attached but the list stays hidden; afterTextChanged
                            // reveals it only when a query of three or more characters matches.
                            recyclerView.setAdapter(adapter);

                        } else {
                            // With no cards, the no-record text is shown and the whole search bar
                            // is hidden, since there is nothing to filter.
                            tvNoRecord.setVisibility(View.VISIBLE);
                            llSearch.setVisibility(View.GONE);

                            txt_noCard.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else if (resource.getCode() == 801) {
                        Config.LogOut(SearchCustomerActivity.this, resource.getMessage());
                    } else if (resource.getCode() == 105) {
                        // Session expiry uses the string resource here, whereas the search request
                        // passes a hard-coded sentence.
                        Config.LogOut(SearchCustomerActivity.this, getString(R.string.session_expired_please_login_again));
                    } else if (resource.getCode() == 109) {
                        // This screen finishes before the maintenance screen starts, so backing
                        // out of maintenance does not return to this search.
                        finish();
                        Intent intent = new Intent(SearchCustomerActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", resource.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<GetAllCardResponse> call, Throwable t) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Validates the tapped card with scanrewardcard before opening the reward screen. The card's
     * stamps, number, user id and balance are copied into fields first, because the request and
     * the success branch read profileID.
     */
    private void rewardAction(CardModel cardList) {
        list = cardList.getStamplist();
        profileID = cardList.getCardNumber();
        userID = String.valueOf(cardList.getUserID());
        balance = cardList.getBalance();
        if (Config.isConnectedToInternet(SearchCustomerActivity.this)) {

            pd = new ProgressDialog(SearchCustomerActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);

            if (!isFinishing()) {
                pd.show();
            }

            Call<Common> call;
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The card number goes as the profile argument and the next argument is an empty
            // string. The rest are the session values from shared preferences.
            call = apiService.scanrewardcard(Config.getSharedPreferences(SearchCustomerActivity.this, "accessToken"),
                    Config.getSharedPreferences(SearchCustomerActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(SearchCustomerActivity.this, "UserId"),
                    profileID, "",
                    Config.getSharedPreferences(SearchCustomerActivity.this, "branchId"),
                    Config.getUserEmailAddress(SearchCustomerActivity.this));

            Log.e("parameter:", "ProfileId:" + profileID + ",OrganisationId: " + Config.getSharedPreferences(SearchCustomerActivity.this, "OrganisationID"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Common resource = response.body();

                    String s = new Gson().toJson(resource);
                    Log.e(TAG, "Scan Reward Card" + s);

                    if (resource != null) {
                        // On success the returned balance and card id are saved to shared
                        // preferences for later screens. SendReward then gets the card number, the
                        // from-search flag, the message-credit flag from the reply's card detail
                        // and the whole tapped CardModel.
                        if (resource.getCode() == 100) {
                            Config.saveSharedPreferences(SearchCustomerActivity.this, "Balance", String.valueOf(resource.getBalance()));
                            Config.saveSharedPreferences(SearchCustomerActivity.this, "CardID", String.valueOf(resource.getCardID()));

                            Intent intent = new Intent(SearchCustomerActivity.this, SendReward.class);
                            intent.putExtra("extra_is_from_search", true);
                            intent.putExtra("CardNumber", profileID);
                            intent.putExtra("IsMessageCreditAvailable",resource.getCardDetail().getIsMessageCreditAvailable());
                            intent.putExtra("cardDetail",cardList);
                            startActivity(intent);
                        } else if (resource.getCode() == 801) {
                            Config.LogOut(SearchCustomerActivity.this, resource.getMessage());
                        } else if (resource.getCode()==105){
                            Config.LogOut(SearchCustomerActivity.this,"Your session has been expired. Please Login again to continue");
                        } else if (resource.getCode() == 201) {
                            finish();
                            Intent intent = new Intent(SearchCustomerActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", resource.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_validation), SearchCustomerActivity.this,
                                    resource.getMessage());
                        }
                    } else {
                        Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Runs the same scanrewardcard check as rewardAction for the tapped card, then opens
     * SendRedeem with the returned balance. The card fields are copied into the shared fields
     * first, as in the other two actions.
     */
    private void redeemAction(CardModel cardList) {
        list = cardList.getStamplist();
        profileID = cardList.getCardNumber();
        userID = String.valueOf(cardList.getUserID());
        balance = cardList.getBalance();
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            if (!isFinishing()) {
                pd.show();
            }
            RetroApiInterface apiService1 = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call1;
            call1 = apiService1.scanrewardcard(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"),
                    profileID, "",
                    Config.getSharedPreferences(this, "branchId"),
                    Config.getUserEmailAddress(this));
            Log.e("parameter:", "ProfileId:" + profileID + ",OrganisationId: " + Config.getSharedPreferences(this, "OrganisationID"));
            call1.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Here the body is read and logged before the dialog is dismissed; the null
                    // check follows the dismissal, so the dialog still closes on an empty reply.
                    Common resource = response.body();

                    String s = new Gson().toJson(resource);
                    Log.e("Response", "card" + s);
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (resource == null) {
                        Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                                "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    if (resource.getCode() == 100) {
                        // Balance and CardID are written to shared preferences before SendRedeem
                        // starts, matching what rewardAction stores on success.
                        Config.saveSharedPreferences(SearchCustomerActivity.this, "Balance", String.valueOf(resource.getBalance()));
                        Config.saveSharedPreferences(SearchCustomerActivity.this, "CardID", String.valueOf(resource.getCardID()));
                        // Both branches open SendRedeem with the card number, the returned
                        // balance, the tapped CardModel, the message-credit flag and the
                        // from-search flag. The chosen intent is kept in the intent field.
                        if (Config.getSharedPreferences(SearchCustomerActivity.this, "LoyaltySystemType").equals("1")) {
                            intent = new Intent(SearchCustomerActivity.this, SendRedeem.class);
                            intent.putExtra("CardNumber", profileID);
                            intent.putExtra("Balance", resource.getBalance());
                            intent.putExtra("cardDetail",cardList);

                            intent.putExtra("IsMessageCreditAvailable",resource.getCardDetail().getIsMessageCreditAvailable());
                            intent.putExtra("extra_is_from_search", true);
                            startActivity(intent);
                        } else {
                            intent = new Intent(SearchCustomerActivity.this, SendRedeem.class);
                            intent.putExtra("CardNumber", profileID);
                            intent.putExtra("Balance", resource.getBalance());
                            intent.putExtra("extra_is_from_search", true);
                            intent.putExtra("IsMessageCreditAvailable",resource.getCardDetail().getIsMessageCreditAvailable());

                            intent.putExtra("cardDetail",cardList);

                            startActivity(intent);
                        }
                    } else if (resource.getCode() == 801) {
                        Config.LogOut(SearchCustomerActivity.this, resource.getMessage());
                    } else if (resource.getCode()==105){
                        Config.LogOut(SearchCustomerActivity.this,getString(R.string.session_expired_please_login_again));
                    } else if (resource.getCode() == 201) {
                        // On the maintenance code this activity is finished and the maintenance
                        // screen is opened with the server's maintenance text.
                        finish();
                        Intent intent = new Intent(SearchCustomerActivity.this, MaintananceActivity.class);
                        intent.putExtra("message", resource.getMaintainance_message());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                        finish();
                    } else {
                        // Any unhandled code shows the server message under the validation title.
                        Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_validation), SearchCustomerActivity.this, resource.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Uses the same scanrewardcard check for the tapped card and, on success, opens
     * AddCashCouponActivity with the card id from the reply, not from the tapped row. Unlike the
     * other two actions, it saves nothing to shared preferences.
     */
    private void cashCouponAction(CardModel cardList) {
        list = cardList.getStamplist();
        profileID = cardList.getCardNumber();
        userID = String.valueOf(cardList.getUserID());
        balance = cardList.getBalance();
        if (Config.isConnectedToInternet(SearchCustomerActivity.this)) {

            pd = new ProgressDialog(SearchCustomerActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);

            if (!isFinishing()) {
                pd.show();
            }

            Call<Common> call;
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            call = apiService.scanrewardcard(Config.getSharedPreferences(SearchCustomerActivity.this, "accessToken"),
                    Config.getSharedPreferences(SearchCustomerActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(SearchCustomerActivity.this, "UserId"),
                    profileID, "",
                    Config.getSharedPreferences(SearchCustomerActivity.this, "branchId"),
                    Config.getUserEmailAddress(SearchCustomerActivity.this));

            Log.e("parameter:", "ProfileId:" + profileID + ",OrganisationId: " + Config.getSharedPreferences(SearchCustomerActivity.this, "OrganisationID"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Common resource = response.body();

                    String s = new Gson().toJson(resource);
                    Log.e(TAG, "Scan Reward Card" + s);

                    if (resource != null) {
                        if (resource.getCode() == 100) {
                            Intent intent = new Intent(SearchCustomerActivity.this, AddCashCouponActivity.class);
                            // The card id is passed as a string under extra_customer_card_id,
                            // built from the reply's numeric id.
                            intent.putExtra("extra_customer_card_id",String.valueOf(resource.getCardID()));
                            startActivity(intent);
                        } else if (resource.getCode() == 801) {
                            Config.LogOut(SearchCustomerActivity.this, resource.getMessage());
                        } else if (resource.getCode()==105){
                            Config.LogOut(SearchCustomerActivity.this,getString(R.string.session_expired_please_login_again));
                        } else if (resource.getCode() == 201) {
                            Intent intent = new Intent(SearchCustomerActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", resource.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                            finish();
                        } else {
                            Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_validation), SearchCustomerActivity.this,
                                    resource.getMessage());
                        }
                    } else {
                        Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                                "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (!isFinishing() && pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(SearchCustomerActivity.this.getResources().getString(R.string.title_failed), SearchCustomerActivity.this,
                            "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow runs the normal back handling and then finishes this activity
            // explicitly.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Nothing is reloaded when connectivity returns; the user has to reopen the screen or act
     * again.
     */
    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard as the screen is torn down, so it does not stay open over the
        // next screen.
        Config.hideSoftKeyboard(this);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Called through the keyboard listener registered in onCreate. The search cursor blinks
        // only while the keyboard is showing.
        edt_Search.setCursorVisible(visible);
    }

}
