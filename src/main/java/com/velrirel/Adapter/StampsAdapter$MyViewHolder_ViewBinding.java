/*
 * Binds the two stamp ImageViews of a StampsAdapter row by view ID with ButterKnife, and clears
 * them again on unbind.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class StampsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private StampsAdapter.MyViewHolder target;

    public StampsAdapter$MyViewHolder_ViewBinding(StampsAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.imageStamp = Utils.findRequiredViewAsType(source, R.id.image_stamp, "field 'imageStamp'", ImageView.class);
        target.image_stamp_ticked = Utils.findRequiredViewAsType(source, R.id.image_stamp_ticked, "field 'image_stamp_ticked'", ImageView.class);
    }

    @Override
    public void unbind() {
        StampsAdapter.MyViewHolder target = this.target;
        // A second unbind call throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageStamp = null;
        target.image_stamp_ticked = null;
    }
}
