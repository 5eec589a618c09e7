/*
 * Connects OrganisationTiming's bound fields to views found in its window and routes taps on the
 * save and copy buttons to its onClick through DebouncingOnClickListener; unbind reverses both.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the activity and both clickable views so unbind can clear them later; each instance can be
 * unbound once.
 */
public class OrganisationTiming_ViewBinding implements Unbinder {
  private OrganisationTiming target;

  private View view7f0900ea;

  private View view7f0900d6;

  @UiThread
  public OrganisationTiming_ViewBinding(OrganisationTiming target) {
    // The window's decor view is the search root, so any view in the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganisationTiming_ViewBinding(final OrganisationTiming target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or of another type, naming the field in
    // the message.
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0900ea = view;
    // Repeated clicks are filtered here before onClick; for save, the activity adds its own 700 ms
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy_data, "field 'btnCopyData' and method 'onClick'");
    target.btnCopyData = Utils.castView(view, R.id.btn_copy_data, "field 'btnCopyData'", Button.class);
    view7f0900d6 = view;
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
    OrganisationTiming target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnSave = null;
    target.recyclerView = null;
    target.txtNoData = null;
    target.btnCopyData = null;

    // Removing the listeners stops the buttons from holding the activity.
    view7f0900ea.setOnClickListener(null);
    view7f0900ea = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
  }
}
