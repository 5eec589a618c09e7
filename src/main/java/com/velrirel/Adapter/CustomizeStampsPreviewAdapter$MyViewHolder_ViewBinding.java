/*
 * Connects the three image views of a CustomizeStampsPreviewAdapter row holder to their layout
 * ids, and clears them again on unbind. The constructor fills the holder's fields from the row
 * view. unbind nulls those fields and may be called only once per binding.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class CustomizeStampsPreviewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CustomizeStampsPreviewAdapter.MyViewHolder target;

  public CustomizeStampsPreviewAdapter$MyViewHolder_ViewBinding(
      CustomizeStampsPreviewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to ImageView. The quoted field name is used in
    // the error raised when the id is absent from the layout.
    target.image_stamp_ticked = Utils.findRequiredViewAsType(source, R.id.image_stamp_ticked, "field 'image_stamp_ticked'", ImageView.class);
    target.imageStampFilledEmptyColor = Utils.findRequiredViewAsType(source, R.id.image_stampFilledEmptyColor, "field 'imageStampFilledEmptyColor'", ImageView.class);
    target.imageCustomizeStampImage = Utils.findRequiredViewAsType(source, R.id.image_customizeStampImage, "field 'imageCustomizeStampImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomizeStampsPreviewAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the reference is dropped
    // before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_stamp_ticked = null;
    target.imageStampFilledEmptyColor = null;
    target.imageCustomizeStampImage = null;
  }
}
