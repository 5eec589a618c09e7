/*
 * ButterKnife-style binder: the constructor looks up seven views by id and assigns them to the
 * activity's fields, and unbind sets them back to null. Each lookup is required, so a layout
 * missing one of these ids, or holding a view of another type, fails at bind time with an error
 * naming the field. The binder keeps a reference to the activity until unbind clears it.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/** Connects VideoTutorialActivity's fields to the views in its layout. */
public class VideoTutorialActivity_ViewBinding implements Unbinder {
  private VideoTutorialActivity target;

  @UiThread
  public VideoTutorialActivity_ViewBinding(VideoTutorialActivity target) {
    // Binds against the window's decor view, so it has to run after setContentView has installed
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTutorialActivity_ViewBinding(final VideoTutorialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view cannot be cast to the given
    // class; the quoted text names the field in that error.
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_noData, "field 'txtNoData'", TextView.class);
    target.recyclerVideoList = Utils.findRequiredViewAsType(source, R.id.recycler_VideoList, "field 'recyclerVideoList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTutorialActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.txtNoData = null;
    target.recyclerVideoList = null;
  }
}
