/*
 * Schedules and cancels exact wake-up alarms through AlarmManager for backup requests.
 * scheduleFiringBackups sets five one-shot alarms after a given time, spaced by an interval that a
 * flag supplies, and gives each its own request code. cancelFiringBackups rebuilds those five
 * PendingIntents with FLAG_NO_CREATE to find and cancel them, so both calls need the same type and
 * a matching intent. scheduleAlarmFiringHeartbeat sets one alarm a flag-supplied interval after
 * the clock's current time. A null PendingIntent is logged as severe, not thrown.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.time.Duration;
import java.time.Instant;

import java.util.Calendar;

/** Schedules backup alarms through the AlarmManager. */
public final class BackupAlarmScheduler {

  public static final Logger2 logger = Logger2.create("com/android/deskclock/alarms/backupschedule/BackupAlarmScheduler");
  public final Context context;
  private final Clock clock;
  public final ClearcutEventTrackerImpl clearcutEventTracker;
  public final AlarmManager alarmManager;

  public BackupAlarmScheduler(
          Context context, Clock clock, ClearcutEventTrackerImpl clearcutEventTracker) {
    Intrinsics.checkNotNullParameter(clock, "clock");
    Intrinsics.checkNotNullParameter(clearcutEventTracker, "clearcutEventTracker");
    this.context = context;
    this.clock = clock;
    this.clearcutEventTracker = clearcutEventTracker;
    Object systemService = context.getSystemService(AlarmManager.class);
    Intrinsics.checkNotNullExpressionValue(systemService, "getSystemService(...)");
    this.alarmManager = (AlarmManager) systemService;
  }

  /** Schedules the set of backup alarms for the specified time. */
  public final void scheduleFiringBackups(
          Calendar calendar, BackupRequestType backupRequestType, Intent intent) {
    // When the flag check returns false, nothing is scheduled.
    if (ClientFlagsFacade.isCacheEnabled()) {
      Duration duration = Duration.ofMillis(CachedLongFlagHolderC.INSTANCE.get().getMillis());
      // Counts run from 1 to 5. With base time T and an interval of 60000 ms, the backups fire at
      // T+60000, T+120000 and so on up to T+300000, and FIRING backups take request codes 201 to
      // 205.
      for (int backupCount = 1; backupCount < 6; backupCount++) {
        int requestCode = backupRequestType.requestCode;
        long timeInMillis = calendar.getTimeInMillis() + duration.toMillis() * backupCount;
        // Only FIRING writes the base time into the caller's intent as its data. Data takes part
        // in PendingIntent matching, so backups for different times stay apart, and cancelling
        // them needs an intent with the same data.
        if (backupRequestType == BackupRequestType.FIRING) {
          String valueOf = String.valueOf(calendar.getTimeInMillis());
          intent.setData(Uri.parse(valueOf));
        }
        // The BACKUP_COUNT extra is overwritten on the same intent on each pass; the request code
        // is what keeps the five PendingIntents distinct.
        PendingIntent pendingIntent =
                PendingIntents.create(
                        context,
                        requestCode + backupCount,
                        intent.putExtra("com.android.deskclock.extra.BACKUP_COUNT", backupCount),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
          intent.getData();
          // Type 0 is RTC_WAKEUP, so the time is wall-clock epoch millis, and the while-idle
          // variant lets the alarm fire while the device is idle.
          alarmManager.setExactAndAllowWhileIdle(
                  /* type= */ 0, timeInMillis, pendingIntent);
        } else {
          // A null result skips only this count; the loop goes on with the next one.
          LogRecord logBuilder2 = logger.atSevere();
          logBuilder2.withInjectedLogSite(
                          "com/android/deskclock/alarms/backupschedule/BackupAlarmScheduler",
                          "schedule",
                          /* line= */ 158,
                          "BackupAlarmScheduler.kt")
                  .log("Null pending intent, cannot schedule backup for %s.",
                  backupRequestType);
        }
      }
    }
  }

  /** Schedules an AlarmManager event for the alarm firing heartbeat. */
  public final void scheduleAlarmFiringHeartbeat(Intent alarmFiringHeartbeatIntent) {
    Intrinsics.checkNotNullParameter(alarmFiringHeartbeatIntent, "heartbeatIntent");
    // Unlike the backups, the heartbeat is not gated by the cache flag.
    Instant instant = clock.now().plus(Duration.ofMillis(CachedLongFlagHolder.INSTANCE.get().getMillis()));
    // Every heartbeat uses request code 400. Setting an alarm for an equal PendingIntent replaces
    // the earlier alarm, so only one heartbeat per matching intent is pending.
    PendingIntent pendingIntent =
            PendingIntents.create(
                    context,
                    BackupRequestType.FIRING_KEEP_ALIVE_HEARTBEAT.requestCode,
                    alarmFiringHeartbeatIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    if (pendingIntent != null) {
      alarmManager.setExactAndAllowWhileIdle(
              /* type= */ 0,
              instant.toEpochMilli(),
              pendingIntent);
    } else {
      logger
              .atSevere()
              .withInjectedLogSite(
                      "com/android/deskclock/alarms/backupschedule/BackupAlarmScheduler",
                      "scheduleAlarmFiringHeartbeat",
                      /* line= */ 101,
                      "BackupAlarmScheduler.kt")
              .log("Null pending intent, cannot schedule firing heartbeat.");
    }
  }

  /** Cancels the set of backup alarms of the given type. */
  public final void cancelFiringBackups(
          BackupRequestType backupRequestType, Intent alarmFiringHeartbeatIntent) {
    // The same flag gates cancelling: while it returns false, backups set earlier stay scheduled.
    if (ClientFlagsFacade.isCacheEnabled()) {
      for (int backupCount = 1; backupCount < 6; backupCount++) {
        int requestCode = backupRequestType.requestCode;
        // With FLAG_NO_CREATE this is only a lookup. Null means nothing matches this request code
        // and intent, and that count is skipped.
        PendingIntent pendingIntent =
                PendingIntents.create(
                        context,
                        requestCode + backupCount,
                        alarmFiringHeartbeatIntent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
          pendingIntent.cancel();
          alarmManager.cancel(pendingIntent);
          alarmFiringHeartbeatIntent.getData();
        }
      }
    }
  }

  /** Removes backup alarms for the specified firing alarm. */
  public final void unscheduleFiringBackups(Intent firingIntent) {
    Intrinsics.checkNotNullParameter(firingIntent, "firingIntent");
    try {
      // Any Throwable is logged and swallowed, so callers never see a failure here.
      cancelFiringBackups(BackupRequestType.FIRING, firingIntent);
    } catch (Throwable th) {
      logger.atSevere().withCause(th).withInjectedLogSite(
              "com/android/deskclock/alarms/backupschedule/BackupAlarmScheduler",
              "unscheduleFiringBackups",
              /* line= */ 205,
              "BackupAlarmScheduler.kt")
              .log("Failed to unschedule firing backups");
    }
  }
}
