/*
 * Finds each view the registration screen needs under a root view and stores it in the matching
 * field of RegistrationActivity, then clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root and passes it to the two-argument
 * constructor, which does all the lookups. The target reference held here is what lets unbind run
 * exactly once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.CustomView.CustomSpinner;

public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled; unbind sets it to null, and a later unbind uses that null
   * to detect the repeat call.
   */
  private RegistrationActivity target;

  /**
   * Searches from the decor view, so the activity's content view has to be set before this
   * constructor runs, or the required lookups below cannot find their ids.
   */
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Utils.findRequiredViewAsType throws when the id is absent under
   * source or the view is not of the given class, and the quoted field description is used in that
   * error message.
   */
  public RegistrationActivity_ViewBinding(RegistrationActivity target, View source) {
    this.target = target;

    // The assignments write straight into the activity's package-visible fields, so each field
    // named here must exist in RegistrationActivity with a type compatible with the class passed.
    target.checkTermsCondition = Utils.findRequiredViewAsType(source, R.id.check_terms_condition, "field 'checkTermsCondition'", CheckBox.class);
    target.llcheckTermsCondition = Utils.findRequiredViewAsType(source, R.id.ll_checkbox_term_condition, "field 'llcheckTermsCondition'", RelativeLayout.class);
    target.txtTncLink = Utils.findRequiredViewAsType(source, R.id.txt_tncLink, "field 'txtTncLink'", TextView.class);
    target.linCheckTermsandCondition = Utils.findRequiredViewAsType(source, R.id.lin_checkTermsandCondition, "field 'linCheckTermsandCondition'", LinearLayout.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.registerBtn, "field 'registerBtn'", Button.class);
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtDisplayName = Utils.findRequiredViewAsType(source, R.id.edt_displayName, "field 'edtDisplayName'", EditText.class);
    // The country-code spinner is cast to the app's own CustomSpinner, so the layout must declare
    // that class for this id or the lookup throws.
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", CustomSpinner.class);
    target.edtContactNumber = Utils.findRequiredViewAsType(source, R.id.edt_contactNumber, "field 'edtContactNumber'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirmPassword, "field 'edtConfirmPassword'", EditText.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", EditText.class);
    target.llCountrySpinner = Utils.findRequiredViewAsType(source, R.id.ll_country_spinner, "field 'llCountrySpinner'", LinearLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll3'", LinearLayout.class);
    target.relBlue = Utils.findRequiredViewAsType(source, R.id.rel_blue, "field 'relBlue'", RelativeLayout.class);
    target.edtRefferalCode = Utils.findRequiredViewAsType(source, R.id.edt_refferalCode, "field 'edtRefferalCode'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view field is cleared, so
    // a second unbind fails at the null check instead of clearing fields again.
    RegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references releases the activity's hold on the view hierarchy; after unbind,
    // code in the activity that reads these fields gets null.
    target.checkTermsCondition = null;
    target.llcheckTermsCondition = null;
    target.txtTncLink = null;
    target.linCheckTermsandCondition = null;
    target.registerBtn = null;
    target.statusBar = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtDisplayName = null;
    target.spinnerCountryCode = null;
    target.edtContactNumber = null;
    target.edtPassword = null;
    target.edtConfirmPassword = null;
    target.edtEmail = null;
    target.llCountrySpinner = null;
    target.llNumber = null;
    target.ll3 = null;
    target.relBlue = null;
    target.edtRefferalCode = null;
  }
}
