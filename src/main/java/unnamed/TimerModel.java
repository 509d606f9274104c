/*
 * Keeps the timers in the default shared preferences of a device-protected context, one group of
 * keys per timer id, and caches them as a TimerCollection that getTimerCollection loads on first
 * use. Every change builds a new list of Timer2 and passes it to apply, which writes only the
 * timers that changed, swaps the cache, reschedules a single expiry alarm, refreshes both
 * notifications and then calls each TimerCallback with one TimerChange. The context field must be
 * set before any call, and replacing it drops the cache. The alert MediaPlayer is separate state:
 * startAlert creates it and stopAlert releases it, and TimerService triggers this when the expired
 * set changes.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.android.deskclock.R;
import com.android.deskclock.timer.TimerReceiver;
import com.android.deskclock.timer.TimerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The timers: their storage in the preferences, the expiry alarm, the timer notifications, the
 * start of TimerService when timers expire and the alert it plays. Every change replaces the
 * changed Timer2 (timers are immutable), is written at once and is handed to each TimerCallback
 * as one TimerChange.
 */
public final class TimerModel {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/data/TimerModel");

    /** The process-wide model. Its context is given by the start-up (ModelsInitializer). */
    public static final TimerModel INSTANCE = new TimerModel();

    /** Notification of the running and paused timers. */
    public static final int TIMERS_NOTIFICATION_ID = 2147483642;
    /** Notification of the expired timers; TimerService shows it as its foreground notification. */
    public static final int EXPIRED_NOTIFICATION_ID = 2147483641;

    /** The screen of the expired timers. */
    static final String EXPIRED_TIMERS_ACTIVITY = "com.android.deskclock.timer.gastown.ui.GastownExpiredTimersActivity";

    /**
     * Channel ids for NotificationCompat.Builder; createChannels only creates a channel that is
     * missing, so changing a name or importance here leaves an existing channel as it is.
     */
    static final String TIMERS_CHANNEL = "Timers";
    static final String FIRING_CHANNEL = "Firing";

    /**
     * Holds the ids of all stored timers as a set of strings; each timer's fields live under
     * key(name, id).
     */
    private static final String KEY_IDS = "timers_ids";
    /**
     * The counter is only incremented, in createTimer, and removing a timer leaves it alone, so
     * ids are not handed out twice while the preferences last.
     */
    private static final String KEY_NEXT_ID = "timers_next_id";
    /**
     * Stored as comma-joined millisecond lengths, newest first, at most MAX_RECENT_LENGTHS of
     * them.
     */
    private static final String KEY_RECENT_LENGTHS = "timers_recent_lengths";
    /** How many recent timer lengths are kept. */
    private static final int MAX_RECENT_LENGTHS = 5;

    /**
     * Compared by identity in getPreferences, so assigning another Context reopens the preferences
     * and reloads the timers.
     */
    public Context context;
    /**
     * Used for new and loaded Timer2 objects and for the notification times; replacing it affects
     * only timers built afterwards.
     */
    public Clock clock = Clock.SYSTEM;

    private SharedPreferences preferences;
    /**
     * The context the open preferences came from, which lets getPreferences notice a replaced
     * context.
     */
    private Context preferencesContext;
    /**
     * Null until getTimerCollection loads it, and set back to null whenever the preferences are
     * reopened.
     */
    private TimerCollection timers;
    /**
     * Copy-on-write, so a listener may add or remove listeners while apply iterates, and that
     * iteration keeps its snapshot.
     */
    private final List<TimerCallback> listeners = new CopyOnWriteArrayList<>();
    /** The alert of the expired timers; non-null while it plays. */
    private MediaPlayer alert;

    private SharedPreferences getPreferences() {
        // Reopens when nothing is open yet or when the context object has been replaced since the
        // last open.
        if (this.preferences == null || this.preferencesContext != this.context) {
            if (this.context == null) {
                throw new IllegalStateException("TimerModel used before the application gave it a context");
            }
            // The same device-protected preferences as the other models, so timers survive a
            // reboot before the first unlock.
            this.preferences = PreferenceManager.getDefaultSharedPreferences(
                    this.context.createDeviceProtectedStorageContext());
            // Timers read under another context are not this context's.
            this.preferencesContext = this.context;
            // Clearing the cache here is what makes the next getTimerCollection call reload the
            // timers from the new preferences.
            this.timers = null;
        }
        return this.preferences;
    }

