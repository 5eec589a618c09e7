/*
 * Binds the views of SaveAutomaticEventsListActivity's layout to that activity's fields and sends
 * taps on the floating action button to its onClick method. unbind undoes both steps. Each lookup
 * uses the given source view as its root and must find a view of the stated type; if it does not,
 * Utils fails with the quoted description naming the field. The held target and button view stay
 * in place until unbind clears them, and the activity is then released.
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

public class SaveAutomaticEventsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private SaveAutomaticEventsListActivity target;

  /**
   * Holds the button view so unbind can detach the click listener it was given.
   */
  private View view7f090228;

  public SaveAutomaticEventsListActivity_ViewBinding(SaveAutomaticEventsListActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SaveAutomaticEventsListActivity_ViewBinding(final SaveAutomaticEventsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_Search, "field 'edtSearch'", EditText.class);
    target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txtNoCard, "field 'txtNoCard'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.layoutsearch = Utils.findRequiredViewAsType(source, R.id.layoutsearch, "field 'layoutsearch'", CardView.class);
    // The view is found first and cast afterwards, because the same reference is both stored in
    // the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.fabBtn, "field 'fabBtn' and method 'onClick'");
    target.fabBtn = Utils.castView(view, R.id.fabBtn, "field 'fabBtn'", FloatingActionButton.class);
    view7f090228 = view;
    // DebouncingOnClickListener ignores repeat taps that arrive too close together before calling
    // doClick.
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
    SaveAutomaticEventsListActivity target = this.target;
    // Calling unbind twice throws here, because target was cleared on the first call.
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

    // Removing the listener drops the click listener's reference to the activity.
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
  }
}
