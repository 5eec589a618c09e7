/*
 * Lists the contacts of one SMS group, one row per entry, taking the number and name from two
 * parallel string lists at the same index. The row layout is shared with the group list, so this
 * adapter adjusts it to show the number and hide the arrow.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.R;

import java.util.ArrayList;
import java.util.List;

public class SMSDetailAdapter extends RecyclerView.Adapter<SMSDetailAdapter.ViewHolder> {
    String TAG = SMSDetailAdapter.class.getSimpleName();
    List<String> bulkList;
    List<String> contactName;
    private Context mContext;

    /**
     * Both lists are kept as given. contactName must have at least as many entries as bulkList,
     * because the item count comes from bulkList alone.
     */
    public SMSDetailAdapter(Context mContext, List<String> bulkList, List<String> contactName) {
        this.bulkList = new ArrayList<>();
        this.contactName = new ArrayList<>();
        this.bulkList = bulkList;
        this.contactName = contactName;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sms_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind because the same row layout is also used with the arrow shown and the
        // number hidden.
        holder.ivArrow.setVisibility(View.GONE);
        holder.tvNumber.setVisibility(View.VISIBLE);
        // Removes every '[' and ']', so a value in list-string form such as "[a, b]" shows as "a,
        // b"; the name gets the same cleanup.
        String number = bulkList.get(position).replace("[", "").replace("]", "");
        holder.tvNumber.setText(number);
        String groupName = contactName.get(position).replace("[", "").replace("]", "");
        holder.tvGroupName.setText(groupName);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGroupName, tvNumber;
        LinearLayout llData;
        ImageView ivArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGroupName = itemView.findViewById(R.id.tv_group_name);
            tvNumber = itemView.findViewById(R.id.tv_number);
            llData = itemView.findViewById(R.id.ll_data);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
        }
    }

    @Override
    public int getItemCount() {
        return bulkList.size();
    }
}
