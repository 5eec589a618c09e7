/*
 * Connects StampBasedSystemActivity's view fields to the views in its layout, and sends clicks on
 * six of those views to the activity's onViewClicked. The constructor looks up each required id
 * under a root view, casts the view to the field's type and stores it on the activity. For each
 * clickable view it also keeps its own reference and installs a debouncing listener. unbind undoes
 * this exactly once: it nulls the activity's fields and detaches the six listeners, after which
 * the activity must not use those fields.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class StampBasedSystemActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind clears it, and unbind treats null
   * here as a sign that it was already called.
   */
  private StampBasedSystemActivity target;

  /**
   * Kept only so unbind can detach the click listener; the five fields below do the same for their
   * views.
   */
  private View imgAddStampOffersView;

  private View btnPreviewCardView;

  private View btnNextView;

  private View linSingleStampLView;

  private View linMultipleStampRView;

  private View txtCustomizeCardView;

  /**
   * Binds against the window's decor view, so each id is searched across the whole window. The
   * content view must already be set, or the required lookups throw.
   */
  @UiThread
  public StampBasedSystemActivity_ViewBinding(StampBasedSystemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StampBasedSystemActivity_ViewBinding(final StampBasedSystemActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first, so the same instance can be
    // cast into the activity field and also stored in this binding for unbind.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtCardTitle = Utils.findRequiredViewAsType(source, R.id.edt_cardTitle, "field 'edtCardTitle'", EditText.class);
    target.txtStampSystemTitle = Utils.findRequiredViewAsType(source, R.id.txt_stampSystemTitle, "field 'txtStampSystemTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_addStampOffers, "field 'imgAddStampOffers' and method 'onViewClicked'");
    target.imgAddStampOffers = Utils.castView(view, R.id.img_addStampOffers, "field 'imgAddStampOffers'", ImageView.class);
    imgAddStampOffersView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous click on any debounced view, so a double tap calls onViewClicked once. Every
    // clickable view passes itself, so onViewClicked must tell them apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewStamp = Utils.findRequiredViewAsType(source, R.id.recyclerView_stamp, "field 'recyclerViewStamp'", RecyclerView.class);
    target.txt_totalStamp = Utils.findRequiredViewAsType(source, R.id.txt_totalStamp, "field 'txt_totalStamp'", TextView.class);
    target.edtTermsnCondition = Utils.findRequiredViewAsType(source, R.id.edt_termsnCondition, "field 'edtTermsnCondition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_previewCard, "field 'btnPreviewCard' and method 'onViewClicked'");
    target.btnPreviewCard = Utils.castView(view, R.id.btn_previewCard, "field 'btnPreviewCard'", Button.class);
    btnPreviewCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSingleTitle = Utils.findRequiredViewAsType(source, R.id.txt_SingleTitle, "field 'txtSingleTitle'", TextView.class);
    // This layout, like lin_multipleStamp_r below, is a clickable container rather than a button,
    // and it uses the same onViewClicked entry point.
    view = Utils.findRequiredView(source, R.id.lin_singleStamp_l, "field 'linSingleStampL' and method 'onViewClicked'");
    target.linSingleStampL = Utils.castView(view, R.id.lin_singleStamp_l, "field 'linSingleStampL'", LinearLayout.class);
    linSingleStampLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMultipleTitle = Utils.findRequiredViewAsType(source, R.id.txt_MultipleTitle, "field 'txtMultipleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_multipleStamp_r, "field 'linMultipleStampR' and method 'onViewClicked'");
    target.linMultipleStampR = Utils.castView(view, R.id.lin_multipleStamp_r, "field 'linMultipleStampR'", LinearLayout.class);
    linMultipleStampRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views bound from here down to tilTnc get no listener; the activity only reads or toggles
    // them through its fields.
    target.linMultipleStamp = Utils.findRequiredViewAsType(source, R.id.lin_multipleStamp, "field 'linMultipleStamp'", LinearLayout.class);
    target.edtOfferTitle = Utils.findRequiredViewAsType(source, R.id.edt_OfferTitle, "field 'edtOfferTitle'", EditText.class);
    target.linSingleStamp = Utils.findRequiredViewAsType(source, R.id.lin_SingleStamp, "field 'linSingleStamp'", LinearLayout.class);
    target.edtOfferStamp = Utils.findRequiredViewAsType(source, R.id.edt_OfferStamp, "field 'edtOfferStamp'", EditText.class);
    target.linMenuOption = Utils.findRequiredViewAsType(source, R.id.lin_menuOption, "field 'linMenuOption'", LinearLayout.class);
    target.edtNumberOfDays = Utils.findRequiredViewAsType(source, R.id.edt_NumberOfDays, "field 'edtNumberOfDays'", EditText.class);
    target.spinnerExpirationType = Utils.findRequiredViewAsType(source, R.id.spinner_ExpirationType, "field 'spinnerExpirationType'", Spinner.class);
    target.tilCardTitle = Utils.findRequiredViewAsType(source, R.id.til_card_title, "field 'tilCardTitle'", TextInputLayout.class);
    target.tilOfferTitle = Utils.findRequiredViewAsType(source, R.id.til_offer_title, "field 'tilOfferTitle'", TextInputLayout.class);
    target.tilOfferStamp = Utils.findRequiredViewAsType(source, R.id.til_offer_stamp, "field 'tilOfferStamp'", TextInputLayout.class);
    target.tilTnc = Utils.findRequiredViewAsType(source, R.id.til_tnc, "field 'tilTnc'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_CustomizeCard, "field 'txtCustomizeCard' and method 'onViewClicked'");
    target.txtCustomizeCard = Utils.castView(view, R.id.txt_CustomizeCard, "field 'txtCustomizeCard'", TextView.class);
    txtCustomizeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StampBasedSystemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references into the view tree; any later use
    // of them in the activity sees null.
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtCardTitle = null;
    target.txtStampSystemTitle = null;
    target.imgAddStampOffers = null;
    target.recyclerViewStamp = null;
    target.txt_totalStamp = null;
    target.edtTermsnCondition = null;
    target.btnPreviewCard = null;
    target.btnNext = null;
    target.txtSingleTitle = null;
    target.linSingleStampL = null;
    target.txtMultipleTitle = null;
    target.linMultipleStampR = null;
    target.linMultipleStamp = null;
    target.edtOfferTitle = null;
    target.linSingleStamp = null;
    target.edtOfferStamp = null;
    target.linMenuOption = null;
    target.edtNumberOfDays = null;
    target.spinnerExpirationType = null;
    target.tilCardTitle = null;
    target.tilOfferTitle = null;
    target.tilOfferStamp = null;
    target.tilTnc = null;
    target.txtCustomizeCard = null;

    // The activity's fields were nulled just above, so listeners are removed through the views
    // this binding kept, and each stored view is then released.
    imgAddStampOffersView.setOnClickListener(null);
    imgAddStampOffersView = null;
    btnPreviewCardView.setOnClickListener(null);
    btnPreviewCardView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    linSingleStampLView.setOnClickListener(null);
    linSingleStampLView = null;
    linMultipleStampRView.setOnClickListener(null);
    linMultipleStampRView = null;
    txtCustomizeCardView.setOnClickListener(null);
    txtCustomizeCardView = null;
  }
}
