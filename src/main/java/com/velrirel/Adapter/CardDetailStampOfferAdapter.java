/*
 * Lists stamp card offers, showing each offer's name, stamp progress and expiry, and opens
 * StampOfferInformationActivity when an offer's info icon is tapped. onBindViewHolder fills a row
 * from the offer at that position, first setting active colours through setLayoutEnable and then
 * greying the row out if the offer is expired. The cardID given to the constructor goes into every
 * info intent.
 */
package com.velrirel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.StampCardsReward;
import com.velrirel.R;
import com.velrirel.StampOfferInformationActivity;

import java.util.ArrayList;

public class CardDetailStampOfferAdapter extends RecyclerView.Adapter<CardDetailStampOfferAdapter.ViewHolder> {
    private Context context;
    private ArrayList<StampCardsReward> cardsRewards;
    private int lastCheckedPosition = -1;
    private boolean headingVisible = false;
    private String date, cardID;

    public CardDetailStampOfferAdapter(Context context, ArrayList<StampCardsReward> cardsRewards, String id, String cardID) {
        this.context = context;
        this.cardsRewards = cardsRewards;
        // cardID is the only constructor argument besides context and the list that this adapter
        // keeps.
        this.cardID = cardID;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_stamp_offer, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.txt_title.setText("" + cardsRewards.get(position).getOfferCardName());
        holder.txt_offername.setVisibility(View.VISIBLE);
        // An OfferCardUserID of 0 blanks the progress text; otherwise it reads earned over
        // required, so 3 and 10 give "3/10 stamps done.". The icon visibility set here is decided
        // again further down.
        if (cardsRewards.get(position).getOfferCardUserID() == 0) {
            holder.img_info.setVisibility(View.GONE);
            holder.txt_offername.setText("");
        } else {
            holder.img_info.setVisibility(View.VISIBLE);

            holder.txt_offername.setText(cardsRewards.get(position).getRewardStamps() + "/" + cardsRewards.get(position).getTotalNumberOfStampsRequired() + " stamps done.");
        }
        // Each bind starts from the active colours because holders are reused; only an expired
        // offer switches the row to grey below.
        setLayoutEnable(true, holder);

        // An empty expiry date means no expiry; otherwise the stored "yyyy-MM-dd HH:mm:ss" value
        // is shown cut down to "yyyy-MM-dd".
        if (cardsRewards.get(position).getExpiryDate().equals("")) {
            holder.txt_ExpireDay.setText("Expires on: No Expiry");
        } else {
            // An IsExpired value of 1 changes the label to "Expired on:" and greys the row.
            if (cardsRewards.get(position).getIsExpired() == 1) {
                holder.txt_ExpireDay.setVisibility(View.VISIBLE);
                holder.txt_ExpireDay.setText("Expired on: " + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", cardsRewards.get(position).getExpiryDate()));
                setLayoutEnable(false, holder);
            } else {
                holder.txt_ExpireDay.setVisibility(View.VISIBLE);
                holder.txt_ExpireDay.setText("Expires on: " + Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", cardsRewards.get(position).getExpiryDate()));
            }
        }
        // This check runs last, so the icon shows for any offer that is not expired, even one
        // whose OfferCardUserID is 0.
        if (cardsRewards.get(position).getIsExpired() == 1) {
            holder.img_info.setVisibility(View.GONE);
        } else {
            holder.img_info.setVisibility(View.VISIBLE);
        }
        // The listener uses the position captured at bind time and sends both offer ids as
        // strings, along with card_detail "1", the adapter's cardID and option "reward".
        holder.img_info.setOnClickListener(view -> {

            String cardId = String.valueOf(cardsRewards.get(position).getOfferCardID());

            String OfferCardUserID = String.valueOf(cardsRewards.get(position).getOfferCardUserID());

            Intent intent = new Intent(context, StampOfferInformationActivity.class);
            intent.putExtra("OfferCardID", cardId);
            intent.putExtra("OfferCardUserID", OfferCardUserID);
            intent.putExtra("card_detail", "1");
            intent.putExtra("cardID", cardID);
            intent.putExtra("option", "reward");
            context.startActivity(intent);

        });

    }

    /**
     * Active rows get a white background with black title and expiry text; inactive rows get a
     * light smoky grey background with grey text throughout.
     */
    private void setLayoutEnable(boolean enable, @NonNull ViewHolder holder) {
        holder.ll_main.setBackgroundColor(context.getResources().getColor(enable ?
                R.color.white : R.color.lightsmokeygray));
        holder.txt_title.setTextColor(context.getResources().getColor(enable ?
                R.color.black : R.color.gray));
        holder.txt_offername.setTextColor(context.getResources().getColor(enable ?
                R.color.caceltextColor : R.color.gray));
        holder.txt_ExpireDay.setTextColor(context.getResources().getColor(enable ?
                R.color.black : R.color.gray));
    }


    @Override
    public int getItemCount() {
        return cardsRewards.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title, txt_enddate, txt_offername, txt_ExpireDay;

        private ImageView img_info;
        public RelativeLayout ll_main;


        public ViewHolder(View itemView) {
            super(itemView);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_enddate = itemView.findViewById(R.id.txt_enddate);
            // The end date view is hidden once, when the holder is built, and nothing in this
            // adapter shows it again.
            txt_enddate.setVisibility(View.GONE);
            txt_offername = itemView.findViewById(R.id.txt_stamprequire);

            txt_ExpireDay = itemView.findViewById(R.id.txt_ExpireDay);

            img_info = itemView.findViewById(R.id.img_info);
            ll_main = itemView.findViewById(R.id.ll_main);


        }

        /**
         * Hiding the row also zeroes its layout width and height so it takes no space in the list;
         * showing it restores wrap-content height and full width.
         */
        public void setVisibility(boolean isVisible) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }
}
