/*
 * Shows customer report entries as rows, each with the customer name, card number and number of
 * visits. The adapter keeps a reference to the caller's list rather than a copy, so anyone
 * changing that list must notify the adapter. ButterKnife attaches each row's views when the
 * holder is built, and onBindViewHolder then fills them from the entry at that position.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Model.CustomerReportDetailsModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterTopCustomerReport extends RecyclerView.Adapter<AdapterTopCustomerReport.ViewHolder> {

    Context context;
    ArrayList<CustomerReportDetailsModel> detailsModelArrayList;

    public AdapterTopCustomerReport(Context context, ArrayList<CustomerReportDetailsModel> detailsModelArrayList) {
        this.context = context;
        this.detailsModelArrayList = detailsModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false lets the RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_customer_report, parent, false);
        AdapterTopCustomerReport.ViewHolder viewHolder = new AdapterTopCustomerReport.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtCardNumber.setText(detailsModelArrayList.get(position).getCardNumber());
        holder.txtCustomerName.setText(detailsModelArrayList.get(position).getCustomerName());
        // Prefixing an empty string makes the visit count a CharSequence, so setText never reads
        // it as a string resource id.
        holder.txtNumberOfVisits.setText(""+detailsModelArrayList.get(position).getVisits());

    }

    @Override
    public int getItemCount() {
        return detailsModelArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_CustomerName)
        TextView txtCustomerName;
        @BindView(R.id.txt_CardNumber)
        TextView txtCardNumber;
        @BindView(R.id.txt_NumberOfVisits)
        TextView txtNumberOfVisits;


        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView through the generated binding class.
            ButterKnife.bind(this, itemView);

        }
    }
}
