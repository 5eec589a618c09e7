/*
 * Binds MessageCreditDetailActivity's views from a root view into its fields and routes clicks on
 * btn_AmountToPay to the activity's onViewClicked. On unbind it nulls those fields and removes the
 * click listener. The button's view is also kept here so that unbind can still detach the listener
 * after the activity's field is cleared. The one-argument constructor searches the window's decor
 * view, so the content view must already be set, and unbind works once per binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageCreditDetailActivity_ViewBinding implements Unbinder {
  private MessageCreditDetailActivity target;

  /**
   * Keeps its own reference to the button because the activity's btnAmountToPay is nulled in
   * unbind before the listener is removed.
   */
  private View btnAmountToPayView;

  @UiThread
  public MessageCreditDetailActivity_ViewBinding(MessageCreditDetailActivity target) {
    // Uses the whole window as the search root for the lookups in the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCreditDetailActivity_ViewBinding(final MessageCreditDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong class, with the field name
    // in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtNoteTitle = Utils.findRequiredViewAsType(source, R.id.txt_noteTitle, "field 'txtNoteTitle'", TextView.class);
    target.txtUnitCreditPrice = Utils.findRequiredViewAsType(source, R.id.txt_unitCreditPrice, "field 'txtUnitCreditPrice'", TextView.class);
    target.edtNumberOfCredit = Utils.findRequiredViewAsType(source, R.id.edt_NumberOfCredit, "field 'edtNumberOfCredit'", EditText.class);
    target.txtCreditAmountToPay = Utils.findRequiredViewAsType(source, R.id.txt_CreditAmountToPay, "field 'txtCreditAmountToPay'", TextView.class);
    // The button is fetched untyped first because the same view also receives the listener, then
    // cast for the field. Its error message names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_AmountToPay, "field 'btnAmountToPay' and method 'onViewClicked'");
    target.btnAmountToPay = Utils.castView(view, R.id.btn_AmountToPay, "field 'btnAmountToPay'", Button.class);
    btnAmountToPayView = view;
    // The debouncing listener ignores further clicks on any such listener until a reset it posts
    // to the main thread has run, so one burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is captured as a final parameter, so the listener holds the activity until unbind
        // removes it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCreditDetailActivity target = this.target;
    // Nulling this.target before clearing makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.txtNoteTitle = null;
    target.txtUnitCreditPrice = null;
    target.edtNumberOfCredit = null;
    target.txtCreditAmountToPay = null;
    target.btnAmountToPay = null;

    // Removing the listener drops the activity reference captured in it; the button view reference
    // is then released as well.
    btnAmountToPayView.setOnClickListener(null);
    btnAmountToPayView = null;
  }
}
