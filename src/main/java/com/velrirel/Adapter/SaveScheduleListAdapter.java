/*
 * Binds schedule alerts into rows showing title, description and a date, and opens an alert
 * through the listener's setEvent when its row is tapped. Rows whose active flag is 1 are drawn
 * black on white and respond to taps. All others are grayed out, and a tap on them does nothing.
 * The rows come from the caller's own list instance, which filter clears and refills from a copy
 * taken in the constructor. A single timestamp shared by all rows limits accepted taps to one per
 * second.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.ScheduleAlertModel;
import com.velrirel.R;

import java.util.ArrayList;

public class SaveScheduleListAdapter extends RecyclerView.Adapter<SaveScheduleListAdapter.MyViewHolder> {
    private Context context;
    private onItemClickListner listner;
    private ArrayList<ScheduleAlertModel> scheduleAlertList = null;
    private ArrayList<ScheduleAlertModel> mFilteredList = null;
    /**
     * Shared by all rows; set on every tap that passes the one-second check, whether or not the
     * row is active.
     */
    private long mLastClickTime = 0;
    public interface onItemClickListner {
        public void setEvent(ScheduleAlertModel model);
    }
    public SaveScheduleListAdapter(ArrayList<ScheduleAlertModel> scheduleAlertList, Context context, onItemClickListner listner) {
        this.scheduleAlertList = scheduleAlertList;
        mFilteredList = new ArrayList<>();
        this.mFilteredList.addAll(scheduleAlertList);
        this.context = context;
        this.listner=listner;
    }
    @NonNull
    @Override
    public SaveScheduleListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.schedule_row_item, parent, false);
        return new SaveScheduleListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SaveScheduleListAdapter.MyViewHolder holder, int position) {
        ScheduleAlertModel scheduleAlertModel=scheduleAlertList.get(position);
        if (scheduleAlertModel.getTitle()!=null && !TextUtils.isEmpty(scheduleAlertModel.getTitle())){
            // Text is trimmed before the ': ' prefix is added, so surrounding spaces are not
            // shown.
            holder.txt_title.setText(": "+scheduleAlertModel.getTitle().trim());
        }else {
            holder.txt_title.setText("");
        }
        if (scheduleAlertModel.getDescription()!=null && !TextUtils.isEmpty(scheduleAlertModel.getDescription())){
            holder.txt_description.setText(": "+scheduleAlertModel.getDescription().trim());
        }else {
            holder.txt_description.setText("");
        }
        if (scheduleAlertModel.getCreatedOn()!=null && !TextUtils.isEmpty(scheduleAlertModel.getCreatedOn())){
            // Only the date part of the formatted value is shown; the time of day is dropped by
            // the format change.
            holder.txt_create_date.setText(": "+Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd",scheduleAlertModel.getDateTime()));
        }else {
            holder.txt_create_date.setText("");
        }

        // Only 1 counts as active; 0 or any other value gets gray labels on a light gray
        // background.
        if(scheduleAlertList.get(position).getIsActive()==1){
            holder.label_title.setTextColor(context.getResources().getColor(R.color.black));
            holder.label_description.setTextColor(context.getResources().getColor(R.color.black));
            holder.label_date.setTextColor(context.getResources().getColor(R.color.black));
            holder.ll_main.setBackgroundResource(R.color.white);
        }else {
            holder.label_title.setTextColor(context.getResources().getColor(R.color.gray));
            holder.label_description.setTextColor(context.getResources().getColor(R.color.gray));
            holder.label_date.setTextColor(context.getResources().getColor(R.color.gray));
            holder.ll_main.setBackgroundResource(R.color.lightgray);
        }
        // position is captured at bind time; filter ends with notifyDataSetChanged, which rebinds
        // the rows and so renews it.
        holder.ll_main.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Active state is read again at tap time; a tap on an inactive row still restarts the
            // one-second wait but calls nothing.
            if(scheduleAlertList.get(position).getIsActive()==1) {
                listner.setEvent(scheduleAlertModel);
            }
        });
    }
    @Override
    public int getItemCount() {
        return scheduleAlertList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_title,txt_description,txt_create_date;
        TextView label_title,label_description,label_date;
        private final RelativeLayout ll_main;


        public MyViewHolder(@NonNull View view) {
            super(view);
            txt_title=view.findViewById(R.id.txt_title);
            txt_description=view.findViewById(R.id.txt_description);
            txt_create_date=view.findViewById(R.id.txt_date);
            label_title=view.findViewById(R.id.label_title);
            label_description=view.findViewById(R.id.label_description);
            label_date=view.findViewById(R.id.label_date);
            ll_main=view.findViewById(R.id.ll_main);
        }
    }
    /**
     * Any query of one or more characters filters on title, description and created-on, without
     * regard to case. An empty query restores every item. searchText must be non-null; a null
     * field never matches.
     */
    public ArrayList<ScheduleAlertModel> filter(String searchText) {
        if (mFilteredList != null && mFilteredList.size() > 0) {
            searchText = searchText.toLowerCase();
            // Clears the caller's list as well, since it is the same instance the adapter holds.
            scheduleAlertList.clear();

            if (searchText.length() >= 1) {
                if (searchText.length() == 0) {
                    Log.e("In If", "In If");
                    scheduleAlertList.addAll(mFilteredList);
                } else {
                    // Items are appended in snapshot order, so the filtered rows keep the order
                    // they had when the adapter was built.
                    for (ScheduleAlertModel event : mFilteredList) {
                        if (Config.fieldContains(event.getTitle(), searchText) ||
                                Config.fieldContains(event.getDescription(), searchText) ||
                                Config.fieldContains(event.getCreatedOn(), searchText)) {
                            scheduleAlertList.add(event);
                            // The log line reads the first kept item each time one is added, so
                            // the list is not empty when it runs.
                            Log.e("cardlist", "" + scheduleAlertList.get(0).getTitle());
                        }
                    }
                }
            } else {
                scheduleAlertList.addAll(mFilteredList);
            }
        }
        // Refreshes on every path, so a query with no matches shows an empty list.
        notifyDataSetChanged();
        return scheduleAlertList;
    }
}
