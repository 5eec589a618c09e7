/*
 * Lists video tutorials as rows with a title and a thumbnail, and opens a video's URL when its row
 * is tapped. onCreateViewHolder inflates the row and lets ButterKnife attach its views;
 * onBindViewHolder fills them from the entry at that position and installs the click handler. The
 * list is held by reference, not copied.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velrirel.Model.VideoTutorialListModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterVideoThumb extends RecyclerView.Adapter<AdapterVideoThumb.Holder> {
    private ArrayList<VideoTutorialListModel> videoDetailsModels;
    private Context context;

    public AdapterVideoThumb(ArrayList<VideoTutorialListModel> videoDetailsModels, Context context) {
        this.videoDetailsModels = videoDetailsModels;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(context).inflate(R.layout.row_video_item, parent, false);
        AdapterVideoThumb.Holder viewHolder = new AdapterVideoThumb.Holder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.txtVideoTitle.setText("" + videoDetailsModels.get(position).getTitle());

        // Glide loads the thumbnail with memory caching skipped and disk caching off, so every
        // bind fetches the image again; if loading fails, the rewardstamplogo mipmap is shown
        // instead.
        Glide.with(context).load(videoDetailsModels.get(position).getThumbnailUrl())
                .apply(RequestOptions.errorOf(R.mipmap.rewardstamplogo))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .into(holder.imgVideoThumb);


        // A new listener replaces the old one on each bind, so a reused row always opens the entry
        // it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time picks the entry; ACTION_VIEW leaves the
                // choice of app for that URI to the system, and startActivity throws
                // ActivityNotFoundException if no app can handle it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoDetailsModels.get(position).getUrl())));
            }
        });
    }


    @Override
    public int getItemCount() {
        return videoDetailsModels.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_videoThumb)
        ImageView imgVideoThumb;
        @BindView(R.id.txt_videoTitle)
        TextView txtVideoTitle;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
