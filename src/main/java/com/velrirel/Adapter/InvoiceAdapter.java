/*
 * Binds InvoiceModel rows to date, amount and status views. The invoice date arrives as a
 * "yyyy-MM-dd HH:mm:ss" string read in UTC and is shown in the device's time zone on a 12-hour
 * clock. A status of 1 shows a paid badge and any other value shows an unpaid one.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.InvoiceModel;
import com.velrirel.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.MyViewHolder> {


    private List<InvoiceModel> invoiceList;
    private Context context;
    private LayoutInflater inflater;



    public InvoiceAdapter(List<InvoiceModel> invoiceModelList, Context context) {
        this.invoiceList = invoiceModelList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public InvoiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_invoice, parent, false);
        return new InvoiceAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceAdapter.MyViewHolder holder, int position) {
        InvoiceModel data = invoiceList.get(position);

        String pattern = "yyyy-MM-dd HH:mm:ss";
        String dateInString = data.getInvoiceDate();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The stored stamp is treated as UTC; parsing in the device zone would shift every time by
        // that zone's offset.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        // On a parse failure date stays null, and the date view is left blank below.
        try {
            date = sdf.parse(dateInString);
        } catch (ParseException e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            errors.toString();
            e.printStackTrace();
        }
        //******Show Time According To Time Zone
        sdf.setTimeZone(TimeZone.getDefault());
        // A fresh formatter uses the device's default zone, so 14:30:00 UTC shows as 08:00:00 PM
        // on a UTC+05:30 device; hh with a gives the 12-hour form.
        String convertedDate = date != null ? new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a").format(date) : "";

        holder.txt_date.setText(convertedDate);
        // Prefixing an empty string turns the amount into text whatever its type; passing an int
        // straight to setText would be taken as a string resource id.
        holder.txt_amount.setText("" + data.getInvoiceAmount());
        // Only the exact value 1 counts as paid; 0 or any other value falls to the unpaid badge
        // and label.
        if (data.getInvoiceStatus()==1){
            holder.txt_status.setBackgroundResource(R.drawable.bg_status_paid);
            holder.txt_status.setText("Paid");

        }else {
            holder.txt_status.setBackgroundResource(R.drawable.bg_status_unpaid);
            holder.txt_status.setText("Unpaid");

        }

    }
    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_date,txt_status,txt_amount;
        public MyViewHolder(final View itemView) {
            super(itemView);
            txt_date=itemView.findViewById(R.id.txt_date);
            txt_amount=itemView.findViewById(R.id.txt_amount);
            txt_status=itemView.findViewById(R.id.txt_status);
        }
    }
}
