/*
 * Keeps bedtime settings in step with the wakeup alarm and works out a reminder state from the
 * clock, which then drives notifications, an exact state-update alarm and calendar lookups.
 * Settings are loaded lazily from shared preferences into a cache. They are replaced only through
 * applySettings, which persists them, schedules the next update broadcast and notifies listeners
 * with the old and new values. Alarm edits arrive through onInstanceDeleted, and date or zone
 * changes arrive through onDateChanged and onTimeZoneChanged. Sleep data, calendar events and
 * wind-down history are loaded by tasks passed to Analytics.execute.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import com.android.deskclock.bedtime.BedtimeReceiver;
import com.android.deskclock.bedtime.SleepSoundActivity;
import com.android.deskclock.bedtime.SleepSoundService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SleepController extends AlarmManagerBase implements AlarmInstanceListener, Observer, TimeZoneListener {
  public static final ComponentName PROFILE_OWNER_RECEIVER_LEGACY = ComponentName.createRelative("com.google.android.gms", ".kids.account.receiver.ProfileOwnerReceiver");

  /**
   * Created and registered only once, when overrides first change from null to non-null.
   */
  private ContentObserver calendarObserver;
  public final Context context;
  /**
   * Bound to the constructing thread's looper, so posted calendar refetches run there;
   * applySettings clears it before each post, so it holds at most one refetch.
   */
  private final Handler handler = new Handler();
  private final SharedPreferences prefs;
  /**
   * Cached settings; null until getSettings first reads the preferences.
   */
  private Bedtime settings;
  private final AlarmManager alarmManager;
  private SleepStateObserver stateObserver;
  /**
   * Copy-on-write, so a listener can be added while applySettings iterates and notifies.
   */
  public final List<SettingsListener> listeners = new CopyOnWriteArrayList();
  /**
   * Matches URIs built by getSoundUri: the path sleep/<number> under this package's authority maps
   * to code 0.
   */
  public final UriMatcher uriMatcher = new UriMatcher(-1);

  public SleepController(AppComponents appComponents, Context context, SharedPreferences prefs) {
    super(appComponents);
    this.context = context;
    this.prefs = prefs;
    this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    this.uriMatcher.addURI(this.context.getPackageName(), "sleep/#", 0);
  }

  final void addListener(SettingsListener settingsListener) {
    this.listeners.add(settingsListener);
  }

  /**
   * Copies wakeup alarm edits into the bedtime settings. Removed alarms are checked first, and a
   * removed wakeup alarm disables bedtime without looking at changes. Otherwise the first changed
   * wakeup alarm copies its enabled flag, hour, minute and days into the settings, and any later
   * entries are ignored.
   */
  @Override
  public final void onInstanceDeleted(AlarmChanges alarmChanges) {
    for (Alarm alarm : alarmChanges.getRemovedAlarms()) {
      if (alarm.wakeup) {
        setEnabled(false);
        return;
      }
    }
    for (Pair pair : alarmChanges.getChangedAlarms()) {
      if (((Alarm) pair.second).wakeup) {
        Bedtime withWeekdays = getSettings().withEnabled(((Alarm) pair.second).enabled).withWakeup(((Alarm) pair.second).hour, ((Alarm) pair.second).minute).withWeekdays(((Alarm) pair.second).daysOfWeek);
        applySettings(withWeekdays);
        return;
      }
    }
  }

  @Override
  public final void onInstanceUpdated(AlarmList alarmList) {}

  /**
   * Reads the preferences only once, so later writes to them by other code are not seen; after
   * that it returns whatever applySettings last cached.
   */
  public final Bedtime getSettings() {
    if (this.settings == null) {
      this.settings = WellbeingSleepClient.readSettings(this.prefs);
    }
    return this.settings;
  }

  final Uri getSoundUri(int i) {
    return new Uri.Builder().scheme("android.resource").authority(this.context.getPackageName()).appendPath("sleep").appendPath(String.valueOf(i)).build();
  }

  /**
   * 0 gives the enabled label, 1 the disabled label, and every other value, negatives included,
   * the not-modified label.
   */
  final String getModeLabel(int i) {
    if (i == 0) {
      return this.context.getString(R.string.bedtime_event_interruptions_enabled);
    }
    if (i != 1) {
      return this.context.getString(R.string.bedtime_event_interruptions_not_modified);
    }
    return this.context.getString(R.string.bedtime_event_interruptions_disabled);
  }

  /**
   * Requests ten days of sleep data ending now, with seconds and milliseconds cleared. At
   * 14:05:37, for example, the window runs from 14:05:00 ten days ago to 14:05:00 today.
   */
  final void fetchSleepData() {
    Calendar newCalendar = TimeZoneTracker.newCalendar();
    newCalendar.set(Calendar.SECOND, 0);
    newCalendar.set(Calendar.MILLISECOND, 0);
    long timeInMillis = newCalendar.getTimeInMillis();
    newCalendar.add(Calendar.DAY_OF_MONTH, -10);
    long startMillis = newCalendar.getTimeInMillis();
    DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
    Logger2.debug("Fetching sleep data from %s to %s", dateFormat.format(new Date(startMillis)), dateFormat.format(new Date(timeInMillis)));
    Utils.executeAsync(new LoadSleepDataTask(this, startMillis, timeInMillis), new Void[0]);
  }

  /**
   * Picks the window of calendar events that matter for the next wakeup. When today has the same
   * weekday as the next wakeup, the window runs from now to the end of today; otherwise it covers
   * the whole wakeup day. Only the weekday is compared. Example: now Monday 23:00 and wakeup
   * Tuesday 07:00 give Tuesday 00:00 to Tuesday 23:59:59.999.
   */
  final void fetchCalendarEvents() {
    long startTime;
    long endTime;
    Bedtime settings = getSettings();
    Calendar newCalendar = TimeZoneTracker.newCalendar();
    Calendar nextWakeup = settings.nextWakeup(newCalendar);
    if (newCalendar.get(Calendar.DAY_OF_WEEK) == nextWakeup.get(Calendar.DAY_OF_WEEK)) {
      long timeInMillis = newCalendar.getTimeInMillis();
      newCalendar.set(Calendar.HOUR_OF_DAY, 0);
      newCalendar.set(Calendar.MINUTE, 0);
      newCalendar.set(Calendar.SECOND, 0);
      newCalendar.set(Calendar.MILLISECOND, 0);
      // Midnight of the next day minus one millisecond gives an inclusive end for today.
      newCalendar.add(Calendar.DAY_OF_MONTH, 1);
      newCalendar.add(Calendar.MILLISECOND, -1);
      endTime = newCalendar.getTimeInMillis();
      startTime = timeInMillis;
    } else {
      // Only hour and minute are cleared here; seconds and milliseconds keep nextWakeup's values.
      nextWakeup.set(Calendar.HOUR_OF_DAY, 0);
      nextWakeup.set(Calendar.MINUTE, 0);
      long wakeupDayStart = nextWakeup.getTimeInMillis();
      nextWakeup.add(Calendar.DAY_OF_MONTH, 1);
      nextWakeup.add(Calendar.MILLISECOND, -1);
      endTime = nextWakeup.getTimeInMillis();
      startTime = wakeupDayStart;
    }
    DateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
    Logger2.debug("Fetching calendar events from %s to %s", dateFormat.format(new Date(startTime)), dateFormat.format(new Date(endTime)));
    Utils.executeAsync(new LoadCalendarEventsTask(this, startTime, endTime), new Void[0]);
  }

  final void fetchSleepHistory() {
    Utils.executeAsync(new LoadWindDownTask(this), new Void[0]);
  }

  @Override
  public final void onChanged() {
    refreshNotification();
  }

  final void setEnabled(boolean z) {
    applySettings(getSettings().withEnabled(z));
  }

  /**
   * The event window depends on the local date and zone, so both callbacks refetch it, but only
   * while overrides is non-null.
   */
  @Override
  public final void onDateChanged() {
    if (getSettings().overrides != null) {
      fetchCalendarEvents();
    }
  }

  @Override
  public final void onTimeZoneChanged(TimeZone timeZone) {
    if (getSettings().overrides != null) {
      fetchCalendarEvents();
    }
  }

  /**
   * Every settings change goes through here. It works out the reminder state for the given
   * bedtime, schedules or cancels the next update broadcast, then persists and caches the result
   * and reacts to each field that changed. The state carried by the argument is replaced by the
   * derived one.
   */
  public final void applySettings(Bedtime bedtime) {
    Bedtime bedtime2 = getSettings();
    Context context = this.context;
    Intent intent = new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.UPDATE_BEDTIME_STATE");
    Calendar newCalendar = TimeZoneTracker.newCalendar();
    // Bedtime falls on the day before wakeup when it is later in the day than wakeup
    int dayOffset;
    // Compares times of day in milliseconds. Bedtime 22:30 (81,000,000) is later than wakeup 06:30
    // (23,400,000), giving -1, so bedtime falls on the previous day; bedtime 01:00 with wakeup
    // 08:00 gives 0.
    if ((((long) bedtime.bedtimeHour) * 3600000) + (((long) bedtime.bedtimeMinute) * 60000) > (((long) bedtime.wakeupHour) * 3600000) + (((long) bedtime.wakeupMinute) * 60000)) {
      dayOffset = -1;
    } else {
      dayOffset = 0;
    }
    Calendar calendar = (Calendar) bedtime.bedtimeOnDay(newCalendar).clone();
    calendar.add(Calendar.DAY_OF_WEEK, dayOffset);
    calendar.set(Calendar.HOUR_OF_DAY, bedtime.bedtimeHour);
    calendar.set(Calendar.MINUTE, bedtime.bedtimeMinute);
    if (newCalendar.compareTo(calendar) <= 0) {
      // Use the bedtime that belongs to the previous scheduled wakeup instead
      Calendar calendar2 = Calendar.getInstance(newCalendar.getTimeZone());
      calendar2.set(Calendar.YEAR, newCalendar.get(Calendar.YEAR));
      calendar2.set(Calendar.MONTH, newCalendar.get(Calendar.MONTH));
      calendar2.set(Calendar.DAY_OF_MONTH, newCalendar.get(Calendar.DAY_OF_MONTH));
      // If today is a wakeup day whose wakeup is at or after the current minute, that wakeup has
      // not happened yet, so the search starts from yesterday. For example, wakeup 07:00 and now
      // 06:30 step back one day before daysSincePrevious is applied.
      if (bedtime.weekdays.contains(newCalendar.get(Calendar.DAY_OF_WEEK))) {
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);
        if (bedtime.wakeupMinutes() >= hour * 60 + minute) {
          calendar2.add(Calendar.DAY_OF_WEEK, -1);
        }
      }
      calendar2.add(Calendar.DAY_OF_WEEK, -bedtime.weekdays.previousDay(calendar2.get(Calendar.DAY_OF_WEEK)));
      calendar2.set(Calendar.HOUR_OF_DAY, bedtime.wakeupHour);
      calendar2.set(Calendar.MINUTE, bedtime.wakeupMinute);
      calendar2.set(Calendar.SECOND, 0);
      calendar2.set(Calendar.MILLISECOND, 0);
      calendar = (Calendar) calendar2.clone();
      calendar.add(Calendar.DAY_OF_WEEK, dayOffset);
      calendar.set(Calendar.HOUR_OF_DAY, bedtime.bedtimeHour);
      calendar.set(Calendar.MINUTE, bedtime.bedtimeMinute);
    }
    // If the schedule is disabled or either bedtime has no reminder range, the state becomes 1 and
    // no update is scheduled.
    Calendar nextBedtime = bedtime.nextBedtime(newCalendar);
    Pair<Calendar, Calendar> reminderRange = bedtime.reminderRange(calendar);
    Pair<Calendar, Calendar> reminderRange2 = bedtime.reminderRange(nextBedtime);
    Calendar nextUpdate;
    int state;
    // Inside the current range the state is 3 until that range ends, or 4 if the argument's state
    // already was 4. Between the two ranges it is 2 until the next range starts, and after that 3
    // or 4 until the next range ends. nextUpdate is always the next boundary.
    if (bedtime.enabled && reminderRange != null && reminderRange2 != null) {
      if (newCalendar.compareTo(reminderRange.second) < 0) {
        nextUpdate = reminderRange.second;
        state = bedtime.state == 4 ? 4 : 3;
      } else if (newCalendar.compareTo(reminderRange2.first) < 0) {
        nextUpdate = reminderRange2.first;
        state = 2;
      } else {
        nextUpdate = reminderRange2.second;
        state = bedtime.state == 4 ? 4 : 3;
      }
    } else {
      nextUpdate = null;
      state = 1;
    }
    // The same intent and request code 0 name a single pending broadcast, so scheduling replaces
    // any earlier alarm and cancelling removes it. The lookup returns null when none exists.
    if (nextUpdate == null) {
      PendingIntent broadcast = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
      if (broadcast != null) {
        this.alarmManager.cancel(broadcast);
        broadcast.cancel();
      }
    } else {
      long timeInMillis = nextUpdate.getTimeInMillis();
      PendingIntent broadcast2 = PendingIntent.getBroadcast(this.context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, broadcast2);
    }
    Bedtime withState = bedtime.withState(state);
    // This compares identities, so any new Bedtime instance counts as a change.
    if (bedtime2 != withState) {
      WellbeingSleepClient.writeSettings(this.prefs, withState);
      this.settings = withState;
      // The notification is rebuilt only when a field it depends on changes; object fields are
      // compared by identity.
      if (bedtime2.state != withState.state || bedtime2.weekdays != withState.weekdays || bedtime2.bedtimeHour != withState.bedtimeHour || bedtime2.bedtimeMinute != withState.bedtimeMinute || bedtime2.sleepSound != withState.sleepSound) {
        updateNotification(withState);
      }
      if (withState.overrides != null) {
        Calendar newCalendar2 = TimeZoneTracker.newCalendar();
        Calendar nextWakeup = withState.nextWakeup(newCalendar2);
        // The event window follows the next wakeup, so a moved wakeup or a change in pause
        // triggers an immediate refetch.
        if (!bedtime2.nextWakeup(newCalendar2).equals(nextWakeup)) {
          fetchCalendarEvents();
        } else if (bedtime2.modified != withState.modified) {
          fetchCalendarEvents();
        }
        this.handler.removeCallbacksAndMessages(null);
        long timeInMillis2 = newCalendar2.getTimeInMillis();
        // Refetch three hours after wakeup or when the next event ends, whichever comes first
        long timeInMillis3 = nextWakeup.getTimeInMillis() + 10800000;
        List<CalendarEvent> list = withState.overrides;
        int size = list.size();
        for (int index = 0; index < size; index++) {
          long endTime = list.get(index).endTime;
          // Only ends strictly after now and before the cap count, so the delay stays positive.
          // Example: now 23:00 and wakeup 07:00 give a cap of 10:00 (11 h); an event ending 01:00
          // shortens the delay to 2 h.
          if (endTime > timeInMillis2 && endTime < timeInMillis3) {
            timeInMillis3 = endTime;
          }
        }
        this.handler.postDelayed(new Runnable() {
          @Override
          public final void run() {
            fetchCalendarEvents();
          }
        }, timeInMillis3 - timeInMillis2);
      }
      // The field is set before registration, so if registration fails it is logged and not
      // retried.
      if (this.calendarObserver == null && bedtime2.overrides == null && withState.overrides != null) {
        this.calendarObserver = new ScheduleObserver(this);
        Context context2 = this.context;
        int defaultFlags = CalendarEvents.DEFAULT_FLAGS;
        try {
          context2.getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, this.calendarObserver);
        } catch (Exception e) {
          Logger2.error("Unable to register content observer for %s", CalendarContract.CONTENT_URI, e);
        }
      }
      // Registers once, the first time scheduleStatus or label changes from null to a value.
      if (this.stateObserver == null) {
        boolean scheduleStatusAdded = bedtime2.scheduleStatus == null && withState.scheduleStatus != null;
        boolean labelAdded = bedtime2.label == null && withState.label != null;
        if (scheduleStatusAdded || labelAdded) {
          this.stateObserver = new SleepStateObserver(this);
          WellbeingSleepClient.registerSettingsObserver(this.context, this.stateObserver);
        }
      }
      SleepSoundState playbackState2 = bedtime2.playbackState;
      SleepSoundState playbackState3 = withState.playbackState;
      if (playbackState2 != playbackState3) {
        Logger2.info("Sleep sound changed state from %s to %s", playbackState2, playbackState3);
        // A sleep sound in any state other than NONE is shown as a service notification through
        // SleepSoundService; a change to NONE posts nothing here.
        if (playbackState3 != SleepSoundState.NONE) {
          NotificationHelper notificationHelper = getNotificationHelper();
          Context context3 = this.context;
          PendingIntent pendingIntent = PendingIntents.getActivity(context3, 0, SleepSoundActivity.createIntent(context3, "Notification"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
          NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context3, "Bedtime");
          notificationBuilder.setLocalOnly(true);
          notificationBuilder.setOnlyAlertOnce(true);
          notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
          notificationBuilder.setCategory("service");
          notificationBuilder.setShowWhen(false);
          notificationBuilder.setContentIntent(pendingIntent);
          notificationBuilder.setSmallIcon(R.drawable.quantum_ic_settings_vd_theme_24);
          notificationBuilder.setColor(ColorUtil.resolveColor(context3, 2130968770));
          SleepSoundState playbackState22 = withState.playbackState;
          int ordinal = playbackState22.ordinal();
          // Ordinals 1–2 get a resume action, and dismissing sends the close broadcast. Ordinals
          // 3–4 show loading text with a stop action that sends the pause broadcast. Any other
          // ordinal throws, so new SleepSoundState constants need a branch here.
          if (ordinal == 1 || ordinal == 2) {
            PendingIntent closeIntent = PendingIntents.getBroadcast(context3, 0, new Intent(context3, BedtimeReceiver.class).setAction("com.android.deskclock.action.CLOSE_SLEEP_SOUND").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PendingIntent resumeIntent = PendingIntents.getBroadcast(context3, 0, new Intent(context3, BedtimeReceiver.class).setAction("com.android.deskclock.action.RESUME_SLEEP_SOUND").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setDeleteIntent(closeIntent);
            notificationBuilder.setContentText(context3.getString(R.string.bedtime_sleep_sound_paused));
            int playLabel = R.string.bedtime_sleep_sound_play_btn;
            notificationBuilder.addAction(2131231385, context3.getString(playLabel), resumeIntent);
          } else if (ordinal == 3 || ordinal == 4) {
            PendingIntent pauseIntent = PendingIntents.getBroadcast(context3, 0, new Intent(context3, BedtimeReceiver.class).setAction("com.android.deskclock.action.PAUSE_SLEEP_SOUND").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentText(context3.getString(R.string.bedtime_sleep_sound_loading));
            notificationBuilder.addAction(R.drawable.stop, context3.getString(R.string.bedtime_action_stop), pauseIntent);
          } else {
            StringBuilder sb = new StringBuilder(String.valueOf(String.valueOf(playbackState22)).length() + 30);
            sb.append("Unexpected sleep sound state: ");
            sb.append(String.valueOf(playbackState22));
            String message = sb.toString();
            throw new IllegalArgumentException(message);
          }
          Notification notification = notificationBuilder.build();
          Context context4 = this.context;
          notificationHelper.startService(new Intent(context4, SleepSoundService.class).setAction("com.android.deskclock.action.SHOW_NOTIFICATION").putExtra("com.android.deskclock.extra.NOTIFICATION_ID", 2147483637).putExtra("com.android.deskclock.extra.NOTIFICATION", notification));
        }
      }
      // Listeners run after the new settings are persisted and cached, so getSettings inside a
      // callback already returns withState.
      for (SettingsListener listener : this.listeners) {
        listener.onSettingsChanged(bedtime2, withState);
      }
    }
  }

  public final void refreshNotification() {
    updateNotification(getSettings());
  }

  /**
   * Only state 3 posts the reminder, which shows the next bedtime in the app's time format and
   * adds a sleep sound action when a sound is set. Every other state cancels the same notification
   * id, so leaving state 3 removes it.
   */
  private final void updateNotification(Bedtime bedtime) {
    NotificationHelper notificationHelper = getNotificationHelper();
    if (bedtime.state == 3) {
      Calendar newCalendar = TimeZoneTracker.newCalendar();
      Context context = this.context;
      PendingIntent deleteIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.HIDE_BEDTIME_NOTIFICATION"), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      PendingIntent showIntent = PendingIntents.getBroadcast(context, 0, new Intent(context, BedtimeReceiver.class).setAction("com.android.deskclock.action.SHOW_BEDTIME").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("com.android.deskclock.extra.EVENT_LABEL", "Notification"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      CharSequence format = android.text.format.DateFormat.format(ClockUtils.getTimeFormat(context), bedtime.nextBedtime(newCalendar));
      String string = context.getString(R.string.bedtime_notification_bedtime, format);
      String string2 = context.getString(R.string.bedtime_notification_title);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Bedtime");
      builder.setLocalOnly(true);
      builder.setOnlyAlertOnce(true);
      builder.setContentTitle(string2);
      builder.setContentText(string);
      builder.setDeleteIntent(deleteIntent);
      builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
      builder.setCategory("reminder");
      builder.setContentIntent(showIntent);
      builder.setShowWhen(false);
      builder.setSmallIcon(R.drawable.quantum_ic_settings_vd_theme_24);
      builder.setColor(ColorUtil.resolveColor(context, 2130968770));
      if (bedtime.sleepSound != null) {
        PendingIntent sleepSoundIntent = PendingIntents.getActivity(context, 0, SleepSoundActivity.createIntent(context, "Notification"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(2131231379, context.getString(R.string.bedtime_play_sleep_sound), sleepSoundIntent);
      }
      notificationHelper.postNotification(2147483638, builder.build());
    } else {
      notificationHelper.cancelNotification(2147483638);
    }
  }
}
