/*
 * Connects PointBasedExpiryActivity's annotated fields to views in its layout and sends clicks on
 * btn_next to onViewClicked. The constructor looks up each view by id, assigns it to the
 * activity's field and keeps the button so unbind can remove its listener. unbind sets every field
 * to null and may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class PointBasedExpiryActivity_ViewBinding implements Unbinder {
  private PointBasedExpiryActivity target;

  private View btnNextView;

  @UiThread
  public PointBasedExpiryActivity_ViewBinding(PointBasedExpiryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointBasedExpiryActivity_ViewBinding(final PointBasedExpiryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, with the quoted field name in the error, if the id is missing or the view
    // has another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtStampSystemTitle = Utils.findRequiredViewAsType(source, R.id.txt_stampSystemTitle, "field 'txtStampSystemTitle'", TextView.class);
    // The button is first found as a plain View because it serves both the field and the click
    // binding; the same reference is kept in btnNextView.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores further clicks until it resets on the main thread, so a fast
    // double tap gives one onViewClicked call and one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtNumberOfDays = Utils.findRequiredViewAsType(source, R.id.edt_NumberOfDays, "field 'edtNumberOfDays'", EditText.class);
    target.spinnerExpirationType = Utils.findRequiredViewAsType(source, R.id.spinner_ExpirationType, "field 'spinnerExpirationType'", Spinner.class);
    target.layoutEdtNumberOfDays = Utils.findRequiredViewAsType(source, R.id.layout_edt_number_of_days, "field 'layoutEdtNumberOfDays'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointBasedExpiryActivity target = this.target;
    // Clearing target on the first call makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.txtStampSystemTitle = null;
    target.btnNext = null;
    target.edtNumberOfDays = null;
    target.spinnerExpirationType = null;
    target.layoutEdtNumberOfDays = null;

    // Removing the listener stops a later click from reaching an activity whose fields are already
    // null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
