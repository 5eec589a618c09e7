/*
 * ButterKnife binder for AdapterDisplayCountryItem.Holder. It binds the row's single CheckBox (id
 * ch_select_all) to chSelect and clears the field again on unbind.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterDisplayCountryItem$Holder_ViewBinding implements Unbinder {
    private AdapterDisplayCountryItem.Holder target;

    @UiThread
    public AdapterDisplayCountryItem$Holder_ViewBinding(AdapterDisplayCountryItem.Holder target, View source) {
        this.target = target;

        target.chSelect = Utils.findRequiredViewAsType(source, R.id.ch_select_all, "field 'chSelect'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterDisplayCountryItem.Holder target = this.target;
        // The binder can be unbound only once; a second call throws because target has already
        // been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chSelect = null;
    }
}
