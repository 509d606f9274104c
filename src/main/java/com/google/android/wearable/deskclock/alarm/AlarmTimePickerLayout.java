/*
 * Builds the alarm time picker. After inflation it reads the locale's time format and fills the
 * hour and minute lists, plus a meridiem list for formats that have one. It then reorders its
 * child views so the pickers follow the format's field order, with the done button last. Scroll,
 * center and key listeners are given this layout. hourValue and minuteValue turn the stored
 * endless-list positions into a 24-hour time. While showingConfirmation is set, updateConfirmation
 * pushes that time into the embedded SetAlarmLayout. showForwardArrow swaps the done button icon
 * and the inherited actionListener between plain done and the lazily created ConfirmationListener.
 */
package com.google.android.wearable.deskclock.alarm;

import android.content.Context;
import android.os.Handler;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.android.deskclock.R;

import java.text.SimpleDateFormat;

import unnamed.AlarmSettings;
import unnamed.BaseAlarmLayout;
import unnamed.ConfirmationListener;
import unnamed.DoneButtonListener;
import unnamed.HourAdapter;
import unnamed.HourCenterListener;
import unnamed.HourScrollListener;
import unnamed.MeridiemAdapter;
import unnamed.MeridiemKeyListener;
import unnamed.MeridiemScrollListener;
import unnamed.MinuteAdapter;
import unnamed.MinuteKeyListener;
import unnamed.MinuteScrollListener;
import unnamed.PickerStateListener;
import unnamed.TimePattern;
import unnamed.TimePatternSegment;
import unnamed.TimeSetListener;

public class AlarmTimePickerLayout extends BaseAlarmLayout {

    public AlarmSettings alarmSettings;
    public TimeSetListener timeSetListener;

    // Order and separators of the locale's time format.
    public TimePattern timePattern;

    public HourAdapter hourAdapter;
    public MinuteAdapter minuteAdapter;
    public MeridiemAdapter meridiemAdapter;

    public CircledImageView doneButton;
    public WearableListView hourPicker;
    public WearableListView minutePicker;
    public WearableListView meridiemPicker;

    /**
     * Raw adapter positions, not values. They can be far beyond the list length and are reduced
     * with % in hourValue and minuteValue. A meridiemPosition of 0 means the first half of the
     * day, and any other value adds 12 hours.
     */
    public int hourPosition;
    public int minutePosition;
    public int meridiemPosition;

    /**
     * Read by ChooseAlarmTimeActivity.onResume, which makes the done button clickable again when
     * this is set.
     */
    public boolean doneButtonDisabled;
    /**
     * When true, the SetAlarmLayout is a child of this picker and updateConfirmation forwards each
     * time change to it. ChooseAlarmTimeActivity also checks it to decide whether to register
     * receivers and forward results.
     */
    public boolean showingConfirmation;

    private ConfirmationListener confirmationListener;
    public SetAlarmLayout setAlarmLayout;

    public Handler handler;

    public AlarmTimePickerLayout(Context context) {
        this(context, null);
    }

    public AlarmTimePickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlarmTimePickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        handler = new Handler();

        Context context = getContext();
        // Assumes the platform returns a SimpleDateFormat; any other DateFormat subclass would
        // make this cast throw ClassCastException.
        String pattern = ((SimpleDateFormat) DateFormat.getTimeFormat(context)).toPattern();
        timePattern = new TimePattern(pattern);

        TimePatternSegment hourSegment = (TimePatternSegment) timePattern.segments.get(timePattern.hourIndex());
        TimePatternSegment minuteSegment = (TimePatternSegment) timePattern.segments.get(timePattern.minuteIndex());
        // The text between the hour and minute fields becomes the separator. With a pattern like
        // "h:mm a", the hour segment ends at index 0 and the minute segment starts at 2, so
        // substring(1, 2) gives ":". If the minute field came before the hour, start would exceed
        // end and substring would throw.
        int start = hourSegment.lastIndex + 1;
        int end = minuteSegment.firstIndex;
        String separator = timePattern.pattern.substring(start, end);
        ((TextView) findViewById(R.id.separator)).setText(separator);
        ((TextView) findViewById(R.id.separator_spacer)).setText(separator);

