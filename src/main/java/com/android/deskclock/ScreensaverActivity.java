/*
 * The night screen: the screensaver as an activity, opened from the main menu or a launcher
 * shortcut. It shows the same drifting clock as the dream, over the lock screen, keeps the screen
 * on while the device is charging, and closes when the user unlocks the device or touches it.
 */
package com.android.deskclock;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import unnamed.AlarmTextLayout;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.Clock;
import unnamed.DriftingViewAnimator;
import unnamed.InjectedBaseActivity;
import unnamed.Logger2;
import unnamed.PreferencesHolder;
import unnamed.ScreenEventReceiver;
import unnamed.ScreensaverShortcuts;

public final class ScreensaverActivity extends InjectedBaseActivity {

    private static final Logger2 logger = Logger2.create("com/android/deskclock/ScreensaverActivity");

    public Clock clock;
    public Object suppliedPair;
    public AlarmTextLayout alarmTextLayout;
    public Object lifecycleContext;
    public Object lifecycleContexts;
    public ClearcutEventTrackerImpl eventTracker;
    public ScreensaverShortcuts shortcuts;

    private final ScreenEventReceiver screenEventReceiver = new ScreenEventReceiver(this);
    private DriftingViewAnimator positionUpdater;
    private View mainClockView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown over the lock screen, and the screen turns on for it.
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        setContentView(R.layout.desk_clock_saver);
        View container = findViewById(R.id.saver_container);
        mainClockView = findViewById(R.id.main_clock);
        // The app's settings live in device-protected storage, readable before the first unlock.
        PreferencesHolder settings = new PreferencesHolder(
                PreferenceManager.getDefaultSharedPreferences(createDeviceProtectedStorageContext()));
        ScreensaverViews.bind(container, settings.getScreensaverClockStyle(), settings.isScreensaverNightMode(), clock);
        positionUpdater = new DriftingViewAnimator(container, mainClockView);
        // Any touch wakes the user from the night screen.
        container.setOnClickListener(v -> finish());
        // Immersive: the system bars stay hidden until the user swipes.
        container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenEventReceiver, filter);
        // The sticky battery broadcast tells whether the device is charging now.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        onPowerConnectionChanged(battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreensaverViews.updateDate(mainClockView, clock);
        ScreensaverViews.updateNextAlarm(mainClockView);
        positionUpdater.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        positionUpdater.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(screenEventReceiver);
    }

    /** While charging the screen stays on all night; on battery it may time out. */
    public final void onPowerConnectionChanged(boolean pluggedIn) {
        if (pluggedIn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** The user unlocked the device: the night screen is done. */
    public final void onUserPresent() {
        logger.atInfo().log("User present; closing the screensaver");
        finish();
    }
}
