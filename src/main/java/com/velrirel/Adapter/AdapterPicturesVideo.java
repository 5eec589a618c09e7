/*
 * Shows picture and video items in a RecyclerView, loading each file URL with Glide. A fileType of
 * 1 shows a plain picture, and 2 adds the play overlays. A selection mode is driven by static
 * state in OrganisationPhotoVideoActivity. While isSelectClicked is true, tapping a row adds its
 * id to the shared photoVideoIDs and shows a delete mark, and tapping the mark removes the id and
 * puts the normal overlay back. Taps on a row are passed to listner.options with the row view and
 * position.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrirel.Model.PicturesVideosModel;
import com.velrirel.OrganisationPhotoVideoActivity;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterPicturesVideo extends RecyclerView.Adapter<AdapterPicturesVideo.Holder> {

    Context context;
    ArrayList<PicturesVideosModel> arrayList;
    onClickListner listner;
    String title;


    public AdapterPicturesVideo(Context context, ArrayList<PicturesVideosModel> arrayList, onClickListner listner) {
        this.title = title;
        this.listner = listner;
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pictures_videos, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PicturesVideosModel modle = arrayList.get(position);

        // The delete mark is hidden at the start of every bind, so a recycled holder doesn't carry
        // a mark from another item. Selection mode may show it again below.
        holder.ivDelete.setVisibility(View.GONE);
        if (modle.getFileType() == 1) {
            holder.llPlay.setVisibility(View.GONE);
            holder.ivPlay.setVisibility(View.GONE);
            Glide.with(context).load(modle.getFileURL()).into(holder.ivPicture);
        } else if (modle.getFileType() == 2) {
            holder.llPlay.setVisibility(View.VISIBLE);
            // Video rows load their URL into the same image view as pictures and show the play
            // overlay on top.
            holder.ivPlay.setVisibility(View.VISIBLE);

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.isMemoryCacheable();
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(modle.getFileURL()).into(holder.ivPicture);

        }
        // This default tap handler is replaced below in selection mode, since a view keeps only
        // its last click listener.
        holder.relMain.setOnClickListener((View v) -> listner.options(holder.relMain, position));

        if (OrganisationPhotoVideoActivity.isSelectClicked) {
            // A row whose id is already selected shows the delete mark again when it is rebound.
            if (OrganisationPhotoVideoActivity.photoVideoIDs.contains(modle.getOrganisationPictureVideoID())) {
                holder.llPlay.setVisibility(View.VISIBLE);
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            // In selection mode a tap marks the row and records its id before reporting the tap,
            // so the listener sees the updated photoVideoIDs.
            holder.relMain.setOnClickListener((View v) -> {

                holder.llPlay.setVisibility(View.VISIBLE);
                holder.ivDelete.setVisibility(View.VISIBLE);
                OrganisationPhotoVideoActivity.photoVideoIDs.add(modle.getOrganisationPictureVideoID());
                listner.options(holder.relMain, position);

            });

            // The delete mark is tapped only in selection mode. It drops the id and restores the
            // overlay the row's file type uses outside selection mode.
            holder.ivDelete.setOnClickListener((View v) -> {
                OrganisationPhotoVideoActivity.photoVideoIDs.remove(modle.getOrganisationPictureVideoID());
                holder.ivDelete.setVisibility(View.GONE);
                if (modle.getFileType() == 1) {
                    holder.llPlay.setVisibility(View.GONE);
                    holder.ivPlay.setVisibility(View.GONE);
                } else if (modle.getFileType() == 2) {
                    holder.llPlay.setVisibility(View.VISIBLE);
                    holder.ivPlay.setVisibility(View.VISIBLE);
                }
            });

        } else {
            // Outside selection mode no row shows the delete mark, whatever ids are still in
            // photoVideoIDs.
            holder.ivDelete.setVisibility(View.GONE);
            if (modle.getFileType() == 1) {
                holder.llPlay.setVisibility(View.GONE);
                holder.ivPlay.setVisibility(View.GONE);
            } else if (modle.getFileType() == 2) {
                holder.llPlay.setVisibility(View.VISIBLE);
                holder.ivPlay.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.iv_play)
        ImageView ivPlay;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.ll_play)
        LinearLayout llPlay;
        @BindView(R.id.rel_main)
        RelativeLayout relMain;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped relMain view and the row's adapter position.
     */
    public interface onClickListner {
        public void options(View view, int pos);
    }


}
