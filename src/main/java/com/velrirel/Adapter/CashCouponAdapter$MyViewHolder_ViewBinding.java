/*
 * Connects the views of one inflated coupon row to the fields of CashCouponAdapter.MyViewHolder
 * and later releases them. The constructor looks up each view by id in the source view and stores
 * it in the matching holder field. unbind clears the same fields and the stored target.
 * Construction must come first, and unbind may run only once per binding.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class CashCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value marks that the bindings were already cleared.
   */
  private CashCouponAdapter.MyViewHolder target;

  /**
   * Each lookup finds the id inside source and casts it to the given class. If the view is missing
   * or of another type, ButterKnife throws an exception whose message names the quoted field, so a
   * layout change must keep these ids and types.
   */
  @UiThread
  public CashCouponAdapter$MyViewHolder_ViewBinding(CashCouponAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.labelExpiryEate = Utils.findRequiredViewAsType(source, R.id.label_expiry_date, "field 'labelExpiryEate'", TextView.class);
    target.txtCouponName = Utils.findRequiredViewAsType(source, R.id.txt_coupon_name, "field 'txtCouponName'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtExpiryDate = Utils.findRequiredViewAsType(source, R.id.txt_expiry_date, "field 'txtExpiryDate'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    // The heading, disable and main containers are bound as RelativeLayout while the other row
    // containers are LinearLayout, so the layout must declare them with those exact types.
    target.llHeading = Utils.findRequiredViewAsType(source, R.id.ll_heading, "field 'llHeading'", RelativeLayout.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'txtCardNumber'", TextView.class);
    target.layoutCardNumber = Utils.findRequiredViewAsType(source, R.id.layout_card_number, "field 'layoutCardNumber'", LinearLayout.class);
    target.txtProfileNumber = Utils.findRequiredViewAsType(source, R.id.txt_profile_number, "field 'txtProfileNumber'", TextView.class);
    target.layoutProfileNumber = Utils.findRequiredViewAsType(source, R.id.layout_profile_number, "field 'layoutProfileNumber'", LinearLayout.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number, "field 'txtMobileNumber'", TextView.class);
    target.layoutMobileNo = Utils.findRequiredViewAsType(source, R.id.layout_mobile_no, "field 'layoutMobileNo'", LinearLayout.class);
    target.txtUniqueId = Utils.findRequiredViewAsType(source, R.id.txt_unique_id, "field 'txtUniqueId'", TextView.class);
    target.layoutUniqueId = Utils.findRequiredViewAsType(source, R.id.layout_unique_id, "field 'layoutUniqueId'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.layoutExpiryDate = Utils.findRequiredViewAsType(source, R.id.layout_expiry_date, "field 'layoutExpiryDate'", LinearLayout.class);
    target.layoutDisable = Utils.findRequiredViewAsType(source, R.id.layout_disable, "field 'layoutDisable'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashCouponAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so any later call hits the check above. Then every view
    // field is set to null so the holder no longer refers to this row's views.
    this.target = null;

    target.labelExpiryEate = null;
    target.txtCouponName = null;
    target.txtAmount = null;
    target.txtExpiryDate = null;
    target.txtStatus = null;
    target.llHeading = null;
    target.txtCardNumber = null;
    target.layoutCardNumber = null;
    target.txtProfileNumber = null;
    target.layoutProfileNumber = null;
    target.txtCustomerName = null;
    target.layoutName = null;
    target.txtEmail = null;
    target.layoutEmail = null;
    target.txtMobileNumber = null;
    target.layoutMobileNo = null;
    target.txtUniqueId = null;
    target.layoutUniqueId = null;
    target.llMain = null;
    target.layoutExpiryDate = null;
    target.layoutDisable = null;
    target.layoutMain = null;
  }
}
