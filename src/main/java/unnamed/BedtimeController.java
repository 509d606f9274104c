/*
 * Holds the bedtime state and keeps alarms, notifications and observers in line with it. getState
 * lazily reads a Bedtime from shared preferences and caches it. applyState is the write path: it
 * schedules or cancels an exact alarm for the next mode change, persists and caches the new state,
 * refreshes notifications, starts calendar refetches, registers observers when they are first
 * needed, and notifies listeners. Alarm changes, date and time-zone changes and observer callbacks
 * reach it either directly or through the fetch methods. Those methods start AsyncTasks, and the
 * shown tasks pass their results back to applyState.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.util.Pair;

import com.android.deskclock.HandleUris;
import com.android.deskclock.bedtime.BedtimeReceiver;
import com.android.deskclock.bedtime.SleepSoundActivity;
import com.android.deskclock.bedtime.SleepSoundService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BedtimeController extends ComponentAccessor implements AlarmListener, RefreshListener, BedtimeTimeZoneListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Component used by isDevicePolicyBlocked; if it is an active admin and its package is the
     * profile owner, that check returns false.
     */
    private static final ComponentName profileOwnerReceiver = ComponentName.createRelative("com.google.android.gms", ".kids.account.receiver.ProfileOwnerReceiver");
    private final AlarmManager alarmManager;
    /**
     * Null until getState first reads preferences; applyState replaces it after each write.
     */
    private Bedtime cachedState;
    public final Context context;
    /**
     * Assigned once, when exceptions first go from null to non-null.
     */
    private ContentObserver calendarObserver;
    /**
     * Runs the delayed refresh posted by applyState; all pending callbacks are cleared before each
     * post, so at most one is outstanding.
     */
    private final Handler handler = new Handler();
    /**
     * Copy-on-write, so a listener can be added while applyState iterates without a
     * ConcurrentModificationException.
     */
    public final List<SleepSettingsListener> listeners = new CopyOnWriteArrayList<>();
    private final SharedPreferences preferences;
    private SettingsObserver2 settingsObserver;
    /**
     * Maps URIs with this package as authority and path sleep/<number> to code 0; -1 is the code
     * returned for no match.
     */
    public final UriMatcher uriMatcher = new UriMatcher(-1);

    public BedtimeController(RingtoneComponents components, Context context, SharedPreferences preferences) {
        super(components);
        this.context = context;
        this.preferences = preferences;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.uriMatcher.addURI(context.getPackageName(), "sleep/#", DEFAULT_INDEX);
    }

    @Override
    public final void onAlarmsLoaded(AlarmSnapshot alarmSnapshot) {}

    @Override
    public final void onAlarmChanged(AlarmSnapshotDiff alarmSnapshotDiff) {
        // A removed wakeup alarm disables bedtime. Otherwise the first changed pair whose second
        // alarm is a wakeup alarm copies that alarm's enabled flag, time and weekdays into the
        // state. Each branch returns, so at most one alarm is handled per diff.
        for (Alarm removed : alarmSnapshotDiff.getRemovedAlarms()) {
            if (removed.wakeup) {
                setEnabled(false);
                return;
            }
        }
        for (Pair pair : alarmSnapshotDiff.getChangedAlarms()) {
            if (((Alarm) pair.second).wakeup) {
                applyState(getState().withEnabled(((Alarm) pair.second).enabled).withWakeup(((Alarm) pair.second).hour, ((Alarm) pair.second).minute).withWakeupWeekdays(((Alarm) pair.second).daysOfWeek));
                return;
            }
        }
    }

    @Override
    public final void refresh() {
        refreshNotification();
    }

    @Override
    public final void onDateChanged() {
        // Event ranges depend on the current day, so a date change refetches them, but only while
        // calendar events are in use (exceptions non-null).
        if (getState().exceptions != null) {
            fetchCalendarEventsForToday();
        }
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        // Same refetch rule as onDateChanged.
        if (getState().exceptions != null) {
            fetchCalendarEventsForToday();
        }
    }

    public final Bedtime getState() {
        // Preferences are read only on the first call; later calls return the cached object until
        // applyState replaces it.
        if (cachedState == null) {
            cachedState = WellbeingApi.readSleepSettings(preferences);
        }
        return cachedState;
    }

    public final void refreshNotification() {
        updateNotification(getState());
    }

    public final void applyState(Bedtime bedtime) {
        Bedtime oldBedtime = getState();
        Intent intent = new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.UPDATE_BEDTIME_STATE");
        // Sets cal to today's date at the bedtime hour and minute, with seconds and milliseconds
        // zeroed. The Calendar fields 1, 2, 5 and 11 to 14 are year, month, day of month, hour of
        // day, minute, second and millisecond.
        Calendar now = AlarmClock.now();
        Calendar cal = Calendar.getInstance(now.getTimeZone());
        cal.set(1, now.get(1));
        cal.set(2, now.get(2));
        cal.set(5, now.get(5));
        cal.set(11, bedtime.bedtimeHour);
        cal.set(12, bedtime.bedtimeMinute);
        cal.set(13, DEFAULT_INDEX);
        cal.set(14, DEFAULT_INDEX);
        // If bedtime's time of day is later than wakeup's, the night crosses midnight and the
        // weekdays are rotated by -1. For example, bedtime 23:00 (82,800,000 ms) against wakeup
        // 07:00 (25,200,000 ms) gives -1, while bedtime 01:00 against wakeup 07:00 gives 0.
        long bedtimeMillis = bedtime.bedtimeHour * 3600000L + bedtime.bedtimeMinute * 60000L;
        int daysOff = bedtimeMillis > bedtime.wakeupHour * 3600000L + bedtime.wakeupMinute * 60000L ? -1 : 0;
        DaysOfWeek daysOfWeekAdj = bedtime.bedtimeWeekdays.rotate(daysOff);
        // Milliseconds since local midnight, directly comparable with bedtimeMillis.
        long nowMillis = now.get(11) * 3600000L + now.get(12) * 60000L + now.get(13) * 1000L + now.get(14);
        // Move back to the most recent day with a scheduled bedtime.
        if (daysOfWeekAdj.isSet(now.get(7))) {
            // Today is a bedtime day but its bedtime has not yet been reached, so the search
            // starts one day earlier.
            if (bedtimeMillis >= nowMillis) {
                cal.add(7, DEFAULT_INDEX - 1);
            }
        }
        cal.add(7, -daysOfWeekAdj.previousDay(cal.get(7)));
        Calendar nextBedtime = bedtime.nextBedtime(now);
        // Fade windows around the last bedtime (cal) and the next one; if either is null, the mode
        // stays UNSCHEDULED and no alarm is set.
        Pair windowBeforeBedTime = bedtime.fadeWindow(cal);
        Pair windowAfterBedTime = bedtime.fadeWindow(nextBedtime);
        Calendar nextCalendar = null;
        ScheduleMode scheduleMode = ScheduleMode.UNSCHEDULED;
        // A target is chosen only when skipHolidays, bedtimeEnabled and both windows are present.
        // Before the earlier window's second time, that time is the target. Before the later
        // window's first time, that time is the target and the mode is SCHEDULED. Otherwise the
        // later window's second time is the target. Outside SCHEDULED, NO_NOTIFICATION is kept if
        // already set, else NOTIFICATION is used.
        if (!(bedtime.skipHolidays && bedtime.bedtimeEnabled && windowBeforeBedTime != null && windowAfterBedTime != null)) {
        } else if (now.compareTo((Calendar) windowBeforeBedTime.second) < 0) {
            nextCalendar = (Calendar) windowBeforeBedTime.second;
            scheduleMode = bedtime.state == ScheduleMode.NO_NOTIFICATION ? ScheduleMode.NO_NOTIFICATION : ScheduleMode.NOTIFICATION;
        } else if (now.compareTo((Calendar) windowAfterBedTime.first) < 0) {
            nextCalendar = (Calendar) windowAfterBedTime.first;
            scheduleMode = ScheduleMode.SCHEDULED;
        } else {
            nextCalendar = (Calendar) windowAfterBedTime.second;
            scheduleMode = bedtime.state == ScheduleMode.NO_NOTIFICATION ? ScheduleMode.NO_NOTIFICATION : ScheduleMode.NOTIFICATION;
        }
        if (nextCalendar == null) {
            // With no target, any existing broadcast is cancelled both in AlarmManager and as a
            // PendingIntent; the null check covers the case where getBroadcast returns none.
            PendingIntent pendingIntent = PendingIntentHelper.getBroadcast(context, DEFAULT_INDEX, intent, 1677721600);
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }
        } else if (getComponents().isExactAlarmBlocked()) {
            // Only logged and reported; the state below is still saved with the computed mode.
            Logger2.warn("Cannot schedule bedtime state change; SCHEDULE_EXACT_ALARM is revoked");
            Analytics.sendEvent(UserAction.SCHEDULE_ALARM_MANAGER_CALLBACK, "Schedule Exact Alarm Blocked");
        } else {
            long timeInMillis = nextCalendar.getTimeInMillis();
            PendingIntent pendingIntent2 = PendingIntentHelper.getBroadcast(context, DEFAULT_INDEX, intent, 1275068416);
            // Because the intent and request code 0 are the same on every call, a new alarm
            // replaces the previous one.
            alarmManager.setExactAndAllowWhileIdle(DEFAULT_INDEX, timeInMillis, pendingIntent2);
        }
        Bedtime state = bedtime.withMode(scheduleMode);
        // Everything below runs only when withMode produced a different object from the cached
        // one.
        if (oldBedtime != state) {
            WellbeingApi.writeSleepSettings(preferences, state);
            cachedState = state;
            // The bedtime notification is rebuilt only when one of these five fields differs
            // between the old and new states.
            if (oldBedtime.state != state.state || oldBedtime.wakeupWeekdays != state.wakeupWeekdays || oldBedtime.bedtimeHour != state.bedtimeHour || oldBedtime.bedtimeMinute != state.bedtimeMinute || oldBedtime.sleepSound != state.sleepSound) {
                updateNotification(state);
            }
            if (state.exceptions != null) {
                // With calendar events in use, events are refetched when the next wakeup moves or
                // sunriseShown changes.
                Calendar now2 = AlarmClock.now();
                Calendar nextWakeup = state.nextWakeup(now2);
                if (!oldBedtime.nextWakeup(now2).equals(nextWakeup)) {
                    fetchCalendarEventsForToday();
                } else if (oldBedtime.sunriseShown != state.sunriseShown) {
                    fetchCalendarEventsForToday();
                }
                handler.removeCallbacksAndMessages(null);
                long timeInMillis2 = now2.getTimeInMillis();
                // The delayed refresh fires at the earliest of two times: three hours (10,800,000
                // ms) after the next wakeup, or the end of any event that ends after now and
                // before that limit. For example, at 22:00 with wakeup at 07:00 and an event
                // ending at 23:30, the delay is 5,400,000 ms.
                long timeInMillis3 = nextWakeup.getTimeInMillis() + 10800000L;
                for (CalendarEvent calendarEvent : state.exceptions) {
                    if (calendarEvent.endMillis > timeInMillis2) {
                        if (calendarEvent.endMillis < timeInMillis3) {
                            timeInMillis3 = calendarEvent.endMillis;
                        }
                    }
                }
                handler.postDelayed(new DelayedAction(this, 1), timeInMillis3 - timeInMillis2);
            }
            if (calendarObserver == null && oldBedtime.exceptions == null && state.exceptions != null) {
                // calendarObserver is assigned before registering, so a failed registration is
                // only logged and is not retried by later calls.
                calendarObserver = new SettingsObserver(this);
                try {
                    context.getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, calendarObserver);
                } catch (Exception e) {
                    Logger2.warn("Unable to register content observer for %s", CalendarContract.CONTENT_URI, e);
                }
            }
            if (settingsObserver == null) {
                // Registered once, when soundPermissions or sleepSoundName first becomes non-null.
                boolean permissionAdded = oldBedtime.soundPermissions == null && state.soundPermissions != null;
                boolean soundAdded = oldBedtime.sleepSoundName == null && state.sleepSoundName != null;
                if (permissionAdded || soundAdded) {
                    settingsObserver = new SettingsObserver2(this);
                    WellbeingApi.registerObserver(context, settingsObserver);
                }
            }
            final SoundState soundState = oldBedtime.playState;
            SoundState state2 = state.playState;
            if (soundState != state2) {
                Logger2.debug("Sleep sound changed state from %s to %s", soundState, state2);
                // A sleep-sound notification is built only when playState changes to a value other
                // than NONE; a change to NONE shows nothing here.
                if (state2 != SoundState.NONE) {
                    NotificationChannelManager channelManager = getNotificationChannelManager();
                    Context context = this.context;
                    PendingIntent pendingIntent3 = PendingIntentHelper.getActivity(context, DEFAULT_INDEX, SleepSoundActivity.createIntent(context, "Notification"), 201326592);
                    AlarmNotificationBuilder builder = new AlarmNotificationBuilder(context, "Bedtime");
                    builder.setShowWhen();
                    builder.setOnlyAlertOnce();
                    builder.setPriority(1);
                    builder.setCategory("service");
                    builder.setAutoCancel();
                    builder.setContentIntent(pendingIntent3);
                    builder.setSmallIcon(2131231439);
                    builder.setColor(ThemeColors.get(context, 2130968814));
                    SoundState playState = state.playState;
                    PendingIntent broadcast;
                    // Ordinals 1 and 2 set a delete intent and a resume action; ordinals 3 and 4
                    // set a pause action; any other ordinal throws IllegalArgumentException.
                    switch (playState.ordinal()) {
                        case 1:
                        case 2:
                            builder.setDeleteIntent(PendingIntentHelper.getBroadcast(context, DEFAULT_INDEX, new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.CLOSE_SLEEP_SOUND").addFlags(268435456).putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification"), 201326592));
                            broadcast = PendingIntentHelper.getBroadcast(context, DEFAULT_INDEX, new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.RESUME_SLEEP_SOUND").addFlags(268435456).putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification"), 201326592);
                            builder.setText(context.getString(2131886881));
                            builder.addAction(2131231521, context.getString(2131886846), broadcast);
                            break;
                        case 3:
                        case 4:
                            broadcast = PendingIntentHelper.getBroadcast(context, DEFAULT_INDEX, new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.PAUSE_SLEEP_SOUND").addFlags(268435456).putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification"), 201326592);
                            builder.setText(context.getString(2131886882));
                            builder.addAction(2131231520, context.getString(2131886809), broadcast);
                            break;
                        default:
                            throw new IllegalArgumentException("Unexpected sleep sound state: ".concat(String.valueOf(playState)));
                    }
                    Notification notification = builder.build();
                    // The built notification is handed to SleepSoundService in an intent rather
                    // than posted directly.
                    channelManager.showIntent(new Intent(this.context, SleepSoundService.class).setAction("com.android.deskclock.action.SHOW_NOTIFICATION").putExtra("com.android.deskclock.extra.NOTIFICATION_ID", 2147483637).putExtra("com.android.deskclock.extra.NOTIFICATION", notification));
                }
            }
            // Listeners are notified last, after the state is saved and the side effects have run,
            // and receive both the old and new states.
            for (SleepSettingsListener listener : listeners) listener.onSettingsChanged(oldBedtime, state);
        }
    }

    final boolean isDevicePolicyBlocked() {
        try {
            // Returns true only when the queried package's version code is at least 157279 and the
            // receiver is not an active admin or its package is not the profile owner. A missing
            // package or any other exception yields false.
            if (PackageUtils.getVersionCode(context.getPackageManager().getPackageInfo("com.google.android.apps.wellbeing", 0)) < 157279L) {
                return false;
            }
            DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService("device_policy");
            if (dpm.isAdminActive(profileOwnerReceiver) && dpm.isProfileOwnerApp("com.google.android.gms")) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    final String getSoundName(int index) {
        // Indices 0 to 2 map to string resources, the same range getSoundUri accepts; any other
        // index throws.
        switch (index) {
            case 0:
                return context.getString(2131886886);
            case 1:
                return context.getString(2131886885);
            case 2:
                return context.getString(2131886884);
            default:
                throw new IllegalArgumentException("invalid sleep sound index: " + index);
        }
    }

    final Uri getSoundUri(int index) {
        if (index >= 0 && index < 3) {
            return new Uri.Builder().scheme("android.resource").authority(context.getPackageName()).appendPath("sleep").appendPath(String.valueOf(index)).build();
        }
        throw new IllegalArgumentException("Illegal sleep sound index: " + index);
    }

    final void addListener(SleepSettingsListener listener) {
        listeners.add(listener);
    }

    final void fetchCalendarEvents() {
        // The range ends at now with seconds and milliseconds zeroed and starts ten calendar days
        // earlier; for example, an end of 05-10 08:30 gives a start of 04-30 08:30.
        // SleepDataLoader runs over that range.
        Calendar endTime = AlarmClock.now();
        endTime.set(13, DEFAULT_INDEX);
        endTime.set(14, DEFAULT_INDEX);
        long endMillis = endTime.getTimeInMillis();
        endTime.add(5, -10);
        long startMillis = endTime.getTimeInMillis();
        java.text.DateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
        Logger2.info("Fetching sleep data from %s to %s", format.format(new Date(startMillis)), format.format(new Date(endMillis)));
        ClockUtils.executeAsyncTask(new SleepDataLoader(this, startMillis, endMillis), new Void[DEFAULT_INDEX]);
    }

    final void fetchCalendarEventsForToday() {
        Bedtime state = getState();
        Calendar now = AlarmClock.now();
        Calendar wakeupTime = state.nextWakeup(now);
        long startMillis;
        long endMillis;
        // If the next wakeup falls on today's weekday, the range runs from now to one millisecond
        // before tomorrow's midnight. Otherwise it runs from the wakeup day with hour and minute
        // zeroed (seconds kept from the wakeup time) to one millisecond less than a day later. For
        // example, at 22:00 with wakeup tomorrow at 07:00, the range covers tomorrow.
        if (now.get(7) == wakeupTime.get(7)) {
            startMillis = now.getTimeInMillis();
            now.set(11, DEFAULT_INDEX);
            now.set(12, DEFAULT_INDEX);
            now.set(13, DEFAULT_INDEX);
            now.set(14, DEFAULT_INDEX);
            now.add(5, 1);
            now.add(14, -1);
            endMillis = now.getTimeInMillis();
        } else {
            wakeupTime.set(11, DEFAULT_INDEX);
            wakeupTime.set(12, DEFAULT_INDEX);
            startMillis = wakeupTime.getTimeInMillis();
            wakeupTime.add(5, 1);
            wakeupTime.add(14, -1);
            endMillis = wakeupTime.getTimeInMillis();
        }
        java.text.DateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
        Logger2.info("Fetching calendar events from %s to %s", format.format(new Date(startMillis)), format.format(new Date(endMillis)));
        ClockUtils.executeAsyncTask(new BedtimeCalendarEventsTask(this, startMillis, endMillis), new Void[DEFAULT_INDEX]);
    }

    final void fetchSleepHistory() {
        ClockUtils.executeAsyncTask(new SleepHistoryTask(this), new Void[DEFAULT_INDEX]);
    }

    final void setEnabled(boolean enabled) {
        applyState(getState().withEnabled(enabled));
    }

    private void updateNotification(Bedtime bedtime) {
        NotificationChannelManager manager = getNotificationChannelManager();
        // Posts the reminder only in NOTIFICATION mode, with the next bedtime in the device's time
        // format and a hide broadcast; a start-sleep-sound action is added when a sleep sound is
        // set. Any other mode cancels the same notification id.
        if (bedtime.state == ScheduleMode.NOTIFICATION) {
            Calendar now = AlarmClock.now();
            Context context = this.context;
            PendingIntent hideNotification = PendingIntentHelper.getBroadcast(context, DEFAULT_INDEX, new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.HIDE_BEDTIME_NOTIFICATION"), 1275068416);
            PendingIntent contentIntent = HandleUris.getIntent(context);
            String expandedText = context.getString(2131886541, DateFormat.format(ClockUtils.getTimeFormat(context), bedtime.nextBedtime(now)));
            String title = context.getString(2131886640);
            ej builder = new ej(context, "Bedtime");
            builder.m();
            builder.t = true;
            builder.i(title);
            builder.j(expandedText);
            builder.k(hideNotification);
            builder.l = 0;
            builder.u = "reminder";
            builder.g = contentIntent;
            builder.p();
            builder.n(2131231439);
            builder.w = ThemeColors.get(context, 2130968814);
            if (bedtime.sleepSound != null) {
                PendingIntent startSleepSound = PendingIntentHelper.getActivity(context, DEFAULT_INDEX, SleepSoundActivity.createIntent(context, "Notification"), 201326592);
                builder.f(2131231426, context.getString(2131886819), startSleepSound);
            }
            manager.postNotificationWithId(2147483638, builder.b());
            return;
        }
        manager.cancelNotification(2147483638);
    }
}
