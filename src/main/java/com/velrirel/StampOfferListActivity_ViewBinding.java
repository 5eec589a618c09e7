/*
 * ButterKnife binding for StampOfferListActivity. The constructor looks up each annotated view by
 * id in the source view, casts it into the activity's fields and routes add-button clicks to
 * onViewClicked. unbind nulls those fields and detaches the click listener; a second unbind call
 * throws.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class StampOfferListActivity_ViewBinding implements Unbinder {
  private StampOfferListActivity target;

  private View fabAddOffersView;

  @UiThread
  public StampOfferListActivity_ViewBinding(StampOfferListActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampOfferListActivity_ViewBinding(final StampOfferListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'txtNoData'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewOfferList = Utils.findRequiredViewAsType(source, R.id.recycler_viewOfferList, "field 'recyclerViewOfferList'", RecyclerView.class);
    // The button is fetched untyped first because it needs both a field and a click listener; the
    // message names both for the missing-view error.
    view = Utils.findRequiredView(source, R.id.fab_addOffers, "field 'fabAddOffers' and method 'onViewClicked'");
    target.fabAddOffers = Utils.castView(view, R.id.fab_addOffers, "field 'fabAddOffers'", FloatingActionButton.class);
    // Kept so unbind can remove the listener after the activity's field is cleared.
    fabAddOffersView = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StampOfferListActivity target = this.target;
    // target doubles as the bound flag, so clearing it makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.txtNoData = null;
    target.relNotification = null;
    target.toolbar = null;
    target.recyclerViewOfferList = null;
    target.fabAddOffers = null;

    fabAddOffersView.setOnClickListener(null);
    fabAddOffersView = null;
  }
}
