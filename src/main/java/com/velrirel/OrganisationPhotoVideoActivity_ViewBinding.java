/*
 * Binds OrganisationPhotoVideoActivity's toolbar, title, add button, empty-state text and
 * RecyclerView to views found under a source view. It sends clicks on the add button to
 * onViewClicked through ButterKnife's debouncing listener. unbind clears those fields and the
 * listener and can succeed only once; a second call throws IllegalStateException.
 */
package com.velrirel;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OrganisationPhotoVideoActivity_ViewBinding implements Unbinder {
  private OrganisationPhotoVideoActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's btnAddPhotoVideo field is
   * nulled.
   */
  private View btnAddPhotoVideoView;

  public OrganisationPhotoVideoActivity_ViewBinding(OrganisationPhotoVideoActivity target) {
    // Uses the activity's decor view as the root, so each bound id must be in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OrganisationPhotoVideoActivity_ViewBinding(final OrganisationPhotoVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The untyped lookup comes first because the view needs a listener; castView then checks it is
    // a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.btn_add_photo_video, "field 'btnAddPhotoVideo' and method 'onViewClicked'");
    target.btnAddPhotoVideo = Utils.castView(view, R.id.btn_add_photo_video, "field 'btnAddPhotoVideo'", FloatingActionButton.class);
    btnAddPhotoVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvNoDataFound = Utils.findRequiredViewAsType(source, R.id.tv_no_data_found, "field 'tvNoDataFound'", TextView.class);
    target.recyclerViewPhotoVideo = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo_video, "field 'recyclerViewPhotoVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrganisationPhotoVideoActivity target = this.target;
    // Nulling this.target before clearing the fields makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.btnAddPhotoVideo = null;
    target.tvNoDataFound = null;
    target.recyclerViewPhotoVideo = null;

    btnAddPhotoVideoView.setOnClickListener(null);
    btnAddPhotoVideoView = null;
  }
}
