/*
 * Static helpers for null checks, for converting a Timestamp to an Instant and for testing ASCII
 * letters.
 */
package unnamed;

import java.time.Instant;

public final class Validation {
    public static <T> T requireNotNullWithMessage(T value, String name) {
        if (value == null) {
            // The message is the given name followed by " must not be null"; a null name makes the
            // concat call itself throw.
            throw new NullPointerException(name.concat(" must not be null"));
        } else {
            return value;
        }
    }

    public static final Instant toInstant(Timestamp timestamp) {
        // Seconds and nanos are normalized first, and the normalized pair is passed to
        // Instant.ofEpochSecond.
        Timestamp normalized = TimestampUtils.normalize(timestamp.seconds, timestamp.nanos);
        return Instant.ofEpochSecond(normalized.seconds, normalized.nanos);
    }

    public static final <T> void requireNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("The object is expected to be not null");
        }
    }

    public static final boolean isAsciiLetter(char c) {
        boolean isLetter;
        // True only for a to z and A to Z, so digits and accented letters give false.
        if (('a' <= c ? c <= 'z' : false) ? true : ('A' <= c ? c <= 'Z' : false)) {
            isLetter = true;
        } else {
            isLetter = false;
        }

        return isLetter;
    }
}
