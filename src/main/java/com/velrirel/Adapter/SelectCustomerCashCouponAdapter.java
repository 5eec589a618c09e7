/*
 * Shows customer cards in a RecyclerView, one row per card with a check box, and lets a search
 * string narrow the list. customerList is the list on screen and is the caller's own list object,
 * while mFilteredList is a copy taken once in the constructor. filter rebuilds customerList from
 * that copy. Binding shows only the fields that have values. Each check change writes IsSelect
 * back to the item and then calls the listener's selectCustomerList.
 */
package com.velrirel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.Model.CardModel;
import com.velrirel.R;

import java.util.ArrayList;

public class SelectCustomerCashCouponAdapter extends RecyclerView.Adapter<SelectCustomerCashCouponAdapter.MyViewHolder> {
    private Context context;
    onItemClickListner onItemClickListner;
    /**
     * Same object the constructor received, so the clear and add calls in filter also change the
     * caller's list.
     */
    private ArrayList<CardModel> customerList = null;
    /**
     * Copy made once at construction that filter rebuilds from. It holds the same CardModel
     * objects, so an IsSelect set on a row survives a change of filter.
     */
    private ArrayList<CardModel> mFilteredList;

    public SelectCustomerCashCouponAdapter(ArrayList<CardModel> customerList, Context context, onItemClickListner onItemClickListner) {
        this.customerList = customerList;
        this.mFilteredList = new ArrayList<>();
        this.mFilteredList.addAll(customerList);
        this.context = context;
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * selectCustomerList is called after every check change, once the item's IsSelect is updated,
     * so the callee can read the new selection from the items.
     */
    public interface onItemClickListner {
        void selectCustomerList();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.select_customer_row_item, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Reads from customerList, which filter narrows, so position refers to the filtered rows.
        CardModel list = customerList.get(position);
        // Each field layout is set to VISIBLE or GONE in both branches because holders are
        // recycled. Without the else branches, a row would keep a visibility set for an earlier
        // row.
        if (list.getName() != null && !TextUtils.isEmpty(list.getName())) {
            holder.layoutName.setVisibility(View.VISIBLE);
            holder.txtName.setText(": " + list.getName());
        } else {
            holder.layoutName.setVisibility(View.GONE);
        }
        if (list.getUniqueId() != null && !TextUtils.isEmpty(list.getUniqueId())) {
            holder.layoutUniqueId.setVisibility(View.VISIBLE);
            holder.txtUniqueId.setText("" + list.getUniqueId());
        } else {
            holder.layoutUniqueId.setVisibility(View.GONE);
        }
        if (list.getMobileNumber() != null && !TextUtils.isEmpty(list.getMobileNumber())) {
            holder.layoutMobileNo.setVisibility(View.VISIBLE);
            // The country code and the number are joined with one space between them.
            holder.txtMobileNumber.setText(list.getCountryCode() + " " + list.getMobileNumber());

        } else {
            holder.layoutMobileNo.setVisibility(View.GONE);
        }
        if (list.getEmail() != null && !TextUtils.isEmpty(list.getEmail())) {
            holder.layoutEmail.setVisibility(View.VISIBLE);
            holder.txtEmail.setText("" + list.getEmail());
        } else {
            holder.layoutEmail.setVisibility(View.GONE);
        }

        if (list.getCardNumber() != null && !TextUtils.isEmpty(list.getCardNumber())) {
            holder.layoutCardNumber.setVisibility(View.VISIBLE);
            // Only 16-character card numbers pass through Config.formatCard; all other lengths are
            // shown as stored.
            if (list.getCardNumber().length() == 16) {
                holder.txtCardNumber.setText("" + Config.formatCard(list.getCardNumber()));
            } else {
                holder.txtCardNumber.setText("" + list.getCardNumber());
            }
        } else {
            holder.layoutCardNumber.setVisibility(View.GONE);
        }

        // A tap on the row or its check box selects the card (IsSelect 1) or clears it.
        holder.chUsingRewardCardsProfile.setOnCheckedChangeListener(null);
        // The previous listener was removed just above, so restoring the state of a recycled
        // holder does not write into the row it last showed or call selectCustomerList.
        holder.chUsingRewardCardsProfile.setChecked(list.getIsSelect() == 1);
        // Tapping the row toggles the check box, which fires the listener below, so both kinds of
        // tap go through one update path.
        holder.llMain.setOnClickListener(v -> {
            holder.chUsingRewardCardsProfile.toggle();
        });
        holder.chUsingRewardCardsProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is fixed when the row is bound, so the write goes to the item at
                // that index of customerList.
                customerList.get(position).setIsSelect(isChecked ? 1 : 0);
                onItemClickListner.selectCustomerList();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts customerList, so the number of rows follows the current filter.
        return customerList.size();
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor and are cleared again
     * by the binding's unbind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chUsingRewardCardsProfile)
        CheckBox chUsingRewardCardsProfile;
        @BindView(R.id.txt_card_number)
        TextView txtCardNumber;
        @BindView(R.id.layout_card_number)
        LinearLayout layoutCardNumber;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.layout_name)
        LinearLayout layoutName;
        @BindView(R.id.txt_unique_id)
        TextView txtUniqueId;
        @BindView(R.id.layout_unique_id)
        LinearLayout layoutUniqueId;
        @BindView(R.id.txt_mobile_number)
        TextView txtMobileNumber;
        @BindView(R.id.layout_mobile_no)
        LinearLayout layoutMobileNo;
        @BindView(R.id.txt_email)
        TextView txtEmail;
        @BindView(R.id.layout_email)
        LinearLayout layoutEmail;
        @BindView(R.id.ll_main)
        LinearLayout llMain;


        public MyViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


    /**
     * name must be non-null, because it is lowercased before anything else. If mFilteredList is
     * empty, customerList is left untouched. Otherwise customerList is cleared and refilled: an
     * empty query restores every item, and any other query keeps the items where at least one
     * listed field contains it. For example, "Ann" becomes "ann" and matches an item named
     * "Joanne". The result is in the same order as mFilteredList.
     */
    public ArrayList<CardModel> filter(String name) {


        if (mFilteredList != null && mFilteredList.size() > 0) {
            name = name.toLowerCase();
            customerList.clear();
            if (name.length() < 1) {
                customerList.addAll(mFilteredList);
            } else {
                if (name.length() == 0) {
                    Log.e("In If", "In If");
                    customerList.addAll(mFilteredList);
                } else {
                    for (CardModel mWord : mFilteredList) {
                        // Each of these fields is lowercased before matching; a null field never
                        // matches.
                        if (Config.fieldContains(mWord.getCardNumber(), name) ||
                                Config.fieldContains(mWord.getName(), name) ||
                                Config.fieldContains(mWord.getCardNumber(), name) ||
                                Config.fieldContains(mWord.getEmail(), name) ||
                                Config.fieldContains(mWord.getUniqueId(), name) ||
                                Config.fieldContains(mWord.getProfileNumber(), name) ||
                                Config.fieldContains(mWord.getMobileNumber(), name)
                        ) {
                            customerList.add(mWord);
                            Log.e("cardlist", "" + customerList.get(0).getName());
                        }

                    }
                }
            }
        }
        // Redraws the whole list and returns the same customerList object the adapter displays.
        notifyDataSetChanged();
        return customerList;
    }

}
