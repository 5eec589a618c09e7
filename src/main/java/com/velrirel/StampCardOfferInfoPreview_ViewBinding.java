/*
 * Binds StampCardOfferInfoPreview's view fields to the views in its layout by id, casting each to
 * the field's type, and clears them again in unbind. No click listeners are installed, so the
 * binding keeps only the target activity.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StampCardOfferInfoPreview_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and null here marks the bindings as already released.
   */
  private StampCardOfferInfoPreview target;

  /**
   * Uses the window's decor view as root, so the layout must be set first; the activity calls
   * ButterKnife.bind after setContentView.
   */
  @UiThread
  public StampCardOfferInfoPreview_ViewBinding(StampCardOfferInfoPreview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampCardOfferInfoPreview_ViewBinding(StampCardOfferInfoPreview target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtOffertitle = Utils.findRequiredViewAsType(source, R.id.txt_offertitle, "field 'txtOffertitle'", TextView.class);
    target.txtNodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txtNodata'", TextView.class);
    target.recyclerViewStamp = Utils.findRequiredViewAsType(source, R.id.recycler_viewStamp, "field 'recyclerViewStamp'", RecyclerView.class);
    target.txtOfferHeading = Utils.findRequiredViewAsType(source, R.id.txt_offer_heading, "field 'txtOfferHeading'", TextView.class);
    target.couponList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'couponList'", RecyclerView.class);
    target.linStampOffer = Utils.findRequiredViewAsType(source, R.id.lin_stamp_offer, "field 'linStampOffer'", LinearLayout.class);
    target.llGesture = Utils.findRequiredViewAsType(source, R.id.ll_gesture, "field 'llGesture'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.txtExpiryDate = Utils.findRequiredViewAsType(source, R.id.txt_ExpiryDate, "field 'txtExpiryDate'", TextView.class);
    target.txtExpirydays = Utils.findRequiredViewAsType(source, R.id.txt_Expirydays, "field 'txtExpirydays'", TextView.class);
    target.relCardBackgroundColor = Utils.findRequiredViewAsType(source, R.id.rel_CardBackgroundColor, "field 'relCardBackgroundColor'", RelativeLayout.class);
    target.txtInvoiceAttachment = Utils.findRequiredViewAsType(source, R.id.txt_invoice_attachment, "field 'txtInvoiceAttachment'", TextView.class);
  }

  @Override
  public void unbind() {
    StampCardOfferInfoPreview target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.txtOffertitle = null;
    target.txtNodata = null;
    target.recyclerViewStamp = null;
    target.txtOfferHeading = null;
    target.couponList = null;
    target.linStampOffer = null;
    target.llGesture = null;
    target.scrollview = null;
    target.txtExpiryDate = null;
    target.txtExpirydays = null;
    target.relCardBackgroundColor = null;
    target.txtInvoiceAttachment = null;
  }
}
