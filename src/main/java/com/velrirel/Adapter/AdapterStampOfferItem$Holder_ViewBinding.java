/*
 * Binds the views of a stamp card row to the holder's fields: the title, the menu icon and the
 * area around it, the start and end date texts, both dividers, the nested offer list, and the
 * total stamp and expiry texts. Each lookup fails if its id is missing from the row. The dividers
 * are fetched as plain views with no type check, while every other field is checked against its
 * declared type. unbind nulls all ten fields and the target, so a second call throws.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterStampOfferItem$Holder_ViewBinding implements Unbinder {
  private AdapterStampOfferItem.Holder target;

  public AdapterStampOfferItem$Holder_ViewBinding(AdapterStampOfferItem.Holder target, View source) {
    this.target = target;

    target.txtStampSystemTitle = Utils.findRequiredViewAsType(source, R.id.txt_stampSystemTitle, "field 'txtStampSystemTitle'", TextView.class);
    target.imgMenuStamp = Utils.findRequiredViewAsType(source, R.id.img_menuStamp, "field 'imgMenuStamp'", ImageView.class);
    target.RelMenuStamp = Utils.findRequiredViewAsType(source, R.id.rel_menuStamp, "field 'RelMenuStamp'", RelativeLayout.class);
    target.txtStartdate = Utils.findRequiredViewAsType(source, R.id.txt_startdate, "field 'txtStartdate'", TextView.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txt_endDate, "field 'txtEndDate'", TextView.class);
    // Only needs to exist, because the field is typed as View.
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.recyclerViewOffers = Utils.findRequiredViewAsType(source, R.id.recyclerView_offers, "field 'recyclerViewOffers'", RecyclerView.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.txtTotalStamp = Utils.findRequiredViewAsType(source, R.id.txt_totalStamp, "field 'txtTotalStamp'", TextView.class);
    target.txtExpiryDate = Utils.findRequiredViewAsType(source, R.id.txt_ExpiryDate, "field 'txtExpiryDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterStampOfferItem.Holder target = this.target;
    // The target is null after the first unbind, which is what makes a repeated call detectable
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtStampSystemTitle = null;
    target.imgMenuStamp = null;
    target.RelMenuStamp = null;
    target.txtStartdate = null;
    target.txtEndDate = null;
    target.divider1 = null;
    target.recyclerViewOffers = null;
    target.divider2 = null;
    target.txtTotalStamp = null;
    target.txtExpiryDate = null;
  }
}
