/*
 * Shows the responses on a support ticket, one row each, with the message plus a date and a time
 * both formatted from the creation timestamp. When a response has an attachment, its link opens
 * WebViewActivity with the ticket id as the title and the attachment as the URL to load.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.Model.TicketresponseModel;
import com.velrirel.R;
import com.velrirel.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AdapterSubTicketDetail extends RecyclerView.Adapter<AdapterSubTicketDetail.ViewHolder> {

    Context context;
    /**
     * The empty list here is always replaced by the constructor's argument.
     */
    List<TicketresponseModel> raiseTicketModels = new ArrayList<>();

    public AdapterSubTicketDetail(Context context, List<TicketresponseModel> raiseTicketModels) {
        this.context = context;
        this.raiseTicketModels = raiseTicketModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_raise_ticket_sub1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TicketresponseModel ticketModel = raiseTicketModels.get(position);
        holder.txtMessage.setText(ticketModel.getResponseMessage());
        // Both calls read createdOn with the same source pattern and differ only in the output
        // pattern, so the date and time texts always come from one timestamp.
        holder.txtDate.setText("" + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "dd MMMM, yyyy", ticketModel.getCreatedOn()));
        holder.txtTime.setText("" + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "hh:mm a", ticketModel.getCreatedOn()));
        // An empty attachment hides the link with INVISIBLE, which keeps its space in the row so
        // the layout does not shift.
        if (ticketModel.getAttachment().equals("")) {
            holder.txtAttachment.setVisibility(View.INVISIBLE);
        } else {
            holder.txtAttachment.setVisibility(View.VISIBLE);
            holder.txtAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // Appending an empty string turns both values into text, giving "null" for a
                    // null value.
                    intent.putExtra("title", ticketModel.getTicketID() + "");
                    intent.putExtra("url", ticketModel.getAttachment() + "");
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return raiseTicketModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAttachment)
        TextView txtAttachment;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtTime)
        TextView txtTime;
        @BindView(R.id.txtMessage)
        TextView txtMessage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
