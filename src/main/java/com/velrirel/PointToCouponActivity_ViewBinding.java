/*
 * Binds the views of PointToCouponActivity from a root view into the activity's fields. It also
 * wires three clickable views (the currency hint layout, the save button and the delete text) to
 * the activity's single onClick handler, which receives the clicked view so it can tell them
 * apart. The constructor does every lookup at once, and each required lookup fails with an
 * exception naming the field if the layout lacks that id or holds another type. unbind reverses
 * this: it clears every field, detaches the three listeners and may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class PointToCouponActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private PointToCouponActivity target;

  /**
   * Kept only so unbind can detach the click listener this class installed.
   */
  private View layoutHintCurrencySpinnerView;

  private View btnSaveView;

  private View txtDeleteView;

  /**
   * Uses the activity window's decor view as the root, so ids are searched in the whole content
   * the activity has set; setContentView must already have run.
   */
  public PointToCouponActivity_ViewBinding(PointToCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointToCouponActivity_ViewBinding(final PointToCouponActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinner_currency, "field 'spinnerCurrency'", Spinner.class);
    target.tvCurrencyLabel = Utils.findRequiredViewAsType(source, R.id.tv_currency_label, "field 'tvCurrencyLabel'", TextView.class);
    // Looked up as a plain View first because the same view serves as both a field and a click
    // source; castView then checks the type, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_hint_currency_spinner, "field 'layoutHintCurrencySpinner' and method 'onClick'");
    target.layoutHintCurrencySpinner = Utils.castView(view, R.id.layout_hint_currency_spinner, "field 'layoutHintCurrencySpinner'", LinearLayout.class);
    layoutHintCurrencySpinnerView = view;
    // Clicks arrive through Butter Knife's debouncing listener, which drops a repeat click fired
    // before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.layout_spinner_currency, "field 'layoutSpinnerCurrency'", RelativeLayout.class);
    target.edtPoints = Utils.findRequiredViewAsType(source, R.id.edt_points, "field 'edtPoints'", EditText.class);
    target.tilPoint = Utils.findRequiredViewAsType(source, R.id.til_point, "field 'tilPoint'", TextInputLayout.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edtAmount'", EditText.class);
    target.tilAmount = Utils.findRequiredViewAsType(source, R.id.til_amount, "field 'tilAmount'", TextInputLayout.class);
    target.edtTermCondition = Utils.findRequiredViewAsType(source, R.id.edt_term_condition, "field 'edtTermCondition'", EditText.class);
    target.tilTermCondition = Utils.findRequiredViewAsType(source, R.id.til_term_condition, "field 'tilTermCondition'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onClick'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtNumberOfDays = Utils.findRequiredViewAsType(source, R.id.edt_number_of_days, "field 'edtNumberOfDays'", EditText.class);
    target.spinnerExpirationType = Utils.findRequiredViewAsType(source, R.id.spinner_expiration_type, "field 'spinnerExpirationType'", Spinner.class);
    target.layoutEdtNumberOfDays = Utils.findRequiredViewAsType(source, R.id.layout_edt_number_of_days, "field 'layoutEdtNumberOfDays'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PointToCouponActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spinnerCurrency = null;
    target.tvCurrencyLabel = null;
    target.layoutHintCurrencySpinner = null;
    target.layoutSpinnerCurrency = null;
    target.edtPoints = null;
    target.tilPoint = null;
    target.edtAmount = null;
    target.tilAmount = null;
    target.edtTermCondition = null;
    target.tilTermCondition = null;
    target.btnSave = null;
    target.txtDelete = null;
    target.edtNumberOfDays = null;
    target.spinnerExpirationType = null;
    target.layoutEdtNumberOfDays = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so these
    // views no longer keep it reachable.
    layoutHintCurrencySpinnerView.setOnClickListener(null);
    layoutHintCurrencySpinnerView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
  }
}
