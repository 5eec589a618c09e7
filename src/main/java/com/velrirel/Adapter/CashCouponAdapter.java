/*
 * Lists cash coupons with their owner details in a RecyclerView and reports a tapped row to a
 * listener. onBindViewHolder reads the CashCouponCustomerModel at a position and fills the name,
 * amount, status, a date line chosen by status and six optional detail rows. It then places a
 * disable overlay over coupons that are not active. The three date helpers share one label and
 * value view and differ only in which date they read and the label and prefix they show.
 * MyViewHolder gets its views through ButterKnife, and the click listener passes the model back
 * through onItemClickListner.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.Model.CashCouponCustomerModel;
import com.velrirel.R;

import java.util.ArrayList;

public class CashCouponAdapter extends RecyclerView.Adapter<CashCouponAdapter.MyViewHolder> {

    /**
     * The caller's list is stored as is, so getItemCount and clicks read its current contents.
     */
    private ArrayList<CashCouponCustomerModel> customerList = null;
    onItemClickListner onItemClickListner;
    private Context context;

    public CashCouponAdapter(ArrayList<CashCouponCustomerModel> customerList, Context context, onItemClickListner onItemClickListner) {
        // Logging the size makes a null list throw NullPointerException as soon as the adapter is
        // built.
        Log.e("customerList", "" + customerList.size());
        this.customerList = customerList;
        this.onItemClickListner = onItemClickListner;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cash_cupon_row_item, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CashCouponCustomerModel mModel = customerList.get(position);
        Log.e("customerList", "" + mModel.getCouponName());
        // A null or empty name or amount clears the TextView, so it never keeps the text from
        // whatever row this holder showed before.
        if (mModel.getCouponName() != null && !TextUtils.isEmpty(mModel.getCouponName())) {
            holder.txtCouponName.setText(mModel.getCouponName());
        } else {
            holder.txtCouponName.setText("");
        }
        // Cleared first so it stays blank unless both parts exist. Currency "EUR" with amount "25"
        // gives "EUR 25", and a missing currency or amount leaves it empty.
        holder.txtAmount.setText("");
        if (mModel.getCurrencyISOCode() != null && !TextUtils.isEmpty(mModel.getCurrencyISOCode())) {
            if (mModel.getAmount() != null && !TextUtils.isEmpty(mModel.getAmount())) {
                holder.txtAmount.setText(mModel.getCurrencyISOCode() + " " + mModel.getAmount());
            }
        }

        // Status 0 is active with green text and a green dot; 1 redeemed, 2 expired and 3 deleted
        // all use grey text and a grey dot. A null status or any other number sets nothing on the
        // status view.
        if (mModel.getCouponStatus()!= null) {
            switch (mModel.getCouponStatus()) {
                case 0:
                    holder.txtStatus.setText(R.string.txt_active);
                    holder.txtStatus.setTextColor(context.getResources().getColor(R.color.green));
                    holder.txtStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_dot, 0, 0, 0);
                    // setCompoundDrawablePadding takes pixels, so the gap between dot and text is
                    // 5 px on every screen density.
                    holder.txtStatus.setCompoundDrawablePadding(5);
                    break;
                case 1:
                    holder.txtStatus.setText(R.string.txt_redeemed);
                    holder.txtStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.txtStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_dot, 0, 0, 0);
                    holder.txtStatus.setCompoundDrawablePadding(5);
                    break;
                case 2:
                    holder.txtStatus.setText(R.string.txt_expire);
                    holder.txtStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.txtStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_dot, 0, 0, 0);
                    holder.txtStatus.setCompoundDrawablePadding(5);
                    break;
                case 3:
                    holder.txtStatus.setText(R.string.deleted);
                    holder.txtStatus.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.txtStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gray_dot, 0, 0, 0);
                    holder.txtStatus.setCompoundDrawablePadding(5);
                    break;
            }
        }

        // Status 1 shows the redeem date and 3 the cancel date. Every other case, including 0, 2
        // and a null status, falls back to the expiry date.
        if (mModel.getCouponStatus() != null && mModel.getCouponStatus() == 1) {
            setRedeemDate(holder, mModel);
        } else if (mModel.getCouponStatus() != null && mModel.getCouponStatus() == 3) {
            setDeletedDate(holder, mModel);
        } else {
            setExpiryDate(holder, mModel);
        }

        // Each optional detail follows the same rule: a non-empty value is shown after ": " and
        // its row becomes visible, while a null or empty value hides the whole row with GONE.
        if (mModel.getCardNumber() != null && !TextUtils.isEmpty(mModel.getCardNumber())) {
            holder.txtCardNumber.setText(": " + mModel.getCardNumber());
            holder.layoutCardNumber.setVisibility(View.VISIBLE);
        } else {
            holder.layoutCardNumber.setVisibility(View.GONE);
        }
        if (mModel.getProfileNumber() != null && !TextUtils.isEmpty(mModel.getProfileNumber())) {
            holder.txtProfileNumber.setText(": " + mModel.getProfileNumber());
            holder.layoutProfileNumber.setVisibility(View.VISIBLE);
        } else {
            holder.layoutProfileNumber.setVisibility(View.GONE);
        }
        if (mModel.getCustomerName() != null && !TextUtils.isEmpty(mModel.getCustomerName())) {
            holder.txtCustomerName.setText(": " + mModel.getCustomerName());
            holder.layoutName.setVisibility(View.VISIBLE);
        } else {
            holder.layoutName.setVisibility(View.GONE);
        }
        if (mModel.getEmail() != null && !TextUtils.isEmpty(mModel.getEmail())) {
            holder.txtEmail.setText(": " + mModel.getEmail());
            holder.layoutEmail.setVisibility(View.VISIBLE);
        } else {
            holder.layoutEmail.setVisibility(View.GONE);
        }
        if (mModel.getContactNumber() != null && !TextUtils.isEmpty(mModel.getContactNumber())) {
            holder.txtMobileNumber.setText(": " + mModel.getContactNumber());
            holder.layoutMobileNo.setVisibility(View.VISIBLE);
        } else {
            holder.layoutMobileNo.setVisibility(View.GONE);
        }
        if (mModel.getUniqueNumber() != null && !TextUtils.isEmpty(mModel.getUniqueNumber())) {
            holder.txtUniqueId.setText(": " + mModel.getUniqueNumber());
            holder.layoutUniqueId.setVisibility(View.VISIBLE);
        } else {
            holder.layoutUniqueId.setVisibility(View.GONE);
        }

        // The overlay stays hidden only for an active coupon; a null status counts as not active
        // and shows it.
        if (mModel.getCouponStatus() != null && mModel.getCouponStatus() == 0) {
            holder.layoutDisable.setVisibility(View.GONE);
        } else {
            holder.layoutDisable.setVisibility(View.VISIBLE);
        }

        // The overlay gets the same LayoutParams object as the main layout so it covers the same
        // area. The cast needs layoutMain to sit inside a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.layoutMain.getLayoutParams();
        holder.layoutDisable.setLayoutParams(params);

        // The listener keeps the position from this bind and reads the list again when tapped; a
        // null entry at that position is not passed to the listener.
        holder.layoutMain.setOnClickListener(v -> {
            Log.e("couponclick", "click1");

            if (customerList.get(position) != null) {
                onItemClickListner.selectCustomerList(customerList.get(position));
            }
        });
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" value to "yyyy-MM-dd", dropping the time, and shows it
     * after the redeemed label with a leading space. A null or empty redeem date hides the date
     * line instead.
     */
    private void setRedeemDate(MyViewHolder holder, CashCouponCustomerModel mModel) {
        if (mModel.getRedeemDate() != null && !TextUtils.isEmpty(mModel.getRedeemDate())) {
            holder.labelExpiryEate.setText(context.getResources().getString(R.string.redeemed_on));
            String expiryDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", mModel.getRedeemDate());
            holder.txtExpiryDate.setText(" " + expiryDate);
            Log.e("redeemedDate", mModel.getRedeemDate());
            holder.layoutExpiryDate.setVisibility(View.VISIBLE);
        } else {
            holder.layoutExpiryDate.setVisibility(View.GONE);
        }
    }

    /**
     * Works like setRedeemDate but reads the cancel date and uses the deletion label.
     */
    private void setDeletedDate(MyViewHolder holder, CashCouponCustomerModel mModel) {
        if (mModel.getCancelDate() != null && !TextUtils.isEmpty(mModel.getCancelDate())) {
            holder.labelExpiryEate.setText(context.getResources().getString(R.string.deletion_on));
            String expiryDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", mModel.getCancelDate());
            holder.txtExpiryDate.setText(" " + expiryDate);
            Log.e("deletedDate", mModel.getCancelDate());
            holder.layoutExpiryDate.setVisibility(View.VISIBLE);
        } else {
            holder.layoutExpiryDate.setVisibility(View.GONE);
        }
    }

    /**
     * Same conversion as the other date helpers, but with the valid-up-to label and a ": " prefix
     * instead of a plain space.
     */
    private void setExpiryDate(MyViewHolder holder, CashCouponCustomerModel mModel) {
        if (mModel.getExpiryDate() != null && !TextUtils.isEmpty(mModel.getExpiryDate())) {
            holder.labelExpiryEate.setText(context.getResources().getString(R.string.txt_valid_upto));
            String expiryDate = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", mModel.getExpiryDate());
            holder.txtExpiryDate.setText(": " + expiryDate);
            Log.e("expiryDate", mModel.getExpiryDate());
            holder.layoutExpiryDate.setVisibility(View.VISIBLE);
        } else {
            holder.layoutExpiryDate.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return customerList.size();
    }

    /**
     * Fields are package-private and never assigned in this class, because the generated binding
     * class writes them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.label_expiry_date)
        TextView labelExpiryEate;
        @BindView(R.id.txt_coupon_name)
        TextView txtCouponName;
        @BindView(R.id.txt_amount)
        TextView txtAmount;
        @BindView(R.id.txt_expiry_date)
        TextView txtExpiryDate;
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.ll_heading)
        RelativeLayout llHeading;
        @BindView(R.id.txt_card_number)
        TextView txtCardNumber;
        @BindView(R.id.layout_card_number)
        LinearLayout layoutCardNumber;
        @BindView(R.id.txt_profile_number)
        TextView txtProfileNumber;
        @BindView(R.id.layout_profile_number)
        LinearLayout layoutProfileNumber;
        @BindView(R.id.txt_customer_name)
        TextView txtCustomerName;
        @BindView(R.id.layout_name)
        LinearLayout layoutName;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.layout_email)
        LinearLayout layoutEmail;
        @BindView(R.id.txt_mobile_number)
        TextView txtMobileNumber;
        @BindView(R.id.layout_mobile_no)
        LinearLayout layoutMobileNo;
        @BindView(R.id.txt_unique_id)
        TextView txtUniqueId;
        @BindView(R.id.layout_unique_id)
        LinearLayout layoutUniqueId;
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.layout_expiry_date)
        LinearLayout layoutExpiryDate;
        @BindView(R.id.layout_disable)
        RelativeLayout layoutDisable;
        @BindView(R.id.layout_main)
        RelativeLayout layoutMain;

        /**
         * ButterKnife.bind runs the generated CashCouponAdapter$MyViewHolder_ViewBinding, which
         * throws if any annotated id is missing from the row layout.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the caller. selectCustomerList receives the model of the tapped row.
     */
    public interface onItemClickListner {
        void selectCustomerList(CashCouponCustomerModel customers);
    }
}
