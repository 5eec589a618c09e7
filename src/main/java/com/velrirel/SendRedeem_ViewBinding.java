/*
 * Connects a SendRedeem screen to its layout. Each view, including invoice inputs with their
 * TextInputLayout wrappers, a tab bar with its pager and several container sections, is looked up
 * by id and stored in the target's matching field. Clicks on the send button are forwarded to
 * target.onClick(). The work is done once in the constructor and undone once in unbind(), which
 * nulls the fields and detaches the listener, so the target holds its views only between those two
 * calls.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public class SendRedeem_ViewBinding implements Unbinder {
  /**
   * Reference to the bound screen, kept so unbind() can null its fields; it becomes null once
   * unbinding starts.
   */
  private SendRedeem target;

  /**
   * The send button as an uncast View, kept only to detach its listener in unbind().
   */
  private View sendBtnView;

  public SendRedeem_ViewBinding(SendRedeem target) {
    // Uses the activity window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each cast must match the view the layout actually inflates. For example, layout_tab must be a
   * CardView and tab_layout a TabLayout, or construction throws naming the quoted field.
   */
  public SendRedeem_ViewBinding(final SendRedeem target, View source) {
    this.target = target;

    target.invoicenumberEt = Utils.findRequiredViewAsType(source, R.id.invoicenumberEt, "field 'invoicenumberEt'", EditText.class);
    target.tilInvoiceNumber = Utils.findRequiredViewAsType(source, R.id.til_invoice_number, "field 'tilInvoiceNumber'", TextInputLayout.class);
    target.invoiceamountEt = Utils.findRequiredViewAsType(source, R.id.invoiceamountEt, "field 'invoiceamountEt'", EditText.class);
    target.tilInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.til_invoice_amount, "field 'tilInvoiceAmount'", TextInputLayout.class);
    // Split into lookup and cast so the raw view survives for listener removal; the message names
    // both the field and the 'onClick' method it serves.
    View view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    // The listener captures target, and the debouncing base class suppresses extra clicks until it
    // re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The remaining lookups run after the button is wired, so a failure here leaves the button
    // already calling target.onClick().
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.layoutRedeem = Utils.findRequiredViewAsType(source, R.id.layout_redeem, "field 'layoutRedeem'", LinearLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", CardView.class);
    target.llProfileNumber = Utils.findRequiredViewAsType(source, R.id.ll_profile_number, "field 'llProfileNumber'", LinearLayout.class);
    target.llUniqueId = Utils.findRequiredViewAsType(source, R.id.ll_unique_id, "field 'llUniqueId'", LinearLayout.class);
    target.llMobileNumber = Utils.findRequiredViewAsType(source, R.id.ll_mobile_number, "field 'llMobileNumber'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.llCustomerData = Utils.findRequiredViewAsType(source, R.id.ll_customer_data, "field 'llCustomerData'", LinearLayout.class);
    target.llLifeTimeBalance = Utils.findRequiredViewAsType(source, R.id.ll_lifetime_balance, "field 'llLifeTimeBalance'", LinearLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.llRedeemInvoice = Utils.findRequiredViewAsType(source, R.id.ll_redeem_invoice, "field 'llRedeemInvoice'", LinearLayout.class);
    target.llInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.ll_invoice_detail, "field 'llInvoiceDetail'", LinearLayout.class);
    target.uploadAttachment = Utils.findRequiredViewAsType(source, R.id.upload_attachment, "field 'uploadAttachment'", TextView.class);
    target.LayoutAttachment = Utils.findRequiredViewAsType(source, R.id.layout_attachment, "field 'LayoutAttachment'", LinearLayout.class);
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
    target.tvUploadFile = Utils.findRequiredViewAsType(source, R.id.tv_upload_file, "field 'tvUploadFile'", TextView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.txtWarning = Utils.findRequiredViewAsType(source, R.id.txt_warning, "field 'txtWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    SendRedeem target = this.target;
    // Makes unbind() single-use: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoicenumberEt = null;
    target.tilInvoiceNumber = null;
    target.invoiceamountEt = null;
    target.tilInvoiceAmount = null;
    target.sendBtn = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.layoutRedeem = null;
    target.layoutList = null;
    target.layoutTab = null;
    target.llProfileNumber = null;
    target.llUniqueId = null;
    target.llMobileNumber = null;
    target.llEmail = null;
    target.llCustomerData = null;
    target.llLifeTimeBalance = null;
    target.llBalance = null;
    target.llRedeemInvoice = null;
    target.llInvoiceDetail = null;
    target.uploadAttachment = null;
    target.LayoutAttachment = null;
    target.layoutImage = null;
    target.tvUploadFile = null;
    target.imgClose = null;
    target.txtWarning = null;

    // Must run before sendBtnView is nulled; it frees the target captured by the anonymous
    // listener.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
