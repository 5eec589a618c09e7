/*
 * ButterKnife binder for AdapterCashCouponOffer.Holder. The constructor looks up the row's
 * container, name, amount and expiry views in the inflated source view by id and stores them in
 * the holder's fields. unbind() later nulls those fields and drops the holder reference.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterCashCouponOffer$Holder_ViewBinding implements Unbinder {
    private AdapterCashCouponOffer.Holder target;

    @UiThread
    public AdapterCashCouponOffer$Holder_ViewBinding(AdapterCashCouponOffer.Holder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted field name only goes into that error message.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
        target.txtExpiryDate = Utils.findRequiredViewAsType(source, R.id.txt_expiry_date, "field 'txtExpiryDate'", TextView.class);
        target.layout_expiry_date = Utils.findRequiredViewAsType(source, R.id.layout_expiry_date, "field 'layout_expiry_date'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterCashCouponOffer.Holder target = this.target;
        // Unbinding works only once: target is cleared on the first call, so a second call reaches
        // this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
        target.txtName = null;
        target.txtAmount = null;
        target.txtExpiryDate = null;
        target.layout_expiry_date = null;
    }
}
