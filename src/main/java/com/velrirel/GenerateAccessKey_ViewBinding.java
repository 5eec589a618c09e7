/*
 * Binds GenerateAccessKey's views by id onto its fields and sends clicks on the save button and
 * the user hint to its onClick. It keeps those two views so unbind can detach their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class GenerateAccessKey_ViewBinding implements Unbinder {
  private GenerateAccessKey target;

  private View view7f0900ea;

  private View view7f0903b0;

  /**
   * Uses the window's decor view as the root, so every id must already be in the content set by
   * setContentView, as onCreate does before binding.
   */
  public GenerateAccessKey_ViewBinding(GenerateAccessKey target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenerateAccessKey_ViewBinding(final GenerateAccessKey target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.edtShopifyUrl = Utils.findRequiredViewAsType(source, R.id.edt_shopify_url, "field 'edtShopifyUrl'", EditText.class);
    target.tilShopifyUrl = Utils.findRequiredViewAsType(source, R.id.til_shopify_url, "field 'tilShopifyUrl'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    // Kept so unbind can remove this click listener.
    view7f0900ea = view;
    // Every click reaches target.onClick, which adds its own 700 ms check on top of this
    // listener's debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerBranch = Utils.findRequiredViewAsType(source, R.id.spinner_branch, "field 'spinnerBranch'", Spinner.class);
    target.spinnerUser = Utils.findRequiredViewAsType(source, R.id.spinner_user, "field 'spinnerUser'", Spinner.class);
    target.llHintSpinnerBranch = Utils.findRequiredViewAsType(source, R.id.ll_hint_spinner_branch, "field 'llHintSpinnerBranch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hint_spinner_user, "field 'llHintSpinnerUser' and method 'onClick'");
    target.llHintSpinnerUser = Utils.castView(view, R.id.ll_hint_spinner_user, "field 'llHintSpinnerUser'", LinearLayout.class);
    view7f0903b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GenerateAccessKey target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtShopifyUrl = null;
    target.tilShopifyUrl = null;
    target.btnSave = null;
    target.spinnerBranch = null;
    target.spinnerUser = null;
    target.llHintSpinnerBranch = null;
    target.llHintSpinnerUser = null;

    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0903b0.setOnClickListener(null);
    view7f0903b0 = null;
  }
}
