/*
 * Binds the checkbox and row layout of a sign-up offer holder by id, and on unbind nulls both
 * fields so the holder holds no view references, allowing exactly one unbind.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterSignUpOfferSelection$Holder_ViewBinding implements Unbinder {
  private AdapterSignUpOfferSelection.Holder target;

  public AdapterSignUpOfferSelection$Holder_ViewBinding(AdapterSignUpOfferSelection.Holder target,
      View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, in the inflated row throws at holder creation
    // rather than at first use.
    target.chOfferCard = Utils.findRequiredViewAsType(source, R.id.chOfferCard, "field 'chOfferCard'", CheckBox.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdapterSignUpOfferSelection.Holder target = this.target;
    // The target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chOfferCard = null;
    target.llMain = null;
  }
}
