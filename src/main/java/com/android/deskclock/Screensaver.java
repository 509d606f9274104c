/*
 * The clock's screensaver as a dream: a dark, non-interactive screen with the time (digital or
 * analog, as chosen in the screensaver settings), the date and the next alarm, drifting around
 * the screen to spare the display. Night mode dims the screen and the text.
 */
package com.android.deskclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import unnamed.AlarmTextLayout;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.Clock;
import unnamed.DriftingViewAnimator;
import unnamed.InjectedScreensaver;
import unnamed.Logger2;
import unnamed.ScreensaverModel;
import unnamed.SharedHolder;

public final class Screensaver extends InjectedScreensaver {

    private static final Logger2 logger = Logger2.create("com/android/deskclock/Screensaver");

    public Clock clock;
    public Object sharedValue;
    public SharedHolder sharedHolder;
    public ClearcutEventTrackerImpl eventTracker;
    public ScreensaverModel screensaverModel;
    public Object factoryValue;
    public AlarmTextLayout alarmTextLayout;

    private View mainClockView;
    private DriftingViewAnimator positionUpdater;

    /** Keeps the date line right across midnight and time or zone changes. */
    private final BroadcastReceiver dateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateDate();
        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setInteractive(false);
        setFullscreen(true);
        boolean nightMode = screensaverModel.isNightMode();
        // Night mode keeps the screen dim.
        setScreenBright(!nightMode);
        setContentView(R.layout.desk_clock_saver);

        View container = findViewById(R.id.saver_container);
        mainClockView = findViewById(R.id.main_clock);
        ScreensaverViews.bind(container, screensaverModel.getClockStyle(), nightMode, clock);
        updateDate();
        positionUpdater = new DriftingViewAnimator(container, mainClockView);

        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        registerReceiver(dateChangeReceiver, filter);
    }

    @Override
    public void onDreamingStarted() {
        super.onDreamingStarted();
        logger.atInfo().log("Screensaver started");
        positionUpdater.start();
    }

    @Override
    public void onDreamingStopped() {
        super.onDreamingStopped();
        positionUpdater.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterReceiver(dateChangeReceiver);
        if (positionUpdater != null) {
            positionUpdater.cancel();
        }
    }

    private void updateDate() {
        if (mainClockView != null) {
            ScreensaverViews.updateDate(mainClockView, clock);
        }
    }
}
