/*
 * Keeps the bedtime schedule, the bedtime reminder notification and the sleep sound notification
 * in step with the values stored in SharedPreferences. getSettings reads those values into a
 * cached BedtimeSettings. The setters derive a modified copy and pass it to applySettings.
 * applySettings computes the schedule state, arms or cancels one exact AlarmManager broadcast for
 * the next state change, persists the values, refreshes notifications, tracks calendar events and
 * notifies listeners. Clock, time zone and alarm callbacks come back in through getSettings,
 * applySettings or refreshNotification. The cache, the stored schedule reference and the two
 * observers are shared by these paths with no locking, and the handler runs on the main looper.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.android.deskclock.bedtime.BedtimeReceiver;
import com.android.deskclock.bedtime.SleepSoundActivity;
import com.android.deskclock.bedtime.SleepSoundService;

import java.util.Objects;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import dagger.Lazy;

/**
 * The bedtime model: the bedtime and wakeup schedule, its notifications and the sleep sound state.
 */
public final class BedtimeModelImpl implements SystemTimeListener, ActivityCallbacks, AlarmEventListener, Refreshable,
        Tickable {

    /**
     * Logger for the rejected bedtime in setBedtime and the failed exact-alarm scheduling in
     * applySettings.
     */
    public static final Logger2 LOG = Logger2.create("com/android/deskclock/bedtime/impl/BedtimeModelImpl");

    /**
     * Application context used for the state-update broadcast, the content resolver of the
     * activity observer and the intent sent to SleepSoundService.
     */
    public final Context context;

    /**
     * Bound to the main looper; applySettings clears all of its callbacks before posting one
     * delayed scheduleDayEventsQuery, so each apply replaces the previously posted re-query.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * For retrieving the SCHEDULE_EXACT_ALARM permission state.
     */
    private final SystemStateMonitor alarmPermission;

    /**
     * Posts and cancels the bedtime notifications.
     */
    private final NotificationSupport notificationHelper;

    /**
     * Supplies the default sleep sound Uri.
     */
    private final DefaultRingtone uriProvider;

    /**
     * For scheduling alarms.
     */
    private final AlarmManager alarmManager;

    /**
     * Receives logged events.
     */
    private final ClearcutEventTrackerImpl errorReporter;

    /**
     * For querying calendar events.
     */
    private final CalendarModel calendarModel;

    public final Lazy ringtoneProvider;

    /**
     * For loading the settings that were persisted to disk.
     */
    private final SharedPreferences preferences;

    /**
     * For inspecting the current time.
     */
    private final Clock clock;

    /**
     * For building bedtime notifications.
     */
    private final WidgetStateStore notificationDependencies;

    /**
     * Supplies haptic feedback.
     */
    private final Lazy hapticsProvider;

    /**
     * Listeners notified of settings changes.
     */
    private final List listeners = new CopyOnWriteArrayList<>();

    /**
     * Notifies in-app components about cross-app changes to sleep activity.
     */
    private BedtimeContentObserver activityObserver;

    /**
     * Notifies in-app components about cross-app changes to calendar events.
     */
    private ContentObserver calendarObserver;

    /**
     * The most recently applied settings.
     */
    private BedtimeSettings cachedSettings;

    /**
     * The bedtime schedule (SleepController's, which the schedule screens, the tab's cards and the
     * wake-up alarm follow, and which writes the same preferences) when cachedSettings was read.
     */
    private Bedtime storedSchedule;

    /**
     * @param context             the application context
     * @param preferences         the storage for bedtime settings
     * @param clock               the source of the current time
     * @param calendarModel       for querying calendar events
     * @param notificationDependencies  for building bedtime notifications
     */
    public BedtimeModelImpl(Context context, SharedPreferences preferences, Clock clock, SystemStateMonitor alarmPermission, NotificationSupport notificationHelper, DefaultRingtone uriProvider, ClearcutEventTrackerImpl errorReporter, CalendarModel calendarModel, WidgetStateStore notificationDependencies, Lazy ringtoneProvider, Lazy hapticsProvider) {
        // Only stores the dependencies; preferences are not read until the first getSettings call.
        this.context = context;
        this.preferences = preferences;
        this.clock = clock;
        this.alarmPermission = alarmPermission;
        this.notificationHelper = notificationHelper;
        this.uriProvider = uriProvider;
        // Looked up once and reused for every callback that applySettings arms or cancels.
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.errorReporter = errorReporter;
        this.calendarModel = calendarModel;
        this.notificationDependencies = notificationDependencies;
        this.ringtoneProvider = ringtoneProvider;
        this.hapticsProvider = hapticsProvider;
    }

    /**
     * Settings are read from preferences, again once the schedule's model wrote them, and served
     * from the cache between; applySettings keeps the cache current, so callers see no stale copy.
     */
    public final BedtimeSettings getSettings() {
        // One stored schedule: once the schedule's model changed it, the stored values are read
        // again, and this model's own state (the sleep sound's, calendar, permission) is kept.
        final Bedtime schedule = ClockFacade.INSTANCE.app.sleepController.getSettings();
        // A different schedule object, compared by reference, means the stored values were
        // rewritten elsewhere. The old cache then becomes ownState, so that its in-memory fields
        // survive the reload. On the first call cachedSettings is still null, so ownState is null
        // as well.
        final BedtimeSettings ownState = schedule != storedSchedule ? cachedSettings : null;
        storedSchedule = schedule;
        if (ownState != null) {
            // Dropping the cache forces the block below to read the preferences again.
            cachedSettings = null;
        }
        if (cachedSettings == null) {
            final SharedPreferences prefs = preferences;
            final Uri defaultNotificationUri = uriProvider.getUri();
            final boolean bedtimeEnabled = prefs.getBoolean("bedtime_enabled", false);
            // wakeup_enabled falls back to the stored bedtime flag, so a file holding only
            // bedtime_enabled=true yields both flags true before the onboarding gate is applied.
            final boolean wakeupEnabled = prefs.getBoolean("wakeup_enabled", bedtimeEnabled);
            final int stateOrdinal = prefs.getInt("bedtime_state", ScheduleMode.UNSCHEDULED.ordinal());
            // The state is stored as an enum ordinal, so reordering ScheduleMode changes the
            // meaning of saved values, and an out-of-range ordinal throws here.
            final ScheduleMode state = ScheduleMode.values()[stateOrdinal];
            // With nothing stored, bedtime is 23:00 and wakeup is 07:00.
            final int bedtimeHour = prefs.getInt("bedtime_hour", 23);
            final int bedtimeMinute = prefs.getInt("bedtime_minute", 0);
            final int wakeupHour = prefs.getInt("wakeup_hour", 7);
            final int wakeupMinute = prefs.getInt("wakeup_minute", 0);
            final AlarmDays wakeupWeekdays = new AlarmDays(prefs.getInt("wakeup_weekdays", AlarmDays.DEFAULT.bits));
            // Bedtime days fall back to the wakeup days, which in turn fall back to
            // AlarmDays.DEFAULT.
            final AlarmDays bedtimeWeekdays = new AlarmDays(prefs.getInt("bedtime_weekdays", wakeupWeekdays.bits));
            final boolean sunriseEnabled = prefs.getBoolean("wakeup_sunrise", false);
            final int reminderLength = prefs.getInt("bedtime_reminder_length", 15);
            final int sleepSoundLength = prefs.getInt("sleep_sound_length", 30);
            final String sleepSounds = prefs.getString("sleep_sounds", null);
            // A missing sleep_sounds entry leaves the Uri null, which postNotification treats as
            // "add no sleep sound action".
            final Uri sleepSoundUri = sleepSounds != null ? Uri.parse(sleepSounds) : null;
            final boolean crossProfileConfirmed = prefs.getBoolean("cross_profile_confirmed", false);
            final boolean onboardingComplete = prefs.getBoolean("onboarding_complete", false);
            final boolean sleepTrackingEnabled = prefs.getBoolean("sleep_tracking_enabled", true);
            // The sleep sound info is rebuilt from the default Uri on every reload; only the
            // ownState overlay below carries a changed one over.
            final SleepSoundInfo sleepSound = new SleepSoundInfo(true, defaultNotificationUri, null, null, false);
            // Both enabled flags are gated by onboarding_complete. For example,
            // bedtime_enabled=true with onboarding_complete=false gives bedtimeEnabled false. The
            // onboarding flag becomes autoDismiss, which applySettings writes back under
            // onboarding_complete.
            cachedSettings = new BedtimeSettings(new BedtimeSettingsBuilder(bedtimeEnabled && onboardingComplete,
                    wakeupEnabled && onboardingComplete, state, bedtimeHour, bedtimeMinute, wakeupHour, wakeupMinute,
                    bedtimeWeekdays, wakeupWeekdays, sunriseEnabled, reminderLength, sleepSoundLength, sleepSoundUri,
                    crossProfileConfirmed, onboardingComplete, sleepTrackingEnabled, sleepSound));

            // Onboarding is not complete yet: run the check in the background.
            if (!cachedSettings.autoDismiss && ownState == null) {
                final Clock clock = this.clock;
                final ClearcutEventTrackerImpl errorReporter = this.errorReporter;
                // Only a fresh load (ownState null) with onboarding unfinished starts this task; a
                // reload after an external schedule change does not.
                ThreadUtils.executeTask(new WellbeingScheduleTask(this, clock, errorReporter), new Void[0]);
            }
        }
        if (ownState != null) {
            // Copies the previous cache's in-memory fields onto the freshly read values. These are
            // the sleep sound and its state, titles and subtitle, the calendar events, the
            // permission state and gradualVolume. applySettings writes none of them to
            // preferences, so this overlay is the only thing that preserves them.
            final BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(cachedSettings);
            builder.sleepSound = ownState.sleepSound;
            builder.schemaVersion = ownState.schemaVersion;
            builder.calendarFilters = ownState.calendarFilters;
            builder.permissionState = ownState.permissionState;
            builder.sleepSoundTitle = ownState.sleepSoundTitle;
            builder.sleepSoundName = ownState.sleepSoundName;
            builder.sleepSoundSubtitle = ownState.sleepSoundSubtitle;
            builder.gradualVolume = ownState.gradualVolume;
            cachedSettings = new BedtimeSettings(builder);
        }

        return cachedSettings;
    }

    public final void setBedtimeEnabled(boolean enabled) {
        applySettings(getSettings().withBedtimeEnabled(enabled));
    }

    public final void setOnboardingEnabled(boolean enabled) {
        // Changes wakeupEnabled only; onStateChanged calls it to mirror the enabled state of the
        // wakeup alarm.
        applySettings(getSettings().withWakeupEnabled(enabled));
    }

    public final void setBedtime(int hour, int minute) {
        final BedtimeSettings settings = getSettings();
        // A bedtime equal to the wakeup hour and minute is rejected: the request is logged and
        // nothing is applied or stored.
        if (hour == settings.wakeupHour && minute == settings.wakeupMinute) {
            LOG.atWarning()
                    .withInjectedLogSite("com/android/deskclock/bedtime/impl/BedtimeModelImpl", "setBedtime", 254, "BedtimeModelImpl.java")
                    .log("Cannot update bedtime to be identical to wakeup time: %s", settings);
            return;
        }

        applySettings(settings.withBedtime(hour, minute));
    }

    public final void setWeekdays(AlarmDays weekdays) {
        // Changes only the bedtime days; the wakeup days are set separately, from the wakeup alarm
        // in onStateChanged.
        applySettings(getSettings().withBedtimeWeekdays(weekdays));
    }

    public final void setNotificationUri(Uri uri) {
        // Sets sleepSoundUri, which is persisted as sleep_sounds; setSleepSoundUri changes a
        // different value, the source inside SleepSoundInfo.
        applySettings(getSettings().withSleepSoundUri(uri));
    }

    public final void setSunriseEnabled(boolean enabled) {
        applySettings(getSettings().withSunriseEnabled(enabled));
    }

    public final void setSleepSoundState(int state) {
        BedtimeSettings settings = getSettings();
        // schemaVersion carries the sleep sound state; applySettings posts the sleep sound
        // notification when it changes to a value other than 1.
        if (settings.schemaVersion != state) {
            final BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(settings);
            builder.schemaVersion = state;
            settings = new BedtimeSettings(builder);
        }
        applySettings(settings);
    }

    public final void setSleepSoundUri(Uri uri) {
        final BedtimeSettings settings = getSettings();
        SleepSoundInfo src = settings.sleepSound;
        // The Uri is compared by reference, so only the identical object reuses the current info;
        // otherwise the other fields are copied into a new one.
        if (uri != src.source) {
            src = new SleepSoundInfo(src.enabled, uri, src.name, src.extra,
                    src.looping);
        }

        applySettings(settings.withSleepSound(src));
    }

    public final void setSleepSoundTitles(String name, String extra) {
        final BedtimeSettings settings = getSettings();
        SleepSoundInfo src = settings.sleepSound;
        // If either title differs by reference, the info is rebuilt with both new titles and the
        // existing enabled, source and looping values.
        if (name != src.name || extra != src.extra) {
            src = new SleepSoundInfo(src.enabled, src.source, name, extra, src.looping);
        }

        applySettings(settings.withSleepSound(src));
    }

    public final void clearSleepSound() {
        // Clears the stored sleepSoundUri, which removes the sleep sound action from the bedtime
        // notification the next time it is built.
        applySettings(getSettings().withSleepSoundUri(null));
    }

    public final void queryRecentEvents() {
        // Truncate the current time to the minute.
        final Clock clock = this.clock;
        final Calendar timeNow = DateWindowUtils.toCalendar(clock);
        timeNow.set(Calendar.SECOND, 0);
        timeNow.set(Calendar.MILLISECOND, 0);
        final long timeEnd = timeNow.getTimeInMillis();

        // Fetch sleep session data going back 10 days in the past.
        timeNow.add(Calendar.DAY_OF_MONTH, -10);
        // The window is the ten days ending at the current minute. For example, 10:42:37 today
        // gives 10:42:00 ten days earlier up to 10:42:00 today.
        final long timeStart = timeNow.getTimeInMillis();

        final SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
        format.format(new Date(timeStart));
        format.format(new Date(timeEnd));

        // Inject dependencies into the background task.
        final ClearcutEventTrackerImpl errorReporter = this.errorReporter;
        ThreadUtils.executeTask(new SleepDataLoadTask(context, this, clock, timeStart, timeEnd, errorReporter), new Void[0]);
    }

    public final void dismissNotification() {
        final BedtimeSettings settings = getSettings();
        // Acts only when bedtime is enabled. applySettings keeps NO_NOTIFICATION while still
        // inside the current window and replaces it with SCHEDULED once the window has passed.
        if (settings.bedtimeEnabled) {
            applySettings(settings.withState(ScheduleMode.NO_NOTIFICATION));
        }
    }

    public final Intent createWindDownIntent() {
        // Targets a fixed external package with the wind-down action; starting the intent is left
        // to the caller.
        return new Intent("com.google.android.apps.wellbeing.action.WIND_DOWN")
                .setPackage("com.google.android.apps.wellbeing");
    }

    /**
     * Queries the calendar events of the day of the upcoming wakeup.
     */
    public final void scheduleDayEventsQuery() {
        final Clock clock = this.clock;
        final BedtimeSettings settings = getSettings();

        // Determine the window to query for calendar events.
        final long timeStart;
        final long timeEnd;
        final Calendar today = DateWindowUtils.toCalendar(clock);
        // Only the calendar date of the upcoming sunrise is used below.
        final Calendar upcomingSunrise = settings.nextSunrise(today);
        // The calendar date is compared. When the sunrise is today the window runs from now to 23:59:59.999 today.
        if (today.get(Calendar.YEAR) == upcomingSunrise.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == upcomingSunrise.get(Calendar.DAY_OF_YEAR)) {
            // The sunrise falls later today, so the window starts now. For example, at 01:30 with
            // a 07:00 sunrise the window is 01:30 to 23:59:59.999.
            timeStart = today.getTimeInMillis();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            today.add(Calendar.DAY_OF_MONTH, 1);
            today.add(Calendar.MILLISECOND, -1);
            timeEnd = today.getTimeInMillis();
        } else {
            // The sunrise falls on a later date: its hour and minute are zeroed for the start,
            // then one day minus a millisecond is added to get the end.
            upcomingSunrise.set(Calendar.HOUR_OF_DAY, 0);
            upcomingSunrise.set(Calendar.MINUTE, 0);
            timeStart = upcomingSunrise.getTimeInMillis();
            upcomingSunrise.add(Calendar.DAY_OF_MONTH, 1);
            upcomingSunrise.add(Calendar.MILLISECOND, -1);
            timeEnd = upcomingSunrise.getTimeInMillis();
        }

        final SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
        format.format(new Date(timeStart));
        format.format(new Date(timeEnd));

        // Inject dependencies into the background task.
        final CalendarModel calendarModel = this.calendarModel;
        final ClearcutEventTrackerImpl errorReporter = this.errorReporter;
        // The task receives this model, the clock and the window bounds; timeStart and timeEnd
        // limit the events it loads.
        ThreadUtils.executeTask(new CalendarEventsLoadTask(this, clock, calendarModel, timeStart, timeEnd, errorReporter), new Void[0]);
    }

    public final void fetchCalendars() {
        final Clock clock = this.clock;
        final ClearcutEventTrackerImpl errorReporter = this.errorReporter;
        // Starts a background load with the clock and error reporter; no settings change here.
        ThreadUtils.executeTask(new BedtimeTitleLoadTask(this, clock, errorReporter), new Void[0]);
    }

    public final void confirmCrossProfile() {
        BedtimeSettings settings = getSettings();
        // Sets vibrationEnabled, which applySettings persists as cross_profile_confirmed.
        if (!settings.vibrationEnabled) {
            final BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(settings);
            builder.vibrationEnabled = true;
            settings = new BedtimeSettings(builder);
        }
        applySettings(settings);
    }

    public final void enableWindDown() {
        // autoDismiss is persisted as onboarding_complete. applySettings also needs it to be true
        // before it schedules any state change.
        applySettings(getSettings().withAutoDismiss(true));
    }

    public final void addListener(IntervalChangeListener l) {
        // The CopyOnWriteArrayList lets listeners be added or removed while applySettings is
        // iterating over them, without a ConcurrentModificationException.
        listeners.add(l);
    }

    public final void removeListener(IntervalChangeListener l) {
        listeners.remove(l);
    }

    @Override
    public final void onAlarmUpdated(AlarmInstanceGroup alarm) {
    }

    @Override
    public final void onReset() {
    }

    /**
     * Re-applies the current settings.
     */
    public final void applyCurrentSettings() {
        // Recomputes the schedule state from the current time and re-arms or cancels the
        // state-change broadcast.
        applySettings(getSettings());
    }

    @Override
    public final void refresh() {
        refreshNotification();
    }

    @Override
    public final void tick() {
        // Each tick rebuilds the notification from the current time, so its next bedtime and
        // wakeup are recomputed.
        refreshNotification();
    }

    @Override
    public final void onTimeZoneChanged(TimeZone timeZone) {
        final BedtimeSettings settings = getSettings();
        if (settings.calendarFilters != null) {
            // Must reset events query to pick up relevant daily events for the new time zone window.
            scheduleDayEventsQuery();
        }
    }

    @Override
    public final void onTimeChanged() {
        final BedtimeSettings settings = getSettings();
        if (settings.calendarFilters != null) {
            // Must reset events query to pick up relevant daily events for the new time window.
            scheduleDayEventsQuery();
        }
    }

    @Override
    public final void onStateChanged(StateTransition change) {
        // The three lists are checked in order, and the method returns at the first wakeup alarm
        // found. A wakeup alarm in this list copies its enabled state.
        for (Alarm2 beforeAlarm : (List<Alarm2>) change.getBeforeItems()) {
            if (beforeAlarm.wakeup) {
                setOnboardingEnabled(beforeAlarm.enabled);
                return;
            }
        }

        for (Alarm2 afterAlarm : (List<Alarm2>) change.getAfterItems()) {
            // A wakeup alarm in this list switches wakeupEnabled off.
            if (afterAlarm.wakeup) {
                setOnboardingEnabled(false);
                return;
            }
        }

        // A changed wakeup alarm: copy its time, days and enabled state.
        for (Pair<Alarm2, Alarm2> alarm : (List<Pair<Alarm2, Alarm2>>) change.getBeforeWarnings()) {
            // The settings follow the pair's second alarm. For example, a wakeup alarm moved to
            // 06:30 on weekdays sets the wakeup to 06:30 with those days and that alarm's enabled
            // state.
            if (alarm.second.wakeup) {
                final BedtimeSettings before = getSettings();
                final BedtimeSettings after = before
                        .withWakeup(alarm.second.hour, alarm.second.minute)
                        .withWakeupWeekdays(alarm.second.daysOfWeek)
                        .withWakeupEnabled(alarm.second.enabled);
                applySettings(after);
                return;
            }
        }
    }

    @Override
    public final void onUpdate() {
        refreshNotification();
    }

    /**
     * Posts or cancels the bedtime notification for the current settings.
     */
    private void refreshNotification() {
        final BedtimeSettings settings = getSettings();
        postNotification(settings);
    }

    private void postNotification(BedtimeSettings settings) {
        final NotificationSupport notify = notificationHelper;

        // Called on both the post path and the cancel path, before the state is checked.
        notify.onResume();

        // Only the NOTIFICATION state shows the reminder; every other state cancels it.
        if (settings.state == ScheduleMode.NOTIFICATION) {
            final Clock clock = this.clock;
            final WidgetStateStore dependencies = notificationDependencies;
            final Calendar now = DateWindowUtils.toCalendar(clock);

            // The notification context comes from the WidgetStateStore, not from this.context.
            final Context context = (Context) dependencies.observers;
            final Intent intent = new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.HIDE_BEDTIME_NOTIFICATION");
            // Dismissing the notification broadcasts HIDE_BEDTIME_NOTIFICATION to BedtimeReceiver;
            // FLAG_ONE_SHOT allows that PendingIntent to be sent only once.
            final PendingIntent deleteIntent = PendingIntents.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            final WidgetKind source = WidgetKind.NOTIFICATION;
            final InteractionType action = InteractionType.NOTIFICATION;
            final Uri uri = new Uri.Builder().scheme("clock-app").authority("com.google.android.deskclock").appendEncodedPath("bedtime").appendEncodedPath("view").build();
            // A tap opens the bedtime view through a deep link handled by
            // InternalUriDispatcherActivity, with notification recorded as both the tab and app
            // event source.
            final Intent appIntent = ClockHelpers.putShowAppEventSource(ClockHelpers.putTabEventSource(new Intent().setClassName(context, "com.android.deskclock.uridispatcher.InternalUriDispatcherActivity").setData(uri), action), source);
            final PendingIntent clickIntent = PendingIntents.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);

            // The locale time pattern formats both the bedtime in the title and the wakeup in the
            // text.
            final String pattern = ((AlarmDateFormats) dependencies.dependencyGraph).getLocaleTimePattern();

            final Calendar bedtime = settings.nextBedtime(now);
            final String title = context.getString(R.string.bedtime_notification_title, DateFormat.format(pattern, bedtime));

            final Calendar wakeup = settings.nextWakeup(now);
            final CharSequence timeEnd = DateFormat.format(pattern, wakeup);
            final long duration = settings.getSleepDuration();
            final String timeDuration = TimeFormatter.formatDuration(context, duration, true);
            final String text;
            // The hint depends on whether the next wakeup is exactly one sleep duration after the
            // next bedtime. Bedtime 23:00 with a duration of 8 h and wakeup 07:00 match. A
            // disabled wakeup or times that do not line up select the other hint.
            if (settings.wakeupEnabled && bedtime.getTimeInMillis() + duration == wakeup.getTimeInMillis()) {
                text = context.getString(R.string.bedtime_notification_hint_no_notifications, timeEnd, timeDuration);
            } else {
                text = context.getString(R.string.bedtime_notification_hint_notifications, timeEnd, timeDuration);
            }

            final String channelId = ((NotificationSupport) dependencies.prefs).getBedtimeChannelId();
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
            builder.setShowWhen(false);
            builder.setLocalOnly(true);
            builder.setContentText(text);
            builder.setContentTitle(title);
            builder.setDeleteIntent(deleteIntent);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setCategory("reminder");
            builder.setContentIntent(clickIntent);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setSmallIcon(R.drawable.ic_alarm_notification_small);
            builder.setColor(ThemeAttributes.getSecondaryColorAttr(context));

            if (settings.sleepSoundUri != null) {
                // Show an action that opens the sleep sound screen.
                final String sleepSoundSource = NotificationSourceType.NOTIFICATION.name();
                final Intent screenIntent = SleepSoundActivity.createIntent(context, sleepSoundSource);
                final PendingIntent screenPendingIntent = PendingIntents.getActivity(context, 0, screenIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, 0);
                final int actionIcon = R.drawable.ic_sleep_sound_play;
                final CharSequence actionTitle = context.getString(R.string.bedtime_play_sleep_sound);
                builder.addAction(actionIcon, actionTitle, screenPendingIntent);
            }

            final Notification notification = builder.build();
            // A fixed id, so each post replaces the previous reminder; the cancel branch uses the
            // same id.
            notify.notify(2147483638, notification);
        } else {
            // Cancel the summary notification.
            notify.logEvent(2147483638);
        }
    }

    /**
     * Update the bedtime and play state for the given settings.
     */
    public final void applySettings(BedtimeSettings settings) {

        final Clock clock = this.clock;
        // Snapshot of the current settings. It is compared with the result at the end to decide
        // whether anything is persisted, reposted or reported.
        BedtimeSettings beforeBedtime = getSettings();

        final Context context = this.context;
        final AlarmManager alarmManager = this.alarmManager;
        // The single broadcast used for state-change callbacks. Request code 0 with this action
        // means scheduling replaces the earlier callback and cancelling finds the same
        // PendingIntent.
        final Intent updateIntent = new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.UPDATE_BEDTIME_STATE");

        // Start from today's date at the bedtime hour and minute.
        final Calendar todayStartOfWeek = DateWindowUtils.toCalendar(clock);
        final Calendar lastBedtime = Calendar.getInstance(todayStartOfWeek.getTimeZone());
        lastBedtime.set(Calendar.YEAR, todayStartOfWeek.get(Calendar.YEAR));
        lastBedtime.set(Calendar.MONTH, todayStartOfWeek.get(Calendar.MONTH));
        lastBedtime.set(Calendar.DAY_OF_MONTH, todayStartOfWeek.get(Calendar.DAY_OF_MONTH));
        lastBedtime.set(Calendar.HOUR_OF_DAY, settings.bedtimeHour);
        lastBedtime.set(Calendar.MINUTE, settings.bedtimeMinute);
        lastBedtime.set(Calendar.SECOND, 0);
        lastBedtime.set(Calendar.MILLISECOND, 0);

        final int wakeupHour = settings.wakeupHour;
        final int wakeupMinute = settings.wakeupMinute;
        final int bedtimeHour = settings.bedtimeHour;
        final int bedtimeMinute = settings.bedtimeMinute;
        final long lastBedtimeOfDay = bedtimeHour * DateUtils.HOUR_IN_MILLIS + bedtimeMinute * DateUtils.MINUTE_IN_MILLIS;
        final long lastWakeupOfDay = wakeupHour * DateUtils.HOUR_IN_MILLIS + wakeupMinute * DateUtils.MINUTE_IN_MILLIS;
        // A bedtime later in the day than the wakeup means the night crosses midnight. Bedtime
        // 23:00 (82,800,000 ms) against wakeup 07:00 (25,200,000 ms) gives -1, and the bedtime
        // days are rotated by that value before they are matched.
        final int bedtimeDayCorrection = (lastBedtimeOfDay > lastWakeupOfDay) ? -1 : 0;

        // Shift to the correct bedtime day-of-week.
        final AlarmDays scheduledBedtimeWeekdays = settings.bedtimeWeekdays;
        final AlarmDays expandedScheduledBedtimeWeekdays = scheduledBedtimeWeekdays.rotate(bedtimeDayCorrection);

        int todayApiDayOfWeek = todayStartOfWeek.get(Calendar.DAY_OF_WEEK);
        final long todayOfTodayStartOfWeek = todayStartOfWeek.get(Calendar.HOUR_OF_DAY) * DateUtils.HOUR_IN_MILLIS + todayStartOfWeek.get(Calendar.MINUTE) * DateUtils.MINUTE_IN_MILLIS + todayStartOfWeek.get(Calendar.SECOND) * DateUtils.SECOND_IN_MILLIS + todayStartOfWeek.get(Calendar.MILLISECOND);
        // Example: at 21:00 on a bedtime day with bedtime 23:00, 82,800,000 ≥ 75,600,000 ms, so
        // the search for the last bedtime starts from yesterday.
        if (expandedScheduledBedtimeWeekdays.isOn(todayApiDayOfWeek) && lastBedtimeOfDay >= todayOfTodayStartOfWeek) {
            // Move bedtime to the previous day if today's bedtime hasn't started yet.
            lastBedtime.add(Calendar.DAY_OF_WEEK, -1);
        }

        // Shift back to the last scheduled bedtime day.
        lastBedtime.add(Calendar.DAY_OF_WEEK, -expandedScheduledBedtimeWeekdays.getDistanceToPreviousDay(lastBedtime.get(Calendar.DAY_OF_WEEK)));

        // Normalize the next bedtime.
        final Calendar nextBedtime = settings.nextBedtime(todayStartOfWeek);

        // If either window is null, the branch below leaves the schedule UNSCHEDULED with no
        // callback.
        final Pair<Calendar, Calendar> lastWindow = settings.getSunriseWindow(lastBedtime);
        final Pair<Calendar, Calendar> nextWindow = settings.getSunriseWindow(nextBedtime);

        final Calendar nextStateChange;
        final ScheduleMode updatedState;
        // Before the last window's second value, that night is still in progress; before the next
        // window's first value, the state is SCHEDULED; otherwise the next window is running. Both
        // in-window branches keep NO_NOTIFICATION, so a dismissal lasts until the SCHEDULED branch
        // is reached.
        if (settings.autoDismiss && settings.bedtimeEnabled && lastWindow != null && nextWindow != null) {
            if (todayStartOfWeek.compareTo(lastWindow.second) < 0) {
                // Before stop time
                nextStateChange = lastWindow.second;
                updatedState = settings.state != ScheduleMode.NO_NOTIFICATION ? ScheduleMode.NOTIFICATION : ScheduleMode.NO_NOTIFICATION;
            } else if (todayStartOfWeek.compareTo(nextWindow.first) < 0) {
                // Before bedtime
                nextStateChange = nextWindow.first;
                updatedState = ScheduleMode.SCHEDULED;
            } else {
                // Must be during bedtime
                nextStateChange = nextWindow.second;
                updatedState = settings.state != ScheduleMode.NO_NOTIFICATION ? ScheduleMode.NOTIFICATION : ScheduleMode.NO_NOTIFICATION;
            }
        } else {
            // Without autoDismiss, bedtime enabled and both windows, nothing is scheduled and any
            // pending callback is cancelled below.
            updatedState = ScheduleMode.UNSCHEDULED;
            nextStateChange = null;
        }

        // No state change is pending: cancel any scheduled callback.
        if (nextStateChange == null) {
            // FLAG_NO_CREATE returns null when no matching PendingIntent exists, in which case
            // there is nothing to cancel.
            final int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
            final PendingIntent intent = PendingIntents.getBroadcast(context, 0, updateIntent, flags);
            if (intent != null) {
                alarmManager.cancel(intent);
                intent.cancel();
            }
        } else {
            // Without the exact-alarm permission no callback is armed; the state computed here is
            // still stored below, but it will not advance until another apply happens.
            if (alarmPermission.isExactAlarmBlocked()) {
                LOG.atSevere()
                        .withInjectedLogSite("com/android/deskclock/bedtime/impl/BedtimeModelImpl", "updateStateAndScheduleCallback", 727, "BedtimeModelImpl.java")
                        .log("Cannot schedule bedtime state change; SCHEDULE_EXACT_ALARM is revoked");
                errorReporter.logPlaybackEvent(35, null, 0L);
            } else {
                final long triggerTime = nextStateChange.getTimeInMillis();
                final int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                final PendingIntent intent = PendingIntents.getBroadcast(context, 0, updateIntent, flags);
                // RTC_WAKEUP with setExactAndAllowWhileIdle fires at the wall-clock change time
                // even while the device is idle; FLAG_UPDATE_CURRENT reuses any earlier
                // PendingIntent for this action.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, intent);
            }
        }

        // The computed state replaces whatever state the caller passed in; only NO_NOTIFICATION
        // can carry over from the caller, through the branches above.
        settings = settings.withState(updatedState);

        // A reference comparison: preferences, cache, notifications, observers and listeners are
        // touched only when this object differs from the snapshot.
        if (beforeBedtime != settings) {
            // Update the bedtime preferences and last-known settings.
            preferences.edit()
                    .putBoolean("bedtime_enabled", settings.bedtimeEnabled)
                    .putBoolean("wakeup_enabled", settings.wakeupEnabled)
                    .putInt("bedtime_state", settings.state.ordinal())
                    .putInt("bedtime_hour", settings.bedtimeHour)
                    .putInt("bedtime_minute", settings.bedtimeMinute)
                    .putInt("wakeup_hour", settings.wakeupHour)
                    .putInt("wakeup_minute", settings.wakeupMinute)
                    .putInt("bedtime_weekdays", settings.bedtimeWeekdays.bits)
                    .putInt("wakeup_weekdays", settings.wakeupWeekdays.bits)
                    .putBoolean("wakeup_sunrise", settings.sunriseEnabled)
                    .putInt("bedtime_reminder_length", settings.reminderLength)
                    .putInt("sleep_sound_length", settings.sleepSoundLength)
                    .putString("sleep_sounds", Objects.toString(settings.sleepSoundUri, null))
                    .putBoolean("cross_profile_confirmed", settings.vibrationEnabled)
                    .putBoolean("onboarding_complete", settings.autoDismiss)
                    .putBoolean("sleep_tracking_enabled", settings.sleepTrackingEnabled)
                    .apply();
            // Set right after writing, so the next getSettings call serves this object unless the
            // stored schedule has changed in the meantime.
            cachedSettings = settings;

            // Update the notification.
            boolean shouldRefreshNotification =
                    // If the state changes, the notification must update.
                    (beforeBedtime.state != settings.state ||
                            // If the wakeup changes, the notification must update.
                            beforeBedtime.wakeupEnabled != settings.wakeupEnabled || beforeBedtime.wakeupHour != settings.wakeupHour || beforeBedtime.wakeupMinute != settings.wakeupMinute ||
                            beforeBedtime.wakeupWeekdays != settings.wakeupWeekdays ||
                            // If the bedtime changes, the notification must update.
                            beforeBedtime.bedtimeHour != settings.bedtimeHour || beforeBedtime.bedtimeMinute != settings.bedtimeMinute ||
                            // If the sleep sound changes, the notification must update its action.
                            beforeBedtime.sleepSoundUri != settings.sleepSoundUri);
            if (shouldRefreshNotification) {
                postNotification(settings);
            }

            final List<CalendarEvent> calendarFilters = settings.calendarFilters;
            // Calendar tracking runs only once calendar events have been loaded into the settings.
            if (calendarFilters != null) {

                final Calendar now = DateWindowUtils.toCalendar(clock);
                final Calendar nextSunrise = settings.nextSunrise(now);

                // If the upcoming sunrise moved, query the calendar events again.
                final Calendar lastSunrise = beforeBedtime.nextSunrise(now);
                // Old and new settings are both evaluated at the same moment; a moved sunrise, or
                // a changed gradualVolume below, triggers a fresh day query.
                if (!lastSunrise.equals(nextSunrise)) {
                    scheduleDayEventsQuery();
                }
                else if (beforeBedtime.gradualVolume != settings.gradualVolume) {
                    scheduleDayEventsQuery();
                }

                // Untrack any previously tracked calendar event.
                final Handler handler = this.handler;
                // A null token removes every pending callback and message on this handler,
                // including a previously posted re-query.
                handler.removeCallbacksAndMessages(null);

                // Track the soonest upcoming calendar event.
                final long timeNow = now.getTimeInMillis();
                // The re-query is scheduled at the soonest future event start, capped at three
                // hours after sunrise. For example, with now at 22:00 and sunrise at 07:00 the cap
                // is 10:00; an event at 08:30 gives a delay of 10.5 h.
                long timeEvent = nextSunrise.getTimeInMillis() + (3 * DateUtils.HOUR_IN_MILLIS);
                for (CalendarEvent cal : calendarFilters) {
                    if (cal.startTime > timeNow && cal.startTime < timeEvent) {
                        timeEvent = cal.startTime;
                    }
                }

                final long delay = timeEvent - timeNow;
                handler.postDelayed(this::scheduleDayEventsQuery, delay);
            }

            // Observe calendar changes once calendar events are first tracked.
            if (calendarObserver == null && beforeBedtime.calendarFilters == null && calendarFilters != null) {
                // Registered at most once, when calendarFilters first changes from null. The field
                // is set before registering, so a failure is only logged and never retried.
                final ChangeObserver observer = new ChangeObserver(this);
                calendarObserver = observer;
                final CalendarModel calendarModel = this.calendarModel;
                try {
                    calendarModel.context.getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, observer);
                } catch (Throwable t) {
                    CalendarModel.LOG.atWarning().withCause(t)
                            .withInjectedLogSite("com/android/deskclock/bedtime/calendar/data/impl/CalendarModelImpl",
                                    "registerCalendarObserver", 134, "CalendarModelImpl.java")
                            .log("Unable to register content observer for %s", CalendarContract.CONTENT_URI);
                }
            }

            // Observe activity changes if required.
            if (activityObserver == null) {
                // Registration happens when permissionState or sleepSoundTitle first becomes
                // non-null. As with the calendar observer, a failure is logged and not retried.
                final boolean isOnboardingActive =
                        (beforeBedtime.permissionState == null && settings.permissionState != null);

                final boolean isSleepSoundActive =
                        (beforeBedtime.sleepSoundTitle == null && settings.sleepSoundTitle != null);

                if (isOnboardingActive || isSleepSoundActive) {
                    final BedtimeContentObserver observer = new BedtimeContentObserver(this);
                    activityObserver = observer;
                    try {
                        context.getContentResolver().registerContentObserver(WellbeingApi.contentUri, true, observer);
                    } catch (Exception e) {
                        WellbeingApi.logger.atSevere().withCause(e)
                                .withInjectedLogSite("com/android/deskclock/bedtime/impl/BedtimeDAO", "registerActivityObserver", 305,
                                        "BedtimeDAO.java")
                                .log("Unable to register content observer for %s", WellbeingApi.contentUri);
                    }
                }
            }

            // Display the sleep sound notification.
            final int beforeSchemaVersion = beforeBedtime.schemaVersion;
            final int afterSchemaVersion = settings.schemaVersion;
            // The sleep sound notification is posted only when schemaVersion changes to a value
            // other than 1, the value named NONE below.
            if (beforeSchemaVersion != afterSchemaVersion && afterSchemaVersion != 1) {
                final NotificationSupport helper = notificationHelper;
                helper.onReset();

                // Prepare the intent to launch the activity.
                final WidgetStateStore dependencies = notificationDependencies;
                final NotificationSourceType source = NotificationSourceType.NOTIFICATION;
                final String screenSource = source.name();
                final Context notifyContext = (Context) dependencies.observers;
                final Intent screenIntent = SleepSoundActivity.createIntent(notifyContext, screenSource);

                final int screenFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                final PendingIntent screenPendingIntent = PendingIntents.getActivity(notifyContext, 0, screenIntent, screenFlags, 0);

                // Prepare the notification.
                final String channelId = helper.getBedtimeChannelId();
                final NotificationCompat.Builder builder = new NotificationCompat.Builder(notifyContext, channelId);
                builder.setShowWhen(false);
                builder.setLocalOnly(true);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setCategory("service");
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setContentIntent(screenPendingIntent);
                builder.setSmallIcon(R.drawable.ic_alarm_notification_small);
                builder.setColor(ThemeAttributes.getSecondaryColorAttr(notifyContext));
                builder.setOnlyAlertOnce(true);

                if (afterSchemaVersion == 0) {
                    throw null;
                }

                // Set the actions based on the state.
                final int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                // States 2 and 3 give a paused notification: dismissing it closes the sleep sound
                // and its action resumes playback. States 4 and 5 give a loading title with a
                // pause action. Any other value throws, naming the state.
                switch (afterSchemaVersion) {
                    case 2: // PAUSE
                    case 3: { // PAUSED
                        // Closing the notification stops the sleep sound.
                        final String originSource = source.name();
                        // Every broadcast built here goes to BedtimeReceiver with request code 0
                        // and carries notification as its event source.
                        final PendingIntent contentIntent = PendingIntents.getBroadcast(notifyContext, 0, new Intent(notifyContext, BedtimeReceiver.class).setAction("com.android.deskclock.action.CLOSE_SLEEP_SOUND").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE", originSource), flag);
                        builder.setDeleteIntent(contentIntent);

                        // Set the primary action to resume the sleep sound.
                        final String sourcee = source.name();
                        final PendingIntent actionIntent = PendingIntents.getBroadcast(notifyContext, 0, new Intent(notifyContext, BedtimeReceiver.class).setAction("com.android.deskclock.action.RESUME_SLEEP_SOUND").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE", sourcee), flag);
                        builder.setContentTitle(notifyContext.getString(R.string.bedtime_sleep_sound_paused));
                        builder.addAction(R.drawable.ic_sleep_sound_resume, notifyContext.getString(R.string.action_resume), actionIntent);
                        break;
                    }

                    case 4: // PLAY
                    case 5: { // PLAYING
                        // Set the primary action to pause the sleep sound.
                        final String sourcee = source.name();
                        final PendingIntent actionIntent = PendingIntents.getBroadcast(notifyContext, 0, new Intent(notifyContext, BedtimeReceiver.class).setAction("com.android.deskclock.action.PAUSE_SLEEP_SOUND").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.android.deskclock.extra.SHOW_APP_EVENT_SOURCE", sourcee), flag);
                        builder.setContentTitle(notifyContext.getString(R.string.bedtime_sleep_sound_loading));
                        builder.addAction(R.drawable.ic_timer_card_pause, notifyContext.getString(R.string.action_pause), actionIntent);
                        break;
                    }

                    default: {
                        final String stateName = afterSchemaVersion != 1
                                ? afterSchemaVersion != 2
                                        ? afterSchemaVersion != 3
                                                ? afterSchemaVersion != 4 ? "PLAYING" : "PLAY"
                                                : "PAUSED"
                                        : "PAUSE"
                                : "NONE";
                        throw new IllegalArgumentException("Unexpected sleep sound state: ".concat(stateName));
                    }
                }

                // Hand the notification to the sleep sound service.
                final Notification notification = builder.build();
                final Intent show = new Intent(this.context, SleepSoundService.class).setAction("com.android.deskclock.action.SHOW_NOTIFICATION").putExtra("com.android.deskclock.extra.NOTIFICATION_ID", 2147483637).putExtra("com.android.deskclock.extra.NOTIFICATION", notification);
                // The finished notification travels inside the intent to SleepSoundService with
                // its own fixed id, separate from the reminder's id.
                helper.broadcast(show);
            }

            final Lazy hapticsProvider = this.hapticsProvider;
            // Haptic feedback happens only behind this flag, and only when bedtime or wakeup
            // switches from off to on.
            if (CachedBooleanFlagHolderK.isEnabled()) {
                if (!beforeBedtime.bedtimeEnabled && settings.bedtimeEnabled || !beforeBedtime.wakeupEnabled && settings.wakeupEnabled) {
                    final GrowthKitEventLogger vibrator = (GrowthKitEventLogger) hapticsProvider.get();
                    vibrator.logEvent(3000);
                }
            }

            // Notify the listeners of the change.
            for (IntervalChangeListener l : (List<IntervalChangeListener>) listeners) {
                // Listeners receive the before and after objects once preferences and the cache
                // have been updated.
                l.onPairChanged(beforeBedtime, settings);
            }
        }
    }


}
