/*
 * Shows a list of card offers in a RecyclerView, one row per CardOffersModel, and tints each row
 * by its state. onCreateViewHolder inflates the row layout, and ViewHolder looks up its views
 * once. onBindViewHolder then fills the title, status text, colours and divider from the item at
 * the given position. The list passed to the constructor is read directly, so its size drives
 * getItemCount.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.CardOffersModel;
import com.velrirel.R;

import java.util.ArrayList;

public class CardOffersDetailListAdapter extends RecyclerView.Adapter<CardOffersDetailListAdapter.ViewHolder> {
    private final Context context;
    private String strdate_start, date;
    private final ArrayList<CardOffersModel> offersModelArrayList;


    public CardOffersDetailListAdapter(Context context, ArrayList<CardOffersModel> offersModelArrayList) {
        this.context = context;
        this.offersModelArrayList = offersModelArrayList;
    }

    @Override
    public CardOffersDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_card_offers_detail, parent, false);
        return new CardOffersDetailListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenating with an empty string makes a null offer name show as the text "null"
        // instead of throwing.
        holder.txt_title.setText("" + offersModelArrayList.get(position).getOfferName());

        // This visibility is only provisional: the last-row check at the end of this method sets
        // the divider's final visibility for every row.
        if (offersModelArrayList.size() > 0) {
            if (offersModelArrayList.size() == 1) {
                holder.view_devider.setVisibility(View.GONE);
            } else {
                holder.view_devider.setVisibility(View.VISIBLE);
            }
        }

        // Redeemed wins over completed: a row with both flags set to "1" gets the grey redeemed
        // look. A null flag throws NullPointerException here, because equals is called on it.
        if (offersModelArrayList.get(position).getIsRedeemed().equals("1")) {
            holder.txt_stamprequire.setText(R.string.customer_has_redeemed_this_offer);
            holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.lighterGreyTrans));
            holder.txt_stamprequire.setTextColor(context.getResources().getColor(R.color.gray));
            holder.view_devider.setBackgroundColor(context.getResources().getColor(R.color.lightGreyone));
        } else {
            if (offersModelArrayList.get(position).getIsCompleted().equals("1")) {
                holder.txt_stamprequire.setText(R.string.customer_is_eligible_to_withdraw_this_offer);
                holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.lightGreen));
                holder.txt_stamprequire.setTextColor(context.getResources().getColor(R.color.darkGreen));
                holder.view_devider.setBackgroundColor(context.getResources().getColor(R.color.titleTabColor));
            } else {
                // Neither redeemed nor completed: a required count of 3 gives the text "3 stamp(s)
                // required." on a white row with black text.
                holder.txt_stamprequire.setText(offersModelArrayList.get(position).getStampRequiredToRedeem() + " " + "stamp(s) required.");
                holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.txt_stamprequire.setTextColor(context.getResources().getColor(R.color.black));
                holder.view_devider.setBackgroundColor(context.getResources().getColor(R.color.titleTabColor));
            }
        }
        // Only the final row hides its divider; with four offers, positions 0 to 2 show it and
        // position 3 hides it. Both branches set visibility because holders are reused between
        // positions.
        if (position == offersModelArrayList.size() - 1) {
            holder.view_devider.setVisibility(View.GONE);
        } else {
            holder.view_devider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return offersModelArrayList.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_title, txt_stamprequire, txt_enddate, txt_startdate;
        private final LinearLayout llMain;
        private final View view_devider;


        public ViewHolder(View view) {
            super(view);
            llMain = view.findViewById(R.id.ll_main);
            view_devider = view.findViewById(R.id.view_devider);
            txt_title = view.findViewById(R.id.txt_title);
            txt_stamprequire = view.findViewById(R.id.txt_stamprequire);
            txt_enddate = view.findViewById(R.id.txt_enddate);
            txt_startdate = view.findViewById(R.id.txt_startdate);
            // INVISIBLE rather than GONE, so both date views still keep their space in the row
            // layout.
            txt_enddate.setVisibility(View.INVISIBLE);
            txt_startdate.setVisibility(View.INVISIBLE);
        }
    }
}
