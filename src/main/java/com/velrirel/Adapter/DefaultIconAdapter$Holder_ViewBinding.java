/*
 * Connects the icon image and the selection background of a DefaultIconAdapter holder to their
 * layout ids. unbind clears both fields and may run only once.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class DefaultIconAdapter$Holder_ViewBinding implements Unbinder {
  private DefaultIconAdapter.Holder target;

  public DefaultIconAdapter$Holder_ViewBinding(DefaultIconAdapter.Holder target, View source) {
    this.target = target;

    // Both lookups raise an error naming the field if the id is missing from the row layout or the
    // view has the wrong type.
    target.imgStampImage = Utils.findRequiredViewAsType(source, R.id.img_StampImage, "field 'imgStampImage'", ImageView.class);
    target.relselection = Utils.findRequiredViewAsType(source, R.id.rel_selection, "field 'relselection'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DefaultIconAdapter.Holder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStampImage = null;
    target.relselection = null;
  }
}
