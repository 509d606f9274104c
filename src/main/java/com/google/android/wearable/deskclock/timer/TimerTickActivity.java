/*
 * Shows the single timer's remaining time and controls, reading all timer state from the default
 * SharedPreferences and changing it through AlarmUtils. While the timer runs, updateButtons posts
 * tickRunnable on handler to refresh the display; while it is stopped, the text is drawn once. A
 * running timer whose target time has passed closes the screen, and onStop closes it every time.
 * In ambient mode a partial wake lock is held while the timer runs, and tapping the time while
 * stopped opens ChooseTimerLengthActivity.
 */
package com.google.android.wearable.deskclock.timer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.deskclock.R;

import unnamed.AlarmRepository;
import unnamed.AlarmController;
import unnamed.AlarmControllerFactory;
import unnamed.TickRunnable;
import unnamed.AlarmUtils;
import unnamed.BaseWearActivity;

/**
 * Activity showing the running or stopped timer, with ambient mode support.
 */
public class TimerTickActivity extends BaseWearActivity implements View.OnClickListener {
    private AlarmRepository timerManager;
    private AlarmController alarmController;

    private View container;
    private TextView labelView;
    private TextView tickView;
    private ImageButton actionButton;
    private ImageButton resetButton;
    private ImageButton deleteButton;
    private boolean lowBitAmbient;
    /**
     * Created only when the timer was not expired at onCreate and null otherwise, hence the null
     * checks around it.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Shared by all instances as the buffer for DateUtils.formatElapsedTime, so each tick reuses
     * it instead of allocating.
     */
    private static StringBuilder elapsedBuilder = new StringBuilder(8);
    public Handler handler;

    public Runnable tickRunnable = new TickRunnable(this);

    @Override
    protected void onNewIntent(Intent newIntent) {
        // getIntent is not replaced here, so onStart keeps reading the extras of the intent that
        // first launched the activity.
        if (isTimerExpired()) {
            // Timer already expired -> finish
            finishIfExpired();
        }
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        alarmController = AlarmControllerFactory.get(this);
        timerManager = AlarmRepository.PROVIDER.get(this);

        // For an expired timer the activity finishes before inflating, so the view fields stay
        // null; the ambient callbacks check container for this case.
        if (isTimerExpired()) {
            // Timer already expired -> finish
            finishIfExpired();
        } else {
            wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK, "CwTimer");
            // Not reference counted, so several acquire calls from repeated ambient entries are
            // undone by a single release.
            wakeLock.setReferenceCounted(false);

            handler = new Handler();
            setAmbientEnabled();
            setContentView(R.layout.timer_tick);

            container = findViewById(R.id.timer_tick_container);
            labelView = (TextView) findViewById(R.id.timer_label);
            tickView = (TextView) findViewById(R.id.timer_tick);
            actionButton = (ImageButton) findViewById(R.id.action_button);
            resetButton = (ImageButton) findViewById(R.id.reset_button);
            deleteButton = (ImageButton) findViewById(R.id.delete_button);

            actionButton.setOnClickListener(this);
            tickView.setOnClickListener(this);
            resetButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);

            updateLabel();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        timerManager.onActivityStarted();

