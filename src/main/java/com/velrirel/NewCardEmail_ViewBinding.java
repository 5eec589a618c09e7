/*
 * Connects NewCardEmail's annotated view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as the root
 * for every lookup.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class NewCardEmail_ViewBinding implements Unbinder {
  private NewCardEmail target;

  public NewCardEmail_ViewBinding(NewCardEmail target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCardEmail_ViewBinding(NewCardEmail target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing or the view has
    // another type.
    target.tilCustomerName = Utils.findRequiredViewAsType(source, R.id.til_customer_name, "field 'tilCustomerName'", TextInputLayout.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
  }

  @Override
  public void unbind() {
    NewCardEmail target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilCustomerName = null;
    target.tilEmail = null;
    target.nameEt = null;
    target.emailEt = null;
    target.sendBtn = null;
  }
}
