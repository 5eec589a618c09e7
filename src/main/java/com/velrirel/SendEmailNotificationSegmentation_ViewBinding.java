/*
 * Binds the views of a SendEmailNotificationSegmentation screen into that object's fields, wires
 * its send button, and undoes both on unbind. The constructor looks up each required view by
 * resource id under one root view, casts it to the field's type and assigns it directly into the
 * target, so those fields cannot be private. A click on the send button goes through a debouncing
 * listener into target.onViewClicked(). unbind() may run only once, and afterwards the target's
 * view fields are null and the button no longer calls back.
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

public class SendEmailNotificationSegmentation_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can clear it; once it is null, a second unbind is detected.
   */
  private SendEmailNotificationSegmentation target;

  /**
   * Kept as a plain View so unbind() can still detach the click listener after the target's
   * btnSend field has been nulled.
   */
  private View btnSendView;

  /**
   * For an activity target, the window's decor view is the root, so every id must exist somewhere
   * in the activity's whole view tree.
   */
  public SendEmailNotificationSegmentation_ViewBinding(SendEmailNotificationSegmentation target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes the lookup throw, with the quoted field name in
   * the message; fields assigned before that point stay set.
   */
  public SendEmailNotificationSegmentation_ViewBinding(final SendEmailNotificationSegmentation target,
      View source) {
    this.target = target;

    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linToolbar = Utils.findRequiredViewAsType(source, R.id.lin_toolbar, "field 'linToolbar'", LinearLayout.class);
    target.edtMsgTitle = Utils.findRequiredViewAsType(source, R.id.edt_msgTitle, "field 'edtMsgTitle'", EditText.class);
    target.txtTitleCount = Utils.findRequiredViewAsType(source, R.id.txt_titleCount, "field 'txtTitleCount'", TextView.class);
    target.edtMsgBody = Utils.findRequiredViewAsType(source, R.id.edt_msgBody, "field 'edtMsgBody'", EditText.class);
    target.txtBodyCount = Utils.findRequiredViewAsType(source, R.id.txt_bodyCount, "field 'txtBodyCount'", TextView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.txtUserMessage = Utils.findRequiredViewAsType(source, R.id.txt_userMessage, "field 'txtUserMessage'", TextView.class);
    target.edtTo = Utils.findRequiredViewAsType(source, R.id.edt_To, "field 'edtTo'", EditText.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.relBody = Utils.findRequiredViewAsType(source, R.id.rel_body, "field 'relBody'", RelativeLayout.class);
    // Lookup and cast are done in two steps so the uncast view can be kept for the listener. If
    // R.id.btn_send were absent, the error would name both 'btnSend' and 'onViewClicked'.
    View view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // The anonymous listener captures target, so the button keeps the activity reachable until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.txtSegmentName = Utils.findRequiredViewAsType(source, R.id.txt_segment_name, "field 'txtSegmentName'", TextView.class);
    target.txtSegmentType = Utils.findRequiredViewAsType(source, R.id.txt_segment_type, "field 'txtSegmentType'", TextView.class);
    target.txtTotalCustomer = Utils.findRequiredViewAsType(source, R.id.txt_total_customer, "field 'txtTotalCustomer'", TextView.class);
    target.txtCreateDate = Utils.findRequiredViewAsType(source, R.id.txt_create_date, "field 'txtCreateDate'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    target.layoutSegmentName = Utils.findRequiredViewAsType(source, R.id.layoutSegmentName, "field 'layoutSegmentName'", LinearLayout.class);
    target.layoutSegmentDate = Utils.findRequiredViewAsType(source, R.id.layoutSegmentDate, "field 'layoutSegmentDate'", LinearLayout.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.relHelp = Utils.findRequiredViewAsType(source, R.id.rel_help, "field 'relHelp'", RelativeLayout.class);
    target.tilEdtTo = Utils.findRequiredViewAsType(source, R.id.til_edt_to, "field 'tilEdtTo'", TextInputLayout.class);
    target.tilMsgTitle = Utils.findRequiredViewAsType(source, R.id.til_msg_title, "field 'tilMsgTitle'", TextInputLayout.class);
    target.tilMsgBody = Utils.findRequiredViewAsType(source, R.id.til_msg_body, "field 'tilMsgBody'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Reading the field and then nulling it before any clearing makes a second call throw instead
    // of clearing twice.
    SendEmailNotificationSegmentation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relNotification = null;
    target.toolbar = null;
    target.linToolbar = null;
    target.edtMsgTitle = null;
    target.txtTitleCount = null;
    target.edtMsgBody = null;
    target.txtBodyCount = null;
    target.linContent = null;
    target.txtUserMessage = null;
    target.edtTo = null;
    target.relTitle = null;
    target.relBody = null;
    target.btnSend = null;
    target.txtSegmentName = null;
    target.txtSegmentType = null;
    target.txtTotalCustomer = null;
    target.txtCreateDate = null;
    target.layoutHeader = null;
    target.layoutSegmentName = null;
    target.layoutSegmentDate = null;
    target.ivHelp = null;
    target.relHelp = null;
    target.tilEdtTo = null;
    target.tilMsgTitle = null;
    target.tilMsgBody = null;

    // Detaching the listener drops the reference to target that the anonymous listener holds.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
