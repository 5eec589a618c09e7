/*
 * Shows the screen that asks a newly registered user to confirm their email, and checks with the
 * server whether that has happened. onCreate sets up the toolbar and fills the label with the
 * stored EmailId. It also wires the resend link, the start-again link and the start button, then
 * starts a chain of reveal animations that onAnimationEnd drives one view at a time. Tapping the
 * start button runs checkMailVerification, and so does any "RewardStamp" local broadcast received
 * between onStart and onStop. That check opens RegistrationActivity once the server reports a
 * registration status other than 1. Config.isConfirmEmailActivityOpen stays true from onCreate
 * until onDestroy.
 */
package com.velrirel;

import android.app.ActivityOptions;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own click listener for the start button and its own listener for the
 * animations, so onAnimationEnd can tell each step of the chain apart by object identity.
 */
public class ConfirmEmailActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {

    private Button startBtn;
    /**
     * Reused for both ways of leaving this screen: the start-again link and the move to
     * registration.
     */
    private Intent intent;
    private TextView txtResendEmail, startAgainBtn, watchvideoBtn;
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so broadcasts only
     * reach it while the screen is visible.
     */
    private BroadcastReceiver receiver;

    /**
     * Five animations compared by reference in onAnimationEnd; tvStartAgainAnim gets no listener,
     * so its end is where the chain stops.
     */
    Animation llBlueAnim, tvInstructionAnim, nextBtnAnim, tvResendAnim, tvStartAgainAnim;
    /**
     * Filled by ButterKnife.bind in onCreate; startAnimation needs it to be non-null.
     */
    @BindView(R.id.ll_blue)
    LinearLayout llBlue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_email);
        // Binding must come after setContentView, otherwise the ll_blue view does not exist yet
        // and the binding fails.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView mTitle = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        mTitle.setText(getResources().getString(R.string.txt_activate_account));
        // The custom toolbar_title TextView shows the title, so the action bar's own title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set here and cleared in onDestroy, so the flag is true for the whole lifetime of this
        // screen.
        Config.isConfirmEmailActivityOpen = true;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // The broadcast's extras are ignored; any "RewardStamp" message just triggers
                    // a fresh status check, and exceptions are caught so the receiver cannot crash
                    // the app.
                    checkMailVerification();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        txtResendEmail = findViewById(R.id.txtResendEmail);
        watchvideoBtn = findViewById(R.id.watchvideoBtn);
        String strEmail = Config.getSharedPreferences(ConfirmEmailActivity.this, "EmailId");
        // The label's format string receives the email stored under the "EmailId" preference key.
        watchvideoBtn.setText(String.format(getResources().getString(R.string.confirm_email_label), strEmail));

        txtResendEmail.setOnClickListener(v -> {

            if (Config.isConnectedToInternet(ConfirmEmailActivity.this)) {

                final ProgressDialog pd = new ProgressDialog(ConfirmEmailActivity.this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                // Not cancelable, so the user cannot start a second request while one is pending;
                // each callback dismisses it.
                pd.setCancelable(false);
                pd.show();

                RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
                // The resend request carries the stored email and organisation id.
                Call<Common> call = apiService.resendEmailCheck("YOUR_API_AUTHORIZATION_TOKEN", Config.getSharedPreferences(ConfirmEmailActivity.this, "EmailId"),
                        Config.getSharedPreferences(ConfirmEmailActivity.this, "OrganisationID"));
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        // A screen destroyed meanwhile (turned or closed) has no window left for its dialogs.
                        if (isDestroyed()) return;
                        pd.dismiss();

                        Common servicesModel = response.body();
                        Log.e("RESPONSE:", "ConfirmEmail : " + new Gson().toJson(servicesModel));

                        if (response.body() != null) {
                            // Result codes: 100 shows the server message as a success, 105 logs
                            // the user out, 201 swaps this screen for the maintenance screen, and
                            // any other code shows the server message as a failure.
                            if (servicesModel.getCode() == 100) {
                                Config.showDialog(getResources().getString(R.string.title_success), ConfirmEmailActivity.this, servicesModel.getMessage());
                            } else if (servicesModel.getCode() == 105) {
                                Config.LogOut(ConfirmEmailActivity.this, "Your session has been expired. Please Login again to continue");
                            } else if (servicesModel.getCode() == 201) {
                                // This screen is finished before the maintenance screen starts, so
                                // back navigation does not return to it.
                                finish();
                                Intent intentMaint = new Intent(ConfirmEmailActivity.this, MaintananceActivity.class);
                                intentMaint.putExtra("message", servicesModel.getMaintainance_message());
                                intentMaint.putExtra("from", "maintainance");
                                startActivity(intentMaint);

                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed), ConfirmEmailActivity.this, servicesModel.getMessage());
                            }
                        } else {
                            // Retrofit gives a null body for non-2xx responses and empty bodies,
                            // which land here.
                            Config.showDialog(getResources().getString(R.string.title_failed), ConfirmEmailActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        if (isDestroyed()) return;
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), ConfirmEmailActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });

            } else {
                showAlertForInternet();
            }
        });

        startAgainBtn = findViewById(R.id.startAgainBtn);
        startAgainBtn.setOnClickListener(v -> {
            // Returns the user to IntroductionActivity and closes this screen.
            intent = new Intent(ConfirmEmailActivity.this, IntroductionActivity.class);
            startActivity(intent);
            finish();
        });


        startBtn = findViewById(R.id.startBtn);
        startBtn.setOnClickListener(this);
        // Runs last, because it needs every view looked up above.
        startAnimation();
    }

    private void startAnimation() {
        // All four views start hidden, so each one appears only when its turn in the animation
        // chain comes.
        watchvideoBtn.setVisibility(View.INVISIBLE);
        startBtn.setVisibility(View.INVISIBLE);
        txtResendEmail.setVisibility(View.INVISIBLE);
        startAgainBtn.setVisibility(View.INVISIBLE);

        llBlueAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
        tvInstructionAnim = AnimationUtils.loadAnimation(this, R.anim.animate_fade_enter);
        nextBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        tvResendAnim = AnimationUtils.loadAnimation(this, R.anim.animate_fade_enter);
        tvStartAgainAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);

        llBlueAnim.setAnimationListener(this);
        tvInstructionAnim.setAnimationListener(this);
        nextBtnAnim.setAnimationListener(this);
        tvResendAnim.setAnimationListener(this);

        // Only the blue panel is animated here; every later animation is started from
        // onAnimationEnd.
        llBlue.startAnimation(llBlueAnim);

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Order of the chain: blue panel, then label, then start button, then resend link, then
        // start-again link. Each view is made visible just before its own animation runs.
        if (animation == llBlueAnim) {
            watchvideoBtn.setVisibility(View.VISIBLE);
            watchvideoBtn.startAnimation(tvInstructionAnim);
        } else if (animation == tvInstructionAnim) {
            startBtn.setVisibility(View.VISIBLE);
            startBtn.startAnimation(nextBtnAnim);

        } else if (animation == nextBtnAnim) {
            txtResendEmail.setVisibility(View.VISIBLE);
            txtResendEmail.startAnimation(tvResendAnim);
        } else if (animation == tvResendAnim) {
            startAgainBtn.setVisibility(View.VISIBLE);
            startAgainBtn.startAnimation(tvStartAgainAnim);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Register to receive messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("RewardStamp"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister since the activity is not visible
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.startBtn) {
            // Start-button clicks run the same status check as the broadcast.
            checkMailVerification();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before the superclass teardown, so it never reports this screen as
        // open after it is gone.
        Config.isConfirmEmailActivityOpen = false;
        super.onDestroy();
    }

    /**
     * Asks the server for the registration status of the stored organisation and decides from the
     * response whether the user can move on to registration.
     */
    private void checkMailVerification() {

        if (Config.isConnectedToInternet(ConfirmEmailActivity.this)) {

            final ProgressDialog pd = new ProgressDialog(ConfirmEmailActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = RetroApiClient.getClient().create(RetroApiInterface.class);
            Call<Common> call = apiService.checkRegistrationStatus("YOUR_API_AUTHORIZATION_TOKEN",
                    Config.getSharedPreferences(ConfirmEmailActivity.this, "OrganisationID"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // A screen destroyed while the request was in flight has no window left for
                    // dialogs, so the callback stops here.
                    if (isDestroyed()) return;
                    pd.dismiss();

                    Common servicesModel = response.body();
                    Log.e("RESPONSE:", "ConfirmEmail : " + new Gson().toJson(servicesModel));


                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(ConfirmEmailActivity.this,
                            startBtn,
                            "registration_transitions");

                    if (response.body() != null) {
                        if (servicesModel.getCode() == 100) {

                            // Status 1 (or no status) means the email is still unverified, so the
                            // user stays here with a prompt. Any other status moves on to
                            // registration.
                            if (servicesModel.getRegistrationStatusCode() == null || servicesModel.getRegistrationStatusCode() == 1)
                                Config.showValidationPopup("Please verify your Email.", ConfirmEmailActivity.this, () -> {

                                });
                            else {
                                // Stored as a string, because the preferences helper takes string
                                // values.
                                Config.saveSharedPreferences(ConfirmEmailActivity.this, "RegistrationStatusCode", servicesModel.getRegistrationStatusCode() + "");

                                intent = new Intent(ConfirmEmailActivity.this, RegistrationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else if (servicesModel.getCode() == 105) {
                            Config.LogOut(ConfirmEmailActivity.this, getString(R.string.session_expired_please_login_again));

                        } else if (servicesModel.getCode() == 201) {
                            // As with the resend flow, this screen is finished before the
                            // maintenance screen opens.
                            finish();
                            Intent intentMaint = new Intent(ConfirmEmailActivity.this, MaintananceActivity.class);
                            intentMaint.putExtra("message", servicesModel.getMaintainance_message());
                            intentMaint.putExtra("from", "maintainance");
                            startActivity(intentMaint);

                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), ConfirmEmailActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (isDestroyed()) return;
                    pd.dismiss();
                    // Network failures use the validation title here, while a null body uses the
                    // failed title.
                    Config.showDialog(getResources().getString(R.string.title_validation), ConfirmEmailActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });

        } else {
            showAlertForInternet();
        }
    }
}
