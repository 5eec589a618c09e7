/*
 * Shows offers as single-choice checkbox rows and reports the one the user taps. An offer id given
 * at construction marks its row as checked when that row is bound. A tap clears that id, calls the
 * listener with the offer and its position, records the position and redraws every row, so only
 * the tapped row stays checked. Setting the public isDisable flag greys the text and removes the
 * row click handlers on the next bind.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Model.SignUpOfferModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterRefferalOfferSelection extends RecyclerView.Adapter<AdapterRefferalOfferSelection.Holder> {
    Context context;
    ArrayList<SignUpOfferModel> detailsModels = null;
    OnClickListnerOfferSelect listnerOfferSelect;
    /**
     * Position of the checked row, -1 for none; set by matching the preselected id during binding
     * or by a tap.
     */
    int row_index = -1;
    public boolean isDisable = false;
    /**
     * Offer id to check on first display; compared with each row's getOfferCardID while binding,
     * and set to 0 by the first tap.
     */
    int selectedStampOfferID;

    public AdapterRefferalOfferSelection(Context context, ArrayList<SignUpOfferModel> detailsModels, Integer selectedStampOfferID, OnClickListnerOfferSelect listnerOfferSelect) {
        this.context = context;
        this.detailsModels = detailsModels;
        this.listnerOfferSelect = listnerOfferSelect;
        this.selectedStampOfferID = selectedStampOfferID;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_stamp_offer_select, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Example: with offer ids 4, 7 and 9 and a preselected id of 7, binding position 1 sets
        // row_index to 1, so that row is checked below.
        if (detailsModels.get(position).getOfferCardID() == selectedStampOfferID) {
            row_index = position;
        }
        holder.chOfferCard.setText(detailsModels.get(position).getOfferCardName());
        Log.e("adapter","disable: "+isDisable);
        if (!isDisable) {
            holder.chOfferCard.setTextColor(context.getResources().getColor(R.color.textColor));
            holder.llMain.setOnClickListener(v -> {
                // Zeroing the preselected id first stops a later rebind of that row from taking
                // the check back from the tapped row, unless an offer has id 0.
                selectedStampOfferID = 0;
                listnerOfferSelect.selectOffer(detailsModels.get(position), position);
                row_index = position;
                // A full refresh is needed because the previously checked row must also be rebound
                // to clear its checkbox.
                notifyDataSetChanged();
            });
        }else {
            holder.chOfferCard.setTextColor(context.getResources().getColor(R.color.lighterGrey));
            holder.llMain.setOnClickListener(null);
        }
        // The checkbox is set in both branches on every bind because holders are reused and would
        // otherwise keep a previous row's check.
        if (row_index == position) {
            holder.chOfferCard.setChecked(true);
        } else {
            holder.chOfferCard.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        return detailsModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.chOfferCard)
        CheckBox chOfferCard;
        @BindView(R.id.ll_main)
        RelativeLayout llMain;

        public Holder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnClickListnerOfferSelect {
        void selectOffer(SignUpOfferModel signUpOfferModel, int position);
    }
}
