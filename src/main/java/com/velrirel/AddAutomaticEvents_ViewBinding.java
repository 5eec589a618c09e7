/*
 * ButterKnife view binding for AddAutomaticEvents. The two-argument constructor looks up each
 * required view by id under source, casts it and stores it in the activity's fields. It attaches a
 * debouncing click listener to each of the three clickable views: the two hint layouts and the
 * next button. All three route to the activity's single onClick, which therefore has to tell them
 * apart by view id. unbind nulls every bound field, detaches the three listeners and drops the
 * activity reference, so it can run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class AddAutomaticEvents_ViewBinding implements Unbinder {
  private AddAutomaticEvents target;

  /**
   * The three view fields below keep the clickable views so unbind can detach their listeners
   * after the activity's fields are nulled.
   */
  private View layoutHintAutomaticeEventSpinnerView;

  private View layoutHintSpinnerOfferView;

  private View btnNextView;

  @UiThread
  public AddAutomaticEvents_ViewBinding(AddAutomaticEvents target) {
    // Uses the decor view as the root, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAutomaticEvents_ViewBinding(final AddAutomaticEvents target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source or its view is of another type, naming
    // the field in the message.
    target.spinnerAutomaticEvent = Utils.findRequiredViewAsType(source, R.id.spinnerAutomaticEvent, "field 'spinnerAutomaticEvent'", Spinner.class);
    target.spinnerOffer = Utils.findRequiredViewAsType(source, R.id.spinnerOffer, "field 'spinnerOffer'", Spinner.class);
    target.layoutNotes = Utils.findRequiredViewAsType(source, R.id.layoutNotes, "field 'layoutNotes'", LinearLayout.class);
    // The id layoutHintAutoEventSpinner is bound to a field spelled
    // layoutHintAutomaticeEventSpinner; the message string uses the field name.
    view = Utils.findRequiredView(source, R.id.layoutHintAutoEventSpinner, "field 'layoutHintAutomaticeEventSpinner' and method 'onClick'");
    target.layoutHintAutomaticeEventSpinner = Utils.castView(view, R.id.layoutHintAutoEventSpinner, "field 'layoutHintAutomaticeEventSpinner'", LinearLayout.class);
    layoutHintAutomaticeEventSpinnerView = view;
    // Rapid repeated taps are suppressed before onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHintSpinnerOffer, "field 'layoutHintSpinnerOffer' and method 'onClick'");
    target.layoutHintSpinnerOffer = Utils.castView(view, R.id.layoutHintSpinnerOffer, "field 'layoutHintSpinnerOffer'", LinearLayout.class);
    layoutHintSpinnerOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relSpinnerAutomaticEvent = Utils.findRequiredViewAsType(source, R.id.relSpinnerAutomaticEvent, "field 'relSpinnerAutomaticEvent'", RelativeLayout.class);
    target.edtDayNumber = Utils.findRequiredViewAsType(source, R.id.edtDayNumber, "field 'edtDayNumber'", EditText.class);
    target.edtPoint = Utils.findRequiredViewAsType(source, R.id.edtPoint, "field 'edtPoint'", EditText.class);
    target.edtStamp = Utils.findRequiredViewAsType(source, R.id.edtStamp, "field 'edtStamp'", EditText.class);
    // Same wiring as the two hint layouts: the button's clicks also go to onClick.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tvEventType, "field 'tvEventType'", TextView.class);
    target.relSpinnerOffer = Utils.findRequiredViewAsType(source, R.id.relSpinnerOffer, "field 'relSpinnerOffer'", RelativeLayout.class);
    // The id tilDay is bound to the field tilDayNumber.
    target.tilDayNumber = Utils.findRequiredViewAsType(source, R.id.tilDay, "field 'tilDayNumber'", TextInputLayout.class);
    target.tilPoint = Utils.findRequiredViewAsType(source, R.id.tilPoint, "field 'tilPoint'", TextInputLayout.class);
    target.tilStamp = Utils.findRequiredViewAsType(source, R.id.tilStamp, "field 'tilStamp'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddAutomaticEvents target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerAutomaticEvent = null;
    target.spinnerOffer = null;
    target.layoutNotes = null;
    target.layoutHintAutomaticeEventSpinner = null;
    target.layoutHintSpinnerOffer = null;
    target.relSpinnerAutomaticEvent = null;
    target.edtDayNumber = null;
    target.edtPoint = null;
    target.edtStamp = null;
    target.btnNext = null;
    target.tvEventType = null;
    target.relSpinnerOffer = null;
    target.tilDayNumber = null;
    target.tilPoint = null;
    target.tilStamp = null;

    // Each stored view has its listener cleared and its reference dropped.
    layoutHintAutomaticeEventSpinnerView.setOnClickListener(null);
    layoutHintAutomaticeEventSpinnerView = null;
    layoutHintSpinnerOfferView.setOnClickListener(null);
    layoutHintSpinnerOfferView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
