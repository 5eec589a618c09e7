/*
 * Lists offers as selectable rows showing the offer name and its local start and end days, and
 * hands the tapped offer to the hosting screen. Each bind converts the model's UTC start and end
 * stamps through localFormatDate, then colours the row by whether its position equals
 * lastCheckedPosition. A tap updates that single selection and writes the offer into public fields
 * of the SendRedeem or SendReward activity, chosen by the from string. It then redraws every row
 * so only one highlight remains.
 */
package com.velrirel.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.OffersModel;
import com.velrirel.R;
import com.velrirel.SendRedeem;
import com.velrirel.SendReward;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolder> {


    private ArrayList<OffersModel> list = null;
    OffersModel data;

    /**
     * Position of the highlighted row, or -1 when none is highlighted; at most one row is
     * highlighted at a time.
     */
    private int lastCheckedPosition = -1;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Compared with "SendRedeem" on each tap; any other value makes the tap treat the context as
     * SendReward.
     */
    String from;

    boolean isClick;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title, txt_stamprequire, txt_startdate, txt_enddate;
        public LinearLayout ll_main;
        RelativeLayout rel_stamp;


        public MyViewHolder(View itemView) {
            super(itemView);

            txt_title = itemView.findViewById(R.id.txt_title);
            txt_stamprequire = itemView.findViewById(R.id.txt_stamprequire);
            txt_startdate = itemView.findViewById(R.id.txt_startdate);
            txt_enddate = itemView.findViewById(R.id.txt_enddate);
            rel_stamp = itemView.findViewById(R.id.rel_stamp);
            ll_main = itemView.findViewById(R.id.ll_main);


        }
    }


    public OfferAdapter(ArrayList<OffersModel> classList, Context mContext, String from) {
        this.list = classList;
        inflater = LayoutInflater.from(mContext);
        this.context = mContext;
        this.from = from;


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_coupon_reward, parent, false);
        return new MyViewHolder(v);
    }

    // Parses a UTC timestamp and returns it as a local-time date, or null if it cannot be parsed
    private Date localFormatDate(String currentDate) {
        String currentString = currentDate;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date previousDate = null;
        try {
            previousDate = format.parse(currentString);

        } catch (ParseException e) {

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            errors.toString();

            // Callers treat null as no date and show an empty field for it.
            return null;
        }
        format.setTimeZone(TimeZone.getDefault());
        // The parsed instant is printed in the device zone with a 12-hour clock and AM/PM marker,
        // then parsed back with the same formatter. The round trip yields the same instant as the
        // UTC parse, so the local view appears only when the caller formats the Date again.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        String output = outputFormat.format(previousDate);

        Date d = null;
        try {
            d = outputFormat.parse(output);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        OffersModel model = list.get(position);

        String startdate = model.getStartDate();
        String enddate = model.getEndDate();

        Date startLocal = localFormatDate(startdate);
        Date endLocal = localFormatDate(enddate);
        // Formatted in the device's default zone, so a start stamp of 20:00:00 UTC falls on the
        // next calendar day on a device at UTC+5:30.
        @SuppressLint("SimpleDateFormat") String startDateString = startLocal == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(startLocal);
        @SuppressLint("SimpleDateFormat") String endDateString = endLocal == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(endLocal);

        holder.txt_startdate.setText("" + startDateString);
        holder.txt_enddate.setText("" + endDateString);

        holder.txt_title.setText(model.getOfferName());



        // notifyDataSetChanged re-runs this check for every row, which is how the highlight moves.
        if (lastCheckedPosition == position) {
            holder.ll_main.setBackgroundColor((context.getResources().getColor(R.color.selectdcolorAccent)));

        } else {
            holder.ll_main.setBackgroundColor((context.getResources().getColor(R.color.white)));
        }

        holder.ll_main.setOnClickListener(v -> {


            // Tapping the highlighted row clears the selection; tapping any other row moves it
            // there.
            if (lastCheckedPosition == position) {

                lastCheckedPosition = -1;
            }

            else {
                lastCheckedPosition = position;
            }

            // The context must be the activity named by from, otherwise the cast throws
            // ClassCastException. The host fields are written on every tap, including a tap that
            // clears the highlight.
            if (from.equals("SendRedeem")) {

                ((SendRedeem) context).redeemEt.setText(model.getRequiredStamps());
                ((SendRedeem) context).strOfferId = model.getOfferID();

                Log.e("offerID", ((SendRedeem) context).strOfferId);
            } else {
                ((SendReward) context).strOfferId = model.getOfferID();
            }
            // Redraws all rows because both the previously and the newly highlighted rows need
            // their colour changed.
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
