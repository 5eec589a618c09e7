/*
 * Shows customer cards in a RecyclerView list and narrows the list with a text search. The
 * constructor keeps the caller's list for display and takes a private copy of all rows; filter
 * rebuilds the displayed list from that copy and refreshes the view. onBindViewHolder reads the
 * stored LoyaltySystemType preference on every bind to decide whether a row shows a balance or a
 * stamp card count. Card numbers of exactly 16 characters go through Config.formatCard before
 * display.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.CustomerListModel;
import com.velrirel.R;

import java.util.ArrayList;

public class CustomerCardAdapter extends RecyclerView.Adapter<CustomerCardAdapter.MyViewHolder> {

    /**
     * The rows that are bound and counted. This is the caller's own list object, so filter's clear
     * and refill change the caller's list as well.
     */
    private ArrayList<CustomerListModel> cardList = null;
    private Context context;
    private String type;
    /**
     * Copy of every row taken at construction. filter always rebuilds cardList from this copy, so
     * rows dropped by one query come back on a later, broader one.
     */
    private ArrayList<CustomerListModel> mFilteredList;

    public CustomerCardAdapter(ArrayList<CustomerListModel> cardList, Context context, String type) {
        this.cardList = cardList;
        mFilteredList = new ArrayList<>();
        mFilteredList.addAll(cardList);
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.segment_carduser_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Rows are read from cardList, so after a filter the positions follow the filtered order.
        CustomerListModel cardListModel = cardList.get(position);

        // A stored value of "1" shows the balance under the balance label. Any other value shows
        // the active card total under the stamp card label.
        if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("1")) {
            holder.tvBalance.setText(cardListModel.getBalance() + "");
            holder.tvBalanceStampLabel.setText(R.string.balance);
        } else {
            holder.tvBalance.setText(cardListModel.getTotalActiveCard());
            holder.tvBalanceStampLabel.setText(context.getString(R.string.txt_stamp_card));
        }
        // The else branch clears the name because a recycled holder would otherwise keep the
        // previous row's text.
        if (cardListModel.getCustomerName() != null && !TextUtils.isEmpty(cardListModel.getCustomerName())) {
            holder.tvName.setText(cardListModel.getCustomerName());
        }else{
            holder.tvName.setText("");
        }

        if (cardListModel.getCardNumber() != null) {

            // Only 16-character numbers are reformatted. Other lengths are shown unchanged, and a
            // null number clears the field so recycled rows stay blank.
            if(cardListModel.getCardNumber().length()==16) {
                String card_type_number = Config.formatCard(cardListModel.getCardNumber());
                holder.tvCardNumber.setText(card_type_number + "");
            }else{
                String card_type_number = cardListModel.getCardNumber();
                holder.tvCardNumber.setText(card_type_number + "");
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
     * Rebuilds cardList from the full copy for a query, refreshes the list and returns the same
     * cardList object. When the copy is empty, nothing is cleared and the list is only refreshed.
     */
    public ArrayList<CustomerListModel> filter(String charText) {

        if (mFilteredList != null && mFilteredList.size() > 0) {

            charText = charText.toLowerCase();

            cardList.clear();

            // Queries of two characters or fewer show every row. For example, "jo" lists all
            // customers, while "joh" keeps only rows where card number, name, email, unique
            // number, profile number or contact number contain "joh".
            if (charText.length() > 2) {

                if (charText.length() == 0) {
                    Log.e("In If","In If");
                    cardList.addAll(mFilteredList);
                } else {


                    for (CustomerListModel wp : mFilteredList) {

                        // All six getters are lowercased for every row; a null field never
                        // matches the query.
                        if (Config.fieldContains(wp.getCardNumber(), charText) || Config.fieldContains(wp.getCustomerName(), charText) ||
                                Config.fieldContains(wp.getEmail(), charText) || Config.fieldContains(wp.getUniqueNumber(), charText)||
                                Config.fieldContains(wp.getProfileNumber(), charText)||
                                Config.fieldContains(wp.getContactNumber(), charText)) {
                            cardList.add(wp);
                            Log.e("cardlist",cardList.get(0).getCustomerName() + "");
                        }
                    }

                }
            } else {
                cardList.addAll(mFilteredList);
            }
        }
        // Runs in every case, including an empty copy, so the view always reflects cardList after
        // a call.
        notifyDataSetChanged();

        return cardList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout llNewMain;
        TextView tvName, tvCardNumber, tvBalance, tvBalanceStampLabel;

        public MyViewHolder(View itemView) {

            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCardNumber = itemView.findViewById(R.id.tv_card_number);
            tvBalance = itemView.findViewById(R.id.tv_balance);
            tvBalanceStampLabel = itemView.findViewById(R.id.tv_balance_stamp_label);
            llNewMain = itemView.findViewById(R.id.ll_new_main);
        }
    }
}
