/*
 * Shows a grid or list of stamp images for one card, loaded either from URLs through Glide or from
 * in-memory bitmaps, depending on a flag fixed at construction. The first tickedstamp positions
 * also show a tick overlay, marking stamps already collected.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.velrirel.Config;
import com.velrirel.R;

import java.util.ArrayList;

public class StampsAdapter extends RecyclerView.Adapter<StampsAdapter.MyViewHolder> {

    Activity activity;
    ArrayList<Bitmap> personImages;
    ArrayList<String> personImagesUrl;
    /**
     * Chooses the backing list for both binding and getItemCount. Only the chosen list is read, so
     * the other may be left empty.
     */
    boolean ImageFromUrl;
    /**
     * Count of leading stamps that get the tick overlay.
     */
    int tickedstamp;

    public StampsAdapter(Activity activity, int tickedstamp, ArrayList<Bitmap> personImages, ArrayList<String> personImagesUrl, boolean imageFromUrl) {
        this.activity = activity;
        this.personImages = personImages;
        this.personImagesUrl = personImagesUrl;
        this.ImageFromUrl = imageFromUrl;
        this.tickedstamp = tickedstamp;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_stamps_offer_detail_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (ImageFromUrl) {
            // Images skip both the disk and memory caches, so each bind fetches the URL again. The
            // same drawable serves as placeholder and error image.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_upcomingreward);
            options.error(R.drawable.ic_upcomingreward);
            options.diskCacheStrategy(DiskCacheStrategy.NONE);
            options.skipMemoryCache(true);
            Glide.with(activity).load(personImagesUrl.get(position)).apply(options).into(holder.imageStamp);
            Config.loadImageUsingGlide(activity, personImagesUrl.get(position), holder.imageStamp, R.drawable.ic_upcomingreward);

            // With tickedstamp 3, positions 0 to 2 show the tick and 3 onward hide it. At 0 or
            // less the tick visibility is not set at all, so it keeps its layout or recycled
            // state.
            if (tickedstamp > 0) {
                if (position < tickedstamp) {
                    holder.image_stamp_ticked.setVisibility(View.VISIBLE);
                } else {
                    holder.image_stamp_ticked.setVisibility(View.GONE);
                }
            }
        } else {
            Bitmap dogPhoto = personImages.get(position);
            if (tickedstamp > 0) {
                if (position < tickedstamp) {
                    holder.image_stamp_ticked.setVisibility(View.VISIBLE);
                } else {
                    holder.image_stamp_ticked.setVisibility(View.GONE);
                }
            }
            holder.imageStamp.setImageBitmap(dogPhoto);
        }
    }

    @Override
    public int getItemCount() {
        if (ImageFromUrl) {
            return personImagesUrl.size();
        } else {
            return personImages.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item ID, so an item's ID changes if the list is reordered.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_stamp)
        ImageView imageStamp;
        @BindView(R.id.image_stamp_ticked)
        ImageView image_stamp_ticked;


        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // StampsAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

    }
}
