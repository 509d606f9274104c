package com.android.deskclock.timer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;

import com.android.deskclock.R;

import unnamed.ActionSource;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockHelpers;
import unnamed.CreateTimerBackCallback;
import unnamed.DispatchingClickListener;
import unnamed.InjectableTitanCreateTimerActivity;
import unnamed.Timer2;
import unnamed.TimerListener;
import unnamed.TimerModel;
import unnamed.TimerState;

/**
 * The large-screen ("titan") create-timer screen: the timer keypad, with cancel and start. Start
 * creates a running timer with the label it was opened with and shows it in the large-screen
 * timers view; cancel or back closes the screen.
 */
public class TitanCreateTimerActivity extends InjectableTitanCreateTimerActivity implements TimerListener {

    /** The event tracker (set by TitanCreateTimerInjector). */
    public ClearcutEventTrackerImpl appModel;

    private TimerSetupView setupView;
    private String message;
    private ActionSource source;

    /**
     * Opens the keypad; a non-null message becomes the new timer's label, the source is logged
     * with the timer's creation.
     */
    public static Intent createIntent(Context context, String message, ActionSource source) {
        Intent intent = new Intent(context, TitanCreateTimerActivity.class).putExtra(AlarmClock.EXTRA_MESSAGE, message);
        return ClockHelpers.putTimerEventSource(intent, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getIntent().getStringExtra(AlarmClock.EXTRA_MESSAGE);
        source = ClockHelpers.parseTimerEventSource(ClockHelpers.getTimerEventSource(getIntent()), ActionSource.TITAN_CREATE_TIMER_ACTIVITY);
        setContentView(R.layout.titan_create_timer_activity);
        setupView = findViewById(R.id.timer_setup);
        setupView.startListener = this;
        setupView.cancelListener = this;
        findViewById(R.id.timer_setup_cancel).setOnClickListener(new DispatchingClickListener(setupView, 11));
        findViewById(R.id.timer_setup_start).setOnClickListener(new DispatchingClickListener(setupView, 12));
        if (savedInstanceState != null) {
            setupView.setState(savedInstanceState.getSerializable("timer_setup_input"));
        }
        getOnBackPressedDispatcher().addCallback(this, new CreateTimerBackCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("timer_setup_input", setupView.getState());
    }

    /** Start: a keypad with no time entered starts nothing. */
    @Override
    public final void onTick(long length) {
        if (length <= 0L) {
            return;
        }
        String label = message == null ? "" : message;
        Timer2 timer = TimerModel.INSTANCE.createTimerAndUpdateRecents(null, TimerState.RUNNING, length, label, false);
        appModel.logAlarmSource(7, source);
        appModel.logAlarmSource(4, source);
        startActivity(TitanViewTimersActivity.createIntent(this, ActionSource.TITAN_CREATE_TIMER_ACTIVITY, timer.id));
        finish();
    }

    /** Cancel. */
    @Override
    public final void onFinish() {
        navigateBack();
    }

    /** Back, cancel: the screen closes with no timer made. */
    public final void navigateBack() {
        finish();
    }
}
