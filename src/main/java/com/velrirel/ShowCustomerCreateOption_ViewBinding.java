/*
 * Connects ShowCustomerCreateOption's annotated fields to views in its layout and routes save
 * button clicks to its onClick, following the ButterKnife Unbinder pattern. The constructor looks
 * up each view by ID, failing if one is missing or of the wrong type. It keeps the button so that
 * unbind can detach its listener. unbind clears every field and the listener and may run only
 * once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowCustomerCreateOption_ViewBinding implements Unbinder {
  private ShowCustomerCreateOption target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View view7f0900c2;

  public ShowCustomerCreateOption_ViewBinding(ShowCustomerCreateOption target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShowCustomerCreateOption_ViewBinding(final ShowCustomerCreateOption target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chUsingRewardCardsProfile = Utils.findRequiredViewAsType(source, R.id.chUsingRewardCardsProfile, "field 'chUsingRewardCardsProfile'", CheckBox.class);
    target.chUsingMobileNumber = Utils.findRequiredViewAsType(source, R.id.chUsingMobileNumber, "field 'chUsingMobileNumber'", CheckBox.class);
    target.chUsingEmail = Utils.findRequiredViewAsType(source, R.id.chUsingEmail, "field 'chUsingEmail'", CheckBox.class);
    target.chUsingUniqueNumber = Utils.findRequiredViewAsType(source, R.id.chUsingUniqueNumber, "field 'chUsingUniqueNumber'", CheckBox.class);
    target.chScanCustomQrcode = Utils.findRequiredViewAsType(source, R.id.chScanCustomQrcode, "field 'chScanCustomQrcode'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f0900c2 = view;
    // The debouncing listener drops clicks that follow too closely, so one tap sends one save
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShowCustomerCreateOption target = this.target;
    // A second unbind throws instead of passing silently, because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.chUsingRewardCardsProfile = null;
    target.chUsingMobileNumber = null;
    target.chUsingEmail = null;
    target.chUsingUniqueNumber = null;
    target.chScanCustomQrcode = null;
    target.btnSave = null;

    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
  }
}
