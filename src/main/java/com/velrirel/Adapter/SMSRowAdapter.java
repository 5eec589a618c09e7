/*
 * Shows one row per contact group, titled by its position, and opens SMSDetailActivity for the
 * tapped group. The three nested lists run in parallel: index i in bulkList, contactName and
 * validationList all describe the same group. Each inner list is sent to the detail screen in its
 * toString form, along with the shared message body.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.R;
import com.velrirel.SMSDetailActivity;

import java.util.List;

public class SMSRowAdapter extends RecyclerView.Adapter<SMSRowAdapter.ViewHolder> {
    String TAG = SMSRowAdapter.class.getSimpleName();
    List<List<String>> bulkList;
    List<List<String>> contactName;
    List<List<String>> validationList;
    private Context mContext;
    String smsBody = "";

    public SMSRowAdapter(Context mContext, List<List<String>> bulkList, List<List<String>> contactName, List<List<String>> validationList, String smsBody) {
        this.bulkList = bulkList;
        this.contactName = contactName;
        this.validationList = validationList;
        this.mContext = mContext;
        this.smsBody = smsBody;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_sms_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Group rows show the arrow and hide the number, the reverse of the detail rows that use
        // the same layout.
        holder.ivArrow.setVisibility(View.VISIBLE);
        holder.tvNumber.setVisibility(View.GONE);
        // Titles are one-based, so position 0 becomes "Group 1".
        holder.tvGroupName.setText("Group " + (position + 1));
        Log.e(TAG, "" + validationList.get(position));
        // The lambda captures the position bound here. The detail screen receives each inner list
        // as a bracketed, comma-separated string, plus the row's title.
        holder.llData.setOnClickListener((View view) -> {
            Log.e("userID", "contact list: " + bulkList.get(position));
            Intent i = new Intent(mContext, SMSDetailActivity.class);
            i.putExtra("contactList", bulkList.get(position).toString());
            i.putExtra("contactName", contactName.get(position).toString());
            i.putExtra("validationList", validationList.get(position).toString());
            i.putExtra("smsBody", smsBody);
            i.putExtra("title", holder.tvGroupName.getText().toString());
            mContext.startActivity(i);
        });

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

    /**
     * The count follows bulkList only. contactName and validationList must each hold at least as
     * many groups, or binding and clicks throw IndexOutOfBoundsException.
     */
    @Override
    public int getItemCount() {
        return bulkList.size();
    }
}
