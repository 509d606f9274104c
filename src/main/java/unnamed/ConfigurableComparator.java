/*
 * Implements many unrelated orderings in one Comparator, choosing the rule from an integer sort
 * type fixed at construction. The public constants cover the common types. compare() switches on
 * the stored type and casts both arguments to the class that rule expects, so objects of another
 * class throw ClassCastException. Several rules break ties with a second key so that distinct
 * objects rarely compare equal.
 */
package unnamed;

import android.util.Pair;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class ConfigurableComparator implements Comparator {
    /**
     * Built with the no-argument constructor, so its sort type stays at the int default of 0 and
     * it uses the enabled, hour, minutes and id rule.
     */
    public static final ConfigurableComparator byUpcomingAlarm = new ConfigurableComparator();

    public static final ConfigurableComparator byAlarmTime = new ConfigurableComparator(2);

    public static final ConfigurableComparator bySystemFirst = new ConfigurableComparator(3);

    public static final ConfigurableComparator byAlarmTimeAscending = new ConfigurableComparator(4);

    public static final ConfigurableComparator byAlarmTimeDescending = new ConfigurableComparator(5);

    public static final ConfigurableComparator byRank = new ConfigurableComparator(6);

    public static final ConfigurableComparator byIdAscending = new ConfigurableComparator(7);

    public static final ConfigurableComparator byIdDescending = new ConfigurableComparator(8);

    public static final ConfigurableComparator byCalendarPair = new ConfigurableComparator(9);

    public static final ConfigurableComparator byTimerRemaining = new ConfigurableComparator(10);

    /**
     * Uses 13, which has no case of its own, so it falls to the default nulls-first string rule;
     * any other unhandled type does the same.
     */
    public static final ConfigurableComparator byNullableString = new ConfigurableComparator(13);

    /**
     * Read only by compare(). Types 11 and 12 have no constant and are reached only through the
     * public constructor.
     */
    private int sortType;

    private ConfigurableComparator() {
    }

    public ConfigurableComparator(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Each call dispatches on sortType and changes no state, so one instance can be shared by any
     * number of sorts.
     */
    @Override public final int compare(Object firstArg, Object secondArg) {
        switch (this.sortType) {
            // Enabled alarms sort ahead of disabled ones. The result starts at -1 for the case
            // where only the first alarm is enabled, becomes 0 when both flags match, and becomes
            // 1 when only the second is enabled.
            case 0:  // alarm comparator: enabled flag, hour, minutes, then id descending
                {
                    final Alarm alarm1 = (Alarm) firstArg;
                    final Alarm alarm2 = (Alarm) secondArg;
                    final List<AlarmInstance> NO_INSTANCES = Alarm.NO_INSTANCES;
                    int result = -1;
                    final boolean enabled2 = alarm2.enabled;
                    if (enabled2 == alarm1.enabled) {
                        result = 0;
                    } else if (enabled2) {
                        result = 1;
                    }
                    // Each later key is consulted only while every earlier key has tied.
                    if (result == 0) {
                        result = ViewUtilsCompat.compareInts(alarm1.hour, alarm2.hour);
                    }
                    if (result == 0) {
                        result = ViewUtilsCompat.compareInts(alarm1.minutes, alarm2.minutes);
                    }
                    if (result == 0) {
                        final long id2 = alarm2.id;
                        final long id1 = alarm1.id;
                        // Ties on time fall back to the larger id first: ids 5 and 3 give id2 <
                        // id1, so the alarm with id 5 returns -1 and sorts before id 3.
                        return id2 < id1 ? -1 : id2 == id1 ? 0 : 1;
                    }
                    return result;
                }

            case 1:  // distance from eight am comparator
                {
                    Alarm alarm1 = (Alarm) firstArg;
                    Alarm alarm2 = (Alarm) secondArg;
                    final List<AlarmInstance> NO_INSTANCES = Alarm.NO_INSTANCES;
                    final int dist1 = alarm1.getDistanceFromEightAm();
                    final int dist2 = alarm2.getDistanceFromEightAm();
                    // Orders by the value getDistanceFromEightAm returns for each alarm, compared
                    // with compareInts; equal distances compare as 0 with no further key.
                    return ViewUtilsCompat.compareInts(dist1, dist2);
                }

            case 2:  // alarm instance comparator
                {
                    AlarmInstance instance1 = (AlarmInstance) firstArg;
                    AlarmInstance instance2 = (AlarmInstance) secondArg;
                    final Calendar time1 = instance1.getTime();
                    final Calendar time2 = instance2.getTime();
                    // Earlier instance times come first. On an exact tie the alarm id comparison
                    // is negated, so the larger alarm id sorts first.
                    final int timeCompare = time1.compareTo(time2);
                    if (timeCompare == 0) {
                        final long id1 = instance1.alarmId;
                        final long id2 = instance2.alarmId;
                        int idCompare = id1 < id2 ? -1 : id1 == id2 ? 0 : 1;
                        return -idCompare;
                    }
                    return timeCompare;
                }

            case 3:  // system alarm first comparator
                {
                    final AlarmInstance instance1 = (AlarmInstance) firstArg;
                    final AlarmInstance instance2 = (AlarmInstance) secondArg;

                    // The first key is whether each ringtone URI equals ClockUtils.emptyUri, and
                    // its result is returned unchanged.
                    final int silentCompare = ViewUtilsCompat.compareBooleans(
                            ClockUtils.emptyUri.equals(instance1.getRingtoneUri()),
                            ClockUtils.emptyUri.equals(instance2.getRingtoneUri()));
                    if (silentCompare != 0) {
                        return silentCompare;
                    }

                    final RingtoneType type1 = RingtoneType.fromUri(instance1.getRingtoneUri());
                    final RingtoneType type2 = RingtoneType.fromUri(instance2.getRingtoneUri());
                    final RingtoneType system = RingtoneType.SYSTEM;
                    final boolean value1 = type1 == system;
                    final boolean value2 = type2 == system;

                    // This comparison and the vibrate comparison below are negated, so they order
                    // in the opposite sense from the empty-URI check. Vibrate decides only when
                    // both earlier keys tie.
                    final int alarmCompare = ViewUtilsCompat.compareBooleans(value1, value2);
                    if (alarmCompare != 0) {
                        return -alarmCompare;
                    }

                    final int v1 = ViewUtilsCompat.compareBooleans(instance1.vibrate, instance2.vibrate);
                    return -v1;
                }

            case 4:  // ascending time comparator for sunrise states
                {
                    final AlarmInstance instance1 = (AlarmInstance) firstArg;
                    final AlarmInstance instance2 = (AlarmInstance) secondArg;

                    // Both arguments must be in a sunrise state; a mismatch aborts the sort with
                    // an IllegalArgumentException naming the offending state.
                    if (!instance1.isSunrise()) {
                        throw new IllegalArgumentException("unexpected state " + String.valueOf(instance1.state));
                    }

                    if (!instance2.isSunrise()) {
                        throw new IllegalArgumentException("unexpected state " + String.valueOf(instance2.state));
                    }

                    Calendar c1 = instance1.getTime();
                    Calendar c2 = instance2.getTime();
                    final int timeCompare = c1.compareTo(c2);

                    // Equal times are resolved by AlarmInstance.ALARM_ORDER so that the ordering
                    // stays total.
                    if (timeCompare == 0) {
                        return AlarmInstance.ALARM_ORDER.compare(instance1, instance2);
                    }

                    return timeCompare;
                }

            case 5:  // descending time comparator for firing instances
                {
                    AlarmInstance instance1 = (AlarmInstance) firstArg;
                    AlarmInstance instance2 = (AlarmInstance) secondArg;

                    if (!instance1.isFiring()) {
                        throw new IllegalArgumentException("unexpected state " + String.valueOf(instance1.state));
                    }

                    if (!instance2.isFiring()) {
                        throw new IllegalArgumentException("unexpected state " + String.valueOf(instance2.state));
                    }

                    Calendar c1 = instance1.getTime();
                    Calendar c2 = instance2.getTime();
                    final int timeCompare = c1.compareTo(c2);
                    // Negating the time comparison puts the latest firing time first; ties again
                    // go to ALARM_ORDER.
                    final int reverseCompare = -timeCompare;

                    if (reverseCompare == 0) {
                        return AlarmInstance.ALARM_ORDER.compare(instance1, instance2);
                    }

                    return reverseCompare;
                }

            case 6:  // rank comparator for RingtoneType
                {
                    RingtoneType a = (RingtoneType) firstArg;
                    RingtoneType b = (RingtoneType) secondArg;
                    final RingtoneType system = RingtoneType.SYSTEM;
                    final int aRank = a.rank;
                    final int bRank = b.rank;
                    // Lower rank sorts first. The subtraction returns the gap itself, for example
                    // ranks 1 and 4 give -3, so callers should rely only on the sign.
                    return aRank - bRank;
                }

            case 7:  // id ascending comparator for Timer
                {
                    Timer timer1 = (Timer) firstArg;
                    Timer timer2 = (Timer) secondArg;
                    final Comparator<Timer> order = Timer.ORDER;
                    return IntComparisons.compare(timer1.id, timer2.id);
                }

            case 8:  // id descending comparator for Timer
                {
                    Timer timer1 = (Timer) firstArg;
                    Timer timer2 = (Timer) secondArg;
                    final Comparator<Timer> order = Timer.ORDER;
                    // The arguments are swapped relative to case 7, so the same timers sort from
                    // the highest id down.
                    return IntComparisons.compare(timer2.id, timer1.id);
                }

            case 9:  // calendar comparator for pairs
                {
                    Pair pair1 = (Pair) firstArg;
                    Pair pair2 = (Pair) secondArg;
                    final Logger logger = TimeRanges.LOGGER;
                    Calendar cal1 = (Calendar) pair1.first;
                    Calendar cal2 = (Calendar) pair2.first;
                    // Only the Calendar in each pair's first slot is compared; the second values
                    // never affect the order.
                    return cal1.compareTo(cal2);
                }

            case 10:  // timestamp comparator for entries
                {
                    IndexedEntry e1 = (IndexedEntry) firstArg;
                    IndexedEntry e2 = (IndexedEntry) secondArg;
                    final long time1 = e1.node.getTimestamp();
                    final long time2 = e2.node.getTimestamp();
                    // Orders by each entry's node timestamp, earliest first. It uses explicit
                    // comparisons rather than subtraction, so large long values cannot wrap.
                    return time1 < time2 ? -1 : time1 == time2 ? 0 : 1;
                }

            case 11:  // typed value comparator
                {
                    final Object v1 = firstArg;
                    final Object v2 = secondArg;
                    final ValueType type1 = ValueType.of(v1);
                    final ValueType type2 = ValueType.of(v2);

                    // Values of the same ValueType compare by their natural order. Values of
                    // different types order by the declaration order of the ValueType constants,
                    // so every value of ordinal 0 sorts before every value of ordinal 1 regardless
                    // of content.
                    if (type1 == type2) {
                        switch (type1.ordinal()) {
                            case 0:
                                Boolean b1 = (Boolean) v1;
                                Boolean b2 = (Boolean) v2;
                                return b1.compareTo(b2);

                            case 1:
                                String s1 = (String) v1;
                                String s2 = (String) v2;
                                return s1.compareTo(s2);

                            case 2:
                                Long l1 = (Long) v1;
                                Long l2 = (Long) v2;
                                return l1.compareTo(l2);

                            case 3:
                                Double d1 = (Double) v1;
                                Double d2 = (Double) v2;
                                return d1.compareTo(d2);

                            default:
                                throw null;
                        }
                    } else {
                        return type1.compareTo(type2);
                    }
                }

            case 12:  // map entry key comparator
                {
                    final Map.Entry entry1 = (Map.Entry) firstArg;
                    final Map.Entry entry2 = (Map.Entry) secondArg;
                    // Compares the keys only, as Strings; a non-String key throws
                    // ClassCastException.
                    return ((String) entry1.getKey()).compareTo((String) entry2.getKey());
                }

            default:  // nullable string comparator, nulls first
                {
                    final String a = (String) firstArg;
                    final String b = (String) secondArg;
                    // Null sorts before any string and two nulls are equal: comparing null with
                    // "a" returns -1, and "a" with null returns 1.
                    if (a == null) {
                        if (b == null) {
                            return 0;
                        }
                        return -1;
                    } else if (b == null) {
                        return 1;
                    } else {
                        return a.compareTo(b);
                    }
                }
        }
    }
}
