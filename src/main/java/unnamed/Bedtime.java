/*
 * Immutable bedtime and wakeup schedule that repeats on chosen weekdays and carries sleep-sound,
 * volume, reminder and status options. It is built only from a BedtimeBuilder, and the constructor
 * checks the times and weekdays. Every with* method returns this when the value is unchanged;
 * otherwise it copies through toBuilder, sets one field and builds again, so the checks run again.
 * nextWakeup, nextBedtime and bedtimeOnDay turn the hour and minute fields into Calendar instants
 * in the given calendar's time zone, and sleepDurationMillis measures the span from bedtime to
 * wakeup across midnight.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.google.common.collect.ImmutableList;

public final class Bedtime {
  public final boolean enabled;
  public final int state;
  public final int bedtimeHour;
  public final int bedtimeMinute;
  public final int wakeupHour;
  public final int wakeupMinute;
  public final Weekdays weekdays;
  public final boolean sunrise;
  public final int reminderOffset;
  public final int volume;
  public final Uri sleepSound;
  public final SleepSoundState playbackState;
  public final String label;
  public final boolean volumeIncrease;
  public final boolean modified;
  public final boolean crescendo;
  public final boolean canSnooze;
  public final ScheduleStatus scheduleStatus;
  public final List<CalendarEvent> overrides;

  /**
   * All fields are assigned before the checks, so the exception text, built through toString,
   * shows the rejected values. Hours must be 0 to 23, minutes must be 0 to 59, the two times must
   * differ, and weekdays must be non-empty. Any breach throws IllegalArgumentException.
   */
  public Bedtime(BedtimeBuilder builder) {
    enabled = builder.enabled;
    state = builder.state;
    int bedtimeHour = builder.bedtimeHour;
    this.bedtimeHour = bedtimeHour;
    int bedtimeMinute = builder.bedtimeMinute;
    this.bedtimeMinute = bedtimeMinute;
    int wakeupHour = builder.wakeupHour;
    this.wakeupHour = wakeupHour;
    int wakeupMinute = builder.wakeupMinute;
    this.wakeupMinute = wakeupMinute;
    Weekdays weekdays = builder.weekdays;
    this.weekdays = weekdays;
    sunrise = builder.sunrise;
    reminderOffset = builder.reminderOffset;
    volume = builder.volume;
    sleepSound = builder.sleepSound;
    playbackState = builder.playbackState;
    label = builder.label;
    volumeIncrease = builder.volumeIncrease;
    modified = builder.modified;
    crescendo = builder.crescendo;
    canSnooze = builder.canSnooze;
    scheduleStatus = builder.scheduleStatus;
    List<CalendarEvent> list = builder.overrides;
    // A non-null entries list passes through ImmutableList.copyOf, and a null list stays null.
    overrides = (list != null) ? ImmutableList.copyOf(list) : null;
    if (bedtimeHour < 0 || bedtimeHour > 23 || bedtimeMinute < 0 || bedtimeMinute > 59) {
      String s0 = String.valueOf(this);
      throw new IllegalArgumentException(
          new StringBuilder(String.valueOf(s0).length() + 17).append("Illegal bedtime: ").append(s0).toString());
    }
    if (wakeupHour < 0 || wakeupHour > 23 || wakeupMinute < 0 || wakeupMinute > 59) {
      String s0 = String.valueOf(this);
      throw new IllegalArgumentException(
          new StringBuilder(String.valueOf(s0).length() + 16).append("Illegal wakeup: ").append(s0).toString());
    }
    if (bedtimeHour == wakeupHour && bedtimeMinute == wakeupMinute) {
      String s0 = String.valueOf(this);
      throw new IllegalArgumentException(
          new StringBuilder(String.valueOf(s0).length() + 40).append("Bedtime and wakeup cannot be identical: ").append(s0).toString());
    }
    if (!weekdays.isNotEmpty()) {
      String s0 = String.valueOf(this);
      throw new IllegalArgumentException(
          new StringBuilder(String.valueOf(s0).length() + 26).append("Wakeup alarm must repeat: ").append(s0).toString());
    }
  }

  /**
   * Returns the window from reminderOffset minutes before calendar up to calendar itself, using
   * two clones so the argument is left unchanged. For example, 22:00 with an offset of 30 gives
   * 21:30 to 22:00. A negative offset returns null.
   */
  final Pair<Calendar, Calendar> reminderRange(Calendar calendar) {
    if (reminderOffset >= 0) {
      Calendar calendar0 = (Calendar) calendar.clone();
      calendar0.add(Calendar.MINUTE, -this.reminderOffset);
      Calendar calendar1 = (Calendar) calendar.clone();
      return new Pair<>(calendar0, calendar1);
    }
    return null;
  }

  /**
   * Builds a fresh Calendar on day's date and in day's time zone, so only the time and the
   * possible one-day shift differ from day.
   */
  public final Calendar nextWakeup(Calendar day) {
    Calendar wakeup = Calendar.getInstance(day.getTimeZone());
    wakeup.set(Calendar.YEAR, day.get(Calendar.YEAR));
    wakeup.set(Calendar.MONTH, day.get(Calendar.MONTH));
    wakeup.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH));

    // Compares minutes since midnight. For example, a 7:00 wakeup gives 420 + 180 = 600, so at
    // 10:30 (630) the result moves to tomorrow, while at 6:00 (360) it stays at 7:00 today.
    int nowMinutes = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE);
    int wakeupMinutes = this.wakeupHour * 60 + this.wakeupMinute;
    int DAY_MINUTES = 1440;
    // Once three hours have passed since the wakeup time, the next wakeup is on the following day.
    int WAKE_OFFSET_MINUTES = 180;
    if (nowMinutes >= wakeupMinutes + WAKE_OFFSET_MINUTES) {
      wakeup.add(Calendar.DAY_OF_WEEK, 1);
    }

    // The time is set after the date shift, so the add only moves the date, and seconds and
    // milliseconds are zeroed.
    wakeup.set(Calendar.HOUR_OF_DAY, this.wakeupHour);
    wakeup.set(Calendar.MINUTE, this.wakeupMinute);
    wakeup.set(Calendar.SECOND, 0);
    wakeup.set(Calendar.MILLISECOND, 0);
    return wakeup;
  }

  /**
   * Starts from bedtimeOnDay's instant, sets the bedtime hour and minute, and moves it back a day
   * when bedtime is later than wakeup; for example, a 22:30 bedtime with a 6:30 wakeup lands on
   * the evening before. If that is at or after day, it is returned. Otherwise it advances by one
   * day plus weekdays.nextDay for the following day of the week.
   */
  final Calendar nextBedtime(Calendar day) {
    Calendar bedtime = bedtimeOnDay(day);
    long bt = (this.bedtimeHour * 3600000L) + (this.bedtimeMinute * 60000L);
    long wt = (this.wakeupHour * 3600000L) + (this.wakeupMinute * 60000L);
    // A bedtime later in the day than the wakeup belongs to the previous day.
    int shiftDays = bt > wt ? -1 : 0;
    Calendar next = (Calendar) bedtime.clone();
    next.add(Calendar.DAY_OF_WEEK, shiftDays);
    next.set(Calendar.HOUR_OF_DAY, this.bedtimeHour);
    next.set(Calendar.MINUTE, this.bedtimeMinute);
    if (day.compareTo(next) <= 0) {
      return next;
    }
    bedtime.add(Calendar.DATE, 1);
    next.add(Calendar.DATE, 1 + this.weekdays.nextDay(bedtime.get(Calendar.DAY_OF_WEEK)));
    return next;
  }

  /**
   * Returns the wakeup hour and minute on a date found in two steps. It starts at day's date,
   * moves forward one day when day is a selected weekday already past its wakeup minute, and then
   * moves forward by weekdays.nextDay for the resulting day of the week.
   */
  public final Calendar bedtimeOnDay(Calendar day) {
    Calendar bedtime = Calendar.getInstance(day.getTimeZone());
    bedtime.set(Calendar.YEAR, day.get(Calendar.YEAR));
    bedtime.set(Calendar.MONTH, day.get(Calendar.MONTH));
    bedtime.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH));

    if (this.weekdays.contains(day.get(Calendar.DAY_OF_WEEK))) {
      int now = day.get(Calendar.HOUR_OF_DAY) * 60 + day.get(Calendar.MINUTE);
      int wt = this.wakeupHour * 60 + this.wakeupMinute;
      // The comparison is strict, so at exactly the wakeup minute the same date is kept.
      if (wt < now) {
        bedtime.add(Calendar.DAY_OF_WEEK, 1);
      }
    }

    int bedOffset = this.weekdays.nextDay(bedtime.get(Calendar.DAY_OF_WEEK));
    bedtime.add(Calendar.DAY_OF_WEEK, bedOffset);

    bedtime.set(Calendar.HOUR_OF_DAY, this.wakeupHour);
    bedtime.set(Calendar.MINUTE, this.wakeupMinute);
    bedtime.set(Calendar.SECOND, 0);
    bedtime.set(Calendar.MILLISECOND, 0);
    return bedtime;
  }

  /**
   * Unchanged input returns the same instance, so a caller can detect no change by reference. New
   * values go through the constructor checks; for example, a bedtime equal to the wakeup throws.
   */
  final Bedtime withBedtime(int bedtimeHour, int bedtimeMinute) {
    if (this.bedtimeHour == bedtimeHour && this.bedtimeMinute == bedtimeMinute) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.bedtimeHour = bedtimeHour;
    builder.bedtimeMinute = bedtimeMinute;
    return new Bedtime(builder);
  }

  final Bedtime withEnabled(boolean schedEnabled) {
    if (enabled == schedEnabled) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.enabled = schedEnabled;
    return new Bedtime(builder);
  }

  /**
   * Objects.equals accepts a null status. ScheduleStatus declares no equals, so only the same
   * instance counts as unchanged.
   */
  public final Bedtime withScheduleStatus(ScheduleStatus status) {
    if (Objects.equals(scheduleStatus, status)) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.scheduleStatus = status;
    return new Bedtime(builder);
  }

  final Bedtime withState(int state) {
    if (this.state == state) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.state = state;
    return new Bedtime(builder);
  }

  final Bedtime withWakeup(int wakeupHour, int wakeupMinute) {
    if (this.wakeupHour == wakeupHour && this.wakeupMinute == wakeupMinute) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.wakeupHour = wakeupHour;
    builder.wakeupMinute = wakeupMinute;
    return new Bedtime(builder);
  }

  final Bedtime withWeekdays(Weekdays weekdays) {
    // weekdays is never null here, because the constructor already called isNotEmpty on it.
    if (this.weekdays.equals(weekdays)) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.weekdays = weekdays;
    return new Bedtime(builder);
  }

  final Bedtime withSunrise(boolean sunrise) {
    if (this.sunrise == sunrise) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.sunrise = sunrise;
    return new Bedtime(builder);
  }

  final Bedtime withReminderOffset(int reminderOffset) {
    if (this.reminderOffset == reminderOffset) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.reminderOffset = reminderOffset;
    return new Bedtime(builder);
  }

  final Bedtime withSleepSound(Uri sleepSound) {
    if (Objects.equals(this.sleepSound, sleepSound)) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.sleepSound = sleepSound;
    return new Bedtime(builder);
  }

  public final Bedtime withVolume(int volume) {
    if (this.volume == volume) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.volume = volume;
    return new Bedtime(builder);
  }

  public final Bedtime withCrescendo(boolean crescendo) {
    if (this.crescendo == crescendo) {
      return this;
    }
    BedtimeBuilder builder = toBuilder();
    builder.crescendo = crescendo;
    return new Bedtime(builder);
  }

  public final BedtimeBuilder toBuilder() {
    return new BedtimeBuilder(this);
  }

  /**
   * State values 1 to 4 get names, while 0 and any other value print as "null". Only some of the
   * fields appear in the text.
   */
  @Override
  public final String toString() {
    String bedtime = String.format(Locale.US, "%d:%02d", bedtimeHour, bedtimeMinute);
    String wakeup = String.format(Locale.US, "%d:%02d", wakeupHour, wakeupMinute);
    String status;
    switch (state) {
      case 0:
        status = "null"; break;
      case 1:
        status = "UNSCHEDULED"; break;
      case 2:
        status = "SCHEDULED"; break;
      case 3:
        status = "NOTIFICATION"; break;
      case 4:
        status = "NO_NOTIFICATION"; break;
      default:
        status = "null"; break;
    }
    return String.format(Locale.US,
        "Bedtime {enabled=%s, state=%s, bedtime=%s, wakeup=%s, weekdays=%s, sunrise=%s, sleepSound=%s}",
        enabled, status, bedtime, wakeup, weekdays, sunrise, sleepSound);
  }

  /**
   * Gives minutes since midnight; for example, 22:30 gives 1350.
   */
  public final int bedtimeMinutes() {
    return bedtimeHour * 60 + bedtimeMinute;
  }

  public final int wakeupMinutes() {
    return wakeupHour * 60 + wakeupMinute;
  }

  /**
   * Adds a full day before the modulo so that a span crossing midnight stays positive. For
   * example, bedtime 23:00 and wakeup 7:00 give (25,200,000 + 86,400,000 − 82,800,000) mod
   * 86,400,000 = 28,800,000 ms, which is 8 hours. The result is never 0, because the constructor
   * rejects equal times.
   */
  public final long sleepDurationMillis() {
    long bedtimeMillis = (bedtimeHour * 3600000L) + (bedtimeMinute * 60000L);
    long wakeupMillis = (wakeupHour * 3600000L) + (wakeupMinute * 60000L);
    return (wakeupMillis + 86400000L - bedtimeMillis) % 86400000L;
  }
}
