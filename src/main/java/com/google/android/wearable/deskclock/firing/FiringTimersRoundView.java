/*
 * View that lists the firing timers above a red dismiss button and a full progress ring. `bind`
 * installs the adapter, styles the button and ring, and stores the model. It must run before
 * ambient mode is entered, since entering ambient adds an observer to that model. Entering ambient
 * also starts a `TickScheduler` whose first tick runs at once. Exiting removes both and clears the
 * fields, and it does nothing if they were never set.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import androidx.wear.ambient.AmbientMode;

import com.google.android.wearable.deskclock.R;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;
import com.google.android.clockwork.common.wearable.wearmaterial.progressindicator.ProgressSpinnerDrawable;

import unnamed.AmbientTicker;
import unnamed.BaseRoundView;
import unnamed.ScreenClickListener;
import unnamed.DeskclockUtils;
import unnamed.FiringModel;
import unnamed.FiringObserver;
import unnamed.FiringObserverImpl;
import unnamed.FiringTimersAdapter;
import unnamed.FiringView;
import unnamed.RoundItemDecoration;
import unnamed.TickScheduler;

/**
 * Shows the firing timers in a list with a dismiss button.
 */
public class FiringTimersRoundView extends BaseRoundView implements FiringView {
    /**
     * Handle given to the `TickScheduler` created in `onEnterAmbient`.
     */
    private final AmbientTicker ambientHandle =
            new AmbientTicker(this);
    public FiringTimersAdapter timerAdapter;
    public FiringModel timerModel;
    public TickScheduler ticker;

    /**
     * Set only while in ambient mode; null otherwise.
     */
    private FiringObserver tickListener;
    public RecyclerView timerList;

    public AmbientMode.AmbientController ambientController;

    /**
     * The dismiss button's click listener, attached in `bind`.
     */
    public final View.OnClickListener dismissClickListener =
            new ScreenClickListener(this, 19);

    public FiringTimersRoundView(Context context) {
        this(context, null);
    }

    public FiringTimersRoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyle */);
    }

    public FiringTimersRoundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void bind(Context context, FiringModel model) {
        // Stored for later use by the ambient observers, not only by the adapter.
        timerModel = model;
        timerAdapter = new FiringTimersAdapter(context, timerModel);

        timerList = findViewById(R.id.timer_view);
        timerList.setLayoutManager(new LinearLayoutManager(context));
        timerList.setAdapter(timerAdapter);
        timerList.addItemDecoration(new RoundItemDecoration());

        // The view with id `snooze_button` is the one styled and wired as the dismiss button here.
        WearCircularButton dismissButton = findViewById(R.id.snooze_button);
        dismissButton.setChecked(false);
        ColorStateList iconTint =
                ColorStateList.valueOf(getResources().getColor(R.color.white, context.getTheme()));
        dismissButton.icon.setImageTintList(iconTint);
        dismissButton.setBackgroundColor(
                getResources().getColor(R.color.red_200, context.getTheme()));
        DeskclockUtils.applyOutline(dismissButton);

        dismissButton.setOnClickListener(dismissClickListener);

        ProgressSpinnerDrawable progress = (ProgressSpinnerDrawable) findViewById(
                R.id.progress_spinner).getForeground();
        progress.setProgressColor(
                context.getColorStateList(R.color.white));
        // The sweep is set to its maximum, so the spinner shows a full ring rather than a partial
        // one.
        progress.setSweepAngle(progress.getMaximumSweepAngle());
    }

    @Override
    public final void setAmbientController(AmbientMode.AmbientController controller) {
        ambientController = controller;
    }

    @Override
    public final void onEnterAmbient() {
        FiringObserverImpl observer = new FiringObserverImpl(this);
        tickListener = observer;
        // The observer stays registered until `onExitAmbient` removes it.
        timerModel.addListener(observer);

        TickScheduler scheduler = new TickScheduler(ambientHandle, Boolean.TRUE, null, null);
        ticker = scheduler;
        // The flag is set before the first tick runs, and that tick runs immediately instead of
        // after a delay.
        scheduler.running = true;
        ((Runnable) scheduler.tickRunnable).run();
    }

    @Override
    public final void onExitAmbient() {
        // Null checks let exit run safely even if ambient mode was never entered.
        if (tickListener != null) {
            timerModel.removeListener(tickListener);
            tickListener = null;
        }
        if (ticker != null) {
            ticker.running = false;
            ((Handler) ticker.handler).removeCallbacks((Runnable) ticker.tickRunnable);
            ticker = null;
        }
    }
}
