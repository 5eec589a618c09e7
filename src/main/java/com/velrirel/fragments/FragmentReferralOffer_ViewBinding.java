/*
 * Binder that finds the heading text, coupon list and no-data text views under the fragment's root
 * view and assigns them to its fields, then sets them back to null in unbind. There is only the
 * two-argument constructor, so the caller has to supply the inflated root view. A missing id or a
 * wrong view type fails at bind time with an error naming the field.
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

/** Connects FragmentReferralOffer's fields to the views in its layout. */
public class FragmentReferralOffer_ViewBinding implements Unbinder {
  private FragmentReferralOffer target;

  @UiThread
  public FragmentReferralOffer_ViewBinding(final FragmentReferralOffer target, View source) {
    this.target = target;

    target.txtOfferHeading = Utils.findRequiredViewAsType(source, R.id.txt_offer_heading, "field 'txtOfferHeading'", TextView.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentReferralOffer target = this.target;
    // Calling unbind a second time throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOfferHeading = null;
    target.couponList = null;
    target.txtNoData = null;
  }
}
