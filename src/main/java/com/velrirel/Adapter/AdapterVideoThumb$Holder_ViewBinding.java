/*
 * Binds the thumbnail ImageView and title TextView of an AdapterVideoThumb.Holder to views found
 * by id in a row, and releases them in unbind. Once unbind has run, target is null, so a second
 * call throws IllegalStateException.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterVideoThumb$Holder_ViewBinding implements Unbinder {
    private AdapterVideoThumb.Holder target;

    @UiThread
    public AdapterVideoThumb$Holder_ViewBinding(AdapterVideoThumb.Holder target, View source) {
        this.target = target;

        target.imgVideoThumb = Utils.findRequiredViewAsType(source, R.id.img_videoThumb, "field 'imgVideoThumb'", ImageView.class);
        target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_videoTitle, "field 'txtVideoTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterVideoThumb.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields marks this binding as used.
        this.target = null;

        target.imgVideoThumb = null;
        target.txtVideoTitle = null;
    }
}
