/*
 * Lists customer cards, lets the screen search them and reports taps. cardList is what the rows
 * show, while mFilteredList is a snapshot of every card taken in the constructor, from which
 * filter rebuilds cardList. Each row shows name, card number and a balance whose meaning depends
 * on the stored LoyaltySystemType, plus optional unique id, mobile and email lines and an extra
 * section shown only when fromSearch is true. A tap passes the card and an action derived from
 * type to the listener, if one was given.
 */
package com.velrirel.Adapter;

import android.annotation.SuppressLint;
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

import com.velrirel.Config;
import com.velrirel.Model.CardModel;
import com.velrirel.R;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> {
    /**
     * This is the caller's own list, so the clear and refill in filter change it for the caller
     * too.
     */
    private ArrayList<CardModel> cardList = null;
    /**
     * filter only reads this copy, so every search starts again from all cards.
     */
    private ArrayList<CardModel> mFilteredList;
    private Context context;

    /**
     * The owning screen sets this; it is read at bind time, so rows already on screen change only
     * after they are rebound.
     */
    public boolean fromSearch = false;
    /**
     * The click handler passes redeem, share, CashCoupon or reward through unchanged and turns any
     * other value into an empty action.
     */
    private String type;
    /**
     * Stays null with the three-argument constructor, in which case taps do nothing.
     */
    private onItemClickListner listner;

    public CardAdapter(ArrayList<CardModel> cardList, Context context, String type) {
        this.cardList = cardList;
        this.mFilteredList = new ArrayList<>();
        // A new list holding the same CardModel objects, so later clears of cardList leave it
        // intact.
        this.mFilteredList.addAll(cardList);
        this.context = context;
        this.type = type;
    }

    public CardAdapter(ArrayList<CardModel> cardList, Context context, String type, onItemClickListner listner) {
        this.cardList = cardList;
        this.mFilteredList = new ArrayList<>();
        this.mFilteredList.addAll(cardList);
        this.context = context;
        this.type = type;
        this.listner = listner;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carduser_item, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.llNewMain.setVisibility(View.VISIBLE);

        final CardModel item = cardList.get(position);

        String pointsString;
        String lifePointString;

        // A stored LoyaltySystemType of "1" shows the card's point balance under the balance
        // label; any other value shows getTotalActiveCard under the stamp card label.
        if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("1")) {
            // A balance of 1 or less, including 0, picks the singular Point string; 2 or more
            // picks Points.
            if (item.getBalance() > 1) {
                pointsString = context.getResources().getString(R.string.Points);
            } else {
                pointsString = context.getResources().getString(R.string.Point);
            }

            // LifeTime is a string, so parseInt throws NumberFormatException if it is empty or not
            // a whole number.
            if (Integer.parseInt(item.getLifeTime()) > 1) {
                lifePointString = context.getResources().getString(R.string.Points);
            } else {
                lifePointString = context.getResources().getString(R.string.Point);
            }
            // The empty-string prefix makes the number a CharSequence, so setText never reads it
            // as a resource id.
            holder.tvBalance.setText("" + item.getBalance());
            holder.tvBalanceStampLabel.setText(R.string.balance);

        } else {

            String TotalStamp;

            if (item.getBalance() > 1) {
                TotalStamp = context.getResources().getString(R.string.Stamp);
            } else {

                TotalStamp = context.getResources().getString(R.string.Stamp);
            }
            holder.tvBalance.setText("" + item.getTotalActiveCard());
            holder.tvBalanceStampLabel.setText(context.getString(R.string.txt_stamp_card));
        }
        // Every field is set or hidden on each bind because holders are reused; skipping one would
        // leave the previous card's value on screen.
        if (item.getName() != null && !TextUtils.isEmpty(item.getName())) {
            holder.tvName.setText("" + item.getName());
        } else {
            holder.tvName.setText("");
        }

        holder.llExtraData.setVisibility(fromSearch ? View.VISIBLE : View.GONE);

        // Each optional value is shown or hidden together with its label, so a recycled row never
        // keeps a label without its value.
        if (item.getUniqueId() != null && !TextUtils.isEmpty(item.getUniqueId())) {
            holder.tvUniquelabel.setVisibility(View.VISIBLE);
            holder.txt_uniqueID.setVisibility(View.VISIBLE);
            holder.txt_uniqueID.setText(item.getUniqueId());
        } else {
            holder.tvUniquelabel.setVisibility(View.GONE);
            holder.txt_uniqueID.setVisibility(View.GONE);
        }

        if (item.getMobileNumber().equals("")) {
            holder.tvMobileLabel.setVisibility(View.GONE);
            holder.txt_mobileNumber.setVisibility(View.GONE);

        } else {
            holder.tvMobileLabel.setVisibility(View.VISIBLE);
            holder.txt_mobileNumber.setVisibility(View.VISIBLE);
            // Country code and number are joined by a space, so 91 and 9876543210 show as "91
            // 9876543210".
            holder.txt_mobileNumber.setText(item.getCountryCode() + " " + item.getMobileNumber());
        }

        if (item.getEmail() != null && !TextUtils.isEmpty(item.getEmail())) {
            holder.tvEmailLabel.setVisibility(View.VISIBLE);
            holder.txt_eMail.setVisibility(View.VISIBLE);
            holder.txt_eMail.setText("" + item.getEmail());
        } else {
            holder.tvEmailLabel.setVisibility(View.GONE);
            holder.txt_eMail.setVisibility(View.GONE);
        }

        if (item.getCardNumber() != null && !TextUtils.isEmpty(item.getCardNumber())) {
            // Only a card number of exactly 16 characters goes through Config.formatCard; any
            // other length is shown as stored.
            if (item.getCardNumber().length() == 16) {
                holder.tvCardNumber.setText("" + Config.formatCard(item.getCardNumber()));
            } else {
                holder.tvCardNumber.setText("" + item.getCardNumber());
            }
        } else {
            holder.tvCardNumber.setText("");
        }

        // The handler captures this bind's item and is replaced on every rebind, so a tap reports
        // the card the row currently shows.
        holder.llNewMain.setOnClickListener(view -> {
            if (listner == null) return;
            // Switching on a null type throws NullPointerException, so type must be set when a
            // listener is present.
            switch (type) {
                case "redeem":
                    listner.actionType("redeem", item);

                    break;
                case "share":
                    listner.actionType("share", item);
                    break;
                case "CashCoupon":
                    listner.actionType("CashCoupon", item);
                    break;
                case "reward":
                    listner.actionType("reward", item);
                    break;

                default:
                    listner.actionType("", item);

                    break;
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the list currently shown, which after filter holds only the matches.
        return cardList.size();
    }

    /**
     * Receives the action name derived from type and the tapped card.
     */
    public interface onItemClickListner {
        void actionType(final String type, final CardModel model);
    }

    // Filters the cards by card number, name, email, unique id, profile number or mobile number
    public ArrayList<CardModel> filter(String charText) {
        // Matching ignores case because the query is lowercased. A null field never matches the
        // query. If the full set is empty, the list is left unchanged.
        if (mFilteredList != null && mFilteredList.size() > 0) {
            // charText must not be null, since it is lowercased before any other check.
            charText = charText.toLowerCase();
            // Clearing first leaves cardList holding only the matches, in the order they appear in
            // the full set.
            cardList.clear();
            // Any non-empty query scans the full set; an empty query falls to the else branch and
            // restores every card.
            if (charText.length() >= 1) {
                if (charText.length() == 0)

                {
                    Log.e("In If", "In If");

                    cardList.addAll(mFilteredList);
                } else {

                    for (CardModel rowItem : mFilteredList) {
                        // All fields sit in one condition joined by ||, so a card is added at most
                        // once even when several fields match.
                        if (Config.fieldContains(rowItem.getCardNumber(), charText) || Config.fieldContains(rowItem.getName(), charText) || Config.fieldContains(rowItem.getCardNumber(), charText) || Config.fieldContains(rowItem.getEmail(), charText) ||
                                Config.fieldContains(rowItem.getUniqueId(), charText) || Config.fieldContains(rowItem.getProfileNumber(), charText) || Config.fieldContains(rowItem.getMobileNumber(), charText)

                        ) {
                            cardList.add(rowItem);
                            Log.e("cardlist", "" + cardList.get(0).getName());
                        }
                    }
                }
            } else {
                cardList.addAll(mFilteredList);
            }
        }
        // Runs even when the full set is empty, and the returned list is the same object the
        // adapter displays.
        notifyDataSetChanged();
        return cardList;
    }

    /**
     * Looks up every row view once per created holder, so binding only sets text, visibility and
     * the click handler.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvCardNumber, tvBalance, tvBalanceStampLabel, txt_uniqueID, txt_mobileNumber, txt_eMail, tvEmailLabel, tvMobileLabel, tvUniquelabel;
        RelativeLayout llNewMain;
        LinearLayout llExtraData;

        @SuppressLint("CutPasteId")
        public MyViewHolder(@NonNull View itemView) {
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
