/*
 * Turns one night's Timeline into an immutable summary. The constructor rebuilds a fixed-offset
 * time zone and the night's start and end, converts each app-usage segment and sleep span into a
 * BedtimeInterval tied to that night, and totals usage per app name. Intervals of each kind are
 * sorted and then passed to mergeOverlapping, which joins overlapping or touching neighbours. The
 * per-app totals are placed in a dvx built with DescendingLongComparator as its value comparator.
 * Timelines whose entry kind is 2 are rejected with IllegalArgumentException.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.protobuf.Duration;
import com.google.protobuf.Timestamp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class SleepSummary {
    public final long startTime;
    public final TimeRange nightRange;
    public final ImmutableList<BedtimeInterval> appUsageIntervals;
    public final ImmutableList<BedtimeInterval> sleepIntervals;
    public final ImmutableMap<String, Long> usageByApp;

    /**
     * A null entry is read as EntryProto.DEFAULT_INSTANCE, both here and for the status below.
     */
    public SleepSummary(Timeline timeline) {
        Entry entry = timeline.entry_;
        if ((entry == null ? Entry.DEFAULT_INSTANCE : entry).kind_ == 2) {
            throw new IllegalArgumentException("Night has no schedule set");
        }

        this.startTime = TimelineUtils.getStartTime(timeline);
        Duration offset = timeline.flags_;
        if (offset == null) {
            offset = Duration.getDefaultInstance();
        }

        // offset.a is treated as seconds. For example, -19800 gives hours 5 and minutes 30, and so
        // the zone GMT-05:30.
        long rawOffset = offset.getSeconds();
        long hours = Math.abs(rawOffset) / 3600;
        long minutes = (Math.abs(rawOffset) / 60) % 60;
        // GMT+00:00 or GMT-00:00
        TimeZone timeZone = TimeZone.getTimeZone(
            String.format(Locale.ROOT, "GMT%c%02d:%02d", rawOffset < 0 ? '-' : '+', hours, minutes));

        // The night ends at the timeline's details instant, and enw.c is used when details is
        // null.
        Calendar timelineEnd = new Calendar.Builder()
            .setTimeZone(timeZone)
            .setInstant(TimestampConversions.toMillis(timeline.details_ != null ? timeline.details_ : Timestamp.getDefaultInstance()))
            .build();
        Calendar nightStart = (Calendar) timelineEnd.clone();
        Entry entryData = entry != null ? entry : Entry.DEFAULT_INSTANCE;
        // The start hour and minute come only from a kind 1 entry's payload; otherwise from
        // StatusProto.DEFAULT_INSTANCE, with eoy.c when that status is null.
        TimeOfDay nightStartTime = (entryData.kind_ == 1 ?
                (StatusProto) entryData.payload_ : StatusProto.DEFAULT_INSTANCE).status_;
        if (nightStartTime == null) {
            nightStartTime = TimeOfDay.DEFAULT_INSTANCE;
        }

        // A status time that's after the night end time is assumed to be from the previous day
        nightStart.set(Calendar.HOUR_OF_DAY, nightStartTime.hours_);
        nightStart.set(Calendar.MINUTE, nightStartTime.minutes_);
        // For example, with an end of 07:00 and a status of 23:00, 23:00 on the end's date is not
        // before 07:00, so the start becomes 23:00 on the previous day. Equal times also move back
        // a day.
        if (nightStart.compareTo(timelineEnd) >= 0) {
            nightStart.add(Calendar.DAY_OF_MONTH, -1);
        }

        this.nightRange = new TimeRange(nightStart, timelineEnd);
        List<BedtimeInterval> appUsage = new ArrayList<>(timeline.segments_.size());
        List<BedtimeInterval> sleep = new ArrayList<>(
                timeline.count_ == 3 ? ((TimeSpanList) timeline.payload_).spans_.size() : 0);
        int segmentCount = timeline.segments_.size();
        // Room for the expected number of apps without rehashing
        int capacity;
        // For example, 2 segments give a capacity of 3, and 8 give 8 / 0.75 + 1 = 11.67, truncated
        // to 11.
        if (segmentCount < 3) {
            checkExpectedSize(segmentCount);
            capacity = segmentCount + 1;
        } else {
            capacity = segmentCount < 1073741824 ? (int) (segmentCount / 0.75F + 1.0F) : Integer.MAX_VALUE;
        }
        Map<String, Long> usage = new HashMap<>(capacity);
        // Each segment adds one APP_USAGE interval tied to nightRange and adds its end value minus
        // its start value to the total for its name, so repeated names accumulate.
        for (Segment segment : timeline.segments_) {
            TimeRange segmentRange = nightRange;
            Calendar usageStart = new Calendar.Builder()
                .setInstant(TimestampConversions.toMillis(
                    segment.start_ != null ? segment.start_ : Timestamp.getDefaultInstance()))
                .setTimeZone(timeZone)
                .build();
            Calendar usageEnd = new Calendar.Builder()
                .setInstant(TimestampConversions.toMillis(
                    segment.end_ != null ? segment.end_ : Timestamp.getDefaultInstance()))
                .setTimeZone(timeZone)
                .build();
            appUsage.add(new BedtimeInterval(
                IntervalType.APP_USAGE, usageStart, usageEnd, segmentRange));

            String appLabel = segment.name_;
            long endNanos = TimestampConversions.toMillis(
                segment.end_ != null ? segment.end_ : Timestamp.getDefaultInstance());
            long startNanos = TimestampConversions.toMillis(
                segment.start_ != null ? segment.start_ : Timestamp.getDefaultInstance());
            Long previousUsage = (Long) (
                usage.containsKey(appLabel) ? usage.get(appLabel) : 0L);
            usage.put(appLabel, endNanos - startNanos + previousUsage);
        }

        if (timeline.count_ == 3) {
            for (TimeSpanProto span : ((TimeSpanList) timeline.payload_).spans_) {
                TimeRange sleepRange = nightRange;
                Calendar sleepStart = new Calendar.Builder()
                    .setInstant(TimestampConversions.toMillis(
                        span.start_ != null ? span.start_ : Timestamp.getDefaultInstance()))
                    .setTimeZone(timeZone)
                    .build();
                Calendar sleepEnd = new Calendar.Builder()
                    .setInstant(TimestampConversions.toMillis(
                        span.end_ != null ? span.end_ : Timestamp.getDefaultInstance()))
                    .setTimeZone(timeZone)
                    .build();
                sleep.add(new BedtimeInterval(
                    IntervalType.SLEEP, sleepStart, sleepEnd, sleepRange));
            }
        }

        // Sorting is needed before merging, because mergeOverlapping compares each interval only
        // with the last one it kept.
        Collections.sort(appUsage);
        Collections.sort(sleep);
        this.appUsageIntervals = ImmutableList.copyOf(mergeOverlapping(appUsage));
        this.sleepIntervals = ImmutableList.copyOf(mergeOverlapping(sleep));
        int appCount = usage.size();
        checkExpectedSize(appCount);
        // Apps ordered by descending usage time
        ImmutableMap.Builder<String, Long> builder = ImmutableMap.builderWithExpectedSize(appCount);
        Comparator byUsage = DescendingLongComparator.INSTANCE;
        // The cuh calls check builder.a before the comparator is stored and entries are added.
        builder.orderEntriesByValue(byUsage);
        builder.putAll(usage.entrySet());
        this.usageByApp = builder.buildOrThrow();
    }

    /**
     * Walks the sorted intervals and merges each into the last kept one when they overlap or
     * touch, since both comparisons are inclusive. For example, 22:00 to 23:00 and 22:30 to 23:30
     * become 22:00 to 23:30. Merged intervals must share their type and the same schedule object,
     * or IllegalArgumentException is thrown. Empty input gives an empty list.
     */
    private static List<BedtimeInterval> mergeOverlapping(Iterable<BedtimeInterval> intervals) {
        List<BedtimeInterval> merged = new ArrayList<>();

        for (BedtimeInterval interval : intervals) {
            if (merged.isEmpty()) {
                merged.add(interval);
                continue;
            }

            BedtimeInterval prev = Iterables.getLast(merged);
            if (interval.start.compareTo(prev.end) <= 0 &&
                    interval.end.compareTo(prev.start) >= 0) {
                // The removed last entry is the one whose type and schedule are checked, and the
                // merged result replaces it.
                prev = merged.remove(merged.size() - 1);
                if (interval.type != prev.type) {
                    throw new IllegalArgumentException("Can't merge conflicting types");
                }
                if (interval.schedule != prev.schedule) {
                    throw new IllegalArgumentException("Can't merge conflicting schedules");
                }

                Calendar earliestStart = Collections.min(
                        ImmutableList.of(interval.start, prev.start));
                Calendar latestEnd = Collections.max(
                        ImmutableList.of(interval.end, prev.end));
                // An existing object is reused when it already spans the union: interval if it
                // covers the union, otherwise prev, and otherwise a new interval.
                if (earliestStart.compareTo(interval.start) != 0
                        || latestEnd.compareTo(interval.end) != 0) {
                    if (earliestStart.compareTo(prev.start) != 0
                            || latestEnd.compareTo(prev.end) != 0) {
                        interval = new BedtimeInterval(
                                interval.type, earliestStart, latestEnd, interval.schedule);
                    } else {
                        interval = prev;
                    }
                }
            }
            merged.add(interval);
        }

        return merged;
    }

    /** Guava's expected-size check: a negative size is a programming error. */
    private static void checkExpectedSize(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("expectedSize cannot be negative but was: " + size);
        }
    }
}
