package unnamed;

import com.google.protobuf.Duration;

/** Converts between protobuf Durations and milliseconds or java.time Durations. */
public final class ProtoDurations {
    private static final long MAX_SECONDS = 315576000000L;
    private static final int NANOS_PER_SECOND = 1000000000;

    private ProtoDurations() {
    }

    public static Duration fromMillis(long millis) {
        return checkValid(Duration.newBuilder()
                .setSeconds(millis / 1000)
                .setNanos((int) ((millis % 1000) * 1000000))
                .build());
    }

    public static Duration fromMinutes(long minutes) {
        return checkValid(Duration.newBuilder().setSeconds(minutes * 60).build());
    }

    /**
     * Seconds within +-10,000 years, nanos within one second, and both of the same sign; else
     * IllegalArgumentException.
     */
    public static Duration checkValid(Duration duration) {
        long seconds = duration.getSeconds();
        int nanos = duration.getNanos();
        if (seconds < -MAX_SECONDS || seconds > MAX_SECONDS
                || nanos <= -NANOS_PER_SECOND || nanos >= NANOS_PER_SECOND
                || (seconds < 0 && nanos > 0) || (seconds > 0 && nanos < 0)) {
            throw new IllegalArgumentException("Duration is not valid: " + seconds + "s " + nanos + "ns");
        }
        return duration;
    }

    /** Whole milliseconds of a valid Duration; overflow throws ArithmeticException. */
    public static long toMillis(Duration duration) {
        checkValid(duration);
        return Math.addExact(Math.multiplyExact(duration.getSeconds(), 1000L), duration.getNanos() / 1000000);
    }

    public static java.time.Duration toJavaDuration(Duration duration) {
        return java.time.Duration.ofSeconds(duration.getSeconds(), duration.getNanos());
    }

    /** The fraction of a second as 3, 6 or 9 digits, e.g. 500000000 as "500". */
    public static String formatNanos(int nanos) {
        if (nanos % 1000000 == 0) {
            return String.format(java.util.Locale.ROOT, "%03d", nanos / 1000000);
        }
        if (nanos % 1000 == 0) {
            return String.format(java.util.Locale.ROOT, "%06d", nanos / 1000);
        }
        return String.format(java.util.Locale.ROOT, "%09d", nanos);
    }
}
