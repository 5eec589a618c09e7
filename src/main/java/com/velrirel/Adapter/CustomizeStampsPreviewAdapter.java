/*
 * Previews a stamp card as a RecyclerView grid, one cell per icon URL. Each cell may show a tick
 * overlay and a coloured background, and Glide loads the icon into it. The constructor fixes the
 * icon list, the two background colours and the ticked and filled counts. Each bind compares its
 * position against those counts, so the first cells come out ticked and filled and the rest empty.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrirel.R;

import java.util.ArrayList;

public class CustomizeStampsPreviewAdapter extends RecyclerView.Adapter<CustomizeStampsPreviewAdapter.MyViewHolder> {


     Activity activity;
     String EmptyStampBackgroundColor = "", FilledStampBackgroundColor = "";
     ArrayList<String> customizeStampIconList;
     /**
      * Counts of leading positions: cells before tickedstamp get the tick and cells before
      * totalFilledStamp get the filled colour. totalEmptyStamp is stored only.
      */
     int tickedstamp, totalFilledStamp, totalEmptyStamp;

    public CustomizeStampsPreviewAdapter(Activity context, ArrayList<String> customizeStampIconList, String emptyBack,
                                         String fillBack, int tickedstamp, int total_filled_stamp, int total_empty_stamp) {
        activity = context;
        this.customizeStampIconList = customizeStampIconList;
        this.EmptyStampBackgroundColor = emptyBack;
        this.FilledStampBackgroundColor = fillBack;
        this.tickedstamp = tickedstamp;
        this.totalFilledStamp = total_filled_stamp;
        this.totalEmptyStamp = total_empty_stamp;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_customize_stamps_offer_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // With 3 ticked stamps, positions 0 to 2 show the tick and later positions hide it. When
        // the count is zero or below, the tick's visibility is not set here.
        if (tickedstamp >0 ){
            if (position < tickedstamp){
                holder.image_stamp_ticked.setVisibility(View.VISIBLE);
            }else {
                holder.image_stamp_ticked.setVisibility(View.GONE);
            }
        }

        // Loading skips both the disk cache and the memory cache, so each bind fetches the icon
        // again. The placeholder drawable shows while loading and also when loading fails.
        if (customizeStampIconList!= null && customizeStampIconList.size() > 0) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.ic_upcomingreward);
            requestOptions.error(R.drawable.ic_upcomingreward);
            requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            requestOptions.skipMemoryCache(true);


            Glide.with(activity).load(customizeStampIconList.get(position)).apply(requestOptions).
                    into(holder.imageCustomizeStampImage);
        }


        // With 4 filled stamps, cells 0 to 3 take the filled colour and the rest take the empty
        // colour. Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
        if (totalFilledStamp > 0){
            if (position < totalFilledStamp){
                holder.imageStampFilledEmptyColor.setBackgroundColor(Color.parseColor(FilledStampBackgroundColor));
            }else {
                holder.imageStampFilledEmptyColor.setBackgroundColor(Color.parseColor(EmptyStampBackgroundColor));
            }
        }
         else {
            holder.imageStampFilledEmptyColor.setBackgroundColor(Color.parseColor(EmptyStampBackgroundColor));
        }

    }

    @Override
    public int getItemCount() {
        return customizeStampIconList.size();
    }

    /**
     * Position is returned as the stable id, so an item's id changes whenever its position does.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_stamp_ticked)
        ImageView image_stamp_ticked;
        @BindView(R.id.image_stampFilledEmptyColor)
        ImageView imageStampFilledEmptyColor;
        @BindView(R.id.image_customizeStampImage)
        ImageView imageCustomizeStampImage;

        public MyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
