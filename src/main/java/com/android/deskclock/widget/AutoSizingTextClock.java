/*
 * Shows the current time, formatted with the inherited pattern, and scales the text to fit the
 * view's bounds through an auto-size helper. updateTime reads the wall clock into the shared
 * calendar, formats it, and sets both the text and the content description. It runs when the view
 * becomes visible, when the system time or time zone changes, and from a task that is registered
 * with a periodic updater between startUpdates and stopUpdates. The calendar is rebuilt on each
 * attach for the chosen zone. Layout requests are ignored while the helper is sizing the text.
 */
package com.android.deskclock.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import java.util.Calendar;
import java.util.TimeZone;

import unnamed.AutoSizeTextHelper;
import unnamed.PeriodicUpdater;
import unnamed.SystemTimeListener;
import unnamed.TextClockRunnable;
import unnamed.TimeChangeNotifier;

/**
 * A {@link TextTime} that scales the text to fit within the view's current bounds.
 */
public class AutoSizingTextClock extends TextTime implements SystemTimeListener {
    /**
     * Kept as one instance so that stopUpdates unregisters the same object that startUpdates
     * registered.
     */
    private final Runnable refreshTask = this::updateTime;
    private final AutoSizeTextHelper autoSizer = new AutoSizeTextHelper(this);
    public Calendar calendar;
    public boolean ticking;
    public final Runnable tickTask = new TextClockRunnable(this, 3, null);
    /**
     * When this is null, the default zone is used on attach, and system zone changes replace the
     * calendar.
     */
    public TimeZone timeZone;

    /**
     * @param context the text's context.
     */
    public AutoSizingTextClock(Context context) {
        this(context, null);
    }

    /**
     * @param context the text's context.
     * @param attrs xml's attributes.
     */
    public AutoSizingTextClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context the text's context.
     * @param attrs xml's attributes.
     * @param defStyle the style information.
     */
    public AutoSizingTextClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Gives updateTime a default-zone calendar before the first attach; onAttachedToWindow
        // replaces it.
        this.calendar = Calendar.getInstance();
    }

    @Override
    protected final void onAttachedToWindow() {
        TimeZone timeZone = this.timeZone;
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        // Rebuilt on every attach, so a timeZone set while the view was detached takes effect.
        this.calendar = Calendar.getInstance(timeZone);
        super.onAttachedToWindow();
        if (this.ticking) {
            // Runs only when ticking is set; onDetachedFromWindow removes any pending post of this
            // task.
            this.tickTask.run();
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a posted tickTask from running after the view has left the window.
        this.removeCallbacks(this.tickTask);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the text before super measures, so the measurement uses the adjusted size.
        this.autoSizer.autoSize(widthMeasureSpec, heightMeasureSpec, 0.0f, 1.0f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The auto-sizer is still null while the superclass constructor runs.
        AutoSizeTextHelper autoSizer = this.autoSizer;
        if (autoSizer != null) {
            autoSizer.setText(text);
        } else {
            this.invalidate();
            this.requestLayout();
        }
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if (isVisible) {
            this.updateTime();
        }
    }

    @Override
    public final void requestLayout() {
        AutoSizeTextHelper autoSizer = this.autoSizer;
        // While the auto-sizer sets sizing, layout requests are dropped. During
        // superclass construction autoSizer is null, so requests go through.
        if (autoSizer != null && autoSizer.sizing) {
            return;
        }
        super.requestLayout();
    }

    @Override
    public final void onTimeChanged() {
        this.updateTime();
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        // An explicit timeZone keeps its calendar; the text is still refreshed below either way.
        if (this.timeZone == null) {
            this.calendar = Calendar.getInstance(timeZone);
        }
        this.updateTime();
    }

    @Override
    public final void startUpdates() {
        super.startUpdates();
        TimeChangeNotifier.get(getContext()).addListener(this);
        // Paired with the listener above; stopUpdates must undo both.
        PeriodicUpdater.INSTANCE.register(this.refreshTask, 8L);
    }

    @Override
    public final void stopUpdates() {
        super.stopUpdates();
        TimeChangeNotifier.get(getContext()).removeListener(this);
        PeriodicUpdater.INSTANCE.unregister(this.refreshTask);
    }

    @Override
    public final void updateTime() {
        // Does nothing while detached; attaching or becoming visible refreshes the text later.
        if (this.attached) {
            this.calendar.setTimeInMillis(System.currentTimeMillis());
            CharSequence format = DateFormat.format(this.formatPattern, this.calendar);
            this.setText(format);
            // Accessibility reads the same formatted string that is displayed.
            this.setContentDescription(format.toString());
            this.invalidate();
        }
    }
}
