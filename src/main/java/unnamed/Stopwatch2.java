/*
 * Immutable stopwatch snapshot: state, boot count, the elapsed-realtime and wall-clock readings of
 * the last start, time accumulated before it, and a notification state. getElapsedTime adds the
 * live run from the clock only while running. reset and withBootCount return snapshots instead of
 * changing this one.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class Stopwatch2
{
    public final Clock clock;
    public final StopwatchState state;
    public final int bootCount;
    public final long lastStartTime;
    public final long lastStartWallClockTime;
    public final long accumulatedTime;
    public final IndexingMode notificationState;
    
    public Stopwatch2(final Clock clock, final StopwatchState state, final int bootCount, final long lastStartTime, final long lastStartWallClockTime, final long accumulatedTime, final IndexingMode notificationState) {
        Intrinsics.checkNotNullParameter((Object)clock, "clock");
        Intrinsics.checkNotNullParameter((Object)state, "state");
        Intrinsics.checkNotNullParameter((Object)notificationState, "notificationState");
        this.clock = clock;
        this.state = state;
        this.bootCount = bootCount;
        this.lastStartTime = lastStartTime;
        this.lastStartWallClockTime = lastStartWallClockTime;
        this.accumulatedTime = accumulatedTime;
        this.notificationState = notificationState;
    }
    
    public final long getElapsedTime() {
        if (!this.isRunning()) {
            return this.accumulatedTime;
        }
        // Example: accumulated 10,000, last start 50,000 and clock 53,000 give 13,000. A clock
        // reading before lastStartTime adds 0, so the result never drops below accumulatedTime.
        return this.accumulatedTime + Math.max(0L, this.clock.elapsedRealtime() - this.lastStartTime);
    }
    
    public final Stopwatch2 reset() {
        // Keeps the clock and sets boot count to -1, both start readings to Long.MIN_VALUE,
        // accumulated time to 0 and notification state to GENERATE.
        return new Stopwatch2(this.clock, StopwatchState.RESET, -1, Long.MIN_VALUE, Long.MIN_VALUE, 0L, IndexingMode.GENERATE);
    }
    
    public final Stopwatch2 withBootCount(final int n) {
        // A reset snapshot, or one already at this boot count, is returned as the same instance.
        if (this.isReset() || this.bootCount == n) {
            return this;
        }
        return new Stopwatch2(this.clock, this.state, n, this.lastStartTime, this.lastStartWallClockTime, this.accumulatedTime, this.notificationState);
    }
    
    public final boolean isPaused() {
        return this.state == StopwatchState.PAUSED;
    }
    
    public final boolean isReset() {
        return this.state == StopwatchState.RESET;
    }
    
    public final boolean isRunning() {
        return this.state == StopwatchState.RUNNING;
    }
    
    @Override
    public final String toString() {
        // Locale.US keeps the numbers in ASCII digits whatever the default locale.
        final String format = String.format(Locale.US, "Stopwatch {state=%s, bootCount=%d, lastStartTime=%d, lastStartWallClockTime=%d, accumulatedTime=%d, notificationState=%s}", Arrays.copyOf(new Object[] { this.state, this.bootCount, this.lastStartTime, this.lastStartWallClockTime, this.accumulatedTime, this.notificationState }, 6));
        Intrinsics.checkNotNullExpressionValue((Object)format, "format(...)");
        return format;
    }
}
