/*
 * Shows one row per weekday with its open and close times and an active switch, and lets an admin
 * edit them. dayList gives the row count and the day labels, while OpenTimingList, matched by
 * index, holds each day's times and active flag. Edits are written into that list in place, and
 * the whole list is passed to the listener with the row position. Whether controls can be used
 * depends on the "IsAdmin" shared preference being "1" and on each day's active flag. Time taps
 * open a 12-hour TimePickerDialog whose result is stored as text such as "09:05 PM".
 */
package com.velrirel.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrirel.Config;
import com.velrirel.Model.OpenTimingModel;
import com.velrirel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrganisationTimingAdapter extends RecyclerView.Adapter<OrganisationTimingAdapter.MyViewHolder> {
    /**
     * Per-day timing models, indexed like dayList. The adapter changes them in place, so anyone
     * holding the same list sees every edit.
     */
    ArrayList<OpenTimingModel> OpenTimingList = new ArrayList<>();
    List<String> dayList = null;
    private final LayoutInflater inflater;
    private final Context context;
    Activity activity;
    OnItemClickListner onItemClickListner;

    private ProgressDialog pd;
    /**
     * elapsedRealtime of the last accepted tap. It is shared by every row and by the open, close
     * and copy handlers.
     */
    private long lastClickTime = 0;

    /**
     * context must be an Activity, since it is cast to one. dayList and myOrganisationList are
     * expected to line up by index.
     */
    public OrganisationTimingAdapter(List<String> dayList, ArrayList<OpenTimingModel> myOrganisationList, Context context,
            OnItemClickListner onItemClickListner) {
        this.dayList = dayList;
        this.OpenTimingList = myOrganisationList;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = (Activity) context;
        this.onItemClickListner = onItemClickListner;
    }

    @Override
    public OrganisationTimingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_orgnisation_timing, parent, false);
        return new OrganisationTimingAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrganisationTimingAdapter.MyViewHolder holder, int position) {
        // Admins get every time control enabled and clickable, and non-admins get none.
        // setlayoutEnable below narrows this again by the day's active flag.
        if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
            holder.statusSwitch.setEnabled(true);
            holder.txtOpen.setEnabled(true);
            holder.txtClose.setEnabled(true);
            holder.layoutOpenTime.setEnabled(true);
            holder.layoutCloseTime.setEnabled(true);

            holder.statusSwitch.setClickable(true);
            holder.txtOpen.setClickable(true);
            holder.txtClose.setClickable(true);
            holder.layoutOpenTime.setClickable(true);
            holder.layoutCloseTime.setClickable(true);
        } else {
            holder.statusSwitch.setEnabled(false);
            holder.txtOpen.setEnabled(false);
            holder.txtClose.setEnabled(false);
            holder.layoutOpenTime.setEnabled(false);
            holder.layoutCloseTime.setEnabled(false);

            holder.statusSwitch.setClickable(false);
            holder.txtOpen.setClickable(false);
            holder.txtClose.setClickable(false);
            holder.layoutOpenTime.setClickable(false);
            holder.layoutCloseTime.setClickable(false);
        }
        // A null or empty day name leaves whatever text the recycled view already shows.
        if (dayList.get(position) != null && !TextUtils.isEmpty(dayList.get(position))) {
            holder.txtDay.setText(dayList.get(position));
        }
        if (OpenTimingList.get(position).getOpen() != null && !TextUtils.isEmpty(OpenTimingList.get(position).getOpen())) {
            holder.txtOpen.setText(OpenTimingList.get(position).getOpen());
        } else {
            holder.txtOpen.setText(" --:-- ");
        }
        if (OpenTimingList.get(position).getClose() != null && !TextUtils.isEmpty(OpenTimingList.get(position).getClose())) {
            holder.txtClose.setText(OpenTimingList.get(position).getClose());
        } else {
            holder.txtClose.setText(" --:-- ");
        }

        // Both branches call setlayoutEnable first. In the non-admin branch the disabling calls
        // must come after it, because setlayoutEnable would otherwise re-enable the copy and time
        // layouts for an active day.
        if (Config.getSharedPreferences(context, "IsAdmin").equals("1")) {
            setlayoutEnable(OpenTimingList.get(position).getIsActive() == 1, holder);
        } else {
            setlayoutEnable(OpenTimingList.get(position).getIsActive() == 1, holder);
            holder.statusSwitch.setVisibility(View.GONE);
            holder.layoutCopy.setVisibility(View.GONE);

            holder.layoutCopy.setEnabled(false);
            holder.layoutOpenTime.setEnabled(false);
            holder.layoutCloseTime.setEnabled(false);
        }

        // setOnClickListener makes the layout clickable again despite setClickable(false) above,
        // so it is the disabled state that keeps taps from reaching this handler.
        holder.layoutOpenTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 700 ms of the last accepted tap on any row are dropped. For example,
                // a tap at 10,000 ms is ignored if the previous accepted one was at 9,500 ms.
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                setTime(holder.txtOpen, true, position);
            }
        });

        holder.layoutCloseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                setTime(holder.txtClose, false, position);
            }
        });

        // A user toggle writes 1 or 0 into the model and reports the list. It then rebinds every
        // row, so the colours and enabled states follow the new flag.
        holder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // only react to user taps, not to setChecked during binding
                if (button.isPressed()) {
                    OpenTimingList.get(position).setIsActive(isChecked ? 1 : 0);
                    onItemClickListner.selectOption(OpenTimingList, position);

                    Log.e("SwitchCheck", isChecked + "");
                    notifyDataSetChanged();

                }
            }
        });

        holder.layoutCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 700) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // The copy action is left wholly to the listener, which gets the list and this
                // row's position.
                onItemClickListner.copySelectOption(OpenTimingList, position);
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count comes from dayList, so OpenTimingList needs at least as many entries, or
        // binding a row throws an index error.
        return dayList.size();
    }

    /**
     * Row views for one day. ButterKnife.bind fills them in the constructor, and their ids must
     * exist in row_orgnisation_timing.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.label_open)
        TextView labelOpen;
        @BindView(R.id.txt_day)
        TextView txtDay;
        @BindView(R.id.status_switch)
        Switch statusSwitch;

        @BindView(R.id.edt_open)
        TextView txtOpen;
        @BindView(R.id.edt_close)
        TextView txtClose;
        @BindView(R.id.layout_open_time)
        LinearLayout layoutOpenTime;
        @BindView(R.id.layout_close_time)
        LinearLayout layoutCloseTime;
        @BindView(R.id.layout_switch)
        LinearLayout layoutSwitch;
        @BindView(R.id.layout_main)
        LinearLayout layoutMain;
        @BindView(R.id.layout_copy)
        LinearLayout layoutCopy;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Applies a day's active flag to one row. It checks the switch, uses a white or light grey
     * background and black or grey text, and enables the copy and time layouts only when the day
     * is active. The close-time line uses the negated test with the colours swapped, which gives
     * the same result as the others.
     */
    private void setlayoutEnable(boolean isActive, MyViewHolder holder) {
        holder.statusSwitch.setChecked(isActive);

        holder.layoutMain.setBackgroundColor(isActive ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.lightsmokeygray));
        holder.labelOpen.setTextColor(isActive ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.gray));
        holder.txtDay.setTextColor(isActive ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.gray));
        holder.txtOpen.setTextColor(isActive ? context.getResources().getColor(R.color.black) : context.getResources().getColor(R.color.gray));
        holder.txtClose.setTextColor(!isActive ? context.getResources().getColor(R.color.gray) : context.getResources().getColor(R.color.black));
        //status layout enable
        holder.layoutCopy.setEnabled(isActive);
        holder.layoutOpenTime.setEnabled(isActive);
        holder.layoutCloseTime.setEnabled(isActive);


    }

    /**
     * Opens a picker for row pos's open or close time and writes the chosen time back into the
     * TextView and the model. The start time is read from the TextView only when the model already
     * holds that field, and it is parsed as 12-hour time, so "09:05 PM" becomes "21:05" and the
     * picker starts at 21 and 5. An empty model value or unparseable text starts the picker at the
     * current time, and the final false argument puts the picker in 12-hour mode.
     */
    private void setTime(final TextView edtDate, boolean isOpen, int pos) {
        String openTime = "";
        if (isOpen) {
            openTime = OpenTimingList.get(pos).getOpen();
        } else {
            openTime = OpenTimingList.get(pos).getClose();
        }
        int hour;
        int min;
        if (openTime != null && !TextUtils.isEmpty(openTime)) {
            Log.e("ExistingTime", edtDate.getText().toString().trim());
            String input = edtDate.getText().toString().trim();
            String outputDate = "";

            try {
                SimpleDateFormat output = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                SimpleDateFormat input12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                Date dateObj = input12.parse(input);
                Log.e("SwitchCheck", output.format(dateObj) + "");
                outputDate = output.format(dateObj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (outputDate != null && !TextUtils.isEmpty(outputDate)) {
                String[] timearray = outputDate.split(":");
                hour = Integer.parseInt(timearray[0]);
                min = Integer.parseInt(timearray[1]);
            } else {
                Calendar mcurrentTime = Calendar.getInstance();
                hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                min = mcurrentTime.get(Calendar.MINUTE);
            }
        } else {
            Calendar mcurrentTime = Calendar.getInstance();
            hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            min = mcurrentTime.get(Calendar.MINUTE);
        }
        // 00:00 is treated as no value, so a stored "12:00 AM" starts the picker at the current
        // time rather than at midnight.
        if (hour == 0 && min == 0) {
            Log.e("ExistingTime", hour + " " + min);
            Calendar mcurrentTime = Calendar.getInstance();
            hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            min = mcurrentTime.get(Calendar.MINUTE);
        }
        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timepicker, int selectedHour, int selectedMinute) {

                // Builds unpadded text such as "21:5", which the lenient HH:mm parser accepts. It
                // is then reformatted as "09:05 PM" for display and storage.
                String str = selectedHour + ":" + selectedMinute;
                SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                Date d = null;
                try {
                    d = f24Hours.parse(str);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                String finalTime = f12Hours.format(d);

                finalTime = finalTime.replace("am", "AM");
                finalTime = finalTime.replace("pm", "PM");
                edtDate.setText(finalTime);
                // Only the chosen field changes, but the whole list is reported with this row's
                // position either way.
                if (isOpen) {
                    OpenTimingList.get(pos).setOpen(finalTime);
                    onItemClickListner.selectOption(OpenTimingList, pos);
                } else {
                    OpenTimingList.get(pos).setClose(finalTime);
                    onItemClickListner.selectOption(OpenTimingList, pos);
                }
            }
        }, hour, min, false);
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }


    /**
     * Edit callbacks. selectOption follows every time change or switch toggle, and
     * copySelectOption follows a tap on the copy control. Both receive the adapter's own list.
     */
    public interface OnItemClickListner {
        public void selectOption(ArrayList<OpenTimingModel> OpenTimingList, int selectedPos);

        public void copySelectOption(ArrayList<OpenTimingModel> OpenTimingList, int selectedPos);
    }

}
