/*
 * Shows a full-screen overlay while alarms and timers fire and removes it when they are snoozed,
 * dismissed or auto-dismissed. Each incoming intent goes through updateUI, which hands it to the
 * model. On a reported change the current view is torn down and, if anything still fires, a layout
 * picked by the model's mode is inflated and attached along with ringtone, vibration,
 * gravity-sensor and broadcast hooks. setContext must run once before anything else, because it
 * creates every system service, wake lock and the ringtone player. The partial CPU wake lock is
 * shared: updateUI, snooze and companion messages acquire it, and the matching callbacks release
 * it.
 */
package com.google.android.deskclock;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import androidx.annotation.LayoutRes;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.google.android.deskclock.AlarmsAndTimersModel.Alarm;
import com.google.android.deskclock.AlarmsAndTimersModel.Timer;
import com.google.android.deskclock.utils.GKeys;
import com.google.android.deskclock.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * UI control for firing alarms and timers.
 *
 * <p>This class manages alarm state and provides callbacks for the UI.</p>
 */
public final class AlarmsAndTimersUI {

    private static final String TAG = "CwAlarmsAndTimersUI";
    /**
     * Created eagerly; the constructor touches no system service, so everything context-bound
     * waits for setContext.
     */
    private static final AlarmsAndTimersUI sAlarmsAndTimersUI = new AlarmsAndTimersUI();

    private Context mContext;
    private AlarmManager mAlarmManager;
    private LayoutInflater mInflater;
    private SensorManager mSensorManager;
    private WindowManager mWindowManager;
    private KeyguardManager mKeyguardManager;
    private TelephonyManager mTelephonyManager;
    private AsyncRingtonePlayer mAsyncRingtonePlayer;

    /** The view once this instance is installed. */
    private View mView;

    /** Dismisses firing alarms and timers when a phone call starts. */
    private PhoneStateListener mPhoneListener;

    /**
     * Partial lock held across the main-thread hop in updateUI and, with a 60-second timeout,
     * after snooze and each companion message until snoozeCompleted or messageSent.
     */
    private PowerManager.WakeLock mCpuWakeLock;
    /**
     * Bright-screen lock with ACQUIRE_CAUSES_WAKEUP, held only while installView builds and
     * attaches the overlay; the window's keep-screen-on flag keeps the screen on afterwards.
     */
    private PowerManager.WakeLock mScreenWakeLock;

    /** The firing alarms and timers. */
    private final AlarmsAndTimersModel mAlarmsAndTimersModel;

    /**
     * Main-looper handler that updateUI uses to re-run itself when called from another thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final BroadcastReceiver mAutoDismissReceiver = new AutoDismissReceiver();
    private final BroadcastReceiver mScreenOffReceiver = new ScreenOffReceiver();
    private final IntentFilter mScreenOffIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
    private final BroadcastReceiver mSideButtonReceiver = new SideButtonReceiver();
    private final IntentFilter mSideButtonIntentFilter =
            new IntentFilter("com.google.android.clockwork.home.action.FROM_HOME_POWER_PRESSED");
    /**
     * Battery-changed is sticky, so registering a null receiver with this filter returns the
     * latest battery intent without listening.
     */
    private final IntentFilter mPluggedInFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    private final GravityWatcher mGravityWatcher = new GravityWatcher();

    private AlarmsAndTimersUI() {
        mAlarmsAndTimersModel = new AlarmsAndTimersModel();
        // ModelWatcher uses mContext and mAlarmManager, so no alarm may enter the model before
        // setContext has run.
        mAlarmsAndTimersModel.addListener(new ModelWatcher());
    }

    public static AlarmsAndTimersUI getInstance() {
        return sAlarmsAndTimersUI;
    }

    /**
     * Called as soon as a context is available to share system services and prepare internal state.
     *
     * @param context an application or services context
     */
    public void setContext(Context context) {
        // A second call throws instead of replacing services and registering the auto-dismiss
        // receiver again.
        if (mContext != null) {
            throw new IllegalStateException("Detected second attempt to set context.");
        }

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        mCpuWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CwAlarmsAndTimersUI");
        mScreenWakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "CwAlarmsAndTimersUI");

        // Receives the auto-dismiss broadcasts ModelWatcher schedules; unlike the screen-off and
        // side-button receivers it stays registered whether or not a view is shown.
        mContext.registerReceiver(mAutoDismissReceiver,
                new IntentFilter("com.google.android.deskclock.ACTION_AUTO_DISMISS_ALARM"));

