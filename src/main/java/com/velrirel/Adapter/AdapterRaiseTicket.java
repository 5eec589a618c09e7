/*
 * Shows support tickets as RecyclerView rows. Each row has the ticket number, status, message, and
 * a date and time split from the creation timestamp. Responses to a ticket are listed in a nested
 * RecyclerView through AdapterSubTicketDetail, and an empty response list shows a no-data text
 * instead. A non-empty attachment shows a link that opens WebViewActivity with the ticket id and
 * attachment string.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.Model.RaiseTicketModel;
import com.velrirel.R;
import com.velrirel.WebViewActivity;

import java.util.ArrayList;

public class AdapterRaiseTicket extends RecyclerView.Adapter<AdapterRaiseTicket.ViewHolder> {

    Context context;
    /**
     * The empty list here is always replaced by the constructor argument, which is kept by
     * reference.
     */
    ArrayList<RaiseTicketModel> raiseTicketModels = new ArrayList<>();

    public AdapterRaiseTicket(Context context, ArrayList<RaiseTicketModel> raiseTicketModels) {
        this.context = context;
        this.raiseTicketModels = raiseTicketModels;
    }

    @NonNull
    @Override
    public AdapterRaiseTicket.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterRaiseTicket.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_raise_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterRaiseTicket.ViewHolder holder, int position) {
        final RaiseTicketModel raiseTicketModel = raiseTicketModels.get(position);
        holder.txtTicketId.setText("Ticket No: "+raiseTicketModel.getTicketID());
        holder.txtStatus.setText("" + raiseTicketModel.getStatus());
        holder.txtMessage.setText("" + raiseTicketModel.getMessage());
        // The date line and the time line both come from the same getCreatedOn value in
        // "yyyy-MM-dd HH:mm:ss" form. The time uses "hh:mm a", a 12-hour clock with an AM/PM
        // marker, so a time part of 14:05 reads 02:05 PM.
        holder.txtDate.setText("" + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", raiseTicketModel.getCreatedOn()));
        holder.txtTime.setText("" + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "hh:mm a", raiseTicketModel.getCreatedOn()));
        // getTicketresponse must return a list. An empty list hides the nested view and shows the
        // no-data text.
        if (raiseTicketModel.getTicketresponse().size() > 0) {
            // A new layout manager and adapter are set on every bind, which replaces whatever a
            // recycled holder showed for an earlier ticket.
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setHasFixedSize(true);
            AdapterSubTicketDetail adapterSubTicketDetail = new AdapterSubTicketDetail(context, raiseTicketModel.getTicketresponse());
            holder.recyclerView.setAdapter(adapterSubTicketDetail);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.txtNoData.setVisibility(View.GONE);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.txtNoData.setVisibility(View.VISIBLE);
        }
        // An empty attachment string hides the link with INVISIBLE, which keeps its space in the
        // row. A listener left from a recycled holder is not reached, because an invisible view
        // gets no taps.
        if (raiseTicketModel.getAttachment().equals("")) {
            holder.txtAttachment.setVisibility(View.INVISIBLE);
        } else {
            holder.txtAttachment.setVisibility(View.VISIBLE);
            holder.txtAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ticket id goes in the "title" extra and the attachment string in the
                    // "url" extra for WebViewActivity to read.
                    Intent i = new Intent(context, WebViewActivity.class);
                    i.putExtra("title", "" + raiseTicketModel.getTicketID());
                    i.putExtra("url", "" + raiseTicketModel.getAttachment());
                    context.startActivity(i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return raiseTicketModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_ticketId)
        TextView txtTicketId;
        @BindView(R.id.txt_Status)
        TextView txtStatus;
        @BindView(R.id.txt_Attachment)
        TextView txtAttachment;
        @BindView(R.id.txt_message)
        TextView txtMessage;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.lin_Response)
        LinearLayout linResponse;
        @BindView(R.id.recycler_viewTicketList)
        RecyclerView recyclerView;
        @BindView(R.id.txt_no_data)
        TextView txtNoData;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
