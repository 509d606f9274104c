package com.android.deskclock.widget;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows an hour and minute of the day in the user's 12- or 24-hour format. The label, when set,
 * names the time for accessibility: the content description reads "label, time".
 *
 * <p>It is also the base of the ticking text clocks ({@link AutoSizingTextClock}): they override
 * {@link #updateTime()} to show the current time in {@link #formatPattern}, and
 * {@link #startUpdates()}/{@link #stopUpdates()} to hook their own time sources while attached.
 */
public class TextTime extends TextView {

    private int hour;
    private int minute;
    private CharSequence label;

    /** True from onAttachedToWindow until onDetachedFromWindow. */
    protected boolean attached;
    /** The pattern shown now: the 12- or 24-hour one, as the user's setting picks. */
    protected CharSequence formatPattern;
    /** Patterns set by callers; null means the locale's hour and minute pattern. */
    private CharSequence format12;
    private CharSequence format24;

    /** Picks the pattern again when the user switches between 12- and 24-hour time. */
    private final ContentObserver formatObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            chooseFormat();
            updateTime();
        }
    };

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

    /** The pattern used under the 12-hour setting, e.g. "hh:mm"; null for the locale's. */
    public void setFormat12Hour(CharSequence format) {
        format12 = format;
        chooseFormat();
        updateTime();
    }

    /** The pattern used under the 24-hour setting, e.g. "HH:mm"; null for the locale's. */
    public void setFormat24Hour(CharSequence format) {
        format24 = format;
        chooseFormat();
        updateTime();
    }

    /** One pattern for both settings, e.g. an hour-only or minute-only part of a time. */
    public void setFormat(CharSequence format) {
        format12 = format;
        format24 = format;
        chooseFormat();
        updateTime();
    }

    private void chooseFormat() {
        boolean is24Hour = DateFormat.is24HourFormat(getContext());
        CharSequence format = is24Hour ? format24 : format12;
        if (format == null) {
            format = DateFormat.getBestDateTimePattern(getTextLocale(), is24Hour ? "Hm" : "hma");
        }
        formatPattern = format;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        chooseFormat();
        startUpdates();
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopUpdates();
        attached = false;
    }

    /** Starts following the 12/24-hour setting; subclasses add their own time sources. */
    public void startUpdates() {
        getContext().getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.TIME_12_24), false, formatObserver);
    }

    /** Undoes {@link #startUpdates()}. */
    public void stopUpdates() {
        getContext().getContentResolver().unregisterContentObserver(formatObserver);
    }

    /** Shows the time set by {@link #setTime(int, int)} in the current pattern. */
    public void updateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        if (formatPattern == null) {
            chooseFormat();
        }
        CharSequence time = DateFormat.format(formatPattern, calendar);
        setText(time);
        setContentDescription(label == null ? time : label + ", " + time);
    }
}
