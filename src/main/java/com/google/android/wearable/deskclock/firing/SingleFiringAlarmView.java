/*
 * Shows one firing alarm: a clock, the alarm's label, page dots, and dismiss and snooze buttons
 * that hand off to the base view's intent senders. The views are looked up once after inflation,
 * and bind() then fills in the alarm from FiringData. The clock's text drives the view's
 * accessibility description through ClockTextWatcher. Entering or leaving ambient mode changes
 * nothing here.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.wear.ambient.AmbientMode.AmbientController;

import com.google.android.wearable.deskclock.R;

import java.util.Calendar;
import java.util.Date;

import unnamed.Alarm;
import unnamed.BaseFiringView;
import unnamed.ClockTextWatcher;
import unnamed.DeskclockUtils;
import unnamed.FiringData;
import unnamed.FiringView;
import unnamed.PageDots;
import unnamed.ViewUtils;

/**
 * A custom view used to inflate the single firing alarm layout.
 */
public class SingleFiringAlarmView extends BaseFiringView implements FiringView {

    public PageDots pageDots;
    public AmbientController ambientController;

    public View snoozeButton;
    public View dismissButton;
    public Alarm alarm;

    public SingleFiringAlarmView(Context context) {
        super(context);
    }

    public SingleFiringAlarmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleFiringAlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        dismissButton = findViewById(R.id.dismiss);
        snoozeButton = findViewById(R.id.snooze);
        ViewUtils.linkFocus(68, dismissButton, snoozeButton);

        dismissButton.setOnClickListener(v -> sendDismissIntent());

        snoozeButton.setOnClickListener(v -> sendSnoozeIntent());

        final TextClock textClock = findViewById(R.id.digital_clock);
        // The layout's own 12-hour pattern is the input to DeskclockUtils.toFormat12Hour; the
        // 24-hour pattern is left untouched.
        final String format12Hour = textClock.getFormat12Hour().toString();

        textClock.setFormat12Hour(DeskclockUtils.toFormat12Hour(getContext(), format12Hour));

        // The watcher reacts only to later text changes, so the next line sets the description
        // once from the clock's current text.
        textClock.addTextChangedListener(new ClockTextWatcher(this));
        updateContentDescription(textClock.getText());

        pageDots =
                PageDots.create(
                        (ImageView) findViewById(R.id.page_dot_1),
                        (ImageView) findViewById(R.id.page_dot_2),
                        (ImageView) findViewById(R.id.page_dot_3));
    }

    @Override
    public final void setAmbientController(AmbientController ambientManager) {
        ambientController = ambientManager;
    }

    @Override
    public final void bind(Context context, FiringData data) {
        // Stored in the public field; the label is the only part of the alarm this method shows.
        alarm = data.getAlarm();

        TextView labelView = findViewById(R.id.label);
        String label = alarm.label;
        // A null or empty label leaves the label view with whatever text the layout gave it.
        if (label != null && !label.isEmpty()) {
            labelView.setText(alarm.label);
        }
    }

    @Override
    public final void onEnterAmbient() {}

    @Override
    public final void onExitAmbient() {}

    /**
     * Formats a string resource with the given time text and uses the result as the whole view's
     * content description.
     */
    public final void updateContentDescription(CharSequence now) {
        setContentDescription(
                getContext().getString(2131951618, now));
    }

    /**
     * Builds a Date for the given hour and minute on day's calendar date, with seconds and
     * milliseconds zeroed. Year, month and day are read in day's own time zone but set in the
     * default zone. Example: hour 7 and minute 30 give 07:30:00.000 local time on that date.
     * Calendar is lenient by default, so hour 24 rolls over to midnight of the next day.
     */
    public static final Date toDateAtTime(Calendar day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, day.get(Calendar.YEAR));
        c.set(Calendar.MONTH, day.get(Calendar.MONTH));
        c.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
