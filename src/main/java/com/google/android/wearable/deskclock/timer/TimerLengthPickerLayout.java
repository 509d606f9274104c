/*
 * Holds the hour, minute and second pickers and a check button for choosing a timer length.
 * onFinishInflate finds each picker, gives it its own adapter and sets the same flag and a scroll
 * callback on each, using listener objects built around this layout. The hosting activity sets
 * listener and positions the pickers after inflation, which is why those fields are public.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.deskclock.R;

import unnamed.BaseAlarmLayout;
import unnamed.PickerScrollCallback;
import unnamed.CheckButtonListener;
import unnamed.HourScrollListener2;
import unnamed.MinuteKeyListener2;
import unnamed.SecondKeyListener;
import unnamed.HourPickerAdapter;
import unnamed.HourScrollCallback;
import unnamed.MinutePickerAdapter;
import unnamed.MinuteScrollListener2;
import unnamed.SecondPickerAdapter;
import unnamed.SecondScrollListener;
import unnamed.TimerLengthListener;

/**
 * Timer length picker layout containing three number pickers (hours, minutes and
 * seconds) and a check button.
 */
public class TimerLengthPickerLayout extends BaseAlarmLayout {
    /**
     * Picker views and their adapters are null until onFinishInflate runs.
     */
    public WearableListView hourPicker;
    public HourPickerAdapter hourAdapter;
    public WearableListView minutePicker;
    public MinutePickerAdapter minuteAdapter;
    public WearableListView secondPicker;
    public SecondPickerAdapter secondAdapter;
    public int hourValue;
    public int minuteValue;
    public int secondValue;
    public TimerLengthListener listener;
    public View checkButton;

    /**
     * The shorter constructors chain here, passing a defStyle of 0 and, when none is given, a null
     * AttributeSet.
     */
    public TimerLengthPickerLayout(Context appContext, AttributeSet attr, int defStyle) {
        super(appContext, attr, defStyle);
    }

    public TimerLengthPickerLayout(Context appContext, AttributeSet attr) {
        this(appContext, attr, 0);
    }

    public TimerLengthPickerLayout(Context appContext) {
        this(appContext, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hourPicker = (WearableListView) findViewById(R.id.hour_picker);
        hourAdapter = new HourPickerAdapter(getContext());
        hourPicker.a(hourAdapter);
        hourPicker.W = true;
        hourPicker.a(new HourScrollCallback(this));
        hourPicker.T = new HourScrollListener2(this);

        minutePicker = (WearableListView) findViewById(R.id.minute_picker);
        minuteAdapter = new MinutePickerAdapter(getContext());
        minutePicker.a(minuteAdapter);
        minutePicker.W = true;
        minutePicker.a(new MinuteScrollListener2(this));
        // Minute and second pickers use one listener object in two roles, so that same instance
        // also receives key events through setOnKeyListener; the hour picker gets no key listener.
        MinuteKeyListener2 minuteKeyListener = new MinuteKeyListener2(this);
        minutePicker.T = minuteKeyListener;
        minutePicker.setOnKeyListener(minuteKeyListener);

        secondPicker = (WearableListView) findViewById(R.id.second_picker);
        secondAdapter = new SecondPickerAdapter(getContext());
        secondPicker.a(secondAdapter);
        secondPicker.W = true;
        secondPicker.a(new SecondScrollListener(this));
        SecondKeyListener secondKeyListener = new SecondKeyListener(this);
        secondPicker.T = secondKeyListener;
        secondPicker.setOnKeyListener(secondKeyListener);

        checkButton = findViewById(R.id.check);

        // One CheckButtonListener handles both clicks and key events on the check button.
        CheckButtonListener listener = new CheckButtonListener(this);
        checkButton.setOnClickListener(listener);
        checkButton.setOnKeyListener(listener);

        setScrollCallback(new PickerScrollCallback());
    }
}
