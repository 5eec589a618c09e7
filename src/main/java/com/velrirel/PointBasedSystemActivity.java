/*
 * Shows a form where the user enters an amount and terms text, then sends both, with the access
 * token, organisation ID and user ID from shared preferences, through a Retrofit call when the
 * button is pressed. The numeric code in the response picks the outcome: a success dialog that
 * closes the screen, a logout, a switch to the maintenance screen, or a failure dialog. The "from"
 * intent extra is read in both onCreate and onBackPressed and decides whether the up arrow shows
 * and whether back navigation does anything. ButterKnife.bind must run before any bound view is
 * used.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointBasedSystemActivity extends BaseActivity {

    String TAG = "PointBasedSystemActivity";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_notification)
    ImageView imgNotification;
    @BindView(R.id.txt_bedge)
    TextView txtBedge;
    @BindView(R.id.rel_notification)
    FrameLayout relNotification;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edt_amountPoint)
    EditText edtAmountPoint;
    @BindView(R.id.btn_pointSelect)
    Button btnPointSelect;
    @BindView(R.id.edt_termsnCondition)
    EditText edtTermsnCondition;
    boolean isvalid = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_basedsystem);

        ButterKnife.bind(this);
        // Reassigns the toolbar that ButterKnife already bound, using the same id, so both point
        // at the same view.
        toolbar = findViewById(R.id.toolbar);
        TextView headerTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        headerTitle.setText(R.string.point_based);
        // The built-in title is hidden because the custom TextView inside the toolbar shows the
        // heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Overrides the earlier setDisplayHomeAsUpEnabled(true): the up arrow is hidden only when
        // "from" is exactly "home".
        if (!getIntent().getStringExtra("from").equals("home")) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void internetAvailable() {

    }

    @OnClick({R.id.btn_pointSelect})
    public void onViewClicked() {
        // The text is trimmed first, so an amount of only spaces counts as empty and stops the
        // request.
        if (edtAmountPoint.getText().toString().trim().equals("")) {
            isvalid = false;
            Config.showDialog(getResources().getString(R.string.title_validation), PointBasedSystemActivity.this, getString(R.string.please_enter_amount));
        } else {
            isvalid = true;
        }
        if (isvalid) {
            if (Config.isConnectedToInternet(PointBasedSystemActivity.this)) {
                // A non-cancelable dialog blocks input until the callback dismisses it, and both
                // onResponse and onFailure dismiss it first.
                final ProgressDialog pd = new ProgressDialog(PointBasedSystemActivity.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();
                RetroApiInterface apiService =
                        RetroApiClient.getClient().create(RetroApiInterface.class);
                // Amount and terms are sent as trimmed strings, so any parsing of the amount
                // happens on the server side.
                Call<Common> call = apiService.updateLoyaltySystemDetailsWithout(
                        Config.getSharedPreferences(PointBasedSystemActivity.this, "accessToken"),
                        Config.getSharedPreferences(PointBasedSystemActivity.this, "OrganisationID"),
                        Config.getSharedPreferences(PointBasedSystemActivity.this, "UserId"),
                        edtAmountPoint.getText().toString().trim(),
                        edtTermsnCondition.getText().toString().trim()
                );
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        // Retrofit gives a null body for non-2xx responses, which leads to the
                        // generic failure dialog below.
                        Common common = response.body();
                        Log.e(TAG, "Point Based: " + new Gson().toJson(common));
                        if (response.body() != null) {
                            if (common.getCode() == 100) {
                                // finish is passed as a callback, so the screen closes only after
                                // the user dismisses the success dialog.
                                Config.showValidationDialog(common.getMessage(), getResources().getString(R.string.title_success), PointBasedSystemActivity.this, () -> finish());
                            } else if (common.getCode() == 105) {
                                Config.LogOut(PointBasedSystemActivity.this, getString(R.string.session_expired_please_login_again));
                            } else if (common.getCode() == 201) {
                                // Closes this screen before opening the maintenance screen, which
                                // gets the server's maintenance message and "from" set to
                                // "maintainance".
                                finish();
                                startActivity(new Intent(PointBasedSystemActivity.this, MaintananceActivity.class).putExtra("message", common.getMaintainance_message()).putExtra("from", "maintainance"));
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed), PointBasedSystemActivity.this, common.getMessage());
                            }
                        } else {
                            Config.showDialog(getResources().getString(R.string.title_failed), PointBasedSystemActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        // Runs on network errors or when the response cannot be converted, and
                        // gives the same generic message as a null body.
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), PointBasedSystemActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        }
    }

    // Back navigation is ignored when the screen was opened from home.
    @Override
    public void onBackPressed() {
        if (!getIntent().getStringExtra("from").equals("home")) {
            super.onBackPressed();
            finish();
        }
    }

}
