/*
 * Previews the offers of a stamp card in list order. Each row shows the offer name and the running
 * total of stamps needed to reach it, which is its own requirement plus that of every earlier
 * offer. Each bind also writes its total into the shared static Config.TEMPSTAMPCOUNT, so that
 * field holds the total of whichever row was bound last. The start and end date views are hidden,
 * and no divider is drawn under the last row.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.StampOfferModel;
import com.velrirel.R;

import java.util.ArrayList;

public class StampCardOffersPreviewAdapter extends RecyclerView.Adapter<StampCardOffersPreviewAdapter.ViewHolder> {
    private Context context;
    private ArrayList<StampOfferModel> stampOfferModels;

    /**
     * The list is kept by reference, so changes the caller makes show up after the next notify.
     */
    public StampCardOffersPreviewAdapter(Context context, ArrayList<StampOfferModel> offerModels) {
        this.context = context;
        this.stampOfferModels = offerModels;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_card_offers_detail, viewGroup, false);

        ViewHolder mViewHolder = new ViewHolder(view);
        return mViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.txt_title.setText("" + stampOfferModels.get(position).getOfferName());
        // Required stamps are cumulative over all preceding offers
        if(position==0){
            // Config.TEMPSTAMPCOUNT records the running total of the last bound row. Each row sums
            // the offers up to it, so bind order does not matter. For offers
            // needing 5, 3 and 4 stamps, the rows read 5, 8 and 12.
            Config.TEMPSTAMPCOUNT=stampOfferModels.get(position).getStamps();
            holder.txt_stamprequire.setText(" " + stampOfferModels.get(position).getStamps() + " stamp(s) required.");
        }else {
            // currentStamp is used only in the log line below.
            int currentStamp=stampOfferModels.get(position).getStamps();
            int TotalStamps=0;
            // Sums indices 0 through position inclusive, so each bind costs time in proportion to
            // the row's position.
            for (int k = 0; k <= position; k++) {
                TotalStamps += stampOfferModels.get(k).getStamps();
            }
            Log.e("TAG", position+" :  onBindViewHolder: Previous: "+(TotalStamps-currentStamp)+"  Current: "+currentStamp+" ** Total : "+TotalStamps);
            holder.txt_stamprequire.setText(" " + TotalStamps + " stamp(s) required.");
            Config.TEMPSTAMPCOUNT=TotalStamps;
        }

        // The divider is set in both branches because holders are recycled; only the final row
        // hides it.
        if (position == stampOfferModels.size() - 1) {
            holder.view_devider.setVisibility(View.GONE);
        } else {
            holder.view_devider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return stampOfferModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_title, txt_stamprequire, txt_enddate, txt_startdate;
        private View view_devider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_title = itemView.findViewById(R.id.txt_title);
            txt_stamprequire = itemView.findViewById(R.id.txt_stamprequire);
            txt_enddate = itemView.findViewById(R.id.txt_enddate);
            txt_startdate = itemView.findViewById(R.id.txt_startdate);
            view_devider = itemView.findViewById(R.id.view_devider);
            // INVISIBLE hides the date views but keeps their space in the row's layout, which GONE
            // would not.
            txt_enddate.setVisibility(View.INVISIBLE);
            txt_startdate.setVisibility(View.INVISIBLE);

        }
    }
}
