package com.velrirel;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: tells a screen when the connection comes back (internetAvailable,
 * on the main thread, while the screen is in front) and shows the no-connection alert.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    private final ConnectionWatcher connectionWatcher = new ConnectionWatcher(() -> {
        if (!isFinishing()) internetAvailable();
    });

    /** Called when the connection comes back while this screen is in front. */
    protected abstract void internetAvailable();

    protected void showAlertForInternet() {
        Config.showAlertForInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectionWatcher.start(this);
    }

    @Override
    protected void onPause() {
        connectionWatcher.stop();
        super.onPause();
    }
}
