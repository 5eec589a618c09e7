/*
 * Fills CashCouponActivity's view fields from its layout and wires the add button to onClick
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks on top of the
 * activity's own 700 ms check. The constructor must run after setContentView, since every lookup
 * is required and fails if a view is missing. unbind undoes all of this exactly once.
 */
package com.velrirel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CashCouponActivity_ViewBinding implements Unbinder {
  private CashCouponActivity target;

  private View fabBtnAddView;

  public CashCouponActivity_ViewBinding(CashCouponActivity target) {
    // Uses the window's decor view as the search root, so all of the activity's content is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public CashCouponActivity_ViewBinding(final CashCouponActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab_btn_add, "field 'fabBtnAdd' and method 'onClick'");
    target.fabBtnAdd = Utils.castView(view, R.id.fab_btn_add, "field 'fabBtnAdd'", FloatingActionButton.class);
    fabBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashCouponActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabBtnAdd = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.tvNoDataFound = null;
    target.recyclerview = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    fabBtnAddView.setOnClickListener(null);
    fabBtnAddView = null;
  }
}
