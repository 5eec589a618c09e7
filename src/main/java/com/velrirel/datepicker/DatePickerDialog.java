/*
 * Creates the picker in its own optionally themed context, applies the optional bounds, seeds it
 * with the default date, and keeps the dialog title in step with the wheels through the change
 * listener. OK reads the picker's current values and passes them to the callback, and Cancel only
 * cancels. The constructor is package-private, so dialogs are made within this package, for
 * example by SpinnerDatePickerDialogBuilder.
 */
package com.velrirel.datepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.util.Calendar;

/** A dialog holding a spinner DatePicker; OK hands the picked date to the OnDateSetListener. */
public class DatePickerDialog extends AlertDialog {

    private final DatePicker datePicker;
    /**
     * The long date style in the device's default locale, used for every title update.
     */
    private final DateFormat titleFormat = DateFormat.getDateInstance(DateFormat.LONG);

    DatePickerDialog(Context context, int spinnerTheme, final DatePicker.OnDateSetListener callback,
                     Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        // A theme of 0 means no wrapper, and the picker uses the dialog's context unchanged.
        Context pickerContext = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        datePicker = new DatePicker(pickerContext);
        // The bounds are applied before init, so the starting date is set against limits that
        // already exist.
        if (minDate != null) datePicker.setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) datePicker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> updateTitle(year, month, day));
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // With no callback, OK just closes the dialog.
            if (callback != null) {
                // Clearing focus commits a value typed into a wheel's text field before the values
                // are read.
                datePicker.clearFocus();
                callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
        // Sets the first title from the picker's own values; the listener reports only later
        // changes.
        updateTitle(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    }

    private void updateTitle(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // set keeps the current time of day, but the format shows only the date, e.g. month 0 and
        // day 5 appear as the long form of January 5.
        calendar.set(year, month, day);
        setTitle(titleFormat.format(calendar.getTime()));
    }
}
