/*
 * Copies the heading, list and no-data views of the redeem offer layout into FragmentRedeemOffer's
 * fields and nulls them on unbind. A missing id or a wrong view class makes the constructor throw.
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

public class FragmentRedeemOffer_ViewBinding implements Unbinder {
  private FragmentRedeemOffer target;

  @UiThread
  public FragmentRedeemOffer_ViewBinding(FragmentRedeemOffer target, View source) {
    this.target = target;

    target.txtOfferHeading = Utils.findRequiredViewAsType(source, R.id.txt_offer_heading, "field 'txtOfferHeading'", TextView.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRedeemOffer target = this.target;
    // A second call finds target null and throws, so the binding cannot be reused after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOfferHeading = null;
    target.couponList = null;
    target.txtNoData = null;
  }
}
