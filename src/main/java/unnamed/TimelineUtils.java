/*
 * Reads times out of a night's Timeline: its protobuf Timestamps as epoch milliseconds, and the
 * night's total app usage, which is the sum of its segments' lengths.
 */
package unnamed;

import com.google.protobuf.Timestamp;

final class TimelineUtils {
    private TimelineUtils() {
    }

    /** Epoch milliseconds of a Timestamp; the nanoseconds below one millisecond are dropped. */
    static long toMillis(Timestamp timestamp) {
        return timestamp.getSeconds() * 1000L + timestamp.getNanos() / 1000000;
    }

    /**
     * The total time of the night's app-usage segments in milliseconds; 0 for a night without
     * segments. A segment without a start or end counts from or to the epoch, like the intervals
     * SleepSummary builds from it.
     */
    static long getStartTime(Timeline timeline) {
        long total = 0L;
        for (Segment segment : timeline.segments_) {
            Timestamp start = segment.start_ != null ? segment.start_ : Timestamp.getDefaultInstance();
            Timestamp end = segment.end_ != null ? segment.end_ : Timestamp.getDefaultInstance();
            total += toMillis(end) - toMillis(start);
        }
        return total;
    }
}
