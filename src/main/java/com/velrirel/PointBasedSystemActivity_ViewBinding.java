/*
 * Fills PointBasedSystemActivity's annotated view fields from a root view and routes the button's
 * clicks to onViewClicked. The one-argument constructor uses the window's decor view as that root.
 * Each lookup is required, so a missing id or a view of the wrong type throws during construction.
 * unbind reverses the work by clearing every field and detaching the click listener, and it can
 * run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PointBasedSystemActivity_ViewBinding implements Unbinder {
  private PointBasedSystemActivity target;

  /**
   * Keeps the button so unbind can remove its click listener later.
   */
  private View view7f0900e2;

  public PointBasedSystemActivity_ViewBinding(PointBasedSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointBasedSystemActivity_ViewBinding(final PointBasedSystemActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtAmountPoint = Utils.findRequiredViewAsType(source, R.id.edt_amountPoint, "field 'edtAmountPoint'", EditText.class);
    // Looked up as a plain View first so the same object can be cast into the field and also get
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_pointSelect, "field 'btnPointSelect' and method 'onViewClicked'");
    target.btnPointSelect = Utils.castView(view, R.id.btn_pointSelect, "field 'btnPointSelect'", Button.class);
    view7f0900e2 = view;
    // A debouncing listener drops rapid repeat taps, so one quick double tap does not start two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.edtTermsnCondition = Utils.findRequiredViewAsType(source, R.id.edt_termsnCondition, "field 'edtTermsnCondition'", EditText.class);
  }

  @Override
  public void unbind() {
    PointBasedSystemActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtAmountPoint = null;
    target.btnPointSelect = null;
    target.edtTermsnCondition = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // anonymous listener.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
  }
}
