/*
 * Tests the alarm model and its storage under Robolectric, using fixed instants that at() builds
 * in ZONE. These instants feed Alarm2's next-time queries and instance creation, which is reached
 * by reflection; other tests check instance bookkeeping on Alarm2 and on the AlarmInstanceGroup
 * snapshot, and rows written through TimeValueType's value builders. Several tests set the default
 * zone to ZONE around their calls and restore the saved zone in a finally block, so later tests
 * keep the old default. The only state tests share is the helper field, which only the database
 * test opens and closeDatabase closes after each test.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.Alarm2;
import unnamed.AlarmDateRange;
import unnamed.AlarmDays;
import unnamed.AlarmInstance2;
import unnamed.AlarmInstanceGroup;
import unnamed.AlarmState3;
import unnamed.AlarmTimeline;
import unnamed.DeviceType;
import unnamed.TimeValueType;

/**
 * The alarm model (Alarm2, AlarmInstance2) and its storage (alarms.db through TimeValueType): when
 * an alarm rings next, which instance an alarm holds, and what a stored alarm and its instances
 * become in the database. Runs on a plain Application until the app's own one builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmsTest {

    /**
     * Every calendar comes from this zone, so each test instant is a fixed wall-clock time there
     * whatever zone the machine uses.
     */
    private static final TimeZone ZONE = TimeZone.getTimeZone("Europe/Berlin");

    /**
     * Assigned only by the database test, so it stays null in every other test.
     */
    private TimeValueType helper;

    @After
    public void closeDatabase() {
        // The null check keeps closeDatabase from throwing in every test that never opened the
        // database.
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * Builds an instant in ZONE with zero seconds, so two calls with the same arguments give equal
     * getTimeInMillis values that tests can compare directly; month is zero-based, so
     * Calendar.DECEMBER is 11.
     */
    private static Calendar at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(ZONE);
        // Calendar.set with six fields leaves MILLISECOND alone, so without clear() the current
        // milliseconds would stay and the exact comparisons would fail.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, 0);
        return calendar;
    }

    private static Alarm2 alarm(long id, int hour, int minute, AlarmDays days,
            AlarmDateRange blackout, List instances) {
        // The UUID has zero high bits and the absolute id as low bits, so alarm 1 matches new
        // UUID(0L, 1L) in the snapshot test, and the id -1 of the database test also gives low
        // bits 1.
        return new Alarm2(id, new UUID(0L, Math.abs(id)), true,
                hour, minute, days, blackout, true, Uri.parse("content://media/alarm/7"), "Work",
                null, null, false, false, false, Instant.ofEpochMilli(1000L),
                Instant.ofEpochMilli(2000L), DeviceType.PHONE, null, null, instances);
    }

    // ---- when an alarm rings next ----

    @Test
    public void oneTimeAlarm_passedToday_ringsTomorrow() {
        // Monday 2026-12-14 08:00; the 07:30 alarm has passed today.
        Alarm2 alarm = alarm(1, 7, 30, AlarmDays.NONE, AlarmDateRange.EMPTY,
                Collections.emptyList());
        // The false flag turns off blackout skipping, which changes nothing with an empty range;
        // from 08:00 on the 14th the 07:30 time rolls over to the 15th.
        Calendar next = alarm.nextAlarmTime(at(2026, Calendar.DECEMBER, 14, 8, 0), false);
        assertEquals(at(2026, Calendar.DECEMBER, 15, 7, 30).getTimeInMillis(),
                next.getTimeInMillis());
    }

    @Test
    public void oneTimeAlarm_atItsOwnMinute_countsAsPassed() {
        Alarm2 alarm = alarm(1, 7, 30, AlarmDays.NONE, AlarmDateRange.EMPTY,
                Collections.emptyList());
        // At exactly 07:30:00 the alarm's own minute is not in the future, so the result is the
        // 15th rather than the 14th.
        Calendar next = alarm.nextAlarmTime(at(2026, Calendar.DECEMBER, 14, 7, 30), false);
        assertEquals(15, next.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void repeatingAlarm_skipsToNextSelectedDay() {
        // Monday and Wednesday; Monday's 07:30 has passed, so Wednesday.
        AlarmDays mondayWednesday = AlarmDays.fromCalendarDays(Calendar.MONDAY, Calendar.WEDNESDAY);
        Alarm2 alarm = alarm(1, 7, 30, mondayWednesday, AlarmDateRange.EMPTY,
                Collections.emptyList());
        // From 08:00 on Monday the 14th, Tuesday is not selected, so the first match is Wednesday
        // the 16th at 07:30.
        Calendar next = alarm.nextAlarmTime(at(2026, Calendar.DECEMBER, 14, 8, 0), true);
        assertEquals(at(2026, Calendar.DECEMBER, 16, 7, 30).getTimeInMillis(),
                next.getTimeInMillis());
        // Before the time on Monday it is still Monday.
        Calendar today = alarm.nextAlarmTime(at(2026, Calendar.DECEMBER, 14, 6, 0), true);
        assertEquals(14, today.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void blackout_movesTheAlarmPastTheRange() {
        // Every day, but not from Dec 15 to Dec 20: after Monday's alarm the next is Dec 21.
        AlarmDateRange holiday = AlarmDateRange.of(LocalDate.of(2026, 12, 15), LocalDate.of(2026, 12, 20));
        // With every day selected, the result 21 shows the range covers both ends: the 15th and
        // the 20th are both skipped.
        Alarm2 alarm = alarm(1, 7, 30, AlarmDays.ALL_DAYS, holiday, Collections.emptyList());
        Calendar next = alarm.nextAlarmTime(at(2026, Calendar.DECEMBER, 14, 8, 0), true);
        assertEquals(at(2026, Calendar.DECEMBER, 21, 7, 30).getTimeInMillis(),
                next.getTimeInMillis());
        // isBlackout tests a single instant against the range: the 17th lies inside it and the
        // 21st lies after its end.
        assertTrue(alarm.isBlackout(at(2026, Calendar.DECEMBER, 17, 7, 30)));
        assertFalse(alarm.isBlackout(at(2026, Calendar.DECEMBER, 21, 7, 30)));
        // Without blackout skipping a repeating alarm rings on the 15th.
        assertEquals(15, alarm.nextAlarmTime(at(2026, Calendar.DECEMBER, 14, 8, 0), false)
                .get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void nextNonBlackoutTime_stepsOverADismissedInstance() {
        // Tomorrow's 07:30 instance is already dismissed, so the alarm rings the day after.
        Alarm2 alarm = alarm(3, 7, 30, AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY,
                Collections.emptyList());
        // Instance 11 belongs to alarm 3, the same id as the alarm, so withInstance accepts it.
        AlarmInstance2 dismissed = new AlarmInstance2(3, 11, AlarmState3.DISMISSED, 2026,
                Calendar.DECEMBER, 15, 7, 30, true, null, "Work", false, null);
        Alarm2 withDismissed = alarm.withInstance(dismissed);
        // The default zone is switched to ZONE for these calls and restored in finally, so tests
        // that run later keep the machine's zone.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(ZONE);
        try {
            Calendar next = withDismissed.nextNonBlackoutTime(at(2026, Calendar.DECEMBER, 14, 8, 0), true);
            // The dismissed instance takes up the 15th, so the search moves on to the 16th.
            assertEquals(16, next.get(Calendar.DAY_OF_MONTH));
            // An active (snoozed) instance at that time is kept.
            AlarmInstance2 snoozed = new AlarmInstance2(3, 11, AlarmState3.SNOOZED, 2026,
                    Calendar.DECEMBER, 15, 7, 30, true, null, "Work", false, null);
            // Built from the plain alarm rather than from withDismissed, so only the snoozed
            // instance is attached here.
            assertEquals(15, alarm.withInstance(snoozed)
                    .nextNonBlackoutTime(at(2026, Calendar.DECEMBER, 14, 8, 0), true)
                    .get(Calendar.DAY_OF_MONTH));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    // ---- the instance an alarm gets next (Alarm2.createInstance over AlarmTimeline) ----

    private static AlarmInstance2 nextInstance(Alarm2 alarm, Calendar now) throws Exception {
        // createInstance can't be called directly, so it is looked up by its two parameter types,
        // with DockSchedule named by its class-name string, and then opened with setAccessible.
        Method create = Alarm2.class.getDeclaredMethod("createInstance", AlarmTimeline.class,
                Class.forName("unnamed.DockSchedule"));
        create.setAccessible(true);
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(ZONE);
        try {
            // The timeline is built for the given instant and null is passed as the DockSchedule;
            // anything createInstance throws comes wrapped in InvocationTargetException and leaves
            // through throws Exception.
            return (AlarmInstance2) create.invoke(alarm, new AlarmTimeline(alarm, now), null);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void newInstance_stateFollowsTheTimeLeft() throws Exception {
        // From 08:00, the 08:20 alarm is 20 minutes away and gives HIGH_NOTIFICATION, the 09:30
        // alarm is 90 minutes away and gives LOW_NOTIFICATION, and the 12:00 alarm is four hours
        // away and gives SCHEDULED.
        Calendar now = at(2026, Calendar.DECEMBER, 14, 8, 0);
        AlarmInstance2 soon = nextInstance(alarm(7, 8, 20, AlarmDays.ALL_DAYS,
                AlarmDateRange.EMPTY, Collections.emptyList()), now);
        assertEquals(AlarmState3.HIGH_NOTIFICATION, soon.state);
        assertEquals(14, soon.day);
        assertEquals(8, soon.hour);
        assertEquals(20, soon.minute);
        assertEquals(AlarmState3.LOW_NOTIFICATION, nextInstance(alarm(7, 9, 30,
                AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY, Collections.emptyList()), now).state);
        assertEquals(AlarmState3.SCHEDULED, nextInstance(alarm(7, 12, 0, AlarmDays.ALL_DAYS,
                AlarmDateRange.EMPTY, Collections.emptyList()), now).state);
    }

    @Test
    public void newInstance_carriesTheAlarmsSettings_andHasNoIdYet() throws Exception {
        AlarmInstance2 instance = nextInstance(alarm(7, 12, 0, AlarmDays.ALL_DAYS,
                AlarmDateRange.EMPTY, Collections.emptyList()), at(2026, Calendar.DECEMBER, 14, 8, 0));
        assertEquals(7L, instance.alarmId);
        // An instance that has not been inserted yet has id -1; the database test inserts one such
        // instance and gets back a positive row id.
        assertEquals(-1L, instance.instanceId);
        assertTrue(instance.vibrate);
        assertFalse(instance.wakeup);
        assertEquals("Work", instance.label);
        assertEquals(Uri.parse("content://media/alarm/7"), instance.getRingtoneUri());
    }

    @Test
    public void newInstance_skipsATimeWhoseStoredInstanceIsDismissed() throws Exception {
        // Alarm 7's own 12:00 instance for today, already dismissed, passed straight to the alarm
        // constructor instead of through withInstance.
        AlarmInstance2 dismissedToday = new AlarmInstance2(7, 70, AlarmState3.DISMISSED, 2026,
                Calendar.DECEMBER, 14, 12, 0, true, null, "Work", false, null);
        Alarm2 alarm = alarm(7, 12, 0, AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY,
                Collections.singletonList(dismissedToday));
        // At 08:00, today's 12:00 would come first, but its stored instance is dismissed, so the
        // next instance falls on the 15th; about 28 hours away, it is SCHEDULED.
        AlarmInstance2 next = nextInstance(alarm, at(2026, Calendar.DECEMBER, 14, 8, 0));
        assertEquals(15, next.day);
        assertEquals(AlarmState3.SCHEDULED, next.state);
    }

    @Test
    public void newInstance_inAnOpenEndedBlackout_isABlackoutInstance() throws Exception {
        // A null end leaves the range open, so with every day selected no day after the 14th falls
        // outside it; createInstance then returns an instance in the BLACKOUT state.
        AlarmDateRange fromToday = AlarmDateRange.of(LocalDate.of(2026, 12, 14), null);
        AlarmInstance2 instance = nextInstance(alarm(7, 12, 0, AlarmDays.ALL_DAYS, fromToday,
                Collections.emptyList()), at(2026, Calendar.DECEMBER, 14, 8, 0));
        assertEquals(AlarmState3.BLACKOUT, instance.state);
        assertFalse(instance.isActive());
    }

    // ---- which instances an alarm holds ----

    @Test
    public void instances_areKeptInTimeOrder_andFoundById() {
        AlarmInstance2 later = new AlarmInstance2(5, 21, AlarmState3.SCHEDULED, 2026,
                Calendar.DECEMBER, 16, 7, 30, true, null, null, false, null);
        AlarmInstance2 sooner = new AlarmInstance2(5, 22, AlarmState3.SNOOZED, 2026,
                Calendar.DECEMBER, 15, 7, 40, true, null, null, false, null);
        // later is added first and sooner second, yet index 0 holds sooner (Dec 15 07:40 comes
        // before Dec 16 07:30), so the list follows time, not the order of adding.
        Alarm2 alarm = alarm(5, 7, 30, AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY,
                Collections.emptyList()).withInstance(later).withInstance(sooner);
        assertEquals(22L, ((AlarmInstance2) alarm.instances.get(0)).instanceId);
        // assertSame shows the lookup returns the stored object itself; an unknown id gives null
        // rather than an exception.
        assertSame(later, alarm.findInstanceById(21));
        assertNull(alarm.findInstanceById(99));
        // The snoozed one is the next to ring.
        assertSame(sooner, alarm.findNextInstance());
        // Removing an instance gives an alarm without it.
        assertNull(alarm.withoutInstance(sooner).findInstanceById(22));
    }

    @Test
    public void instanceOfAnotherAlarm_isRefused() {
        Alarm2 alarm = alarm(5, 7, 30, AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY,
                Collections.emptyList());
        // The instance names alarm 6 while the alarm is 5, so withInstance refuses it.
        AlarmInstance2 foreign = new AlarmInstance2(6, 1, AlarmState3.SCHEDULED, 2026,
                Calendar.DECEMBER, 16, 7, 30, true, null, null, false, null);
        assertThrows(IllegalArgumentException.class, () -> alarm.withInstance(foreign));
    }

    @Test
    public void instanceStates_activeAndUpcoming() {
        // Month 0 is January; only the states matter in this test, not the dates.
        AlarmInstance2 firing = new AlarmInstance2(1, 1, AlarmState3.FIRING, 2026, 0, 1, 7, 0,
                false, null, null, false, null);
        AlarmInstance2 missed = new AlarmInstance2(1, 2, AlarmState3.MISSED, 2026, 0, 1, 7, 0,
                false, null, null, false, null);
        AlarmInstance2 blackout = new AlarmInstance2(1, 3, AlarmState3.BLACKOUT, 2026, 0, 1, 7, 0,
                false, null, null, false, null);
        // A firing instance counts as active but not as upcoming, while missed and blackout
        // instances are not active.
        assertTrue(firing.isActive());
        assertFalse(firing.isUpcoming());
        assertFalse(missed.isActive());
        assertFalse(blackout.isActive());
        // Equality is by instance id only.
        assertEquals(firing, new AlarmInstance2(9, 1, AlarmState3.DISMISSED, 2020, 5, 5, 5, 5,
                true, null, "x", true, null));
    }

    // ---- the snapshot of all alarms (AlarmInstanceGroup) ----

    private static AlarmInstance2 instance(long alarmId, long id, AlarmState3 state, int day,
            int hour, int minute, boolean wakeup) {
        // Every instance falls in December 2026 with vibrate on and no ringtone or label; only the
        // ids, state, day, time and wakeup vary.
        return new AlarmInstance2(alarmId, id, state, 2026, Calendar.DECEMBER, day, hour, minute,
                true, null, null, wakeup, null);
    }

    @Test
    public void snapshot_findsAlarmsAndInstances() {
        Alarm2 first = alarm(1, 7, 0, AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY,
                Collections.singletonList(instance(1, 10, AlarmState3.SCHEDULED, 15, 7, 0, false)));
        Alarm2 second = alarm(2, 9, 0, AlarmDays.NONE, AlarmDateRange.EMPTY,
                Collections.singletonList(instance(2, 20, AlarmState3.PREDISMISSED, 14, 9, 0, false)));
        AlarmInstanceGroup group = new AlarmInstanceGroup(Arrays.asList(first, second));
        // Each alarm holds one instance, so the snapshot gathers two of them.
        assertEquals(2, group.instances.size());
        assertSame(second, group.findAlarmById(2));
        // alarm() gave alarm 1 the UUID (0, 1), so the lookup by UUID finds first.
        assertSame(first, group.findAlarmByUuid(new UUID(0L, 1L)));
        assertEquals(20L, group.findInstanceById(20).instanceId);
        assertNull(group.findInstanceById(30));
        // The predismissed instance, though sooner, does not count as the earliest.
        assertEquals(10L, group.findEarliestInstance().instanceId);
        assertTrue(group.hasAnyAlarmWithInstance());
        // Equal snapshots hold the same alarms.
        assertEquals(group, new AlarmInstanceGroup(Arrays.asList(first, second)));
    }

    @Test
    public void snapshot_firingInstance_isTheLatestFiring_andSunriseTheSoonest() {
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(ZONE);
        try {
            // Firing instances 10 (07:00 on the 14th) and 20 (07:05 on the 14th); sunrise
            // instances 11 (07:00 on the 15th) and 21 (23:00 on the 14th).
            Alarm2 early = alarm(1, 7, 0, AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY, Arrays.asList(
                    instance(1, 10, AlarmState3.FIRING, 14, 7, 0, false),
                    instance(1, 11, AlarmState3.SUNRISE, 15, 7, 0, false)));
            Alarm2 late = alarm(2, 7, 5, AlarmDays.ALL_DAYS, AlarmDateRange.EMPTY, Arrays.asList(
                    instance(2, 20, AlarmState3.FIRING, 14, 7, 5, false),
                    instance(2, 21, AlarmState3.SUNRISE, 14, 23, 0, false)));
            AlarmInstanceGroup group = new AlarmInstanceGroup(Arrays.asList(early, late));
            // Of two ringing alarms the one that started last is shown.
            assertEquals(20L, group.findFirstSortedInstance().instanceId);
            // Instance 21, the sunrise at 23:00 on the 14th, comes before instance 11 at 07:00 on
            // the 15th, so 21 is returned.
            assertEquals(21L, group.findLatestInstance().instanceId);
            AlarmInstanceGroup quiet = new AlarmInstanceGroup(Collections.singletonList(
                    alarm(3, 8, 0, AlarmDays.NONE, AlarmDateRange.EMPTY, Collections.emptyList())));
            // An alarm without instances gives null from both lookups instead of throwing.
            assertNull(quiet.findFirstSortedInstance());
            assertNull(quiet.findLatestInstance());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    // ---- what the database holds ----

    @Test
    public void storedAlarm_keepsItsFields_andItsInstancesGoWithIt() {
        // Built on the Robolectric application; closeDatabase closes the helper after the test.
        helper = new TimeValueType(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        AlarmDays weekdays = AlarmDays.fromCalendarDays(Calendar.MONDAY, Calendar.FRIDAY);
        // A start date with a null end, so the test can check that the stored end column is NULL.
        AlarmDateRange range = AlarmDateRange.of(LocalDate.of(2026, 12, 24), null);
        Alarm2 alarm = alarm(-1, 6, 45, weekdays, range, Collections.emptyList());
        // SQLiteDatabase.insert returns -1 on failure, so a positive id means the alarmValues row
        // was stored; the -1 passed to alarm() is not used as the row id.
        long alarmId = db.insert("alarm_templates", null, TimeValueType.alarmValues(alarm));
        assertTrue(alarmId > 0);

        // vibrate is the 9th argument and wakeup the 12th.
        AlarmInstance2 instance = new AlarmInstance2(alarmId, -1, AlarmState3.LOW_NOTIFICATION,
                2026, Calendar.DECEMBER, 18, 6, 45, true, Uri.parse("content://media/alarm/7"),
                "Work", false, null);
        // The instance refers to the new alarm row through alarmId, which the delete at the end
        // depends on.
        long instanceId = db.insert("alarm_instances", null, TimeValueType.instanceValues(instance));
        assertTrue(instanceId > 0);

        try (Cursor c = db.query("alarm_templates", new String[] {"hour", "minutes",
                "daysofweek", "blackout_start", "blackout_end", "vibrate", "ringtone", "label",
                "created_by_device"}, "_id = ?", new String[] {String.valueOf(alarmId)}, null,
                null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(6, c.getInt(0));
            assertEquals(45, c.getInt(1));
            // The day selection is stored as the AlarmDays bit mask, unchanged.
            assertEquals(weekdays.bits, c.getInt(2));
            // Blackout dates are stored as ISO yyyy-MM-dd text, and the open end is stored as
            // NULL.
            assertEquals("2026-12-24", c.getString(3));
            assertTrue(c.isNull(4));
            assertEquals(1, c.getInt(5));
            assertEquals("content://media/alarm/7", c.getString(6));
            assertEquals("Work", c.getString(7));
            // The device type is stored by its enum name.
            assertEquals("PHONE", c.getString(8));
        }
        try (Cursor c = db.query("alarm_instances", new String[] {"alarm_id", "alarm_state",
                "day", "vibrate", "wakeup"}, null, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(alarmId, c.getLong(0));
            // The state column holds the enum ordinal, read back through values()[n], so
            // reordering AlarmState3 would change the meaning of rows already stored.
            assertEquals(AlarmState3.LOW_NOTIFICATION, AlarmState3.values()[c.getInt(1)]);
            assertEquals(18, c.getInt(2));
            // Booleans are stored as 1 and 0: vibrate was true and wakeup false.
            assertEquals(1, c.getInt(3));
            assertEquals(0, c.getInt(4));
        }

        // Deleting the alarm deletes its instances.
        db.delete("alarm_templates", "_id = ?", new String[] {String.valueOf(alarmId)});
        // Only one instance was inserted, and it belonged to the deleted alarm, so an empty table
        // shows that the delete cascaded to it.
        try (Cursor c = db.query("alarm_instances", null, null, null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }
}
