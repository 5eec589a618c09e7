/*
 * Saves the app version and a device id to preferences, then sends them with the stored token,
 * organisation and user ids to the register-status call. The reply decides the next screen: codes
 * 105 and 801 log out, maintenance codes open MaintananceActivity, and any other code saves
 * settings before route picks the main, introduction or approval screen. route clears the task so
 * Back cannot return here, and puts the passcode screen over the main screen when a pin is set. A
 * failed request still routes, using only the stored login flag.
 */
package com.velrirel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.velrirel.response.Common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher. Asks splash.php for the app settings, saves what the pre-login screens read, and routes a
 * logged-in user to the main screen and anyone else to the introduction.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Stays empty when the package lookup fails, and that empty value is still saved and sent to
     * the server.
     */
    private String versionName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "versionName: " + e);
        }
        Config.saveSharedPreferences(this, "AppVersionName", versionName);
        // The device id is written only when none is stored, so it stays fixed across launches;
        // without an ANDROID_ID, the launch time in milliseconds becomes the id.
        if (TextUtils.isEmpty(Config.getSharedPreferences(this, "deviceID"))) {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            Config.saveSharedPreferences(this, "deviceID", deviceId != null ? deviceId : String.valueOf(System.currentTimeMillis()));
        }
        getRegisterStatus();
    }

    @Override
    protected void internetAvailable() {
        getRegisterStatus();
    }

    /**
     * Only the exact string "Yes" counts as logged in, so a missing preference reads as logged
     * out.
     */
    private boolean isLoggedIn() {
        return "Yes".equals(Config.getSharedPreferences(this, "IsLogedIn"));
    }

    private void getRegisterStatus() {
        // When offline, only the internet alert is shown and nothing routes.
        if (!Config.isConnectedToInternet(this)) {
            showAlertForInternet();
            return;
        }
        String accessToken = Config.getSharedPreferences(this, "accessToken");
        if (TextUtils.isEmpty(accessToken))
            accessToken = "YOUR_DEFAULT_ACCESS_TOKEN";
        String organisationID = Config.getSharedPreferences(this, "OrganisationID");
        String userID = Config.getSharedPreferences(this, "UserId");

        RetroApiInterface serviceApi = RetroApiClient.getClient().create(RetroApiInterface.class);
        serviceApi.getRegisterStatus(accessToken, organisationID == null ? "" : organisationID, userID == null ? "" : userID,
                Config.getSharedPreferences(this, "deviceID"), versionName).enqueue(new Callback<Common>() {
            @Override
            public void onResponse(Call<Common> call, Response<Common> response) {
                Common common = response.body();
                Log.e(TAG, "getRegisterStatus: " + new Gson().toJson(common));
                // An empty body or a reply without a code is handled like a new user and goes to
                // the introduction.
                if (common == null || common.getCode() == null) {
                    route(IntroductionActivity.class);
                    return;
                }
                int code = common.getCode();
                if (code == 105) {
                    Config.LogOut(SplashActivity.this, getString(R.string.session_expired_please_login_again));
                } else if (code == 801) {
                    Config.LogOut(SplashActivity.this, common.getMessage());
                } else if (code == 201 || code == 109 || (common.getIsMaintainance() != null && common.getIsMaintainance() == 1)) {
                    Intent intent = new Intent(SplashActivity.this, MaintananceActivity.class);
                    intent.putExtra("message", common.getMaintainance_message() != null ? common.getMaintainance_message() : common.getMessage());
                    intent.putExtra("from", "maintainance");
                    startActivity(intent);
                    finish();
                } else {
                    // Settings are saved for every code that reaches this branch, 100 or not,
                    // before routing.
                    saveSettings(common);
                    // Any other code goes to approval when the user is logged in or no intro
                    // organisation id is stored; for example, a code of 102 with
                    // OrganisationIDIntro set and no login goes to the introduction.
                    if (code == 100)
                        route(isLoggedIn() ? MainActivityNew.class : IntroductionActivity.class);
                    else if (isLoggedIn() || TextUtils.isEmpty(Config.getSharedPreferences(SplashActivity.this, "OrganisationIDIntro")))
                        route(ApprovalOrganisation.class); // joined an organisation that waits for approval
                    else
                        route(IntroductionActivity.class); // registering it here: Register goes on with it
                }
            }

            @Override
            public void onFailure(Call<Common> call, Throwable t) {
                Log.e(TAG, "getRegisterStatus: " + t);
                // A network failure skips saveSettings, so the pre-login screens keep whatever
                // settings an earlier launch saved.
                route(isLoggedIn() ? MainActivityNew.class : IntroductionActivity.class);
            }
        });
    }

    private void saveSettings(Common common) {
        Config.saveSharedPreferences(this, "IsSubscriptionHiddenAndroid",
                String.valueOf(common.getIsSubscriptionHiddenAndroid() != null ? common.getIsSubscriptionHiddenAndroid() : 0));
        Config.saveSharedPreferences(this, "SubscriptionHiddenForTargetAppVersionAndroid",
                common.getSubscriptionHiddenForTargetAppVersionAndroid() != null ? common.getSubscriptionHiddenForTargetAppVersionAndroid() : "");
        // The video fields are written only when sent, so earlier values survive a reply that
        // omits them.
        if (common.getVideoIdIntroduction() != null)
            Config.saveSharedPreferences(this, "videoIdIntroduction", common.getVideoIdIntroduction());
        if (common.getVideoIntroductionTitle() != null)
            Config.saveSharedPreferences(this, "videoIntroductionTitle", common.getVideoIntroductionTitle());
        if (common.getVideoIdLoyaltySystem() != null)
            Config.saveSharedPreferences(this, "videoIdLoyaltySystem", common.getVideoIdLoyaltySystem());
        // Stores "true" only for the string "1" and "false" for any other sent value; an absent
        // value leaves the old entry.
        if (common.getIsUpdate() != null)
            Config.saveSharedPreferences(this, "IsUpdateAvailable", String.valueOf("1".equals(common.getIsUpdate())));
    }

    private void route(Class<?> target) {
        Intent intent = new Intent(this, target);
        // Clearing the task leaves the new screen as the only one, so Back from it exits instead
        // of reopening the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Config.checkPinStatus leaves the launcher alone, so a cold start asks for the passcode here.
        if (target == MainActivityNew.class && !TextUtils.isEmpty(Config.getSharedPreferences(this, "pin"))
                && !"no".equalsIgnoreCase(Config.getSharedPreferences(this, "setpin"))) {
            Intent passcode = PasscodeActivity.getStartIntent(this).putExtra("from", "checkpin");
            // The passcode screen is started on top of the main screen, so the main screen appears
            // once the passcode screen finishes.
            startActivities(new Intent[]{intent, passcode});
        } else {
            startActivity(intent);
        }
        finish();
    }
}
