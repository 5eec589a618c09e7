/*
 * Loads the organisation's card users from the server, shows them in a list that the search box
 * filters, and returns a selection to the calling screen when the user goes back. onCreate binds
 * the views, sets the title and starts the request in fillData. Only a successful reply with a
 * non-empty list creates the adapter, and the search watcher depends on that adapter to filter.
 * The adapter's selection callback points SelectedCustomerList at the loaded list, and
 * onBackPressed sends that list back as the result.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.SelectCustomerCashCouponAdapter;
import com.velrirel.Model.CardModel;
import com.velrirel.response.GetAllCardResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCustomerCashCouponActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.edt_Search)
    EditText edtSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.lin_search)
    CardView linSearch;
    @BindView(R.id.tv_no_data_found)
    TextView tvNoDataFound;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Stays null until the server answers with code 100 and at least one card; the search watcher
     * checks for null and shows the no-data text instead of filtering.
     */
    SelectCustomerCashCouponAdapter adapter;
    ArrayList<CardModel> customerList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the same list object as customerList, not a copy, when the
     * adapter reports a selection; if no selection is reported, an empty list goes back.
     */
    ArrayList<CardModel> SelectedCustomerList = new ArrayList<>();
    private ProgressDialog pd;
    /**
     * Assigned only in onCreateOptionsMenu, so it is null until the menu has been created.
     */
    MenuItem editOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_customer_cash_coupon);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(getResources().getString(R.string.txt_cash_coupon));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A non-empty title passed by the caller replaces the default cash coupon title; a null or
        // empty one keeps the default.
        String str = getIntent().getStringExtra("extra_business_update_info_title");
        if (str != null && !TextUtils.isEmpty(str)) {
            mTitle.setText(str);
        }
        // The request runs before the watcher is attached, but its reply arrives later, so typing
        // can begin while the adapter is still null.
        fillData();
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the box holds at least one character, spaces
                // included.
                if (s.length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Queries shorter than two characters after trimming hide the list, so typing "a"
                // shows the no-data text while "ab" filters.
                if (str.equals("") || str.length() <= 1 || adapter == null) {
                    tvNoDataFound.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    ArrayList<CardModel> list_temp;
                    // The list that filter returns decides which view is shown; an empty result
                    // shows the no-data text.
                    list_temp = adapter.filter(str);
                    if (list_temp.size() > 0) {
                        tvNoDataFound.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                    } else {
                        tvNoDataFound.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivClose.setOnClickListener(v -> {
            // Clearing the text runs the watcher, which hides the clear icon and, because the
            // query is now empty, hides the list.
            edtSearch.setText("");
        });
    }

    @Override
    protected void internetAvailable() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        // Kept so that choosing the item can hide it later.
        editOption = menu.findItem(R.id.action_edit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Finishing from the home arrow skips onBackPressed, so no result is set on this path.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_edit:
                // Hides the edit item once it is chosen and opens the keyboard.
                editOption.setVisible(false);
                Config.showKeyboard(this);
                break;
        }
        // Returns true for every item, so the menu system takes no further action on any of them.
        return true;
    }



    //Api Call
    private void fillData() {
        // Without a connection no request is made and only the internet alert is shown.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            // The dialog is shown only if the activity is not finishing, so it is never attached
            // to a window that is closing.
            if (!isFinishing()) {
                pd.show();
            }
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            // The token, organisation, user and branch ids come from shared preferences, along
            // with the fixed action name and the user's email.
            Call<GetAllCardResponse> call = apiService.getallcardslist(Config.getSharedPreferences(this, "accessToken"), Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), "getallcardusers", Config.getSharedPreferences(this, "branchId"), Config.getUserEmailAddress(this));
            call.enqueue(new Callback<GetAllCardResponse>() {
                @Override
                public void onResponse(Call<GetAllCardResponse> call, Response<GetAllCardResponse> response) {
                    // The dialog is dismissed before the body is checked, so it closes even when
                    // the reply has no body.
                    pd.dismiss();
                    GetAllCardResponse result = response.body();
                    Log.e(TAG, "getallcardslist: " + new Gson().toJson(response.body()));
                    // Retrofit gives a null body for unsuccessful HTTP replies, and in that case
                    // the screen is left as it is.
                    if (result == null) {
                        return;
                    }
                    // 100 means success, 801 logs out with the server's message, 105 logs out as
                    // an expired session and 109 opens the maintenance screen; other codes do
                    // nothing.
                    if (result.getCode() == 100) {
                        // A null or empty card list leaves the adapter null, so later searches
                        // show the no-data text.
                        if (result.getCardlist() != null && result.getCardlist().size() > 0) {
                            customerList = (ArrayList<CardModel>) result.getCardlist();
                            adapter = new SelectCustomerCashCouponAdapter(customerList, SelectCustomerCashCouponActivity.this, new SelectCustomerCashCouponAdapter.onItemClickListner() {
                                @Override
                                public void selectCustomerList() {
                                    // Stores a reference to the whole loaded list rather than a
                                    // filtered subset.
                                    SelectedCustomerList = customerList;
                                }
                            });
                            recyclerview.setAdapter(adapter);
                        }

                    } else if (result.getCode() == 801) {
                        Config.LogOut(SelectCustomerCashCouponActivity.this, result.getMessage());
                    } else if (result.getCode() == 105) {
                        Config.LogOut(SelectCustomerCashCouponActivity.this, getString(R.string.session_expired_please_login_again));
                    } else if (result.getCode() == 109) {
                        // This screen closes first, then the maintenance screen opens with the
                        // server message and a flag that tells it where it was opened from.
                        finish();
                        startActivity(new Intent(SelectCustomerCashCouponActivity.this, MaintananceActivity.class)
                                .putExtra("message", result.getMessage())
                                .putExtra("from", "maintainance"));
                    }
                }

                @Override
                public void onFailure(Call<GetAllCardResponse> call, Throwable t) {
                    pd.dismiss();
                    // Any transport failure shows the same generic dialog after the progress
                    // dialog is closed.
                    Config.showDialog(getResources().getString(R.string.title_failed), SelectCustomerCashCouponActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The caller reads the list under this key.
        data.putExtra("extra_selected_customer", SelectedCustomerList);
        // the result must be set before the default back handling finishes the activity
        setResult(RESULT_OK, data);
        super.onBackPressed();
        finish();
    }
}
