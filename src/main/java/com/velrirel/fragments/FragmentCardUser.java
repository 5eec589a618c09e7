/*
 * Shows the signed-in user's customer cards as a paged list, loads further pages as the user
 * scrolls, filters the list by typed search text, and offers a dialog for creating a new customer.
 * onCreateView wires the views and listeners, builds the adapter over the shared cardlist, and
 * requests page 1 through fillData. The scroll listener calls LoadData, which picks the search
 * request or the plain list request depending on whether the search box holds text. Both requests
 * append to cardlist, update PageSize and loading, and on success call allowCreateCustomreCheck,
 * which stores the options that customerdialog reads. Results from the detail and add-customer
 * screens, and a restored connection, clear the list and reload from page 1, because responses
 * only ever append.
 */
package com.velrirel.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.velrirel.Adapter.CardAdapter;
import com.velrirel.BaseFragment;
import com.velrirel.CardDetail;
import com.velrirel.CommonConstant;
import com.velrirel.Config;
import com.velrirel.MaintananceActivity;
import com.velrirel.Model.CardModel;
import com.velrirel.Model.CreateNewCustomerOptionsModel;
import com.velrirel.NewCard;
import com.velrirel.NewCardEmail;
import com.velrirel.NewCardMobile;
import com.velrirel.NewCardUniqueId;
import com.velrirel.NewScanCustomerCode;
import com.velrirel.R;
import com.velrirel.RetroApiClient;
import com.velrirel.RetroApiInterface;
import com.velrirel.components.DetectKeyboardState;
import com.velrirel.response.Common;
import com.velrirel.response.GetAllCardResponse;

import java.util.ArrayList;
import java.util.Timer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the keyboard-state callback so that onVisibilityChanged can show the search cursor
 * only while the keyboard is up; onCreateView registers the listener.
 */
public class FragmentCardUser extends BaseFragment implements DetectKeyboardState {
    /**
     * Set in onAttach only when the context is an Activity; the views, dialogs and requests below
     * all use it, so they rely on the fragment being attached.
     */
    Activity activity;
    String TAG = "FragmentCardUser";
    CardAdapter adapter;
    private ProgressDialog pd;
    private RecyclerView recyclerView;
    /**
     * The adapter's backing list. Every successful response appends to it, so any reload from page
     * 1 must first clear it and notify the adapter, or the old rows would appear twice.
     */
    ArrayList<CardModel> cardlist = new ArrayList<>();
    private TextView txt_noCard;
    Toolbar toolbar;
    private static final int REQUEST_DETAIL = 1;
    /**
     * Elapsed-realtime stamp of the last accepted tap. The card-row listener and all five dialog
     * options share it, so a tap within 700 ms of any accepted tap is dropped.
     */
    private long lastClickTime = 0;
    /**
     * Stays null until allowCreateCustomreCheck gets a code 100 answer; while it is null,
     * customerdialog leaves all five options as the layout defines them.
     */
    CreateNewCustomerOptionsModel createNewCustomerOptionsModel = null;
    private FloatingActionButton fabBtn;
    LinearLayoutManager mLayoutManager;
    /**
     * Snapshot of the layout manager's counts, refreshed on each downward scroll to test whether
     * the last row is in view.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Total page count taken from the latest non-empty response's TotalPage. It stays 0 until such
     * a response arrives, and then LoadData only resets CurrentPage.
     */
    int PageSize = 0;
    /**
     * The 1-based page number that the next list or search request sends.
     */
    int CurrentPage = 1;
    /**
     * Pagination guard. The scroll listener sets it before calling LoadData, and only a successful
     * non-empty response clears it, so reaching the bottom once sends at most one request.
     */
    private boolean loading = false;
    private Timer timer;
    private EditText edt_Search;
    private ImageView ivClose;
    public SearchView searchView;
    /**
     * Set when a returned screen's result forces a reload; setRecycler reads it and then clears
     * it.
     */
    private boolean IsComeFromNext = false;
    /**
     * afterTextChanged sets it on every edit, and an add-customer result clears it. When a search
     * returns no rows, the search bar stays visible only while it is true.
     */
    boolean dataAvailable = false;
    private TextView tvTotalCustomer;
    /**
     * Total customer count from the last plain list response; the search results' summary line
     * reuses it.
     */
    int TotalCustomer=0;
    CardView layoutSearch;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("In FrgmtBitWallet", "In OnCreate");
        View v = inflater.inflate(R.layout.fragment_card_user, container, false);
        // The toolbar belongs to the host activity's layout, not this fragment's view, so it is
        // looked up through activity.
        toolbar = activity.findViewById(R.id.toolbar);
        setHasOptionsMenu(true);
        // Keyboard show and hide events from this registration arrive at onVisibilityChanged.
        Config.setKeyboardVisibilityListener(getActivity(), this);
        // One non-cancelable progress dialog is reused by both list requests. The user cannot
        // dismiss it, so the request callbacks and onDestroy dismiss it.
        pd = new ProgressDialog(activity);
        pd.setMessage(getString(R.string.txt_loading));
        pd.setCancelable(false);
        fabBtn = v.findViewById(R.id.fabBtn);
        layoutSearch = v.findViewById(R.id.lin_search);
        edt_Search = v.findViewById(R.id.edt_Search);
        ivClose = v.findViewById(R.id.iv_close);
        fabBtn.setOnClickListener(v1 -> customerdialog());
        txt_noCard = v.findViewById(R.id.txt_noCard);
        tvTotalCustomer = v.findViewById(R.id.tv_total_customer);
        recyclerView = v.findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(false);
        mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        Handler handler = new Handler();

