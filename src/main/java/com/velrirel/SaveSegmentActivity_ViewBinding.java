/*
 * Finds the segment activity's views under a root view and assigns them to the activity's fields.
 * unbind() nulls the same fields. No click listeners are attached here, so the activity has to
 * wire any handlers itself, the add button included. Each binding can be unbound once.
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
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class SaveSegmentActivity_ViewBinding implements Unbinder {
  private SaveSegmentActivity target;

  public SaveSegmentActivity_ViewBinding(SaveSegmentActivity target) {
    // Uses the window's decor view as the root, so this works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public SaveSegmentActivity_ViewBinding(SaveSegmentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, so a layout
    // change surfaces as an error at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txtNoCard, "field 'txtNoCard'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layoutsearch = Utils.findRequiredViewAsType(source, R.id.layoutsearch, "field 'layoutsearch'", CardView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.fabBtnAdd = Utils.findRequiredViewAsType(source, R.id.fab_btn_add, "field 'fabBtnAdd'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    SaveSegmentActivity target = this.target;
    // Clearing this.target before nulling the fields means a second call always reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.edtSearch = null;
    target.txtNoCard = null;
    target.recyclerview = null;
    target.layoutsearch = null;
    target.swipeRefreshLayout = null;
    target.ivClose = null;
    target.fabBtnAdd = null;
  }
}
