/*
 * Binds the profile-number layout, number field and create button of NewCard to its fields. Each
 * view is looked up by id under the window decor view or a given root, and unbind nulls them.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class NewCard_ViewBinding implements Unbinder {
  private NewCard target;

  public NewCard_ViewBinding(NewCard target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCard_ViewBinding(NewCard target, View source) {
    this.target = target;

    target.tilProfileNumber = Utils.findRequiredViewAsType(source, R.id.til_profile_number, "field 'tilProfileNumber'", TextInputLayout.class);
    target.numberEt = Utils.findRequiredViewAsType(source, R.id.numberEt, "field 'numberEt'", EditText.class);
    target.btnCreate = Utils.findRequiredViewAsType(source, R.id.btn_create, "field 'btnCreate'", Button.class);
  }

  @Override
  public void unbind() {
    NewCard target = this.target;
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilProfileNumber = null;
    target.numberEt = null;
    target.btnCreate = null;
  }
}
