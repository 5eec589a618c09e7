/*
 * Shows reward offers as selectable rows and lets the user pick at most one, reporting the choice
 * through a two-method listener. A stored LoyaltySystemType of 1 shows each offer's name with
 * start and end dates; any other value shows only the stamp card name. lastCheckedPosition is the
 * single selection state, and every bind uses it to decide which row is highlighted. Row taps
 * toggle it and then rebind all rows. A list of exactly one offer is selected automatically the
 * first time a row is bound.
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
import com.velrirel.Model.RedeemOffersModel;
import com.velrirel.R;

import java.util.ArrayList;

public class SegmentationStampOfferAdapter extends RecyclerView.Adapter<SegmentationStampOfferAdapter.ViewHolder> {

    /**
     * -2 means nothing has been chosen yet and -1 means the user cleared a choice; only -2 allows
     * the single-offer auto-select, so once cleared a lone offer stays unselected.
     */
    private int lastCheckedPosition = -2;
    private OfferSelectedOrNotListner listner;
    private Context context;
    ArrayList<RedeemOffersModel> rewardOffersModels = null;

    public interface OfferSelectedOrNotListner {
        public void selectedOffer(RedeemOffersModel selectedOffer);
        public void isOfferSelectedOrNot(boolean isOfferSelect);
    }
    public SegmentationStampOfferAdapter(Context context, ArrayList<RedeemOffersModel> rewardOffersModels, OfferSelectedOrNotListner listner) {
        this.context = context;
        this.rewardOffersModels = rewardOffersModels;
        this.listner=listner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_reward_offer, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The preference is read on every bind and equals is called on the result, so it must not
        // be null.
        if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("1")) {
            if (rewardOffersModels.get(position).getOfferName()!=null && !TextUtils.isEmpty(rewardOffersModels.get(position).getOfferName())){
                holder.txt_title.setText(rewardOffersModels.get(position).getOfferName());
            } else {
                holder.txt_title.setText("");
            }
            if (rewardOffersModels.get(position).getStartDate() != null && !TextUtils.isEmpty(rewardOffersModels.get(position).getStartDate())) {
                String originalDateString = rewardOffersModels.get(position).getStartDate();
                String outputPattern = "yyyy-MM-dd";
                String inputPattern = "yyyy-MM-dd HH:mm:ss";
                // Drops the time part so only year, month and day remain; the end date below is
                // handled the same way.
                String formattedDate = Config.ConvertDateFormat(inputPattern, outputPattern, originalDateString);
                holder.txt_start_date.setText(formattedDate);
            } else {
                holder.txt_start_date.setText("");
            }

            if (rewardOffersModels.get(position).getEndDate() != null && !TextUtils.isEmpty(rewardOffersModels.get(position).getEndDate())) {
                String originalDateString = rewardOffersModels.get(position).getEndDate();
                String outputPattern = "yyyy-MM-dd";
                String inputPattern = "yyyy-MM-dd HH:mm:ss";
                String formattedDate = Config.ConvertDateFormat(inputPattern, outputPattern, originalDateString);
                holder.txt_end_date.setText(formattedDate);
            } else {
                holder.txt_end_date.setText("");
            }


            // Exactly one of the two blocks is visible per row, matching which text was filled in.
            holder.layout_date.setVisibility(View.VISIBLE);
            holder.layout_title.setVisibility(View.GONE);
        } else {
            if (rewardOffersModels.get(position).getOfferCardName()!=null && !TextUtils.isEmpty(rewardOffersModels.get(position).getOfferCardName())){
                holder.txt_stamp_title.setText(rewardOffersModels.get(position).getOfferCardName());
            } else {
                holder.txt_stamp_title.setText("");
            }
            holder.layout_date.setVisibility(View.GONE);
            holder.layout_title.setVisibility(View.VISIBLE);
        }

        // The highlight comes only from lastCheckedPosition, so after a rebind just one row is
        // colored; e.g. choosing row 2 and then row 4 turns row 2 back to white.
        if (lastCheckedPosition == position) {
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
        } else {
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row clears it to -1 and reports false without calling
                // selectedOffer; tapping any other row selects it and reports both the offer and
                // true.
                if (lastCheckedPosition == position) {
                    lastCheckedPosition = -1;
                    listner.isOfferSelectedOrNot(false);
                    holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    lastCheckedPosition = position;
                    listner.selectedOffer(rewardOffersModels.get(position));
                    listner.isOfferSelectedOrNot(true);
                    holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
                }
                // Rebinding repaints every row, which removes the highlight from the row that was
                // selected before.
                notifyDataSetChanged();
            }
        });

        // Auto-select the offer when it is the only one
        if (rewardOffersModels!=null && rewardOffersModels.size()==1 && lastCheckedPosition==-2){
            lastCheckedPosition=0;
            listner.selectedOffer(rewardOffersModels.get(0));
            listner.isOfferSelectedOrNot(true);
            holder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.selectdcolorAccent));
        }
    }
    @Override
    public int getItemCount() {
        return rewardOffersModels.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_stamp_title, txt_end_date, txt_start_date;
        public LinearLayout layout_date, layout_title;
        public RelativeLayout ll_main;
        public ViewHolder(View v) {
            super(v);
            txt_title = v.findViewById(R.id.txt_title);
            txt_stamp_title = v.findViewById(R.id.txt_stamp_title);
            txt_end_date = v.findViewById(R.id.txt_end_date);
            txt_start_date = v.findViewById(R.id.txt_start_date);
            layout_date = v.findViewById(R.id.layout_date);
            layout_title = v.findViewById(R.id.layout_title);
            ll_main = v.findViewById(R.id.ll_main);
        }
    }
}
