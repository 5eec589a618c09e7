package com.velrirel;

import com.google.firebase.FirebaseApp;

/**
 * The app's Application as Robolectric hosts it: on a device FirebaseInitProvider initialises
 * FirebaseApp before Application.onCreate; Robolectric creates providers only after it.
 */
public class HostApplication extends RewardStampApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
