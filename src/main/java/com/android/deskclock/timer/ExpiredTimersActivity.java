/*
 * Full-screen activity, shown over the lock screen, that lists expired timers and holds a screen
 * wake lock from onCreate until onDestroy. onCreate finishes at once when no timer is expired;
 * otherwise it wraps each expired timer in an ExpiredTimer for the RecyclerView adapter and
 * registers a timer listener. If the launching intent says the notification was blocked, the
 * activity starts the alert itself and stops it in onDestroy. Hardware keys and the dismiss button
 * dismiss the timers, and onStart and onStop schedule and cancel the view update. When this
 * activity plays the alert, being stopped after having had focus silences the timers.
 */
package com.android.deskclock.timer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.deskclock.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ComponentActivityBase;
import unnamed.ViewHolderFactory;
import unnamed.ShortcutType;
import unnamed.AlarmChannel;
import unnamed.RingtoneType;
import unnamed.AppController;
import unnamed.PlayMusicRequestBuilder;
import unnamed.LocalPlayback;
import unnamed.Timer;
import unnamed.AlarmRuleWriter;
import unnamed.SoundLoader;
import unnamed.UserAction;
import unnamed.EventCategory;
import unnamed.Logger2;
import unnamed.ClockUtils;
import unnamed.AlarmAdapter;
import unnamed.InsetListeners;
import unnamed.DismissClickListener;
import unnamed.UpdateRunnable;
import unnamed.StateListener;
import unnamed.ExpiredTimer;
import unnamed.Decoration;
import unnamed.ItemLayouts;
import unnamed.TimerListener;

/**
 * Activity that is displayed when timers expire.
 */
public class ExpiredTimersActivity extends ComponentActivityBase {

    /** The adapter that provides views of expired timers for display. */
    public AlarmAdapter<ExpiredTimer> adapter;

    /** The recycler view that displays the expired timers. */
    public RecyclerView recyclerView;

    /**
     * Held from onCreate until onDestroy and set to null once released.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Registered with AppController at the end of onCreate and removed in onDestroy.
     */
    public final TimerListener stateListener = new StateListener(this);

    /** The runnable that updates the expired timer views. */
    private final Runnable updateRunnable = new UpdateRunnable(this);

    /** {@code true} if the timer notification was blocked, so this activity plays the alert. */
    private boolean notificationBlocked;

    /**
     * Latched true on the first focus gain and never cleared, so silencing needs the window to
     * have been focused at least once.
     */
    private boolean windowHasFocus;
    /**
     * Set in onStop and cleared in onStart.
     */
    private boolean stopped;

