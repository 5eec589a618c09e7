/*
 * Lets one listener serve several inputs: only afterTextChanged is forwarded, with the full
 * current text and the view this watcher was built for, so the listener can tell the fields apart.
 */
package com.velrirel.components;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Reports every text change of one view to a GenericTextWatcherListener, with that view. */
public class GenericTextWatcher implements TextWatcher {

    private final View view;
    private final GenericTextWatcherListener listener;

    public GenericTextWatcher(View view, GenericTextWatcherListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the text to a String, so the listener never holds the live Editable. This also
        // fires for programmatic setText calls.
        listener.onTextChange(view, s.toString());
    }
}
