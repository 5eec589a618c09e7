/*
 * Connects OrganisationContactActivity's bound fields to views found under the given root and
 * sends clicks on the fabBtn view to the activity's onClick through a DebouncingOnClickListener.
 * The one-argument constructor uses the window's decor view as the root. unbind clears the fields
 * and the click listener and can run only once; a second call throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OrganisationContactActivity_ViewBinding implements Unbinder {
  private OrganisationContactActivity target;

  /**
   * Keeps the fabBtn view so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view7f090228;

  @UiThread
  public OrganisationContactActivity_ViewBinding(OrganisationContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganisationContactActivity_ViewBinding(final OrganisationContactActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtNoCard = Utils.findRequiredViewAsType(source, R.id.txtNoCard, "field 'txtNoCard'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // findRequiredView throws if no view has this ID; the view is then cast for the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.fabBtn, "field 'fabBtn' and method 'onClick'");
    target.fabBtn = Utils.castView(view, R.id.fabBtn, "field 'fabBtn'", FloatingActionButton.class);
    view7f090228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganisationContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtNoCard = null;
    target.recyclerview = null;
    target.fabBtn = null;

    view7f090228.setOnClickListener(null);
    view7f090228 = null;
  }
}
