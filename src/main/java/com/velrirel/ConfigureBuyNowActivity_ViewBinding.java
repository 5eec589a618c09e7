/*
 * Fills and clears the six @BindView fields of ConfigureBuyNowActivity. The constructor looks up
 * each view by id under the given root and casts it to the field's type, and the lookup throws if
 * a view is missing or has the wrong type. unbind sets the same fields back to null.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ConfigureBuyNowActivity_ViewBinding implements Unbinder {
  private ConfigureBuyNowActivity target;

  @UiThread
  public ConfigureBuyNowActivity_ViewBinding(ConfigureBuyNowActivity target) {
    // With no root given, it searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigureBuyNowActivity_ViewBinding(ConfigureBuyNowActivity target, View source) {
    this.target = target;

    target.tilLink = Utils.findRequiredViewAsType(source, R.id.til_link, "field 'tilLink'", TextInputLayout.class);
    target.tilTitle = Utils.findRequiredViewAsType(source, R.id.til_title, "field 'tilTitle'", TextInputLayout.class);
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfigureBuyNowActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilLink = null;
    target.tilTitle = null;
    target.edtTitle = null;
    target.edtLink = null;
    target.btnSave = null;
    target.txtDelete = null;
  }
}
