/*
 * Builds an immutable snapshot of one night's bedtime schedule from a wind-down timeline message.
 * The constructor reads the window, the usage segments and the optional sleep spans, and turns
 * every timestamp into a Calendar in a fixed GMT offset taken from the message. Each segment and
 * span becomes a TimeInterval that must lie inside the bedtime window. Lists are sorted and then
 * passed to mergeIntervals, which joins overlapping or touching intervals. Per-app usage totals
 * are summed into a map ordered from largest to smallest value.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;
import com.google.protobuf.Duration;
import com.google.protobuf.Timestamp;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Collection;
import java.util.Comparator;
import java.util.TimeZone;
import java.util.Map;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Immutable after construction. Equality and hashing use only the enabled flag, the window and the
 * two interval lists, so two schedules with different app names or totals can still be equal.
 */
public final class BedtimeSchedule {
    public final boolean enabled;
    /**
     * Stored as passed in; the constructor does not read or check it.
     */
    public final ImmutableMap appNames;
    public final BedtimeWindow bedtimeWindow;
    public final ImmutableList appUsageIntervals;
    public final ImmutableList sleepIntervals;
    /**
     * Either the duration stored in the message or a value recomputed from the usage segments when
     * that duration is absent.
     */
    public final long totalDurationMillis;
    /**
     * Maps each segment name to its summed usage in milliseconds, iterated from largest total to
     * smallest.
     */
    public final ImmutableMap appUsageTotals;
    /**
     * Throws IllegalArgumentException when the entry kind is 2, and also indirectly when any
     * segment or span falls outside the derived bedtime window or when two merged intervals
     * disagree in type or window.
     */
    public BedtimeSchedule(Timeline packageWind, ImmutableMap appNameMap) {
        if ((packageWind.entry_ == null? Entry.DEFAULT_INSTANCE : packageWind.entry_).kind_ == 2) {
            throw new IllegalArgumentException("Night has no schedule set"); }
        // enabled
        enabled = (packageWind.bitField0_ & 8) != 0 &&
                packageWind.nightStatus_ == 2;
        // total duration
        if ((packageWind.bitField0_ & 0x10) != 0) {
            // Bit 0x10 marks a stored total; when it is set, the segments are not consulted for
            // the total at all.
            Duration total = packageWind.totalDuration_;
            totalDurationMillis = ProtoDurations.toMillis(total == null ? Duration.getDefaultInstance() : total);
        } else {
            // Otherwise the total is recomputed from the segments, with the flags_ duration used
            // as a zone offset in seconds.
            Checks.checkNotNull(packageWind);
            Duration offsetDuration = packageWind.flags_;
            if (offsetDuration == null) {
                offsetDuration = Duration.getDefaultInstance();
            }
            ProtoDurations.checkValid(offsetDuration);
            // The offset must fit in an int for ZoneOffset, so a seconds value outside int range
            // raises ArithmeticException here, and ZoneOffset itself rejects anything beyond 18
            // hours.
            long offsetSeconds = offsetDuration.getSeconds();
            int offsetInt = (int) offsetSeconds;
            if (offsetSeconds != offsetInt) {
                throw new ArithmeticException();
            }
            ZoneOffset offset = ZoneOffset.ofTotalSeconds(offsetInt);
            List appUseList = new ArrayList();
            // One usage record per segment, in message order; a missing start or end timestamp
            // falls back to the default Timestamp.
            for (int left = 0; left < packageWind.segments_.size();
                  left++) {
                Segment rule = packageWind.segments_.get(left);
                String appName = rule.name_;
                Timestamp app = rule.start_ == null?
                        Timestamp.getDefaultInstance() :
                        rule.start_;
                Instant leftInternal = TimestampConversions.toInstant(app);
                app = rule.end_ == null?
                        Timestamp.getDefaultInstance() :
                        rule.end_;
                InstantRange rightInternal = InstantRange.of(leftInternal, TimestampConversions.toInstant(app));
                AppUsageRecord appUsageExt = new AppUsageRecord(appName, rightInternal);
                appUseList.add(appUsageExt);
            }
            Checks.checkNotNull(offset);
            // merge overlapping or touching usage ranges into groups
            ImmutableList.Builder groups = ImmutableList.builderWithExpectedSize(4);
            UsageGroup previous = null;
            for (AppUsageRecord record : (List<AppUsageRecord>) appUseList) {
                UsageGroup current = new UsageGroup(offset, record);
                if (previous != null) {
                    InstantRange currentRange = current.range();
                    InstantRange previousRange = previous.range();
                    Instant currentStart = currentRange.start;
                    // Merges when the current range starts inside the previous one, or starts
                    // exactly where it ends, so ranges 22:00–23:00 and 23:00–23:30 join into one
                    // group.
                    if (!currentStart.isBefore(previousRange.start) && previousRange.end.isAfter(currentStart)
                            || currentRange.start.equals(previousRange.end)) {
                        // Two merged groups must share the same key, otherwise checkArgument
                        // throws.
                        Checks.checkArgument(previous.key.equals(current.key));
                        previous.records.addAll(current.records);
                        previous.start = previous.start.isBefore(current.start) ? previous.start : current.start;
                        previous.end = previous.end.isAfter(current.end) ? previous.end : current.end;
                        continue;
                    }
                    // A gap closes the previous group; records are taken in message order, so an
                    // earlier-starting record after a later one starts a new group.
                    groups.add(previous.build());
                }
                previous = current;
            }
            // Flushes the last open group; with no segments the list stays empty.
            if (previous != null) {
                groups.add(previous.build());
            }
            ImmutableList<UsageSession> merged = groups.build();
            // If any session has overlaps, each session counts by its span; otherwise each counts
            // by its records' own total.
            this.totalDurationMillis = (merged.stream().anyMatch(UsageSession::hasOverlaps)
                    ? UsageDurations.totalDuration(merged, UsageSession::span)
                    : UsageDurations.totalDuration(merged, UsageSession::recordTotal)).toMillis();
        }
        if (((packageWind.count_ == 3 ? (TimeSpanList) packageWind.payload_ : TimeSpanList.DEFAULT_INSTANCE).bitField0_ & 1) != 0) {
            Duration sleepDuration = (packageWind.count_ == 3 ? (TimeSpanList) packageWind.payload_ : TimeSpanList.DEFAULT_INSTANCE).duration_;
            ProtoDurations.toMillis(sleepDuration == null ? Duration.getDefaultInstance() : sleepDuration);
        }
        Duration sixType = packageWind.flags_;
        if (sixType == null) {
            sixType = Duration.getDefaultInstance();
        }
        // Builds a zone id from the same offset. For -19800 seconds: hours = 5, total minutes =
        // 330, and 330 % 60 = 30, giving "GMT-05:30".
        long zoneOffset = Math.abs(sixType.getSeconds()) / 3600L;
        long date = Math.abs(sixType.getSeconds()) / 60L;
        TimeZone zone = TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%c%02d:%02d",
                sixType.getSeconds() < 0L ? '-' : '+',
                zoneOffset,
                date % 60L));
        Calendar.Builder interval = new Calendar.Builder().setTimeZone(zone);
        Timestamp old = packageWind.details_ == null?
                Timestamp.getDefaultInstance() :
                packageWind.details_;
        long timeA = TimestampConversions.toMillis(old);
        // The details_ timestamp in that zone is the wakeup time of the window.
        Calendar slowRightInternal = interval.setInstant(timeA).build();
        // A clone, so setting hour and minute below does not change wakeup; seconds and
        // milliseconds are carried over from wakeup.
        Calendar bedtime = (Calendar)slowRightInternal.clone();
        Entry orRef = packageWind.entry_ == null?
                Entry.DEFAULT_INSTANCE :
                packageWind.entry_;
        // Only entry kind 1 carries a status payload; other kinds use the default, whose time of
        // day is the default TimeOfDay.
        StatusProto timeS = orRef.kind_ == 1? (StatusProto) orRef.payload_ : StatusProto.DEFAULT_INSTANCE;
        TimeOfDay bedtimeStartDayTs = timeS.status_ == null?
                TimeOfDay.DEFAULT_INSTANCE :
                timeS.status_;
        bedtime.set(Calendar.HOUR_OF_DAY, bedtimeStartDayTs.hours_);
        bedtime.set(Calendar.MINUTE, bedtimeStartDayTs.minutes_);
        // If bedtime would fall at or after wakeup, it moves back one day. For example,
        // wakeup 07:00 with bedtime 23:00 gives 23:00 on the previous day, while bedtime 01:00
        // stays on the wakeup day. This keeps the window's bedtime strictly before wakeup.
        boolean serviceLocator = bedtime.compareTo(slowRightInternal) >= 0;
        if (serviceLocator) {
            bedtime.add(Calendar.DAY_OF_MONTH, -1); }
        bedtimeWindow = new BedtimeWindow(bedtime, slowRightInternal);
        // Sized from the segment and span counts; the sleep list is empty-sized when no span
        // payload is present.
        List appUseList = new ArrayList(packageWind.segments_.size());
        int leftEx = packageWind.count_;
        List sleepList = new ArrayList(leftEx == 3? (leftEx == 3? (TimeSpanList) packageWind.payload_ : TimeSpanList.DEFAULT_INSTANCE).spans_.size() : 0);
        Map srcS = Maps.newHashMapWithExpectedSize(packageWind.segments_.size());
        // Each segment becomes an APP_USAGE interval; TimeInterval throws if it starts before
        // bedtime, ends after wakeup, or ends before it starts.
        for (Segment nodePieces : packageWind.segments_) {
            BedtimeWindow rightPiece = bedtimeWindow;
            Calendar.Builder rightEx = new Calendar.Builder();
            Timestamp bedtimeInfo = nodePieces.start_ == null?
                    Timestamp.getDefaultInstance() :
                    nodePieces.start_;
            // A fresh Builder is used for each calendar so no field set for the start leaks into
            // the end.
            Calendar parV = rightEx.setInstant(TimestampConversions.toMillis(bedtimeInfo)).setTimeZone(zone).build();
            rightEx = new Calendar.Builder();
            bedtimeInfo = nodePieces.end_ == null?
                    Timestamp.getDefaultInstance() :
                    nodePieces.end_;
            Calendar bedtimeEnd = rightEx.setInstant(TimestampConversions.toMillis(bedtimeInfo)).setTimeZone(zone).build();
            TimeInterval lastIPiece = new TimeInterval(IntervalType.APP_USAGE, parV, bedtimeEnd, rightPiece);
            appUseList.add(lastIPiece);
            String pathSrc = nodePieces.name_;
            Timestamp leftOffset = nodePieces.end_ == null?
                    Timestamp.getDefaultInstance() :
                    nodePieces.end_;
            long defaults = TimestampConversions.toMillis(leftOffset);
            leftOffset = nodePieces.start_ == null?
                    Timestamp.getDefaultInstance() :
                    nodePieces.start_;
            long defaultsOld = TimestampConversions.toMillis(leftOffset);
            // Adds end minus start to the running total for the name. Two segments of one app
            // lasting 10 and 5 minutes give 900000 milliseconds.
            long v = (Long) srcS.getOrDefault(pathSrc, 0L);
            srcS.put(pathSrc, defaults - defaultsOld + v);
        }
        int dataCase = packageWind.count_;
        // Sleep spans exist only when the payload case is 3; otherwise sleepIntervals ends up
        // empty.
        if (dataCase == 3) {
            for (Iterator parSrc = (dataCase == 3? (TimeSpanList) packageWind.payload_ : TimeSpanList.DEFAULT_INSTANCE).spans_.iterator();  parSrc.hasNext();) {
                TimeSpanProto parClass = (TimeSpanProto) parSrc.next();
                BedtimeWindow parDst = bedtimeWindow;
                Calendar.Builder parPerm = new Calendar.Builder();
                Timestamp parExt = parClass.start_ == null?
                        Timestamp.getDefaultInstance() :
                        parClass.start_;
                Calendar startOld = parPerm.setInstant(TimestampConversions.toMillis(parExt)).setTimeZone(zone).build();
                parPerm = new Calendar.Builder();
                parExt = parClass.end_ == null?
                        Timestamp.getDefaultInstance() :
                        parClass.end_;
                Calendar endOld = parPerm.setInstant(TimestampConversions.toMillis(parExt)).setTimeZone(zone).build();
                TimeInterval zoneExt = new TimeInterval(IntervalType.SLEEP, startOld, endOld, parDst);
                sleepList.add(zoneExt);
            }
        }
        // Sorting by start, end and type is required before mergeIntervals, which only compares
        // each interval with the last kept one.
        Collections.sort(appUseList);
        Collections.sort(sleepList);
        appNames = appNameMap;
        appUsageIntervals = ImmutableList.copyOf(mergeIntervals(appUseList));
        sleepIntervals = ImmutableList.copyOf(mergeIntervals(sleepList));
        // The builder orders entries by value in reverse, so the largest usage total is iterated
        // first.
        ImmutableMap.Builder left = ImmutableMap.builderWithExpectedSize(srcS.size());
        Comparator right = Comparator.reverseOrder();
        boolean serviceLocatorInternal = true; // a fresh builder, so no value comparator yet
        Checks.checkState(serviceLocatorInternal, "valueComparator was already set");
        Checks.checkNotNullNamed(right, "valueComparator");
        left.orderEntriesByValue(right);
        left.putAll(srcS.entrySet());
        // Keys come from a HashMap and are therefore distinct, so buildOrThrow does not hit
        // duplicate keys here.
        appUsageTotals = left.buildOrThrow();
    }
    /**
     * Expects input sorted by start. Each interval whose start is at or before the last kept
     * interval's end is combined with it; for example 22:00–23:00 then 22:30–01:00 becomes
     * 22:00–01:00, and 22:00–23:00 then 23:00–23:30 becomes 22:00–23:30. Empty input gives an
     * empty list.
     */
    private static List mergeIntervals(Iterable appAll) {
        List appList = new ArrayList();
        for (TimeInterval usageParent : (Iterable<TimeInterval>) appAll) {
            if (appList.isEmpty()) {
                appList.add(usageParent);
                continue; }
            TimeInterval intervalA = (TimeInterval) ThemeUtils.getLast(appList);
            Calendar intervalATimeout = usageParent.start;
            if (intervalATimeout.compareTo(intervalA.end) <= 0) {
                Calendar usageEnd = usageParent.end;
                // With sorted input this check always holds once the start check passes, so the
                // start comparison decides the merge.
                if (usageEnd.compareTo(intervalA.start) >= 0) {
                    TimeInterval removed = (TimeInterval) appList.remove(appList.size() - 1);
                    IntervalType intervalABundleType = usageParent.type;
                    // Merging is allowed only between intervals of the same type and the very same
                    // window object; anything else throws.
                    if (intervalABundleType != removed.type) {
                        throw new IllegalArgumentException("Can't merge conflicting types"); }
                    BedtimeWindow intervalAWindow = usageParent.schedule;
                    if (intervalAWindow != removed.schedule) {
                        throw new IllegalArgumentException("Can't merge conflicting schedules");
                    }
                    Calendar removedStart = removed.start;
                    Calendar intervalAStart = Collections.min(
                            ImmutableList.of(intervalATimeout, removedStart));
                    Calendar removedEnd = removed.end;
                    Calendar intervalAEnd = Collections.max(
                            ImmutableList.of(usageEnd, removedEnd));
                    // Reuses an existing object when one interval already covers the other, and
                    // creates a new one only when the union differs from both.
                    if (intervalAStart.compareTo(intervalATimeout) != 0 || intervalAEnd.compareTo(usageEnd) != 0) {
                        if (intervalAStart.compareTo(removedStart) == 0 && intervalAEnd.compareTo(removedEnd) == 0) {
                            usageParent = removed;
                        } else {
                            usageParent = new TimeInterval(intervalABundleType, intervalAStart, intervalAEnd, intervalAWindow);
                        }
                    }
                    appList.add(usageParent);
                    continue;
                }
            }
            appList.add(usageParent);
        }
        return appList;
    }
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof BedtimeSchedule)) return false;
        BedtimeSchedule appBundle = (BedtimeSchedule)object;
        // Compares the same four fields used by hashCode, keeping the two consistent.
        int zoneOffset = enabled ? 1 : 0;
        if (zoneOffset != (appBundle.enabled ? 1 : 0)) return false;
        boolean sizeSrc = bedtimeWindow.equals(appBundle.bedtimeWindow);
        if (!sizeSrc) return false;
        boolean srcPath = Iterables.elementsEqual(appUsageIntervals, appBundle.appUsageIntervals);
        if (!srcPath) return false;
        return Iterables.elementsEqual(sleepIntervals, appBundle.sleepIntervals);
    }
    @Override
    public int hashCode() { return Objects.hash(bedtimeWindow, enabled, appUsageIntervals, sleepIntervals);
    }
}
