/*
 * Binds the CustomerSegmentation screen's views into its fields and routes clicks to its onClick
 * method, as a Butter Knife Unbinder. The constructor looks up each id under the source view,
 * stores the view in the matching target field and, for the five hint layouts and the Next button,
 * installs a debouncing click listener that calls target.onClick with the clicked view. Those six
 * views are also kept in private fields so unbind can detach their listeners. unbind nulls every
 * bound field on the target, then removes and drops each listener, and works once per instance.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class CustomerSegmentation_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private CustomerSegmentation target;

  /**
   * Keeps the segmentation hint layout once its click listener is set; it and the five view fields
   * below exist only so unbind can remove those listeners.
   */
  private View view969;

  private View view1025;

  private View view987;

  private View view1007;

  private View view998;

  private View view653;

  /**
   * Uses the activity's window decor view as the root, so every id is searched across the whole
   * window; the content view must already be set, or the required lookups below throw.
   */
  public CustomerSegmentation_ViewBinding(CustomerSegmentation target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomerSegmentation_ViewBinding(final CustomerSegmentation target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id under source and casts it; a missing view or a
    // wrong type throws, and the quoted description names the field in that error.
    target.spinnerSegmentation = Utils.findRequiredViewAsType(source, R.id.spinnerSegmentation, "field 'spinnerSegmentation'", Spinner.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinnerMonth, "field 'spinnerMonth'", Spinner.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    target.spinnerProfession = Utils.findRequiredViewAsType(source, R.id.spinnerProfession, "field 'spinnerProfession'", Spinner.class);
    target.spinnerOffer = Utils.findRequiredViewAsType(source, R.id.spinnerOffer, "field 'spinnerOffer'", Spinner.class);
    // Lookup and cast are split here because the view is needed both as the field value and as the
    // holder of a click listener; the description names onClick so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.layoutHintSegmentationSpinner, "field 'layoutHintSegmentationSpinner' and method 'onClick'");
    target.layoutHintSegmentationSpinner = Utils.castView(view, R.id.layoutHintSegmentationSpinner, "field 'layoutHintSegmentationSpinner'", LinearLayout.class);
    view969 = view;
    // The debouncing listener drops rapid repeat taps; one target method serves all six clickable
    // views, so it receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHintSpinnerMonth, "field 'layoutHintSpinnerMonth' and method 'onClick'");
    target.layoutHintSpinnerMonth = Utils.castView(view, R.id.layoutHintSpinnerMonth, "field 'layoutHintSpinnerMonth'", LinearLayout.class);
    view1025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHintSpinnerGender, "field 'layoutHintSpinnerGender' and method 'onClick'");
    target.layoutHintSpinnerGender = Utils.castView(view, R.id.layoutHintSpinnerGender, "field 'layoutHintSpinnerGender'", LinearLayout.class);
    view987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHintSpinnerProfession, "field 'layoutHintSpinnerProfession' and method 'onClick'");
    target.layoutHintSpinnerProfession = Utils.castView(view, R.id.layoutHintSpinnerProfession, "field 'layoutHintSpinnerProfession'", LinearLayout.class);
    view1007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHintSpinnerOffer, "field 'layoutHintSpinnerOffer' and method 'onClick'");
    target.layoutHintSpinnerOffer = Utils.castView(view, R.id.layoutHintSpinnerOffer, "field 'layoutHintSpinnerOffer'", LinearLayout.class);
    view998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relSpinnerSegmentation = Utils.findRequiredViewAsType(source, R.id.relSpinnerSegmentation, "field 'relSpinnerSegmentation'", RelativeLayout.class);
    target.edtDayNumber = Utils.findRequiredViewAsType(source, R.id.edtDayNumber, "field 'edtDayNumber'", EditText.class);
    target.edtTimeNumber = Utils.findRequiredViewAsType(source, R.id.edtTimeNumber, "field 'edtTimeNumber'", EditText.class);
    target.edtAmount = Utils.findRequiredViewAsType(source, R.id.edtAmount, "field 'edtAmount'", EditText.class);
    target.edtRewardPoint = Utils.findRequiredViewAsType(source, R.id.edtRewardPoint, "field 'edtRewardPoint'", EditText.class);
    // The Next button goes to the same onClick handler as the five hint layouts.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSegmentType = Utils.findRequiredViewAsType(source, R.id.tv_segment_type, "field 'tvSegmentType'", TextView.class);
    target.relSpinnerMonth = Utils.findRequiredViewAsType(source, R.id.relSpinnerMonth, "field 'relSpinnerMonth'", RelativeLayout.class);
    target.relSpinnerGender = Utils.findRequiredViewAsType(source, R.id.relSpinnerGender, "field 'relSpinnerGender'", RelativeLayout.class);
    target.relSpinnerProfession = Utils.findRequiredViewAsType(source, R.id.relSpinnerProfession, "field 'relSpinnerProfession'", RelativeLayout.class);
    target.relSpinnerOffer = Utils.findRequiredViewAsType(source, R.id.relSpinnerOffer, "field 'relSpinnerOffer'", RelativeLayout.class);
    target.tilTimeNumber = Utils.findRequiredViewAsType(source, R.id.til_time_number, "field 'tilTimeNumber'", TextInputLayout.class);
    target.tilAmount = Utils.findRequiredViewAsType(source, R.id.til_amount, "field 'tilAmount'", TextInputLayout.class);
    target.tilRewardPoint = Utils.findRequiredViewAsType(source, R.id.til_RewardPoint, "field 'tilRewardPoint'", TextInputLayout.class);
    target.tilDayNumber = Utils.findRequiredViewAsType(source, R.id.til_DayNumber, "field 'tilDayNumber'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field before anything else, so a repeated
    // unbind throws IllegalStateException instead of running again.
    CustomerSegmentation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field; activity code that touches these views after unbind will see null.
    target.spinnerSegmentation = null;
    target.spinnerMonth = null;
    target.spinnerGender = null;
    target.spinnerProfession = null;
    target.spinnerOffer = null;
    target.layoutHintSegmentationSpinner = null;
    target.layoutHintSpinnerMonth = null;
    target.layoutHintSpinnerGender = null;
    target.layoutHintSpinnerProfession = null;
    target.layoutHintSpinnerOffer = null;
    target.relSpinnerSegmentation = null;
    target.edtDayNumber = null;
    target.edtTimeNumber = null;
    target.edtAmount = null;
    target.edtRewardPoint = null;
    target.btnNext = null;
    target.tvSegmentType = null;
    target.relSpinnerMonth = null;
    target.relSpinnerGender = null;
    target.relSpinnerProfession = null;
    target.relSpinnerOffer = null;
    target.tilTimeNumber = null;
    target.tilAmount = null;
    target.tilRewardPoint = null;
    target.tilDayNumber = null;

    // Each listener is removed before its holder field is dropped; otherwise the view would still
    // call back into the target after unbinding.
    view969.setOnClickListener(null);
    view969 = null;
    view1025.setOnClickListener(null);
    view1025 = null;
    view987.setOnClickListener(null);
    view987 = null;
    view1007.setOnClickListener(null);
    view1007 = null;
    view998.setOnClickListener(null);
    view998 = null;
    view653.setOnClickListener(null);
    view653 = null;
  }
}
