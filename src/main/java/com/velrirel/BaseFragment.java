package com.velrirel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/**
 * Base of the home-tab fragments: frgInternetAvailable runs on the main thread when the
 * connection comes back while the fragment is resumed; frgShowAlertForInternet shows the alert.
 */
public abstract class BaseFragment extends Fragment {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager connectivityManager;
    private boolean connected;
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            mainHandler.post(BaseFragment.this::onConnectivityChanged);
        }

        @Override
        public void onLost(Network network) {
            mainHandler.post(BaseFragment.this::onConnectivityChanged);
        }
    };

    /** Called when the connection comes back while this fragment is resumed. */
    protected abstract void frgInternetAvailable();

    protected void frgShowAlertForInternet() {
        if (getActivity() != null) Config.showAlertForInternet(getActivity());
    }

    private void onConnectivityChanged() {
        if (getContext() == null) return;
        boolean now = Config.isConnectedToInternet(getContext());
        boolean cameBack = now && !connected;
        connected = now;
        if (cameBack && isAdded()) frgInternetAvailable();
    }

    @Override
    public void onResume() {
        super.onResume();
        connected = Config.isConnectedToInternet(requireContext());
        connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
    }

    @Override
    public void onPause() {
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
