/*
 * Assigns the close button, photo view and video view of PhotoVideoPreviewActivity from a root
 * view, using the activity's decor view when none is given, and unbind clears them again. Each
 * lookup is required, so a missing or wrongly typed view fails at once with the quoted field name.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoVideoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoVideoPreviewActivity target;

  public PhotoVideoPreviewActivity_ViewBinding(PhotoVideoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoVideoPreviewActivity_ViewBinding(PhotoVideoPreviewActivity target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", Button.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
  }

  @Override
  public void unbind() {
    PhotoVideoPreviewActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.photoView = null;
    target.videoView = null;
  }
}
