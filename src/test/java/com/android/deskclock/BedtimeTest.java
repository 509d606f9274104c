/*
 * Checks the rules of the stored bedtime schedule: which schedules construction rejects, how sleep
 * length and clock times come out of the hours and minutes, which calendar moment is the next
 * wake-up, and when the copy-on-change methods return a new instance. Each test builds a fresh
 * schedule from one shared set of defaults and changes only the fields it needs. Moments are built
 * in one fixed zone and compared as epoch milliseconds.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.AlarmDays;
import unnamed.Bedtime;
import unnamed.BedtimeBuilder;
import unnamed.BedtimeSettings;
import unnamed.BedtimeSettingsBuilder;
import unnamed.SleepSoundState;
import unnamed.ScheduleMode;
import unnamed.Weekdays;

/**
 * The rules of the stored bedtime schedule (unnamed.Bedtime) that the reminder, the receiver and
 * the get_bedtime_info provider rest on. Runs on a plain Application until the app's own one
 * builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BedtimeTest {

    /**
     * A fixed zone keeps the expected dates and epoch values the same on any machine, whatever its
     * default zone.
     */
    private static final TimeZone ZONE = TimeZone.getTimeZone("Europe/Berlin");

    /** The schedule the storage falls back to: 23:00 to 07:00 every day, reminder 15 min. */
    private static BedtimeBuilder defaults() {
        // Each call returns a new builder, so a test that edits its fields never changes what
        // another test sees.
        return new BedtimeBuilder(true, 2, 23, 0, 7, 0, Weekdays.ALL, false, 15, 30, null,
                false, true, true);
    }

    private static Calendar at(int year, int month, int day, int hour, int minute) {
        // clear() zeroes seconds and milliseconds, so getTimeInMillis() compares exactly against
        // the values the schedule returns; month takes Calendar's zero-based constants.
        Calendar c = Calendar.getInstance(ZONE);
        c.clear();
        c.set(year, month, day, hour, minute);
        return c;
    }

    @Test
    public void newScheduleStartsWithoutSleepSoundPlaying() {
        Bedtime bedtime = new Bedtime(defaults());
        assertEquals(SleepSoundState.NONE, bedtime.playbackState);
        // Clock times come back as minutes after midnight: 23 × 60 = 1380 and 7 × 60 = 420.
        assertEquals(23 * 60, bedtime.bedtimeMinutes());
        assertEquals(7 * 60, bedtime.wakeupMinutes());
    }

    @Test
    public void rejectsImpossibleSchedules() {
        // Bedtime moved to 07:00 equals the wake-up time, which would be a sleep of zero length.
        BedtimeBuilder sameTimes = defaults();
        sameTimes.bedtimeHour = 7;
        assertThrows(IllegalArgumentException.class, () -> new Bedtime(sameTimes));

        BedtimeBuilder badHour = defaults();
        // Hours run 0 to 23, so 24 must be refused rather than wrapped to 0.
        badHour.wakeupHour = 24;
        assertThrows(IllegalArgumentException.class, () -> new Bedtime(badHour));

        BedtimeBuilder noDays = defaults();
        // A schedule must name at least one weekday.
        noDays.weekdays = Weekdays.NONE;
        assertThrows(IllegalArgumentException.class, () -> new Bedtime(noDays));
    }

    @Test
    public void sleepDurationCrossesMidnight() {
        // 23:00 to 07:00 wraps past midnight: 1 h before it plus 7 h after gives 8 h, or
        // 28,800,000 ms.
        assertEquals(8 * 3600000L, new Bedtime(defaults()).sleepDurationMillis());

        // 01:00 to 09:30 stays within one day: 8.5 h, or 30,600,000 ms.
        BedtimeBuilder nap = defaults();
        nap.bedtimeHour = 1;
        nap.wakeupHour = 9;
        nap.wakeupMinute = 30;
        assertEquals(8 * 3600000L + 30 * 60000L, new Bedtime(nap).sleepDurationMillis());
    }

    @Test
    public void nextWakeupMovesToTomorrowThreeHoursAfterWakeup() {
        Bedtime bedtime = new Bedtime(defaults());
        // 06:00 and 09:59: still today's 07:00.
        assertEquals(at(2026, Calendar.MARCH, 10, 7, 0).getTimeInMillis(),
                bedtime.nextWakeup(at(2026, Calendar.MARCH, 10, 6, 0)).getTimeInMillis());
        // The switch to the next day comes at wake-up plus three hours (07:00 + 3 h = 10:00), so
        // 09:59 still falls on the side of today's wake-up.
        assertEquals(at(2026, Calendar.MARCH, 10, 7, 0).getTimeInMillis(),
                bedtime.nextWakeup(at(2026, Calendar.MARCH, 10, 9, 59)).getTimeInMillis());
        // 10:00: tomorrow's.
        assertEquals(at(2026, Calendar.MARCH, 11, 7, 0).getTimeInMillis(),
                bedtime.nextWakeup(at(2026, Calendar.MARCH, 10, 10, 0)).getTimeInMillis());
    }

    @Test
    public void lateWakeupIsStillTodaysBeforeItComes() {
        // A 22:00 wake-up asked for at 10:00 is today's, not tomorrow's.
        BedtimeSettings settings = new BedtimeSettings(new BedtimeSettingsBuilder(true, true,
                ScheduleMode.SCHEDULED, 14, 0, 22, 0, AlarmDays.ALL_DAYS, AlarmDays.ALL_DAYS, false,
                15, 30, null, false, true, false, null));
        // Asked at 10:00, the 22:00 wake-up lies twelve hours ahead on the same date, so today's
        // date must be kept.
        assertEquals(at(2026, Calendar.MARCH, 10, 22, 0).getTimeInMillis(),
                settings.nextWakeup(at(2026, Calendar.MARCH, 10, 10, 0)).getTimeInMillis());
    }

    @Test
    public void nextWakeupLateInTheDayIsStillTodayBeforeIt() {
        // 13:00 to 21:00 never crosses midnight, unlike the defaults.
        BedtimeBuilder night = defaults();
        night.bedtimeHour = 13;
        night.wakeupHour = 21;
        // 12:00: today's 21:00 is still ahead.
        assertEquals(at(2026, Calendar.MARCH, 10, 21, 0).getTimeInMillis(),
                new Bedtime(night).nextWakeup(at(2026, Calendar.MARCH, 10, 12, 0)).getTimeInMillis());
    }

    @Test
    public void wakeupDayFollowsTheScheduledWeekdays() {
        BedtimeBuilder weekdaysOnly = defaults();
        weekdaysOnly.weekdays = Weekdays.of(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
                Calendar.THURSDAY, Calendar.FRIDAY);
        Bedtime bedtime = new Bedtime(weekdaysOnly);
        // Friday 2026-03-13 at 08:00 is past Friday's wakeup: the next one is Monday the 16th.
        Calendar day = bedtime.bedtimeOnDay(at(2026, Calendar.MARCH, 13, 8, 0));
        // The result carries the wake-up time 07:00 rather than 23:00, and Saturday and Sunday are
        // skipped because they are not in the set.
        assertEquals(at(2026, Calendar.MARCH, 16, 7, 0).getTimeInMillis(), day.getTimeInMillis());
        // At exactly Friday's wakeup minute it is still Friday.
        day = bedtime.bedtimeOnDay(at(2026, Calendar.MARCH, 13, 7, 0));
        assertEquals(at(2026, Calendar.MARCH, 13, 7, 0).getTimeInMillis(), day.getTimeInMillis());
    }

    @Test
    public void unchangedValuesKeepTheSameInstance() {
        Bedtime bedtime = new Bedtime(defaults());
        // The model compares instances to decide whether to store and notify.
        assertSame(bedtime, bedtime.withVolume(30));
        // Crescendo is already on in the defaults, so this call changes nothing and must return
        // the same instance.
        assertSame(bedtime, bedtime.withCrescendo(true));
        Bedtime louder = bedtime.withVolume(45);
        // A real change gives a new object that copies every field it does not touch, such as
        // enabled and the bedtime hour.
        assertNotSame(bedtime, louder);
        assertEquals(45, louder.volume);
        assertTrue(louder.enabled);
        assertEquals(bedtime.bedtimeHour, louder.bedtimeHour);
    }
}
