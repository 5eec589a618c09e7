/*
 * Connects the nine views of the cash coupon screen to that activity's fields by id and type, and
 * clears them again in unbind. No listeners are set here; the activity wires its own events after
 * binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectCustomerCashCouponActivity_ViewBinding implements Unbinder {
  private SelectCustomerCashCouponActivity target;

  /**
   * Searches the whole window by starting from the decor view.
   */
  public SelectCustomerCashCouponActivity_ViewBinding(SelectCustomerCashCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCustomerCashCouponActivity_ViewBinding(SelectCustomerCashCouponActivity target,
      View source) {
    // Each lookup fails if its id is missing under source or has the wrong type.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_Search, "field 'edtSearch'", EditText.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", CardView.class);
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCustomerCashCouponActivity target = this.target;
    // The target is cleared first, so a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.ivSearch = null;
    target.edtSearch = null;
    target.ivClose = null;
    target.linSearch = null;
    target.tvNoDataFound = null;
    target.recyclerview = null;
  }
}
