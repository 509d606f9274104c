/*
 * Screen that lists firing timers in a RecyclerView and keeps them live while registered.
 * initialize must run first: it stores the repository and hands the adapter, a
 * LinearListLayoutManager and a ListItemDecoration to the timers_view child. register then adds a
 * repository observer and starts a ticker that reports to tickListener; unregister removes and
 * clears both, so the two calls must alternate, starting with register. The tick listener and
 * dismiss controller are built with this view at construction and last as long as it does.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.support.wearable.view.SwipeDismissFrameLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.google.android.deskclock.R;

import unnamed.ListItemDecoration;
import unnamed.TimerRepository;
import unnamed.TimerRepositoryListener;
import unnamed.TimerTicker;
import unnamed.TickCallback;
import unnamed.FiringTickListener;
import unnamed.TimerRepositoryObserver;
import unnamed.FiringDismissController;
import unnamed.FiringTimersAdapter;
import unnamed.FiringTimersCallbacks;
import unnamed.FiringTimersListener;
import unnamed.LinearListLayoutManager;

/**
 * Top-level of the firing timers screen. Contains a {@link RecyclerView} that
 * uses {@link FiringTimersAdapter} for its data.
 */
public class FiringTimersView extends SwipeDismissFrameLayout implements FiringTimersCallbacks {
    /**
     * Null until setListener is called.
     */
    public FiringTimersListener listener;
    public FiringTimersAdapter adapter;
    public TimerRepository timerSource;
    public RecyclerView timersView;
    /**
     * Non-null only between register and unregister; each register builds a fresh ticker.
     */
    private TimerTicker ticker;

    /**
     * Registered with the timer repository while this view is registered.
     */
    private TimerRepositoryListener timerObserver;

    /**
     * Callback handed to the ticker.
     */
    private TickCallback tickListener = new FiringTickListener(this);

    public final FiringDismissController dismissController = new FiringDismissController(this);

    /**
     * Create a new instance of this class as a result of {@link LayoutInflater#inflate}.
     */
    public FiringTimersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Implementation of {@link FiringTimersCallbacks}.
     */
    @Override
    public final void initialize(Context appContext, TimerRepository timerSource) {
        // Must be set before register, which adds its observer to this repository.
        this.timerSource = timerSource;

        adapter = new FiringTimersAdapter(this, timerSource, LayoutInflater.from(appContext));
        timersView = (RecyclerView) findViewById(R.id.timers_view);
        timersView.a(new LinearListLayoutManager(appContext));
        timersView.a(adapter);
        timersView.a(new ListItemDecoration());
    }

    /**
     * Implementation of {@link FiringTimersCallbacks}.
     */
    @Override
    public final void setListener(FiringTimersListener listener) {
        this.listener = listener;
    }

    /**
     * Implementation of {@link FiringTimersCallbacks}.
     */
    @Override
    public final void register() {
        timerObserver = new TimerRepositoryObserver(this);
        timerSource.addListener(timerObserver);
        ticker = new TimerTicker(tickListener);
        ticker.start();
    }

    /**
     * Implementation of {@link FiringTimersCallbacks}.
     */
    @Override
    public final void unregister() {
        // Requires a preceding register: otherwise timerObserver and ticker are null and
        // ticker.stop() throws a NullPointerException.
        timerSource.removeListener(timerObserver);
        timerObserver = null;
        ticker.stop();
        ticker = null;
    }
}
