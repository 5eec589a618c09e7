/*
 * Copies the three views of the cash coupon offer layout into FragmentCashCouponOffer's fields and
 * later clears them. The constructor looks up each id in the inflated view, and
 * findRequiredViewAsType throws when a view is missing or has another type.
 */
package com.velrirel.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class FragmentCashCouponOffer_ViewBinding implements Unbinder {
  private FragmentCashCouponOffer target;

  @UiThread
  public FragmentCashCouponOffer_ViewBinding(FragmentCashCouponOffer target, View source) {
    this.target = target;

    target.txtOfferHeading = Utils.findRequiredViewAsType(source, R.id.txt_offer_heading, "field 'txtOfferHeading'", TextView.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCashCouponOffer target = this.target;
    // Guards against a second call: target is nulled on the first, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOfferHeading = null;
    target.couponList = null;
    target.txtNoData = null;
  }
}
