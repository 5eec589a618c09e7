/*
 * Binds the PhotoView and close button fields of the image activity from its view tree and clears
 * both on unbind. findRequiredViewAsType throws if an ID is missing or has another type, and a
 * second unbind throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

public class FullImageActivity_ViewBinding implements Unbinder {
  private FullImageActivity target;

  public FullImageActivity_ViewBinding(FullImageActivity target) {
    // Defaults the search root to the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public FullImageActivity_ViewBinding(FullImageActivity target, View source) {
    this.target = target;

    target.fullIv = Utils.findRequiredViewAsType(source, R.id.fullIv, "field 'fullIv'", PhotoView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    FullImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullIv = null;
    target.closeBtn = null;
  }
}
