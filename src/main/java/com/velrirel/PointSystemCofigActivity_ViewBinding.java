/*
 * Fills the activity's annotated view fields from a root view and routes taps on Next and Skip to
 * the activity's single onClick through debouncing listeners. The one-argument constructor uses
 * the window's decor view as that root. unbind reverses the work by nulling the fields and
 * detaching both click listeners; it can be called only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PointSystemCofigActivity_ViewBinding implements Unbinder {
  private PointSystemCofigActivity target;

  /**
   * The Next button view, kept so that unbind can detach its listener.
   */
  private View view2131297338;

  /**
   * The Skip view, kept so that unbind can detach its listener.
   */
  private View view2131298090;

  @UiThread
  public PointSystemCofigActivity_ViewBinding(PointSystemCofigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointSystemCofigActivity_ViewBinding(final PointSystemCofigActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtPoint = Utils.findRequiredViewAsType(source, R.id.edt_point, "field 'edtPoint'", EditText.class);
    target.txtCurrency = Utils.findRequiredViewAsType(source, R.id.txt_currency, "field 'txtCurrency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    view2131297338 = view;
    // The debouncing listener filters out rapid repeat taps, so one quick double tap does not
    // start two server requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_skip, "field 'txtSkip' and method 'onClick'");
    target.txtSkip = Utils.castView(view, R.id.txt_skip, "field 'txtSkip'", TextView.class);
    view2131298090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPointMsg = Utils.findRequiredViewAsType(source, R.id.txt_point_msg, "field 'txtPointMsg'", TextView.class);
    target.ivPointLogo = Utils.findRequiredViewAsType(source, R.id.iv_point_logo, "field 'ivPointLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointSystemCofigActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtPoint = null;
    target.txtCurrency = null;
    target.nextBtn = null;
    target.txtSkip = null;
    target.txtPointMsg = null;
    target.ivPointLogo = null;

    // The listeners are detached so the views no longer hold the anonymous listeners that
    // reference the activity.
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131298090.setOnClickListener(null);
    view2131298090 = null;
  }
}
