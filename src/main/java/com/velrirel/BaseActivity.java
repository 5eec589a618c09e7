package com.velrirel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: tells a screen when the connection comes back (internetAvailable,
 * on the main thread, while the screen is in front) and shows the no-connection alert.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager connectivityManager;
    private boolean connected;
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            mainHandler.post(BaseActivity.this::onConnectivityChanged);
        }

        @Override
        public void onLost(Network network) {
            mainHandler.post(BaseActivity.this::onConnectivityChanged);
        }
    };

    /** Called when the connection comes back while this screen is in front. */
    protected abstract void internetAvailable();

    protected void showAlertForInternet() {
        Config.showAlertForInternet(this);
    }

    private void onConnectivityChanged() {
        boolean now = Config.isConnectedToInternet(this);
        boolean cameBack = now && !connected;
        connected = now;
        if (cameBack && !isFinishing()) internetAvailable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        connected = Config.isConnectedToInternet(this);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    @Override
    protected void onPause() {
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
            connectivityManager = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
