/*
 * Binds the views of the BrandConfirmationActivity layout into the activity's fields, sends clicks
 * on three of them to the activity's onClick, and undoes all of it in unbind. The constructor
 * looks up each view by id under a source view, which is the window's decor view by default, and
 * casts it to the field's type. It also keeps its own references to the three clickable views so
 * that unbind can detach their listeners. unbind works only once, because a second call throws.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirel.CustomView.CustomSpinner;

public class BrandConfirmationActivity_ViewBinding implements Unbinder {
  private BrandConfirmationActivity target;

  /**
   * These references are kept apart from the target's fields so that unbind can still reach the
   * views after it has nulled those fields.
   */
  private View btnNextView;
  private View layoutImgPickerView;
  private View layoutHintSpinnerView;

  public BrandConfirmationActivity_ViewBinding(BrandConfirmationActivity target) {
    // The decor view is the default root, so the activity's content view must already be set
    // before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BrandConfirmationActivity_ViewBinding(final BrandConfirmationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted field name is used only in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgAddImage = Utils.findRequiredViewAsType(source, R.id.img_add_image, "field 'imgAddImage'", ImageView.class);
    target.edtBrandName = Utils.findRequiredViewAsType(source, R.id.edt_brand_name, "field 'edtBrandName'", EditText.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    target.spinnerBussinessType = Utils.findRequiredViewAsType(source, R.id.spinner_bussiness_type, "field 'spinnerBussinessType'", CustomSpinner.class);
    target.edtOther = Utils.findRequiredViewAsType(source, R.id.edt_other, "field 'edtOther'", EditText.class);
    // The clickable views are looked up and cast in two separate steps so that the same View can
    // be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores clicks that follow too soon after a handled one. All three
    // listeners call the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_img_picker, "field 'layoutImgPicker' and method 'onClick'");
    target.layoutImgPicker = Utils.castView(view, R.id.layout_img_picker, "field 'layoutImgPicker'", RelativeLayout.class);
    layoutImgPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hint_spinner, "field 'layoutHintSpinner' and method 'onClick'");
    target.layoutHintSpinner = Utils.castView(view, R.id.layout_hint_spinner, "field 'layoutHintSpinner'", LinearLayout.class);
    layoutHintSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutIcon = Utils.findRequiredViewAsType(source, R.id.layout_icon, "field 'layoutIcon'", LinearLayout.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.relSpinner = Utils.findRequiredViewAsType(source, R.id.rel_spinner, "field 'relSpinner'", RelativeLayout.class);
    target.llBlue = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'llBlue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrandConfirmationActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this throw instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.imgAddImage = null;
    target.edtBrandName = null;
    target.txtMsg = null;
    target.spinnerBussinessType = null;
    target.edtOther = null;
    target.btnNext = null;
    target.layoutImgPicker = null;
    target.layoutHintSpinner = null;
    target.layoutIcon = null;
    target.ivHelp = null;
    target.relSpinner = null;
    target.llBlue = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity alive.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    layoutImgPickerView.setOnClickListener(null);
    layoutImgPickerView = null;
    layoutHintSpinnerView.setOnClickListener(null);
    layoutHintSpinnerView = null;
  }
}
