/*
 * RecyclerView adapter for promotional offers. Each row shows the title, the start and end dates
 * cut to the day part, and the offer image loaded through Config's Glide helper. Tapping the image
 * opens FullImageActivity with the image URL. A menu container is visible only when the shared
 * preference IsAdmin is "1", and tapping it passes the row position to onClickListner.options.
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.FullImageActivity;
import com.velrirel.Model.PromotionalOffersModel;
import com.velrirel.R;

import java.util.ArrayList;

public class AdapterDisplayOffersItem extends RecyclerView.Adapter<AdapterDisplayOffersItem.Holder> {
    String title;
    Context context;
    ArrayList<PromotionalOffersModel> arrayList;
    onClickListner listner;

    public AdapterDisplayOffersItem(String title, Context context, ArrayList<PromotionalOffersModel> arrayList, onClickListner listner) {
        this.title = title;
        this.listner = listner;
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_display_offer, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Concatenating with "" means a null title is shown as the text "null" instead of
        // throwing.
        holder.txtTitle.setText("" + arrayList.get(position).getTitle());
        // Both dates are reduced from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", so only the day is
        // shown.
        String startDte = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", arrayList.get(position).getStartDate());
        String endDte = Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", arrayList.get(position).getEndDate());
        holder.txtStartdate.setText("" + startDte);
        holder.txtEnddate.setText("" + endDte);
        holder.imgPromotionalOffer.setOnClickListener(view -> {
            Intent intent = new Intent(context, FullImageActivity.class);
            // The image URL goes to the full-screen screen under the extra key "ImageUrl".
            intent.putExtra("ImageUrl", arrayList.get(position).getImage());
            context.startActivity(intent);
        });
        // The context is cast to Activity here, so the adapter must be created with an Activity,
        // otherwise binding throws ClassCastException.
        Config.loadImageUsingGlide((Activity) context, arrayList.get(position).getImage(), holder.imgPromotionalOffer, R.drawable.ic_launcher_background);

        // Only admins get the options menu
        if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
            // Visibility is set in both branches, so a recycled row never keeps the menu from an
            // earlier bind.
            holder.imgMenuStamp.setVisibility(View.VISIBLE);
        } else {
            holder.imgMenuStamp.setVisibility(View.GONE);
        }
        // The listener gets the position captured when the row was bound, not an index looked up
        // at click time.
        holder.imgMenuStamp.setOnClickListener(view -> listner.options(position));
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface onClickListner {
        public void options(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.img_menuStamp)
        RelativeLayout imgMenuStamp;
        @BindView(R.id.img_promotionalOffer)
        ImageView imgPromotionalOffer;
        @BindView(R.id.Image)
        RelativeLayout Image;
        @BindView(R.id.txt_startdate)
        TextView txtStartdate;
        @BindView(R.id.txt_enddate)
        TextView txtEnddate;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
