package com.android.deskclock.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.deskclock.R;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActionSource;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockHelpers;
import unnamed.InjectableAppCompatActivity;
import unnamed.SharedHolder;
import unnamed.Timer2;
import unnamed.TimerCallback;
import unnamed.TimerChange;
import unnamed.TimerFragment;
import unnamed.TimerModel;
import unnamed.TimerState;
import unnamed.TitanViewTimersSizing;

/**
 * The large-screen ("titan") timers view: the timers with the given ids (all timers when none are
 * given) as cards sized by TitanViewTimersSizing, kept in step with the timer model. Opened with a
 * new timer's duration (the timer-starter widget's buttons), it first creates that timer running
 * and shows it.
 */
public class TitanViewTimersActivity extends InjectableAppCompatActivity implements TimerCallback {

    private static final String EXTRA_TIMER_IDS = "com.android.deskclock.extra.TIMER_IDS";
    private static final String EXTRA_NEW_TIMER_DURATION = "com.android.deskclock.extra.NEW_TIMER_DURATION";
    private static final String EXTRA_NEW_TIMER_DELETE_AFTER_USE = "com.android.deskclock.extra.NEW_TIMER_DELETE_AFTER_USE";

    /** The event tracker, and a holder of it (both set by TitanViewTimersInjector). */
    public ClearcutEventTrackerImpl appModel;
    public SharedHolder appModelHolder;
    public TimerModel timerModel;

    private TimerRecyclerView timerList;
    /** Null or empty means every timer is listed. */
    private int[] timerIds;

    /** Opens the view on the given timers (all timers when none are given). */
    public static Intent createIntent(Context context, ActionSource source, int... timerIds) {
        Intent intent = new Intent(context, TitanViewTimersActivity.class).putExtra(EXTRA_TIMER_IDS, timerIds);
        return ClockHelpers.putTimerEventSource(intent, source);
    }

    /** The fragment manager the cards' label dialogs show in. */
    public final FragmentManager getHost() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.titan_view_timers_activity);
        timerList = findViewById(R.id.timer_list);
        timerList.setLayoutSpec(new TitanViewTimersSizing(this));
        if (savedInstanceState != null) {
            timerIds = savedInstanceState.getIntArray(EXTRA_TIMER_IDS);
        } else {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
        showTimers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        timerModel.addListener(this);
        showTimers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        timerModel.removeListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putIntArray(EXTRA_TIMER_IDS, timerIds);
    }

    @Override
    public final void onEvent(TimerChange change) {
        showTimers();
    }

    /**
     * Reads the ids to show; a new timer's duration creates that timer (running, counted for its
     * source) and shows it alone.
     */
    private void handleIntent(Intent intent) {
        timerIds = intent.getIntArrayExtra(EXTRA_TIMER_IDS);
        Serializable duration = intent.getSerializableExtra(EXTRA_NEW_TIMER_DURATION);
        if (duration instanceof Duration) {
            boolean deleteAfterUse = intent.getBooleanExtra(EXTRA_NEW_TIMER_DELETE_AFTER_USE, false);
            Timer2 timer = timerModel.createTimer(null, TimerState.RUNNING, ((Duration) duration).toMillis(), "", deleteAfterUse);
            ActionSource source = ClockHelpers.parseTimerEventSource(ClockHelpers.getTimerEventSource(intent), ActionSource.TITAN_VIEW_TIMERS_ACTIVITY);
            appModel.logAlarmSource(7, source);
            appModel.logAlarmSource(4, source);
            timerIds = new int[]{timer.id};
        }
    }

    /** Lists the chosen timers that still exist (every timer when none are chosen), by time. */
    private void showTimers() {
        List<Timer2> timers;
        if (timerIds == null || timerIds.length == 0) {
            timers = timerModel.getTimers();
        } else {
            timers = new ArrayList<>();
            for (Timer2 timer : timerModel.getTimers()) {
                if (Arrays.stream(timerIds).anyMatch(id -> id == timer.id)) {
                    timers.add(timer);
                }
            }
        }
        timerList.submitTimers(TimerFragment.sortTimers(timers));
    }
}