    private int getBootCount() {
        // Returns 0 when the setting is absent; loadTimers compares it with each timer's stored
        // boot count to see whether that timer's elapsed-time start belongs to this boot.
        return Settings.Global.getInt(this.context.getContentResolver(), Settings.Global.BOOT_COUNT, 0);
    }

    // ------------------------------------------------------------------------------------------
    // Reading

    public final TimerCollection getTimerCollection() {
        // Called for its side effect, since it may clear the cached collection, so it has to run
        // before the null check below.
        SharedPreferences preferences = getPreferences();
        if (this.timers == null) {
            this.timers = new TimerCollection(loadTimers());
        }
        return this.timers;
    }

    public final List<Timer2> getTimers() {
        return getTimerCollection().all;
    }

    public final List<Timer2> getExpiredTimers() {
        return getTimerCollection().expired;
    }

    public final Timer2 getTimerById(int id) {
        return getTimerCollection().findTimer(id);
    }

    public final Timer2 getTimerByUuid(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        // A linear scan of the cached list that returns the first timer whose uuid matches.
        for (Timer2 timer : getTimers()) {
            if (uuid.equals(timer.uuid)) {
                return timer;
            }
        }
        return null;
    }

    /** The lengths of the timers created last, newest first. */
    public final List<Long> getRecentTimerLengths() {
        // An empty string means no recent lengths; any entry that isn't a number would make
        // Long.parseLong throw.
        String stored = getPreferences().getString(KEY_RECENT_LENGTHS, "");
        List<Long> lengths = new ArrayList<>();
        if (!stored.isEmpty()) {
            for (String length : stored.split(",")) {
                lengths.add(Long.parseLong(length));
            }
        }
        return lengths;
    }

    /** The timer ringtone of the ringtone settings (the system's default alarm sound until chosen). */
    public final Uri getTimerRingtoneUri() {
        return new DefaultRingtone(getPreferences()).getUri();
    }

    public final void setTimerRingtoneUri(Uri uri) {
        new DefaultRingtone(getPreferences()).setUri(uri);
    }

    /** Whether expired timers vibrate (the "timer_vibrate" setting, off until chosen). */
    public final boolean getTimerVibrate() {
        return getPreferences().getBoolean("timer_vibrate", false);
    }

    // ------------------------------------------------------------------------------------------
    // Listeners

    public final void addListener(TimerCallback listener) {
        // The same listener added twice is called twice for each change, and removeListener takes
        // away only one occurrence.
        this.listeners.add(listener);
    }

    public final void removeListener(TimerCallback listener) {
        this.listeners.remove(listener);
    }

    // ------------------------------------------------------------------------------------------
    // Changes

    /**
     * A new timer of the given length. Only RUNNING and RESET are accepted as first states. A null
     * uuid gets a random one.
     */
    public final Timer2 createTimer(UUID uuid, TimerState state, long length, String label, boolean deleteAfterUse) {
        // EXPIRED, PAUSED and any other state are rejected before an id is taken, so a failed call
        // leaves the counter unchanged.
        if (state != TimerState.RUNNING && state != TimerState.RESET) {
            throw new IllegalArgumentException("A new timer cannot be " + state);
        }
        SharedPreferences preferences = getPreferences();
        // The id is claimed and the counter saved before the timer exists; for example, with
        // nothing stored this timer gets 0 and the stored counter becomes 1.
        int id = preferences.getInt(KEY_NEXT_ID, 0);
        preferences.edit().putInt(KEY_NEXT_ID, id + 1).apply();
        // Built as RESET so that start() alone fills in the running fields; Long.MIN_VALUE goes
        // into startedAt and the two start times, the same default loadTimers uses when these are
        // not stored.
        Timer2 timer = new Timer2(this.clock, id, uuid == null ? UUID.randomUUID() : uuid, TimerState.RESET,
                getBootCount(), length, length, Long.MIN_VALUE, Long.MIN_VALUE, Long.MIN_VALUE, length,
                label, deleteAfterUse, IndexingMode.GENERATE);
        if (state == TimerState.RUNNING) {
            timer = timer.start();
        }
        // A mutable copy, because apply receives a new list; the new timer goes at the end.
        List<Timer2> all = new ArrayList<>(getTimers());
        all.add(timer);
        apply(all);
        return timer;
    }

