/*
 * Finds the schedule alert form's views under a root view and puts them in the activity's fields:
 * text inputs, their wrapper layouts, a save button and a close icon. unbind() clears those fields
 * once. No listeners are set here.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ScheduleAlertDetail_ViewBinding implements Unbinder {
  private ScheduleAlertDetail target;

  public ScheduleAlertDetail_ViewBinding(ScheduleAlertDetail target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleAlertDetail_ViewBinding(ScheduleAlertDetail target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view is of
    // another class.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    target.edtDate = Utils.findRequiredViewAsType(source, R.id.edt_date, "field 'edtDate'", EditText.class);
    target.tilTitle = Utils.findRequiredViewAsType(source, R.id.til_title, "field 'tilTitle'", TextInputLayout.class);
    target.tilDescription = Utils.findRequiredViewAsType(source, R.id.til_description, "field 'tilDescription'", TextInputLayout.class);
    target.tilDate = Utils.findRequiredViewAsType(source, R.id.til_date, "field 'tilDate'", TextInputLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    // The close control is the layout's iv_close ImageView, stored in the field btnClose.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'btnClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScheduleAlertDetail target = this.target;
    // Clearing this.target below makes any second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtDescription = null;
    target.edtDate = null;
    target.tilTitle = null;
    target.tilDescription = null;
    target.tilDate = null;
    target.btnSave = null;
    target.btnClose = null;
  }
}
