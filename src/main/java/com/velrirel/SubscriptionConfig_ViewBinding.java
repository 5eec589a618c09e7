/*
 * Binds the views of a SubscriptionConfig screen to that screen's fields, and sends clicks on four
 * of those views to its onViewClicked handler. The constructor looks up each view by id under a
 * root view, casts it to the field's type and assigns it to the target. The four clickable views
 * are also kept in this object so that unbind can detach their listeners. unbind clears every
 * field and listener and may run only once; after it runs, this object holds no reference to the
 * target.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscriptionConfig_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SubscriptionConfig target;

  /**
   * Kept only so unbind can remove this view's click listener; the target's field holds the same
   * instance cast to EditText.
   */
  private View edtRefferalCodeView;

  private View linApplyCodeView;

  private View layoutMonybackView;

  private View btnFatchpriceView;

  /**
   * Binds against the activity window's decor view, so every id below must resolve somewhere in
   * the window's view hierarchy.
   */
  public SubscriptionConfig_ViewBinding(SubscriptionConfig target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view has the wrong type,
   * and the message names the field (and method) that failed. Binding runs in order, so a failure
   * leaves the earlier fields already assigned.
   */
  public SubscriptionConfig_ViewBinding(final SubscriptionConfig target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.txtPricceyoupay = Utils.findRequiredViewAsType(source, R.id.txt_pricceyoupay, "field 'txtPricceyoupay'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", RecyclerView.class);
    target.spinnerPaymentplan = Utils.findRequiredViewAsType(source, R.id.spinner_paymentplan, "field 'spinnerPaymentplan'", Spinner.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the listener and the field refer to the same instance.
    view = Utils.findRequiredView(source, R.id.edt_refferalCode, "field 'edtRefferalCode' and method 'onViewClicked'");
    target.edtRefferalCode = Utils.castView(view, R.id.edt_refferalCode, "field 'edtRefferalCode'", EditText.class);
    edtRefferalCodeView = view;
    // Every clickable view routes to the same onViewClicked, so the handler must tell the views
    // apart by the View it receives; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtApplyCode = Utils.findRequiredViewAsType(source, R.id.txt_ApplyCode, "field 'txtApplyCode'", TextView.class);
    target.btnMoneybackGurantee = Utils.findRequiredViewAsType(source, R.id.btn_moneyback_gurantee, "field 'btnMoneybackGurantee'", TextView.class);
    target.txtSubInfo1 = Utils.findRequiredViewAsType(source, R.id.txt_sub_info1, "field 'txtSubInfo1'", TextView.class);
    target.txtSubInfo2 = Utils.findRequiredViewAsType(source, R.id.txt_sub_info2, "field 'txtSubInfo2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_ApplyCode, "field 'linApplyCode' and method 'onViewClicked'");
    target.linApplyCode = Utils.castView(view, R.id.lin_ApplyCode, "field 'linApplyCode'", LinearLayout.class);
    linApplyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored below in layoutMonybackView; that field is what unbind uses to detach this listener.
    view = Utils.findRequiredView(source, R.id.layout_moneyback, "field 'layoutMoneyback' and method 'onViewClicked'");
    target.layoutMoneyback = Utils.castView(view, R.id.layout_moneyback, "field 'layoutMoneyback'", RelativeLayout.class);
    layoutMonybackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDiscountCupan = Utils.findRequiredViewAsType(source, R.id.layout_discount_cupan, "field 'layoutDiscountCupan'", LinearLayout.class);
    target.layoutRegularPrice = Utils.findRequiredViewAsType(source, R.id.layout_regular_price, "field 'layoutRegularPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_fatchprice, "field 'btnFatchprice' and method 'onViewClicked'");
    target.btnFatchprice = Utils.castView(view, R.id.btn_fatchprice, "field 'btnFatchprice'", Button.class);
    btnFatchpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMinusNo = Utils.findRequiredViewAsType(source, R.id.img_minus_no, "field 'imgMinusNo'", ImageView.class);
    target.imgAddNo = Utils.findRequiredViewAsType(source, R.id.img_add_no, "field 'imgAddNo'", ImageView.class);
    target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    target.txtNextText1 = Utils.findRequiredViewAsType(source, R.id.txt_next_text1, "field 'txtNextText1'", TextView.class);
    target.txtNextText2 = Utils.findRequiredViewAsType(source, R.id.txt_next_text2, "field 'txtNextText2'", TextView.class);
    target.txtRegularPrice = Utils.findRequiredViewAsType(source, R.id.txt_regular_price, "field 'txtRegularPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so a second call hits the
    // guard and throws instead of touching views that were already released.
    SubscriptionConfig target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the screen no longer references its views once unbound.
    target.statusBar = null;
    target.toolbarTitle = null;
    target.txtPricceyoupay = null;
    target.txtLocation = null;
    target.toolbar = null;
    target.picker = null;
    target.spinnerPaymentplan = null;
    target.edtRefferalCode = null;
    target.txtApplyCode = null;
    target.btnMoneybackGurantee = null;
    target.txtSubInfo1 = null;
    target.txtSubInfo2 = null;
    target.linApplyCode = null;
    target.layoutMoneyback = null;
    target.layoutDiscountCupan = null;
    target.layoutRegularPrice = null;
    target.btnFatchprice = null;
    target.imgMinusNo = null;
    target.imgAddNo = null;
    target.txtCancel = null;
    target.txtNextText1 = null;
    target.txtNextText2 = null;
    target.txtRegularPrice = null;

    // Each listener captures the target, so removing the listeners before dropping the saved views
    // keeps the views from holding the target reachable.
    edtRefferalCodeView.setOnClickListener(null);
    edtRefferalCodeView = null;
    linApplyCodeView.setOnClickListener(null);
    linApplyCodeView = null;
    layoutMonybackView.setOnClickListener(null);
    layoutMonybackView = null;
    btnFatchpriceView.setOnClickListener(null);
    btnFatchpriceView = null;
  }
}
