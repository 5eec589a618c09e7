/*
 * Shows referral offers as RecyclerView rows and lets the user pick at most one. Each row shows
 * the referring user, offer type and offer name, each after " : ". lastCheckedPosition holds the
 * chosen row, which is drawn in the accent color while all other rows stay white. Each tap toggles
 * or moves the choice, reports it through listner.isOfferSelectedOrNot, and rebinds every row. A
 * list of exactly one offer has that offer chosen automatically on its first bind.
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

import com.velrirel.Model.ReferralModel;
import com.velrirel.R;

import java.util.List;

public class AdapterReferralOffer extends RecyclerView.Adapter<AdapterReferralOffer.Holder> {

    Context context;
    /**
     * Kept by reference from the constructor. getItemCount reads its size, so it must not be null
     * once the adapter is attached.
     */
    List<ReferralModel> arrayList = null;

    // -2: nothing chosen yet, -1: selection cleared by the user
    private int lastCheckedPosition = -2;
    onClickListner listner;

    public AdapterReferralOffer(Context context, List<ReferralModel> arrayList, onClickListner listner) {
        this.listner = listner;
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_referral_offer, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        final ReferralModel data = arrayList.get(position);

        // When a name is null or empty, its text falls back to " : ".
        if (data.getReferUserName() != null && !TextUtils.isEmpty(data.getReferUserName())) {
            holder.referralbyUser.setText(" : " + data.getReferUserName());
        } else {
            holder.referralbyUser.setText(" : ");
        }
        if (data.getReferralOfferTypeName() != null && !TextUtils.isEmpty(data.getReferralOfferTypeName())) {
            holder.txtOfferType.setText(" : " + data.getReferralOfferTypeName());
        } else {
            holder.txtOfferType.setText(" : ");
        }
        if (data.getReferralOfferName() != null && !TextUtils.isEmpty(data.getReferralOfferName())) {
            holder.txtOfferName.setText(" : " + data.getReferralOfferName());
        } else {
            holder.txtOfferName.setText(" : ");
        }

        // Rebinding recolors each row from lastCheckedPosition alone. After a tap,
        // notifyDataSetChanged leaves only the newly chosen row in the accent color.
        if (lastCheckedPosition == position) {
            holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
        } else {
            holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chosen row clears the choice to -1 and reports false. Tapping any
                // other row moves the choice there and reports true with that row's data, and the
                // old row gets no false callback.
                if (lastCheckedPosition == position) {
                    lastCheckedPosition = -1;
                    listner.isOfferSelectedOrNot(false, data);
                    holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    lastCheckedPosition = position;
                    listner.isOfferSelectedOrNot(true, data);
                    holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                }
                // Every row rebinds, so the old row turns white and the captured positions are
                // refreshed.
                notifyDataSetChanged();
            }
        });

        // A single offer is selected automatically the first time it is shown
        if (arrayList != null && arrayList.size() == 1) {
            // Only -2 triggers this step, so it runs once. With one offer, the first bind moves -2
            // to 0, turns the row accent and reports true. Later binds see 0, and an offer the
            // user cleared stays at -1, unselected.
            if (lastCheckedPosition == -2) {
                holder.llMain.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                lastCheckedPosition = 0;
                listner.isOfferSelectedOrNot(true, data);
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_offer_type)
        TextView txtOfferType;
        @BindView(R.id.txt_offer_name)
        TextView txtOfferName;
        @BindView(R.id.referralby_user)
        TextView referralbyUser;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Called with true and the row's data when an offer becomes chosen, and with false when the
     * chosen offer is tapped again.
     */
    public interface onClickListner {
        public void isOfferSelectedOrNot(boolean isSelect, ReferralModel data);
    }
}
