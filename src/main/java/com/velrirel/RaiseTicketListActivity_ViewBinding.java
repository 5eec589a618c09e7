/*
 * Binds RaiseTicketListActivity's eight @BindView fields from a root view and routes clicks on the
 * floating add button to the activity's no-argument onViewClicked. unbind clears all the fields
 * and the button's listener, and throws if called a second time.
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

public class RaiseTicketListActivity_ViewBinding implements Unbinder {
  private RaiseTicketListActivity target;

  /**
   * Kept only so unbind can detach the listener set here.
   */
  private View fabAddTicketView;

  /**
   * Roots the lookups at the window decor view, so setContentView must have run first, as it does
   * before ButterKnife.bind(this) in onCreate.
   */
  public RaiseTicketListActivity_ViewBinding(RaiseTicketListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RaiseTicketListActivity_ViewBinding(final RaiseTicketListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewTicketList = Utils.findRequiredViewAsType(source, R.id.recycler_viewTicketList, "field 'recyclerViewTicketList'", RecyclerView.class);
    // A missing or wrongly typed view fails here with an exception that names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.fab_addTicket, "field 'fabAddTicket' and method 'onViewClicked'");
    target.fabAddTicket = Utils.castView(view, R.id.fab_addTicket, "field 'fabAddTicket'", FloatingActionButton.class);
    fabAddTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiseTicketListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTicketList = null;
    target.fabAddTicket = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.txtNoData = null;

    fabAddTicketView.setOnClickListener(null);
    fabAddTicketView = null;
  }
}
