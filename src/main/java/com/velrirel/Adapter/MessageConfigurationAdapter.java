/*
 * Lists message types by name and reports a tap on a row's message layout to the
 * OnclickMessageConfilistener given at construction, passing that row's MessageTypeModel. The list
 * is held by reference and read by index, so the caller must notify the adapter after changing it.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.MessageTypeModel;
import com.velrirel.R;

import java.util.ArrayList;

public class MessageConfigurationAdapter extends RecyclerView.Adapter<MessageConfigurationAdapter.MyViewHolder> {


    private ArrayList<MessageTypeModel> list;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Must be non-null before any row is tapped, as the click handler calls it directly.
     */
    OnclickMessageConfilistener onclickMessageConfilistener=null;

    public MessageConfigurationAdapter(ArrayList<MessageTypeModel> list, Context context, OnclickMessageConfilistener onclickMessageConfilistener) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.onclickMessageConfilistener=onclickMessageConfilistener;
    }

    @Override
    public MessageConfigurationAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_message_configuration, parent, false);
        return new MessageConfigurationAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageConfigurationAdapter.MyViewHolder holder, int position) {
        // The lambda below captures this model, so a tap reports the item bound to the holder at
        // that time.
        MessageTypeModel data = list.get(position);

        // An empty type name clears the text view.
        if (data.getTypeName() != null && !TextUtils.isEmpty(data.getTypeName())) {
            holder.MessageType.setText(data.getTypeName());
        } else {
            holder.MessageType.setText("");
        }
        //*********Message Type Click***********
        holder.layoutMessage.setOnClickListener(view -> {
            onclickMessageConfilistener.messageConfig(data);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView MessageType;
        LinearLayout layoutMessage;

        public MyViewHolder(final View itemView) {
            super(itemView);
            MessageType=itemView.findViewById(R.id.txt_msg_type);
            layoutMessage=itemView.findViewById(R.id.layout_message);
        }
    }
    //********Interface For onClick Item*********
    public interface OnclickMessageConfilistener {
        /**
         * Called with the tapped row's model.
         */
        void messageConfig(MessageTypeModel data);
    }
}
