package com.android.deskclock.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows an hour and minute of the day in the user's 12- or 24-hour format. The label, when set,
 * names the time for accessibility: the content description reads "label, time".
 */
public class TextTime extends TextView {

    private int hour;
    private int minute;
    private CharSequence label;

    public TextTime(Context context) {
        this(context, null);
    }

    public TextTime(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextTime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows hour (0-23) and minute (0-59). */
    public void setTime(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
        updateTime();
    }

    /** Names the time in the content description, e.g. "Bedtime". */
    public void setLabel(CharSequence label) {
        this.label = label;
        updateTime();
    }

    private void updateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        String pattern = DateFormat.getBestDateTimePattern(getTextLocale(),
                DateFormat.is24HourFormat(getContext()) ? "Hm" : "hma");
        CharSequence time = DateFormat.format(pattern, calendar);
        setText(time);
        setContentDescription(label == null ? time : label + ", " + time);
    }
}
