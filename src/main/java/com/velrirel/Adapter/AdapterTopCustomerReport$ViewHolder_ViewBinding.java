/*
 * Binds the three TextViews of an AdapterTopCustomerReport.ViewHolder to views in a row and
 * releases them again. The constructor looks each view up by id in the source view and stores it
 * on the holder; unbind nulls those fields and can succeed only once per binding.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterTopCustomerReport$ViewHolder_ViewBinding implements Unbinder {
    private AdapterTopCustomerReport.ViewHolder target;

    @UiThread
    public AdapterTopCustomerReport$ViewHolder_ViewBinding(AdapterTopCustomerReport.ViewHolder target, View source) {
        this.target = target;

        target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_CustomerName, "field 'txtCustomerName'", TextView.class);
        target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_CardNumber, "field 'txtCardNumber'", TextView.class);
        target.txtNumberOfVisits = Utils.findRequiredViewAsType(source, R.id.txt_NumberOfVisits, "field 'txtNumberOfVisits'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterTopCustomerReport.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCustomerName = null;
        target.txtCardNumber = null;
        target.txtNumberOfVisits = null;
    }
}