        Intent intent = getIntent();
        if (intent.getBooleanExtra("from_timer_gateway_activity", false)) {
            // Launched from the timer gateway activity
            alarmController.onTimerTickFromGateway();
        }
    }

    @Override
    public void onEnterAmbient(Bundle ambientDetails) {
        // Acquired before super.onEnterAmbient, and only for a running timer.
        if (wakeLock != null && !AlarmUtils.isTimerStopped(this)) {
            // running so hold wake lock
            wakeLock.acquire();
        }

        super.onEnterAmbient(ambientDetails);
        // Stored so that onExitAmbient clears ambient styling with the same low-bit flag it was
        // applied with.
        lowBitAmbient = ambientDetails.getBoolean(
                "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT");

        if (container != null) {
            updateButtons();
            updateLabel();
            AlarmUtils.applyAmbientMode(container, lowBitAmbient);
            container.invalidate();
        }
    }

    @Override
    public void onUpdateAmbient() {
        if (container != null) {
            container.invalidate();
        }
    }

    @Override
    public void onExitAmbient() {
        if (container != null) {
            AlarmUtils.clearAmbientMode(container, lowBitAmbient);
            updateButtons();
            container.invalidate();
        }
        super.onExitAmbient();

        // Released whether or not the timer still runs, since it may have been stopped during
        // ambient after the lock was acquired.
        if (wakeLock != null && wakeLock.isHeld()) {
            // leaving ambient so release wake lock
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Make the ticker clickable
        tickView.setClickable(true);

        // Expiry is checked again on each resume, so a timer that ran out while the screen was
        // hidden closes it.
        if (isTimerExpired()) {
            // Timer already expired -> finish
            finishIfExpired();
        } else {
            updateButtons();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        boolean expired = isTimerExpired();

        StringBuilder appender = new StringBuilder(45);
        appender.append("TimerTickActivity onStop, timer expired ");
        appender.append(expired);

        // Stops further tick updates while the activity is not visible.
        handler.removeCallbacks(tickRunnable);

        // finishIfExpired does not check expiry, so the activity is closed on every stop whatever
        // expired holds.
        finishIfExpired();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (wakeLock != null) {
            wakeLock.release();
        }
    }

    /**
     * Callers decide about expiry; this only avoids calling finish a second time.
     */
    private final void finishIfExpired() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == actionButton) {
            AlarmUtils.toggleTimer(this);
            updateButtons();
        } else if (view == resetButton) {
            AlarmUtils.resetTimer(this);
            updateButtons();
        } else if (view == deleteButton) {
            AlarmUtils.deleteTimer(this);
            finishIfExpired();
        } else if (view == tickView) {
            // Only a stopped timer opens the length picker; taps on a running timer's time are
            // ignored.
            if (AlarmUtils.isTimerStopped(this)) {
                // Disable clicking on the ticker for a bit while we bring up timer choosing
                // activity.
                tickView.setClickable(false);
                // Defaults to 0 rather than -1, so when no length is stored
                // ChooseTimerLengthActivity receives 0 and does not fall back to its
                // default-length preference.
                long lastTimerLength = PreferenceManager.getDefaultSharedPreferences(this)
                        .getLong("pref_timer_length_ms", 0);

                // Timer stopped -> launch time picker activity
                startActivity(new Intent(this, ChooseTimerLengthActivity.class)
                        .putExtra("timer_length", lastTimerLength));
            }
        }
    }

    private final void updateButtons() {
        // Removing first keeps at most one pending tickRunnable when this runs several times for a
        // running timer.
        handler.removeCallbacks(tickRunnable);
        if (AlarmUtils.isTimerStopped(this)) {
            container.setBackgroundResource(R.color.timer_bg_stopped);
            actionButton.setImageResource(R.drawable.ic_play);
            actionButton.setContentDescription(getString(R.string.start));
            resetButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            // A stopped timer's text does not change, so it is drawn once here instead of ticking.
            updateTickText();
        } else {
            container.setBackgroundResource(R.color.timer_bg_started);
            actionButton.setImageResource(R.drawable.ic_pause);
            actionButton.setContentDescription(getString(R.string.pause));
            resetButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.INVISIBLE);
            handler.post(tickRunnable);
        }
    }

    private final boolean isTimerExpired() {
        if (AlarmUtils.isTimerStopped(this)) {
            // not running -> not expired
            return false;
        }

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // With no stored target, the default 0 lies before the current time, so a running timer
        // without pref_target_time counts as expired.
        long expirationTimeMillis = defaultPrefs.getLong("pref_target_time", 0);

        return expirationTimeMillis < System.currentTimeMillis();
    }

    private final void updateLabel() {
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String timerLabel = defaultPrefs.getString("pref_timer_label", null);
        labelView.setText(timerLabel);
        // A null or empty label hides the view with GONE so it takes no space.
        labelView.setVisibility(TextUtils.isEmpty(timerLabel) ? View.GONE : View.VISIBLE);
    }

    public final void updateTickText() {
        SharedPreferences defaultPrefs =
                PreferenceManager.getDefaultSharedPreferences(this);

        // The tick text shows the remaining time: from the stored length and elapsed time when
        // the timer is stopped, or from the target time when it is running.

        // Clamp at zero so the text never shows negative time.
        long remainingTimeMillis = AlarmUtils.isTimerStopped(this)
                ? Math.max(0, defaultPrefs.getLong("pref_timer_length_ms", 0) -
                                defaultPrefs.getLong("pref_elapsed", 0)) :
                Math.max(0, defaultPrefs.getLong("pref_target_time", 0)
                        - System.currentTimeMillis());

        // The time is truncated to whole seconds, and formatElapsedTime gives MM:SS under an hour
        // or H:MM:SS above it, with colons then replaced by spaces: 95,500 ms becomes 95 s, then
        // 01:35, then 01 35. For a stopped timer with length 300,000 and elapsed 120,000 the text
        // is 03 00.
        String time = DateUtils.formatElapsedTime(elapsedBuilder, remainingTimeMillis / 1000)
                .replace(":", " ");

        tickView.setText(time);
    }
}
