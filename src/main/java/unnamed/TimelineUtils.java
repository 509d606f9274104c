/*
 * Reads the night's total app usage out of a Timeline: the sum of its segments' lengths.
 */
package unnamed;

import com.google.protobuf.Timestamp;

final class TimelineUtils {
    private TimelineUtils() {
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
            total += TimestampConversions.toMillis(end) - TimestampConversions.toMillis(start);
        }
        return total;
    }
}
