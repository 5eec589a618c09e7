/*
 * Wraps a platform DatePicker inflated from a spinner-style layout. It exposes only init, the min
 * and max bounds, and the current year, month and day, each passed straight to the inner picker.
 * init rewraps the change listener so callers receive this wrapper as the view rather than the
 * inner platform widget.
 */
package com.velrirel.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.velrirel.R;

/** A spinner-style date picker (day, month, year wheels) built on the platform picker. */
public class DatePicker extends FrameLayout {

    /** Receives the date chosen in a DatePickerDialog; months are 0-based. */
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    /**
     * Found by id in the inflated layout, so the layout must hold config_date_picker as a platform
     * DatePicker or every delegate below fails.
     */
    private final android.widget.DatePicker picker;

    public DatePicker(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.config_spinner_date_picker, this, true);
        picker = findViewById(R.id.config_date_picker);
    }

    /**
     * A null listener is passed on as null, so no wrapper lambda is installed and changes go
     * unreported.
     */
    public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener listener) {
        picker.init(year, monthOfYear, dayOfMonth, listener == null ? null
                : (view, y, m, d) -> listener.onDateChanged(this, y, m, d));
    }

    public void setMinDate(long minDate) {
        picker.setMinDate(minDate);
    }

    public void setMaxDate(long maxDate) {
        picker.setMaxDate(maxDate);
    }

    public int getYear() {
        return picker.getYear();
    }

    public int getMonth() {
        // Returns a 0-based month, e.g. March gives 2.
        return picker.getMonth();
    }

    public int getDayOfMonth() {
        return picker.getDayOfMonth();
    }
}
