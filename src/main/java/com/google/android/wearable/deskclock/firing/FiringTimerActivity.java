/*
 * Full-screen activity shown while a timer fires, built along the same lines as the alarm screen.
 * `onCreate` injects dependencies, attaches the lifecycle before `super.onCreate`, hides the
 * system bars and gives the time text a formatter built from the injected clock config. `onStart`
 * registers the listener, starts lifecycle tracking and pushes the timer state and deadlines to
 * `TimerNotifier`. `onStop` ends the tracking and `onDestroy` removes the listener. A stem press,
 * or pausing when background dismiss is enabled, dismisses the firing.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.clockwork.common.wearable.wearmaterial.time.WearTimeText;
import com.google.android.wearable.deskclock.R;
import com.google.android.wearable.deskclock.timer.TimerState;

import unnamed.FiringActivityListener;
import unnamed.ActivityLifecycle;
import unnamed.FiringScreenListener;
import unnamed.StartupTimes;
import unnamed.BaseWearActivity;
import unnamed.DeskclockUtils;
import unnamed.DeviceUtils;
import unnamed.FiringController;
import unnamed.Injector;
import unnamed.TimeFormatConfig;
import unnamed.TimeTextFormatter;
import unnamed.TimerNotifier;

/**
 * A UI for the user to interact with a firing timer.
 */
public class FiringTimerActivity extends BaseWearActivity {

    /**
     * Public fields are filled by `Injector.inject` in `onCreate` and are null before it.
     */
    public FiringController alarmController;
    public ActivityLifecycle lifecycle;
    public TimeFormatConfig clockTicker;
    public TimerState timerState;
    public DeskclockUtils helper;


    public View timerView;

    private final FiringScreenListener timerCallback;

    public FiringTimerActivity() {
        // Runs in the constructor, so it repeats for every instance rather than once per class
        // load.
        StartupTimes.INSTANCE.init();
        // Built in the constructor, so the field can be final and exists before any lifecycle
        // callback.
        timerCallback = new FiringActivityListener(this, 0);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Injection must precede the `lifecycle` use below and the formatter that reads
        // `clockTicker`.
        Injector.inject(this);

        lifecycle.attach(this);
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        lifecycle.enterImmersive();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(R.layout.fragment_multi_view);

        timerView = findViewById(R.id.multi_view);
        WearTimeText timeText = (WearTimeText) findViewById(R.id.time_wtt);
        // The formatter reads the injected `clockTicker`, which is why injection must happen
        // earlier in this method.
        timeText.setFormatter(new TimeTextFormatter(clockTicker, 2, null, null));
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_STEM_1 && DeviceUtils.isStemDismissEnabled()) {
            // Consuming the stem press keeps the base class from also handling it.
            alarmController.dismissFiring();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onStart() {
        super.onStart();
        StartupTimes.INSTANCE.attach(this);
        lifecycle.addListener(timerCallback);
        // Tracking started here is stopped in `onStop`, so it is active only while the activity is
        // started.
        lifecycle.startTracking();

        Context appContext = getApplicationContext();
        // The application context is passed so the notifier does not hold on to this activity.
        TimerNotifier.setTimerState(appContext, timerState);
        TimerNotifier.setDeadlines(appContext, Long.MAX_VALUE, Long.MAX_VALUE);
    }

    @Override
    protected final void onDestroy() {
        // Undoes the `addListener` from `onStart`.
        lifecycle.removeListener(timerCallback);
        super.onDestroy();
    }

    /** Called when the activity loses focus. */
    @Override
    protected final void onPause() {
        super.onPause();
        // Pausing counts as dismissal only when this device setting is on.
        if (DeviceUtils.isBackgroundDismissEnabled()) {
            // If the user moves away from this activity we consider that intentional, so
            // dismiss the alarm immediately.
            alarmController.dismissFiring();
        }
    }

    @Override
    protected final void onStop() {
        super.onStop();
        lifecycle.stopTracking();
    }
}
