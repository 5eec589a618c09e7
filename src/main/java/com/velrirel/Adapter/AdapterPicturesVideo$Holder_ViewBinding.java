/*
 * Binds the five view fields of an AdapterPicturesVideo.Holder to the picture, play, delete and
 * container views of one row, and clears them on unbind. The second unbind throws, because the
 * first one has already cleared the target.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterPicturesVideo$Holder_ViewBinding implements Unbinder {
  private AdapterPicturesVideo.Holder target;

  public AdapterPicturesVideo$Holder_ViewBinding(AdapterPicturesVideo.Holder target, View source) {
    this.target = target;

    // A required lookup fails, naming the quoted field, when the row lacks the id or the view has
    // a different type.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdapterPicturesVideo.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that any repeated unbind reaches the check above and throws.
    this.target = null;

    target.ivPicture = null;
    target.ivPlay = null;
    target.ivDelete = null;
    target.llPlay = null;
    target.relMain = null;
  }
}
