/*
 * Finds the schedule-list activity's views under a root view and stores them in the activity's
 * fields, and routes taps on the floating action button to the activity's onClick(). unbind()
 * undoes this by clearing every field and detaching the click listener. It may run only once per
 * binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SaveScheduleListActivity_ViewBinding implements Unbinder {
  private SaveScheduleListActivity target;

  /**
   * Held here because unbind() still has to remove the listener after target.fabBtn has been set
   * to null.
   */
  private View fabBtnView;

  public SaveScheduleListActivity_ViewBinding(SaveScheduleListActivity target) {
    // The decor view is the window's top view, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SaveScheduleListActivity_ViewBinding(final SaveScheduleListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different class; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_Search, "field 'edtSearch'", EditText.class);
    target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txtNoCard, "field 'txtNoCard'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layoutsearch = Utils.findRequiredViewAsType(source, R.id.layoutsearch, "field 'layoutsearch'", CardView.class);
    // Fetched as a plain View first so one reference can both be cast into the field and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.fabBtn, "field 'fabBtn' and method 'onClick'");
    target.fabBtn = Utils.castView(view, R.id.fabBtn, "field 'fabBtn'", FloatingActionButton.class);
    fabBtnView = view;
    // The debouncing listener ignores taps that come right after one already being handled, so a
    // quick double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    SaveScheduleListActivity target = this.target;
    // A second unbind() fails here instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtSearch = null;
    target.txtNoCard = null;
    target.recyclerview = null;
    target.layoutsearch = null;
    target.fabBtn = null;
    target.swipeRefreshLayout = null;
    target.ivClose = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the activity reachable.
    fabBtnView.setOnClickListener(null);
    fabBtnView = null;
  }
}
