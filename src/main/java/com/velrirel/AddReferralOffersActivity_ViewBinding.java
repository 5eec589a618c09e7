/*
 * Binds the views of a referral offer form to fields of an AddReferralOffersActivity, including a
 * recycler list, an offer-type spinner and stamp fields. Taps on the save button, the delete-offer
 * text and the offer spinner hint area are all sent to its onClick method. The constructor fills
 * the fields and installs three listeners. unbind undoes both steps and throws if called twice.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class AddReferralOffersActivity_ViewBinding implements Unbinder {
  private AddReferralOffersActivity target;

  /**
   * These three stored views are the click sources, kept so that unbind can detach their listeners
   * after the activity fields are nulled.
   */
  private View btnSaveView;

  private View txtDeleteOfferView;

  private View layoutHintContactSpinnerView;

  public AddReferralOffersActivity_ViewBinding(AddReferralOffersActivity target) {
    // Searches from the window's decor view, which needs the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public AddReferralOffersActivity_ViewBinding(final AddReferralOffersActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these required lookups throw
    // IllegalStateException naming the quoted field.
    target.edtOfferTitle = Utils.findRequiredViewAsType(source, R.id.edt_offer_title, "field 'edtOfferTitle'", EditText.class);
    target.edtPointStamp = Utils.findRequiredViewAsType(source, R.id.edt_point_stamp, "field 'edtPointStamp'", EditText.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.labelOfferType = Utils.findRequiredViewAsType(source, R.id.label_offer_type, "field 'labelOfferType'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tilType = Utils.findRequiredViewAsType(source, R.id.til_type, "field 'tilType'", TextInputLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.btnClear, "field 'btnClear'", TextView.class);
    // The save button is looked up by the id btnSave, so the layout must use that exact id.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // All three debouncing listeners call the same onClick with the tapped view. A click that
    // arrives before the previous click's re-enable step has run is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutStampOffer = Utils.findRequiredViewAsType(source, R.id.layout_stamp_offer, "field 'layoutStampOffer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_delete_offer, "field 'txtDeleteOffer' and method 'onClick'");
    target.txtDeleteOffer = Utils.castView(view, R.id.txt_delete_offer, "field 'txtDeleteOffer'", TextView.class);
    txtDeleteOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spinnerOfferType = Utils.findRequiredViewAsType(source, R.id.spinner_offer_type, "field 'spinnerOfferType'", Spinner.class);
    // The field named layoutHintContactSpinner is filled from the view with id
    // layout_hint_offer_spinner.
    view = Utils.findRequiredView(source, R.id.layout_hint_offer_spinner, "field 'layoutHintContactSpinner' and method 'onClick'");
    target.layoutHintContactSpinner = Utils.castView(view, R.id.layout_hint_offer_spinner, "field 'layoutHintContactSpinner'", LinearLayout.class);
    layoutHintContactSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilOfferTitle = Utils.findRequiredViewAsType(source, R.id.til_offer_title, "field 'tilOfferTitle'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddReferralOffersActivity target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtOfferTitle = null;
    target.edtPointStamp = null;
    target.toolbarTitle = null;
    target.labelOfferType = null;
    target.toolbar = null;
    target.tilType = null;
    target.recyclerView = null;
    target.btnClear = null;
    target.btnSave = null;
    target.layoutStampOffer = null;
    target.txtDeleteOffer = null;
    target.spinnerOfferType = null;
    target.layoutHintContactSpinner = null;
    target.tilOfferTitle = null;

    // Each listener is removed before its view reference is dropped, so none of the three views
    // keeps the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    txtDeleteOfferView.setOnClickListener(null);
    txtDeleteOfferView = null;
    layoutHintContactSpinnerView.setOnClickListener(null);
    layoutHintContactSpinnerView = null;
  }
}
