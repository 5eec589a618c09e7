/*
 * Binds saved automatic events into rows that show a name, a type and an on/off switch, and
 * reports user actions to a listener. A row tap hands the event to setEvent. Toggling the switch,
 * or tapping the area around it, writes 1 or 0 into the model's enable flag and calls setStatus.
 * It then rebinds every row, so colours and switch follow the new value. The displayed list is the
 * caller's own list instance, and filter rebuilds it from a copy taken in the constructor. One
 * shared timestamp limits accepted taps across the whole list to one per second.
 */
package com.velrirel.Adapter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrirel.Config;
import com.velrirel.Model.AutomaticEventsSavedModel;
import com.velrirel.R;

import java.util.ArrayList;

public class SaveAutomaticEventAdapter extends RecyclerView.Adapter<SaveAutomaticEventAdapter.MyViewHolder> {
    private Context context;
    private onItemClickListner listner;
    /**
     * Held by reference and used for binding and counting; filter clears and refills this same
     * instance, so the caller's list changes with it.
     */
    private ArrayList<AutomaticEventsSavedModel> automaticEventsList = null;
    /**
     * Copy made once at construction; filter reads from it and does not change it, so it keeps the
     * full set that a search can narrow and later restore.
     */
    private ArrayList<AutomaticEventsSavedModel> mFilteredList = null;
    private String type;
    /**
     * Shared by every row and by all three tap handlers, so an accepted tap on one row blocks taps
     * on any row for the next 1000 ms.
     */
    private long mLastClickTime = 0;
    /**
     * setStatus is called after the model's enable flag has already been set to match the checked
     * value, so the listener sees the new state.
     */
    public interface onItemClickListner {
        public void setEvent(AutomaticEventsSavedModel model);
        public void setStatus(boolean checked,AutomaticEventsSavedModel model);
    }
    public SaveAutomaticEventAdapter(ArrayList<AutomaticEventsSavedModel> automaticEventsList, Context context, onItemClickListner listner) {
        this.automaticEventsList = automaticEventsList;
        mFilteredList = new ArrayList<>();
        this.mFilteredList.addAll(automaticEventsList);
        this.context = context;
        this.type=type;
        this.listner=listner;
    }
    @NonNull
    @Override
    public SaveAutomaticEventAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.auto_event_item, parent, false);
        return new SaveAutomaticEventAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SaveAutomaticEventAdapter.MyViewHolder holder, int position) {
        AutomaticEventsSavedModel eventsSavedModel=automaticEventsList.get(position);
        if (eventsSavedModel.getAutomaticEventSaveName()!=null && !TextUtils.isEmpty(eventsSavedModel.getAutomaticEventSaveName())){
            holder.txt_name.setText(": "+eventsSavedModel.getAutomaticEventSaveName().trim());
        } else {
            holder.txt_name.setText("");
        }
        if (eventsSavedModel.getAutomaticEventType()!=null && !TextUtils.isEmpty(eventsSavedModel.getAutomaticEventType())){
            holder.txt_segment_type.setText(": "+eventsSavedModel.getAutomaticEventType().trim());
        } else {
            holder.txt_segment_type.setText("");
        }
        // Only 1 counts as enabled; 0 or any other value gets the disabled look.
        if(eventsSavedModel.getIsEnable()==1){
            setlayoutEnable(true,holder);
        }else {
            setlayoutEnable(false,holder);
        }


        // A recycled holder still carries the previous row's listener when setlayoutEnable calls
        // setChecked above; the isPressed test lets only touch-driven changes through, so binding
        // does not fire setStatus.
        holder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // Prevent rapid clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        // Within one second of the last accepted tap the switch is put back to its
                        // former state and nothing is reported or stored.
                        buttonView.setChecked(!isChecked);
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    int enableStatus = isChecked ? 1 : 0;
                    eventsSavedModel.setIsEnable(enableStatus);
                    listner.setStatus(isChecked, eventsSavedModel);
                    Log.e("SwitchCheck", "" + isChecked);
                    notifyDataSetChanged();
                }
            }
        });
        // Taps on the area around the switch read its current state and invert it, e.g. a checked
        // switch gives false and stores 0; the switch itself is not set here.
        holder.layoutSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prevent rapid clicks
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                boolean isChecked = holder.statusSwitch.isChecked();
                Log.e("SwitchCheck1", "" + isChecked);

                isChecked = !isChecked;
                Log.e("SwitchCheck2", "" + isChecked);

                int enableStatus = isChecked ? 1 : 0;
                eventsSavedModel.setIsEnable(enableStatus);
                listner.setStatus(isChecked, eventsSavedModel);
                // The switch catches up on the rebind, when setlayoutEnable sets it from the
                // model's new flag.
                notifyDataSetChanged();
            }
        });
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                listner.setEvent(eventsSavedModel);
            }
        });
    }
    /**
     * Sets the switch and the colours from one flag so they agree after a bind: enabled is white
     * with black labels, disabled is light smoky gray with gray labels.
     */
    private void setlayoutEnable(boolean flag, MyViewHolder holder) {
        holder.statusSwitch.setChecked(flag);
        holder.layouMain.setBackgroundResource(flag ? R.color.white : R.color.lightsmokeygray);
        holder.label_event_name.setTextColor(context.getResources().getColor(flag ? R.color.black : R.color.gray));
        holder.label_event_type.setTextColor(context.getResources().getColor(flag ? R.color.black : R.color.gray));
    }

    @Override
    public int getItemCount() {
        return automaticEventsList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layouMain;
        TextView label_event_name,label_event_type;
        TextView txt_name,txt_segment_type;
        Switch statusSwitch;
        private final RelativeLayout ll_main,layoutSwitch;


        public MyViewHolder(@NonNull View view) {
            super(view);
            layouMain=view.findViewById(R.id.layout_main);
            statusSwitch=view.findViewById(R.id.statusSwitch);
            txt_name=view.findViewById(R.id.txt_name);
            txt_segment_type=view.findViewById(R.id.txt_segment_type);
            label_event_name=view.findViewById(R.id.label_event_name);
            label_event_type=view.findViewById(R.id.label_event_type);
            ll_main=view.findViewById(R.id.ll_main);
            layoutSwitch=view.findViewById(R.id.layout_switch);

        }
    }
    /**
     * searchText must not be null; a null save name, type or created-on never matches. The
     * query is lowercased once and each field is
     * lowercased per comparison, so "Birth" matches "birthday". An empty query restores every
     * item. When the copy is empty, the list is left as it is but still notified. The return value
     * is the same list instance the adapter displays.
     */
    public ArrayList<AutomaticEventsSavedModel> filter(String searchText) {
        if (mFilteredList != null && mFilteredList.size() > 0) {
            searchText = searchText.toLowerCase();
            automaticEventsList.clear();

            // An empty query falls to the outer else and restores every item; a query of one or
            // more characters is matched item by item.
            if (searchText.length() >= 1) {
                if (searchText.length() == 0) {
                    Log.e("In If", "In If");
                    automaticEventsList.addAll(mFilteredList);
                } else {
                    for (AutomaticEventsSavedModel event : mFilteredList) {
                        // An item is kept when any one of its three fields holds the query, so it
                        // is added once even if several fields match.
                        if (Config.fieldContains(event.getAutomaticEventSaveName(), searchText) ||
                                Config.fieldContains(event.getAutomaticEventType(), searchText) ||
                                Config.fieldContains(event.getCreatedOn(), searchText)) {
                            automaticEventsList.add(event);
                            Log.e("cardlist", "" + automaticEventsList.get(0).getAutomaticEventSaveName());
                        }
                    }
                }
            } else {
                automaticEventsList.addAll(mFilteredList);
            }
        }
        notifyDataSetChanged();
        return automaticEventsList;
    }
}
