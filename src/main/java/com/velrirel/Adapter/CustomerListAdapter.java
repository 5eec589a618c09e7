/*
 * Binds customer contact rows into a RecyclerView, one row per entry of the list handed in. Each
 * bind shows the name and the card number, reformatting 16-character numbers with
 * Config.formatCard. It also shows or hides the unique ID, mobile and email lines depending on
 * whether each value is present. No filtering is done here; the list is shown exactly as passed.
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
import com.velrirel.Model.CustomerListModel;
import com.velrirel.R;

import java.util.ArrayList;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.MyViewHolder> {

    /**
     * Held by reference with no copy, so changes the caller makes show up only after it notifies
     * this adapter.
     */
    private ArrayList<CustomerListModel> cardList = null;

    private Context context;
    private String type;

    public CustomerListAdapter(ArrayList<CustomerListModel> cardList, Context context, String type) {
        this.cardList = cardList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.carduser_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The row container is forced visible and the extra-data block is shown with the circle
        // hidden on every bind. This resets whatever state a recycled holder carried.
        holder.llNewMain.setVisibility(View.VISIBLE);
        CustomerListModel cardListModel = cardList.get(position);

        if (cardListModel.getCustomerName() != null && !TextUtils.isEmpty(cardListModel.getCustomerName())) {
            holder.tvName.setText(""+cardListModel.getCustomerName());
        }else{
            holder.tvName.setText("");
        }

        holder.llExtraData.setVisibility(View.VISIBLE);
        holder.relCircle.setVisibility(View.GONE);


        // The label and its value are always toggled together, so a missing unique number hides
        // the whole line instead of leaving an empty label.
        if (cardListModel.getUniqueNumber() != null && !TextUtils.isEmpty(cardListModel.getUniqueNumber())) {
            holder.tvUniquelabel.setVisibility(View.VISIBLE);
            holder.txt_uniqueID.setVisibility(View.VISIBLE);
            holder.txt_uniqueID.setText(""+cardListModel.getUniqueNumber());
        }else{
            holder.tvUniquelabel.setVisibility(View.GONE);
            holder.txt_uniqueID.setVisibility(View.GONE);

        }


        // Only the empty string hides the mobile line. Any other contact number is shown with a
        // leading space after its label.
        if(cardListModel.getContactNumber().equals("")){
            holder.tvMobileLabel.setVisibility(View.GONE);
            holder.txt_mobileNumber.setVisibility(View.GONE);
        }else{
            holder.tvMobileLabel.setVisibility(View.VISIBLE);
            holder.txt_mobileNumber.setVisibility(View.VISIBLE);
            holder.txt_mobileNumber.setText(" "+cardListModel.getContactNumber() + "");
        }


        // A null or empty email hides both the email label and the value. Otherwise both are shown
        // with the address.
        if (cardListModel.getEmail() != null && !TextUtils.isEmpty(cardListModel.getEmail())) {
            holder.tvEmailLabel.setVisibility(View.VISIBLE);
            holder.txt_eMail.setVisibility(View.VISIBLE);
            holder.txt_eMail.setText(""+cardListModel.getEmail());
        }else{
            holder.tvEmailLabel.setVisibility(View.GONE);
            holder.txt_eMail.setVisibility(View.GONE);

        }


       // Null or empty numbers clear the text. Exactly 16 characters are passed through
       // Config.formatCard, and any other length is shown as stored.
       if (cardListModel.getCardNumber() != null && !TextUtils.isEmpty(cardListModel.getCardNumber())) {

            if(cardListModel.getCardNumber().length()==16) {
                String card_type_number = Config.formatCard(cardListModel.getCardNumber());
                holder.tvCardNumber.setText("" + card_type_number);
            }else{
                String card_type_number = cardListModel.getCardNumber();
                holder.tvCardNumber.setText("" + card_type_number);
            }
        }else{
           holder.tvCardNumber.setText("");
       }

    }

    @Override
    public int getItemCount() {


        return cardList.size();
    }



    /**
     * Looks up every view once per inflated row so binds only set text and visibility. Some
     * looked-up views are held here but never set by this adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout llNewMain;
        RelativeLayout relCircle;
        TextView tvName, tvCardNumber, tvBalance, tvBalanceStampLabel, tvEmailLabel, tvMobileLabel,tvUniquelabel;
        TextView txt_eMail, txt_mobileNumber, txt_uniqueID;
        LinearLayout llExtraData;

        public MyViewHolder(View itemView) {

            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCardNumber = itemView.findViewById(R.id.tv_card_number);
            tvBalance = itemView.findViewById(R.id.tv_balance);
            tvBalanceStampLabel = itemView.findViewById(R.id.tv_balance_stamp_label);
            llNewMain = itemView.findViewById(R.id.ll_new_main);
            relCircle = itemView.findViewById(R.id.ll_circle);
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