        mAsyncRingtonePlayer = new AsyncRingtonePlayer(context);
    }

    /**
     * Entry point for firing, dismiss and auto-dismiss intents. Off the main thread it posts
     * itself to the main looper and holds the CPU lock until the posted run ends, so the device
     * cannot sleep between the hop and the handling.
     */
    public void updateUI(Intent intent) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mCpuWakeLock.acquire();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        updateUI(intent);
                    } finally {
                        // Released in finally so each acquire above is balanced even if processing
                        // throws.
                        mCpuWakeLock.release();
                    }
                }
            });
            return;
        }

        // Only a true result rebuilds the view; on false the installed overlay, sound and
        // listeners stay as they are.
        if (mAlarmsAndTimersModel.process(intent)) {
            // The old view must go first because installView throws when mView is already set.
            uninstallView();

            // Nothing left firing, so the overlay stays removed.
            if (mAlarmsAndTimersModel.isEmpty()) {
                return;
            }

            if (mAlarmsAndTimersModel.isSingleAlarmMode()) {
                installView(R.layout.single_firing_alarm_view, intent);
            } else if (mAlarmsAndTimersModel.isSingleTimerMode()) {
                installView(R.layout.single_firing_timer_view, intent);
            } else {
                installView(R.layout.firing_alarms_and_timers_view, intent);
            }
        }
    }

    /**
     * Inflates the layout, starts it firing, attaches it as a system window, then starts sound,
     * call watching, the gravity watcher and the dismiss receivers; uninstallView undoes these
     * steps.
     */
    private void installView(@LayoutRes int layoutResourceID, Intent intent) {
        if (mView != null) {
            throw new IllegalStateException("Detected attempt to install view over another view");
        }

        mScreenWakeLock.acquire();
        try {
            mView = mInflater.inflate(layoutResourceID, null);
            // True when the flag allows vibration while charging or the device is not charging;
            // charging with the flag off gives false.
            boolean pluggedIn = GKeys.getVibrateWhenPlugged() || !isDevicePlugged();
            // True only when the call state is idle, that is, no call is in progress; vibration
            // and PhoneListener registration both depend on it.
            boolean hasPhoneCall = mTelephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE;
            boolean needsVibrate = mAlarmsAndTimersModel.getVibrate(pluggedIn);
            boolean shouldVibrate = hasPhoneCall && needsVibrate;

            // The root of every layout used here must implement FiringView, or this cast throws;
            // it is initialised and started before being attached.
            FiringView firingView = (FiringView) mView;
            firingView.onInitialize(mContext, mAlarmsAndTimersModel, intent);
            firingView.onStartFiring(shouldVibrate);

            mWindowManager.addView(mView, getWindowParams(mWindowManager.getDefaultDisplay()));

            Uri ringtoneUri = mAlarmsAndTimersModel.getRingtoneUri();
            // A silent ringtone gets no playback at all, so stop() in uninstallView has nothing
            // playing.
            if (!AlarmUtil.isSilentRingtone(ringtoneUri)) {
                mAsyncRingtonePlayer.play(ringtoneUri);
            }

            // Registered once and kept across view swaps; uninstallView drops it only when the
            // model is empty.
            if (mPhoneListener == null && hasPhoneCall) {
                mPhoneListener = new PhoneListener();
                mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

            mGravityWatcher.start();
            // Registered only while an overlay is shown; uninstallView unregisters both.
            mContext.registerReceiver(mScreenOffReceiver, mScreenOffIntentFilter);
            mContext.registerReceiver(mSideButtonReceiver, mSideButtonIntentFilter);
        } finally {
            mScreenWakeLock.release();
        }
    }

    /**
     * mView is cleared before teardown so ScreenOffReceiver, which checks it, treats the overlay
     * as already gone.
     */
    private void uninstallView() {
        if (mView != null) {
            final View viewToRemove = mView;
            mView = null;

            ((FiringView) viewToRemove).onStopFiring();
            mWindowManager.removeView(viewToRemove);
            mAsyncRingtonePlayer.stop();
            mGravityWatcher.stop();

            // updateUI calls this before installing the next view, so the call listener is kept
            // while anything still fires and removed only once the model is empty.
            if (mPhoneListener != null && mAlarmsAndTimersModel.isEmpty()) {
                mTelephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
                mPhoneListener = null;
            }

            // Pairs with the registrations at the end of installView.
            mContext.unregisterReceiver(mScreenOffReceiver);
            mContext.unregisterReceiver(mSideButtonReceiver);

            // Ask for the shown alarms to be refreshed.
            mContext.sendBroadcast(new Intent("com.android.deskclock.REFRESH_SHOW_ALARMS"));
        }
    }

    public AlarmsAndTimersModel getAlarmsAndTimersModel() {
        return mAlarmsAndTimersModel;
    }

    /**
     * Main thread only. Fires the snooze operation, informs the companion for companion alarms,
     * then clears the model and removes the overlay.
     */
    public void snooze(PendingIntent snoozeOp) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("snooze may only be called on the main thread");
        }

        LogUtil.i(TAG, "AlarmsAndTimersUI.snooze(%s)", Integer.toHexString(hashCode()));
        if (snoozeOp != null) {
            try {
                snoozeOp.send();

                // This wake lock is explicitly not released by snooze. It is released by
                // snoozeCompleted().
                mCpuWakeLock.acquire(60000);
            } catch (PendingIntent.CanceledException e) {
                LogUtil.w(TAG, "Snooze op canceled", e);
            }
        }

        sendMessageForCompanionAlarms("/snooze_alarm");

        // Reset the list of alarms and timers now that actions have been handled.
        mAlarmsAndTimersModel.clear();
        // The model was cleared first, so uninstallView sees it empty and also stops the call
        // listener.
        uninstallView();
    }

    public void snoozeCompleted() {
        LogUtil.i(TAG, "AlarmsAndTimersUI.snoozeCompleted(%s)", Integer.toHexString(hashCode()));
        // Pairs with the timed acquire in snooze; if this never arrives the lock still lapses
        // after 60 seconds.
        mCpuWakeLock.release();
    }

    /** Dismisses alarms that are currently firing. */
    public void dismiss() {
        // Dismiss touches the model and window, which updateUI only changes on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("dismiss may only be called on the main thread");
        }

        LogUtil.i(TAG, "AlarmsAndTimersUI.dismiss(%s)", Integer.toHexString(hashCode()));
        sendMessageForCompanionAlarms("/dismiss_alarm");

        // Timers get a companion message on dismiss but not on snooze.
        sendMessageForCompanionTimers("/dismiss_timer");

        // Must run before clear(), which empties the alarm list this reads.
        setupNextForWearAlarms();

        // Reset the list of alarms and timers now that actions have been handled.
        mAlarmsAndTimersModel.clear();
        uninstallView();
    }

    /**
     * Watch-stored alarms are moved to a new state through the alarm service, then every alarm is
     * routed through updateUI with its id, so the model drops it and the overlay is rebuilt or
     * removed.
     */
    private void autoDismiss(Alarm alarm) {
        if (alarm.isWearAlarm()) {
            // Set the alarm to the MISSED state when auto dismissed.
            Uri instanceUri = AlarmInstanceUtil.getAlarmInstanceUri(alarm.getAlarmUri(), false);
            int newState = 6;
            Intent intent = AlarmManagerService.createStateChangeIntent(
                    mContext, instanceUri, newState);
            mContext.startService(intent);
        }

        // The specified alarm has automatically self-dismissed.
        updateUI(new Intent("com.google.android.deskclock.ACTION_AUTO_DISMISS_ALARM")
                .putExtra("alarm_instance_id", alarm.getAlarmId()));
    }

    /**
     * Starts one setup-next service request per watch-stored alarm; companion alarms are left to
     * the messages sent to the companion.
     */
    private void setupNextForWearAlarms() {
        // Only alarms stored on the watch get their next alarm set up here.
        Collection<Alarm> alarms = mAlarmsAndTimersModel.getAlarms();
        for (Alarm wearAlarm : alarms) {
            if (wearAlarm.isWearAlarm()) {
                mContext.startService(
                        AlarmManagerService.createSetupNextAlarmIntent(mContext, wearAlarm.getAlarmUri()));
            }
        }
    }

    /**
     * Each companion alarm acquires the CPU lock once, so two companion alarms take two timed
     * acquisitions, and messageSent must be called twice to release both early.
     */
    private void sendMessageForCompanionAlarms(String message) {
        Collection<Alarm> alarms = mAlarmsAndTimersModel.getAlarms();
        for (Alarm companionAlarm : alarms) {
            if (companionAlarm.isCompanionAlarm()) {
                LogUtil.i(TAG, "Sending message %s to companion", message);

                // This wake lock is explicitly not released. It is released by messageSent().
                mCpuWakeLock.acquire(60000);
                Intent intent = AlarmManagerService.createSendAlarmStateChangeMessageIntent(
                        mContext, message, 5, companionAlarm.getAlarmId());
                mContext.startService(intent);
            }
        }
    }

    /**
     * Same per-item pattern as for alarms, using the timer service and each timer's id.
     */
    private void sendMessageForCompanionTimers(String message) {
        Collection<Timer> timers = mAlarmsAndTimersModel.getTimers();
        for (Timer companionTimer : timers) {
            if (companionTimer.isCompanionTimer()) {
                LogUtil.i(TAG, "Sending message %s to companion", message);

                // This wake lock is explicitly not released. It is released by messageSent().
                mCpuWakeLock.acquire(60000);
                Intent intent = TimerManagerService.createSendMessageIntent(
                        mContext, message, companionTimer.getTimerId());
                mContext.startService(intent);
            }
        }
    }

    /**
     * A null sticky intent, or a missing EXTRA_PLUGGED, counts as unplugged; any non-zero plug
     * type counts as plugged.
     */
    private boolean isDevicePlugged() {
        final Intent intent = mContext.registerReceiver(null, mPluggedInFilter);
        final int plugged = intent == null ? 0 : intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        return plugged != 0;
    }

    /** Releases the wake lock held while a message is sent to the companion. */
    public void messageSent() {
        LogUtil.i(TAG, "AlarmsAndTimersUI.messageSent(%s)", Integer.toHexString(hashCode()));
        mCpuWakeLock.release();
    }

    /**
     * Screen-off dismisses only when the keyguard is unlocked and the overlay is attached and
     * visible; in any other case the broadcast is only logged.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mKeyguardManager.isKeyguardLocked()) {
                LogUtil.i(TAG, "Ignoring screen-off broadcast because keyguard is locked");
            } else if (mView == null) {
                LogUtil.i(TAG, "Ignoring screen-off broadcast because view is null");
            } else if (mView.getWindowVisibility() != View.VISIBLE) {
                LogUtil.i(TAG, "Ignoring screen-off broadcast because view is not visible");
            } else {
                LogUtil.i(TAG, "Dismissing firing alarms and timers due to screen-off broadcast");
                dismiss();
            }
        }
    }

    /**
     * Any side-button press from home dismisses everything, with no further checks.
     */
    private class SideButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i(TAG, "Dismissing firing alarms and timers due to side-button press");
            dismiss();
        }
    }

    /**
     * A missing extra yields -1; an id the model no longer holds gives null and the broadcast is
     * ignored, which covers alarms already dismissed.
     */
    private class AutoDismissReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final long alarmInstanceId = intent.getLongExtra("alarm_instance_id", -1);
            final Alarm alarm = mAlarmsAndTimersModel.getAlarm(alarmInstanceId);
            if (alarm != null) {
                autoDismiss(alarm);
            }
        }
    }

    /**
     * Only alarms get an auto-dismiss schedule; timer callbacks do nothing.
     */
    private class ModelWatcher implements AlarmsAndTimersModel.Listener {
        @Override
        public void onTimerAdded(Timer timer) {
        }

        @Override
        public void onTimerRemoved(Timer timer) {
        }

        @Override
        public void onAlarmAdded(Alarm alarm) {
            Intent alarmIntent = new Intent("com.google.android.deskclock.ACTION_AUTO_DISMISS_ALARM")
                    .putExtra("alarm_instance_id", alarm.getAlarmId());
            // Extras are ignored when PendingIntents are matched, so the request code
            // alarm.hashCode() is what keeps each alarm's schedule apart; FLAG_UPDATE_CURRENT
            // refreshes the extras of an existing match.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    mContext, alarm.hashCode(), alarmIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // Schedule the auto-dismiss time.
            long when = SystemClock.elapsedRealtime() + alarm.getAutoDismissTimeout();
            // Elapsed time plus the timeout, in milliseconds: a timeout of 600000 fires ten
            // minutes after the alarm is added, waking the device even while idle.
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    when, pendingIntent);
        }

        @Override
        public void onAlarmRemoved(Alarm alarm) {
            Intent alarmIntent = new Intent("com.google.android.deskclock.ACTION_AUTO_DISMISS_ALARM")
                    .putExtra("alarm_instance_id", alarm.getAlarmId());
            // FLAG_NO_CREATE finds the one built in onAlarmAdded only if action, extras and
            // hashCode-based request code are rebuilt the same way.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    mContext, alarm.hashCode(), alarmIntent,
                    PendingIntent.FLAG_NO_CREATE);

            // Will be null if there is no alarm to cancel.
            if (pendingIntent != null) {
                mAlarmManager.cancel(pendingIntent);
            }
        }
    }

    /**
     * Any non-idle state, ringing or off-hook, ends all firing; idle changes are ignored.
     */
    private class PhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                return;
            }

            LogUtil.i(TAG, "Dismissing all firing alarms and timers due to a phone call");

            // Copy the collection to avoid modification exceptions; autoDismiss mutates the model.
            for (Alarm timer : mAlarmsAndTimersModel.getAlarms().toArray(new Alarm[]{})) {
                // autoDismiss for each alarm also moves watch-stored alarms to their new state.
                autoDismiss(timer);
            }

            // Copy the collection to avoid modification exceptions.
            for (Timer timer : mAlarmsAndTimersModel.getTimers().toArray(new Timer[]{})) {
                // Timers are dismissed through TimerUtil rather than the model directly.
                TimerUtil.dismissTimer(timer.getTimerId());
            }
        }
    }

    /**
     * Rotates the overlay when charging so it stays readable as the device tilts, reacting only
     * when the sign of x gravity flips.
     */
    private class GravityWatcher implements SensorEventListener {

        private float mLastXGravity;

        @Override
        public void onSensorChanged(SensorEvent event) {
            final float xGravity = event.values[0];
            // Do nothing unless the gravity direction changed. That prevents resetting the view's
            // rotation for every sensor event.
            if (mLastXGravity * xGravity <= 0) {
                // mLastXGravity starts at 0, so the first event always applies a rotation. Last
                // 3.2 and new -1.5 gives a negative product, so a plugged device turns to 270;
                // last 3.2 and new 4.0 is positive and is skipped.
                final float rotation;
                if (isDevicePlugged()) {
                    rotation = (xGravity < 0f) ? 270 : 90;
                } else {
                    rotation = 0;
                }
                // Unplugged devices reset to 0 here, undoing any earlier rotation at the next sign
                // flip.
                mView.setRotation(rotation);
            }
            mLastXGravity = xGravity;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        private void start() {
            // The sensor listener is registered only when the flag is on; stop() unregisters
            // regardless, which does nothing if none was registered.
            if (GKeys.getRotateFiringViewWhenPlugged()) {
                final Sensor gravity = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                mSensorManager.registerListener(this, gravity, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        private void stop() {
            mSensorManager.unregisterListener(this);
            // Reset to 0 so the first event after the next start() applies a rotation.
            mLastXGravity = 0;
        }
    }

    /**
     * @param display the default display
     * @return the layout params to use when attaching the view to the window manager
     */
    private static WindowManager.LayoutParams getWindowParams(Display display) {
        // Builds a centred, translucent system-alert window as wide as the display and tall enough
        // to cover its bottom overscan, shown over the keyguard and turning the screen on.
        final DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Full display width in pixels from the display's current metrics.
        int width = metrics.widthPixels;

        // The height also covers the bottom overscan of the display.
        int height = metrics.heightPixels + getOverscanBottom(display);

        // A system alert window shown over the keyguard that turns the screen on.
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
                width, height, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
                PixelFormat.TRANSLUCENT);

        // Centred so the overscan-extended height spreads evenly around the display.
        mParams.gravity = Gravity.CENTER;

        return mParams;
    }

    /**
     * Reads the bottom overscan of the display through reflection; 0 if it can't be read.
     */
    private static int getOverscanBottom(Display display) {
        // Reads a hidden field by reflection; any failure at any step, including a missing field,
        // is caught and yields 0, leaving the height at heightPixels.
        try {
            Field f = Display.class.getDeclaredField("mDisplayInfo");
            f.setAccessible(true);

            Object obj = f.get(display);
            f = obj.getClass().getDeclaredField("overscanBottom");
            return f.getInt(obj);
        } catch (Throwable t) {
            LogUtil.e(TAG, "UNABLE TO LOCATE BOTTOM OVERSCAN VALUE IN DISPLAY", t);
            return 0;
        }
    }
}
