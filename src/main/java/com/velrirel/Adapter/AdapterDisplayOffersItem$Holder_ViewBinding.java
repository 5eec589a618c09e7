/*
 * ButterKnife binder for AdapterDisplayOffersItem.Holder. It binds the offer row's title, menu
 * container, offer image, image frame, start and end dates and outer layout by id, and nulls all
 * of them on unbind.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterDisplayOffersItem$Holder_ViewBinding implements Unbinder {
    private AdapterDisplayOffersItem.Holder target;

    @UiThread
    public AdapterDisplayOffersItem$Holder_ViewBinding(AdapterDisplayOffersItem.Holder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the stated class, so the
        // layout must keep all seven ids with these types.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        // img_menuStamp is bound as a RelativeLayout, not an ImageView, matching the field type
        // declared in the holder.
        target.imgMenuStamp = Utils.findRequiredViewAsType(source, R.id.img_menuStamp, "field 'imgMenuStamp'", RelativeLayout.class);
        target.imgPromotionalOffer = Utils.findRequiredViewAsType(source, R.id.img_promotionalOffer, "field 'imgPromotionalOffer'", ImageView.class);
        target.Image = Utils.findRequiredViewAsType(source, R.id.Image, "field 'Image'", RelativeLayout.class);
        target.txtStartdate = Utils.findRequiredViewAsType(source, R.id.txt_startdate, "field 'txtStartdate'", TextView.class);
        target.txtEnddate = Utils.findRequiredViewAsType(source, R.id.txt_enddate, "field 'txtEnddate'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterDisplayOffersItem.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a second unbind fails at the check above
        // instead of running again.
        this.target = null;

        target.txtTitle = null;
        target.imgMenuStamp = null;
        target.imgPromotionalOffer = null;
        target.Image = null;
        target.txtStartdate = null;
        target.txtEnddate = null;
        target.llMain = null;
    }
}