    /** As createTimer, and the length joins the recent timer lengths. */
    public final Timer2 createTimerAndUpdateRecents(UUID uuid, TimerState state, long length, String label, boolean deleteAfterUse) {
        Timer2 timer = createTimer(uuid, state, length, label, deleteAfterUse);
        List<Long> recents = getRecentTimerLengths();
        // Boxing is needed so that remove(Object) drops an earlier equal length instead of
        // remove(int) treating it as an index; with "300000,60000" stored, creating 60000 stores
        // "60000,300000".
        recents.remove(Long.valueOf(length));
        recents.add(0, length);
        // Drops the oldest lengths from the end until five remain.
        while (recents.size() > MAX_RECENT_LENGTHS) {
            recents.remove(recents.size() - 1);
        }
        getPreferences().edit().putString(KEY_RECENT_LENGTHS, TextUtils.join(",", recents)).apply();
        return timer;
    }

    /** Stores the given state of an existing timer; an unknown timer is ignored. */
    public final void updateTimer(Timer2 timer) {
        List<Timer2> all = new ArrayList<>(getTimers());
        // indexOf matches the stored entry through Timer2.equals; a timer not found is logged and
        // changes nothing.
        int index = all.indexOf(timer);
        if (index == -1) {
            Logger2.warn("Ignoring update of unknown timer %s", timer);
            return;
        }
        // Passing the very object already stored skips apply, so there is no write and no listener
        // call.
        if (all.get(index) == timer) {
            return;
        }
        all.set(index, timer);
        apply(all);
    }

    public final void removeTimer(Timer2 timer) {
        List<Timer2> all = new ArrayList<>(getTimers());
        // apply runs only when something was actually removed, so listeners hear nothing about an
        // absent timer.
        if (all.remove(timer)) {
            apply(all);
        }
    }

    /** Starts a reset or paused timer; a timer without time left expires at once. */
    public final void startTimer(Timer2 timer) {
        Timer2 started = timer.start();
        // A started timer with no time left is expired right away instead of waiting for the
        // alarm, and both steps reach storage in one update.
        if (started.getRemainingTime() <= 0L) {
            started = started.expire();
        }
        updateTimer(started);
    }

    /** Pauses a running timer; pausing an expired timer resets it. */
    public final void pauseTimer(Timer2 timer) {
        updateTimer(timer.pause());
    }

    /**
     * Resets the timer to its length. A timer made to be deleted after use is removed instead once
     * it has expired.
     */
    public final void resetTimer(Timer2 timer, ActionSource source) {
        // Works on the stored state found by id rather than on the argument, which may be stale;
        // an unknown id returns before the log line.
        Timer2 current = getTimerById(timer.id);
        if (current == null) {
            return;
        }
        // A delete-after-use timer leaves the list only once it has expired or been missed, and a
        // running one is simply reset.
        if (current.deleteAfterUse && (current.isExpired() || current.isMissed())) {
            removeTimer(current);
        } else {
            updateTimer(current.reset());
        }
        Logger2.info("Timer %d reset from %s", timer.id, source);
    }

    /** Resets every expired timer, e.g. from the expired screen or its notification. */
    public final void resetExpiredTimers(ActionSource source) {
        // Works on a copy, because each resetTimer applies its own change and replaces the cache,
        // so listeners get one TimerChange per timer.
        for (Timer2 timer : new ArrayList<>(getExpiredTimers())) {
            resetTimer(timer, source);
        }
    }

    /** Adds a minute; an expired timer runs again for one minute. */
    public final void addTimeToTimer(Timer2 timer) {
        // Adds 60000 ms to the time remaining.
        updateTimer(timer.adjustRemaining(TimeUnit.MINUTES.toMillis(1)));
    }

    public final void setTimerLabel(Timer2 timer, String label) {
        if (TextUtils.equals(timer.label, label)) {
            return;
        }
        // A named timer is one to keep, so it is no longer deleted after use.
        updateTimer(new Timer2(timer.clock, timer.id, timer.uuid, timer.state, timer.bootCount, timer.length,
                timer.totalLength, timer.startedAt, timer.lastStartWallClockTime, timer.lastStartTime,
                timer.remainingTime, label, false, timer.notificationState));
    }

    /** Hides the timers notification until a timer changes state again. */
    public final void suppressNotifications() {
        List<Timer2> all = new ArrayList<>();
        for (Timer2 timer : getTimers()) {
            // Only running and paused timers are suppressed, so the expired notification stays as
            // it is.
            all.add(timer.isRunning() || timer.isPaused() ? timer.suppressNotification() : timer);
        }
        // Applies even when no timer changed, so listeners are still called.
        apply(all);
    }

