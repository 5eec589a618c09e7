/*
 * RecyclerView adapter that shows cash coupons and lets the user pick at most one of them. Every
 * bind fills the name, amount and expiry rows, and highlights the row only when its position
 * equals lastCheckedPosition. Clicking a row updates that shared field, reports the choice through
 * onClickListner, and rebinds the whole list so that only one row stays highlighted. When the list
 * has exactly one coupon, the first bind selects it and reports it before any tap.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.Model.CashCouponModel;
import com.velrirel.R;

import java.util.List;

public class AdapterCashCouponOffer extends RecyclerView.Adapter<AdapterCashCouponOffer.Holder> {
    /**
     * Used as given, not copied, so any change the caller makes must be followed by a notify call.
     */
    List<CashCouponModel> arrayList = null;
    Context context;
    onClickListner listner;

    public AdapterCashCouponOffer(Context context, List<CashCouponModel> list, onClickListner listner) {
        this.listner = listner;
        this.context = context;
        this.arrayList = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_cash_coupon_offer, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CashCouponModel model = arrayList.get(position);

        // Name and amount always start with " : ", so an empty value still shows the separator.
        if (model.getCouponName() != null && !TextUtils.isEmpty(model.getCouponName())) {
            holder.txtName.setText(" : " + model.getCouponName());
        } else {
            holder.txtName.setText(" : ");
        }
        if (model.getAmount() != null && !TextUtils.isEmpty(model.getAmount())) {
            // For example, sign "$" and amount "50" give " : $ 50".
            holder.txtAmount.setText(" : "+model.getCurrencySign() + " " + model.getAmount() );
        } else {
            holder.txtAmount.setText(" : ");
        }

        if (model.getExpiryDate() != null && !TextUtils.isEmpty(model.getExpiryDate())) {
            // Drops the time part of the stored timestamp, keeping only the day; without an expiry
            // date the whole expiry row is hidden.
            String expiryDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", model.getExpiryDate());
            holder.txtExpiryDate.setText(expiryDate);
            holder.layout_expiry_date.setVisibility(View.VISIBLE);
        } else {
            holder.txtExpiryDate.setText("");
            holder.layout_expiry_date.setVisibility(View.GONE);
        }


        // Highlighting is worked out again on each bind, because recycled holders may still carry
        // the colour of another row.
        if (lastCheckedPosition == position) {
            holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));

        } else {
            holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.white));

        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the selected row deselects it. For example, with three coupons, tapping
                // row 1 sets the field to 1 and reports true; tapping row 1 again sets it to -1
                // and reports false for that model.
                if (lastCheckedPosition == position) {
                    lastCheckedPosition = -1;
                    listner.isOfferSelectedOrNot(false, model);
                    holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.white));


                } else {
                    holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                    lastCheckedPosition = position;
                    listner.isOfferSelectedOrNot(true, model);
                }
                // Rebinds every row, so a row that was highlighted earlier returns to white
                // through the check above.
                notifyDataSetChanged();
            }
        });

        // A single coupon is selected automatically on first bind
        if (arrayList != null && arrayList.size() == 1 && lastCheckedPosition == -2) {
            // This runs only while the field is still -2. After the first bind, or after any tap,
            // even one that clears the choice to -1, the lone coupon is not selected again.
            holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
            lastCheckedPosition = 0;
            listner.isOfferSelectedOrNot(true, model);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface onClickListner {
        public void isOfferSelectedOrNot(boolean isOfferSelected, CashCouponModel model);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.txt_expiry_date)
        TextView txtExpiryDate;
        @BindView(R.id.layout_expiry_date)
        LinearLayout layout_expiry_date;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // -2: nothing chosen yet, -1: selection cleared by the user
    private int lastCheckedPosition = -2;


}
