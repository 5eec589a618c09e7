/*
 * Shows customers with upcoming birthdays as cards holding the birth date, name and card number,
 * and passes the tapped customer's model to an onItemClickListener. Binding and item count both
 * read the list passed to the constructor, so later changes the caller makes to that list appear
 * once the adapter is notified.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.R;
import com.velrirel.response.UserHaveBdayNextNDaysModel;

import java.util.ArrayList;

public class UpComingBirthdayListAdapter extends RecyclerView.Adapter<UpComingBirthdayListAdapter.MyViewHolder> {

    private ArrayList<UserHaveBdayNextNDaysModel> haveBdayNextNDaysModelsList = null;
    private ArrayList<UserHaveBdayNextNDaysModel> mFilteredList;
    private Context context;
    private onItemClickListener listener;
    private String type;


    public UpComingBirthdayListAdapter(ArrayList<UserHaveBdayNextNDaysModel> userHaveBdayNext7DayModelsList, Context context, onItemClickListener listener) {
        this.haveBdayNextNDaysModelsList = userHaveBdayNext7DayModelsList;
        mFilteredList = new ArrayList<>();
        mFilteredList.addAll(userHaveBdayNext7DayModelsList);
        this.context = context;
        this.listener = listener;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.upcoming_birthday_user_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The card is made visible on every bind, so a holder never stays hidden from an earlier
        // state.
        holder.llNewMain.setVisibility(View.VISIBLE);
        UserHaveBdayNextNDaysModel userHaveBdayNext7DayModel = haveBdayNextNDaysModelsList.get(position);

        // The stored date is converted from the yyyy-MM-dd pattern to dd-MMM, then each hyphen is
        // replaced by a line break so the day and month sit on separate lines.
        String birthdate = Config.ConvertDateFormat("yyyy-MM-dd", "dd-MMM", userHaveBdayNext7DayModel.getDateOfBirth()).replace("-", "\n");
        holder.tvBalance.setText(birthdate);
        // The label is the birthday string for every row.
        holder.tvBalanceStampLabel.setText(context.getString(R.string.txt_birthday));

        // A null or empty name clears the text so a recycled holder does not show a previous
        // customer's name.
        if (userHaveBdayNext7DayModel.getCustomerName() != null && !TextUtils.isEmpty(userHaveBdayNext7DayModel.getCustomerName())) {
            holder.tvName.setText("" + userHaveBdayNext7DayModel.getCustomerName());
        } else {
            holder.tvName.setText("");
        }

        if (userHaveBdayNext7DayModel.getCardNumber() != null && !TextUtils.isEmpty(userHaveBdayNext7DayModel.getCardNumber())) {
            // Only card numbers of exactly 16 characters go through Config.formatCard; other
            // lengths are shown unchanged, and null or empty values clear the field.
            if (userHaveBdayNext7DayModel.getCardNumber().length() == 16) {
                holder.tvCardNumber.setText("" + Config.formatCard(userHaveBdayNext7DayModel.getCardNumber()));
            } else {
                holder.tvCardNumber.setText("" + userHaveBdayNext7DayModel.getCardNumber());
            }
        } else {
            holder.tvCardNumber.setText("");
        }

        holder.llNewMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the model captured at bind time rather than a position, so
                // it stays tied to that row's data.
                listener.onclick(userHaveBdayNext7DayModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return haveBdayNextNDaysModelsList.size();
    }

    public interface onItemClickListener {
        void onclick(UserHaveBdayNextNDaysModel userHaveBdayNext7DayModel);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder fills only the name, card number, balance and label views; this adapter
         * does not write to the other views looked up here.
         */
        TextView tvName, tvCardNumber, tvBalance, tvBalanceStampLabel, txt_uniqueID, txt_mobileNumber, txt_eMail, tvEmailLabel, tvMobileLabel, tvUniquelabel;

        RelativeLayout llNewMain;
        LinearLayout llExtraData;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCardNumber = itemView.findViewById(R.id.tv_card_number);
            tvBalance = itemView.findViewById(R.id.tv_balance);
            tvBalanceStampLabel = itemView.findViewById(R.id.tv_balance_stamp_label);

            llNewMain = itemView.findViewById(R.id.ll_new_main);

            txt_uniqueID = itemView.findViewById(R.id.txt_uniqueID);
            txt_mobileNumber = itemView.findViewById(R.id.txt_mobileNumber);
            txt_eMail = itemView.findViewById(R.id.txt_email);
            tvEmailLabel = itemView.findViewById(R.id.txt_email_label);
            tvMobileLabel = itemView.findViewById(R.id.txt_mobile_label);
            tvUniquelabel = itemView.findViewById(R.id.txt_unique_id_label);
            llExtraData = itemView.findViewById(R.id.ll_extra_data);
        }
    }
}
