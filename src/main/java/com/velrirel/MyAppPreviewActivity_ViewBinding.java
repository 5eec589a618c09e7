/*
 * Connects each annotated view field of the preview activity to its view in the layout, and clears
 * the fields again on unbind. The one-argument constructor searches from the window's decor view,
 * and the two-argument constructor looks up every id under the given root.
 * Utils.findRequiredViewAsType fails with a message naming the field when a view is absent or of
 * another type. unbind nulls every field once, and a second call throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

public class MyAppPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private MyAppPreviewActivity target;

  /**
   * The decor view spans the whole window, so setContentView must run before binding, as onCreate
   * does.
   */
  public MyAppPreviewActivity_ViewBinding(MyAppPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAppPreviewActivity_ViewBinding(MyAppPreviewActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails.
    target.imgOrgLogo = Utils.findRequiredViewAsType(source, R.id.img_org_logo, "field 'imgOrgLogo'", RoundedImageView.class);
    target.layoutBusinessInfo = Utils.findRequiredViewAsType(source, R.id.layout_business_info, "field 'layoutBusinessInfo'", LinearLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.linCardQR = Utils.findRequiredViewAsType(source, R.id.lin_cardQR, "field 'linCardQR'", LinearLayout.class);
    target.txtStamp = Utils.findRequiredViewAsType(source, R.id.txt_stamp, "field 'txtStamp'", TextView.class);
    target.linStamps = Utils.findRequiredViewAsType(source, R.id.lin_stamps, "field 'linStamps'", LinearLayout.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.linMessage = Utils.findRequiredViewAsType(source, R.id.lin_message, "field 'linMessage'", LinearLayout.class);
    target.txtOffers = Utils.findRequiredViewAsType(source, R.id.txt_offers, "field 'txtOffers'", TextView.class);
    target.linOffer = Utils.findRequiredViewAsType(source, R.id.lin_offer, "field 'linOffer'", LinearLayout.class);
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_More, "field 'txtMore'", TextView.class);
    target.linMore = Utils.findRequiredViewAsType(source, R.id.lin_More, "field 'linMore'", LinearLayout.class);
    target.layoutSocialMedia = Utils.findRequiredViewAsType(source, R.id.layout_social_media, "field 'layoutSocialMedia'", LinearLayout.class);
    target.imgTiming = Utils.findRequiredViewAsType(source, R.id.img_timing, "field 'imgTiming'", ImageView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.imgContact = Utils.findRequiredViewAsType(source, R.id.img_contact, "field 'imgContact'", ImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    // The activity later looks this toolbar up again by the same id, which reaches this same view.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llQR = Utils.findRequiredViewAsType(source, R.id.ll_qr, "field 'llQR'", LinearLayout.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.relData = Utils.findRequiredViewAsType(source, R.id.rel_data, "field 'relData'", RelativeLayout.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQR'", ImageView.class);
    target.llMidData = Utils.findRequiredViewAsType(source, R.id.ll_mid_data, "field 'llMidData'", LinearLayout.class);
    target.tvWeAreSocial = Utils.findRequiredViewAsType(source, R.id.tv_we_are_social, "field 'tvWeAreSocial'", TextView.class);
    target.ivFB = Utils.findRequiredViewAsType(source, R.id.iv_fb, "field 'ivFB'", ImageView.class);
    target.ivInsta = Utils.findRequiredViewAsType(source, R.id.iv_insta, "field 'ivInsta'", ImageView.class);
    target.ivPinterest = Utils.findRequiredViewAsType(source, R.id.iv_pinterest, "field 'ivPinterest'", ImageView.class);
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
    target.ivLinkedin = Utils.findRequiredViewAsType(source, R.id.iv_linkedin, "field 'ivLinkedin'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAppPreviewActivity target = this.target;
    // This guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call hits the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so the field names here
    // must match those bound in the constructor.
    target.imgOrgLogo = null;
    target.layoutBusinessInfo = null;
    target.imgBackground = null;
    target.linCardQR = null;
    target.txtStamp = null;
    target.linStamps = null;
    target.txtMessage = null;
    target.linMessage = null;
    target.txtOffers = null;
    target.linOffer = null;
    target.txtMore = null;
    target.linMore = null;
    target.layoutSocialMedia = null;
    target.imgTiming = null;
    target.imgMenu = null;
    target.imgMap = null;
    target.imgContact = null;
    target.imgPhoto = null;
    target.toolbar = null;
    target.llQR = null;
    target.tvHeader = null;
    target.relData = null;
    target.tvOrgName = null;
    target.tvCard = null;
    target.ivQR = null;
    target.llMidData = null;
    target.tvWeAreSocial = null;
    target.ivFB = null;
    target.ivInsta = null;
    target.ivPinterest = null;
    target.ivTwitter = null;
    target.ivLinkedin = null;
  }
}