    /**
     * Silences the expired timers once this activity, after having had focus, was stopped and
     * hidden while the timer notification is blocked.
     */
    private void silenceHiddenTimers() {
        // Called from both onStop and onWindowFocusChanged, so whichever comes last of stopping
        // and losing focus triggers it. Configuration changes are excluded because the activity is
        // being recreated rather than left.
        if (notificationBlocked && windowHasFocus && stopped &&
                !hasWindowFocus() && !isChangingConfigurations()) {
            AppController controller = AppController.instance;
            ClockUtils.checkMainThread();
            SoundLoader loader = controller.models.soundLoader;
            // Every timer in the writer's snapshot is silenced, with one analytics event per
            // timer, and one commit applies them all. The finally closes the writer even when an
            // update or the commit throws.
            AlarmRuleWriter writer = AlarmRuleWriter.open(loader.store, loader.currentState());
            try {
                for (Timer timer : writer.snapshot.timers) {
                    loader.updateTimer(writer, timer.silence());
                    Analytics.logEvent(UserAction.SILENCE, "DeskClock");
                }
                writer.commit();
            } finally {
                loader.close(writer);
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here; key-up events and all other keys go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Stop the expired timers.
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                case KeyEvent.KEYCODE_CAMERA:
                case KeyEvent.KEYCODE_FOCUS:
                    AppController.instance.dismissExpiredTimers("Hardware Button");
                    // Returning true consumes the press, so the superclass never sees it.
                    return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public final void resetTimerState() {
        // Undoes startAlert: endAlert pairs with beginAlert and stopPlayback with startPlayback,
        // so both methods are gated on the same flag.
        if (notificationBlocked) {
            AppController controller = AppController.instance;
            RingtoneType ringtone = RingtoneType.fromUri(controller.getTimerRingtoneUri());
            controller.stopPlayback(new LocalPlayback(AlarmChannel.TIMER));
            controller.endAlert(ringtone, ShortcutType.FIRE);
        }
    }

    public final void startAlert() {
        if (notificationBlocked) {
            AppController controller = AppController.instance;
            Uri uri = controller.getTimerRingtoneUri();
            controller.beginAlert(RingtoneType.fromUri(uri), ShortcutType.FIRE);
            PlayMusicRequestBuilder builder = new PlayMusicRequestBuilder(uri, AlarmChannel.TIMER,
                    ShortcutType.FIRE, EventCategory.TIMER);
            builder.volume = true == controller.shouldBypassDnd() ? 2 : 1;
            builder.fallbackUri = controller.getFallbackUri();
            builder.startPosition = controller.getStartPosition();
            controller.startPlayback(builder.build());
        }
    }

    public final void cancelPendingUpdate() {
        // Null before setContentView has run and when onCreate finished early.
        if (recyclerView != null) recyclerView.removeCallbacks(updateRunnable);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Wake the screen while the expired timers are shown.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        // Taken before super.onCreate and before the empty check, so the lock is held even when
        // the activity finishes at once; onDestroy releases it. Being non-reference-counted, one
        // release frees it.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "com.example.android.deskclock:ExpiredTimersActivity");
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();

        AppController.instance.refreshState();

        final Window window = getWindow();
        // Window flags are set before content is inflated so the activity can appear above the
        // keyguard.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        super.onCreate(savedInstanceState);

        final List<Timer> expired = AppController.instance.getExpiredTimers();
        // This early return leaves notificationBlocked false, so resetTimerState in onDestroy
        // stops nothing, and the listener it removes was never added.
        if (expired.isEmpty()) {
            Logger2.info("No expired timers, skipping display.");
            finish();
            return;
        }

        final Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves the flag false, so this activity neither starts nor
            // stops playback.
            notificationBlocked = intent.getBooleanExtra(
                    "com.android.deskclock.extra.NOTIFICATION_BLOCKED", false);
        }

        final Resources res = getResources();

        setVolumeControlStream(AudioManager.STREAM_ALARM);

        setContentView(R.layout.expired_timers_activity);
        findViewById(R.id.timers_scroll_view).setOnApplyWindowInsetsListener(InsetListeners.TOP);
        findViewById(R.id.timers).setOnApplyWindowInsetsListener(InsetListeners.BOTTOM);

        final List<ExpiredTimer> expiredTimers = new ArrayList<>(expired.size());
        // One ExpiredTimer per expired timer, in the order the controller returned them.
        for (final Timer timer : expired) expiredTimers.add(new ExpiredTimer(timer));

        adapter = new AlarmAdapter<>();
        // Stable ids let the RecyclerView match items to their views across updates.
        adapter.setHasStableIds(true);
        final ViewHolderFactory factory = new ViewHolderFactory(getLayoutInflater(), 13);
        // Loads the item layout class before the adapter is configured.
        final int viewType = ItemLayouts.VIEW_TYPE;
        adapter.registerViewType(factory, null, new int[] {R.layout.expired_timers_item});
        adapter.setItems(expiredTimers);

        recyclerView = findViewById(R.id.timers);
        recyclerView.ab(new Decoration(recyclerView));
        recyclerView.q = true;
        recyclerView.setAdapter(adapter);

        findViewById(R.id.dismiss).setOnClickListener(new DismissClickListener(this));

        // Dim the system bars.
        findViewById(R.id.expired_timers_root).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);

        // Ignore the orientation sensor unless the flag is set.
        if (!res.getBoolean(R.bool.bypass_screen_timeout)) {
            // When bypass_screen_timeout is true, the sensor keeps controlling the orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        // The listener is added before the alert starts; both steps are reached only when expired
        // timers exist.
        AppController.instance.addTimerListener(stateListener);
        startAlert();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes the listener even if onCreate returned before
        // adding it.
        resetTimerState();
        AppController.instance.removeTimerListener(stateListener);
        // The isHeld check skips release when the lock is not held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        stopped = false;
        // Schedule a ui update to keep the progress of active timers moving.
        cancelPendingUpdate();
        // Cancelling first keeps only one copy of updateRunnable queued when onStart runs again.
        recyclerView.post(updateRunnable);
    }

    @Override
    protected final void onStop() {
        super.onStop();
        // Remove pending runnables.
        cancelPendingUpdate();
        // The flag is set before the check so silenceHiddenTimers sees this stop.
        stopped = true;
        silenceHiddenTimers();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Once window focus has been granted, hide the navigation bar.
        if (hasWindowFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            // Not reset to false when focus is lost.
            windowHasFocus = true;
        }

        // Also runs on focus loss: if the activity is already stopped, losing focus afterwards
        // triggers silencing.
        silenceHiddenTimers();
    }
}
