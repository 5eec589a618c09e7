/*
 * Binds the views of an offer screen to fields of an AddDisplayOffersActivity and sends taps on
 * the save button to its onViewClicked method. The constructor looks up every view under one root
 * view, stores each in its activity field and installs the single click listener. unbind reverses
 * this by nulling those fields and detaching the listener, and it may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class AddDisplayOffersActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddDisplayOffersActivity target;

  /**
   * Kept apart from target.btnSave so that unbind can still reach the button to detach its
   * listener after the activity fields are nulled.
   */
  private View btnSaveView;

  public AddDisplayOffersActivity_ViewBinding(AddDisplayOffersActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddDisplayOffersActivity_ViewBinding(final AddDisplayOffersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup finds the view by id under source and casts it to the given class. A
    // missing id or a wrong type throws IllegalStateException whose message includes the quoted
    // field description.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtOfferTitle = Utils.findRequiredViewAsType(source, R.id.edt_OfferTitle, "field 'edtOfferTitle'", EditText.class);
    target.imgOfferPreview = Utils.findRequiredViewAsType(source, R.id.img_OfferPreview, "field 'imgOfferPreview'", RoundedImageView.class);
    target.edtStartDate = Utils.findRequiredViewAsType(source, R.id.edt_StartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findRequiredViewAsType(source, R.id.edt_EndDate, "field 'edtEndDate'", EditText.class);
    target.linSingleStamp = Utils.findRequiredViewAsType(source, R.id.lin_SingleStamp, "field 'linSingleStamp'", LinearLayout.class);
    // Looked up without a cast, so divider2 is held as a plain View.
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.edtTermsnCondition = Utils.findRequiredViewAsType(source, R.id.edt_termsnCondition, "field 'edtTermsnCondition'", EditText.class);
    // Found as a plain View and cast on the next line, because the same view is both the btnSave
    // field and the host of the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores any click that arrives before the main thread runs the
    // re-enable step posted by the previous click. A quick double tap on save therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    target.txtUploadImage = Utils.findRequiredViewAsType(source, R.id.txt_uploadImage, "field 'txtUploadImage'", TextView.class);
    target.relInner = Utils.findRequiredViewAsType(source, R.id.rel_inner, "field 'relInner'", RelativeLayout.class);
    target.relImg = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'relImg'", RelativeLayout.class);
    target.tilOfferTitle = Utils.findRequiredViewAsType(source, R.id.til_offer_title, "field 'tilOfferTitle'", TextInputLayout.class);
    target.tilStartDate = Utils.findRequiredViewAsType(source, R.id.til_start_date, "field 'tilStartDate'", TextInputLayout.class);
    target.tilEndDate = Utils.findRequiredViewAsType(source, R.id.til_end_date, "field 'tilEndDate'", TextInputLayout.class);
    target.tilTnc = Utils.findRequiredViewAsType(source, R.id.til_tnc, "field 'tilTnc'", TextInputLayout.class);
    target.txtSelectedCountry = Utils.findRequiredViewAsType(source, R.id.txt_selected_country, "field 'txtSelectedCountry'", TextView.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddDisplayOffersActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to this view hierarchy, so the old
    // views are not kept alive through the activity.
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtOfferTitle = null;
    target.imgOfferPreview = null;
    target.edtStartDate = null;
    target.edtEndDate = null;
    target.linSingleStamp = null;
    target.divider2 = null;
    target.edtTermsnCondition = null;
    target.btnSave = null;
    target.imgCamera = null;
    target.txtUploadImage = null;
    target.relInner = null;
    target.relImg = null;
    target.tilOfferTitle = null;
    target.tilStartDate = null;
    target.tilEndDate = null;
    target.tilTnc = null;
    target.txtSelectedCountry = null;
    target.layoutSelect = null;

    // Removes the listener, which captures target, so the button no longer leads back to the
    // activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
