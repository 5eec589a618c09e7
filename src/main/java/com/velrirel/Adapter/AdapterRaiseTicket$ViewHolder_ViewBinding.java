/*
 * Binds the nine view fields of an AdapterRaiseTicket.ViewHolder, including a nested RecyclerView
 * for responses and its no-data text, to views found by id in one ticket row. unbind nulls them
 * all and throws on a second call, since the target is cleared the first time.
 */
package com.velrirel.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velrirel.R;

public class AdapterRaiseTicket$ViewHolder_ViewBinding implements Unbinder {
  private AdapterRaiseTicket.ViewHolder target;

  public AdapterRaiseTicket$ViewHolder_ViewBinding(AdapterRaiseTicket.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field, if the row layout lacks the id or the
    // view has a different type. A layout that drops any of these ids breaks every ticket row.
    target.txtTicketId = Utils.findRequiredViewAsType(source, R.id.txt_ticketId, "field 'txtTicketId'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_Status, "field 'txtStatus'", TextView.class);
    target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_Attachment, "field 'txtAttachment'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.linResponse = Utils.findRequiredViewAsType(source, R.id.lin_Response, "field 'linResponse'", LinearLayout.class);
    // The nested list is only located here. Its layout manager and adapter are set on each bind in
    // AdapterRaiseTicket.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_viewTicketList, "field 'recyclerView'", RecyclerView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterRaiseTicket.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind throw instead of running
    // again.
    this.target = null;

    target.txtTicketId = null;
    target.txtStatus = null;
    target.txtAttachment = null;
    target.txtMessage = null;
    target.txtDate = null;
    target.txtTime = null;
    target.linResponse = null;
    target.recyclerView = null;
    target.txtNoData = null;
  }
}
