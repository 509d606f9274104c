/*
 * Mutable counterpart of Bedtime. Callers set public fields and pass the builder to new Bedtime,
 * which copies the fields and checks them. Bedtime.toBuilder goes the other way, which is how each
 * with* method makes a changed copy.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

public final class BedtimeBuilder {
  public int state;
  public boolean enabled;
  public int bedtimeHour;
  public int bedtimeMinute;
  public int wakeupHour;
  public int wakeupMinute;
  public Weekdays weekdays;
  public boolean sunrise;
  public int reminderOffset;
  public int volume;
  public Uri sleepSound;
  public SleepSoundState playbackState;
  public ScheduleStatus scheduleStatus;
  public List<CalendarEvent> overrides;
  public String label;
  public boolean volumeIncrease;
  public boolean modified;
  public boolean crescendo;
  public boolean canSnooze;

  /**
   * Starts a new schedule; note that bool (enabled) comes before schedState. playbackState starts
   * as NONE, label as empty, modified as false, and scheduleStatus and entries as null.
   */
  public BedtimeBuilder(boolean bool, int schedState, int bedtimeHour, int bedtimeMinute, int wakeupHour, int wakeupMinute, Weekdays weekdays, boolean sunrise, int bedtimeReminderOffset, int snoozeVolume, Uri sleepSound, boolean alarmWithVolumeIncrease, boolean alarmWithCrescendo, boolean alarmCanSnooze) {
    state = schedState;
    enabled = bool;
    this.bedtimeHour = bedtimeHour;
    this.bedtimeMinute = bedtimeMinute;
    this.wakeupHour = wakeupHour;
    this.wakeupMinute = wakeupMinute;
    this.weekdays = weekdays;
    this.sunrise = sunrise;
    reminderOffset = bedtimeReminderOffset;
    volume = snoozeVolume;
    this.sleepSound = sleepSound;
    playbackState = SleepSoundState.NONE;
    scheduleStatus = null;
    overrides = null;
    label = "";
    volumeIncrease = alarmWithVolumeIncrease;
    modified = false;
    crescendo = alarmWithCrescendo;
    canSnooze = alarmCanSnooze;
  }

  /**
   * Copies every field from an existing Bedtime. The weekdays, sleepSound, scheduleStatus and
   * entries references are shared rather than copied, so a change goes through replacing a field.
   */
  public BedtimeBuilder(Bedtime bedtime) {
    state = bedtime.state;
    enabled = bedtime.enabled;
    bedtimeHour = bedtime.bedtimeHour;
    bedtimeMinute = bedtime.bedtimeMinute;
    wakeupHour = bedtime.wakeupHour;
    wakeupMinute = bedtime.wakeupMinute;
    weekdays = bedtime.weekdays;
    sunrise = bedtime.sunrise;
    reminderOffset = bedtime.reminderOffset;
    volume = bedtime.volume;
    sleepSound = bedtime.sleepSound;
    playbackState = bedtime.playbackState;
    scheduleStatus = bedtime.scheduleStatus;
    overrides = bedtime.overrides;
    label = bedtime.label;
    volumeIncrease = bedtime.volumeIncrease;
    modified = bedtime.modified;
    crescendo = bedtime.crescendo;
    canSnooze = bedtime.canSnooze;
  }
}
