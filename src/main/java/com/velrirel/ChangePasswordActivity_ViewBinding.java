/*
 * Binds ChangePasswordActivity's three TextInputLayout fields. The constructor looks each id up in
 * the given view, which is the window's decor view by default, and assigns it to the activity, and
 * unbind() sets the fields back to null. A second unbind() throws, because the first call clears
 * the stored target.
 */
package com.velrirel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with this id and type. The quoted field name labels
    // the error raised when it does not.
    target.tilOldPass = Utils.findRequiredViewAsType(source, R.id.til_old_pass, "field 'tilOldPass'", TextInputLayout.class);
    target.tilNewPass = Utils.findRequiredViewAsType(source, R.id.til_new_pass, "field 'tilNewPass'", TextInputLayout.class);
    target.tilCnfPass = Utils.findRequiredViewAsType(source, R.id.til_cnf_pass, "field 'tilCnfPass'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilOldPass = null;
    target.tilNewPass = null;
    target.tilCnfPass = null;
  }
}
