package unnamed;

import com.google.protobuf.Timestamp;

import java.time.Instant;

/** Reads protobuf Timestamps as epoch milliseconds or as Instants. */
final class TimestampConversions {
    private TimestampConversions() {
    }

    /** Epoch milliseconds of a Timestamp; the nanoseconds below one millisecond are dropped. */
    static long toMillis(Timestamp timestamp) {
        return timestamp.getSeconds() * 1000L + timestamp.getNanos() / 1000000;
    }

    /** The Timestamp as an Instant, to the nanosecond. */
    static Instant toInstant(Timestamp timestamp) {
        return Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos());
    }
}
