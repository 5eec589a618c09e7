/*
 * RecyclerView adapter for downloadable items. Each card shows the item's image, loaded with
 * Glide, and its title. A tap on the card passes the row's model and position to the
 * setOnClickListener callback supplied to the constructor. Views are found with plain findViewById
 * in Holder.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velrirel.Model.DownloadListModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterDownloadList extends RecyclerView.Adapter<AdapterDownloadList.Holder> {
    /**
     * Log tag string.
     */
    String TAG = "AdapterOfferList";
    private final Context context;
    private final ArrayList<DownloadListModel> list;
    private final setOnClickListener setOnClickListner;

    public AdapterDownloadList(Context context, ArrayList<DownloadListModel> list, setOnClickListener setOnClickListner) {
        this.context = context;
        this.list = list;
        this.setOnClickListner = setOnClickListner;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_download_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DownloadListModel model = list.get(position);
        // DiskCacheStrategy.ALL caches both the downloaded source and the resized result on disk,
        // so showing the row again does not need the network.
        Glide.with(context).load(model.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivOffer);
        holder.tvOfferName.setText(model.getTitle());

        // The callback gets the model and the position as they were at bind time.
        holder.cardView.setOnClickListener(v -> {
            setOnClickListner.onClickListener(model, position);
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface setOnClickListener {
        void onClickListener(DownloadListModel downloadListModel, int pos);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView tvDate, tvOfferName, tvDownload;
        ImageView ivOffer;
        CardView cardView;

        public Holder(View itemView) {
            super(itemView);
            ivOffer = itemView.findViewById(R.id.iv_offer);
            tvOfferName = itemView.findViewById(R.id.tv_offer_name);
            // tv_download is looked up here, but nothing in this adapter sets its text or listens
            // to it.
            tvDownload = itemView.findViewById(R.id.tv_download);
            cardView = itemView.findViewById(R.id.card_view);
        }
    }
}
