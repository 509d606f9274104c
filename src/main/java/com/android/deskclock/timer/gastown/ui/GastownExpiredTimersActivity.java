/*
 * Shows every expired timer in a full-screen window that can appear over the lock screen and wake
 * the display. onCreate reads the expired timers from TimerModel.INSTANCE and finishes at once
 * when there are none; otherwise it fills a GastownTimerRecyclerView using a LockScreenTimerMode
 * layout strategy and registers expiredListener. onDestroy removes that same listener. Volume,
 * camera, mute, headset and focus keys reset all expired timers instead of acting normally.
 */
package com.android.deskclock.timer.gastown.ui;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.deskclock.R;

import java.util.List;

import unnamed.ExpiredTimersUpdater;
import unnamed.ActionSource;
import unnamed.LockScreenTimerMode;
import unnamed.OrientationFragment;
import unnamed.TimerCallback;
import unnamed.TimerBaseActivity;
import unnamed.TimerModel;

public class GastownExpiredTimersActivity extends TimerBaseActivity {

    /**
     * A single instance is kept so that unregisterListener removes exactly the object added in
     * onCreate.
     */
    private final TimerCallback expiredListener = new ExpiredTimersUpdater(this);

    public GastownTimerRecyclerView timerList;
    public TimerModel timerModel;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // These flags let the window show over the keyguard, dismiss it, turn the screen on and
        // keep it on while the timers ring.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        super.onCreate(savedInstanceState);

        List timers = TimerModel.INSTANCE.getExpiredTimers();

        // Finishing here returns before any view is set or listener added, so an empty expired
        // list leaves nothing to undo.
        if (timers.isEmpty()) {
            finish();
            return;
        }

        // The hardware volume keys then adjust the alarm stream while this window is in front.
        setVolumeControlStream(AudioManager.STREAM_ALARM);
        setContentView(2131624074);

        timerList = (GastownTimerRecyclerView) findViewById(R.id.main_list);

        final OrientationFragment layoutStrategy = new LockScreenTimerMode(this);
        // Portrait passes 1 and landscape passes 0, matching GridLayoutManager.VERTICAL and
        // HORIZONTAL, which setLayoutStrategy may apply to the list.
        layoutStrategy.setOrientation(getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT ? 1 : 0);

        timerList.setLayoutStrategy(layoutStrategy);
        timerList.setTimers(timers);

        // When this boolean resource is false, the screen orientation ignores the physical sensor.
        if (!getResources().getBoolean(2131034147)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        timerModel.addListener(expiredListener);
    }

    /**
     * Unregisters the timer listener.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterListener();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key outside these six goes to the default handling; these six reset the timers and
        // consume the event.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN &&
                keyCode != KeyEvent.KEYCODE_CAMERA &&
                keyCode != KeyEvent.KEYCODE_VOLUME_MUTE &&
                keyCode != KeyEvent.KEYCODE_HEADSETHOOK &&
                keyCode != KeyEvent.KEYCODE_FOCUS) {
            return super.onKeyDown(keyCode, event);
        }

        TimerModel.INSTANCE.resetExpiredTimers(ActionSource.HARDWARE_BUTTON);
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, so the system bars hide again after
        // anything that took focus away.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide system bars
        }
    }

    /**
     * Removes the listener registered in onCreate.
     */
    public final void unregisterListener() {
        timerModel.removeListener(expiredListener);
    }

}
