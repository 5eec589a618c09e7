/*
 * Binds MessageCreditPaymentActivity's views from a root view into its fields and sends clicks on
 * save_payment to the activity's onViewClicked. On unbind it nulls the fields and detaches the
 * listener. The one-argument constructor searches the window's decor view, so the activity's
 * content view must be set first, and unbind can be called only once.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageCreditPaymentActivity_ViewBinding implements Unbinder {
  private MessageCreditPaymentActivity target;

  /**
   * Holds the button apart from the activity's field so that unbind can remove its listener after
   * that field is nulled.
   */
  private View savePaymentView;

  @UiThread
  public MessageCreditPaymentActivity_ViewBinding(MessageCreditPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCreditPaymentActivity_ViewBinding(final MessageCreditPaymentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws naming the field if the id is missing or the view class differs,
    // including the custom StatusBarView.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetched as a plain View because it is both cast into the savePayment field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.save_payment, "field 'savePayment' and method 'onViewClicked'");
    target.savePayment = Utils.castView(view, R.id.save_payment, "field 'savePayment'", Button.class);
    savePaymentView = view;
    // The debouncing listener ignores repeat clicks until its posted main-thread reset runs, which
    // limits duplicate purchase requests from a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCreditPaymentActivity target = this.target;
    // Clearing this.target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.savePayment = null;

    // Detaching the listener releases the captured activity reference.
    savePaymentView.setOnClickListener(null);
    savePaymentView = null;
  }
}
