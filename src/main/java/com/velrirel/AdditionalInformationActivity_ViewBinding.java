/*
 * Connects AdditionalInformationActivity's annotated view fields and its save button handler to
 * the views of a layout, and undoes that in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one takes any root view. Each required lookup throws
 * an exception naming the field when the id is missing or the view has another type. The save
 * button gets a debouncing click listener that forwards to the activity's onClick, and the button
 * is kept in view2131296490 so unbind can detach that listener.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdditionalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private AdditionalInformationActivity target;

  private View view2131296490;

  public AdditionalInformationActivity_ViewBinding(AdditionalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdditionalInformationActivity_ViewBinding(AdditionalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    target.spinnerMarital = Utils.findRequiredViewAsType(source, R.id.spinnerMarital, "field 'spinnerMarital'", Spinner.class);
    target.spinnerProfession = Utils.findRequiredViewAsType(source, R.id.spinnerProfession, "field 'spinnerProfession'", Spinner.class);
    target.edtBirthDate = Utils.findRequiredViewAsType(source, R.id.edtBirthDate, "field 'edtBirthDate'", EditText.class);
    target.edtAnniversary = Utils.findRequiredViewAsType(source, R.id.edtAnniversary, "field 'edtAnniversary'", EditText.class);
    target.edtPostCode = Utils.findRequiredViewAsType(source, R.id.edtPostCode, "field 'edtPostCode'", EditText.class);
    // Found first as a plain View, so the same reference can be cast into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131296490 = view;
    // The debouncing listener drops clicks that arrive right after one it handled, so a quick
    // double tap does not run saveAction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AdditionalInformationActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.spinnerGender = null;
    target.spinnerMarital = null;
    target.spinnerProfession = null;
    target.edtBirthDate = null;
    target.edtAnniversary = null;
    target.edtPostCode = null;
    target.btnSave = null;

    // Detaches the listener so the button no longer refers back to the activity.
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
  }
}
