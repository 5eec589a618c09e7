/*
 * Holds the delay, mask colour and text colour for showcase steps; the mask starts as the theme's
 * dark primary colour passed through MaterialShowcaseView.dim, and text defaults to white.
 */
package com.velrirel.ShowcaseFiles;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.velrirel.R;

/** Settings shared by every step of a MaterialShowcaseSequence. */
public class ShowcaseConfig {

    long delay = MaterialShowcaseView.DEFAULT_DELAY;
    int maskColour;
    int textColour = Color.WHITE;

    public ShowcaseConfig(Context context) {
        maskColour = MaterialShowcaseView.dim(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
