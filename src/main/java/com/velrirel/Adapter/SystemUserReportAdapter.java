/*
 * Renders report rows as three table cells with alternating white and grey backgrounds. The report
 * type is fixed at construction by selectedPosition, which picks the model fields that fill the
 * second and third cells, while the first cell holds the date in each handled mode.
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

import com.velrirel.Model.SystemUserReportModel;
import com.velrirel.R;

import java.util.ArrayList;

public class SystemUserReportAdapter extends RecyclerView.Adapter<SystemUserReportAdapter.MyViewHolder> {

    private ArrayList<SystemUserReportModel> reportList = null;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Report mode: 1 shows reward and redeem counts, 2 shows coupons generated and total amount, 3
     * shows coupons redeemed and total amount.
     */
    int selectedPosition = 0;

    public SystemUserReportAdapter(ArrayList<SystemUserReportModel> reportList, Context context, int selectedPosition) {
        this.reportList = reportList;
        this.context = context;
        this.selectedPosition = selectedPosition;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.system_user_report_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String date = "", reward = "", redeem = "", customer = "", revenue = "";

        SystemUserReportModel data = reportList.get(position);

        // Even positions are white and odd ones grey, which gives a striped table; both branches
        // set a color because holders are recycled.
        if (position % 2 == 0) {
            holder.row_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.row_layout.setBackgroundColor(Color.parseColor("#d1d2d3"));
        }


        // A mode other than 1, 2 or 3 writes no text, so the cells keep whatever the layout or a
        // recycled row left in them.
        switch (selectedPosition) {
            case 1:
                date = data.getDate();
                holder.cell1Tv.setText(date);
                reward = String.valueOf(data.getReward());
                redeem = String.valueOf(data.getRedeem());
                holder.cell2Tv.setText(reward);
                holder.cell3Tv.setText(redeem);
                break;

            case 2:
                date = data.getDate();
                holder.cell1Tv.setText(date);
                // In this mode cell 2 shows the generated-coupon count and cell 3 shows the total
                // amount.
                reward = String.valueOf(data.getTotalCouponsGenerated());
                redeem = String.valueOf(data.getTotalAmount());
                holder.cell2Tv.setText(reward);
                holder.cell3Tv.setText(redeem);
                break;

            case 3:
                date = data.getDate();
                holder.cell1Tv.setText(date);
                customer = String.valueOf(data.getTotalCouponsRedeemed());
                revenue = String.valueOf(data.getTotalAmount());
                holder.cell2Tv.setText(customer);
                holder.cell3Tv.setText(revenue);
                break;
        }


    }

    @Override
    public int getItemCount() {
        return reportList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView cell1Tv, cell2Tv, cell3Tv;
        LinearLayout row_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            row_layout = itemView.findViewById(R.id.row_layout);
            cell1Tv = itemView.findViewById(R.id.cell1Tv);
            cell2Tv = itemView.findViewById(R.id.cell2Tv);
            cell3Tv = itemView.findViewById(R.id.cell3Tv);
        }
    }
}