        edt_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The close icon shows only while the box holds text.
                if (charSequence.length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }

                // Emptying the box, by typing or through the close icon's setText, clears the old
                // rows and reloads page 1 through the search request with an empty query.
                if (charSequence.length() == 0) {
                    cardlist.clear();
                    adapter.notifyDataSetChanged();
                    CurrentPage = 1;
                    getCustomerListBySearch();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                dataAvailable=true;
            }

        });
        edt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and it needs at least 3
                // characters: "ab" gets the information dialog and sends no request. Returning
                // true consumes the action, so the default editor handling does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (edt_Search.getText().toString().length() > 2) {
                        cardlist.clear();
                        adapter.notifyDataSetChanged();
                        CurrentPage = 1;
                        // Marks the adapter's rows as search results; the close icon unsets the
                        // mark.
                        adapter.fromSearch=true;
                        getCustomerListBySearch();
                        hideSoftKeyboard(edt_Search);

                    } else {
                        Config.showDialog(getString(R.string.information), getContext(), getString(R.string.please_enter_at_least_3_characters));

                    }
                    return true;
                }
                return false;
            }
        });
        // The close icon unsets the adapter's search mark and empties the box; the text watcher
        // then reloads page 1 with an empty query.
        ivClose.setOnClickListener(view -> {
            dataAvailable=false;
            adapter.fromSearch=false;
            adapter.notifyDataSetChanged();
            edt_Search.setText("");
            hideSoftKeyboard(edt_Search);

        });
        // The adapter is built before fillData runs, so the response's notifyDataSetChanged always
        // has an adapter to notify.
        cardlist.clear();
        setRecycler();
        fillData(CurrentPage);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked, so scrolling back up never triggers a page
                // load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        // Loads the next page once the last row is in view. For example, 8 visible
                        // rows starting at position 12 reach 20, and 20 >= 20 items triggers the
                        // load.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = true;
                            LoadData();
                            //Do pagination.. i.e. fetch new data
                        }
                    }
                }
            }
        });
        return v;

    }

    /**
     * Uses getActivity(), so it must only be called while the fragment is attached.
     */
    public void hideSoftKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Dismisses only when the dialog is showing, so it is harmless when no request is in flight.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
    /**
     * Sends CurrentPage and the untrimmed search-box text, then appends the matches to cardlist.
     * On code 100 it updates PageSize, loading and the summary line, then fetches the
     * create-customer options. Without a connection it falls back to the base fragment's offline
     * alert.
     */
    private void getCustomerListBySearch() {

        if (Config.isConnectedToInternet(activity)) {
            // The list is frozen while the search request runs, and unfrozen when it answers or fails.
            recyclerView.setLayoutFrozen(true);
            pd.show();
            Call<GetAllCardResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class)
                    .getAllCardList(
                            Config.getSharedPreferences(activity, "accessToken"),
                            Config.getSharedPreferences(activity, "OrganisationID"),
                            Config.getSharedPreferences(activity, "UserId"),
                            "getallcardusers",
                            Config.getSharedPreferences(activity, "branchId"),
                            Config.getUserEmailAddress(activity),
                            CurrentPage,
                            edt_Search.getText().toString());
             // A fragment that left the screen meanwhile has no context for the updates below.
             call.enqueue(new Callback<GetAllCardResponse>() {
                @Override
                public void onResponse(Call<GetAllCardResponse> call, Response<GetAllCardResponse> response) {
                    if (!isAdded()) return;
                    // The list is unfrozen before the response is checked, so every later branch
                    // leaves it scrollable.
                    recyclerView.setLayoutFrozen(false);
                    // Hidden first; only a non-empty code 100 result shows the summary again.
                    tvTotalCustomer.setVisibility(View.GONE);

                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    GetAllCardResponse getAllCardResponse = response.body();
                    Log.e(TAG, "getAllCardListBySearch: " + new Gson().toJson(response.body()));
                    if (getAllCardResponse == null) {
                        Config.showDialog(getString(R.string.title_validation), activity, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    // Code 100 is success. Code 801 logs out with the server's message, 105 logs
                    // out with a fixed session-expired message, and 109 opens the maintenance
                    // screen; any other code changes nothing.
                    if (getAllCardResponse.getCode() == 100) {

                        // Appends rather than replaces, so page 2 follows page 1's rows; this is
                        // why every page-1 caller clears the list first.
                        cardlist.addAll(getAllCardResponse.getCardlist());
                        if (cardlist != null && cardlist.size() > 0) {
                            txt_noCard.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            edt_Search.setVisibility(View.VISIBLE);
                            layoutSearch.setVisibility(View.VISIBLE);
                            if (getAllCardResponse.getTotalPage() != null && !TextUtils.isEmpty(getAllCardResponse.getTotalPage())) {
                                PageSize = Integer.parseInt(getAllCardResponse.getTotalPage());
                            }
                            // Clearing loading here is what lets the scroll listener ask for the
                            // next page. Empty or non-100 answers leave it as it was.
                            loading = false;
                            adapter.notifyDataSetChanged();
                            tvTotalCustomer.setVisibility(View.VISIBLE);
                            // The summary pairs the loaded row count with TotalCustomer from the
                            // last plain load. For example, 20 matching rows and 57 customers give
                            // "… 20 … 57 …".
                            tvTotalCustomer.setText(getString(R.string.showing_1_to) +  cardlist.size() +  " " + getString(R.string.txt_of) + " " + TotalCustomer+" " + getString(R.string.txt_customers));
                        } else {
                            // An empty search keeps the search bar visible while dataAvailable is
                            // true, so the user can change the query.
                            if(dataAvailable){
                                layoutSearch.setVisibility(View.VISIBLE);
                            }else {
                                layoutSearch.setVisibility(View.GONE);
                            }

                            txt_noCard.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            tvTotalCustomer.setVisibility(View.GONE);

                        }
                        // Runs after every code 100 answer, with or without rows, so
                        // customerdialog has current options.
                        allowCreateCustomreCheck();
                    } else if (getAllCardResponse.getCode() == 801) {
                        Config.LogOut(activity, getAllCardResponse.getMessage());
                    } else if (getAllCardResponse.getCode() == 105) {
                        Config.LogOut(activity, "Your session has been expired. Please Login again to continue");
                    } else if (getAllCardResponse.getCode() == 109) {
                        Intent intent = new Intent(activity, MaintananceActivity.class);
                        intent.putExtra("message", getAllCardResponse.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<GetAllCardResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    recyclerView.setLayoutFrozen(false);
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(getString(R.string.title_validation), activity, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Log.e("showAlertForInternet", "cardUserFragment");
            frgShowAlertForInternet();

        }
    }

    /**
     * Moves to the next page while pages remain and repeats whichever request is active. With
     * PageSize 3, scrolling to the bottom fetches page 2 and then page 3. At page 3 the test 3 < 3
     * fails.
     */
    private void LoadData() {

        if (CurrentPage < PageSize) {
            CurrentPage = CurrentPage + 1;
            Log.e(TAG, "CurrentPage= " + CurrentPage + "  PageSize = " + PageSize);
            // The next page of a search is searched too, so that it holds only matches.
            if (edt_Search.getText().toString().length() > 0) {
                getCustomerListBySearch();
            } else {
                fillData(CurrentPage);
            }
        } else {
            // On the last page no request is sent and CurrentPage goes back to 1; loading, which
            // the scroll listener set, is not cleared here.
            CurrentPage = 1;
        }
    }

    /**
     * The parameter shadows the CurrentPage field, and the request sends the parameter. Handling
     * matches the search request, with two differences: the list is not frozen, and the response's
     * customer total is recorded.
     */
    private void fillData(int CurrentPage) {


        if (Config.isConnectedToInternet(activity)) {
            Log.e("CardlistSize2", cardlist.size() + "size");
            pd.show();
            Call<GetAllCardResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class)
                    .getallcardslist(
                            Config.getSharedPreferences(activity, "accessToken"),
                            Config.getSharedPreferences(activity, "OrganisationID"),
                            Config.getSharedPreferences(activity, "UserId"),
                            "getallcardusers",
                            Config.getSharedPreferences(activity, "branchId"),
                            Config.getUserEmailAddress(activity),
                            CurrentPage);
            Log.e("InCardUser:", "parameter:" + Config.getSharedPreferences(activity, "OrganisationID"));
            call.enqueue(new Callback<GetAllCardResponse>() {
                @Override
                public void onResponse(Call<GetAllCardResponse> call, Response<GetAllCardResponse> response) {
                    if (!isAdded()) return;
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    GetAllCardResponse cardResponse = response.body();
                    Log.e("InCard:", "Response:" + new Gson().toJson(response.body()));
                    if (cardResponse == null) {
                        Config.showDialog(getString(R.string.title_validation), activity, "Oops!! Something went wrong, please try again...");
                        return;
                    }
                    if (cardResponse.getCode() == 100) {
                        // Appends to the rows already loaded, as in the search path.
                        cardlist.addAll(cardResponse.getCardlist());
                        if (cardlist != null && cardlist.size() > 0) {
                            txt_noCard.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            edt_Search.setVisibility(View.VISIBLE);
                            layoutSearch.setVisibility(View.VISIBLE);
                            if (cardResponse.getTotalPage() != null && !TextUtils.isEmpty(cardResponse.getTotalPage())) {
                                PageSize = Integer.parseInt(cardResponse.getTotalPage());
                            }
                            loading = false;
                            adapter.notifyDataSetChanged();
                            //Total Customer
                            if(cardResponse.getTotalCustomer()!=null){
                                TotalCustomer=cardResponse.getTotalCustomer();
                                tvTotalCustomer.setVisibility(View.VISIBLE);
                                if (activity != null) {
                                    tvTotalCustomer.setText(activity.getString(R.string.showing_1_to) + cardlist.size() + " " + activity.getString(R.string.txt_of) + " " +cardResponse.getTotalCustomer()+" " + activity.getString(R.string.txt_customers));
                                }
                            }else {
                                tvTotalCustomer.setVisibility(View.GONE);
                            }

                        } else {
                            // An empty plain list hides the search bar entirely, unlike an empty
                            // search result.
                            layoutSearch.setVisibility(View.GONE);
                            txt_noCard.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            tvTotalCustomer.setVisibility(View.GONE);
                        }
                        allowCreateCustomreCheck();
                    } else if (cardResponse.getCode() == 801) {
                        Config.LogOut(activity, cardResponse.getMessage());
                    } else if (cardResponse.getCode() == 105) {
                        Config.LogOut(activity, getString(R.string.session_expired_please_login_again));
                    } else if (cardResponse.getCode() == 109) {
                        Intent intent = new Intent(activity, MaintananceActivity.class);
                        intent.putExtra("message", cardResponse.getMessage());
                        intent.putExtra("from", "maintainance");
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailure(Call<GetAllCardResponse> call, Throwable t) {
                    if (!isAdded()) return;
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Config.showDialog(getString(R.string.title_validation), activity, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Log.e("showAlertForInternet", "cardUserFragment");
            frgShowAlertForInternet();

        }
    }

    /**
     * Builds the adapter over the shared cardlist. Taps of type "reward" or "redeem" do nothing;
     * any other tap opens the card's detail screen and waits for its result under
     * REQUEST_FOR_CUSTOMER_LIST.
     */
    private void setRecycler() {
        adapter = new CardAdapter(cardlist, activity, "", (type, model) -> {
            if (type.equals("reward") || type.equals("redeem")) {


            } else {
                // Debounce: an accepted tap at 1000 ms followed by another at 1500 ms gives 500 <
                // 700, so the second tap is ignored.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent detail = new Intent(activity, CardDetail.class);
                detail.putExtra("cardid", String.valueOf(model.getCardID()));
                detail.putExtra("cardnumber", model.getCardNumber());
                // CLEAR_TOP reuses an existing detail activity in the task, with the activities
                // above it removed, rather than stacking a second one.
                detail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(detail, CommonConstant.REQUEST_FOR_CUSTOMER_LIST);
            }
        });
        recyclerView.setAdapter(adapter);
        // When IsComeFromNext is set and the box has text, it is emptied and then refilled with
        // the trimmed text. Emptying it runs the watcher's page-1 reload, and refilling it shows
        // the close icon again.
        if (!TextUtils.isEmpty(edt_Search.getText().toString())) {
            if (IsComeFromNext) {
                String searchText = edt_Search.getText().toString().trim();
                edt_Search.setText("");
                edt_Search.setText(searchText);
            }
        }
        IsComeFromNext = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CommonConstant.REQUEST_FOR_CUSTOMER_LIST) {
            if (data != null) {
                if (data.hasExtra("extra_customer_isupdate")) {
                    if (data.getStringExtra("extra_customer_isupdate").equalsIgnoreCase("1")) {
                        cardlist.clear();
                        adapter.notifyDataSetChanged();
                        CurrentPage = 1;
                        IsComeFromNext = true;
                        if (edt_Search.getText().toString().length() > 0) {
                            getCustomerListBySearch();
                        } else {
                            fillData(CurrentPage);
                        }
                    }
                }
            }
        } else if (requestCode == CommonConstant.REQUEST_FOR_ADD_CUSTOMER) {
            cardlist.clear();
            adapter.notifyDataSetChanged();
            CurrentPage = 1;
            IsComeFromNext = true;
            // Resetting dataAvailable lets an empty result after adding a customer hide the search
            // bar.
            dataAvailable=false;
            if (edt_Search.getText().toString().length() > 0) {
                getCustomerListBySearch();
            } else {
                fillData(CurrentPage);
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Builds a five-option dialog for creating a customer. Each option dismisses the dialog and
     * opens its own creation screen under REQUEST_FOR_ADD_CUSTOMER, which is why onActivityResult
     * reloads the list afterwards.
     */
    public void customerdialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.new_customer_custscan_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView img_dialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        img_dialogIcon.setImageResource(R.drawable.ic_newcustomer);

        TextView txt_dialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        txt_dialogTitle.setText("" + getString(R.string.New_Customer));
        TextView txt_option_1 = dialog.findViewById(R.id.txt_option_1);
        txt_option_1.setText(R.string.using_reward_cards_profile);
        TextView txt_option_2 = dialog.findViewById(R.id.txt_option_2);
        txt_option_2.setText(R.string.using_mobile_number);
        TextView txt_option_3 = dialog.findViewById(R.id.txt_option_3);
        txt_option_3.setText(R.string.using_unique_number_id);
        TextView txt_option_4 = dialog.findViewById(R.id.txt_option_4);
        txt_option_4.setText(R.string.scan_custome_qr_code);
        TextView txt_option_5 = dialog.findViewById(R.id.txt_option_5);
        txt_option_5.setText(R.string.using_email);

        RelativeLayout rel_profiles = dialog.findViewById(R.id.rel_profiles);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        RelativeLayout rel_scanCustomerCode = dialog.findViewById(R.id.rel_scanCustomerCode);
        RelativeLayout rel_email = dialog.findViewById(R.id.rel_email);

        if(createNewCustomerOptionsModel!=null){
            // Each option shows only when its flag is exactly 1; null or any other value hides
            // that row. For example, a mobile flag of 0 hides the mobile option.
            boolean visibleProfile = createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingProfileNumber() == 1;
            rel_profiles.setVisibility(visibleProfile ? View.VISIBLE : View.GONE);
            boolean visibleMobile = createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingMobileNumber() == 1;
            rel_mobileNumber.setVisibility(visibleMobile ? View.VISIBLE : View.GONE);
            boolean visibleEmail = createNewCustomerOptionsModel.getShowOptionUsingEmail() != null && createNewCustomerOptionsModel.getShowOptionUsingEmail() == 1;
            rel_email.setVisibility(visibleEmail ? View.VISIBLE : View.GONE);
            boolean visibleUnique = createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() != null && createNewCustomerOptionsModel.getShowOptionUsingUniqueNumber() == 1;
            rel_uniqueNumber.setVisibility(visibleUnique ? View.VISIBLE : View.GONE);
            boolean visibleQr = createNewCustomerOptionsModel.getShowOptionUsingQRCode() != null && createNewCustomerOptionsModel.getShowOptionUsingQRCode() == 1;
            rel_scanCustomerCode.setVisibility(visibleQr ? View.VISIBLE : View.GONE);
        }

        // Shares the debounce stamp with the card-row taps, so a quick double tap opens only one
        // screen.
        rel_profiles.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent intent = new Intent(activity, NewCard.class);
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
        });

        rel_mobileNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent intent = new Intent(activity, NewCardMobile.class);
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
        });

        rel_email.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent intent = new Intent(activity, NewCardEmail.class);
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
        });

        rel_uniqueNumber.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent intent = new Intent(activity, NewCardUniqueId.class);
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
        });
        rel_scanCustomerCode.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            dialog.dismiss();
            Intent intent = new Intent(activity, NewScanCustomerCode.class);
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_ADD_CUSTOMER);
        });


        // The dialog is not shown while the activity is finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }
    @Override
    protected void frgInternetAvailable() {
        // The emptied list loads again from page 1, as the pages already appended are gone.
        cardlist.clear();
        adapter.notifyDataSetChanged();
        CurrentPage = 1;
        // The reload stays filtered when the search box holds text.
        if(edt_Search.getText().toString().length()>0){
            getCustomerListBySearch();
        }else {
            fillData(CurrentPage);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment.
        dismissProgressDialog();
        super.onDestroy();
        Config.hideSoftKeyboard(activity);
    }

    /**
     * Fetches which create-customer options this user may use. Code 100 stores them for
     * customerdialog, 801 logs out, and 201 opens the maintenance screen with the maintenance
     * message. Other codes, a null body, or a failure show the failure dialog. Offline it calls
     * Config's own alert, not the base fragment's.
     */
    private void allowCreateCustomreCheck() {
        if (Config.isConnectedToInternet(activity)) {
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class)
                    .get_create_customer_options(
                            Config.getSharedPreferences(activity, "accessToken"),
                            Config.getSharedPreferences(activity, "OrganisationID"),
                            Config.getSharedPreferences(activity, "UserId"),
                            Config.getSharedPreferences(activity, "branchId"),
                            Config.getUserEmailAddress(activity) );

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (!isAdded()) return;
                    Common common = response.body();
                    Log.e("response:", "organisationFeature: " + new Gson().toJson(common));
                    if (common != null) {
                        if (common.getCode() == 100) {
                            createNewCustomerOptionsModel = common.getCreateNewCustomerOptions();
                        } else if (common.getCode() == 801) {
                            Config.LogOut(activity, common.getMessage());
                        }else if (common.getCode() == 201) {
                            Intent intent = new Intent(activity, MaintananceActivity.class);
                            intent.putExtra("message", common.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        }  else {
                            Config.showDialog(getString(R.string.title_failed), activity, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), activity, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (!isAdded()) return;
                    Config.showDialog(getString(R.string.title_failed), activity, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            Config.showAlertForInternet(activity);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The cursor shows only while the keyboard is visible.
        edt_Search.setCursorVisible(visible);
    }
}
