/*
 * Assigns the request-for-release screen's seven bound view fields from its layout by id, and
 * clears them on unbind. Lookups search the activity's decor view unless another root view is
 * passed, and each lookup fails at once if its view is missing or of another type.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class RequestForReleaseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind so that a repeated unbind is rejected.
   */
  private RequestForReleaseActivity target;

  public RequestForReleaseActivity_ViewBinding(RequestForReleaseActivity target) {
    // Searches the window's decor view, so the activity must already have set its layout.
    this(target, target.getWindow().getDecorView());
  }

  public RequestForReleaseActivity_ViewBinding(RequestForReleaseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    // The description's TextInputLayout comes from the Material components library, and its hint
    // is switched at runtime by the activity.
    target.tilDescription = Utils.findRequiredViewAsType(source, R.id.til_description, "field 'tilDescription'", TextInputLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.txtQuery = Utils.findRequiredViewAsType(source, R.id.txt_query, "field 'txtQuery'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestForReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, leaving the activity without view references
    // once the binding is released.
    target.toolbar = null;
    target.llEdit = null;
    target.llDetail = null;
    target.edtDescription = null;
    target.tilDescription = null;
    target.btnSubmit = null;
    target.txtQuery = null;
  }
}
