/*
 * Shows referral report rows on alternating white and grey backgrounds, each with the referred
 * customer's name and its creation date. The list passed in is stored as is, so changes made to it
 * later show up once the adapter is notified.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.ReferralReportModel;
import com.velrirel.R;

import java.util.ArrayList;

public class ReferralOfferListAdapter extends RecyclerView.Adapter<ReferralOfferListAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<ReferralReportModel> reportList = null;
    private Context context;

    public ReferralOfferListAdapter(ArrayList<ReferralReportModel> reportList, Context context) {
        this.reportList = reportList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.referral_report_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ReferralReportModel list = reportList.get(position);
        // Even positions are white and odd ones grey (position 0 white, 1 grey, 2 white). Both
        // branches set a colour, so a recycled row never keeps the wrong stripe.
        if (position % 2 == 0) {
            holder.row_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.row_layout.setBackgroundColor(Color.parseColor("#d1d2d3"));
        }
        holder.cell1Tv.setText(list.getReferUserCustomerName());
        // Keeps only the date part of the stored timestamp, converting through
        // Config.ConvertDateFormat from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd".
        String createDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", list.getCreatedOn());
        holder.cell2Tv.setText(createDate);
    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row_layout;
        TextView cell1Tv, cell2Tv, cell3Tv;
        public MyViewHolder(View itemView) {
            super(itemView);
            row_layout = itemView.findViewById(R.id.row_layout);
            cell1Tv = itemView.findViewById(R.id.cell1Tv);
            cell2Tv = itemView.findViewById(R.id.cell2Tv);
            cell3Tv = itemView.findViewById(R.id.cell3Tv);

        }
    }
}
