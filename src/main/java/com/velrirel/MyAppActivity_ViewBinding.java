/*
 * Connects MyAppActivity's annotated fields and its onClick method to the views of its layout, and
 * can later undo that. The constructor looks up each id in the source view and stores the typed
 * views in the activity's fields. For the ten clickable ids it also installs a
 * DebouncingOnClickListener that forwards to target.onClick, where the activity applies its own
 * 700 ms window. unbind reverses this by clearing the fields and removing every listener.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAppActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks a binding that has already been cleared.
   */
  private MyAppActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. view9 and view10 have
   * no matching field in the activity.
   */
  private View view1;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;
  private View view10;

  public MyAppActivity_ViewBinding(MyAppActivity target) {
    // Uses the window's decor view, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyAppActivity_ViewBinding(final MyAppActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required: a missing id or a wrong view type fails here, and the quoted
    // text names the field or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // findRequiredView followed by castView is used where one view is both a field and a click
    // target, so the same view is stored and also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_app_logo, "field 'llAppLogo' and method 'onClick'");
    target.llAppLogo = Utils.castView(view, R.id.ll_app_logo, "field 'llAppLogo'", LinearLayout.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_theme_font_color, "field 'llThemeFontColor' and method 'onClick'");
    target.llThemeFontColor = Utils.castView(view, R.id.ll_theme_font_color, "field 'llThemeFontColor'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_info, "field 'llBusinessInfo' and method 'onClick'");
    target.llBusinessInfo = Utils.castView(view, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_social_media, "field 'llSocialMedia' and method 'onClick'");
    target.llSocialMedia = Utils.castView(view, R.id.ll_social_media, "field 'llSocialMedia'", LinearLayout.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_term_condition, "field 'llTermCondition' and method 'onClick'");
    target.llTermCondition = Utils.castView(view, R.id.ll_term_condition, "field 'llTermCondition'", LinearLayout.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "field 'llPrivacyPolicy' and method 'onClick'");
    target.llPrivacyPolicy = Utils.castView(view, R.id.ll_privacy_policy, "field 'llPrivacyPolicy'", LinearLayout.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_request_for_release, "field 'llRequestForRelease' and method 'onClick'");
    target.llRequestForRelease = Utils.castView(view, R.id.ll_request_for_release, "field 'llRequestForRelease'", LinearLayout.class);
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'btnPreview' and method 'onClick'");
    target.btnPreview = Utils.castView(view, R.id.btn_preview, "field 'btnPreview'", Button.class);
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switches and the free-trial text get fields only. The switch listeners are attached in
    // the activity's init.
    target.switchBusinessInfo = Utils.findRequiredViewAsType(source, R.id.switch_business_info, "field 'switchBusinessInfo'", Switch.class);
    target.switchSocialMedia = Utils.findRequiredViewAsType(source, R.id.switch_social_media, "field 'switchSocialMedia'", Switch.class);
    target.tvFreeTrailInfo = Utils.findRequiredViewAsType(source, R.id.tv_free_trail_info, "field 'tvFreeTrailInfo'", TextView.class);
    // Both of these ids are click targets only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_play_store_configuration, "method 'onClick'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authorisation, "method 'onClick'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAppActivity target = this.target;
    // A second call throws, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.llAppLogo = null;
    target.llThemeFontColor = null;
    target.llBusinessInfo = null;
    target.llSocialMedia = null;
    target.llTermCondition = null;
    target.llPrivacyPolicy = null;
    target.llRequestForRelease = null;
    target.btnPreview = null;
    target.switchBusinessInfo = null;
    target.switchSocialMedia = null;
    target.tvFreeTrailInfo = null;

    // Removing each listener drops the anonymous class, which holds the activity as target, from
    // its view.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
  }
}
