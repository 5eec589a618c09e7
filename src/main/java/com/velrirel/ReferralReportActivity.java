/*
 * Shows the referral report for one card. onCreate sets up the toolbar and list, and if the
 * launching intent carries a non-empty card id, getReferralList requests the report with the
 * stored access token, organisation id and user id. The asynchronous callback first hides the
 * progress dialog and then branches on the response code. Code 100 fills the list or shows the
 * empty message, and 105 hands a logout to a session-expired popup. Code 201 swaps this screen for
 * the maintenance screen, and any other code, a null body or a failed call shows a failure dialog.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.Adapter.ReferralOfferListAdapter;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralReportActivity extends BaseActivity {
    String TAG = "ReferralReport";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * A new dialog is created for each request, and both callback paths dismiss it.
     */
    ProgressDialog pd = null;

    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txtNoCard)
    TextView txtNoCard;

    /**
     * Replaced in onCreate by the "extra_card_id" extra, which is null when the intent lacks it.
     */
    String CardId = "";

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_report);
        // Must follow setContentView so the annotated fields resolve against the inflated layout;
        // the toolbar field is used on the next line.
        ButterKnife.bind(this);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The built-in title is hidden because the text goes into the toolbar's own toolbar_title
        // view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getString(R.string.referral_report));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        CardId = getIntent().getStringExtra("extra_card_id");
        // Without a card id no request is made and the layout stays as inflated.
        if (CardId != null && !TextUtils.isEmpty(CardId)) {
            getReferralList();
        }

    }

    private void getReferralList() {
        // When offline nothing is requested and showAlertForInternet is shown instead.
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.txt_loading));
            // Not cancelable, so it stays up until a callback dismisses it.
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getReferralOfferList(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"), CardId);

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // Dismissed before any branch, so the dialog closes whatever the response
                    // holds; the isShowing check skips one already closed.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Common responseModel = response.body();
                    Log.e(TAG, "saveReferralReportList: " + new Gson().toJson(response.body()));
                    // Retrofit leaves body() null for a non-2xx status, so such responses end at
                    // the generic failure dialog below.
                    if (response.body() != null) {
                        if (responseModel.getCode() != null && responseModel.getCode() == 100) {
                            // On an empty or null list no adapter is attached; the visibility
                            // lines below show the no-data text instead.
                            if (responseModel.getReferralReportModels() != null && responseModel.getReferralReportModels().size() > 0) {
                                ReferralOfferListAdapter adapter = new ReferralOfferListAdapter(responseModel.getReferralReportModels(), ReferralReportActivity.this);
                                recyclerview.setAdapter(adapter);
                            }
                            // The two visibilities are opposites: with 3 items the empty text is
                            // GONE and dataLayout VISIBLE, and with 0 items or a null list it is
                            // the reverse.
                            txtNoCard.setVisibility(responseModel.getReferralReportModels() != null && responseModel.getReferralReportModels().size() > 0 ?
                                    View.GONE : View.VISIBLE);
                            dataLayout.setVisibility(responseModel.getReferralReportModels() != null && responseModel.getReferralReportModels().size() > 0 ?
                                    View.VISIBLE : View.GONE);
                        } else if (responseModel.getCode() != null && responseModel.getCode() == 105) {
                            // LogOut is handed to the popup as a callback rather than called here
                            // directly.
                            Config.showValidationPopup(getString(R.string.session_expired_please_login_again), ReferralReportActivity.this, () ->
                                    Config.LogOut(ReferralReportActivity.this, getString(R.string.session_expired_please_login_again)));
                        } else if (responseModel.getCode() != null && responseModel.getCode() == 201) {
                            // Finishing before starting the maintenance screen keeps this screen
                            // off the back stack, so Back from there does not return here.
                            finish();
                            Intent intent = new Intent(ReferralReportActivity.this, MaintananceActivity.class);
                            intent.putExtra("message", responseModel.getMaintainance_message());
                            intent.putExtra("from", "maintainance");
                            startActivity(intent);
                        } else {
                            // Covers any code other than 100, 105 and 201, including a null code,
                            // and shows the server's own message.
                            Config.showDialog(getString(R.string.title_failed), ReferralReportActivity.this, responseModel.getMessage());
                        }
                    } else {
                        Config.showDialog(getString(R.string.title_failed), ReferralReportActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    // Network or conversion errors land here and get the same generic message as a
                    // null body.
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    Config.showDialog(getString(R.string.title_failed), ReferralReportActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in onCreate acts the same as Back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
