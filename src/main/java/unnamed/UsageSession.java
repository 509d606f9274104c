package unnamed;

import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.time.ZoneOffset;
import java.util.List;

/** A finished UsageGroup: one stretch of phone use made of overlapping or touching app usages. */
final class UsageSession {
    final ZoneOffset offset;
    final InstantRange range;
    final ImmutableList<AppUsageRecord> records;

    UsageSession(ZoneOffset offset, InstantRange range, List<AppUsageRecord> records) {
        this.offset = offset;
        this.range = range;
        this.records = ImmutableList.copyOf(records);
    }

    /** Whether some of its usages overlap, so that their own lengths would count time twice. */
    boolean hasOverlaps() {
        return recordTotal().compareTo(span()) > 0;
    }

    /** The session's length, each moment counted once. */
    Duration span() {
        return range.duration();
    }

    /** The sum of its usages' own lengths. */
    Duration recordTotal() {
        Duration total = Duration.ZERO;
        for (AppUsageRecord record : records) {
            total = total.plus(record.range.duration());
        }
        return total;
    }
}
