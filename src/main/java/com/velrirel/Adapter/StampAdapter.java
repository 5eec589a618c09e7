/*
 * Shows a history of stamp entries, one row per StampModel. Each bind reads StampedOn as a UTC
 * "yyyy-MM-dd HH:mm:ss" value and shows it as a local date and a 12-hour time. Optional sections
 * are shown or hidden depending on whether their fields have values. The location section also
 * depends on the "IsMultiBranch" shared preference. NewOrRedeem chooses the row label. A tap on
 * the attachment section passes the attachment string to the OnAttachmentClickListener given to
 * the constructor.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.StampModel;
import com.velrirel.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class StampAdapter extends RecyclerView.Adapter<StampAdapter.MyViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Replaced in the constructor by the caller's list, which the adapter reads without copying.
     */
    ArrayList<StampModel> stampList = new ArrayList<>();
    StampAdapter.OnAttachmentClickListener onAttachmentClickListener = null;


    public StampAdapter(ArrayList<StampModel> msg, Context context, OnAttachmentClickListener onAttachmentClickListener) {
        // Built once from the constructor's context and reused for every row that
        // onCreateViewHolder inflates.
        inflater = LayoutInflater.from(context);
        this.stampList = msg;
        this.context = context;
        this.onAttachmentClickListener = onAttachmentClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_card_details, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // OR-ing the flag keeps any existing paint flags, so doing this again on a recycled holder
        // changes nothing.
        holder.attachmentTv.setPaintFlags(holder.attachmentTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        StampModel stampModel = stampList.get(position);
        String createdStampDate = stampModel.getStampedOn();
        String localDateTime = "";
        String time = "";
        String dateStr = createdStampDate;
        // The stored time is parsed as UTC. For example, "10:30:00" read on a device at UTC+2 is
        // shown as "12:30 PM".
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // If parsing fails, the stack trace is printed and date stays null.
            date = fmt.parse(dateStr);
        } catch (ParseException e) {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            String stacktrace = result.toString();
            e.printStackTrace();
        }
        fmt.setTimeZone(TimeZone.getDefault());
        // This format uses the device's default zone, so formatting the UTC-based Date gives local
        // wall time. The round trip through the am/pm string keeps the same instant, which is then
        // split into a "yyyy-MM-dd" date and an "hh:mm a" time.
        SimpleDateFormat dateFormatLocal = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        try {
            String localdateValue = dateFormatLocal.format(date);
            Date dateObject = dateFormatLocal.parse(localdateValue);
            localDateTime = new SimpleDateFormat("yyyy-MM-dd").format(dateObject);
            time = new SimpleDateFormat("hh:mm a").format(dateObject);
        } catch (ParseException e) {
            Log.e("Exception", "" + e.getMessage());
        }

        // The location is shown only when the preference exists and is not "0" (compared ignoring
        // case). A missing preference or "0" hides the section.
        if (Config.getSharedPreferences(context, "IsMultiBranch") != null) {
            if (!Config.getSharedPreferences(context, "IsMultiBranch").equalsIgnoreCase("0")) {
                holder.locationTv.setText(stampModel.getAddress());
                holder.locationLayout.setVisibility(View.VISIBLE);

            } else {
                holder.locationLayout.setVisibility(View.GONE);
            }
        } else {
            holder.locationLayout.setVisibility(View.GONE);

        }


        holder.dateTv.setText(localDateTime);
        holder.timeTv.setText(time);
        // 1 means points were earned, labelled with R.string.txt_point and possibly an expiry. 0
        // is labelled "Redeem". Any other value is labelled "Expired", and neither of those two
        // shows an expiry.
        if (stampModel.getNewOrRedeem() == 1) {
            holder.expiryDateLin.setVisibility(View.VISIBLE);
            holder.stampTv.setText(stampModel.getStamps() + "");
            holder.tvLabel.setText(context.getString(R.string.txt_point));
            // For earned rows getExpiryDate must not be null. An empty string hides the expiry
            // section.
            if (stampModel.getExpiryDate().equalsIgnoreCase("")) {
                holder.expiryDateLin.setVisibility(View.GONE);
                holder.expiryDateTv.setText("No Expiry");
            } else {
                holder.expiryDateLin.setVisibility(View.VISIBLE);
                // The expiry is reduced from "yyyy-MM-dd HH:mm:ss" to a plain date through
                // Config.ConvertDateFormat.
                holder.expiryDateTv.setText("" + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", stampModel.getExpiryDate()));
            }
        } else if (stampModel.getNewOrRedeem() == 0) {
            holder.expiryDateLin.setVisibility(View.GONE);
            holder.stampTv.setText(stampModel.getStamps() + "");
            holder.tvLabel.setText("Redeem");
        } else {
            holder.expiryDateLin.setVisibility(View.GONE);
            holder.stampTv.setText(stampModel.getStamps() + "");
            holder.tvLabel.setText("Expired");
        }
        if (stampModel.getOfferName() != null) {
            if (!stampModel.getOfferName().equals("")) {
                holder.offerll.setVisibility(View.VISIBLE);
                holder.offersTv.setText(stampModel.getOfferName());

            } else {
                holder.offerll.setVisibility(View.GONE);
            }
        } else {
            holder.offerll.setVisibility(View.GONE);
        }
        if (stampModel.getInvoiceNumber() != null) {
            // An invoice number of "0" is treated as absent, in the same way as an empty one.
            if (!stampModel.getInvoiceNumber().equals("") && !stampModel.getInvoiceNumber().equals("0")) {
                holder.invoicenumberll.setVisibility(View.VISIBLE);
                holder.invoicenumberTv.setText(stampModel.getInvoiceNumber());

            } else {
                holder.invoicenumberll.setVisibility(View.GONE);
            }
        } else {
            holder.invoicenumberll.setVisibility(View.GONE);
        }
        if (stampModel.getInvoiceAmount() != null) {
            if (!stampModel.getInvoiceAmount().equals("")) {
                holder.invoiceamountll.setVisibility(View.VISIBLE);
                holder.invoiceamountTv.setText(stampModel.getInvoiceAmount());

            } else {
                holder.invoiceamountll.setVisibility(View.GONE);
            }
        } else {
            holder.invoiceamountll.setVisibility(View.GONE);
        }

        // The username is set on every row with no check for empty values.
        holder.employeeNameTv.setText(stampModel.getUsername());

        // The click listener is set again on every bind and reads stampList at the position
        // captured then. When there is no attachment, the section is hidden.
        if (stampList.get(position).getInvoiceAttachment() != null && !TextUtils.isEmpty(stampList.get(position).getInvoiceAttachment())) {
            holder.layoutAttachment.setVisibility(View.VISIBLE);
            holder.layoutAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StampAdapter.this.onAttachmentClickListener.OpenAttachment(stampList.get(position).getInvoiceAttachment());
                }
            });
        } else {
            holder.layoutAttachment.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return stampList.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so binding only sets text and
     * visibility.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView expiryDateTv;
        private final TextView expiryDateLabelTv;
        private final TextView tvLabel;
        private final TextView dateTv;
        private final TextView timeTv;
        private final TextView stampTv;
        private final TextView locationTv;
        private final TextView employeeNameTv;
        private final TextView invoiceamountTv;
        private final TextView invoicenumberTv;
        private final TextView offersTv;
        LinearLayout layoutAttachment;
        private final TextView attachmentTv;
        LinearLayout locationLayout, offerll, invoiceamountll, invoicenumberll, expiryDateLin;

        public MyViewHolder(View itemView) {
            super(itemView);
            expiryDateTv = itemView.findViewById(R.id.expiryDateTv);
            expiryDateLabelTv = itemView.findViewById(R.id.expiryDateLabelTv);
            dateTv = itemView.findViewById(R.id.dateTv);
            timeTv = itemView.findViewById(R.id.timeTv);
            stampTv = itemView.findViewById(R.id.stampTv);
            locationTv = itemView.findViewById(R.id.locationTv);
            employeeNameTv = itemView.findViewById(R.id.employeeNameTv);
            invoiceamountTv = itemView.findViewById(R.id.invoiceamountTv);
            invoicenumberTv = itemView.findViewById(R.id.invoicenumberTv);
            offersTv = itemView.findViewById(R.id.offersTv);
            locationLayout = itemView.findViewById(R.id.locationLayout);
            offerll = itemView.findViewById(R.id.offerll);
            invoiceamountll = itemView.findViewById(R.id.invoiceamountll);
            invoicenumberll = itemView.findViewById(R.id.invoicenumberll);
            expiryDateLin = itemView.findViewById(R.id.expiryDateLin);
            tvLabel = itemView.findViewById(R.id.tv_label);
            layoutAttachment = itemView.findViewById(R.id.layout_attached_invoice);
            attachmentTv = itemView.findViewById(R.id.attached_invoice_tv);
        }
    }


    /**
     * Receives the item's InvoiceAttachment string unchanged, passed as url.
     */
    public interface OnAttachmentClickListener {
        void OpenAttachment(String url);
    }

}
