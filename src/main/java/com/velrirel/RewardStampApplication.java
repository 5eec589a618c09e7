package com.velrirel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import java.util.Locale;

/**
 * Registers itself for activity lifecycle callbacks so it can tell when the app returns to the
 * foreground.
 */
public class RewardStampApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of started but not yet stopped activities. Moving between screens starts the new
     * activity before stopping the old one, so the count only falls to 0 when the whole app leaves
     * the foreground.
     */
    public int count = 0;
    /** True when the last stopped activity was stopped only to be recreated for a configuration change. */
    private boolean isChangingConfiguration = false;
    String TAG = "RewardStampApplication";

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first, because the static getter and the lifecycle callbacks read it.
        appContext = getApplicationContext();


        registerActivityLifecycleCallbacks(this);
        MultiDex.install(this);
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, new OnMapsSdkInitializedCallback() {
            @Override
            public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
                Log.e(TAG, "renderer: " + String.valueOf(renderer));
            }
        });

        // Album is set up only once per process; instance guards it.
        if (instance == null) {
            instance = this;
            Album.initialize(AlbumConfig.newBuilder(this)
                    .setAlbumLoader(new MediaLoader())
                    .setLocale(Locale.getDefault())
                    .build());

        }

        FirebaseCrashlytics.getInstance().log("Email: " + Config.getSharedPreferences(appContext, "Email"));
        FirebaseCrashlytics.getInstance().log("LoyaltySystemType: " + Config.getSharedPreferences(appContext, "LoyaltySystemType"));

    }

    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Coming back to the foreground asks for the PIN, unless returning from the image picker
        if (count == 0 && !isChangingConfiguration) {
            // A start at count 0, other than after a configuration change, means the app is
            // coming back, so the PIN check runs. An
            // IsPickImage flag of "1" skips the check once and is reset to "0"; a missing flag
            // counts as not set.
            if (Config.getSharedPreferences(appContext, "IsPickImage") != null && Config.getSharedPreferences(appContext, "IsPickImage").equalsIgnoreCase("1")) {
                Config.saveSharedPreferences(appContext, "IsPickImage", "0");
            } else {
                Config.checkPinStatus(activity);
            }
        }
        count++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {


        isChangingConfiguration = activity.isChangingConfigurations();
        count--;


    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {



    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    private static Application instance;

}
