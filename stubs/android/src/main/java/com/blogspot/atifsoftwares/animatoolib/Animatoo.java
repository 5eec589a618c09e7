// Stand-in for the atifsoftwares Animatoo transitions: sets the pending activity transition from the platform's animations.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;

public class Animatoo {
    public static void animateZoom(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
