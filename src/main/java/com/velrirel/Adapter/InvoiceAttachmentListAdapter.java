/*
 * Lists invoice attachments, one row each, showing an optional shared offer card title plus
 * invoice number, amount and stamp date. Each of these is hidden when it has no meaningful value.
 * Tapping a row's view area hands its attachment string to the OnAttachmentClickListener, or
 * passes an information message to Config.showDialog when the row has none. The last row hides its
 * divider so the list ends without a trailing line.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.InvoiceAttachmentModel;
import com.velrirel.R;

import java.util.ArrayList;

public class InvoiceAttachmentListAdapter extends RecyclerView.Adapter<InvoiceAttachmentListAdapter.ViewHolder> {
    /**
     * A single title for all rows, set once by the constructor.
     */
    String offerCardName = "";
    private final Context context;
    private final ArrayList<InvoiceAttachmentModel> invoiceList;
    OnAttachmentClickListener onAttachmentClickListener;

    public InvoiceAttachmentListAdapter(Context context, ArrayList<InvoiceAttachmentModel> invoiceList, String offerCardName, OnAttachmentClickListener onAttachmentClickListener) {
        this.context = context;
        this.invoiceList = invoiceList;
        this.offerCardName = offerCardName;
        this.onAttachmentClickListener = onAttachmentClickListener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_invoice_offer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // ************** For Show Offer Card Name ************
        if (offerCardName != null && !TextUtils.isEmpty(offerCardName)) {
            holder.layoutTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(" :   " + offerCardName);
        } else {
            holder.layoutTitle.setVisibility(View.GONE);
        }

        // A number of "0" is treated like a missing one, so the whole invoice-number line is
        // hidden rather than showing zero.
        if (invoiceList.get(position).getInvoiceNumber() == null || TextUtils.isEmpty(invoiceList.get(position).getInvoiceNumber()) || invoiceList.get(position).getInvoiceNumber().equals("0")) {
            holder.layoutInvoiceNo.setVisibility(View.GONE);
        } else {
            holder.txtInvoiceNumber.setText(" :   " + invoiceList.get(position).getInvoiceNumber());
            holder.layoutInvoiceNo.setVisibility(View.VISIBLE);
        }
        // The amount is text and is hidden when null, empty or numerically zero, so "0", "0.0" and
        // "0.00" all hide it, while "12.50" shows as " :   12.50".
        if (invoiceList.get(position).getInvoiceAmount() == null || TextUtils.isEmpty(invoiceList.get(position).getInvoiceAmount()) || Double.parseDouble(invoiceList.get(position).getInvoiceAmount()) == 0) {
            holder.layoutInvoiceAmount.setVisibility(View.GONE);
        } else {
            holder.txtInvoiceAmount.setText(" :   " + invoiceList.get(position).getInvoiceAmount());
            holder.layoutInvoiceAmount.setVisibility(View.VISIBLE);
        }

        if (invoiceList.get(position).getStampedOn()==null || TextUtils.isEmpty(invoiceList.get(position).getStampedOn())  ) {
            holder.layoutDate.setVisibility(View.GONE);
        } else {
            // The stamp is passed to Config.ConvertDateFormat with its stored pattern and a
            // date-only output pattern.
            String convertedDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", invoiceList.get(position).getStampedOn());
            holder.txtDate.setText(" :   " + convertedDate);
            holder.layoutDate.setVisibility(View.VISIBLE);
        }
        // The attachment is checked at tap time, not bind time, using the position captured in
        // this bind.
        holder.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String attachment =invoiceList.get(position).getInvoiceAttachment();
                if (attachment != null && !TextUtils.isEmpty(attachment)) {
                    onAttachmentClickListener.OpenAttachment(attachment);

                } else {
                    Config.showDialog(context.getResources().getString(R.string.information), context, context.getString(R.string.invoice_attachment_is_not_available));
                }
            }
        });

        // Only the final row drops its divider; every other row sets it visible again, because a
        // recycled holder may last have been bound at the final position.
        if (position == invoiceList.size() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter instance.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgView;
        private LinearLayout layoutTitle, layoutDate, layoutInvoiceNo, llMain, layoutView, layoutInvoiceAmount;
        private View viewDivider;
        private TextView txtTitle, txtDate, txtInvoiceNumber, txtInvoiceAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            llMain = itemView.findViewById(R.id.ll_main);
            viewDivider = itemView.findViewById(R.id.view_divider);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtDate = itemView.findViewById(R.id.txt_date);
            imgView = itemView.findViewById(R.id.img_view);
            txtInvoiceNumber = itemView.findViewById(R.id.txt_invoice_number);
            layoutTitle = itemView.findViewById(R.id.layout_title);
            layoutDate = itemView.findViewById(R.id.layout_date);
            layoutInvoiceNo = itemView.findViewById(R.id.layout_invoice);
            layoutView = itemView.findViewById(R.id.layout_view);
            layoutInvoiceAmount = itemView.findViewById(R.id.layout_invoice_amount);
            txtInvoiceAmount = itemView.findViewById(R.id.txt_invoice_amount);

        }
    }

    public interface OnAttachmentClickListener {
        /**
         * Receives the non-empty attachment string of the tapped row.
         */
        void OpenAttachment(String attachmentUrl);
    }
}
