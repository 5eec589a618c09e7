/*
 * Shows a blocking screen for one of two cases chosen by the "from" extra, maintenance or ended
 * subscription, with text from the "message" extra. It also offers a purchase button and two
 * logout views. ButterKnife binds those views and routes their clicks to onClick, which ignores
 * taps less than 700 ms apart. For an ended subscription, the purchase button fetches the current
 * package from the API and opens SubscriptionConfig with its details; a 201 reply instead reopens
 * this screen in maintenance mode. Back sends the user to the home screen and ends the process.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.CustomView.UnderlineView;
import com.velrirel.Model.SubscriptionPackageModel;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintananceActivity extends BaseActivity {

    TextView maintainanceTv;
    Toolbar toolbar;
    private String from;
    private ProgressDialog pd;
    String TAG = "MaintananceActivity";
    /**
     * Null until ButterKnife.bind in onCreate fills these from the layout.
     */
    @BindView(R.id.btn_purchaseNow)
    Button btnPurchaseNow;
    @BindView(R.id.back_to_login)
    TextView backToLogin;
    @BindView(R.id.txt_back_to_login)
    UnderlineView txtBackToLogin;

    /**
     * One timestamp shared by every button, so a tap on any of them blocks the others for 700 ms.
     */
    private long lastClickTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintanance);
        // Must follow setContentView, since binding looks the views up in the inflated layout, and
        // must precede the backToLogin use below.
        ButterKnife.bind(this);
        Config.showGradientStatusBar(MaintananceActivity.this);

        // Callers must supply this extra, because onCreate calls equals on it. Values other than
        // the two handled keep the layout's default title and button visibility.
        from = getIntent().getStringExtra("from");
        toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        String message = getIntent().getStringExtra("message");

        // ORs in the underline flag so the view's existing paint flags are kept.
        backToLogin.setPaintFlags(backToLogin.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        maintainanceTv = findViewById(R.id.maintainanceTv);
        maintainanceTv.setText(message);
        if (from.equals("maintainance")) {
            mTitle.setText(R.string.maintenance);
            btnPurchaseNow.setVisibility(View.VISIBLE);
        } else if (from.equals("subscriptionended")) {
            mTitle.setText(R.string.subscription_ended);
            btnPurchaseNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the home screen, then kills this app's process, so Back never returns to an earlier
     * activity in the stack.
     */
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
        Process.killProcess(Process.myPid());
    }


    @Override
    protected void internetAvailable() {

    }

    /**
     * Shows a non-cancelable progress dialog and sends the access token, organisation id and user
     * id from preferences. The reply arrives asynchronously in the callback. Code 100 opens
     * SubscriptionConfig with the package fields and from set to "maintenance". Code 201
     * relaunches this screen in maintenance mode. Any other code only dismisses the dialog, and a
     * missing body or a network failure shows the failure dialog.
     */
    private void getCurrentSubscriptionDetail(boolean isDialog) {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.getCurrentSubscriptionPackage(Config.getSharedPreferences(this, "accessToken"),
                    Config.getSharedPreferences(this, "OrganisationID"),
                    Config.getSharedPreferences(this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common model = response.body();
                    Log.e(TAG, "getcurrentsubscriptionPackage: " + new Gson().toJson(model));
                    if (response.body() != null) {
                        if (model.getCode() == 100) {
                            SubscriptionPackageModel model1 = model.getSubscriptionPackage();
                            Intent intent = new Intent(MaintananceActivity.this, SubscriptionConfig.class);
                            intent.putExtra("plan_select_btn", "true");
                            intent.putExtra("AffiliateCode", model1.getAffiliateCode());
                            intent.putExtra("AffiliateCodeID", model1.getAffiliateCodeID());
                            intent.putExtra("PackageID", model1.getPackageID());
                            intent.putExtra("Location", model1.getLocations());
                            intent.putExtra("PaymentPlan", model1.getPaymentPlan());
                            intent.putExtra("RewardMonth", model1.getRewardsMonth());
                            intent.putExtra("from", "maintenance");
                            startActivity(intent);
                        } else if (model.getCode() == 201) {
                            // A fresh instance is needed because onCreate is the only place that
                            // reads the message and mode extras.
                            MaintananceActivity.this.finish();
                            Intent i = new Intent(MaintananceActivity.this, MaintananceActivity.class);
                            i.putExtra("message", model.getMaintainance_message());
                            i.putExtra("from", "maintainance");
                            startActivity(i);
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), MaintananceActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), MaintananceActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    @OnClick({R.id.btn_purchaseNow, R.id.back_to_login, R.id.txt_back_to_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_purchaseNow:
                // elapsedRealtime is monotonic, so wall-clock changes do not affect the check.
                // Example: a tap at 10,000 ms is accepted, one at 10,500 ms is dropped (500 <
                // 700), and one at 10,800 ms is accepted (800 from the last accepted tap).
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                if (from.equals("maintainance")) {

                } else if (from.equals("subscriptionended")) {
                    getCurrentSubscriptionDetail(true);
                }
                break;

            // Both logout views share one branch and the same debounce.
            case R.id.txt_back_to_login:
            case R.id.back_to_login:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Hands Config the confirmation message and title strings for the logout prompt.
                Config.LogOutMaintainance(this, getResources().getString(R.string.txt_are_you_sure_you_want_to_login_with_different), getResources().getString(R.string.txt_confirmation));
                break;
        }
    }
}
