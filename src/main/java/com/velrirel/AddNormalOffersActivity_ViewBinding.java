/*
 * Binds the views of an offer form with a points field and a photo-upload area to fields of an
 * AddNormalOffersActivity. Taps on the upload area and on the save button are sent to its
 * onViewClicked method. The constructor fills every field from one root view and installs both
 * listeners. unbind nulls those fields, detaches both listeners and throws if it runs a second
 * time.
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

public class AddNormalOffersActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value here marks the bindings as already released.
   */
  private AddNormalOffersActivity target;

  /**
   * The upload-area and save views are kept here so that unbind can still reach them to detach
   * their listeners after the activity fields are nulled.
   */
  private View relUploadOffersPhotoView;

  private View btnSaveView;

  public AddNormalOffersActivity_ViewBinding(AddNormalOffersActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddNormalOffersActivity_ViewBinding(final AddNormalOffersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the named class. A missing view or a wrong
    // type throws IllegalStateException whose message names the quoted field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtOfferTitle = Utils.findRequiredViewAsType(source, R.id.edt_OfferTitle, "field 'edtOfferTitle'", EditText.class);
    target.edtOfferPoint = Utils.findRequiredViewAsType(source, R.id.edt_OfferPoint, "field 'edtOfferPoint'", EditText.class);
    target.edtStartDate = Utils.findRequiredViewAsType(source, R.id.edt_StartDate, "field 'edtStartDate'", EditText.class);
    target.edtEndDate = Utils.findRequiredViewAsType(source, R.id.edt_EndDate, "field 'edtEndDate'", EditText.class);
    target.txtOfferPhoto = Utils.findRequiredViewAsType(source, R.id.txt_offerPhoto, "field 'txtOfferPhoto'", TextView.class);
    target.imgOfferPreview = Utils.findRequiredViewAsType(source, R.id.img_OfferPreview, "field 'imgOfferPreview'", ImageView.class);
    // Fetched as a plain View and cast separately, since it serves both as the
    // relUploadOffersPhoto field and as the listener host.
    view = Utils.findRequiredView(source, R.id.rel_uploadOffersPhoto, "field 'relUploadOffersPhoto' and method 'onViewClicked'");
    target.relUploadOffersPhoto = Utils.castView(view, R.id.rel_uploadOffersPhoto, "field 'relUploadOffersPhoto'", RelativeLayout.class);
    relUploadOffersPhotoView = view;
    // The debouncing listener drops a click that arrives before the re-enable step posted by the
    // previous click has run. A rapid double tap on the upload area therefore calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClicked, so the view passed in is what separates an
        // upload-area tap from a save tap.
        target.onViewClicked(p0);
      }
    });
    target.linOfferImage = Utils.findRequiredViewAsType(source, R.id.lin_OfferImage, "field 'linOfferImage'", LinearLayout.class);
    target.linSingleStamp = Utils.findRequiredViewAsType(source, R.id.lin_SingleStamp, "field 'linSingleStamp'", LinearLayout.class);
    // Fetched without a cast, so divider2 is a plain View.
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.edtTermsnCondition = Utils.findRequiredViewAsType(source, R.id.edt_termsnCondition, "field 'edtTermsnCondition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tilStampsRequired = Utils.findRequiredViewAsType(source, R.id.til_stamps_required, "field 'tilStampsRequired'", TextInputLayout.class);
    target.tilOfferTitle = Utils.findRequiredViewAsType(source, R.id.til_offer_title, "field 'tilOfferTitle'", TextInputLayout.class);
    target.tilStartDate = Utils.findRequiredViewAsType(source, R.id.til_start_date, "field 'tilStartDate'", TextInputLayout.class);
    target.tilEndDate = Utils.findRequiredViewAsType(source, R.id.til_end_date, "field 'tilEndDate'", TextInputLayout.class);
    target.tilTnc = Utils.findRequiredViewAsType(source, R.id.til_tnc, "field 'tilTnc'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    AddNormalOffersActivity target = this.target;
    // Calling unbind twice throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field releases the activity's hold on this view hierarchy.
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtOfferTitle = null;
    target.edtOfferPoint = null;
    target.edtStartDate = null;
    target.edtEndDate = null;
    target.txtOfferPhoto = null;
    target.imgOfferPreview = null;
    target.relUploadOffersPhoto = null;
    target.linOfferImage = null;
    target.linSingleStamp = null;
    target.divider2 = null;
    target.edtTermsnCondition = null;
    target.btnSave = null;
    target.tilStampsRequired = null;
    target.tilOfferTitle = null;
    target.tilStartDate = null;
    target.tilEndDate = null;
    target.tilTnc = null;

    // Removes each listener before dropping the stored view, so neither view keeps a reference
    // back to the activity captured by its listener.
    relUploadOffersPhotoView.setOnClickListener(null);
    relUploadOffersPhotoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
