/*
 * Fills the activity's view fields by looking up each ID under a root view, and sets them back to
 * null on unbind. The single-argument constructor uses the window's decor view as that root.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, so binding fails
 * at once rather than leaving null fields.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppUpdateHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fields; null once bindings are cleared.
   */
  private AppUpdateHistoryActivity target;

  public AppUpdateHistoryActivity_ViewBinding(AppUpdateHistoryActivity target) {
    // Uses the decor view, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateHistoryActivity_ViewBinding(AppUpdateHistoryActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtNoDataFound = Utils.findRequiredViewAsType(source, R.id.txt_no_data_found, "field 'txtNoDataFound'", TextView.class);
    target.recyclerviewUpdateHistory = Utils.findRequiredViewAsType(source, R.id.recyclerview_update_history, "field 'recyclerviewUpdateHistory'", RecyclerView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvWhatsNew = Utils.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tvWhatsNew'", TextView.class);
    target.btnUpdateNow = Utils.findRequiredViewAsType(source, R.id.btn_update_now, "field 'btnUpdateNow'", Button.class);
    target.cardNewUpdate = Utils.findRequiredViewAsType(source, R.id.card_new_update, "field 'cardNewUpdate'", CardView.class);
    target.llNewUpdate = Utils.findRequiredViewAsType(source, R.id.ll_new_update, "field 'llNewUpdate'", LinearLayout.class);
    target.tvUpdateData = Utils.findRequiredViewAsType(source, R.id.tv_update_data, "field 'tvUpdateData'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUpdateHistoryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so the activity is no longer held by this object.
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.txtNoDataFound = null;
    target.recyclerviewUpdateHistory = null;
    target.tvVersionName = null;
    target.tvWhatsNew = null;
    target.btnUpdateNow = null;
    target.cardNewUpdate = null;
    target.llNewUpdate = null;
    target.tvUpdateData = null;
  }
}
