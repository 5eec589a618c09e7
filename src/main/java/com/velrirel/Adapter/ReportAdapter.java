/*
 * Shows a report table in which each row has three cells: hours, new stamps and redeemed values,
 * read from a ReportModel. The type string given at construction decides which columns are visible
 * for every row, and rows alternate white and grey backgrounds.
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

import com.velrirel.Model.ReportModel;
import com.velrirel.R;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<ReportModel> reportList = null;
    /**
     * Column mode. It must not be null, because onBindViewHolder calls equalsIgnoreCase on it.
     */
    private String type = "";
    private Context context;

    public ReportAdapter(ArrayList<ReportModel> reportList, Context context, String type) {
        this.reportList = reportList;
        this.context = context;
        this.type = type;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ReportModel list = reportList.get(position);
        // Even positions are white and odd ones grey; setting the colour on every bind keeps the
        // stripes right on recycled rows.
        if (position % 2 == 0) {
            holder.row_layout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.row_layout.setBackgroundColor(Color.parseColor("#d1d2d3"));
        }
        holder.cell1Tv.setText(list.getHours());
        holder.cell2Tv.setText(list.getNewStamps());
        holder.cell3Tv.setText(list.getRedeem());

        // Type "0" shows all three cells, "1" hides the redeem cell and "2" hides the new-stamps
        // cell. Any other type changes no visibility, so the cells keep whatever state the layout
        // or a previous bind of the recycled holder left them in.
        if (type.equalsIgnoreCase("0")) {
            holder.cell1Tv.setVisibility(View.VISIBLE);
            holder.cell2Tv.setVisibility(View.VISIBLE);
            holder.cell3Tv.setVisibility(View.VISIBLE);
        } else if (type.equalsIgnoreCase("1")) {
            holder.cell1Tv.setVisibility(View.VISIBLE);
            holder.cell2Tv.setVisibility(View.VISIBLE);
            holder.cell3Tv.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("2")) {
            holder.cell1Tv.setVisibility(View.VISIBLE);
            holder.cell2Tv.setVisibility(View.GONE);
            holder.cell3Tv.setVisibility(View.VISIBLE);
        }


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
