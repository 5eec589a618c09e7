/*
 * Binds the code label, the name field and its layout of NewScanCustomerCode, and gives the create
 * button a debounced listener that calls onViewClicked. unbind clears the fields and detaches that
 * listener, and it may run only once. The button has no field on the activity, so only
 * view7f0900d7 keeps it for unbind.
 */
package com.velrirel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class NewScanCustomerCode_ViewBinding implements Unbinder {
  private NewScanCustomerCode target;

  private View view7f0900d7;

  public NewScanCustomerCode_ViewBinding(NewScanCustomerCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewScanCustomerCode_ViewBinding(final NewScanCustomerCode target, View source) {
    this.target = target;

    View view;
    target.txtCustomerCode = Utils.findRequiredViewAsType(source, R.id.txt_CustomerCode, "field 'txtCustomerCode'", TextView.class);
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edt_CustomerName, "field 'edtCustomerName'", EditText.class);
    target.tilCustomerName = Utils.findRequiredViewAsType(source, R.id.til_customer_name, "field 'tilCustomerName'", TextInputLayout.class);
    // The button is looked up only for its click handler, so the error description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewScanCustomerCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCustomerCode = null;
    target.edtCustomerName = null;
    target.tilCustomerName = null;

    // Removing the listener drops the button's reference to the activity after unbinding.
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
