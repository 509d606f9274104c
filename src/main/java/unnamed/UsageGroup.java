package unnamed;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**
 * App usages being merged while BedtimeSchedule totals a night without a reported usage total:
 * records whose spans overlap or touch join one group, whose span widens to cover them. The key is
 * the night's zone offset, which every record of one night shares.
 */
final class UsageGroup {
    final ZoneOffset key;
    final List<AppUsageRecord> records = new ArrayList<>();
    Instant start;
    Instant end;

    UsageGroup(ZoneOffset key, AppUsageRecord record) {
        this.key = key;
        records.add(record);
        start = record.range.start;
        end = record.range.end;
    }

    InstantRange range() {
        return InstantRange.of(start, end);
    }

    UsageSession build() {
        return new UsageSession(key, range(), records);
    }
}
