/*
 * Binds the two views of an offer row holder by id and clears them again: the constructor looks up
 * the checkbox and the row layout in the given view and stores them on the holder, and unbind
 * nulls both and can run only once.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterRefferalOfferSelection$Holder_ViewBinding implements Unbinder {
  private AdapterRefferalOfferSelection.Holder target;

  public AdapterRefferalOfferSelection$Holder_ViewBinding(AdapterRefferalOfferSelection.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view has another
    // type, so renaming an id in the layout fails here, when the holder is created.
    target.chOfferCard = Utils.findRequiredViewAsType(source, R.id.chOfferCard, "field 'chOfferCard'", CheckBox.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdapterRefferalOfferSelection.Holder target = this.target;
    // A second unbind throws rather than doing nothing, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chOfferCard = null;
    target.llMain = null;
  }
}
