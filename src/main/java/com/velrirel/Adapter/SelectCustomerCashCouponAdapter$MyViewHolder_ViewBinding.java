/*
 * Connects the row views of a SelectCustomerCashCouponAdapter.MyViewHolder to the holder's fields,
 * and later releases them. The constructor finds each view by id under the given source view and
 * casts it to the field's type. The quoted field name goes into the error that
 * Utils.findRequiredViewAsType raises when a view is missing. unbind drops the stored target and
 * then nulls every field, so the holder no longer keeps those views.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class SelectCustomerCashCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null by the first unbind call.
   */
  private SelectCustomerCashCouponAdapter.MyViewHolder target;

  /**
   * source must be the inflated row layout, because every id looked up below is required.
   */
  public SelectCustomerCashCouponAdapter$MyViewHolder_ViewBinding(SelectCustomerCashCouponAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.chUsingRewardCardsProfile = Utils.findRequiredViewAsType(source, R.id.chUsingRewardCardsProfile, "field 'chUsingRewardCardsProfile'", CheckBox.class);
    target.txtCardNumber = Utils.findRequiredViewAsType(source, R.id.txt_card_number, "field 'txtCardNumber'", TextView.class);
    target.layoutCardNumber = Utils.findRequiredViewAsType(source, R.id.layout_card_number, "field 'layoutCardNumber'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    target.txtUniqueId = Utils.findRequiredViewAsType(source, R.id.txt_unique_id, "field 'txtUniqueId'", TextView.class);
    target.layoutUniqueId = Utils.findRequiredViewAsType(source, R.id.layout_unique_id, "field 'layoutUniqueId'", LinearLayout.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txt_mobile_number, "field 'txtMobileNumber'", TextView.class);
    target.layoutMobileNo = Utils.findRequiredViewAsType(source, R.id.layout_mobile_no, "field 'layoutMobileNo'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectCustomerCashCouponAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a failure partway through still
    // leaves the binding marked as cleared.
    this.target = null;

    target.chUsingRewardCardsProfile = null;
    target.txtCardNumber = null;
    target.layoutCardNumber = null;
    target.txtName = null;
    target.layoutName = null;
    target.txtUniqueId = null;
    target.layoutUniqueId = null;
    target.txtMobileNumber = null;
    target.layoutMobileNo = null;
    target.txtEmail = null;
    target.layoutEmail = null;
    target.llMain = null;
  }
}
