/*
 * Lets the user set how many loyalty points are awarded per unit of spending for the organisation
 * ID stored in shared preferences. onCreate picks a screen mode from the "from" extra and the
 * "boolIsOpenedFromDashboard" preference, plays a chained intro animation on first run, then calls
 * getLoyltyPointsAmount to load the saved values. The loaded rate, or the default "1", is kept in
 * Amount and sent back with the typed points by setPointAmount; Skip calls a separate endpoint
 * instead. All three server calls share the one pd progress dialog field and treat result codes
 * alike: 100 is success, 105 logs out, and 201 opens the maintenance screen.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.velrirel.response.Common;
import com.velrirel.response.SubscriptionPackageResponse;

import java.util.Currency;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AnimationListener so that this same instance receives the end event of each intro
 * animation and can start the next one.
 */
public class PointSystemCofigActivity extends BaseActivity implements Animation.AnimationListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.edt_point)
    EditText edtPoint;

    @BindView(R.id.txt_currency)
    TextView txtCurrency;

    @BindView(R.id.nextBtn)
    Button nextBtn;

    @BindView(R.id.txt_skip)
    TextView txtSkip;

    @BindView(R.id.txt_point_msg)
    TextView txtPointMsg;

    @BindView(R.id.iv_point_logo)
    ImageView ivPointLogo;

    /**
     * Assigned in onCreateOptionsMenu, so it can still be null when the load response arrives; the
     * load callback checks for null before using it.
     */
    MenuItem editOption;

    private ProgressDialog pd;
    /**
     * The currency amount that the entered points apply to. It starts at "1", is replaced by the
     * server's loyalty amount when that is non-zero, and is sent with every save.
     */
    String Amount = "1";
    /**
     * Created only by startAnimation, so on dashboard opens these stay null and onAnimationEnd is
     * never reached for them.
     */
    Animation ivPointLogoAnim, tvMsgAnim, edtAnim, tvCurrencyAnim, tvSkipAnim, nextBtnAnim;
    /**
     * Set to true only when the screen is opened from the dashboard by a caller whose "from" extra
     * is not "home".
     */
    boolean showEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_system_config);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        toolbar_title.setText(R.string.point_for_spending);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The up arrow is shown unless "from" is exactly "home"; a missing extra counts as not
        // home.
        getSupportActionBar().setDisplayHomeAsUpEnabled((getIntent().getStringExtra("from") == null || !getIntent().getStringExtra("from").equals("home")));

        // Caps the typed text at CommonConstant.POINT_LIMIT characters; it does not limit the
        // numeric value.
        edtPoint.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CommonConstant.POINT_LIMIT)});

        showEdit = false;

        // Three modes. First run (preference false) animates and shows Skip with Next; dashboard
        // via "home" shows Next; dashboard from any other caller hides Skip and labels the button
        // Save.
        if (Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard")) {
            if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("home")) {
                nextBtn.setText(getResources().getString(R.string.txt_next));
            } else {
                showEdit = true;
                txtSkip.setVisibility(View.GONE);
                nextBtn.setText(getResources().getString(R.string.save));
            }
        } else {
            startAnimation();
            // This runs after startAnimation has hidden Skip, so Skip is visible from the start
            // instead of waiting for the animation chain.
            txtSkip.setVisibility(View.VISIBLE);
            nextBtn.setText(getResources().getString(R.string.txt_next));
        }

        // The load runs in every mode, and its response decides whether the field starts locked or
        // editable.
        getLoyltyPointsAmount();
    }

    /**
     * Hides the views first so that each one appears only when onAnimationEnd reaches its step.
     * Only the logo is started here; every later view is started by the end of the one before it.
     */
    private void startAnimation() {
        txtPointMsg.setVisibility(View.INVISIBLE);
        edtPoint.setVisibility(View.INVISIBLE);
        txtCurrency.setVisibility(View.INVISIBLE);
        nextBtn.setVisibility(View.INVISIBLE);
        txtSkip.setVisibility(View.INVISIBLE);

        ivPointLogoAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        tvMsgAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in_center);
        edtAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        tvCurrencyAnim = AnimationUtils.loadAnimation(this, R.anim.bounce_effect);
        tvSkipAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);
        nextBtnAnim = AnimationUtils.loadAnimation(this, R.anim.jump_up);

        // The listener must be set before the logo starts, or its end event would not reach
        // onAnimationEnd and the chain would stop at the logo.
        ivPointLogoAnim.setAnimationListener(this);
        tvMsgAnim.setAnimationListener(this);
        edtAnim.setAnimationListener(this);
        tvCurrencyAnim.setAnimationListener(this);
        ivPointLogo.startAnimation(ivPointLogoAnim);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    // Chains the intro animations: each view is revealed when the previous one finishes
    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation == ivPointLogoAnim) {
            txtPointMsg.setVisibility(View.VISIBLE);
            txtPointMsg.startAnimation(tvMsgAnim);
        } else if (animation == tvMsgAnim) {
            edtPoint.setVisibility(View.VISIBLE);
            edtPoint.startAnimation(edtAnim);
        } else if (animation == edtAnim) {
            txtCurrency.setVisibility(View.VISIBLE);
            txtCurrency.startAnimation(tvCurrencyAnim);
        } else if (animation == tvCurrencyAnim) {
            nextBtn.setVisibility(View.VISIBLE);
            nextBtn.startAnimation(nextBtnAnim);
        } else if (animation == nextBtnAnim) {
            txtSkip.setVisibility(View.VISIBLE);
            txtSkip.startAnimation(tvSkipAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * In the locked state the text is greyed and the Next/Save button is removed with GONE. The
     * only way back to editing is then the edit menu item, which calls this with true.
     */
    private void setUiEnable(boolean isEnable) {
        edtPoint.setEnabled(isEnable);
        nextBtn.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        if (isEnable) {
            edtPoint.setTextColor(getResources().getColor(R.color.textColor));
        } else {
            edtPoint.setTextColor(getResources().getColor(R.color.lighterGrey));
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored when "from" is "home", or when it is missing in first run. Other callers
        // can leave by back or up.
        if ((getIntent().getStringExtra("from") == null && !Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard"))
                || (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("home"))) {
            // Disable Back press
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_option, menu);
        editOption = menu.findItem(R.id.action_edit);

        // The edit item appears only when the field already holds text, meaning a saved value
        // exists; the load callback also shows it later if the menu was built first.
        editOption.setVisible(!TextUtils.isEmpty(edtPoint.getText().toString()));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                // Hides the edit item, unlocks the field, places the cursor after the last
                // character and opens the keyboard, so the user can change the saved value
                // straight away.
                editOption.setVisible(false);
                setUiEnable(true);
                edtPoint.requestFocus();
                edtPoint.setSelection(edtPoint.getText().length());
                Config.showKeyboard(PointSystemCofigActivity.this);
                return true;
            // The up arrow is routed through onBackPressed so that the same back-blocking rules
            // apply to it.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick({R.id.txt_skip, R.id.nextBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_skip:
                skip();
                break;
            case R.id.nextBtn:
                Config.closeKeyboard(PointSystemCofigActivity.this);
                setPointAmount();
                break;
        }
    }

    /**
     * Validates in order: empty shows a prompt and focuses the field, a lone "." is rejected, and
     * any value that parses to zero or less is rejected. For example, "0.0" fails the third check,
     * while "2.5" passes and is sent as the string "2.5".
     */
    private void setPointAmount() {
        String point = edtPoint.getText().toString();

        if (point.equalsIgnoreCase("")) {
            edtPoint.requestFocus();
            Config.showDialog(getResources().getString(R.string.title_validation), PointSystemCofigActivity.this, getResources().getString(R.string.txt_pls_enter_point));

        } else if (point.equals(".")) {
            Config.showDialog(getResources().getString(R.string.title_validation), PointSystemCofigActivity.this, "Invalid input.");
        } else if (Double.parseDouble(point) <= 0) {
            Config.showDialog(getResources().getString(R.string.title_validation), PointSystemCofigActivity.this, getResources().getString(R.string.msg_input_cannot_be));

        } else {
            // Restores the default rate of "1" if Amount has been blanked, so the request never
            // carries an empty amount.
            if (this.Amount == null || TextUtils.isEmpty(this.Amount)) {
                this.Amount = "1";
            }
            String accessToken = Config.getSharedPreferences(this, "accessToken");
            if (accessToken == null || TextUtils.isEmpty(accessToken))
                accessToken = "YOUR_TEMP_ACCESS_TOKEN";

            if (Config.isConnectedToInternet(this)) {
                pd = new ProgressDialog(this);
                pd.setMessage(getResources().getString(R.string.txt_loading));
                pd.setCancelable(false);
                pd.show();

                // The last argument is 1 on first run (preference false) and 0 when opened from
                // the dashboard. The action name is passed as a literal string.
                Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).setLoyaltyPointsAmount(accessToken, Config.getSharedPreferences(this, "OrganisationID"), point, Amount, "setLoyeltyPointsAndAmount",
                        (!Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard")) ? 1 : 0);
                call.enqueue(new Callback<Common>() {
                    @Override
                    public void onResponse(Call<Common> call, Response<Common> response) {
                        pd.dismiss();
                        Common commonResp = response.body();
                        Log.e(TAG, "setPoint: " + new Gson().toJson(commonResp));
                        if (response.body() != null) {
                            // On success there are three outcomes. Dashboard from a non-home
                            // caller shows a dialog, then locks the field, shows edit and goes
                            // back; onBackPressed allows this because the preference is true.
                            // Dashboard via home restarts MainActivityNew. First run opens
                            // RegNewThankYouActivity and leaves this screen on the stack.
                            if (commonResp.getCode() == 100) {
                                if (Config.getBooleanSharedPreferences(PointSystemCofigActivity.this, "boolIsOpenedFromDashboard")) {
                                    if (getIntent().getStringExtra("from") == null || !getIntent().getStringExtra("from").equals("home")) {
                                        Config.showValidationDialog(commonResp.getMessage(), getResources().getString(R.string.success), PointSystemCofigActivity.this, () -> {
                                            setUiEnable(false);
                                            editOption.setVisible(true);
                                            onBackPressed();
                                        });
                                    } else {
                                        Config.showValidationDialog(commonResp.getMessage(), getResources().getString(R.string.success), PointSystemCofigActivity.this, () -> {
                                            Intent i = new Intent(PointSystemCofigActivity.this, MainActivityNew.class);
                                            // These flags clear the task, so MainActivityNew
                                            // becomes the only activity and back cannot return to
                                            // this screen.
                                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(i);
                                            finish();
                                        });
                                    }
                                } else {
                                    Intent i = new Intent(PointSystemCofigActivity.this, RegNewThankYouActivity.class);
                                    startActivity(i);
                                }

                            } else if (commonResp.getCode() == 105) {
                                // Code 105 means the session has expired; Config.LogOut is given
                                // the message to show.
                                Config.LogOut(PointSystemCofigActivity.this, getString(R.string.session_expired_please_login_again));
                            } else if (commonResp.getCode() == 201) {
                                // Code 201 finishes this screen and opens the maintenance screen
                                // with the server's message. Any other code only dismisses the
                                // progress dialog and shows nothing.
                                finish();
                                Intent in = new Intent(PointSystemCofigActivity.this, MaintananceActivity.class);
                                in.putExtra("message", commonResp.getMaintainance_message());
                                in.putExtra("from", "maintainance");
                                startActivity(in);
                            }
                        } else {
                            pd.dismiss();
                            Config.showDialog(getResources().getString(R.string.title_failed), PointSystemCofigActivity.this, "Oops!! Something went wrong, please try again...");
                        }
                    }

                    @Override
                    public void onFailure(Call<Common> call, Throwable t) {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), PointSystemCofigActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                });
            } else {
                showAlertForInternet();
            }
        }
    }

    /**
     * Sends the stored user ID together with the string "true" on first run or "false" from the
     * dashboard, which is String.valueOf the negated preference. On code 100 it opens the
     * thank-you screen without finishing this one.
     */
    private void skip() {
        String accessToken = Config.getSharedPreferences(this, "accessToken");
        if (accessToken == null || TextUtils.isEmpty(accessToken))
            accessToken = "YOUR_TEMP_ACCESS_TOKEN";

        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            Call<SubscriptionPackageResponse> call = RetroApiClient.getClient().create(RetroApiInterface.class).updateRegistrationCodeSkip(accessToken, Config.getSharedPreferences(this, "OrganisationID"), Config.getSharedPreferences(this, "UserId"), String.valueOf(!Config.getBooleanSharedPreferences(this, "boolIsOpenedFromDashboard")));
            call.enqueue(new Callback<SubscriptionPackageResponse>() {
                @Override
                public void onResponse(Call<SubscriptionPackageResponse> call, Response<SubscriptionPackageResponse> response) {
                    pd.dismiss();
                    SubscriptionPackageResponse subscriptionPackageResp = response.body();
                    Log.e(TAG, "getsubscriptionPackages: " + new Gson().toJson(subscriptionPackageResp));

                    if (response.body() != null) {
                        if (subscriptionPackageResp.getCode() == 100) {
                            Intent i = new Intent(getApplicationContext(), RegNewThankYouActivity.class);
                            startActivity(i);
                        } else if (subscriptionPackageResp.getCode() == 105) {
                            Config.LogOut(PointSystemCofigActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (subscriptionPackageResp.getCode() == 201) {
                            finish();
                            Intent in = new Intent(PointSystemCofigActivity.this, MaintananceActivity.class);
                            in.putExtra("message", subscriptionPackageResp.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), PointSystemCofigActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                @Override
                public void onFailure(Call<SubscriptionPackageResponse> call, Throwable t) {
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), PointSystemCofigActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    /**
     * Loads the saved points, the country short code and the loyalty amount, then fills the field
     * and the two labels. It is the only place that sets Amount from the server.
     */
    private void getLoyltyPointsAmount() {
        if (Config.isConnectedToInternet(this)) {
            pd = new ProgressDialog(this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();
            String accessToken = Config.getSharedPreferences(this, "accessToken");
            if (accessToken == null || TextUtils.isEmpty(accessToken))
                accessToken = "YOUR_TEMP_ACCESS_TOKEN";
            Call<Common> call = RetroApiClient.getClient().create(RetroApiInterface.class).getLoyaltyPointsAmount(accessToken, Config.getSharedPreferences(this, "OrganisationID"));

            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    pd.dismiss();
                    Common common = response.body();
                    Log.e(TAG, "getLoyaltyPointsAmount: " + new Gson().toJson(common));
                    if (response.body() != null) {
                        if (common.getCode() == 100) {
                            String loltyPoints = common.getLoyaltyPoints();
                            String shortCode = "", CountryCurrency = "";

                            // A saved value fills the field and locks it behind the edit item; no
                            // saved value leaves the field editable for first entry.
                            if (loltyPoints != null && !TextUtils.isEmpty(common.getLoyaltyPoints())) {
                                Log.e(TAG, "2" + common.getLoyaltyPoints());
                                edtPoint.setText(common.getLoyaltyPoints());
                                setUiEnable(false);
                                if (editOption != null) editOption.setVisible(true);
                            } else {
                                setUiEnable(true);
                            }

                            // The short code is treated as a country code and turned into a
                            // currency code by getSymbol, so "GB" gives "GBP". An unmatched code
                            // leaves CountryCurrency empty, and the GBP text below is used.
                            if (common.getShortCode() != null && !TextUtils.isEmpty(common.getShortCode())) {
                                shortCode = common.getShortCode();
                                Log.e("currency", "countrycode " + shortCode);
                                CountryCurrency = getSymbol(shortCode);
                                Log.e("currency", "currncy " + CountryCurrency);
                            }

                            // A null or zero amount keeps Amount at its current value and labels
                            // the rate as "Per 1". For example, an amount of 5 with code "GB" sets
                            // Amount from 5 and shows "Per 5 GBP". The recommendation text gets
                            // the currency twice, once for each placeholder.
                            if (common.getLoyaltyAmount() != null && common.getLoyaltyAmount() != 0) {
                                Amount = String.valueOf(common.getLoyaltyAmount());
                                if (CountryCurrency != null && !TextUtils.isEmpty(CountryCurrency)) {
                                    txtCurrency.setText("Per " + common.getLoyaltyAmount() + " " + CountryCurrency);
                                    txtPointMsg.setText(String.format(getResources().getString(R.string.txt_we_recommend_point), CountryCurrency, CountryCurrency));
                                } else {
                                    txtCurrency.setText("Per " + common.getLoyaltyAmount() + " GBP");
                                    txtPointMsg.setText(String.format(getResources().getString(R.string.txt_we_recommend_point), "GBP", "GBP"));
                                }

                            } else {
                                if (CountryCurrency != null && !TextUtils.isEmpty(CountryCurrency)) {
                                    txtCurrency.setText("Per 1 " + CountryCurrency);
                                    txtPointMsg.setText(String.format(getResources().getString(R.string.txt_we_recommend_point), CountryCurrency, CountryCurrency));
                                } else {
                                    txtCurrency.setText("Per 1 GBP");
                                    txtPointMsg.setText(String.format(getResources().getString(R.string.txt_we_recommend_point), "GBP", "GBP"));
                                }
                            }

                        } else if (common.getCode() == 105) {
                            Config.LogOut(PointSystemCofigActivity.this, getString(R.string.session_expired_please_login_again));
                        } else if (common.getCode() == 201) {
                            finish();
                            Intent in = new Intent(PointSystemCofigActivity.this, MaintananceActivity.class);
                            in.putExtra("message", common.getMaintainance_message());
                            in.putExtra("from", "maintainance");
                            startActivity(in);
                        }
                    } else {
                        pd.dismiss();
                        Config.showDialog(getResources().getString(R.string.title_failed), PointSystemCofigActivity.this, "Oops!! Something went wrong, please try again...");
                    }
                }

                // On failure the generic failure message is shown; setUiEnable is not called, so
                // the field keeps its layout state.
                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    Log.e("error_currency", t.toString());
                    pd.dismiss();
                    Config.showDialog(getResources().getString(R.string.title_failed), PointSystemCofigActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

    // Returns the currency code of the first locale whose country matches the given code
    public String getSymbol(String code) {
        String currency = "";
        Locale[] locales = Locale.getAvailableLocales();
        for (int i = 0; i < locales.length; i++) {
            if (locales[i].getCountry().equalsIgnoreCase(code)) {
                Currency curr = Currency.getInstance(locales[i]);
                currency = curr.getCurrencyCode();
                break;
            }
        }
        return currency;
    }

    /**
     * Left empty, so this screen takes no action of its own when this callback runs; after
     * showAlertForInternet the user has to tap again.
     */
    @Override
    protected void internetAvailable() {

    }
}
