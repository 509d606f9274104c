/*
 * One row of the firing timers list: after inflation it binds its label, tick text and delete
 * button, and it shows how long ago its timer expired. timerModel must be set before
 * refreshElapsed is called, and the delete button's click listener is built around this view.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.deskclock.R;

import java.util.Locale;

import unnamed.TimerClock;
import unnamed.TimerModel;
import unnamed.FiringTimersListener;
import unnamed.DeleteTimerClickListener;

/**
 * A single timer in the list of firing timers.
 */
public final class SingleFiringTimerView extends LinearLayout {
    public TimerModel timerModel;
    public FiringTimersListener listener;
    public TextView labelView;
    private TextView tickView;

    /**
     * Clock used to update the {@link #tickView}.
     */
    private TimerClock clock = new TimerClock();

    public SingleFiringTimerView(Context appContext, AttributeSet attrs) {
        super(appContext, attrs);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        labelView = (TextView) findViewById(R.id.timer_label);
        tickView = (TextView) findViewById(R.id.timer_tick);
        ImageButton deleteButton = (ImageButton) findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new DeleteTimerClickListener(this));
    }

    /**
     * Updates the {@link #tickView} with the amount of time
     * elapsed from the timer's expiration. Label will be of the format
     * -m:ss (minutes and seconds since then).
     */
    public final void refreshElapsed() {
        // The time is cut to whole seconds before formatting: 125,000 ms becomes 125 s and shows
        // as -2:05. Minutes are not rolled into hours, so 3,700 s shows as -61:40; Locale.US keeps
        // the digits the same whatever the device locale.
        long sinceMs = timerModel.getTimeSinceExpiration(clock);
        sinceMs /= 1000;
        tickView.setText(String.format(Locale.US, "-%d:%02d", sinceMs / 60, sinceMs % 60));
    }
}
