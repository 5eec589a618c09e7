/*
 * Fills the view fields of a SendNotificationActivity from its layout and sends the send button's
 * clicks to target.onViewClicked(). The constructor does every lookup at once, by resource id
 * under one root view, so a layout lacking any of these ids cannot be bound. unbind() reverses the
 * work by nulling each field and detaching the button listener, and it may run only once per
 * binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class SendNotificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as spent.
   */
  private SendNotificationActivity target;

  /**
   * Holds the raw send button view so its listener can be removed later, independent of the
   * target's field.
   */
  private View btnSendView;

  public SendNotificationActivity_ViewBinding(SendNotificationActivity target) {
    // Binds against the decor view, the root of the whole window, rather than a view the caller
    // supplies.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned in lookup order, so the first failing lookup stops the constructor with an
   * exception and leaves the later fields unassigned.
   */
  public SendNotificationActivity_ViewBinding(final SendNotificationActivity target, View source) {
    this.target = target;

    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linToolbar = Utils.findRequiredViewAsType(source, R.id.lin_toolbar, "field 'linToolbar'", LinearLayout.class);
    target.edtMsgTitle = Utils.findRequiredViewAsType(source, R.id.edt_msgTitle, "field 'edtMsgTitle'", EditText.class);
    target.txtTitleCount = Utils.findRequiredViewAsType(source, R.id.txt_titleCount, "field 'txtTitleCount'", TextView.class);
    target.edtMsgBody = Utils.findRequiredViewAsType(source, R.id.edt_msgBody, "field 'edtMsgBody'", EditText.class);
    target.txtBodyCount = Utils.findRequiredViewAsType(source, R.id.txt_bodyCount, "field 'txtBodyCount'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.txtUserMessage = Utils.findRequiredViewAsType(source, R.id.txt_userMessage, "field 'txtUserMessage'", TextView.class);
    // Found uncast first so the same View instance can both fill btnSend and carry the click
    // listener kept in btnSendView.
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable task it posts to the main
    // thread has run, which limits repeated calls to onViewClicked() from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tilEdtTo = Utils.findRequiredViewAsType(source, R.id.til_edt_to, "field 'tilEdtTo'", TextInputLayout.class);
    target.edtTo = Utils.findRequiredViewAsType(source, R.id.edt_To, "field 'edtTo'", EditText.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.relHelp = Utils.findRequiredViewAsType(source, R.id.rel_help, "field 'relHelp'", RelativeLayout.class);
    target.tilMsgTitle = Utils.findRequiredViewAsType(source, R.id.til_msg_title, "field 'tilMsgTitle'", TextInputLayout.class);
    target.tilMsgBody = Utils.findRequiredViewAsType(source, R.id.til_msg_body, "field 'tilMsgBody'", TextInputLayout.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.relBody = Utils.findRequiredViewAsType(source, R.id.rel_body, "field 'relBody'", RelativeLayout.class);
    target.tvViewDetail = Utils.findRequiredViewAsType(source, R.id.tv_view_detail, "field 'tvViewDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    SendNotificationActivity target = this.target;
    // Guards against a second unbind; this.target is cleared right after so that the guard trips
    // next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.linToolbar = null;
    target.edtMsgTitle = null;
    target.txtTitleCount = null;
    target.edtMsgBody = null;
    target.txtBodyCount = null;
    target.linContent = null;
    target.txtUserMessage = null;
    target.btnSend = null;
    target.tilEdtTo = null;
    target.edtTo = null;
    target.ivHelp = null;
    target.relHelp = null;
    target.tilMsgTitle = null;
    target.tilMsgBody = null;
    target.relTitle = null;
    target.relBody = null;
    target.tvViewDetail = null;

    // Removing the listener breaks the link from the button to the captured target; btnSendView is
    // then nulled, so this must come before that line.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
