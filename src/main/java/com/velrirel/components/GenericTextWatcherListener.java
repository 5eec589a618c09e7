/*
 * Callback that passes a view together with its new text value.
 */
package com.velrirel.components;

import android.view.View;

public interface GenericTextWatcherListener {

     void onTextChange(View v, String value);
}
