/*
 * Binds MyAppLogo's layout views to its fields and sends clicks on the avatar image, the save
 * button, the product image and the close icon to its one onClick(View) method. The constructor
 * fills the target's fields from a root view and remembers those four views, so unbind can later
 * clear the fields, detach the listeners and drop the target.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Connects MyAppLogo's fields and its onClick handler to the views in its layout. */
public class MyAppLogo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  private MyAppLogo target;

  /**
   * Clickable views, kept only so unbind can clear their listeners.
   */
  private View view_btn_save;

  private View view_img_avtar;

  private View view_img_close;

  private View view_img_product;

  @UiThread
  public MyAppLogo_ViewBinding(MyAppLogo target) {
    // The decor view covers the whole window, so ids in both the toolbar and the content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Marked UiThread, so it must run on the main thread, like any code that touches views.
   */
  @UiThread
  public MyAppLogo_ViewBinding(final MyAppLogo target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent, with the quoted text naming what needed it; castView
    // also throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_avtar, "field 'imgAvtar' and method 'onClick'");
    target.imgAvtar = Utils.castView(view, R.id.img_avtar, "field 'imgAvtar'", ImageView.class);
    view_img_avtar = view;
    // The listener captures the target, so the view keeps the screen reachable until unbind;
    // clicks that arrive back to back are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.labelClickHere = Utils.findRequiredViewAsType(source, R.id.label_click_here, "field 'labelClickHere'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    // All four clickable views share onClick, which receives the clicked view and must tell them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.img_product, "field 'imgProduct' and method 'onClick'");
    target.imgProduct = Utils.castView(view, R.id.img_product, "field 'imgProduct'", ImageView.class);
    view_img_product = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view_img_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Fields without a handler are only looked up and cast.
    target.chkExistingLogo = Utils.findRequiredViewAsType(source, R.id.chk_existing_logo, "field 'chkExistingLogo'", CheckBox.class);
    target.layoutNotes = Utils.findRequiredViewAsType(source, R.id.layout_notes, "field 'layoutNotes'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppLogo target = this.target;
    // A second call throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy, because this.target is already null.
    target.imgAvtar = null;
    target.labelClickHere = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.layoutMain = null;
    target.btnSave = null;
    target.layoutButton = null;
    target.imgProduct = null;
    target.imgClose = null;
    target.chkExistingLogo = null;
    target.layoutNotes = null;

    // Listeners are detached through the saved views, not the target's fields, because those
    // fields were just set to null.
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
    view_img_avtar.setOnClickListener(null);
    view_img_avtar = null;
    view_img_close.setOnClickListener(null);
    view_img_close = null;
    view_img_product.setOnClickListener(null);
    view_img_product = null;
  }
}
