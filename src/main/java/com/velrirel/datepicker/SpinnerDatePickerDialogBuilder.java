/*
 * Collects settings through chained setters, each returning the builder, and build passes them to
 * the DatePickerDialog constructor. Only the context is required. The default date falls back to
 * the moment the builder was created, and unset bounds leave the picker's own limits in place.
 */
package com.velrirel.datepicker;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Builds a DatePickerDialog; all months are 0-based, as in Calendar. */
public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private DatePicker.OnDateSetListener callback;
    private int spinnerTheme;
    /**
     * Taken when the builder is created, so a builder kept for some time starts at that moment,
     * not at the time of build.
     */
    private Calendar defaultDate = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callback(DatePicker.OnDateSetListener callback) {
        this.callback = callback;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        // Months are 0-based here too, e.g. monthOfYear 11 is December.
        defaultDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        // Starts at midnight, so the whole first day stays selectable.
        minDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        // Set to 23:59:59 so the whole last day counts as inside the range; midnight would end it
        // at the start of that day.
        maxDate = new GregorianCalendar(year, monthOfYear, dayOfMonth, 23, 59, 59);
        return this;
    }

    public DatePickerDialog build() {
        // The only check: a null callback is allowed and makes OK simply close the dialog.
        if (context == null) throw new IllegalArgumentException("context must be set");
        return new DatePickerDialog(context, spinnerTheme, callback, defaultDate, minDate, maxDate);
    }
}
