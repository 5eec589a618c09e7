/*
 * Binds the SendReward screen's views to its fields in the ButterKnife style. Construction looks
 * up each required view under a root view and stores it in the matching field of target. unbind
 * later sets all those fields to null and drops the target reference, so a second unbind throws
 * IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class SendReward_ViewBinding implements Unbinder {
  private SendReward target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public SendReward_ViewBinding(SendReward target) {
    this(target, target.getWindow().getDecorView());
  }

  public SendReward_ViewBinding(SendReward target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field description is
    // used in ButterKnife's error when a view is missing or has the wrong type.
    target.llProfileNumber = Utils.findRequiredViewAsType(source, R.id.ll_profile_number, "field 'llProfileNumber'", LinearLayout.class);
    target.llUniqueId = Utils.findRequiredViewAsType(source, R.id.ll_unique_id, "field 'llUniqueId'", LinearLayout.class);
    target.llMobileNumber = Utils.findRequiredViewAsType(source, R.id.ll_mobile_number, "field 'llMobileNumber'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.llCustomerData = Utils.findRequiredViewAsType(source, R.id.ll_customer_data, "field 'llCustomerData'", LinearLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.llLifeTimeBalance = Utils.findRequiredViewAsType(source, R.id.ll_lifetime_balance, "field 'llLifeTimeBalance'", LinearLayout.class);
    target.llInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail, "field 'llInvoiceDetail'", LinearLayout.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.txtWarning = Utils.findRequiredViewAsType(source, R.id.txt_warning, "field 'txtWarning'", TextView.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TextView.class);
    target.uploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'uploadAttachment'", TextView.class);
    target.LayoutAttachment = Utils.findRequiredViewAsType(source, R.id.layout_attachment, "field 'LayoutAttachment'", LinearLayout.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
    target.tvUploadFile = Utils.findRequiredViewAsType(source, R.id.tv_upload_file, "field 'tvUploadFile'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tilInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.til_invoice_number, "field 'tilInvoiceNumber'", TextInputLayout.class);
    target.tilInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.til_invoice_amount, "field 'tilInvoiceAmount'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    SendReward target = this.target;
    // Guards against unbinding twice. The target is cleared first, so the next call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release the views after unbinding. Any later use of
    // these fields in SendReward will see null.
    target.llProfileNumber = null;
    target.llUniqueId = null;
    target.llMobileNumber = null;
    target.llEmail = null;
    target.llCustomerData = null;
    target.llBalance = null;
    target.llLifeTimeBalance = null;
    target.llInvoiceDetail = null;
    target.tvShow = null;
    target.txtWarning = null;
    target.tvHide = null;
    target.uploadAttachment = null;
    target.LayoutAttachment = null;
    target.layoutImage = null;
    target.tvUploadFile = null;
    target.imgClose = null;
    target.tilInvoiceNumber = null;
    target.tilInvoiceAmount = null;
  }
}
