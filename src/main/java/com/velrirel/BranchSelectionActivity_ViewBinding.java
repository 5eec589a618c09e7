/*
 * Connects BranchSelectionActivity's annotated fields to views in its layout and routes clicks on
 * the Next button and the hint layout to its onClick. The constructor looks up each view by id,
 * failing through Utils if one is missing or of the wrong type, and wraps the two clickable views
 * in debouncing listeners. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BranchSelectionActivity_ViewBinding implements Unbinder {
  private BranchSelectionActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View btnNextView;

  private View layoutHintSpinnerView;

  public BranchSelectionActivity_ViewBinding(BranchSelectionActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BranchSelectionActivity_ViewBinding(final BranchSelectionActivity target, View source) {
    this.target = target;

    View view;
    target.spinnerBranch = Utils.findRequiredViewAsType(source, R.id.spinner_branch, "field 'spinnerBranch'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Passes clicks to target.onClick, which switches on the view id; the debouncing base drops
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hint_spinner, "field 'layoutHintSpinner' and method 'onClick'");
    target.layoutHintSpinner = Utils.castView(view, R.id.layout_hint_spinner, "field 'layoutHintSpinner'", LinearLayout.class);
    layoutHintSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    target.llBlue = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'llBlue'", LinearLayout.class);
    target.relBranchuser = Utils.findRequiredViewAsType(source, R.id.rel_branchuser, "field 'relBranchuser'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BranchSelectionActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerBranch = null;
    target.btnNext = null;
    target.layoutHintSpinner = null;
    target.ivLogo = null;
    target.tvLabel = null;
    target.txtHint = null;
    target.llBlue = null;
    target.relBranchuser = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous classes
    // that capture target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    layoutHintSpinnerView.setOnClickListener(null);
    layoutHintSpinnerView = null;
  }
}
