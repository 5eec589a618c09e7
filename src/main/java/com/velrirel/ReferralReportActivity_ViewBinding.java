/*
 * Finds the report screen's four views under a root view and stores them in the activity's fields,
 * with the one-argument constructor using the window's decor view. Each lookup fails with an error
 * naming the field if the id is missing or the view has the wrong type. unbind nulls those fields
 * and works once only: a repeat call throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReferralReportActivity_ViewBinding implements Unbinder {
    private ReferralReportActivity target;

    public ReferralReportActivity_ViewBinding(ReferralReportActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public ReferralReportActivity_ViewBinding(ReferralReportActivity target, View source) {
        this.target = target;

        target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txtNoCard, "field 'txtNoCard'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling this.target before the fields makes a second unbind fail the null check instead
        // of clearing again.
        ReferralReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dataLayout = null;
        target.toolbar = null;
        target.txtNoCard = null;
        target.recyclerview = null;
    }
}
