/*
 * Binds SignupOfferActivity's fields to views in its layout and sends clicks on three views to the
 * activity's onClick: the clear, save and delete-offer controls. Each click passes the clicked
 * view. The constructor resolves each ID with checks that fail on a missing or wrongly typed view,
 * and it stores the three clickable views in fields. unbind nulls the activity's fields, detaches
 * the three listeners and throws if called again.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class SignupOfferActivity_ViewBinding implements Unbinder {
  private SignupOfferActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners; each is set
   * when its view is found in the constructor.
   */
  private View view7f0900b9;

  private View view7f0900c2;

  private View view7f0906bc;

  public SignupOfferActivity_ViewBinding(SignupOfferActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public SignupOfferActivity_ViewBinding(final SignupOfferActivity target, View source) {
    this.target = target;

    View view;
    target.editSignupOfferPoint = Utils.findRequiredViewAsType(source, R.id.txt_signupOfferPoint, "field 'editSignupOfferPoint'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.txtInformation = Utils.findRequiredViewAsType(source, R.id.txt_information, "field 'txtInformation'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutEdtSignupPoint = Utils.findRequiredViewAsType(source, R.id.layout_edt_signup_point, "field 'layoutEdtSignupPoint'", TextInputLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onClick'");
    // btnClear is cast to TextView, so the layout view only needs to be a TextView or a subclass
    // of it.
    target.btnClear = Utils.castView(view, R.id.btnClear, "field 'btnClear'", TextView.class);
    view7f0900b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick with the clicked view, so the activity has to
        // tell the three apart from that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutStampOffer = Utils.findRequiredViewAsType(source, R.id.layout_stamp_offer, "field 'layoutStampOffer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_delete_offer, "field 'txtDeleteOffer' and method 'onClick'");
    target.txtDeleteOffer = Utils.castView(view, R.id.txt_delete_offer, "field 'txtDeleteOffer'", TextView.class);
    view7f0906bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignupOfferActivity target = this.target;
    // Calling unbind twice throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSignupOfferPoint = null;
    target.toolbarTitle = null;
    target.txtInformation = null;
    target.toolbar = null;
    target.layoutEdtSignupPoint = null;
    target.recyclerView = null;
    target.btnClear = null;
    target.btnSave = null;
    target.layoutStampOffer = null;
    target.txtDeleteOffer = null;

    // Each listener holds the activity, so removing them stops the views from referring back to it
    // after unbinding.
    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0906bc.setOnClickListener(null);
    view7f0906bc = null;
  }
}
