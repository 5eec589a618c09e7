/*
 * Binds MessageDetailsActivity's annotated view fields to views found under a root view, and
 * routes clicks on the compose button to onViewClicked through a debouncing listener. The
 * one-argument constructor uses the activity window's decor view as that root. unbind reverses the
 * binding by nulling every field and detaching the click listener. A second unbind call throws
 * IllegalStateException because target is already null.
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
import com.google.android.material.tabs.TabLayout;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  /**
   * The button view is kept separately so unbind can remove its click listener after the
   * activity's fields are cleared.
   */
  private View fabMessageDialogView;

  @UiThread
  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The button is found first as a plain View so the same reference can be cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.fab_messageDialog, "field 'fabMessageDialog' and method 'onViewClicked'");
    target.fabMessageDialog = Utils.castView(view, R.id.fab_messageDialog, "field 'fabMessageDialog'", FloatingActionButton.class);
    fabMessageDialogView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it already handled, so
    // a double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.tabs = null;
    target.recyclerView = null;
    target.fabMessageDialog = null;
    target.txtNoData = null;

    fabMessageDialogView.setOnClickListener(null);
    fabMessageDialogView = null;
  }
}
