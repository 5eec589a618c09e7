/*
 * Lists message tags by name and sends the tapped row's MessageTagsModel to the
 * OnItemClickListener supplied at construction. Taps anywhere on the row view are reported. Each
 * bind replaces the click handler left on the recycled holder.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.MessageTagsModel;
import com.velrirel.R;

import java.util.ArrayList;

public class MessageConfigurationTagAdapter extends RecyclerView.Adapter<MessageConfigurationTagAdapter.MyViewHolder> {

    private ArrayList<MessageTagsModel> list;
    private Context context;
    private LayoutInflater inflater;
    OnItemClickListener onItemClickListener = null;
    /**
     * Overwritten by each bind, so it holds whichever row was bound last rather than any one row's
     * tag.
     */
    MessageTagsModel data = null;

    public MessageConfigurationTagAdapter(ArrayList<MessageTagsModel> list, Context context, OnItemClickListener onItemClickListener) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MessageConfigurationTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_message_configuration_tag, parent, false);
        return new MessageConfigurationTagAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageConfigurationTagAdapter.MyViewHolder holder, final int position) {
        // Only this bind reads the shared field; the click handler looks the tag up in the list
        // again.
        data = list.get(position);

        // An empty tag name clears the text view.
        if (data.getTagName() != null && !TextUtils.isEmpty(data.getTagName())) {
            holder.MessageTagName.setText(data.getTagName());
        } else {
            holder.MessageTagName.setText("");
        }
       // The handler fetches list.get(position) at tap time with the position captured here, so it
       // reports the tag at that index even after data has moved on to other rows.
       holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onItemClickListener.selectOption(list.get(position));
           }
       });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView MessageTagName;
        LinearLayout layoutMessage;

        ImageView imgCopy;

        public MyViewHolder(final View itemView) {
            super(itemView);
            MessageTagName = itemView.findViewById(R.id.txt_msg_type);
            layoutMessage = itemView.findViewById(R.id.layout_message);
            imgCopy = itemView.findViewById(R.id.img_copy);
        }
    }

    //********Interface For onClick Item*********
    public interface OnItemClickListener {
        /**
         * Receives the tag of the tapped row.
         */
        void selectOption(MessageTagsModel tag);
    }
}
