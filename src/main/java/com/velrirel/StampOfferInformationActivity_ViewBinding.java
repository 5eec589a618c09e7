/*
 * Fills and clears the three @BindView fields of StampOfferInformationActivity. The one-argument
 * constructor searches the activity's decor view, and the two-argument one looks up each id in the
 * given view. unbind nulls the fields and can run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StampOfferInformationActivity_ViewBinding implements Unbinder {
  private StampOfferInformationActivity target;

  public StampOfferInformationActivity_ViewBinding(StampOfferInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StampOfferInformationActivity_ViewBinding(StampOfferInformationActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type. The quoted field name appears in
    // that error.
    target.txtExpirydays = Utils.findRequiredViewAsType(source, R.id.txt_Expirydays, "field 'txtExpirydays'", TextView.class);
    target.txtInvoiceAttachment = Utils.findRequiredViewAsType(source, R.id.txt_invoice_attachment, "field 'txtInvoiceAttachment'", TextView.class);
    target.relCardBackgroundColor = Utils.findRequiredViewAsType(source, R.id.rel_CardBackgroundColor, "field 'relCardBackgroundColor'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StampOfferInformationActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtExpirydays = null;
    target.txtInvoiceAttachment = null;
    target.relCardBackgroundColor = null;
  }
}
