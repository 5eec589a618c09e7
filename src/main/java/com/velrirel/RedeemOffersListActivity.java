/*
 * Shows a list of point-based offers, either reward or redeem depending on the "title" intent
 * extra, and lets admins add, edit and delete them. onCreate binds the views, sets up the toolbar
 * and picks one of two loaders. Each loader shows a blocking progress dialog and calls the API
 * with the stored token, organisation id and user id. On code 100 it replaces offerModels with the
 * returned list and builds a new adapter. A row's option tap opens optionDialog, which either
 * stores that offer as JSON and starts the edit screen, or asks for confirmation and deletes it;
 * returning from the add or edit screen reloads the list through the same title check.
 */
package com.velrirel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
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
import com.velrirel.Adapter.AdapterNormalOffersItem;
import com.velrirel.Model.NormalOfferModel;
import com.velrirel.response.Common;
import com.velrirel.response.OffersResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * showAlertForInternet and the internetAvailable hook used here are inherited from BaseActivity.
 */
public class RedeemOffersListActivity extends BaseActivity {

    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_OffersList)
    RecyclerView recyclerOffersList;
    @BindView(R.id.txt_noData)
    TextView txtNoData;
    @BindView(R.id.fab_addOffers)
    FloatingActionButton fabAddOffers;

    String TAG = "OffersListActivity";
    /**
     * Shared by all three network calls: each call assigns a new dialog here, and its callback
     * dismisses whichever dialog the field holds at the time the callback runs.
     */
    ProgressDialog pd;
    /**
     * Read again from shared preferences at the start of each list load.
     */
    String accessToken;
    /**
     * Rebuilt on every successful load; the delete callback uses it to report removals to the
     * list.
     */
    AdapterNormalOffersItem adapterNormalOffersItem;
    /**
     * Intent extra that chooses between the reward and redeem loaders in both onCreate and
     * onActivityResult; it is also passed to the adapter.
     */
    String title;
    /**
     * Backing list of the current adapter. Each successful load replaces it outright, and the edit
     * and delete actions index it by adapter position, so positions are only valid against the
     * latest load.
     */
    private ArrayList<NormalOfferModel> offerModels = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers_list_layout);
        // ButterKnife fills the @BindView fields; the toolbar and its title are then looked up
        // again by hand, and the local toolbarTitle shadows the bound field.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        title = getIntent().getStringExtra("title");
        // String concatenation turns a missing extra into the text "null" instead of throwing.
        toolbarTitle.setText("" + title);
        // The built-in title is hidden because the custom toolbar_title view shows it instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerOffersList.setLayoutManager(new LinearLayoutManager(this));
        /*--- Show/Hide Add offer Button if is Admin 1 ---*/
        String role = Config.getSharedPreferences(this, "IsAdmin");
        // Only the stored value "1" shows the add button; any other value hides it.
        if (role.equals("1")) {
            fabAddOffers.setVisibility(View.VISIBLE);
        } else {
            fabAddOffers.setVisibility(View.GONE);
        }
        /*-- Get normal offers list ---*/
        if (title.equals("Reward Offers")) {
            // Only the exact title "Reward Offers" loads reward offers; any other title loads
            // redeem offers.
            rewardNormalOffers();
        } else {

            redeemNormalOffers();
        }
    }

    @Override
    protected void internetAvailable() {

    }

    /**
     * Bound to the add-offer button. The admin flag is checked again here, and the server must
     * also confirm the "offers" package allowance before the add screen opens.
     */
    @OnClick(R.id.fab_addOffers)
    public void onViewClicked() {
        if (Config.getSharedPreferences(this, "IsAdmin").equals("1")) {
            Config.checkPackageRestriction(this, "offers", new Config.checkPackageRestrictionCall() {
                @Override
                public void onResponse(Common common) {
                    if (common != null) {
                        // Code 100 allows adding, 105 means the session expired and logs the user
                        // out, 301 opens the package restriction screen, and any other code shows
                        // the server's message.
                        if (common.getCode() == 100) {

                            Intent intent = new Intent(RedeemOffersListActivity.this, AddNormalOffersActivity.class);
                            // Passes on this screen's title and from extras and marks the action
                            // as add; when the add screen returns, onActivityResult reloads the
                            // list.
                            intent.putExtra("title", getIntent().getStringExtra("title"));
                            intent.putExtra("from", getIntent().getStringExtra("from"));
                            intent.putExtra("offer_action", "add");
                            startActivityForResult(intent, CommonConstant.REQUEST_FOR_REWARD_OFFER);
                        } else if (common.getCode() == 105) {
                            Config.LogOut(RedeemOffersListActivity.this, "Your session has been expired. Please Login again to continue");
                        } else if (common.getCode() == 301) {
                            Config.intentToPackageRestriction(RedeemOffersListActivity.this);
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, common.getMessage());
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");

                    }

                }

                @Override
                public void onFailure(Throwable t) {
                    Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, acts like the back button.
            case android.R.id.home:
                onBackPressed();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whichever list the title selects on every return, without checking the request
        // or result code, so cancelling the add or edit screen also refreshes the list.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("RewardOfferUpdate1", "do");
        if (title.equals("Reward Offers")) {
            Log.e("RewardOfferUpdate2", "reward_add");
            rewardNormalOffers();
        } else {
            Log.e("RewardOfferUpdate3", "redeen_add");
            redeemNormalOffers();
        }
    }


    /*==============Get all normal offers Api ===============*/

    private void rewardNormalOffers() {
        // With no connection, nothing is requested and the inherited internet alert is shown
        // instead.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            // The dialog cannot be cancelled, so only the callback's dismiss closes it.
            pd.setCancelable(false);
            accessToken = Config.getSharedPreferences(RedeemOffersListActivity.this, "accessToken");
            // A missing or blank stored token is replaced with a fixed fallback string before the
            // request is sent.
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            }
            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);

            // Sends the token, organisation id and user id from shared preferences, followed by an
            // empty string and two "1" values whose meaning is defined by the API interface.
            Call<OffersResponse> call = apiInterface.get_all_reward_normal_offers(accessToken,
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"), "", "1", "1");
            Log.e("InCardUser:", "parameter: " + "ORgID: " + Config.getSharedPreferences(this, "OrganisationID") + "UserId : " + Config.getSharedPreferences(this, "UserId"));

            call.enqueue(new Callback<OffersResponse>() {
                @Override
                public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {

                    // Dismissed first, so the progress dialog closes on every outcome, including
                    // an empty body.
                    pd.dismiss();
                    OffersResponse offersResponse = response.body();

                    Log.e(TAG, "Reward offers:" + new Gson().toJson(response.body()));

                    if (offersResponse != null) {
                        // Code 100 is success, 105 logs the user out as an expired session, and
                        // any other code shows the server's message.
                        if (offersResponse.getCode() == 100) {

                            // A successful response with zero offers shows the no-data text
                            // instead of the list.
                            if (offersResponse.getPointbaserewardOffers().size() > 0) {
                                txtNoData.setVisibility(View.GONE);
                                recyclerOffersList.setVisibility(View.VISIBLE);
                                // The returned list replaces offerModels outright; positions later
                                // passed back from the adapter index into this list.
                                offerModels = offersResponse.getPointbaserewardOffers();
                                recyclerOffersList.setLayoutManager(new LinearLayoutManager(RedeemOffersListActivity.this));
                                // A row's option tap passes that row's adapter position to
                                // optionDialog.
                                adapterNormalOffersItem = new AdapterNormalOffersItem(title, RedeemOffersListActivity.this, offerModels, new AdapterNormalOffersItem.onClickListner() {
                                    @Override
                                    public void options(int position) {
                                        optionDialog(position);
                                    }
                                });
                                recyclerOffersList.setAdapter(adapterNormalOffersItem);
                            } else {
                                txtNoData.setVisibility(View.VISIBLE);
                                recyclerOffersList.setVisibility(View.GONE);
                            }
                        } else if (offersResponse.getCode()
                                == 105) {
                            Config.LogOut(RedeemOffersListActivity.this, "Your session has been expired. Please Login again to continue");

                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, offersResponse.getMessage());

                        }
                    } else {

                        Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<OffersResponse> call, Throwable t) {

                    pd.dismiss();
                    // Network or parsing failures show a dialog with the validation title, while
                    // server error codes use the failed title.
                    Config.showDialog(getResources().getString(R.string.title_validation), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");

                }
            });

        } else {
            showAlertForInternet();
        }
    }

    /*==============Get all normal offers Api ===============*/

    private void redeemNormalOffers() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.show();
            pd.setCancelable(false);
            accessToken = Config.getSharedPreferences(RedeemOffersListActivity.this, "accessToken");
            if (accessToken == null || TextUtils.isEmpty(accessToken)) {
                accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
            }

            RetroApiInterface apiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);

            // Takes the same arguments as the reward call, plus a trailing "0".
            Call<OffersResponse> call = apiInterface.get_all_redeem_normal_offers(accessToken,
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"), "", "1", "1", "0");
            Log.e("InCardUser:", "parameter: " + "ORgID: " + Config.getSharedPreferences(this, "OrganisationID") + "UserId : " + Config.getSharedPreferences(this, "UserId"));

            call.enqueue(new Callback<OffersResponse>() {
                @Override
                public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {

                    pd.dismiss();
                    OffersResponse offersResponse = response.body();


                    Log.e(TAG, "Redeem Offers: " + new Gson().toJson(response.body()));


                    if (offersResponse != null) {
                        if (offersResponse.getCode() == 100) {

                            if (offersResponse.getPointbaseredeemOffers().size() > 0) {
                                txtNoData.setVisibility(View.GONE);
                                recyclerOffersList.setVisibility(View.VISIBLE);
                                offerModels = offersResponse.getPointbaseredeemOffers();
                                adapterNormalOffersItem = new AdapterNormalOffersItem(title, RedeemOffersListActivity.this, offerModels, position -> optionDialog(position));
                                recyclerOffersList.setAdapter(adapterNormalOffersItem);
                            } else {
                                txtNoData.setVisibility(View.VISIBLE);
                                recyclerOffersList.setVisibility(View.GONE);
                            }
                        } else if (offersResponse.getCode()
                                == 105) {
                            Config.LogOut(RedeemOffersListActivity.this, "Your session has been expired. Please Login again to continue");

                        } else {
                            // Unlike the reward loader, a non-success code or an empty body here
                            // also hides the list and shows the no-data text, so a list from an
                            // earlier load is not left on screen.
                            recyclerOffersList.setVisibility(View.GONE);
                            txtNoData.setVisibility(View.VISIBLE);
                            Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, offersResponse.getMessage());
                        }
                    } else {
                        recyclerOffersList.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.VISIBLE);
                        Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");

                    }
                }

                @Override
                public void onFailure(Call<OffersResponse> call, Throwable t) {

                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_validation), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");

                }
            });

        } else {
            showAlertForInternet();
        }
    }

    /**
     * Builds the per-row options dialog from the new_customer_dialog layout. The profile row and
     * the preview label are hidden; a tap on the rel_mobileNumber row opens the edit screen, and a
     * tap on the rel_uniqueNumber row deletes the offer at position.
     */
    private void optionDialog(int position) {
        final Dialog dialog = new Dialog(RedeemOffersListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_customer_dialog);

        // The transparent window background leaves only the layout's own drawn content visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imgDialogIcon = dialog.findViewById(R.id.img_dialogIcon);
        TextView txtDialogTitle = dialog.findViewById(R.id.txt_dialogTitle);
        TextView txtPreview = dialog.findViewById(R.id.txt_option_1);
        txtPreview.setText("Preview");
        txtPreview.setVisibility(View.GONE);
        TextView txtEdit = dialog.findViewById(R.id.txt_option_2);
        txtEdit.setText("Edit");
        TextView txtDelete = dialog.findViewById(R.id.txt_option_3);
        txtDelete.setText("Delete");
        txtDelete.setTextColor(getResources().getColor(R.color.red));

        RelativeLayout rel_profile = dialog.findViewById(R.id.rel_profiles);
        rel_profile.setVisibility(View.GONE);
        RelativeLayout rel_mobileNumber = dialog.findViewById(R.id.rel_mobileNumber);
        RelativeLayout rel_uniqueNumber = dialog.findViewById(R.id.rel_uniqueNumber);
        imgDialogIcon.setImageResource(R.drawable.ic_option);
        txtDialogTitle.setText("Options");

        rel_profile.setOnClickListener(view -> {

            dialog.dismiss();
        });

        rel_mobileNumber.setOnClickListener(view -> {
            dialog.dismiss();
            // The chosen offer is handed to the edit screen as JSON in shared preferences under
            // "offerdata", not as an intent extra; "from" and "offer_action" are both set to
            // update.
            Config.saveSharedPreferences(RedeemOffersListActivity.this, "offerdata", new Gson().toJson(offerModels.get(position)));
            Intent intent = new Intent(RedeemOffersListActivity.this, AddNormalOffersActivity.class);
            intent.putExtra("title", getIntent().getStringExtra("title"));
            intent.putExtra("from", "update");
            intent.putExtra("offer_action", "update");
            startActivityForResult(intent, CommonConstant.REQUEST_FOR_UPDATE_REWARD_OFFER);

        });

        rel_uniqueNumber.setOnClickListener(view -> {

            dialog.dismiss();
            // Deletion only goes ahead after the user confirms; the lambda passed here performs
            // the API call.
            Config.showConfirmationDialog("Are you sure want to delete this offer?",
                    getResources().getString(R.string.txt_confirmation), this, () -> {
                        if (Config.isConnectedToInternet(this)) {
                            pd = new ProgressDialog(this);
                            pd.setMessage(getResources().getString(R.string.txt_loading));
                            pd.setCancelable(false);
                            pd.show();
                            RetroApiInterface retroApiInterface = RetroApiClient.getClient().create(RetroApiInterface.class);
                            // Sends the stored token without the fallback the loaders apply, plus
                            // the offer id and the fixed action name "deletenormaloffer".
                            Call<Common> commonCall = retroApiInterface.deleteNormalOffer(
                                    Config.getSharedPreferences(this, "accessToken"),
                                    Config.getSharedPreferences(this, "OrganisationID"),
                                    Config.getSharedPreferences(this, "UserId"),
                                    String.valueOf(offerModels.get(position).getOfferID()),
                                    "deletenormaloffer");
                            commonCall.enqueue(new Callback<Common>() {
                                @Override
                                public void onResponse(Call<Common> call, Response<Common> response) {
                                    Common common = response.body();
                                    pd.dismiss();
                                    Log.e(TAG, "Normal Delete: " + new Gson().toJson(common));
                                    if (common != null) {
                                        // Code 100 removes the row, 301 opens the package
                                        // restriction screen, 105 logs the user out, 201 switches
                                        // to the maintenance screen with the server's message, and
                                        // any other code shows the server's message.
                                        if (common.getCode() == 100) {

                                            // On success the item is removed from the local list
                                            // instead of reloading, and the empty state is checked
                                            // again against the list's new size.
                                            offerModels.remove(position);
                                            adapterNormalOffersItem.notifyItemRemoved(position);
                                            adapterNormalOffersItem.notifyDataSetChanged();
                                            if (offerModels.size() > 0) {
                                                recyclerOffersList.setVisibility(View.VISIBLE);
                                                txtNoData.setVisibility(View.GONE);
                                            } else {
                                                recyclerOffersList.setVisibility(View.GONE);
                                                txtNoData.setVisibility(View.VISIBLE);
                                            }

                                        } else if (common.getCode() == 301) {
                                            Config.intentToPackageRestriction(RedeemOffersListActivity.this);
                                        } else if (common.getCode()
                                                == 105) {
                                            Config.LogOut(RedeemOffersListActivity.this, "Your session has been expired. Please Login again to continue");

                                        } else if (common.getCode()
                                                == 201) {
                                            // finish runs before the maintenance screen starts, so
                                            // pressing back from that screen does not return here.
                                            finish();
                                            Intent intent = new Intent(RedeemOffersListActivity.this, MaintananceActivity.class);
                                            intent.putExtra("message", common.getMaintainance_message());
                                            intent.putExtra("from", "maintainance");
                                            startActivity(intent);
                                        } else {
                                            Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, common.getMessage());
                                        }
                                    } else {
                                        Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");

                                    }
                                }

                                @Override
                                public void onFailure(Call<Common> call, Throwable t) {
                                    pd.dismiss();
                                    Config.showDialog(getResources().getString(R.string.title_failed), RedeemOffersListActivity.this, "Oops!! Something went wrong, please try again...");

                                }
                            });
                        } else {
                            showAlertForInternet();
                        }
                    });
        });

        // Skips showing while the activity is finishing, since showing a dialog for a finishing
        // activity can throw a window token error.
        if (!isFinishing()) {
            dialog.show();
        }
    }

}
