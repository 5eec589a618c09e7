/*
 * Connects the views of the ScheduleEventConfigure screen to that screen's fields and sends taps
 * on the SMS, email and notification headers and on the save button to its onClick. The
 * constructor fills every field by looking each id up under one root view. A lookup fails if its
 * id is missing or has the wrong type. unbind reverses both steps: it nulls the screen's fields
 * and removes the four click listeners. It can run only once per binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ScheduleEventConfigure_ViewBinding implements Unbinder {
  /**
   * The screen that receives the bound views; set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private ScheduleEventConfigure target;

  /**
   * The four clickable views are also kept here because unbind nulls the screen's fields before it
   * removes the listeners, so it needs its own references to reach these views.
   */
  private View layoutHeaderSmsView;
  private View layoutHeaderEmailView;
  private View layoutHeaderNotificationView;
  private View btnSaveView;

  /**
   * Uses the activity window's decor view as the search root, so any id anywhere in the window can
   * be found.
   */
  public ScheduleEventConfigure_ViewBinding(ScheduleEventConfigure target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches only under source, and fields are assigned in this order, so a
   * failure part way leaves the earlier fields already set.
   */
  public ScheduleEventConfigure_ViewBinding(final ScheduleEventConfigure target, View source) {
    this.target = target;

    View view;
    target.smsSelect = Utils.findRequiredViewAsType(source, R.id.smsSelect, "field 'smsSelect'", ImageView.class);
    // One lookup serves both the field and the click listener, which is why the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.layoutHeaderSms, "field 'layoutHeaderSms' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before it is stored.
    target.layoutHeaderSms = Utils.castView(view, R.id.layoutHeaderSms, "field 'layoutHeaderSms'", LinearLayout.class);
    layoutHeaderSmsView = view;
    // The debouncing listener merges rapid repeated taps into one call, so onClick is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtSmsContent = Utils.findRequiredViewAsType(source, R.id.edtSmsContent, "field 'edtSmsContent'", EditText.class);
    // The field name differs from its id, so a search for the id layoutSms will not show the name
    // layoutSmsDesc.
    target.layoutSmsDesc = Utils.findRequiredViewAsType(source, R.id.layoutSms, "field 'layoutSmsDesc'", LinearLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.emailSelect = Utils.findRequiredViewAsType(source, R.id.emailSelect, "field 'emailSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutHeaderEmail, "field 'layoutHeaderEmail' and method 'onClick'");
    target.layoutHeaderEmail = Utils.castView(view, R.id.layoutHeaderEmail, "field 'layoutHeaderEmail'", LinearLayout.class);
    layoutHeaderEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtEmailSubject = Utils.findRequiredViewAsType(source, R.id.edtEmailSubject, "field 'edtEmailSubject'", EditText.class);
    target.edtEmailContent = Utils.findRequiredViewAsType(source, R.id.edtEmailContent, "field 'edtEmailContent'", EditText.class);
    target.layoutEmailDesc = Utils.findRequiredViewAsType(source, R.id.layoutEmail, "field 'layoutEmailDesc'", LinearLayout.class);
    target.layoutNotificationDesc = Utils.findRequiredViewAsType(source, R.id.layoutNotification, "field 'layoutNotificationDesc'", LinearLayout.class);
    target.txtNotification = Utils.findRequiredViewAsType(source, R.id.txtNotification, "field 'txtNotification'", TextView.class);
    target.notificationSelect = Utils.findRequiredViewAsType(source, R.id.notificationSelect, "field 'notificationSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutHeaderNotification, "field 'layoutHeaderNotification' and method 'onClick'");
    target.layoutHeaderNotification = Utils.castView(view, R.id.layoutHeaderNotification, "field 'layoutHeaderNotification'", LinearLayout.class);
    layoutHeaderNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtNotificationContent = Utils.findRequiredViewAsType(source, R.id.edtNotificationContent, "field 'edtNotificationContent'", EditText.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
    target.imgSms = Utils.findRequiredViewAsType(source, R.id.imgSms, "field 'imgSms'", ImageView.class);
    target.imgEmail = Utils.findRequiredViewAsType(source, R.id.imgEmail, "field 'imgEmail'", ImageView.class);
    target.smsCard = Utils.findRequiredViewAsType(source, R.id.smsCard, "field 'smsCard'", CardView.class);
    target.emailCard = Utils.findRequiredViewAsType(source, R.id.emailCard, "field 'emailCard'", CardView.class);
    target.notificationCard = Utils.findRequiredViewAsType(source, R.id.notificationCard, "field 'notificationCard'", CardView.class);
    // The save button uses the same onClick as the three headers, so the screen must tell them
    // apart by the view passed in, such as by its id.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four text views sit next to the SMS, email subject, email message and notification
    // inputs.
    target.tvSmsBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_sms_bodyCount, "field 'tvSmsBodyCount'", TextView.class);
    target.tvEmailSubBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_email_sub_bodyCount, "field 'tvEmailSubBodyCount'", TextView.class);
    target.tvEmailMsgBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_email_msg_bodyCount, "field 'tvEmailMsgBodyCount'", TextView.class);
    target.tvNotiBodyCount = Utils.findRequiredViewAsType(source, R.id.tv_noti_bodyCount, "field 'tvNotiBodyCount'", TextView.class);
    // The four TextInputLayout wrappers are bound last; their ids use underscores while the field
    // names are camel case.
    target.tilSms = Utils.findRequiredViewAsType(source, R.id.til_sms, "field 'tilSms'", TextInputLayout.class);
    target.tilSubject = Utils.findRequiredViewAsType(source, R.id.til_subject, "field 'tilSubject'", TextInputLayout.class);
    target.tilEmailMsg = Utils.findRequiredViewAsType(source, R.id.til_email_msg, "field 'tilEmailMsg'", TextInputLayout.class);
    target.tilNotiMsg = Utils.findRequiredViewAsType(source, R.id.til_noti_msg, "field 'tilNotiMsg'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first means a repeated call fails at the check
    // above instead of nulling fields twice.
    ScheduleEventConfigure target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smsSelect = null;
    target.layoutHeaderSms = null;
    target.edtSmsContent = null;
    target.layoutSmsDesc = null;
    target.txtEmail = null;
    target.emailSelect = null;
    target.layoutHeaderEmail = null;
    target.edtEmailSubject = null;
    target.edtEmailContent = null;
    target.layoutEmailDesc = null;
    target.layoutNotificationDesc = null;
    target.txtNotification = null;
    target.notificationSelect = null;
    target.layoutHeaderNotification = null;
    target.edtNotificationContent = null;
    target.imgNotification = null;
    target.imgSms = null;
    target.imgEmail = null;
    target.smsCard = null;
    target.emailCard = null;
    target.notificationCard = null;
    target.btnSave = null;
    target.tvSmsBodyCount = null;
    target.tvEmailSubBodyCount = null;
    target.tvEmailMsgBodyCount = null;
    target.tvNotiBodyCount = null;
    target.tilSms = null;
    target.tilSubject = null;
    target.tilEmailMsg = null;
    target.tilNotiMsg = null;

    // Each listener is removed through the stored view and then that reference is dropped, so the
    // binding no longer holds the views or the screen.
    layoutHeaderSmsView.setOnClickListener(null);
    layoutHeaderSmsView = null;
    layoutHeaderEmailView.setOnClickListener(null);
    layoutHeaderEmailView = null;
    layoutHeaderNotificationView.setOnClickListener(null);
    layoutHeaderNotificationView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
