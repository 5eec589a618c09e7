/*
 * Spinner whose touch handling lets only one searchable-spinner dialog be counted as open across
 * all instances, and debounces reopening. On each finger-up, a static flag and a weak reference to
 * the last opened spinner decide whether to delegate to the library's touch handler or to treat
 * the tap as closing the dialog. A closing tap stamps the time, and any finger-up within one
 * second of that stamp is swallowed.
 */
package com.velrirel.CustomView;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class CustomSpinner extends SearchableSpinner {
    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Static, so it is shared by every CustomSpinner: it records whether a dialog was opened by
     * one of them and has not yet been toggled off.
     */
    public static boolean isSpinnerDialogOpen = false;

    /**
     * Weak, so it does not keep the view alive; once the spinner is collected, get() returns null
     * and the next tap counts as a fresh open.
     */
    private static WeakReference<CustomSpinner> sOpenSpinner;

    public long mLastClickTime = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-up can open or toggle; every other action falls through to return true and
        // is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Ignore taps within one second of the dialog being closed
            if (SystemClock.elapsedRealtime() - mLastClickTime > 1000) {
                // Opens when nothing is marked open, the reference is unset or cleared, or a
                // different spinner holds it; a second tap on the same spinner takes the else
                // branch.
                if(!isSpinnerDialogOpen || sOpenSpinner == null || sOpenSpinner.get() != this){
                    isSpinnerDialogOpen = true;
                    sOpenSpinner = new WeakReference<>(this);
                    return super.onTouch(v,event);
                }else {
                    // Example: closing at 4500 ms stores 4500, so a tap at 5200 (700 ms later) is
                    // ignored while one at 5600 (1100 ms later) opens again.
                    isSpinnerDialogOpen = false;
                    mLastClickTime = SystemClock.elapsedRealtime();
                }

            }
        }
        // Returning true consumes the event, so ignored taps do not reach the base class.
        return true;
    }

}
