/*
 * Binds the attachment, date, time and message text views of a ticket response row by id and nulls
 * them again in unbind. The constructor fails if any view is missing or is not a TextView, and
 * unbind throws if it has already run.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterSubTicketDetail$ViewHolder_ViewBinding implements Unbinder {
  private AdapterSubTicketDetail.ViewHolder target;

  public AdapterSubTicketDetail$ViewHolder_ViewBinding(AdapterSubTicketDetail.ViewHolder target, View source) {
    this.target = target;

    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txtAttachment, "field 'txtAttachment'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterSubTicketDetail.ViewHolder target = this.target;
    // The target is null once bindings are cleared, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAttachment = null;
    target.txtDate = null;
    target.txtTime = null;
    target.txtMessage = null;
  }
}
