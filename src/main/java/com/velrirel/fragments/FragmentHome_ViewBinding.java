/*
 * Copies eight views from FragmentHome's inflated layout into that fragment's fields and nulls
 * them again on unbind. Each lookup is by id in the given source view; a missing id, or a view of
 * a different class than the field expects, makes the constructor throw. unbind works once per
 * binding object.
 */
package com.velrirel.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    target.txtBannerMsg = Utils.findRequiredViewAsType(source, R.id.txt_BannerMsg, "field 'txtBannerMsg'", TextView.class);
    target.txtBannerAction = Utils.findRequiredViewAsType(source, R.id.txt_BannerAction, "field 'txtBannerAction'", TextView.class);
    target.linBottomBanner = Utils.findRequiredViewAsType(source, R.id.linBottomBanner, "field 'linBottomBanner'", LinearLayout.class);
    // Looked up as a plain View, so any widget type is accepted for the divider id.
    target.viewDevider = Utils.findRequiredView(source, R.id.view_devider, "field 'viewDevider'");
    target.txtBranchName = Utils.findRequiredViewAsType(source, R.id.txtBranchName, "field 'txtBranchName'", TextView.class);
    target.llBranchName = Utils.findRequiredViewAsType(source, R.id.ll_branch_name, "field 'llBranchName'", LinearLayout.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.ll_second, "field 'llSecond'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so its code must not touch them until
    // a new binding is made.
    target.txtBannerMsg = null;
    target.txtBannerAction = null;
    target.linBottomBanner = null;
    target.viewDevider = null;
    target.txtBranchName = null;
    target.llBranchName = null;
    target.llFirst = null;
    target.llSecond = null;
  }
}
