/*
 * Connects the toolbar, toolbar title, notification icon, badge and notification frame fields of
 * CustomerImportExport to views found by ID, and unbind sets those fields back to null. No click
 * listeners are attached.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CustomerImportExport_ViewBinding implements Unbinder {
  private CustomerImportExport target;

  /**
   * Searches the window's decor view, so the activity's layout must be set before this is
   * constructed.
   */
  public CustomerImportExport_ViewBinding(CustomerImportExport target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerImportExport_ViewBinding(CustomerImportExport target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CustomerImportExport target = this.target;
    // As with the other bindings here, a second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
  }
}
