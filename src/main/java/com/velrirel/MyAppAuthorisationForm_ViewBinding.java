/*
 * Binds the views in MyAppAuthorisationForm's layout to its fields and sends clicks on four views
 * to its single onClick(View) handler. Construction finds each view by id under a root view, casts
 * it to the field's type and stores it on the target. The four clickable views are also kept here,
 * so unbind can detach their listeners. unbind reverses all of this and may run only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Connects MyAppAuthorisationForm's fields and its onClick handler to the views in its layout. */
public class MyAppAuthorisationForm_ViewBinding implements Unbinder {
  /**
   * The form being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private MyAppAuthorisationForm target;

  /**
   * These fields hold only the clickable views, so unbind can remove their listeners even from
   * views that have no field on the target.
   */
  private View view_btn_save;

  private View view_btn_upload;

  private View view_img_close;

  private View view_layout_upload;

  @UiThread
  public MyAppAuthorisationForm_ViewBinding(MyAppAuthorisationForm target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppAuthorisationForm_ViewBinding(final MyAppAuthorisationForm target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is missing or the view has a different type, so the
    // layout and the field types must match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    // Found once as a plain View and then cast, so the same instance receives both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    view_btn_upload = view;
    // Drops a click that follows another too quickly and passes the clicked view on, so onClick
    // must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvUploadFile = Utils.findRequiredViewAsType(source, R.id.tv_upload_file, "field 'tvUploadFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    view_img_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.edtInfo = Utils.findRequiredViewAsType(source, R.id.edt_info, "field 'edtInfo'", EditText.class);
    target.tilInfo = Utils.findRequiredViewAsType(source, R.id.til_info, "field 'tilInfo'", TextInputLayout.class);
    // Save has no field on the target, only a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view_btn_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_upload, "method 'onClick'");
    view_layout_upload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAppAuthorisationForm target = this.target;
    // Makes a second unbind throw rather than silently do nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutMain = null;
    target.btnUpload = null;
    target.tvUploadFile = null;
    target.imgClose = null;
    target.layoutImage = null;
    target.layoutButton = null;
    target.toolbarTitle = null;
    target.edtInfo = null;
    target.tilInfo = null;

    // Removing the listeners releases the anonymous listeners that capture the target, so these
    // views no longer keep the form reachable.
    view_btn_save.setOnClickListener(null);
    view_btn_save = null;
    view_btn_upload.setOnClickListener(null);
    view_btn_upload = null;
    view_img_close.setOnClickListener(null);
    view_img_close = null;
    view_layout_upload.setOnClickListener(null);
    view_layout_upload = null;
  }
}
