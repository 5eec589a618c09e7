package com.velrirel;

import androidx.fragment.app.Fragment;

/**
 * Base of the home-tab fragments: frgInternetAvailable runs on the main thread when the
 * connection comes back while the fragment is resumed; frgShowAlertForInternet shows the alert.
 */
public abstract class BaseFragment extends Fragment {

    private final ConnectionWatcher connectionWatcher = new ConnectionWatcher(() -> {
        if (isAdded()) frgInternetAvailable();
    });

    /** Called when the connection comes back while this fragment is resumed. */
    protected abstract void frgInternetAvailable();

    protected void frgShowAlertForInternet() {
        if (getActivity() != null) Config.showAlertForInternet(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        connectionWatcher.start(requireContext());
    }

    @Override
    public void onPause() {
        connectionWatcher.stop();
        super.onPause();
    }
}
