package com.android.deskclock.timer.gastown.ui.timersetup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.deskclock.R;

import java.time.Duration;

import unnamed.MinutesPresetCardView;

/**
 * A minutes preset of the timer setup: a card showing its minutes (the layout's presetMinutes);
 * a tap starts a timer of that duration (TimerLabelFragment's ActionClickListener kind 4).
 */
public final class MinutesPresetView extends MinutesPresetCardView {
    private final Duration duration;

    public MinutesPresetView(Context context, AttributeSet attrs) {
        this(context, attrs, com.google.android.material.R.attr.materialCardViewStyle);
    }

    public MinutesPresetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MinutesPresetView);
        int minutes = a.getInt(R.styleable.MinutesPresetView_presetMinutes, 1);
        a.recycle();
        duration = Duration.ofMinutes(minutes);
        TextView text = new TextView(context);
        text.setText(context.getString(R.string.timer_preset_minutes, minutes));
        addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }

    /** The duration of the timer the preset starts. */
    public Duration getDuration() {
        return duration;
    }
}
