/*
 * Copies the views of a MessageCreditActivity layout into that activity's fields and clears them
 * again on unbind. Each view is looked up by its resource id under a given root view. The
 * one-argument constructor searches the window's decor view, so it only finds the views once the
 * activity's content view is set. Each binding can be unbound once; a second call throws.
 */
package com.velrirel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageCreditActivity_ViewBinding implements Unbinder {
  private MessageCreditActivity target;

  @UiThread
  public MessageCreditActivity_ViewBinding(MessageCreditActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root, so every
    // id below must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCreditActivity_ViewBinding(MessageCreditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // naming the field in the message. A layout change therefore fails here at bind time rather
    // than later as a null field.
    target.txtSmsCredit = Utils.findRequiredViewAsType(source, R.id.txt_sms_credit, "field 'txtSmsCredit'", TextView.class);
    target.txtFreeMessage = Utils.findRequiredViewAsType(source, R.id.txt_free_message, "field 'txtFreeMessage'", TextView.class);
    target.txtAdditionalMessage = Utils.findRequiredViewAsType(source, R.id.txt_additional_message, "field 'txtAdditionalMessage'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtEmailCredits = Utils.findRequiredViewAsType(source, R.id.txt_email_credits, "field 'txtEmailCredits'", TextView.class);
    target.txtNotificationCredits = Utils.findRequiredViewAsType(source, R.id.txt_notification_credits, "field 'txtNotificationCredits'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeat call sees null and throws instead of clearing twice.
    MessageCreditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSmsCredit = null;
    target.txtFreeMessage = null;
    target.txtAdditionalMessage = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.txtEmailCredits = null;
    target.txtNotificationCredits = null;
  }
}
