/*
 * Shows a list of NormalOfferModel offers as RecyclerView rows. Each row has a name, start and end
 * dates cut down to their day part, and a line giving the number of stamps or points required. The
 * adapter keeps the caller's list, a Context used for inflating, resources and shared preferences,
 * a listener, and a title string that decides whether the requirement line appears. Rows are
 * inflated from row_normal_offer, and their views are bound by ButterKnife in Holder.
 * onBindViewHolder fills each row and sends taps on its menu view to listner.options with the row
 * position.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.Model.NormalOfferModel;
import com.velrirel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AdapterNormalOffersItem extends RecyclerView.Adapter<AdapterNormalOffersItem.Holder> {

    Context context;
    /**
     * The list is kept by reference, and getItemCount reads its size each time. The caller must
     * notify the adapter after changing the list.
     */
    ArrayList<NormalOfferModel> arrayList;
    onClickListner listner;
    /**
     * Compared with "Reward Offers" by equals on every bind, so it must not be null.
     */
    String title;

    public AdapterNormalOffersItem(String title, Context context, ArrayList<NormalOfferModel> arrayList, onClickListner listner) {
        this.title = title;
        this.listner = listner;
        this.context = context;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_normal_offer, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The "" + prefix turns a null offer name into the text "null" rather than passing null to
        // setText.
        holder.txtTitle.setText("" + arrayList.get(position).getOfferName());

        Date date = null;
        try {
            // Both dates must match "yyyy-MM-dd HH:mm:ss". Reformatting to "yyyy-MM-dd" drops the
            // time, so a value ending " 14:30:00" shows only its day.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(arrayList.get(position).getStartDate());
            String startDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(arrayList.get(position).getEndDate());
            String endDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
            // The texts are set only after both dates parse, so one bad date leaves neither of
            // them shown.
            holder.txtStartdate.setText("" + startDate);
            holder.txtEnddate.setText("" + endDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Both fields are blanked on failure so that a recycled holder doesn't keep dates from
            // an earlier offer.
            holder.txtStartdate.setText("");
            holder.txtEnddate.setText("");
        }
        // Rows under the "Reward Offers" title hide the requirement line. Every other title shows
        // getStamps() followed by a unit label.
        if (title.equals("Reward Offers")) {
            holder.txtStamprequire.setVisibility(View.GONE);
        } else {
            holder.txtStamprequire.setVisibility(View.VISIBLE);

            String type = "";
            // A LoyaltySystemType preference of "1" picks the points label, and any other value
            // picks the stamps label. For example, 5 with type "1" reads "5 " plus the points
            // text.
            if (Config.getSharedPreferences(context, "LoyaltySystemType").equals("1")) {
                type = context.getResources().getString(R.string.txt_point_required);
            } else {
                type = context.getResources().getString(R.string.txt_stamps_required);
            }
            holder.txtStamprequire.setText(arrayList.get(position).getStamps() + " " + type);
        }
        // The menu view is shown only when the IsAdmin preference is exactly "1".
        if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
            holder.imgMenuStamp.setVisibility(View.VISIBLE);
        } else {
            holder.imgMenuStamp.setVisibility(View.GONE);
        }
        // The listener is set on every bind, shown or not, and captures the position of this bind.
        holder.imgMenuStamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listner.options(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * The annotated fields are filled by AdapterNormalOffersItem$Holder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_stamprequire)
        TextView txtStamprequire;
        @BindView(R.id.rel_stamp)
        RelativeLayout relStamp;
        @BindView(R.id.txt_startdate)
        TextView txtStartdate;
        @BindView(R.id.txt_enddate)
        TextView txtEnddate;
        @BindView(R.id.img_menuStamp)
        RelativeLayout imgMenuStamp;
        @BindView(R.id.ll_main)
        LinearLayout llMain;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the row whose menu view was tapped.
     */
    public interface onClickListner {
        public void options(int pos);
    }
}
