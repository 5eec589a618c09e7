/*
 * Lists stamp cards; each row shows the card name, its total stamps, a validity text and a nested
 * vertical list of the card's offers rendered by the inner AdapterOfferDisplay. Tapping the menu
 * area hands the row position and its model to the listener given in the constructor. The start
 * and end date views and the dividers are bound but never filled here.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Model.StampCardListModel;
import com.velrirel.Model.StampOfferModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterStampOfferItem extends RecyclerView.Adapter<AdapterStampOfferItem.Holder> {
    private Context context;
    private ArrayList<StampCardListModel> stampCardList;
    private AdapterStampOfferItem.onClickListner listner;

    /**
     * Receives the menu area taps for a card row.
     */
    public interface onClickListner {
        void options(int position, StampCardListModel model);
    }


    public AdapterStampOfferItem(Context context, ArrayList<StampCardListModel> outletStampList, AdapterStampOfferItem.onClickListner listner) {
        this.context = context;
        this.stampCardList = outletStampList;
        this.listner = listner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_stamp_offer_list_item, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StampCardListModel model = stampCardList.get(position);

        holder.txtStampSystemTitle.setText("" + model.getOfferCardName());
        holder.txtTotalStamp.setText("Total Stamp: " + model.getNumberOfStamps());
        // Type 0 shows no expiry, 1 counts days, and any other value counts months: type 2 with
        // duration 3 gives "Valid upto: 3 Month(s)".
        if (model.getExpiryDurationType() == 0) {
            holder.txtExpiryDate.setText("Valid upto: No Expiry");

        } else if (model.getExpiryDurationType() == 1) {
            holder.txtExpiryDate.setText("Valid upto: " + model.getExpiryDuration() + " Day(s)");

        } else {
            holder.txtExpiryDate.setText("Valid upto: " + model.getExpiryDuration() + " Month(s)");

        }
        // A fresh vertical manager is set on every bind, including on recycled holders.
        holder.recyclerViewOffers.setLayoutManager(new LinearLayoutManager(context));
        // When the card has no offers, the nested list's adapter is cleared.
        if (model.getOffers().size() > 0) {
            // A new nested adapter is made per bind over the card's own offer list.
            AdapterOfferDisplay offerDisplay = new AdapterOfferDisplay(context, model.getOffers());
            holder.recyclerViewOffers.setAdapter(offerDisplay);
        } else {
            // Without this, a recycled holder would still show the offers of the card it last
            // displayed.
            holder.recyclerViewOffers.setAdapter(null);
        }

        // Both the position and the model are captured at bind time.
        holder.RelMenuStamp.setOnClickListener(view -> {
            listner.options(position, model);
        });
    }

    @Override
    public int getItemCount() {
        return stampCardList.size();
    }

    /**
     * Not static, so it can only be created through an instance of the outer adapter.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_stampSystemTitle)
        TextView txtStampSystemTitle;
        @BindView(R.id.img_menuStamp)
        ImageView imgMenuStamp;
        @BindView(R.id.rel_menuStamp)
        RelativeLayout RelMenuStamp;
        @BindView(R.id.txt_startdate)
        TextView txtStartdate;
        @BindView(R.id.txt_endDate)
        TextView txtEndDate;
        @BindView(R.id.divider_1)
        View divider1;
        @BindView(R.id.recyclerView_offers)
        RecyclerView recyclerViewOffers;
        @BindView(R.id.divider_2)
        View divider2;
        @BindView(R.id.txt_totalStamp)
        TextView txtTotalStamp;
        @BindView(R.id.txt_ExpiryDate)
        TextView txtExpiryDate;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An inner class, so each instance is tied to the outer adapter that created it during
     * onBindViewHolder.
     */
    public class AdapterOfferDisplay extends RecyclerView.Adapter<AdapterOfferDisplay.OfferHolder> {
        Context context;
        ArrayList<StampOfferModel> offerModels;

        public AdapterOfferDisplay(Context context, ArrayList<StampOfferModel> offerModels) {
            this.context = context;
            this.offerModels = offerModels;
        }

        @NonNull
        @Override
        public AdapterOfferDisplay.OfferHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_sub_offer_item, parent, false);

            return new AdapterOfferDisplay.OfferHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdapterOfferDisplay.OfferHolder holder, int position) {
            StampOfferModel model = offerModels.get(position);
            // Offers are numbered only when there are several: with 2 offers, position 0 shows "-
            // Offer 1: name", while a single offer shows "- Offer : name".
            if (offerModels.size() > 1) {
                holder.txtOfferName.setText("- Offer " + (position + 1) + ": " + model.getOfferName());
            } else {
                holder.txtOfferName.setText("- Offer : " + model.getOfferName());
            }

        }

        @Override
        public int getItemCount() {
            return offerModels.size();
        }

        class OfferHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_offerName)
            TextView txtOfferName;

            public OfferHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
