/*
 * Binds each notification to a row that shows its time and its text. onCreateViewHolder inflates
 * the row layout and caches its two text views in MyViewHolder. onBindViewHolder reads the model
 * at the given position, converts its server timestamp from UTC to the device's time zone and
 * fills both views. The adapter keeps the list reference it was given, so the row count follows
 * that list's current size.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Model.NotificationResponseModel;
import com.velrirel.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    Context context;
    private static final String TAG = "NotificationAdapter";
    /**
     * Replaced by the constructor argument, so the adapter reads the caller's list itself rather
     * than a copy.
     */
    ArrayList<NotificationResponseModel> list = new ArrayList<>();
    /**
     * Overwritten on every bind, so it holds only the most recently bound item.
     */
    NotificationResponseModel data;

    private LayoutInflater inflater;
    private String DateTime;



    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_date, txt_content;


        public MyViewHolder(View itemView) {
            super(itemView);

            txt_date = itemView.findViewById(R.id.txt_date);
            txt_content = itemView.findViewById(R.id.txt_content);
        }
    }


    public NotificationAdapter(Context context ,ArrayList<NotificationResponseModel> list) {

        this.context = context;
        this.list=list;

        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_notification, parent, false);
        MyViewHolder mh = new MyViewHolder(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        data = list.get(position);


        String currentString = data.getNotificationTime();
        // Server times are in UTC; show them in the device's time zone
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date previousDate = null;
        // A null time or a parse failure leaves previousDate null, and the row then falls back to
        // the raw server text below.
        try {
            if (currentString != null) {
                previousDate = format.parse(currentString);
            }

        } catch (ParseException e) {

            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            errors.toString();

            e.printStackTrace();
        }
        format.setTimeZone(TimeZone.getDefault());

        // This formatter uses the device's default zone, so the UTC instant prints as local time
        // in the same pattern as the input: 10:00:00 parsed as UTC shows as 15:30:00 on a device
        // at UTC+5:30.
        SimpleDateFormat mmatch_date_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startDate = previousDate != null ? mmatch_date_sdf.format(previousDate) : currentString;

        holder.txt_date.setText(startDate);

        holder.txt_content.setText(data.getNotificationText());

    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
