/*
 * Watches for an internet-capable network between start and stop, and runs onBack on the main
 * thread each time the connection goes from down to up. The platform's network callbacks only post
 * onConnectivityChanged to the main handler. That method re-reads Config.isConnectedToInternet and
 * compares the result with the last stored state. start must come before stop. stop unregisters
 * the callback, drops queued posts and clears the context, so nothing runs afterwards.
 */
package com.velrirel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

/** Runs onBack on the main thread when the connection comes back between start and stop (BaseActivity, BaseFragment). */
class ConnectionWatcher {

    /**
     * Handler on the main looper: the network callbacks arrive on another thread, and routing them
     * through here keeps every read and write of connected on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable onBack;
    private Context context;
    private ConnectivityManager connectivityManager;
    /**
     * Last known state. A run is triggered only when it changes from false to true: false, then
     * onAvailable gives now=true, so onBack runs; a second onAvailable for another network sees
     * true and does nothing.
     */
    private boolean connected;
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            mainHandler.post(ConnectionWatcher.this::onConnectivityChanged);
        }

        @Override
        public void onLost(Network network) {
            mainHandler.post(ConnectionWatcher.this::onConnectivityChanged);
        }
    };

    ConnectionWatcher(Runnable onBack) {
        this.onBack = onBack;
    }

    private void onConnectivityChanged() {
        // Returns before start and after stop has cleared the context.
        if (context == null) return;
        boolean now = Config.isConnectedToInternet(context);
        boolean cameBack = now && !connected;
        // Stored in every case, so a loss (true to false) is recorded and the next availability
        // counts as coming back.
        connected = now;
        if (cameBack) onBack.run();
    }

    void start(Context context) {
        this.context = context;
        // Seeds the baseline before registering, because registering reports networks that already
        // exist through onAvailable; if already connected, that first report does not run onBack.
        connected = Config.isConnectedToInternet(context);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    void stop() {
        if (connectivityManager != null) {
            try {
                // The platform throws IllegalArgumentException for a callback that is not
                // registered; it is ignored so stop still clears its state.
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // not registered
            }
            // Nulling makes a second stop skip the unregister.
            connectivityManager = null;
        }
        // Removes pending onConnectivityChanged posts, so none run after stop.
        mainHandler.removeCallbacksAndMessages(null);
        context = null;
    }
}
