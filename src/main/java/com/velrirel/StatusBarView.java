/*
 * Blank view that reserves the status bar's height by taking the top system window inset and using
 * it as its measured height.
 */
package com.velrirel;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class StatusBarView extends View {

    private int mStatusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Takes the status bar height from the top system window inset
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Below API 21 the height stays 0.
        if (Build.VERSION.SDK_INT >= 21) {
            mStatusBarHeight = insets.getSystemWindowInsetTop();
            // Consuming the insets stops them from being applied further down the hierarchy.
            insets = insets.consumeSystemWindowInsets();
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; the height stays 0 until insets arrive.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mStatusBarHeight);
    }

}