        // Setup the adapters for each element displayed in the layout.
        hourPicker = (WearableListView) findViewById(R.id.hour_picker);
        hourAdapter = new HourAdapter(context, timePattern);
        hourPicker.a(hourAdapter);
        hourPicker.W = true;
        hourPicker.a(new HourScrollListener(this));
        hourPicker.T = new HourCenterListener(this);

        View minuteContainer = findViewById(R.id.minute_container);
        minutePicker = (WearableListView) findViewById(R.id.minute_picker);
        minuteAdapter = new MinuteAdapter(context);
        minutePicker.a(minuteAdapter);
        minutePicker.W = true;
        minutePicker.a(new MinuteScrollListener(this));
        MinuteKeyListener minuteKeyListener = new MinuteKeyListener(this);
        minutePicker.T = minuteKeyListener;
        minutePicker.setOnKeyListener(minuteKeyListener);

        meridiemPicker = (WearableListView) findViewById(R.id.meridiem_picker);
        // In 24-hour formats the meridiem list gets no adapter or listeners and meridiemAdapter
        // stays null. The loop below never adds that list back.
        if (timePattern.hasMeridiem()) {
            meridiemAdapter = new MeridiemAdapter(context);
            meridiemPicker.a(meridiemAdapter);
            meridiemPicker.W = true;
            meridiemPicker.a(new MeridiemScrollListener(this));
            MeridiemKeyListener meridiemKeyListener = new MeridiemKeyListener(this);
            meridiemPicker.T = meridiemKeyListener;
            meridiemPicker.setOnKeyListener(meridiemKeyListener);
        }

        doneButton = (CircledImageView) findViewById(R.id.done);
        DoneButtonListener doneButtonListener = new DoneButtonListener(this);
        doneButton.setOnClickListener(doneButtonListener);
        doneButton.setOnKeyListener(doneButtonListener);

        // Looked up before removeAllViews so the reference survives the detach below.
        // ChooseAlarmTimeActivity can then add it back as a child.
        setAlarmLayout = (SetAlarmLayout) findViewById(R.id.set_alarm_view);

        // Add the pickers in the order of the locale's time format.
        removeAllViews();
        // Slot i takes whichever field sits at position i of the pattern, so a format starting
        // with the meridiem puts that picker first. The minute container is added instead of the
        // bare minute picker, so whatever it wraps moves along with it.
        for (int which = 0; which < 3; which++) {
            if (which == timePattern.hourIndex()) {
                addView(hourPicker);
            } else if (which == timePattern.minuteIndex()) {
                addView(minuteContainer);
            } else if (timePattern.hasMeridiem() && which == timePattern.meridiemIndex()) {
                addView(meridiemPicker);
            }
        }

        addView(doneButton);

        // Initialize the remaining state.
        showingConfirmation = false;
        setStateListener(new PickerStateListener());
        setSelection(0, false);
    }

    final void showForwardArrow(boolean forward) {
        if (forward) {
            actionListener = getConfirmationListener();
            doneButton.a(R.drawable.ic_arrow_forward);
        } else {
            actionListener = null;
            doneButton.a(R.drawable.ic_done);
        }
    }

    /**
     * Created once and reused, so every switch to the forward arrow installs the same listener
     * instance.
     */
    public final ConfirmationListener getConfirmationListener() {
        if (confirmationListener == null) {
            confirmationListener = new ConfirmationListener(this);
        }

        return confirmationListener;
    }

    /**
     * Does nothing until the confirmation view is showing, so earlier picker changes only move the
     * positions.
     */
    public final void updateConfirmation() {
        if (showingConfirmation) {
            setAlarmLayout.updateTime(hourValue(), minuteValue());
        }
    }

    public final int hourValue() {
        // Positions start near Integer.MAX_VALUE / 2, and the modulo maps them back into the
        // table. With a meridiem, position 1 adds 12, so a table entry of 7 becomes 19.
        int hourValue = hourAdapter.hours[hourPosition % hourAdapter.hours.length];

        if (timePattern.hasMeridiem()) {
            int offset = (meridiemPosition == 0) ? 0 : 12;
            hourValue += offset;
        }

        return hourValue;
    }

    public final int minuteValue() {
        return MinuteAdapter.MINUTES[minutePosition % MinuteAdapter.MINUTES.length];
    }
}
