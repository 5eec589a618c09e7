/*
 * Binds UpcomingBirthdayConfig's number-of-days field, its TextInputLayout and the save button by
 * ID. The single-argument constructor uses the window's decor view as the root. No click listeners
 * are set here, because the activity attaches its own. unbind nulls the three fields and throws if
 * called a second time.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class UpcomingBirthdayConfig_ViewBinding implements Unbinder {
  private UpcomingBirthdayConfig target;

  @UiThread
  public UpcomingBirthdayConfig_ViewBinding(UpcomingBirthdayConfig target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpcomingBirthdayConfig_ViewBinding(UpcomingBirthdayConfig target, View source) {
    this.target = target;

    target.edtNumberOfDays = Utils.findRequiredViewAsType(source, R.id.edt_number_of_days, "field 'edtNumberOfDays'", EditText.class);
    target.tilNumberOfDays = Utils.findRequiredViewAsType(source, R.id.til_number_of_days, "field 'tilNumberOfDays'", TextInputLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingBirthdayConfig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtNumberOfDays = null;
    target.tilNumberOfDays = null;
    target.btnSave = null;
  }
}
