/*
 * Connects NewCardUniqueId's views to its fields and wires the send button to its click handler,
 * then undoes both in unbind. The two-argument constructor finds each view by id and casts it to
 * the field's type. The send button is looked up once, stored in view7f09052b so unbind can detach
 * its listener, and given a debounced listener that calls onViewClicked. unbind may run only once.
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

public class NewCardUniqueId_ViewBinding implements Unbinder {
  private NewCardUniqueId target;

  private View view7f09052b;

  /**
   * The decor view is the search root, so setContentView must run first, which NewCardUniqueId
   * does before binding.
   */
  public NewCardUniqueId_ViewBinding(NewCardUniqueId target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewCardUniqueId_ViewBinding(final NewCardUniqueId target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtCustName = Utils.findRequiredViewAsType(source, R.id.edt_custName, "field 'edtCustName'", EditText.class);
    target.edtUniqueID = Utils.findRequiredViewAsType(source, R.id.edt_uniqueID, "field 'edtUniqueID'", EditText.class);
    // The send button is found once and used for both the field and the listener, so the
    // description names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    view7f09052b = view;
    // DebouncingOnClickListener ignores a click that follows right after another, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tilCustomerName = Utils.findRequiredViewAsType(source, R.id.til_customer_name, "field 'tilCustomerName'", TextInputLayout.class);
    target.tilUniqueId = Utils.findRequiredViewAsType(source, R.id.til_unique_id, "field 'tilUniqueId'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    NewCardUniqueId target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtCustName = null;
    target.edtUniqueID = null;
    target.sendBtn = null;
    target.tilCustomerName = null;
    target.tilUniqueId = null;

    // Detaching the listener removes the button's reference to the activity once the bindings are
    // cleared.
    view7f09052b.setOnClickListener(null);
    view7f09052b = null;
  }
}
