/*
 * Binds ConfirmEmailActivity's llBlue field to the layout's ll_blue view. The one-argument
 * constructor searches the activity window's decor view, and unbind clears the field, throwing
 * IllegalStateException if it is called a second time.
 */
package com.velrirel;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ConfirmEmailActivity_ViewBinding implements Unbinder {
  private ConfirmEmailActivity target;

  public ConfirmEmailActivity_ViewBinding(ConfirmEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmEmailActivity_ViewBinding(ConfirmEmailActivity target, View source) {
    this.target = target;

    target.llBlue = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'llBlue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBlue = null;
  }
}
