/*
 * Looks up OrganisationDetails' country code and business type spinners and its text input layouts
 * under the given root and assigns them to the activity's fields; with one argument the root is
 * the window's decor view. Each lookup needs the view to exist with the expected type; otherwise
 * it throws and names the field. No click listeners are attached, so unbind only nulls the fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velrirel.CustomView.CustomSpinner;

public class OrganisationDetails_ViewBinding implements Unbinder {
  private OrganisationDetails target;

  @UiThread
  public OrganisationDetails_ViewBinding(OrganisationDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganisationDetails_ViewBinding(OrganisationDetails target, View source) {
    this.target = target;

    // Fields are assigned in this order, so a missing or mistyped view stops binding there and
    // leaves the later fields unset.
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", CustomSpinner.class);
    target.spinnerBussinessType = Utils.findRequiredViewAsType(source, R.id.spinner_bussiness_type, "field 'spinnerBussinessType'", CustomSpinner.class);
    target.tilOtherType = Utils.findRequiredViewAsType(source, R.id.til_otherType, "field 'tilOtherType'", TextInputLayout.class);
    target.tilOrgName = Utils.findRequiredViewAsType(source, R.id.til_org_name, "field 'tilOrgName'", TextInputLayout.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.til_mobile_number, "field 'tilMobileNumber'", TextInputLayout.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, R.id.til_address, "field 'tilAddress'", TextInputLayout.class);
    target.tilCity = Utils.findRequiredViewAsType(source, R.id.til_city, "field 'tilCity'", TextInputLayout.class);
    target.tilPostcode = Utils.findRequiredViewAsType(source, R.id.til_postcode, "field 'tilPostcode'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganisationDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails on the check above.
    this.target = null;

    target.spinnerCountryCode = null;
    target.spinnerBussinessType = null;
    target.tilOtherType = null;
    target.tilOrgName = null;
    target.tilMobileNumber = null;
    target.tilEmail = null;
    target.tilAddress = null;
    target.tilCity = null;
    target.tilPostcode = null;
  }
}
