/*
 * Binds the seven view fields of an AdapterNormalOffersItem.Holder to views found by id inside one
 * row's view, and clears them again. The constructor fills every field at once. unbind nulls them
 * and works only once, because a second call finds the target already cleared and throws.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterNormalOffersItem$Holder_ViewBinding implements Unbinder {
  private AdapterNormalOffersItem.Holder target;

  public AdapterNormalOffersItem$Holder_ViewBinding(AdapterNormalOffersItem.Holder target,
      View source) {
    this.target = target;

    // Each lookup uses ButterKnife's findRequiredViewAsType. If the id is missing from the row, or
    // the view is of another type, it fails and names the quoted field, so a layout change shows
    // up here as soon as a row is bound.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtStamprequire = Utils.findRequiredViewAsType(source, R.id.txt_stamprequire, "field 'txtStamprequire'", TextView.class);
    target.relStamp = Utils.findRequiredViewAsType(source, R.id.rel_stamp, "field 'relStamp'", RelativeLayout.class);
    target.txtStartdate = Utils.findRequiredViewAsType(source, R.id.txt_startdate, "field 'txtStartdate'", TextView.class);
    target.txtEnddate = Utils.findRequiredViewAsType(source, R.id.txt_enddate, "field 'txtEnddate'", TextView.class);
    target.imgMenuStamp = Utils.findRequiredViewAsType(source, R.id.img_menuStamp, "field 'imgMenuStamp'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterNormalOffersItem.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind hits the check above
    // instead of running again.
    this.target = null;

    target.txtTitle = null;
    target.txtStamprequire = null;
    target.relStamp = null;
    target.txtStartdate = null;
    target.txtEnddate = null;
    target.imgMenuStamp = null;
    target.llMain = null;
  }
}
