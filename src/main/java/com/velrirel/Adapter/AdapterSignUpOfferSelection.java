/*
 * Shows sign-up offers as single-choice checkbox rows, using the same row layout as the referral
 * offer list. An offer id given at construction checks its row when bound. A tap clears that id,
 * reports the offer and position to the listener, records the position and redraws all rows so
 * only the tapped one is checked. The public isDisable flag, read on each bind, greys the text and
 * drops the click handlers.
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

public class AdapterSignUpOfferSelection extends RecyclerView.Adapter<AdapterSignUpOfferSelection.Holder> {
    Context context;
    ArrayList<SignUpOfferModel> detailsModels = null;
    OnClickListnerOfferSelect listnerOfferSelect;
    /**
     * Position of the checked row, -1 for none; set by binding a row whose offer id matches
     * selectedSignupOfferID, or by a tap.
     */
    int row_index = -1;
    public boolean isDisable = false;
    /**
     * Offer id to preselect; the first tap sets it to 0.
     */
    int selectedSignupOfferID;

    public AdapterSignUpOfferSelection(Context context, ArrayList<SignUpOfferModel> detailsModels, Integer selectedSignupOfferID, OnClickListnerOfferSelect listnerOfferSelect) {
        this.context = context;
        this.detailsModels = detailsModels;
        this.listnerOfferSelect = listnerOfferSelect;
        this.selectedSignupOfferID = selectedSignupOfferID;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_stamp_offer_select, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Each iteration compares only the row at position, so the outcome is that of one
        // comparison: with ids 2, 5 and 8 and a preselected id of 5, binding position 1 sets
        // row_index to 1.
        for (SignUpOfferModel model : detailsModels) {
            if (detailsModels.get(position).getOfferCardID() == selectedSignupOfferID) {
                row_index = position;
            }
        }
        holder.chOfferCard.setText(detailsModels.get(position).getOfferCardName());
        Log.e("adapter","disable: "+isDisable);
        if (!isDisable) {
            holder.chOfferCard.setTextColor(context.getResources().getColor(R.color.textColor));
            holder.llMain.setOnClickListener(v -> {
                // Clearing the preselected id keeps a rebind of the originally chosen row from
                // re-taking the check, provided no offer has id 0.
                selectedSignupOfferID = 0;
                listnerOfferSelect.selectOffer(detailsModels.get(position), position);
                row_index = position;
                // Every row is rebound so the previously checked one clears its checkbox.
                notifyDataSetChanged();
            });
        }else {
            holder.chOfferCard.setTextColor(context.getResources().getColor(R.color.lighterGrey));
            holder.llMain.setOnClickListener(null);
        }
        // Set on both branches because reused holders would otherwise keep an earlier row's
        // checked state.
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
