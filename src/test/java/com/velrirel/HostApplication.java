package com.velrirel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.FirebaseApp;

/**
 * The app's Application as Robolectric hosts it: on a device the manifest's providers (FirebaseInitProvider,
 * FacebookInitProvider) initialise FirebaseApp and the Facebook SDK before Application.onCreate; Robolectric
 * creates a manifest's provider only when its authority is first resolved, so the host starts them here. It also
 * grants the install-time permission INTERNET that the manifest asks for, as a device's installer does.
 */
public class HostApplication extends RewardStampApplication {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        FirebaseApp.initializeApp(this);
        new FacebookInitProvider().attachInfo(this, null);
        super.onCreate();
    }
}
