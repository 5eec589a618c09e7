/*
 * Binds the single offer name text view of a nested offer row by id and clears it again in unbind.
 * The constructor fails if the view is missing or is not a TextView.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterStampOfferItem$AdapterOfferDisplay$OfferHolder_ViewBinding implements Unbinder {
  private AdapterStampOfferItem.AdapterOfferDisplay.OfferHolder target;

  public AdapterStampOfferItem$AdapterOfferDisplay$OfferHolder_ViewBinding(
      AdapterStampOfferItem.AdapterOfferDisplay.OfferHolder target, View source) {
    this.target = target;

    target.txtOfferName = Utils.findRequiredViewAsType(source, R.id.txt_offerName, "field 'txtOfferName'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterStampOfferItem.AdapterOfferDisplay.OfferHolder target = this.target;
    // Unbinding twice throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOfferName = null;
  }
}
