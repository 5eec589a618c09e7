/*
 * Binds the four view fields of an AdapterReferralOffer.Holder, meaning the row container and its
 * three texts, to views found by id in one row. unbind nulls them and throws if called again after
 * the target is cleared.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterReferralOffer$Holder_ViewBinding implements Unbinder {
  private AdapterReferralOffer.Holder target;

  public AdapterReferralOffer$Holder_ViewBinding(AdapterReferralOffer.Holder target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, when the id is missing or the view has
    // a different type.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.txtOfferType = Utils.findRequiredViewAsType(source, R.id.txt_offer_type, "field 'txtOfferType'", TextView.class);
    target.txtOfferName = Utils.findRequiredViewAsType(source, R.id.txt_offer_name, "field 'txtOfferName'", TextView.class);
    target.referralbyUser = Utils.findRequiredViewAsType(source, R.id.referralby_user, "field 'referralbyUser'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterReferralOffer.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind throws at the check above.
    this.target = null;

    target.llMain = null;
    target.txtOfferType = null;
    target.txtOfferName = null;
    target.referralbyUser = null;
  }
}
