/*
 * Lists notification records showing only the title and message, with the creation time moved from
 * UTC to the device's time zone. Each Holder is filled by ButterKnife.bind through its BindView
 * fields.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Model.NotificationListModel;
import com.velrirel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AdapterMessageDetails extends RecyclerView.Adapter<AdapterMessageDetails.Holder> {

    Context context;
    ArrayList<NotificationListModel> detailsModels;

    public AdapterMessageDetails(Context context, ArrayList<NotificationListModel> detatsModels) {
        this.context = context;
        this.detailsModels = detatsModels;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_message_details_item, parent, false);
        Holder holder = new Holder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        NotificationListModel item = detailsModels.get(position);

        // The empty-string prefix shows a null title or message as "null".
        holder.txtItemTitle.setText("" + item.getTitle());
        holder.txtItemBody.setText("" + item.getMessage());
        // The user count is hidden for every row.
        holder.txtTotalCountUser.setVisibility(View.GONE);
        try {
            String date_before = item.getCreatedOn();
            // Rewrites the stored 24-hour time as 12-hour with AM/PM without changing the clock
            // time, for example 09:30:00 becomes 09:30:00 AM.
            String date_after = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date_before));

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
            // The stored time is taken as UTC and shown in the device zone, so in a UTC-4 zone
            // 09:30:00 AM is shown as 05:30:00 AM.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date valueDate = formatter.parse(date_after);
            formatter.setTimeZone(TimeZone.getDefault());
            String date = formatter.format(valueDate);


            holder.txtItemDateTime.setText(date + "");
        } catch (Exception e) {
            // A failed parse, including a null createdOn, blanks the field and logs the exception.
            holder.txtItemDateTime.setText("");
            Log.e("ERROR", "Date Format: " + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return detailsModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_itemTitle)
        TextView txtItemTitle;
        @BindView(R.id.txt_itemBody)
        TextView txtItemBody;
        @BindView(R.id.txt_totalCountUser)
        TextView txtTotalCountUser;
        @BindView(R.id.txt_itemDateTime)
        TextView txtItemDateTime;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
