/*
 * Loads wind-down data on a background thread and, unless auto-dismiss is set in the current
 * settings, copies its bedtime and wakeup times and its day set into the model's settings. The
 * load time is logged first under event code 34, the same code BedtimeTitleLoadTask uses. Nothing
 * is applied when the response is null, when bedtime equals wakeup, or when reading the schedule
 * throws, which is only logged.
 */
package unnamed;

import android.os.AsyncTask;

import com.google.protobuf.Internal;

import java.time.DayOfWeek;
import java.util.List;

final class WellbeingScheduleTask extends AsyncTask<Void, Void, WindDownData> {
    private final BedtimeModelImpl model;
    private final Clock clock;
    private final long startedAt;
    private final ClearcutEventTrackerImpl logger;

    public WellbeingScheduleTask(BedtimeModelImpl model, Clock clock, ClearcutEventTrackerImpl logger) {
        this.model = model;
        this.clock = clock;
        this.startedAt = clock.elapsedRealtime();
        this.logger = logger;
    }

    @Override
    protected WindDownData doInBackground(Void... params) {
        return WellbeingApi.loadWindDownData(model.context);
    }

    @Override
    protected void onPostExecute(WindDownData windDownResponse) {
        long timeToLoadMillis = this.clock.elapsedRealtime() - this.startedAt;
        this.logger.logPlaybackEvent(34, null, timeToLoadMillis);
        if (windDownResponse != null) {
            BedtimeSettings currentSettings = model.getSettings();
            if (!currentSettings.autoDismiss) {
                try {
                    // resultCase 1 means result holds a WindDownResult; any other case, and each
                    // missing nested message below, falls back to a default instance.
                    WindDownSchedule schedule = (windDownResponse.resultCase == 1 ? (WindDownResult) windDownResponse.result : WindDownResult.DEFAULT_INSTANCE).schedule;
                    if (schedule == null) {
                        schedule = WindDownSchedule.DEFAULT_INSTANCE;
                    }
                    ClockTime bedtime = schedule.bedtime;
                    if (bedtime == null) {
                        bedtime = ClockTime.DEFAULT_INSTANCE;
                    }
                    ClockTime wakeup = schedule.wakeup;
                    if (wakeup == null) {
                        wakeup = ClockTime.DEFAULT_INSTANCE;
                    }
                    List<DayOfWeek> daysList = new Internal.ListAdapter<>(schedule.days, WindDownSchedule.DAYS_CONVERTER);
                    // Times become minutes since midnight, e.g. 22:30 gives 1350 and 06:45 gives
                    // 405.
                    int bedtimeMinutes = (bedtime.hour * 60) + bedtime.minute;
                    int wakeupMinutes = (wakeup.hour * 60) + wakeup.minute;
                    // Equal times skip every update, leaving the settings untouched.
                    if (bedtimeMinutes != wakeupMinutes) {
                        // shifted is 1 when bedtime is later than wakeup, as 1350 > 405, and the
                        // day set is shifted by that amount.
                        int shifted = bedtimeMinutes > wakeupMinutes ? 1 : 0;
                        int dayBits = AlarmDays.fromList(daysList).bits;
                        // Complement of the seven day bits; the two edge cases reuse shared instances.
                        AlarmDays wakeupWeekdays = (dayBits == 0 ? AlarmDays.EVERY_DAY
                                : dayBits == 127 ? AlarmDays.NO_DAYS
                                : new AlarmDays(dayBits ^ 0x7f)).shiftBy(shifted);
                        int sourceBedtimeHour = bedtime.hour;
                        int sourceBedtimeMinute = bedtime.minute;
                        int sourceWakeupHour = wakeup.hour;
                        int sourceWakeupMinute = wakeup.minute;
                        // A new settings object is built only when one of the four time fields
                        // differs.
                        if (currentSettings.bedtimeHour != sourceBedtimeHour || currentSettings.bedtimeMinute != sourceBedtimeMinute || currentSettings.wakeupHour != sourceWakeupHour || currentSettings.wakeupMinute != sourceWakeupMinute) {
                            BedtimeSettingsBuilder builder = new BedtimeSettingsBuilder(currentSettings);
                            builder.bedtimeHour = sourceBedtimeHour;
                            builder.bedtimeMinute = sourceBedtimeMinute;
                            builder.wakeupHour = sourceWakeupHour;
                            builder.wakeupMinute = sourceWakeupMinute;
                            currentSettings = new BedtimeSettings(builder);
                        }
                        // The same shifted day set is stored for both the wakeup and the bedtime
                        // weekdays.
                        model.applySettings(currentSettings
                        .withWakeupWeekdays(wakeupWeekdays)
                        .withBedtimeWeekdays(wakeupWeekdays));
                        return;
                    }
                } catch (Throwable e) {
                    LogHelper.logWithCause(
                            BedtimeModelImpl.LOG.atWarning(),
                            "Ignoring the illegal Wellbeing bedtime schedule",
                            "com/android/deskclock/bedtime/impl/BedtimeModelImpl$LoadBedtimeScheduleAsyncTask",
                            "onPostExecute",
                            '\u03b6',
                            "BedtimeModelImpl.java",
                            e);
                }
            }
        }
    }
}
