/*
 * Binds five LinearLayout fields of a CardDetail to views found by id under a root view, failing
 * if any is missing, and sets them back to null on unbind.
 */
package com.velrirel;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CardDetail_ViewBinding implements Unbinder {
    private CardDetail target;

    /**
     * Uses the window's decor view as the root, so the target's content view must already be set.
     */
    public CardDetail_ViewBinding(CardDetail target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardDetail_ViewBinding(CardDetail target, View source) {
        this.target = target;

        target.llProfileNumber = Utils.findRequiredViewAsType(source, R.id.ll_profile_number, "field 'llProfileNumber'", LinearLayout.class);
        target.llUniqueId = Utils.findRequiredViewAsType(source, R.id.ll_unique_id, "field 'llUniqueId'", LinearLayout.class);
        target.llMobileNumber = Utils.findRequiredViewAsType(source, R.id.ll_mobile_number, "field 'llMobileNumber'", LinearLayout.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        target.layoutCustomerSince = Utils.findRequiredViewAsType(source, R.id.layout_customer_since, "field 'layoutCustomerSince'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CardDetail target = this.target;
        // A second unbind throws, because the first call clears target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llProfileNumber = null;
        target.llUniqueId = null;
        target.llMobileNumber = null;
        target.llEmail = null;
        target.layoutCustomerSince = null;
    }
}
