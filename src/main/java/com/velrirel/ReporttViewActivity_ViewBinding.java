/*
 * Connects the report screen's view fields to the views in its layout by id, and releases them
 * again. The one-argument constructor uses the activity's window decor view as the search root.
 * The two-argument constructor searches any root view, assigns every field and remembers the
 * activity. unbind forgets the activity and then nulls each field the constructor set, so binding
 * must come before unbinding, and each may happen once per binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Bind value with the help of butter knife
 */
public class ReporttViewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were assigned. It becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private ReporttViewActivity target;

    public ReporttViewActivity_ViewBinding(ReporttViewActivity target) {
        // The decor view holds the whole window's hierarchy, so this form finds the views only
        // after the activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public ReporttViewActivity_ViewBinding(ReporttViewActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. The
        // quoted field name only labels the error raised when the view is absent or of another
        // type, so a missing id fails here rather than later as a null field.
        target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
        target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtRepeatPurchaseRate = Utils.findRequiredViewAsType(source, R.id.txt_RepeatPurchaseRate, "field 'txtRepeatPurchaseRate'", TextView.class);
        target.txtRevenuePerUser = Utils.findRequiredViewAsType(source, R.id.txt_RevenuePerUser, "field 'txtRevenuePerUser'", TextView.class);
        target.txtRedemptionRate = Utils.findRequiredViewAsType(source, R.id.txt_RedemptionRate, "field 'txtRedemptionRate'", TextView.class);
        target.txtAverageOrderValue = Utils.findRequiredViewAsType(source, R.id.txt_AverageOrderValue, "field 'txtAverageOrderValue'", TextView.class);
        target.rvTopRatedCustomer = Utils.findRequiredViewAsType(source, R.id.rv_topRatedCustomer, "field 'rvTopRatedCustomer'", RecyclerView.class);
        target.linLoyaltyMatrics = Utils.findRequiredViewAsType(source, R.id.lin_loyaltyMatrics, "field 'linLoyaltyMatrics'", LinearLayout.class);
        target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layoutDetail, "field 'layoutDetail'", LinearLayout.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'txtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        ReporttViewActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the views. This list must stay in
        // step with the assignments in the constructor.
        target.statusBar = null;
        target.toolbarTitle = null;
        target.imgNotification = null;
        target.txtBedge = null;
        target.relNotification = null;
        target.toolbar = null;
        target.txtRepeatPurchaseRate = null;
        target.txtRevenuePerUser = null;
        target.txtRedemptionRate = null;
        target.txtAverageOrderValue = null;
        target.rvTopRatedCustomer = null;
        target.linLoyaltyMatrics = null;
        target.layoutDetail = null;
        target.txtNoData = null;
    }
}
