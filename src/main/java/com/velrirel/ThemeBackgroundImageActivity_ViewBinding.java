/*
 * Connects ThemeBackgroundImageActivity to its layout. The constructor looks up each view by ID
 * and stores it in the activity's field. The product, placeholder and close images get click
 * listeners that all forward to target.onClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThemeBackgroundImageActivity_ViewBinding implements Unbinder {
  private ThemeBackgroundImageActivity target;

  private View imgProductView;

  private View imgAvtarView;

  private View imgCloseView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * binding.
   */
  @UiThread
  public ThemeBackgroundImageActivity_ViewBinding(ThemeBackgroundImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeBackgroundImageActivity_ViewBinding(final ThemeBackgroundImageActivity target,
      View source) {
    this.target = target;

    View view;
    target.labelClickHere = Utils.findRequiredViewAsType(source, R.id.label_click_here, "field 'labelClickHere'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws, naming the field and method, when the ID is missing from the
    // layout, so binding stops here.
    view = Utils.findRequiredView(source, R.id.img_product, "field 'imgProduct' and method 'onClick'");
    target.imgProduct = Utils.castView(view, R.id.img_product, "field 'imgProduct'", ImageView.class);
    // The raw view is kept so unbind can remove its click listener.
    imgProductView = view;
    // ButterKnife's debouncing listener wraps the call, and onClick still applies its own 700 ms
    // check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avtar, "field 'imgAvtar' and method 'onClick'");
    target.imgAvtar = Utils.castView(view, R.id.img_avtar, "field 'imgAvtar'", ImageView.class);
    imgAvtarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInformation = Utils.findRequiredViewAsType(source, R.id.tv_information, "field 'tvInformation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeBackgroundImageActivity target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelClickHere = null;
    target.toolbar = null;
    target.imgProduct = null;
    target.imgAvtar = null;
    target.imgClose = null;
    target.tvInformation = null;

    imgProductView.setOnClickListener(null);
    imgProductView = null;
    imgAvtarView.setOnClickListener(null);
    imgAvtarView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