    /**
     * Expires the running timers whose time is up and schedules the next expiry. Run when the
     * expiry alarm goes off and whenever the state may be stale.
     */
    public final void refreshState() {
        List<Timer2> all = new ArrayList<>();
        boolean expired = false;
        for (Timer2 timer : getTimers()) {
            // Collects every timer that is due, so all expiries reach listeners and notifications
            // as a single change.
            if (timer.isRunning() && timer.getRemainingTime() <= 0L) {
                timer = timer.expire();
                expired = true;
            }
            all.add(timer);
        }
        if (expired) {
            apply(all);
        } else {
            // Nothing changed: the alarm and the notifications are posted again as they are.
            TimerCollection timers = getTimerCollection();
            updateAlarmManager();
            // Old and new are the same collection here, so in updateNotifications the expired list
            // equals its previous value and TimerService is not started again.
            updateNotifications(new TimerChange(timers, timers));
        }
    }

    private void apply(List<Timer2> all) {
        // Reads the cache before it is replaced, so saveTimers and the TimerChange get the
        // previous state.
        TimerCollection oldTimers = getTimerCollection();
        TimerCollection newTimers = new TimerCollection(all);
        saveTimers(oldTimers, newTimers);
        // Has to come before updateAlarmManager, which reads the running timers through
        // getTimerCollection.
        this.timers = newTimers;
        TimerChange change = new TimerChange(oldTimers, newTimers);
        updateAlarmManager();
        updateNotifications(change);
        // Listeners run last, after storage, the alarm and the notifications already reflect the
        // change; a listener that changes timers starts a nested apply.
        for (TimerCallback listener : this.listeners) {
            listener.onEvent(change);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Expiry alarm

    private PendingIntent expiryIntent(int flags) {
        // With the same intent and request code 0, every call refers to one PendingIntent; with
        // FLAG_NO_CREATE it returns null when none exists.
        Intent intent = TimerReceiver.createExpiredIntent(this.context);
        return PendingIntent.getBroadcast(this.context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /** One alarm, at the expiry of the running timer that ends first. */
    private void updateAlarmManager() {
        AlarmManager alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        Timer2 next = null;
        // Keeps the earliest expiration time, and on a tie the timer met first.
        for (Object o : getTimerCollection().running) {
            Timer2 timer = (Timer2) o;
            if (next == null || timer.getExpirationTime() < next.getExpirationTime()) {
                next = timer;
            }
        }
        if (next == null) {
            PendingIntent pending = expiryIntent(PendingIntent.FLAG_NO_CREATE);
            // With no running timer, any alarm set earlier is cancelled, together with its
            // PendingIntent.
            if (pending != null) {
                alarmManager.cancel(pending);
                pending.cancel();
            }
            return;
        }
        PendingIntent pending = expiryIntent(PendingIntent.FLAG_UPDATE_CURRENT);
        long triggerTime = next.getExpirationTime();
        // Uses an exact alarm when the platform allows it and otherwise an inexact one that may go
        // off late; the trigger is read on the elapsed-realtime clock.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pending);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pending);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Notifications and the alert

    private void createChannels(NotificationManager manager) {
        if (manager.getNotificationChannel(TIMERS_CHANNEL) == null) {
            manager.createNotificationChannel(new NotificationChannel(TIMERS_CHANNEL,
                    this.context.getString(R.string.timers_channel_name), NotificationManager.IMPORTANCE_LOW));
        }
        if (manager.getNotificationChannel(FIRING_CHANNEL) == null) {
            NotificationChannel firing = new NotificationChannel(FIRING_CHANNEL,
                    this.context.getString(R.string.firing_channel_name), NotificationManager.IMPORTANCE_HIGH);
            // The firing channel has no sound of its own because startAlert plays the ringtone,
            // and it bypasses Do Not Disturb.
            firing.setBypassDnd(true);
            firing.setSound(null, null);
            manager.createNotificationChannel(firing);
        }
    }

    private void updateNotifications(TimerChange change) {
        NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannels(manager);

        List<Timer2> unexpired = new ArrayList<>();
        for (Object o : change.newState.all) {
            Timer2 timer = (Timer2) o;
            // Running or paused timers that are not suppressed; expired ones go to the other
            // notification.
            if ((timer.isRunning() || timer.isPaused()) && !timer.isSuppressed()) {
                unexpired.add(timer);
            }
        }
        if (unexpired.isEmpty()) {
            manager.cancel(TIMERS_NOTIFICATION_ID);
        } else {
            // The first timer after sorting decides the content intent, the title and the
            // countdown in buildTimersNotification.
            Collections.sort(unexpired, Timer2.BY_TIME);
            manager.notify(TIMERS_NOTIFICATION_ID, buildTimersNotification(unexpired));
        }

        List<Timer2> expired = (List<Timer2>) change.newState.expired;
        if (expired.isEmpty()) {
            manager.cancel(EXPIRED_NOTIFICATION_ID);
        } else if (!change.oldState.expired.equals(expired)) {
            // TimerService shows the notification in the foreground and plays the alert.
            Intent fire = new Intent(this.context, TimerService.class)
                    .setAction("com.android.deskclock.action.FIRE_TIMER")
                    .putExtra("com.android.deskclock.extra.NOTIFICATION_ID", EXPIRED_NOTIFICATION_ID)
                    .putExtra("com.android.deskclock.extra.NOTIFICATION", buildExpiredNotification(expired));
            // Starting it this way obliges the service to call startForeground shortly after.
            this.context.startForegroundService(fire);
        }
    }

    /**
     * The request code keeps PendingIntents apart, and FLAG_UPDATE_CURRENT replaces the extras of
     * an existing one; per-timer actions use the timer id, and actions for all timers use 0.
     */
    private PendingIntent broadcast(Intent intent, int requestCode) {
        return PendingIntent.getBroadcast(this.context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private PendingIntent showTimersIntent(Timer2 timer) {
        Intent intent = new Intent().setClassName(this.context, "com.android.deskclock.DeskClock")
                .putExtra("com.android.deskclock.extra.TIMER_ID", timer.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The timer id as request code keeps each timer's content intent from replacing another's.
        return PendingIntent.getActivity(this.context, timer.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Running and paused timers: the first counts down in the notification. */
    final Notification buildTimersNotification(List<Timer2> timers) {
        Context context = this.context;
        // The caller passes a sorted, non-empty list; an empty one would make get(0) throw.
        Timer2 first = timers.get(0);
        String title;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, TIMERS_CHANNEL)
                .setSmallIcon(R.drawable.stat_notify_timer)
                .setOngoing(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setLocalOnly(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentIntent(showTimersIntent(first))
                .setDeleteIntent(broadcast(TimerReceiver.j(context), 0));
        if (timers.size() == 1) {
            title = TextUtils.isEmpty(first.label)
                    ? context.getString(R.string.default_timer_message)
                    : context.getString(R.string.timer_description, first.label);
            builder.addAction(R.drawable.ic_timer_add_minute, context.getString(R.string.timer_plus_1_min),
                    broadcast(TimerReceiver.e(context, first.id), first.id));
        } else {
            title = context.getString(R.string.timer_multiple_timer_description, timers.size());
            builder.addAction(R.drawable.ic_timer_add_minute, context.getString(R.string.timer_plus_1_min_all),
                    broadcast(TimerReceiver.d(context), 0));
        }
        builder.setContentTitle(title);
        // A running first timer counts down to its expiry, measured as the wall clock now plus the
        // time remaining, while a paused one shows its remaining time as fixed text.
        if (first.isRunning()) {
            // The chronometer counts down to the expiry of the first timer.
            builder.setUsesChronometer(true)
                    .setChronometerCountDown(true)
                    .setShowWhen(true)
                    .setWhen(this.clock.currentTimeMillis() + first.getRemainingTime());
        } else {
            builder.setShowWhen(false)
                    .setContentText(context.getString(R.string.timer_paused_text, formatRemaining(first.getRemainingTime())));
        }
        return builder.build();
    }

    /** Expired timers: shown full screen over the lock screen, with stop and one more minute. */
    final Notification buildExpiredNotification(List<Timer2> timers) {
        Context context = this.context;
        Timer2 first = timers.get(0);
        Intent screen = new Intent().setClassName(context, EXPIRED_TIMERS_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // The same PendingIntent opens the expired screen from a tap and as the full-screen
        // intent.
        PendingIntent screenIntent = PendingIntent.getActivity(context, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, FIRING_CHANNEL)
                .setSmallIcon(R.drawable.stat_notify_timer)
                .setOngoing(true)
                .setAutoCancel(false)
                .setLocalOnly(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(screenIntent)
                .setFullScreenIntent(screenIntent, true)
                .setUsesChronometer(true)
                .setShowWhen(true)
                .setWhen(this.clock.currentTimeMillis() + first.getRemainingTime());
        if (timers.size() == 1) {
            builder.setContentTitle(TextUtils.isEmpty(first.label)
                    ? context.getString(R.string.timer_alert_notification_title) : first.label)
                    .setContentText(context.getString(R.string.times_up))
                    .addAction(R.drawable.ic_timer_stop, context.getString(R.string.timer_alert_notification_stop),
                            broadcast(TimerReceiver.c(context), 0))
                    .addAction(R.drawable.ic_timer_add_minute, context.getString(R.string.timer_plus_1_min),
                            broadcast(TimerReceiver.e(context, first.id), first.id));
        } else {
            builder.setContentTitle(context.getString(R.string.num_timers_alert_notification_title, timers.size()))
                    .setContentText(context.getString(R.string.times_up))
                    .addAction(R.drawable.ic_timer_stop, context.getString(R.string.timer_alert_notification_stop_all),
                            broadcast(TimerReceiver.c(context), 0))
                    .addAction(R.drawable.ic_timer_add_minute, context.getString(R.string.timer_plus_1_min_all),
                            broadcast(TimerReceiver.f(context), 0));
        }
        return builder.build();
    }

    private static String formatRemaining(long millis) {
        // Adding 999 rounds up to whole seconds and max clamps below zero: 59500 ms becomes 60 s
        // and "1:00", 3723000 ms becomes "1:02:03", and -2000 ms becomes "0:00".
        long seconds = Math.max(0L, TimeUnit.MILLISECONDS.toSeconds(millis + 999L));
        long hours = seconds / 3600L;
        long minutes = seconds / 60L % 60L;
        return hours > 0L
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds % 60L)
                : String.format(Locale.getDefault(), "%d:%02d", minutes, seconds % 60L);
    }

    /**
     * Plays the timer ringtone on the alarm stream, looping until stopAlert. A ringtone that can't
     * be played gives way to the alarm fallback ringtone, then to the device's default alarm sound.
     */
    public final void startAlert(Uri uri) {
        // Only one player at a time; a second call is ignored while one is held, even if that
        // player has stopped.
        if (this.alert != null) {
            return;
        }
        Uri fallback = new DefaultRingtone(getPreferences()).getFallbackUri();
        // Tries the given ringtone, then the fallback, then the default, skipping nulls; if all of
        // them fail, alert stays null and nothing plays.
        for (Uri candidate : new Uri[] {uri, fallback, DefaultRingtone.DEFAULT_URI}) {
            if (candidate == null) {
                continue;
            }
            MediaPlayer player = new MediaPlayer();
            try {
                // Audio attributes must be set before prepare for the alarm stream to apply.
                player.setAudioAttributes(AlarmChannel.TIMER.audioAttributes);
                player.setDataSource(this.context, candidate);
                player.setLooping(true);
                player.prepare();
                player.start();
                // Assigned only once start succeeds, so a failed candidate never counts as the
                // alert.
                this.alert = player;
                return;
            } catch (IOException | RuntimeException e) {
                Logger2.warn("Cannot play timer ringtone " + candidate, e);
                // Releases the failed player's native resources before the next candidate is
                // tried.
                player.release();
            }
        }
    }

    public final void stopAlert() {
        if (this.alert != null) {
            this.alert.stop();
            this.alert.release();
            // Clearing the field allows startAlert to play again.
            this.alert = null;
        }
    }

    public final boolean isAlertPlaying() {
        return this.alert != null && this.alert.isPlaying();
    }

    // ------------------------------------------------------------------------------------------
    // Storage

    private static String key(String name, int id) {
        // For example key("label", 3) gives "timer_label_3".
        return "timer_" + name + "_" + id;
    }

    /**
     * The stored timers. Running and expired timers of an earlier boot get a start time on this
     * boot's elapsed-time clock, worked out from the wall-clock time of their start.
     */
    private List<Timer2> loadTimers() {
        SharedPreferences preferences = getPreferences();
        // The set returned by getStringSet is only read here, never modified.
        Set<String> ids = preferences.getStringSet(KEY_IDS, Collections.emptySet());
        int bootCount = getBootCount();
        List<Timer2> timers = new ArrayList<>(ids.size());
        for (String idText : ids) {
            int id = Integer.parseInt(idText);
            TimerState state = TimerState.RESET;
            // A stored value that matches no TimerState leaves the timer RESET.
            int stateValue = preferences.getInt(key("state", id), TimerState.RESET.value);
            for (TimerState candidate : TimerState.values()) {
                if (candidate.value == stateValue) {
                    state = candidate;
                }
            }
            // A timer with no stored uuid gets a new random one on each load, and it is not
            // written back until that timer changes, because saveTimers skips unchanged timers.
            String uuid = preferences.getString(key("uuid", id), null);
            long length = preferences.getLong(key("length", id), 0L);
            long lastStartWallClockTime = preferences.getLong(key("last_start_wall_clock_time", id), Long.MIN_VALUE);
            long lastStartTime = preferences.getLong(key("last_start_time", id), Long.MIN_VALUE);
            // When no boot count is stored, the current one is used, so the timer counts as
            // belonging to this boot.
            int timerBootCount = preferences.getInt(key("boot_count", id), bootCount);
            boolean started = state == TimerState.RUNNING || state == TimerState.EXPIRED || state == TimerState.MISSED;
            // The earlier boot's elapsed-time start is meaningless now, so the time since the
            // wall-clock start is carried over: 60000 ms since the start, 5000 ms after boot,
            // gives lastStartTime -55000, and max keeps a wall clock set backwards from giving a
            // start in the future.
            if (started && timerBootCount != bootCount) {
                long sinceStart = this.clock.currentTimeMillis() - lastStartWallClockTime;
                lastStartTime = this.clock.elapsedRealtime() - Math.max(0L, sinceStart);
                timerBootCount = bootCount;
            }
            // A missing total length or remaining time defaults to the length, and a missing label
            // defaults to an empty string.
            timers.add(new Timer2(this.clock, id, uuid == null ? UUID.randomUUID() : UUID.fromString(uuid), state,
                    timerBootCount, length, preferences.getLong(key("total_length", id), length),
                    preferences.getLong(key("started_at", id), Long.MIN_VALUE), lastStartWallClockTime,
                    lastStartTime, preferences.getLong(key("remaining_time", id), length),
                    preferences.getString(key("label", id), ""),
                    preferences.getBoolean(key("delete_after_use", id), false),
                    preferences.getBoolean(key("suppressed", id), false) ? IndexingMode.SUPPRESS : IndexingMode.GENERATE));
        }
        return timers;
    }

    private void saveTimers(TimerCollection oldTimers, TimerCollection newTimers) {
        SharedPreferences.Editor editor = getPreferences().edit();
        Set<String> ids = new HashSet<>();
        for (Object o : newTimers.all) {
            Timer2 timer = (Timer2) o;
            int id = timer.id;
            ids.add(String.valueOf(id));
            // Timers are immutable, so the same object as in the old collection means nothing
            // changed and its keys are left as they are.
            if (oldTimers.findTimer(id) == timer) {
                continue;
            }
            editor.putString(key("uuid", id), timer.uuid.toString())
                    .putInt(key("state", id), timer.state.value)
                    .putInt(key("boot_count", id), timer.bootCount)
                    .putLong(key("length", id), timer.length)
                    .putLong(key("total_length", id), timer.totalLength)
                    .putLong(key("started_at", id), timer.startedAt)
                    .putLong(key("last_start_wall_clock_time", id), timer.lastStartWallClockTime)
                    .putLong(key("last_start_time", id), timer.lastStartTime)
                    .putLong(key("remaining_time", id), timer.remainingTime)
                    .putString(key("label", id), timer.label)
                    .putBoolean(key("delete_after_use", id), timer.deleteAfterUse)
                    .putBoolean(key("suppressed", id), timer.isSuppressed());
        }
        for (Object o : oldTimers.all) {
            int id = ((Timer2) o).id;
            if (!ids.contains(String.valueOf(id))) {
                // This list of names must match the keys written above, or a removed timer's keys
                // would remain stored.
                for (String name : new String[] {"uuid", "state", "boot_count", "length", "total_length",
                        "started_at", "last_start_wall_clock_time", "last_start_time", "remaining_time",
                        "label", "delete_after_use", "suppressed"}) {
                    editor.remove(key(name, id));
                }
            }
        }
        // The full id set is rewritten on every save, and apply() commits all these edits together
        // in the background.
        editor.putStringSet(KEY_IDS, ids);
        editor.apply();
    }
}
