/*
 * Drives the screen where the user manages their app settings. It has rows and a preview button,
 * most of which open other screens, two switches that turn business info and social media display
 * on or off, and a free-trial notice. On creation the views are bound, getMyApp fetches the saved
 * settings and sets both switches, and only user changes after that reach saveMyApp, which always
 * sends both flags as 1 or 0. The switch counters and lastClickTime are shared by the switch
 * listeners, the click handler and the load callback. Both network calls show a blocking progress
 * dialog and route the same error codes in the same way.
 */
package com.velrirel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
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

public class MyAppActivity extends BaseActivity {
    String TAG = MyAppActivity.class.getSimpleName();

    @BindView(R.id.ll_app_logo)
    LinearLayout llAppLogo;
    @BindView(R.id.ll_theme_font_color)
    LinearLayout llThemeFontColor;
    @BindView(R.id.switch_business_info)
    Switch switchBusinessInfo;
    @BindView(R.id.ll_business_info)
    LinearLayout llBusinessInfo;
    @BindView(R.id.switch_social_media)
    Switch switchSocialMedia;
    @BindView(R.id.ll_social_media)
    LinearLayout llSocialMedia;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.ll_term_condition)
    LinearLayout llTermCondition;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_request_for_release)
    LinearLayout llRequestForRelease;
    @BindView(R.id.btn_preview)
    Button btnPreview;
    @BindView(R.id.tv_free_trail_info)
    TextView tvFreeTrailInfo;
    /**
     * Elapsed-realtime time of the last accepted tap, shared by every row, button and switch. A
     * tap at 1000 ms blocks any other row or button until 1700 ms; a switch's change is never
     * blocked. Starting at 0 lets the first tap through, since elapsedRealtime counts from boot.
     */
    private long lastClickTime = 0;

    /**
     * Current switch values. Every save sends both of them, so the switch that was not touched
     * must already hold its loaded value. Both start false and are set from the server in
     * getMyApp.
     */
    boolean IsDisplaySocialMedia = false, IsDisplayBusinessInfo = false;
    /**
     * Counts change events for each switch, including those fired by getMyApp's setChecked and the
     * extra step it adds for a stored 0. A listener saves only once its count is above 1.
     */
    int BusinessSwitchCount = 0, SocialMediaSwitchCount = 0;
    /**
     * Set by getMyApp only from non-empty server values; otherwise they stay empty strings.
     */
    String AndroidMyAppLink = "", IosMyAppLink = "", ConfigMessage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_app);
        // Must follow setContentView, because the binding looks up views in the window's decor
        // view. Must precede init, which uses the bound switches and the free-trial text view.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        TextView headerText = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        headerText.setText(R.string.my_app);
        // Hides the action bar's own title so only the custom toolbar_title text shows. The up
        // arrow enabled next is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getMyApp only queues the request. Retrofit delivers its callback on the main thread, so
        // it cannot run before init returns, and the two listeners below are already attached when
        // the loaded values are set.
        getMyApp();
        // The first change comes from loading the saved state, so only later changes are saved
        switchBusinessInfo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // A switch's change is never dropped inside the 700 ms window: the switch already
            // shows it, so it must also be kept and saved. It still starts a new window.
            lastClickTime = SystemClock.elapsedRealtime();
            BusinessSwitchCount++;

            // Example, for a switch that starts unchecked: a stored 1 makes getMyApp's
            // setChecked(true) fire this once, so the count is 1 and nothing is saved. The user's
            // toggle off then makes the count 2 and saves 0.
            if (BusinessSwitchCount > 1) {
                IsDisplayBusinessInfo = isChecked;
                Log.e(TAG, "IsBusinessInfo= " + IsDisplayBusinessInfo);
                saveMyApp();
            }
        });
        switchSocialMedia.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // As for business info, a change inside the 700 ms window is kept and saved.
            SocialMediaSwitchCount++;
            // Unlike the business listener, lastClickTime is set here only for changes that are
            // saved, so the change made while loading starts no click window.
            if (SocialMediaSwitchCount > 1) {
                lastClickTime = SystemClock.elapsedRealtime();
                IsDisplaySocialMedia = isChecked;
                Log.e(TAG, "IsSocialMediaInfo= " + IsDisplaySocialMedia);
                saveMyApp();
            }
        });


        String IsFreeTrail = Config.getSharedPreferences(MyAppActivity.this, "IsFreeTrail");
        // Only the exact string "1" shows the free-trial notice; any other stored value hides it.
        if (IsFreeTrail.equals("1")) {
            tvFreeTrailInfo.setVisibility(View.VISIBLE);
        } else {
            tvFreeTrailInfo.setVisibility(View.GONE);
        }

    }

    @Override
    protected void internetAvailable() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so each selection counts as handled here, though only home
        // does anything.
        return true;
    }

    @OnClick({R.id.ll_app_logo, R.id.ll_theme_font_color, R.id.ll_business_info, R.id.ll_social_media, R.id.ll_term_condition, R.id.ll_privacy_policy, R.id.ll_request_for_release, R.id.btn_preview, R.id.ll_authorisation, R.id.ll_play_store_configuration})
    public void onClick(View view) {
        // Each case first drops the tap if less than 700 ms have passed since lastClickTime, then
        // restarts the window before acting. Example: a tap at 5000 ms opens a screen, a tap on
        // another row at 5400 ms returns early, and a tap at 5800 ms goes through.
        switch (view.getId()) {

            case R.id.ll_app_logo:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                // Set before startActivity, so a second tap that lands while the new screen is
                // starting already falls inside the window.
                lastClickTime = SystemClock.elapsedRealtime();
                Intent appLogoIntent = new Intent(MyAppActivity.this, MyAppLogo.class);
                startActivity(appLogoIntent);
                break;


            case R.id.ll_theme_font_color:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent intent = new Intent(MyAppActivity.this, MyAppThemeActivity.class);
                startActivity(intent);
                break;


            // Falls through on purpose. Both rows only refresh the 700 ms window and open nothing.
            case R.id.ll_business_info:

            case R.id.ll_social_media:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();


                break;


            case R.id.ll_play_store_configuration:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent storeIntent = new Intent(MyAppActivity.this, MyAppStoreConfigurationActivity.class);
                startActivity(storeIntent);

                break;

            case R.id.ll_privacy_policy:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent PrivacyPolicyIntent = new Intent(MyAppActivity.this, MyAppPrivacyPolicyActivity.class);
                startActivity(PrivacyPolicyIntent);

                break;

            case R.id.ll_request_for_release:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Intent RequestForReleaseIntent = new Intent(MyAppActivity.this, RequestForReleaseActivity.class);
                startActivity(RequestForReleaseIntent);
                break;

            case R.id.ll_term_condition:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent term_conditionsIntent = new Intent(MyAppActivity.this, MyAppTermsAndConditionsActivity.class);
                startActivity(term_conditionsIntent);

                break;

            case R.id.btn_preview:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent previewIntent = new Intent(MyAppActivity.this, MyAppPreviewActivity.class);
                startActivity(previewIntent);

                break;

            case R.id.ll_authorisation:
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Intent Authorisationntent = new Intent(MyAppActivity.this, MyAppAuthorisationForm.class);
                startActivity(Authorisationntent);

                break;

        }
    }

    private void saveMyApp() {
        if (Config.isConnectedToInternet(MyAppActivity.this)) {
            // A new non-cancelable dialog is made for each call and stays up until one of the two
            // callbacks dismisses it, so the user cannot toggle again while a save is in flight.
            final ProgressDialog pd = new ProgressDialog(MyAppActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            Log.e(TAG, "SaveIsSocialMediaInfo= " + IsDisplaySocialMedia);
            Log.e(TAG, "SaveIsBusinessMediaInfo= " + IsDisplayBusinessInfo);

            RetroApiInterface apiService = new RetroApiClient().getClient().create(RetroApiInterface.class);
            // Sends the stored access token, organisation id and user id with both display flags,
            // so saving one switch also resends the other switch's current value.
            Call<Common> call = apiService.saveMyApp(Config.getSharedPreferences(MyAppActivity.this, "accessToken"),
                    Config.getSharedPreferences(MyAppActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MyAppActivity.this, "UserId"),
                    IsDisplaySocialMedia ? 1 : 0,
                    IsDisplayBusinessInfo ? 1 : 0);
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    // The isShowing check avoids dismissing a dialog that is no longer shown.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Retrofit gives a null body for a non-2xx response, and that case ends in the
                    // generic failure dialog below.
                    Common common = response.body();
                    Log.e(TAG, "saveMyApp: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        // Code 100 means the save worked. The switch already shows the new state,
                        // so nothing else is done.
                        if (common.getCode() == 100) {

                        } else {
                            // Codes 801 and 105 both log out: 801 with the server's message, 105
                            // with the session-expired text. Code 301 opens the package
                            // restriction screen, and any other code shows the server's message.
                            if (common.getCode() == 801) {
                                Config.LogOut(MyAppActivity.this, common.getMessage());
                            } else if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(MyAppActivity.this);
                            } else if (common.getCode() == 105) {
                                Config.LogOut(MyAppActivity.this, getString(R.string.session_expired_please_login_again));
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed), MyAppActivity.this, common.getMessage());
                            }
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppActivity.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Reached when no usable response arrives. The switch keeps its new position
                    // and the flag is not reverted.
                    Config.showDialog(getResources().getString(R.string.title_validation), MyAppActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            // Offline: nothing is sent, but the flag and the switch keep the change the user just
            // made.
            showAlertForInternet();
        }
    }

    private void getMyApp() {
        if (Config.isConnectedToInternet(MyAppActivity.this)) {
            final ProgressDialog pd = new ProgressDialog(MyAppActivity.this);
            pd.setMessage(getResources().getString(R.string.txt_loading));
            pd.setCancelable(false);
            pd.show();

            RetroApiInterface apiService = new RetroApiClient().getClient().create(RetroApiInterface.class);
            // Sends the same identity values as saveMyApp, read from shared preferences.
            Call<Common> call = apiService.getMyApp(Config.getSharedPreferences(MyAppActivity.this, "accessToken"),
                    Config.getSharedPreferences(MyAppActivity.this, "OrganisationID"),
                    Config.getSharedPreferences(MyAppActivity.this, "UserId"));
            call.enqueue(new Callback<Common>() {
                @Override
                public void onResponse(Call<Common> call, Response<Common> response) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Common common = response.body();
                    Log.e(TAG, "getMyApp: " + new Gson().toJson(response.body()));
                    if (common != null) {
                        // Only code 100 updates the switches and fields; any other code leaves
                        // them at their starting values.
                        if (common.getCode() == 100) {

                            // A switch left unchecked fires no change event, so count it here
                            if (common.getMyAppDetails().getIsDisplayBusinessInfo() != null) {
                                // The switch and flag are set by comparing the value with 1, but
                                // only an exact 0 adds the manual count step below.
                                switchBusinessInfo.setChecked(common.getMyAppDetails().getIsDisplayBusinessInfo() == 1 ? true : false);
                                IsDisplayBusinessInfo = common.getMyAppDetails().getIsDisplayBusinessInfo() == 1 ? true : false;

                                // Example: for a stored 0 on an unchecked switch,
                                // setChecked(false) fires nothing, so this step raises the count
                                // to 1. The user's first toggle then brings it to 2 and is saved.
                                if (common.getMyAppDetails().getIsDisplayBusinessInfo() == 0) {
                                    BusinessSwitchCount++;
                                }
                            }
                            if (common.getMyAppDetails().getIsDisplaySocialMedia() != null) {
                                switchSocialMedia.setChecked(common.getMyAppDetails().getIsDisplaySocialMedia() == 1 ? true : false);
                                IsDisplaySocialMedia = common.getMyAppDetails().getIsDisplaySocialMedia() == 1 ? true : false;

                                if (common.getMyAppDetails().getIsDisplaySocialMedia() == 0) {
                                    // Same extra step as for business info, so the user's first
                                    // social media toggle is the one that saves.
                                    SocialMediaSwitchCount++;
                                }
                            }
                            // Each link and the config message replace their empty default only
                            // when the server sends a non-empty string.
                            if (common.getMyAppDetails().getAndroidAppLink() != null && !TextUtils.isEmpty(common.getMyAppDetails().getAndroidAppLink())) {
                                AndroidMyAppLink = common.getMyAppDetails().getAndroidAppLink();
                            }
                            if (common.getMyAppDetails().getIOSAppLink() != null && !TextUtils.isEmpty(common.getMyAppDetails().getIOSAppLink())) {
                                IosMyAppLink = common.getMyAppDetails().getIOSAppLink();
                            }
                            if (common.getMyAppDetails().getConfigMessage() != null && !TextUtils.isEmpty(common.getMyAppDetails().getConfigMessage())) {
                                ConfigMessage = common.getMyAppDetails().getConfigMessage();
                            }
                            Log.e(TAG, "GetIsSocialMediaInfo= " + IsDisplaySocialMedia + "  count =" + SocialMediaSwitchCount);
                            Log.e(TAG, "GetIsBusinessMediaInfo= " + IsDisplayBusinessInfo + " count = " + BusinessSwitchCount);

                        } else {
                            // Same error routing as saveMyApp.
                            if (common.getCode() == 801) {
                                Config.LogOut(MyAppActivity.this, common.getMessage());
                            } else if (common.getCode() == 301) {
                                Config.intentToPackageRestriction(MyAppActivity.this);
                            } else if (common.getCode() == 105) {
                                Config.LogOut(MyAppActivity.this, getString(R.string.session_expired_please_login_again));
                            } else {
                                Config.showDialog(getResources().getString(R.string.title_failed), MyAppActivity.this, common.getMessage());
                            }
                        }
                    } else {
                        Config.showDialog(getResources().getString(R.string.title_failed), MyAppActivity.this, "Oops!! Something went wrong, please try again...");
                    }

                }

                @Override
                public void onFailure(Call<Common> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // The dialog only informs the user; the request is not retried, and the
                    // switches keep whatever state they had before the call.
                    Config.showDialog(getResources().getString(R.string.title_validation), MyAppActivity.this, "Oops!! Something went wrong, please try again...");
                }
            });
        } else {
            showAlertForInternet();
        }
    }

}
