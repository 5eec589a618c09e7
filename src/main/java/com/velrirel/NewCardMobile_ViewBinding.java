/*
 * Binds six views of a NewCardMobile screen to the activity's fields and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each view by id and casts it to the field's type. unbind nulls the same
 * fields and can run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velrirel.CustomView.CustomSpinner;

public class NewCardMobile_ViewBinding implements Unbinder {
  private NewCardMobile target;

  /**
   * The search root is the whole window decor view, so the activity's content view must already be
   * set before this constructor runs.
   */
  public NewCardMobile_ViewBinding(NewCardMobile target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCardMobile_ViewBinding(NewCardMobile target, View source) {
    this.target = target;

    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.tilCustomerName = Utils.findRequiredViewAsType(source, R.id.til_customer_name, "field 'tilCustomerName'", TextInputLayout.class);
    target.numberEt = Utils.findRequiredViewAsType(source, R.id.numberEt, "field 'numberEt'", EditText.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.til_mobile_number, "field 'tilMobileNumber'", TextInputLayout.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.sendBtn, "field 'sendBtn'", Button.class);
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", CustomSpinner.class);
  }

  @Override
  public void unbind() {
    NewCardMobile target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEt = null;
    target.tilCustomerName = null;
    target.numberEt = null;
    target.tilMobileNumber = null;
    target.sendBtn = null;
    target.spinnerCountryCode = null;
  }
}
