/*
 * Binds the views of RaiseTicketsActivity's layout into the activity's fields and sends clicks on
 * the choose-file and add-ticket buttons to its onViewClicked method. Every lookup is required, so
 * the activity's content view must already be set when the constructor runs. unbind reverses the
 * work by clearing every bound field and detaching both click listeners. The two button views are
 * kept in fields only so that unbind can reach them again.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RaiseTicketsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private RaiseTicketsActivity target;

  /**
   * Choose-file button view, kept so unbind can remove its click listener.
   */
  private View view7f0900d5;

  /**
   * Add-ticket button view, kept for the same reason as the field above.
   */
  private View view7f0900c6;

  public RaiseTicketsActivity_ViewBinding(RaiseTicketsActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RaiseTicketsActivity_ViewBinding(final RaiseTicketsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", EditText.class);
    target.txtSelectedFileName = Utils.findRequiredViewAsType(source, R.id.txt_SelectedFileName, "field 'txtSelectedFileName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chooseFile, "field 'btnChooseFile' and method 'onViewClicked'");
    target.btnChooseFile = Utils.castView(view, R.id.btn_chooseFile, "field 'btnChooseFile'", Button.class);
    view7f0900d5 = view;
    // Both buttons call the same target.onViewClicked, which receives the clicked view to tell
    // them apart; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_AddTicket, "field 'btnAddTicket' and method 'onViewClicked'");
    target.btnAddTicket = Utils.castView(view, R.id.btn_AddTicket, "field 'btnAddTicket'", Button.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RaiseTicketsActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.edtMessage = null;
    target.txtSelectedFileName = null;
    target.btnChooseFile = null;
    target.btnAddTicket = null;

    // Removing the listeners stops the buttons from holding references back to the activity.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
  }
}
