/*
 * Builds ParcelableIndexable records that describe alarms, with their instances nested inside, and
 * the stopwatch, with its laps nested inside. Each record gets a type name, an optional name and
 * an optional URI, then typed string or boolean properties; child records are attached with
 * putIndexables. Points in time go through Iso8601Utils.format and durations through
 * formatDuration. The one-argument alarm overload loads the alarms itself through StateCallable
 * and hands them to the two-argument overload.
 */
package unnamed;

import android.net.Uri;

import com.android.deskclock.indexing.indexers.ParcelableIndexable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IndexableBuilder {
    public static ArrayList<ParcelableIndexable> buildAlarmIndexables(final int snoozeLength) {
        // The alarm list comes from Analytics.call with StateCallable. The same snoozeLength is
        // then written onto every instance record.
        return buildAlarmIndexables((List<Alarm>) Analytics.call(StateCallable.stateCallable), snoozeLength);
    }

    /**
     * Produces one record per alarm, in list order. An empty list gives an empty result.
     */
    public static ArrayList<ParcelableIndexable> buildAlarmIndexables(final List<Alarm> list, final int snoozeLength) {
        final ArrayList<ParcelableIndexable> indexables = new ArrayList<ParcelableIndexable>(list.size());
        for (final Alarm alarm : list) {
            String ringtone;
            // The silent ringtone value is stored as the literal "silent". Anything else goes
            // through String.valueOf, so a null ringtone is stored as "null".
            if (Analytics.SILENT_RINGTONE.equals(alarm.getRingtone())) {
                ringtone = "silent";
            }
            else {
                ringtone = String.valueOf(alarm.getRingtone());
            }
            final ParcelableIndexable parcelableIndexable = new ParcelableIndexable("Alarm", "Alarm", AlarmUris.getUri(alarm));
            parcelableIndexable.putStrings("hour", new String[] { String.valueOf(alarm.hour) });
            parcelableIndexable.putStrings("minute", new String[] { String.valueOf(alarm.minute) });
            parcelableIndexable.putStrings("message", new String[] { alarm.label });
            parcelableIndexable.putStrings("ringtone", new String[] { ringtone });
            parcelableIndexable.putBooleans("vibrate", new boolean[] { alarm.vibrate });
            parcelableIndexable.putBooleans("enabled", new boolean[] { alarm.enabled });
            parcelableIndexable.putBooleans("deleteAfterUse", new boolean[] { alarm.deleteAfterUse });
            // The dayOfWeek property exists only for repeating alarms. Days are visited in
            // SUN_TO_SAT order, so the names come out Sunday first.
            if (alarm.isRepeating()) {
                final ArrayList<String> days = new ArrayList<String>(7);
                for (final Integer day : AlarmOrder.SUN_TO_SAT.days) {
                    if (alarm.daysOfWeek.isSet(day)) {
                        String dayName = null;
                        // Day numbers 1 to 7 map to Sunday through Saturday. Any other value
                        // leaves dayName null, and that day is skipped.
                        switch (day) {
                            case 7: {
                                dayName = "Saturday";
                                break;
                            }
                            case 6: {
                                dayName = "Friday";
                                break;
                            }
                            case 5: {
                                dayName = "Thursday";
                                break;
                            }
                            case 4: {
                                dayName = "Wednesday";
                                break;
                            }
                            case 3: {
                                dayName = "Tuesday";
                                break;
                            }
                            case 2: {
                                dayName = "Monday";
                                break;
                            }
                            case 1: {
                                dayName = "Sunday";
                                break;
                            }
                        }
                        if (dayName == null) {
                            continue;
                        }
                        days.add(dayName);
                    }
                }
                parcelableIndexable.putStrings("dayOfWeek", days.toArray(new String[0]));
            }
            final List<AlarmInstance> instances = alarm.instances;
            // The alarmInstances property is added only when the alarm has at least one instance.
            if (!instances.isEmpty()) {
                final ParcelableIndexable[] instanceIndexables = new ParcelableIndexable[instances.size()];
                for (int i = 0; i < instances.size(); ++i) {
                    final AlarmInstance alarmInstance = instances.get(i);
                    final Uri build = new Uri.Builder().scheme("clock-app").authority("com.google.android.deskclock").appendEncodedPath("alarm").appendEncodedPath(String.valueOf(alarmInstance.alarmId)).appendEncodedPath("instance").appendEncodedPath(String.valueOf(alarmInstance.id)).build();
                    final ParcelableIndexable instanceIndexable = new ParcelableIndexable("AlarmInstance", null, build);
                    instanceIndexable.putStrings("scheduledTime", new String[] { Iso8601Utils.format(alarmInstance.toCalendar().getTime()) });
                    final String[] statusValues = new String[1];
                    String status;
                    // The status string depends on the state's enum ordinal: 4 is Snoozed, 5
                    // Fired, 6 Missed, 7 and 8 Dismissed, and every other ordinal is Scheduled.
                    // Reordering that enum therefore changes the result.
                    switch (alarmInstance.state.ordinal()) {
                        case 4:
                            status = "Snoozed";
                            break;
                        case 5:
                            status = "Fired";
                            break;
                        case 6:
                            status = "Missed";
                            break;
                        case 7:
                        case 8:
                            status = "Dismissed";
                            break;
                        default:
                            status = "Scheduled";
                            break;
                    }
                    statusValues[0] = status;
                    instanceIndexable.putStrings("alarmStatus", statusValues);
                    instanceIndexable.putStrings("snoozeLength", new String[] { String.valueOf(snoozeLength) });
                    instanceIndexables[i] = instanceIndexable;
                }
                parcelableIndexable.putIndexables("alarmInstances", instanceIndexables);
            }
            indexables.add(parcelableIndexable);
        }
        return indexables;
    }

    /**
     * Always returns a list with exactly one stopwatch record, whose URI path is "stopwatch". Laps
     * are nested inside it when there are any.
     */
    public static ArrayList<ParcelableIndexable> buildStopwatchIndexables() {
        final ClockFacade clockFacade = ClockFacade.INSTANCE;
        final StopwatchSnapshot stopwatchSnapshot = clockFacade.getStopwatchSnapshot();
        final List<LapRecord> lapHistory = clockFacade.getLapHistory();
        final ArrayList<ParcelableIndexable> list = new ArrayList<ParcelableIndexable>(1);
        final Uri build = new Uri.Builder().scheme("clock-app").authority("com.google.android.deskclock").appendEncodedPath("stopwatch").build();
        final ParcelableIndexable indexable = new ParcelableIndexable("Stopwatch", "Stopwatch", build);
        // The duration is formatted as a PT string. 90500 ms gives "PT1M30.500S".
        indexable.putStrings("elapsedTime", new String[] { Iso8601Utils.formatDuration(stopwatchSnapshot.elapsedTime) });
        final String[] statusValues = new String[1];
        String status;
        // Ordinals 0 and 2 are reported as Paused and 1 as Started. Any other ordinal logs a
        // warning and is reported as Unknown.
        switch (stopwatchSnapshot.state.ordinal()) {
            case 0:
            case 2: {
                status = "Paused";
                break;
            }
            case 1: {
                status = "Started";
                break;
            }
            default: {
                Logger2.warn("Unexpected stopwatch state: %s", stopwatchSnapshot.state);
                status = "Unknown";
                break;
            }
        }
        statusValues[0] = status;
        indexable.putStrings("stopwatchStatus", statusValues);
        // startTime is written only while the stopwatch is running, as a timestamp built from the
        // epoch milliseconds in startTime.
        if (stopwatchSnapshot.isRunning()) {
            indexable.putStrings("startTime", new String[] { Iso8601Utils.format(new Date(stopwatchSnapshot.startTime)) });
        }
        if (!lapHistory.isEmpty()) {
            final ParcelableIndexable[] lapIndexables = new ParcelableIndexable[lapHistory.size()];
            for (int i = 0; i < lapHistory.size(); ++i) {
                final LapRecord lapRecord = lapHistory.get(i);
                // Lap records have no name and no URI; they are reached only through the parent's
                // "laps" property.
                final ParcelableIndexable lapIndexable = new ParcelableIndexable("StopwatchLap", null, null);
                lapIndexable.putStrings("elapsedTime", new String[] { Iso8601Utils.formatDuration(lapRecord.elapsedTime) });
                lapIndexable.putStrings("accumulatedTime", new String[] { Iso8601Utils.formatDuration(lapRecord.accumulatedTime) });
                lapIndexables[i] = lapIndexable;
            }
            indexable.putIndexables("laps", lapIndexables);
        }
        list.add(indexable);
        return list;
    }
}
