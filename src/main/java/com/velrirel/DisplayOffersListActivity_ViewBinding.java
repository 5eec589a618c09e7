/*
 * Wires the views of DisplayOffersListActivity to its fields and the add-offers button to its
 * click handler, then clears them on unbind. The one-argument constructor uses the activity
 * window's decor view as the root for the lookups. The two-argument constructor finds each view by
 * id, casts it to the field's type, and fails if any view is missing. The button is also kept in
 * view7f09022f so that unbind can remove its listener. unbind works once; a second call throws.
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

public class DisplayOffersListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and a null value is what
     * marks the bindings as cleared.
     */
    private DisplayOffersListActivity target;
    /**
     * Holds the add-offers button as a plain View so unbind can still detach its listener after
     * the typed field has been cleared.
     */
    private View view7f09022f;

    public DisplayOffersListActivity_ViewBinding(DisplayOffersListActivity displayOffersListActivity) {
        this(displayOffersListActivity, displayOffersListActivity.getWindow().getDecorView());
    }

    public DisplayOffersListActivity_ViewBinding(final DisplayOffersListActivity displayOffersListActivity, View view) {
        this.target = displayOffersListActivity;
        displayOffersListActivity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        displayOffersListActivity.imgNotification = Utils.findRequiredViewAsType(view, R.id.img_notification, "field 'imgNotification'", ImageView.class);
        displayOffersListActivity.txtBedge = Utils.findRequiredViewAsType(view, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
        displayOffersListActivity.relNotification = Utils.findRequiredViewAsType(view, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
        displayOffersListActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        displayOffersListActivity.txtNoData = Utils.findRequiredViewAsType(view, R.id.txt_noData, "field 'txtNoData'", TextView.class);
        displayOffersListActivity.recyclerOffersList = Utils.findRequiredViewAsType(view, R.id.recycler_OffersList, "field 'recyclerOffersList'", RecyclerView.class);
        // The button is looked up once as a View and then cast, so one instance serves both the
        // field and the listener. The description names both, for the error raised when the id is
        // absent.
        View findRequiredView = Utils.findRequiredView(view, R.id.fab_addOffers, "field 'fabAddOffers' and method 'onViewClicked'");
        displayOffersListActivity.fabAddOffers = Utils.castView(findRequiredView, R.id.fab_addOffers, "field 'fabAddOffers'", FloatingActionButton.class);
        this.view7f09022f = findRequiredView;
        // ButterKnife's debouncing listener drops repeat taps that arrive in quick succession, so
        // a double tap calls onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                displayOffersListActivity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DisplayOffersListActivity displayOffersListActivity = this.target;
        // A null target means unbind already ran, which leads to the exception at the end.
        if (displayOffersListActivity != null) {
            this.target = null;
            displayOffersListActivity.toolbarTitle = null;
            displayOffersListActivity.imgNotification = null;
            displayOffersListActivity.txtBedge = null;
            displayOffersListActivity.relNotification = null;
            displayOffersListActivity.toolbar = null;
            displayOffersListActivity.txtNoData = null;
            displayOffersListActivity.recyclerOffersList = null;
            displayOffersListActivity.fabAddOffers = null;
            // The anonymous listener captures the activity, so it is removed before the reference
            // is dropped. Otherwise the view would keep reaching the activity through it.
            this.view7f09022f.setOnClickListener(null);
            this.view7f09022f = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
