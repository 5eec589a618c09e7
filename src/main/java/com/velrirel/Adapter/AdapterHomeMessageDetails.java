/*
 * Lists notification records with the customer name, card number, message title and body, each
 * behind a fixed label, plus the creation time moved from UTC to the device's time zone. Holder
 * gets its views from ButterKnife.bind, which fills the fields marked with BindView.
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

public class AdapterHomeMessageDetails extends RecyclerView.Adapter<AdapterHomeMessageDetails.Holder> {
    Context context;
    ArrayList<NotificationListModel> detailsModels;

    public AdapterHomeMessageDetails(Context context, ArrayList<NotificationListModel> detatsModels) {
        this.context = context;
        this.detailsModels = detatsModels;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_home_message_details, parent, false);
        Holder holder = new Holder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {

        NotificationListModel item = detailsModels.get(position);

        holder.tvName.setText("Customer Name : " + item.getCustomerName());
        holder.tvNumber.setText("Card Number : " + item.getCardNumber());
        holder.txtItemTitle.setText("Message Title : " + item.getTitle());
        holder.txtItemBody.setText("Message: " + item.getMessage());

        // The total-count view is always hidden in this list.
        holder.txtTotalCountUser.setVisibility(View.GONE);
        try {
            String date_before = item.getCreatedOn();
            // Converts the 24-hour text to 12-hour with AM/PM; both formats use the default zone,
            // so the clock time is kept, for example 14:05:00 becomes 02:05:00 PM.
            String date_after = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date_before));

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
            // Parsing as UTC and formatting in the default zone shifts the clock time: in a
            // UTC+5:30 zone, 02:05:00 PM becomes 07:35:00 PM.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date valueDate = formatter.parse(date_after);
            formatter.setTimeZone(TimeZone.getDefault());
            String date = formatter.format(valueDate);


            holder.txtItemDateTime.setText(date + "");
        } catch (Exception e) {
            holder.txtItemDateTime.setText("");
            Log.e("ERROR", "Date Format: " + e.toString());
        }

    }

    @Override
    public int getItemCount() {
        return detailsModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_msg_title)
        TextView txtItemTitle;
        @BindView(R.id.tv_msg)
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
