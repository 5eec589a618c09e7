/*
 * Connects the fields of CustomerDetailsActivity to views in its layout, and sends clicks on the
 * save, skip and additional-info buttons to the activity's onViewClicked. The constructor looks up
 * each view by ID in the source view. unbind reverses this by setting the activity's fields to
 * null and removing the three click listeners. unbind may run only once per binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.velrirel.CustomView.CustomSpinner;

public class CustomerDetailsActivity_ViewBinding implements Unbinder {
  private CustomerDetailsActivity target;

  /**
   * These button views are kept apart from the activity's fields so that unbind can still clear
   * their listeners after those fields are set to null.
   */
  private View btnSaveView;
  private View btnSkipView;
  private View btnAdditionalView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field if the ID is missing from source or
   * the view has the wrong type. A layout change that drops one of these IDs therefore breaks
   * binding as soon as it runs.
   */
  public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtCustName = Utils.findRequiredViewAsType(source, R.id.edt_custName, "field 'edtCustName'", EditText.class);
    target.edtUniqueID = Utils.findRequiredViewAsType(source, R.id.edt_uniqueID, "field 'edtUniqueID'", EditText.class);
    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_MobileNumber, "field 'edtMobileNumber'", EditText.class);
    target.edtEmailID = Utils.findRequiredViewAsType(source, R.id.edt_emailID, "field 'edtEmailID'", EditText.class);
    // Found as a plain View first, so the same view can be stored for unbind, cast to Button for
    // the field, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener drops rapid repeat clicks, and all three buttons pass the clicked
    // view to the same onViewClicked, so one handler serves all of them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.spinnerCountryCode = Utils.findRequiredViewAsType(source, R.id.spinnerCountryCode, "field 'spinnerCountryCode'", CustomSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_Skip, "field 'btnSkip' and method 'onViewClicked'");
    target.btnSkip = Utils.castView(view, R.id.btn_Skip, "field 'btnSkip'", Button.class);
    btnSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtProfileId = Utils.findRequiredViewAsType(source, R.id.edt_profileId, "field 'edtProfileId'", EditText.class);
    target.edtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_CardNumber, "field 'edtCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_additional, "field 'btnAdditionalInfo' and method 'onViewClicked'");
    target.btnAdditionalInfo = Utils.castView(view, R.id.btn_additional, "field 'btnAdditionalInfo'", Button.class);
    btnAdditionalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tilCardNumber = Utils.findRequiredViewAsType(source, R.id.til_card_number, "field 'tilCardNumber'", TextInputLayout.class);
    target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
    target.tilProfileNumber = Utils.findRequiredViewAsType(source, R.id.til_profile_number, "field 'tilProfileNumber'", TextInputLayout.class);
    target.tilMobileNumber = Utils.findRequiredViewAsType(source, R.id.til_mobile_number, "field 'tilMobileNumber'", TextInputLayout.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.tilUniqueId = Utils.findRequiredViewAsType(source, R.id.til_unique_id, "field 'tilUniqueId'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    CustomerDetailsActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtCustName = null;
    target.edtUniqueID = null;
    target.edtMobileNumber = null;
    target.edtEmailID = null;
    target.btnSave = null;
    target.spinnerCountryCode = null;
    target.btnSkip = null;
    target.edtProfileId = null;
    target.edtCardNumber = null;
    target.btnAdditionalInfo = null;
    target.tilCardNumber = null;
    target.tilName = null;
    target.tilProfileNumber = null;
    target.tilMobileNumber = null;
    target.tilEmail = null;
    target.tilUniqueId = null;

    // Removing the listeners means the views no longer reach the activity through the click
    // handlers, which capture target.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
    btnAdditionalView.setOnClickListener(null);
    btnAdditionalView = null;
  }
}
