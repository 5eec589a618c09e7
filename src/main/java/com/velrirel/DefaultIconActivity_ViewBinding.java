/*
 * Binds DefaultIconActivity's views into its annotated fields and sends taps on the save button
 * and on the choose-from-gallery text to onViewClicked, as the Butter Knife Unbinder that
 * ButterKnife.bind creates for the activity. Each required lookup throws if its id is missing or
 * has the wrong type. The two clickable views are kept privately so unbind can detach their
 * debouncing listeners after nulling every bound field.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DefaultIconActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null value makes a repeated unbind throw.
   */
  private DefaultIconActivity target;

  /**
   * Save button, kept so unbind can remove its listener.
   */
  private View view728;

  /**
   * Choose-from-gallery text, kept for the same reason.
   */
  private View view705;

  public DefaultIconActivity_ViewBinding(DefaultIconActivity target) {
    // Searches the whole window, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DefaultIconActivity_ViewBinding(final DefaultIconActivity target, View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvDefautlStampIcon = Utils.findRequiredViewAsType(source, R.id.rv_defautlStampIcon, "field 'rvDefautlStampIcon'", RecyclerView.class);
    target.imgStampImage = Utils.findRequiredViewAsType(source, R.id.img_StampImage, "field 'imgStampImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_saveIcon, "field 'btnSaveIcon' and method 'onViewClicked'");
    target.btnSaveIcon = Utils.castView(view, R.id.btn_saveIcon, "field 'btnSaveIcon'", Button.class);
    view728 = view;
    // Both listeners call the one onViewClicked, which switches on the view id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relSelected = Utils.findRequiredViewAsType(source, R.id.rel_selected, "field 'relSelected'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_chooseFromGallery, "field 'txtChooseFromGallery' and method 'onViewClicked'");
    target.txtChooseFromGallery = Utils.castView(view, R.id.txt_chooseFromGallery, "field 'txtChooseFromGallery'", TextView.class);
    view705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultIconActivity target = this.target;
    // A repeated call throws because the first call nulls the target before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.rvDefautlStampIcon = null;
    target.imgStampImage = null;
    target.btnSaveIcon = null;
    target.relSelected = null;
    target.txtChooseFromGallery = null;

    // Detaching the listeners stops late taps from reaching the activity after teardown.
    view728.setOnClickListener(null);
    view728 = null;
    view705.setOnClickListener(null);
    view705 = null;
  }
}
