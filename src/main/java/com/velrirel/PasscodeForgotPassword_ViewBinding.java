/*
 * Binds PasscodeForgotPassword's annotated fields to the views of its layout and routes
 * submit-button clicks to its onClick, and unbind undoes all of this. The one-argument constructor
 * searches the activity's whole decor view, while the two-argument one searches a given root. Each
 * lookup is required, so a missing or wrongly typed view fails at bind time with the quoted field
 * name in the error.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class PasscodeForgotPassword_ViewBinding implements Unbinder {
  private PasscodeForgotPassword target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View btnSubmitView;

  public PasscodeForgotPassword_ViewBinding(PasscodeForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasscodeForgotPassword_ViewBinding(final PasscodeForgotPassword target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its re-enable message
    // runs on the main thread, so a fast double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PasscodeForgotPassword target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.btnSubmit = null;
    target.tilEmail = null;
    target.tilPassword = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
