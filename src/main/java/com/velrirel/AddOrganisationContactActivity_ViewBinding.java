/*
 * Binds the views of a contact-entry screen to fields of an AddOrganisationContactActivity,
 * including a contact-type spinner, a country-code spinner and a contact field. Taps on the
 * spinner hint area and on the save button are sent to onClick. unbind nulls the fields, detaches
 * both listeners and throws if called again.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velrirel.CustomView.CustomSpinner;

public class AddOrganisationContactActivity_ViewBinding implements Unbinder {
  private AddOrganisationContactActivity target;

  /**
   * Views that carry click listeners are kept here so that unbind can detach the listeners after
   * the activity fields are nulled.
   */
  private View layoutHintContactSpinnerView;

  private View btnSaveView;

  public AddOrganisationContactActivity_ViewBinding(AddOrganisationContactActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrganisationContactActivity_ViewBinding(final AddOrganisationContactActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or an incompatible view type throws
    // IllegalStateException naming the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.labelContactType = Utils.findRequiredViewAsType(source, R.id.label_contact_type, "field 'labelContactType'", TextView.class);
    target.spinnerContactType = Utils.findRequiredViewAsType(source, R.id.spinner_contact_type, "field 'spinnerContactType'", Spinner.class);
    // Found as a plain View and then cast, because it is both the layoutHintContactSpinner field
    // and a click source.
    view = Utils.findRequiredView(source, R.id.layout_hint_contact_spinner, "field 'layoutHintContactSpinner' and method 'onClick'");
    target.layoutHintContactSpinner = Utils.castView(view, R.id.layout_hint_contact_spinner, "field 'layoutHintContactSpinner'", LinearLayout.class);
    layoutHintContactSpinnerView = view;
    // Clicks that come before the previous click's posted re-enable step are dropped. This
    // listener and the save button's listener both call onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'edtContact'", EditText.class);
    target.tilContact = Utils.findRequiredViewAsType(source, R.id.til_contact, "field 'tilContact'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCountryCode = Utils.findRequiredViewAsType(source, R.id.ll_country_code, "field 'llCountryCode'", LinearLayout.class);
    // The cast requires the view with this id to be a CustomSpinner or a subclass of it, or the
    // lookup throws.
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", CustomSpinner.class);
    target.tvContactType = Utils.findRequiredViewAsType(source, R.id.tv_contact_type, "field 'tvContactType'", TextView.class);
    target.tvFbUrlSteps = Utils.findRequiredViewAsType(source, R.id.tv_fb_url_steps, "field 'tvFbUrlSteps'", TextView.class);
  }

  @Override
  public void unbind() {
    AddOrganisationContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.labelContactType = null;
    target.spinnerContactType = null;
    target.layoutHintContactSpinner = null;
    target.edtContact = null;
    target.tilContact = null;
    target.btnSave = null;
    target.llCountryCode = null;
    target.spinnerCountryCode = null;
    target.tvContactType = null;
    target.tvFbUrlSteps = null;

    // Clears each listener before dropping the stored view, so neither view keeps the activity
    // reachable.
    layoutHintContactSpinnerView.setOnClickListener(null);
    layoutHintContactSpinnerView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
