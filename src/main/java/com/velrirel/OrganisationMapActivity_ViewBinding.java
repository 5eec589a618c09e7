/*
 * Connects OrganisationMapActivity's annotated fields to views found under a source view. It
 * routes clicks on the save button and on the view with id view to the activity's onClick. The
 * constructor looks up each view by id, failing when one is missing or of the wrong type, and
 * wraps both click handlers in ButterKnife's debouncing listener. unbind reverses this once: it
 * clears the activity's fields and both listeners, and a second call throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class OrganisationMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private OrganisationMapActivity target;

  /**
   * Held separately so unbind can detach the listener after the activity's btnSave field has been
   * nulled.
   */
  private View btnSaveView;

  private View viewClickView;

  public OrganisationMapActivity_ViewBinding(OrganisationMapActivity target) {
    // The activity's decor view is the default root, so every id must exist in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OrganisationMapActivity_ViewBinding(final OrganisationMapActivity target, View source) {
    this.target = target;

    View view;
    target.txtNoRecordFound = Utils.findRequiredViewAsType(source, R.id.txt_no_record_found, "field 'txtNoRecordFound'", TextView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.txtBranchName = Utils.findRequiredViewAsType(source, R.id.txt_branch_name, "field 'txtBranchName'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The untyped lookup is used because this view also gets a listener; castView then checks that
    // it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edtOrganisationCustomLocation = Utils.findRequiredViewAsType(source, R.id.edt_organisation_custom_location, "field 'edtOrganisationCustomLocation'", EditText.class);
    target.edtOrganisationLocation = Utils.findRequiredViewAsType(source, R.id.edt_organisation_location, "field 'edtOrganisationLocation'", EditText.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.tilLocation = Utils.findRequiredViewAsType(source, R.id.til_location, "field 'tilLocation'", TextInputLayout.class);
    target.tilCustomLocation = Utils.findRequiredViewAsType(source, R.id.til_custom_location, "field 'tilCustomLocation'", TextInputLayout.class);
    // Bound as a plain View, so no cast is needed; its click reaches the same onClick as save,
    // which switches on the id.
    view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onClick'");
    target.view = view;
    viewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrganisationMapActivity target = this.target;
    // this.target doubles as the bound flag, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNoRecordFound = null;
    target.layoutMain = null;
    target.txtBranchName = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnSave = null;
    target.edtOrganisationCustomLocation = null;
    target.edtOrganisationLocation = null;
    target.imgMap = null;
    target.tilLocation = null;
    target.tilCustomLocation = null;
    target.view = null;

    // Listeners are removed through the saved references because the target's fields are already
    // null.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;
  }
}
