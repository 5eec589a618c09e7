/*
 * Binds the three views of a stamp offer row to the holder's fields by id, failing if a view is
 * missing or has the wrong type. unbind clears those fields and the target, and may only be called
 * once per binding.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterStampBasedSystem$Holder_ViewBinding implements Unbinder {
  private AdapterStampBasedSystem.Holder target;

  public AdapterStampBasedSystem$Holder_ViewBinding(AdapterStampBasedSystem.Holder target, View source) {
    this.target = target;

    target.txtOffersTitle = Utils.findRequiredViewAsType(source, R.id.txt_offersTitle, "field 'txtOffersTitle'", EditText.class);
    target.txtOffersStamp = Utils.findRequiredViewAsType(source, R.id.txt_offersStamp, "field 'txtOffersStamp'", EditText.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterStampBasedSystem.Holder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtOffersTitle = null;
    target.txtOffersStamp = null;
    target.imgDelete = null;
  }
}
