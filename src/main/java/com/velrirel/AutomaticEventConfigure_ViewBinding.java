/*
 * Binds AutomaticEventConfigure's view fields to the views in its layout and routes clicks on the
 * save button and the three section headers (SMS, email, notification) to its onClick. All binding
 * happens once in the constructor. unbind nulls every field that was set and removes the four
 * click listeners, and may be called only once. The four clickable views are also kept here so
 * their listeners can still be detached after the target's fields are nulled.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/** Connects AutomaticEventConfigure's fields and its onClick handler to the views in its layout. */
public class AutomaticEventConfigure_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private AutomaticEventConfigure target;

  /**
   * Kept only so unbind can remove the click listener, since the matching field in the target is
   * nulled before that step.
   */
  private View view_layoutHeaderSms;

  private View view_layoutHeaderEmail;

  private View view_layoutHeaderNotification;

  private View view_btnSave;

  @UiThread
  public AutomaticEventConfigure_ViewBinding(AutomaticEventConfigure target) {
    // Uses the activity's decor view as the root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutomaticEventConfigure_ViewBinding(final AutomaticEventConfigure target, View source) {
    this.target = target;

    View view;
    // Butterknife's lookup throws IllegalStateException when the id is not found under source or
    // the view has the wrong type; the quoted description names the field in that message.
    target.edtSmsContent = Utils.findRequiredViewAsType(source, R.id.edtSmsContent, "field 'edtSmsContent'", EditText.class);
    // Views with a click handler are looked up untyped first and then cast, so the same view
    // object can be kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view_btnSave = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share target.onClick and pass it the view that was clicked.
        target.onClick(clicked);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
    target.tvSmsBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_sms_bodyCount, "field 'tvSmsBodyCount'", TextView.class);
    target.tilSms = Utils.findRequiredViewAsType(source, R.id.til_sms, "field 'tilSms'", TextInputLayout.class);
    target.edtNotificationContent = Utils.findRequiredViewAsType(source, R.id.edtNotificationContent, "field 'edtNotificationContent'", EditText.class);
    target.tvNotiBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_noti_bodyCount, "field 'tvNotiBodyCount'", TextView.class);
    target.tilNotiMsg = Utils.findRequiredViewAsType(source, R.id.til_noti_msg, "field 'tilNotiMsg'", TextInputLayout.class);
    target.tvEmailSubBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_email_sub_bodyCount, "field 'tvEmailSubBodyCount'", TextView.class);
    target.tilSubject = Utils.findRequiredViewAsType(source, R.id.til_subject, "field 'tilSubject'", TextInputLayout.class);
    target.edtEmailSubject = Utils.findRequiredViewAsType(source, R.id.edtEmailSubject, "field 'edtEmailSubject'", EditText.class);
    target.edtEmailContent = Utils.findRequiredViewAsType(source, R.id.edtEmailContent, "field 'edtEmailContent'", EditText.class);
    target.tvEmailMsgBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_email_msg_bodyCount, "field 'tvEmailMsgBodyCount'", TextView.class);
    target.tilEmailMsg = Utils.findRequiredViewAsType(source, R.id.til_email_msg, "field 'tilEmailMsg'", TextInputLayout.class);
    target.emailSelect = Utils.findRequiredViewAsType(source, R.id.emailSelect, "field 'emailSelect'", ImageView.class);
    target.notificationSelect = Utils.findRequiredViewAsType(source, R.id.notificationSelect, "field 'notificationSelect'", ImageView.class);
    target.smsSelect = Utils.findRequiredViewAsType(source, R.id.smsSelect, "field 'smsSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutHeaderEmail, "field 'layoutHeaderEmail' and method 'onClick'");
    target.layoutHeaderEmail = Utils.castView(view, R.id.layoutHeaderEmail, "field 'layoutHeaderEmail'", LinearLayout.class);
    view_layoutHeaderEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The field layoutEmailDesc binds to the id layoutEmail; the notification and SMS description
    // layouts follow the same pattern.
    target.layoutEmailDesc = Utils.findRequiredViewAsType(source, R.id.layoutEmail, "field 'layoutEmailDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutHeaderNotification, "field 'layoutHeaderNotification' and method 'onClick'");
    target.layoutHeaderNotification = Utils.castView(view, R.id.layoutHeaderNotification, "field 'layoutHeaderNotification'", LinearLayout.class);
    view_layoutHeaderNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutNotificationDesc = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotificationDesc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutHeaderSms, "field 'layoutHeaderSms' and method 'onClick'");
    target.layoutHeaderSms = Utils.castView(view, R.id.layoutHeaderSms, "field 'layoutHeaderSms'", LinearLayout.class);
    view_layoutHeaderSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutSmsDesc = Utils.findRequiredViewAsType(source, R.id.layoutSms, "field 'layoutSmsDesc'", LinearLayout.class);
    target.smsCard = Utils.findRequiredViewAsType(source, R.id.smsCard, "field 'smsCard'", CardView.class);
    target.emailCard = Utils.findRequiredViewAsType(source, R.id.emailCard, "field 'emailCard'", CardView.class);
    target.notificationCard = Utils.findRequiredViewAsType(source, R.id.notificationCard, "field 'notificationCard'", CardView.class);
    target.imgSms = Utils.findRequiredViewAsType(source, R.id.imgSms, "field 'imgSms'", ImageView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.txtNotification = Utils.findRequiredViewAsType(source, R.id.txtNotification, "field 'txtNotification'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomaticEventConfigure target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity.
    this.target = null;

    target.edtSmsContent = null;
    target.btnSave = null;
    target.tvSmsBodyCount = null;
    target.tilSms = null;
    target.edtNotificationContent = null;
    target.tvNotiBodyCount = null;
    target.tilNotiMsg = null;
    target.tvEmailSubBodyCount = null;
    target.tilSubject = null;
    target.edtEmailSubject = null;
    target.edtEmailContent = null;
    target.tvEmailMsgBodyCount = null;
    target.tilEmailMsg = null;
    target.emailSelect = null;
    target.notificationSelect = null;
    target.smsSelect = null;
    target.layoutHeaderEmail = null;
    target.layoutEmailDesc = null;
    target.layoutHeaderNotification = null;
    target.layoutNotificationDesc = null;
    target.layoutHeaderSms = null;
    target.layoutSmsDesc = null;
    target.smsCard = null;
    target.emailCard = null;
    target.notificationCard = null;
    target.imgSms = null;
    target.imgNotification = null;
    target.txtEmail = null;
    target.imgEmail = null;
    target.txtNotification = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the target.
    view_layoutHeaderSms.setOnClickListener(null);
    view_layoutHeaderSms = null;
    view_layoutHeaderEmail.setOnClickListener(null);
    view_layoutHeaderEmail = null;
    view_layoutHeaderNotification.setOnClickListener(null);
    view_layoutHeaderNotification = null;
    view_btnSave.setOnClickListener(null);
    view_btnSave = null;
  }
}
