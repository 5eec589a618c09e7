/*
 * Binds the six TextViews of AdapterHomeMessageDetails.Holder to a row view by id and clears them
 * again on unbind. The constructor fills the holder's fields straight away, and unbind may be
 * called once per binding.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterHomeMessageDetails$Holder_ViewBinding implements Unbinder {
  private AdapterHomeMessageDetails.Holder target;

  public AdapterHomeMessageDetails$Holder_ViewBinding(AdapterHomeMessageDetails.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or is not a TextView; the quoted field
    // name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.txtItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'txtItemTitle'", TextView.class);
    target.txtItemBody = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'txtItemBody'", TextView.class);
    target.txtTotalCountUser = Utils.findRequiredViewAsType(source, R.id.txt_totalCountUser, "field 'txtTotalCountUser'", TextView.class);
    target.txtItemDateTime = Utils.findRequiredViewAsType(source, R.id.txt_itemDateTime, "field 'txtItemDateTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterHomeMessageDetails.Holder target = this.target;
    // A second unbind throws because the first one already cleared target, and clearing it before
    // the fields drops the reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.txtItemTitle = null;
    target.txtItemBody = null;
    target.txtTotalCountUser = null;
    target.txtItemDateTime = null;
  }
}
