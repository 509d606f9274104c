/*
 * Long extractor with two modes: mode 0 reads a Timer2's expiration time, and any other mode
 * unboxes a Long and returns it unchanged.
 */
package unnamed;

import com.android.deskclock.HandleUris;

import java.util.function.ToLongFunction;

public final class TimerLongFunction implements ToLongFunction {
    private final int mode;

    public TimerLongFunction(final int mode) {
	this.mode = mode;
    }

    @Override
    public final long applyAsLong(Object obj) {
        if (this.mode != 0) {
            final long n = (Long) obj;
            final Logger2 log = HandleUris.log;
            return n;
        }
        // getExpirationTime throws IllegalStateException for timers that are not running, expired
        // or missed.
        return ((Timer2) obj).getExpirationTime();
    }
}
