/*
 * Computes total usage in milliseconds for a UsageQuery. It reads the query's to_ value as a
 * whole-second zone offset and turns each AppUsageEvent record into an AppUsageInterval. Runs of
 * consecutive intervals that overlap or touch are merged into MergedUsage groups, and one Duration
 * per group, picked by computeWindowTotal, is summed. Records are merged in list order without
 * sorting, so only neighbouring records can combine.
 */
package unnamed;

import java.time.Duration;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public final class UsageTimeCalculator {
  public static final Duration MERGE_GAP = Duration.ofMinutes(15L);

  public static long computeTotalUsage(UsageQuery query) {

    eax.c(query);
    // A missing to_ falls back to erb.c.
    erb utcOffset = query.to_;
    if (utcOffset == null) {
      utcOffset = erb.c;
    }
    eum.d(utcOffset);
    // Its a value is used as offset seconds. It must fit in an int, or ArithmeticException is
    // thrown before any record is read, and ZoneOffset itself rejects offsets beyond 18 hours.
    long offsetSeconds = utcOffset.a;
    int totalSeconds = (int) offsetSeconds;
    if (offsetSeconds != totalSeconds) {
      throw new ArithmeticException();
    }
    ZoneOffset offset =
        ZoneOffset.ofTotalSeconds(totalSeconds);

    var intervals = new ArrayList<AppUsageInterval>();

    for (int i = 0; i < query.records_.size (); i++) {

      AppUsageEvent e = query.records_.get (i);

      // A missing start or end falls back to etu.c before eun.a converts it.
      etu start = e.start_;
      if (start == null) {
        start = etu.c;
      }
      etu end = e.end_;
      if (end == null) {
        end = etu.c;
      }

      intervals.add (new AppUsageInterval (e.packageName_,
          TimeRange.of (eun.a (start),
              eun.a (end))));
    }

    Collection merged = merge(intervals, offset);

    Duration total = computeWindowTotal(merged);

    return total.toMillis();
  }

  private static Collection merge(
          List<AppUsageInterval> intervals, ZoneOffset offset) {

    eax.c(offset);

    ebu result = eby.j();
    MergedUsage current = null;

    for (AppUsageInterval i : intervals) {

      // The first interval only opens a group. Each later one is compared with the open group.
      MergedUsage incoming = new MergedUsage(offset, i);

      if (current == null) {
        current = incoming;
        continue;
      }

      TimeRange incomingRange = incoming.timeRange();
      // With the open group at 10:00–10:30, an incoming 10:20 start joins it, 10:30 joins through
      // the equality test, and 10:31 closes the group. A start before 10:00 does not join either.
      TimeRange currentRange = current.timeRange();

      // Merge when the incoming range starts inside the current one or right at its end.
      if (!incomingRange.start.isBefore(currentRange.start) && currentRange.end.isAfter(incomingRange.start)
          || incomingRange.start.equals(currentRange.end)) {

        eax.d(current.offset.equals(incoming.offset));

        current.intervals.addAll(incoming.intervals);

        // Widens the group to the earliest start and latest end, so 10:00–10:30 plus 10:20–10:45
        // becomes 10:00–10:45.
        current.start =
            current.start.isBefore(incoming.start) ? current.start : incoming.start;

        current.end =
            current.end.isAfter(incoming.end) ? current.end : incoming.end;

      } else {

        // On a gap, the finished group is built and added, and the incoming interval opens the
        // next group.
        result.e(current.build());
        current = incoming;
      }
    }

    // The last open group is added here. With no records, current stays null and an empty result
    // is returned.
    if (current != null) {
      result.e(current.build());
    }

    return result.d();
  }

  private static Duration computeWindowTotal(Collection merged) {
    // One extractor is applied to every group: bke.c if any group matches dmp.a, otherwise bke.b.
    final var extractor = merged.stream().anyMatch(dmp.a)
        ? bke.c
        : bke.b;
    return sumDurations(merged, extractor);
  }

  private static <T> Duration sumDurations(
          Collection<? extends T> values,
          Function<? super T, Duration> durationExtractor) {

    // Summing starts at Duration.ZERO, so an empty collection totals zero milliseconds.
    Duration total = Duration.ZERO;

    for (T t : values) {
      total = total.plus(durationExtractor.apply(t));
    }

    return total;
  }
}
