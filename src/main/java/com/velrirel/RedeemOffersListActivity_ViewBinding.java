/*
 * Binds the offers list screen's views into the activity's fields by finding each one under a root
 * view, and connects the add button to the activity's onViewClicked through a debouncing click
 * listener. The two-argument constructor does every lookup, and the one-argument form passes the
 * window's decor view as that root. unbind nulls every bound field and removes the button's
 * listener. It can run only once: a second call throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class RedeemOffersListActivity_ViewBinding implements Unbinder {
    private RedeemOffersListActivity target;

    /**
     * Keeps the raw button view so unbind can still detach its click listener after the activity's
     * fabAddOffers field has been nulled.
     */
    private View fabAddOffersView;

    public RedeemOffersListActivity_ViewBinding(RedeemOffersListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public RedeemOffersListActivity_ViewBinding(final RedeemOffersListActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
        target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'txtNoData'", TextView.class);
        target.recyclerOffersList = Utils.findRequiredViewAsType(source, R.id.recycler_OffersList, "field 'recyclerOffersList'", RecyclerView.class);
        // If the id is missing, findRequiredView fails with an error naming both the field and the
        // click method, since this one view serves both.
        View view = Utils.findRequiredView(source, R.id.fab_addOffers, "field 'fabAddOffers' and method 'onViewClicked'");
        target.fabAddOffers = Utils.castView(view, R.id.fab_addOffers, "field 'fabAddOffers'", FloatingActionButton.class);
        fabAddOffersView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the target into a local and nulling this.target before clearing fields means a
        // repeated unbind hits the null check and throws instead of clearing twice.
        RedeemOffersListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.imgNotification = null;
        target.txtBedge = null;
        target.relNotification = null;
        target.toolbar = null;
        target.txtNoData = null;
        target.recyclerOffersList = null;
        target.fabAddOffers = null;

        fabAddOffersView.setOnClickListener(null);
        fabAddOffersView = null;
    }
}
