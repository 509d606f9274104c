/*
 * Rebuilds the bedtime schedule from values captured at construction and stores it in the bedtime
 * model. It starts from the facade's current schedule and applies each with-method in turn, so
 * every captured setting replaces the stored one. The call to enforceMainLooper comes before
 * setBedtime, so this must run on the main looper.
 */
package unnamed;

import android.net.Uri;

public final class AlarmSettingsRunnable implements Runnable {
	private final ClockFacade clockFacade;
	private final int bedtimeHour;
	private final int bedtimeMinute;
	private final int wakeupHour;
	private final int wakeupMinute;
	private final Weekdays weekdays;
	private final int reminderOffset;
	private final boolean sunrise;
	private final int volume;
	private final Uri sleepSound;
	private final boolean crescendo;
	private final boolean enabled;

	@Override
	public final void run() {
		// Bedtime fields that this chain does not set carry over from the current schedule; all
		// the fields listed here are overwritten.
		Bedtime alarm = clockFacade.getBedtimeSchedule().withEnabled(enabled).withBedtime(bedtimeHour, bedtimeMinute).withWakeup(wakeupHour, wakeupMinute).withWeekdays(weekdays).withReminderOffset(reminderOffset).withSunrise(sunrise).withVolume(volume).withSleepSound(sleepSound).withCrescendo(crescendo);
		Utils.enforceMainLooper();
		clockFacade.app.sleepController.applySettings(alarm);
	}

	public AlarmSettingsRunnable(ClockFacade clockFacade, boolean isEnabled, int bedtimeHour, int bedtimeMinute, int wakeupHour, int wakeupMinute, Weekdays weekdays, int reminderOffset, boolean sunriseEnabled, int volume, Uri sleepSound, boolean crescendo) {
		super();
		this.clockFacade = clockFacade;
		this.enabled = isEnabled;
		this.bedtimeHour = bedtimeHour;
		this.bedtimeMinute = bedtimeMinute;
		this.wakeupHour = wakeupHour;
		this.wakeupMinute = wakeupMinute;
		this.weekdays = weekdays;
		this.reminderOffset = reminderOffset;
		this.sunrise = sunriseEnabled;
		this.volume = volume;
		this.sleepSound = sleepSound;
		this.crescendo = crescendo;
	}
}
