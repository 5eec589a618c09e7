/*
 * ButterKnife binding that fills the activity's @BindView fields and connects the save button's
 * clicks to onViewClicked. The constructor looks up each id in the source view and casts it to the
 * field's type. ButterKnife.bind(activity) uses the single-argument constructor, which searches
 * the window's decor view. unbind clears every field and the click listener, and it can run only
 * once per binding.
 */
package com.velrirel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommunicationPrefActivity_ViewBinding implements Unbinder {
  private CommunicationPrefActivity target;

  /**
   * Holds the save button view so that unbind can detach its listener.
   */
  private View view7f0900ec;

  public CommunicationPrefActivity_ViewBinding(CommunicationPrefActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommunicationPrefActivity_ViewBinding(final CommunicationPrefActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has the wrong type. The
    // description string names the field in that error.
    target.statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'statusBar'", StatusBarView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", ImageView.class);
    target.txtBedge = Utils.findRequiredViewAsType(source, R.id.txt_bedge, "field 'txtBedge'", TextView.class);
    target.relNotification = Utils.findRequiredViewAsType(source, R.id.rel_notification, "field 'relNotification'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkBoxEmailM = Utils.findRequiredViewAsType(source, R.id.check_boxEmailM, "field 'checkBoxEmailM'", CheckBox.class);
    target.checkBoxSmsM = Utils.findRequiredViewAsType(source, R.id.check_boxSmsM, "field 'checkBoxSmsM'", CheckBox.class);
    target.checkBoxMoNotifiM = Utils.findRequiredViewAsType(source, R.id.check_boxMoNotifiM, "field 'checkBoxMoNotifiM'", CheckBox.class);
    target.checkBoxPhnCallM = Utils.findRequiredViewAsType(source, R.id.check_boxPhnCallM, "field 'checkBoxPhnCallM'", CheckBox.class);
    target.checkBoxEmailG = Utils.findRequiredViewAsType(source, R.id.check_boxEmailG, "field 'checkBoxEmailG'", CheckBox.class);
    target.checkBoxSmsG = Utils.findRequiredViewAsType(source, R.id.check_boxSmsG, "field 'checkBoxSmsG'", CheckBox.class);
    target.checkBoxMoNotifiG = Utils.findRequiredViewAsType(source, R.id.check_boxMoNotifiG, "field 'checkBoxMoNotifiG'", CheckBox.class);
    target.checkBoxPhnCallG = Utils.findRequiredViewAsType(source, R.id.check_boxPhnCallG, "field 'checkBoxPhnCallG'", CheckBox.class);
    target.checkBoxChatG = Utils.findRequiredViewAsType(source, R.id.check_box_chatG, "field 'checkBoxChatG'", CheckBox.class);
    target.checkBoxChatM = Utils.findRequiredViewAsType(source, R.id.check_box_chatM, "field 'checkBoxChatM'", CheckBox.class);
    // The button is found once as a plain View, so the same reference serves both the field cast
    // and the click listener; its description names both.
    view = Utils.findRequiredView(source, R.id.btn_savePreference, "field 'btnSavePreference' and method 'onViewClicked'");
    target.btnSavePreference = Utils.castView(view, R.id.btn_savePreference, "field 'btnSavePreference'", Button.class);
    view7f0900ec = view;
    // The debouncing listener drops clicks that arrive before the main thread processes the first
    // one, so rapid taps do not start several save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommunicationPrefActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.toolbarTitle = null;
    target.imgNotification = null;
    target.txtBedge = null;
    target.relNotification = null;
    target.toolbar = null;
    target.checkBoxEmailM = null;
    target.checkBoxSmsM = null;
    target.checkBoxMoNotifiM = null;
    target.checkBoxPhnCallM = null;
    target.checkBoxEmailG = null;
    target.checkBoxSmsG = null;
    target.checkBoxMoNotifiG = null;
    target.checkBoxPhnCallG = null;
    target.checkBoxChatG = null;
    target.checkBoxChatM = null;
    target.btnSavePreference = null;

    // Removing the listener stops the button from keeping this binding and its activity reachable.
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
  }
}
