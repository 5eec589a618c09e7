/*
 * Finds each required view of the coupon screen under a root view, casts it and stores it in the
 * matching field of an AddCashCouponActivity. Four views (the expiry date field, the save button,
 * the currency hint layout and the close icon) also get click listeners that all forward to the
 * activity's single onClick. This binding object keeps its own reference to those four views so
 * that unbind can detach their listeners after the activity's fields are cleared. The constructor
 * must run before the fields are used; unbind undoes it and may be called only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class AddCashCouponActivity_ViewBinding implements Unbinder {
  private AddCashCouponActivity target;

  /**
   * Holds the same View as target.edtExpiryDate; this copy lets unbind remove the listener after
   * the activity field is already null.
   */
  private View edtExpiryDateView;

  private View btnSaveView;

  private View layoutHintCurrencySpinnerView;

  private View btnCloseView;

  public AddCashCouponActivity_ViewBinding(AddCashCouponActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup throws if the id is absent or the view has the wrong type, so a layout
   * missing any of these views fails here rather than later with a null field.
   */
  public AddCashCouponActivity_ViewBinding(final AddCashCouponActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtCouponName = Utils.findRequiredViewAsType(source, R.id.edt_coupon_name, "field 'edtCouponName'", EditText.class);
    target.tilCouponName = Utils.findRequiredViewAsType(source, R.id.til_coupon_name, "field 'tilCouponName'", TextInputLayout.class);
    target.edtCash = Utils.findRequiredViewAsType(source, R.id.edt_cash, "field 'edtCash'", EditText.class);
    target.tilCash = Utils.findRequiredViewAsType(source, R.id.til_cash, "field 'tilCash'", TextInputLayout.class);
    // Clickable views are first fetched as plain View so the same instance can be cast into the
    // field and then given a listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.edt_expiry_date, "field 'edtExpiryDate' and method 'onClick'");
    target.edtExpiryDate = Utils.castView(view, R.id.edt_expiry_date, "field 'edtExpiryDate'", EditText.class);
    edtExpiryDateView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, so the activity must tell the views apart by
        // v's id.
        target.onClick(v);
      }
    });
    target.tilExpiryDate = Utils.findRequiredViewAsType(source, R.id.til_expiry_date, "field 'tilExpiryDate'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.spinnerCurrency = Utils.findRequiredViewAsType(source, R.id.spinner_currency, "field 'spinnerCurrency'", Spinner.class);
    target.tvCurrencyLabel = Utils.findRequiredViewAsType(source, R.id.tv_currency_label, "field 'tvCurrencyLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_hint_currency_spinner, "field 'layoutHintCurrencySpinner' and method 'onClick'");
    target.layoutHintCurrencySpinner = Utils.castView(view, R.id.layout_hint_currency_spinner, "field 'layoutHintCurrencySpinner'", LinearLayout.class);
    layoutHintCurrencySpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutSpinnerCurrency = Utils.findRequiredViewAsType(source, R.id.layout_spinner_currency, "field 'layoutSpinnerCurrency'", RelativeLayout.class);
    target.edtTermCondition = Utils.findRequiredViewAsType(source, R.id.edt_term_condition, "field 'edtTermCondition'", EditText.class);
    target.tilTermCondition = Utils.findRequiredViewAsType(source, R.id.til_term_condition, "field 'tilTermCondition'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'btnClose' and method 'onClick'");
    // Field btnClose is bound from id iv_close and typed as ImageView, not Button.
    target.btnClose = Utils.castView(view, R.id.iv_close, "field 'btnClose'", ImageView.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCashCouponActivity target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtCouponName = null;
    target.tilCouponName = null;
    target.edtCash = null;
    target.tilCash = null;
    target.edtExpiryDate = null;
    target.tilExpiryDate = null;
    target.btnSave = null;
    target.spinnerCurrency = null;
    target.tvCurrencyLabel = null;
    target.layoutHintCurrencySpinner = null;
    target.layoutSpinnerCurrency = null;
    target.edtTermCondition = null;
    target.tilTermCondition = null;
    target.btnClose = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    edtExpiryDateView.setOnClickListener(null);
    edtExpiryDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    layoutHintCurrencySpinnerView.setOnClickListener(null);
    layoutHintCurrencySpinnerView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
