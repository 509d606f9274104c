/*
 * Immutable alarm template holding a time of day, repeat days, ringtone, label, workflow and the
 * AlarmInstance records scheduled from it. Every change goes through a with*, addInstance or
 * replaceInstance method that returns a new Alarm. The constructor always copies the instances and
 * sorts them by AlarmInstance.TIME_ORDER, so list order means earliest first. computeNextTrigger
 * and computePreviousTrigger turn the time and weekdays into concrete Calendar dates, and
 * findNextTrigger skips dates already held by inactive instances. createInstance turns that date
 * into an unsaved AlarmInstance whose starting state depends on how soon it fires.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public final class Alarm implements Serializable {

    static final Comparator<Alarm> ID_ORDER = AlarmIdOrder.INSTANCE;
    /**
     * Shared empty list used whenever an alarm has no instances, so those alarms allocate no copy.
     */
    public static final List<AlarmInstance> EMPTY_INSTANCES = Collections.emptyList();
    public final long id;
    public final boolean enabled;
    public final String label;
    public final boolean vibrate;
    /**
     * Kept as a String, which fits this Serializable class, and parsed back into a Uri by
     * getRingtone on each call; null means no ringtone.
     */
    public final String ringtone;
    public final Weekdays daysOfWeek;
    public final int hour;
    public final int minute;
    public final List<AlarmInstance> instances;
    public final UUID externalUuid;
    public final String workflowName;
    public final String workflowData;
    public final boolean wakeup;
    public final boolean deleteAfterUse;

    public Alarm(long id,
          UUID externalUuid,
          boolean enabled,
          int hour,
          int minute,
          Weekdays daysOfWeek,
          boolean vibrate,
          Uri ringtone,
          String label,
          String workflowName,
          String workflowData,
          boolean wakeup,
          boolean deleteAfterUse,
          List<AlarmInstance> instances) {
        this.id = id;
        this.externalUuid = externalUuid;
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.daysOfWeek = daysOfWeek;
        this.vibrate = vibrate;
        this.ringtone = ringtone != null ? ringtone.toString() : null;
        this.label = label;
        this.workflowName = workflowName;
        this.workflowData = workflowData;
        this.wakeup = wakeup;
        this.deleteAfterUse = deleteAfterUse;

        // Ensure the instances are sorted.
        if (!instances.isEmpty()) {
            // The caller's list is copied before sorting, so it is never reordered, and the stored
            // copy is unmodifiable.
            final List<AlarmInstance> instancesCopy = new ArrayList<>(instances);
            Collections.sort(instancesCopy, AlarmInstance.TIME_ORDER);
            this.instances = Collections.unmodifiableList(instancesCopy);
        } else {
            this.instances = EMPTY_INSTANCES;
        }
    }

    /**
     * Rejects an instance that belongs to another alarm. Otherwise it appends the instance and
     * lets the constructor re-sort, so the new instance lands at its time position rather than at
     * the end.
     */
    final Alarm addInstance(AlarmInstance instance) {
        if (id != instance.alarmId) {
            throw new IllegalArgumentException("Instance Alarm ID does not match Alarm ID");
        }

        final List<AlarmInstance> newInstances = new ArrayList<>(instances);
        newInstances.add(instance);
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                workflowName,
                workflowData,
                wakeup,
                deleteAfterUse,
                newInstances);
    }

    /**
     * Builds an unsaved instance with id -1 for the next trigger after currentTime, copying
     * vibrate, ringtone, label and wakeup; AlarmDatabase.insertInstance later returns a copy with
     * the real row id.
     */
    final AlarmInstance createInstance(Calendar currentTime,
                                       DockConfig dock) {
        final Calendar nextTrigger = findNextTrigger(currentTime);
        final int year = nextTrigger.get(Calendar.YEAR);
        final int month = nextTrigger.get(Calendar.MONTH);
        final int day = nextTrigger.get(Calendar.DAY_OF_MONTH);
        final int hour = nextTrigger.get(Calendar.HOUR_OF_DAY);
        final int minute = nextTrigger.get(Calendar.MINUTE);
        // Only a non-null dock that reports the trigger inside its sunrise window allows the
        // SUNRISE state.
        final boolean sunrarise = dock != null && dock.isWithinSunrise(nextTrigger);

        final long millisAwayNextTrigger =
                nextTrigger.getTimeInMillis() - currentTime.getTimeInMillis();
        // Thresholds on the time until the trigger: up to 14 min gives HIGH_NOTIFICATION; over 14
        // and up to 15 min gives SUNRISE when sunrarise is set; up to 30 min gives
        // HIGH_NOTIFICATION; up to 2 h gives LOW_NOTIFICATION; anything later gives SCHEDULED. For
        // example, 20 min gives HIGH_NOTIFICATION, 90 min gives LOW_NOTIFICATION and 3 h gives
        // SCHEDULED.
        final AlarmState state;
        if (millisAwayNextTrigger <= 14 * DateUtils.MINUTE_IN_MILLIS) {
            state = AlarmState.HIGH_NOTIFICATION;
        } else if (sunrarise && millisAwayNextTrigger <= 15 * DateUtils.MINUTE_IN_MILLIS) {
            state = AlarmState.SUNRISE;
        } else if (millisAwayNextTrigger <= 30 * DateUtils.MINUTE_IN_MILLIS) {
            state = AlarmState.HIGH_NOTIFICATION;
        } else if (millisAwayNextTrigger <= 2 * DateUtils.HOUR_IN_MILLIS) {
            state = AlarmState.LOW_NOTIFICATION;
        } else {
            state = AlarmState.SCHEDULED;
        }
        return new AlarmInstance(id, -1L, state,
                year, month, day, hour, minute,
                vibrate, getRingtone(), label, wakeup);
    }
    /**
     * Returns a new comparator on each call rather than the shared ID_ORDER.
     */
    public static Comparator<Alarm> idComparator() {
        return new AlarmIdOrder();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final Alarm alarm = (Alarm) o;
        // Only id is compared, so two snapshots of the same alarm with different settings are
        // equal; hashCode follows the same rule.
        return id == alarm.id;
    }

    /**
     * Circular distance in minutes between the alarm time and 08:00, taken the shorter way round
     * the 1440-minute day. For 07:30, |450 - 480| = 30. For 23:00, |1380 - 480| = 900 and 1440 -
     * 900 = 540 is returned, so results lie between 0 and 720.
     */
    public final int minutesFromEight() {
        int i = Math.abs((hour * 60) + minute - 480);
        return Math.min(i, (1440 - i));
    }

    /**
     * Linear search over the instances; returns null when no instance has that id.
     */
    public final AlarmInstance findInstanceById(long instanceId) {
        for (AlarmInstance instance : instances) {
            if (instance.id == instanceId) {
                return instance;
            }
        }
        return null;
    }

    /**
     * Matches by Calendar.equals against each instance's toCalendar result and returns null when
     * none matches. findNextTrigger relies on this to find stored instances at a trigger time.
     */
    public final AlarmInstance findInstanceByTime(Calendar timeToFind) {
        for (AlarmInstance instance : instances) {
            if (instance.toCalendar().equals(timeToFind)) {
                return instance;
            }
        }
        return null;
    }

    /**
     * Returns the next trigger AFTER the specified time.
     */
    final Calendar computeNextTrigger(Calendar time) {
        // Starts from the current moment in the zone of time and copies only the date; hour,
        // minute, second and millisecond are overwritten below.
        final Calendar nextTrigger = Calendar.getInstance(time.getTimeZone());
        nextTrigger.set(Calendar.YEAR, time.get(Calendar.YEAR));
        nextTrigger.set(Calendar.MONTH, time.get(Calendar.MONTH));
        nextTrigger.set(Calendar.DAY_OF_MONTH, time.get(Calendar.DAY_OF_MONTH));

        // When the alarm repeats but not on this weekday, no same-day time check is needed,
        // because nextDay moves the date to a selected weekday anyway.
        if (daysOfWeek.isNotEmpty() && !daysOfWeek.contains(time.get(Calendar.DAY_OF_WEEK))) {
            // If repeating and time is not on a trigger, don't factor time in
        } else {
            int currentMin = (time.get(Calendar.HOUR_OF_DAY) * 60) + time.get(Calendar.MINUTE);
            int nextMin = (hour * 60) + minute;
            // The trigger must be strictly later than the current time. At 09:00 (540) with the
            // alarm at 07:00 (420), or at exactly 07:00 (420 <= 420), the candidate becomes
            // tomorrow; at 06:00 (360) it stays today.
            if (nextMin <= currentMin) { // Not in the future, move to the next day
                nextTrigger.add(Calendar.DAY_OF_WEEK, 1);
            }
        }
        // Adding to DAY_OF_WEEK advances the whole date and rolls the month and year as needed.
        // The offset that nextDay reports for the candidate weekday is added here.
        nextTrigger.add(Calendar.DAY_OF_WEEK, daysOfWeek.nextDay(nextTrigger.get(Calendar.DAY_OF_WEEK)));
        nextTrigger.set(Calendar.HOUR_OF_DAY, hour);
        nextTrigger.set(Calendar.MINUTE, minute);
        nextTrigger.set(Calendar.SECOND, 0);
        nextTrigger.set(Calendar.MILLISECOND, 0);
        return nextTrigger;
    }

    /**
     * Keeps advancing from each trigger while the instance stored at that time is missed,
     * dismissed or predismissed, so such an occurrence is skipped. A trigger with no stored
     * instance, or with an active one, ends the loop.
     */
    public final Calendar findNextTrigger(Calendar currentTime) {
        // If there is a modified instance set for the upcoming time,
        // return the upcoming instance after that time.
        Calendar trigger = computeNextTrigger(currentTime);
        AlarmInstance instance = findInstanceByTime(trigger);
        while (instance != null && !instance.isActive()) {
            trigger = computeNextTrigger(trigger);
            instance = findInstanceByTime(trigger);
        }
        return trigger;
    }

    /**
     * Because instances are kept in TIME_ORDER, this returns the earliest instance that is still
     * active, or null.
     */
    public final AlarmInstance findActiveInstance() {
        for (AlarmInstance instance : instances) {
            if (instance.isActive()) {
                return instance;
            }
        }
        return null;
    }

    /**
     * Mirror of computeNextTrigger that returns the latest trigger strictly before time.
     */
    final Calendar computePreviousTrigger(Calendar time) {
        final Calendar previousTrigger = Calendar.getInstance(time.getTimeZone());
        previousTrigger.set(Calendar.YEAR, time.get(Calendar.YEAR));
        previousTrigger.set(Calendar.MONTH, time.get(Calendar.MONTH));
        previousTrigger.set(Calendar.DAY_OF_MONTH, time.get(Calendar.DAY_OF_MONTH));

        if (daysOfWeek.isNotEmpty() && !daysOfWeek.contains(time.get(Calendar.DAY_OF_WEEK))) {
            // If repeating and time is not on a trigger, don't factor time in
        } else {
            int currentMin = (time.get(Calendar.HOUR_OF_DAY) * 60) + time.get(Calendar.MINUTE);
            int prevMin = (hour * 60) + minute;
            // With the alarm at 07:00 (420), a time at or before 07:00 moves the candidate back a
            // day; at 09:00 (540) today remains the candidate.
            if (prevMin >= currentMin) { // Not in the past, move to the previous day
                previousTrigger.add(Calendar.DAY_OF_WEEK, -1);
            }
        }
        // The offset from previousDay is subtracted, moving the date back to a selected weekday.
        previousTrigger.add(Calendar.DAY_OF_WEEK, -daysOfWeek.previousDay(previousTrigger.get(Calendar.DAY_OF_WEEK)));
        previousTrigger.set(Calendar.HOUR_OF_DAY, hour);
        previousTrigger.set(Calendar.MINUTE, minute);
        previousTrigger.set(Calendar.SECOND, 0);
        previousTrigger.set(Calendar.MILLISECOND, 0);
        return previousTrigger;
    }

    public final Uri getRingtone() {
        return ringtone != null ? Uri.parse(ringtone) : null;
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(id).hashCode();
    }

    public final boolean isRepeating() {
        return daysOfWeek.isNotEmpty();
    }

    /**
     * Returns this when the value already matches. Otherwise it copies every other field but sets
     * deleteAfterUse to false, as every with* method here does.
     */
    final Alarm withEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return this;
        }
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                workflowName,
                workflowData,
                wakeup, false,
                instances);
    }

    final Alarm withLabel(String label) {
        // TextUtils.equals treats two nulls as equal, so passing null to an alarm whose label is
        // null returns this.
        if (TextUtils.equals(this.label, label)) {
            return this;
        }
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                workflowName,
                workflowData,
                wakeup, false,
                instances);
    }

    final Alarm withRingtone(Uri ringtone) {
        // Compares the parsed Uri values, so null against a null ringtone also returns this.
        if (Objects.equals(getRingtone(), ringtone)) {
            return this;
        }
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                ringtone,
                label,
                workflowName,
                workflowData,
                wakeup, false,
                instances);
    }

    final Alarm withTime(int hour, int minute) {
        if (this.hour == hour && this.minute == minute) {
            return this;
        }
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                workflowName,
                workflowData,
                wakeup, false,
                instances);
    }

    final Alarm withVibrate(boolean vibrate) {
        if (this.vibrate == vibrate) {
            return this;
        }
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                workflowName,
                workflowData,
                wakeup, false,
                instances);
    }

    final Alarm withDaysOfWeek(Weekdays daysOfWeek) {
        if (this.daysOfWeek.equals(daysOfWeek)) {
            return this;
        }
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                workflowName,
                workflowData,
                wakeup, false,
                instances);
    }

    final Alarm withWorkflow(String name, String data) {
        // Returns this only when both name and data match; changing either one replaces both.
        if (TextUtils.equals(data, workflowData) && TextUtils.equals(name, workflowName)) {
            return this;
        }
        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                name,
                data,
                wakeup, false,
                instances);
    }

    @Override
    public final String toString() {
        // Only the instance ids are logged, the label appears only as its length, and hasWorkflow
        // reflects only whether workflowData is non-null.
        final List<Long> instanceIds = new ArrayList<>(instances.size());
        for (AlarmInstance instance : instances) {
            instanceIds.add(instance.id);
        }

        final int labelLength = label == null ? 0 : label.length();
        return String.format(
                Locale.US,
                "Alarm {"
                        + "id=%d"
                        + ", enabled=%s"
                        + ", hour=%d"
                        + ", minute=%d"
                        + ", daysOfWeek=%s"
                        + ", vibrate=%s"
                        + ", ringtone=%s"
                        + ", labelLength=%d"
                        + ", hasWorkflow=%s"
                        + ", externalUuid=%s"
                        + ", wakeup=%s"
                        + ", deleteAfterUse=%s"
                        + ", instanceIds=%s}",
                id,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                ringtone,
                labelLength,
                workflowData != null,
                externalUuid,
                wakeup,
                deleteAfterUse,
                instanceIds);
    }

    /**
     * Swaps in a new version of an existing instance. remove uses AlarmInstance.equals, which
     * compares only id, so the stored instance with the same id is dropped and the new one
     * appended, and the constructor then re-sorts by time. Throws IllegalStateException when no
     * instance has that id.
     */
    final Alarm replaceInstance(AlarmInstance instance) {
        final List<AlarmInstance> newInstances = new ArrayList<>(instances);
        if (!newInstances.remove(instance)) {
            final String instanceString = String.valueOf(instance);
            throw new IllegalStateException(
                    new StringBuilder(27 + String.valueOf(instanceString).length())
                            .append("Unable to locate instance: ")
                            .append(instanceString)
                            .toString());
        }
        newInstances.add(instance);

        return new Alarm(id,
                externalUuid,
                enabled,
                hour,
                minute,
                daysOfWeek,
                vibrate,
                getRingtone(),
                label,
                workflowName,
                workflowData,
                wakeup,
                deleteAfterUse,
                newInstances);
    }
}
