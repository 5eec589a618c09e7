/*
 * Binds EmailActivity's three annotated view fields to layout views by id, and clears them again
 * on unbind. The one-argument constructor searches the activity's decor view.
 */
package com.velrirel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailActivity_ViewBinding(EmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvEnterEmailLabel = Utils.findRequiredViewAsType(source, R.id.tv_enter_email_label, "field 'tvEnterEmailLabel'", TextView.class);
    target.llBlue = Utils.findRequiredViewAsType(source, R.id.ll_blue, "field 'llBlue'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EmailActivity target = this.target;
    // unbind works only once; a second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsg = null;
    target.tvEnterEmailLabel = null;
    target.llBlue = null;
  }
}
