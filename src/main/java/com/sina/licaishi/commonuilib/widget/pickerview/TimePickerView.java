/*
 * Wraps the platform DatePickerDialog. The setters store the start date, year range, cancelability
 * and listener, and show builds a fresh dialog from them each time. The range becomes minimum and
 * maximum dates on the DatePicker, and a pick is passed back as a Date at the start of that day.
 */
package com.sina.licaishi.commonuilib.widget.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker: shows the set time, lets a date within the year range be picked, and hands the
 * picked date to the OnTimeSelectListener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar time = Calendar.getInstance();
    /**
     * The defaults allow 1 January 1900 to 31 December 2100; setRange replaces both years.
     */
    private int startYear = 1900, endYear = 2100;
    private boolean cyclic;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTime(Date date) {
        // A null date means now.
        time.setTime(date == null ? new Date() : date);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** Whether the wheels run round; the platform picker has no such mode. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The dialog opens on the stored date, with months counted from 0 as Calendar does.
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            // Clearing first drops the current time of day, so the Date falls at the start of the
            // picked day.
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) listener.onTimeSelect(picked.getTime());
        }, time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(startYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(endYear, Calendar.DECEMBER, 31);
        dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
