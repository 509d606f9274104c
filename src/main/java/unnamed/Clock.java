package unnamed;

import android.os.SystemClock;

import java.time.Instant;

/**
 * The app's time source. Wall-clock time comes as an {@link Instant} or epoch millis; time since
 * boot comes from {@link SystemClock#elapsedRealtime()}. Injected so that the time can be fixed
 * where needed.
 */
public interface Clock {

    /** The clock of the running device. */
    Clock SYSTEM = new Clock() {
        @Override
        public Instant now() {
            return Instant.ofEpochMilli(System.currentTimeMillis());
        }

        @Override
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    };

    /** The current wall-clock time. */
    Instant now();

    /** The current wall-clock time in milliseconds since the epoch. */
    long currentTimeMillis();

    /** Milliseconds since boot, including deep sleep. */
    long elapsedRealtime();

    /** Same as {@link #now()}. */
    default Instant instant() {
        return now();
    }

    /** Same as {@link #now()}. */
    default Instant getInstant() {
        return now();
    }

    /** Same as {@link #currentTimeMillis()}. */
    default long millis() {
        return currentTimeMillis();
    }
}
