/*
 * Binds saved customer segments into rows showing a name, a customer total, a segment type and a
 * creation date, and passes the tapped row's model to the listener's setSegment. The rows are
 * drawn from the caller's own list instance. Filter clears and refills that list from a copy taken
 * once in the constructor, then rebinds the whole list.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.SaveSegmentationListModel;
import com.velrirel.R;

import java.util.ArrayList;

public class SaveCustomerSegmentAdapter extends RecyclerView.Adapter<SaveCustomerSegmentAdapter.MyViewHolder> {
    private Context context;
    private onItemClickListner listner;
    private ArrayList<SaveSegmentationListModel> saveSegmentList = null;
    /**
     * Full set captured at construction; filter rebuilds the displayed list from it and leaves it
     * unchanged.
     */
    private ArrayList<SaveSegmentationListModel> mFilteredList = null;
    private String type;

    public interface onItemClickListner {
        public void setSegment(SaveSegmentationListModel model);
    }
    public SaveCustomerSegmentAdapter(ArrayList<SaveSegmentationListModel> saveSegmentList, Context context, onItemClickListner listner) {
        this.saveSegmentList = saveSegmentList;
        mFilteredList = new ArrayList<>();
        this.mFilteredList.addAll(saveSegmentList);
        this.context = context;
        this.type=type;
        this.listner=listner;
    }
    @NonNull
    @Override
    public SaveCustomerSegmentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.save_segment_item, parent, false);
        return new SaveCustomerSegmentAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SaveCustomerSegmentAdapter.MyViewHolder holder, int position) {
        SaveSegmentationListModel model=saveSegmentList.get(position);
        if (model.getSaveSegmentName()!=null && !TextUtils.isEmpty(model.getSaveSegmentName())){
            holder.txt_name.setText(": "+model.getSaveSegmentName());
        } else {
            holder.txt_name.setText("");
        }
        // Only null blanks this field; any other value is shown after the ': ' prefix.
        if (model.getTotalCustomers()!=null){
            holder.txt_total_customer.setText(": "+model.getTotalCustomers());
        } else {
            holder.txt_total_customer.setText("");
        }
        // The segment name with input wins; the plain segment name is shown only when that one is
        // null or empty, and a blank field when both are.
        if (model.getCustomerSegmentNameWithInput()!=null && !TextUtils.isEmpty(model.getCustomerSegmentNameWithInput())){
            holder.txt_segment_type.setText(": "+model.getCustomerSegmentNameWithInput());
        } else if (model.getCustomerSegmentName()!=null && !TextUtils.isEmpty(model.getCustomerSegmentName())){
            holder.txt_segment_type.setText(": "+model.getCustomerSegmentName());
        } else {
            holder.txt_segment_type.setText("");
        }
        if (model.getCreatedOn()!=null && !TextUtils.isEmpty(model.getCreatedOn())){
            // The stored timestamp is reparsed so only its date part is shown, the hours, minutes
            // and seconds being dropped.
            holder.txt_create_date.setText(": "+ Config.ConvertDateFormat("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd", model.getCreatedOn()));
        } else {
            holder.txt_create_date.setText("");
        }
        // No tap throttle here, so every tap reaches setSegment, quick repeats included.
        holder.ll_main.setOnClickListener(view->{
            listner.setSegment(model);
        });
    }
    @Override
    public int getItemCount() {
        return saveSegmentList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_main;
        TextView txt_total_customer,txt_name,txt_create_date,txt_segment_type;

        public MyViewHolder(@NonNull View view) {
            super(view);
            txt_total_customer=view.findViewById(R.id.txt_total_customer);
            txt_name=view.findViewById(R.id.txt_name);
            txt_segment_type=view.findViewById(R.id.txt_segment_type);
            txt_create_date=view.findViewById(R.id.txt_create_date);
            ll_main=view.findViewById(R.id.ll_main);
        }
    }
    /**
     * Filtering starts only when the query has more than two characters. With "ab" every item is
     * shown; with "abc" the list is filtered. Matches are on save name, plain segment name (not
     * the with-input value) and created-on. A null field never matches.
     */
    public ArrayList<SaveSegmentationListModel> filter(String searchText) {
        if (mFilteredList != null && mFilteredList.size() > 0) {
            searchText = searchText.toLowerCase();
            // Clears the caller's list too, since the adapter holds that same instance.
            saveSegmentList.clear();

            if (searchText.length() > 2) {
                if (searchText.length() == 0) {
                    Log.e("In If", "In If");
                    saveSegmentList.addAll(mFilteredList);
                } else {
                    // Items are compared in snapshot order, so the kept items keep the order they
                    // had when the adapter was built.
                    for (SaveSegmentationListModel event : mFilteredList) {
                        if (Config.fieldContains(event.getSaveSegmentName(), searchText) ||
                                Config.fieldContains(event.getCustomerSegmentName(), searchText) ||
                                Config.fieldContains(event.getCreatedOn(), searchText)) {
                            saveSegmentList.add(event);
                            // The log line reads the first kept item each time one is added, so
                            // the list is not empty when it runs.
                            Log.e("cardlist", "" + saveSegmentList.get(0).getCustomerSegmentName());
                        }
                    }
                }
            } else {
                saveSegmentList.addAll(mFilteredList);
            }
        }
        // Runs on every path, including a query that keeps no items, which leaves the list empty.
        notifyDataSetChanged();
        return saveSegmentList;
    }
}
