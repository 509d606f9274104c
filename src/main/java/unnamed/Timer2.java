/*
 * Immutable snapshot of one countdown timer and its state machine: every transition (start, pause,
 * reset, expire, setRemainingTime, adjustRemaining, withBootCount, suppressNotification) returns
 * either this or a new instance built through the full constructor. remainingTime holds the value
 * as of lastStartTime, and in states other than paused and reset the live value is derived by
 * subtracting the time elapsed since then, read from the injected clock. Two time bases coexist:
 * elapsedRealtime for lastStartTime and expiration, epoch millis for startedAt and
 * lastStartWallClockTime, with Long.MIN_VALUE marking an unset stamp.
 */
package unnamed;

import com.google.common.base.Strings;

import java.time.Duration;
import java.util.Comparator;
import java.util.Comparator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Locale;
import java.util.UUID;

public final class Timer2
{
    /**
     * Orders timers by ascending id; BY_ID_DESC is its reverse.
     */
    public static final Comparator BY_ID;
    static final Comparator BY_ID_DESC;
    public static final Comparator BY_TIME;
    public final Clock clock;
    public final int id;
    public final UUID uuid;
    public final TimerState state;
    public final int bootCount;
    /**
     * The configured length; reset restores both totalLength and remainingTime to it.
     */
    public final long length;
    /**
     * Length plus any time added or removed through setRemainingTime; the denominator of
     * getProgress.
     */
    public final long totalLength;
    /**
     * Wall-clock millis of the first start after a reset, kept across pause and resume;
     * Long.MIN_VALUE once reset.
     */
    public final long startedAt;
    /**
     * Wall-clock millis of the latest start, expiry or adjustment; Long.MIN_VALUE after pause or
     * reset.
     */
    public final long lastStartWallClockTime;
    /**
     * elapsedRealtime of that same moment; the live remaining time is measured from here.
     */
    public final long lastStartTime;
    /**
     * Remaining millis as of lastStartTime; negative for an overdue expiry, e.g. -5000 when expire
     * ran five seconds after the deadline.
     */
    public final long remainingTime;
    public final String label;
    public final boolean deleteAfterUse;
    /**
     * Set to GENERATE by start, pause, reset and expire, to SUPPRESS only by suppressNotification;
     * withBootCount and setRemainingTime keep it.
     */
    public final IndexingMode notificationState;
    
    static {
        BY_ID = Comparator.comparingInt(timer -> ((Timer2) timer).id);
        BY_ID_DESC = Timer2.BY_ID.reversed();
        BY_TIME = new CityComparator(1, null);
    }
    
    public Timer2(final Clock clock, final int id, final UUID uuid, final TimerState state, final int bootCount, final long length, final long totalLength, final long startedAt, final long lastStartWallClockTime, final long lastStartTime, final long remainingTime, final String s, final boolean deleteAfterUse, final IndexingMode notificationState) {
        super();
        this.clock = clock;
        this.id = id;
        this.uuid = uuid;
        this.state = state;
        this.bootCount = bootCount;
        this.length = length;
        this.totalLength = totalLength;
        this.startedAt = startedAt;
        this.lastStartWallClockTime = lastStartWallClockTime;
        this.lastStartTime = lastStartTime;
        this.remainingTime = remainingTime;
        this.label = Strings.nullToEmpty(s);
        this.deleteAfterUse = deleteAfterUse;
        this.notificationState = notificationState;
    }
    
    /**
     * Prints signed hours:minutes:seconds with unpadded hours; the parts of a negative duration
     * are themselves negative, so their absolute values follow a single leading minus, e.g. -90 s
     * gives "-0:01:30".
     */
    private static String formatDuration(final Duration duration) {
        return String.format(Locale.US, "%s%d:%02d:%02d", duration.isNegative() ? "-" : "", Math.abs(duration.toHours()), Math.abs(duration.toMinutesPart()), Math.abs(duration.toSecondsPart()));
    }
    
    /**
     * Fraction of totalLength already used: a 600000 ms timer with 150000 ms left gives 0.75;
     * overtime makes the remaining time negative and the result exceed 1.
     */
    public final double getProgress() {
        final long totalLength = this.totalLength;
        return (totalLength - this.getRemainingTime()) / (double)totalLength;
    }
    
    public final long getExpirationTime() {
        final TimerState state = this.state;
        // Only states with a live countdown have a deadline, expressed in the elapsedRealtime
        // base.
        if (state == TimerState.RUNNING || state == TimerState.EXPIRED || state == TimerState.MISSED) {
            return this.lastStartTime + this.remainingTime;
        }
        throw new IllegalStateException("cannot compute expiration time in state ".concat(state.toString()));
    }
    
    /**
     * Paused and reset timers return their stored value; other states subtract the time since
     * lastStartTime, clamped at zero so a reading earlier than lastStartTime cannot add time, and
     * the result goes negative once the deadline passes.
     */
    public final long getRemainingTime() {
        final TimerState state = this.state;
        if (state == TimerState.PAUSED || state == TimerState.RESET) {
            return this.remainingTime;
        }
        final long n = this.clock.elapsedRealtime() - this.lastStartTime;
        return this.remainingTime - Math.max(0L, n);
    }
    
    public final long getExpirationWallClockTime() {
        final TimerState state = this.state;
        // Same deadline as getExpirationTime, but in epoch millis.
        if (state == TimerState.RUNNING || state == TimerState.EXPIRED || state == TimerState.MISSED) {
            return this.lastStartWallClockTime + this.remainingTime;
        }
        throw new IllegalStateException("cannot compute expiration time in state ".concat(state.toString()));
    }
    
    /**
     * Adds n ms to the live remaining time, floored at 0, for running and paused timers (reset
     * ones come back unchanged from setRemainingTime). For expired or missed timers a negative n
     * is ignored and a positive n becomes the remaining time itself: adding 60000 to a timer 10 s
     * overdue gives 60000, not 50000, and setRemainingTime restarts it.
     */
    public final Timer2 adjustRemaining(final long n) {
        Timer2 timer2 = this;
        long n2 = n;
        if (n != 0L) {
            final TimerState state = this.state;
            if (state != TimerState.EXPIRED && state != TimerState.MISSED) {
                return this.setRemainingTime(Math.max(0L, this.getRemainingTime() + n));
            }
            if (n < 0L) {
                return timer2;
            }
            timer2 = this.setRemainingTime(n2);
        }
        return timer2;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Equality and hashCode rest on id alone, so two snapshots of one timer in different
        // states are equal.
        if (o != null && this.getClass() == o.getClass()) {
            return this.id == ((Timer2)o).id;
        }
        return false;
    }
    
    /**
     * Running or paused timers become EXPIRED with the remaining time capped at 0 and both start
     * stamps taken now, so getRemainingTime keeps counting below zero from this moment; expired,
     * reset and missed timers come back as is.
     */
    public final Timer2 expire() {
        final TimerState state = this.state;
        final TimerState expired = TimerState.EXPIRED;
        if (state == expired || state == TimerState.RESET) {
            return this;
        }
        if (state == TimerState.MISSED) {
            return this;
        }
        final long remaining = Math.min(0L, this.getRemainingTime());
        return new Timer2(this.clock, this.id, this.uuid, expired, this.bootCount, this.length, this.totalLength, this.startedAt, this.clock.instant().toEpochMilli(), this.clock.elapsedRealtime(), remaining, this.label, this.deleteAfterUse, IndexingMode.GENERATE);
    }
    
    /**
     * Freezes the live remaining time and clears both start stamps; an expired or missed timer is
     * reset instead, and a paused or reset one comes back as is.
     */
    public final Timer2 pause() {
        final TimerState state = this.state;
        final TimerState paused = TimerState.PAUSED;
        if (state == paused || state == TimerState.RESET) {
            return this;
        }
        if (state == TimerState.EXPIRED || state == TimerState.MISSED) {
            return this.reset();
        }
        return new Timer2(this.clock, this.id, this.uuid, paused, this.bootCount, this.length, this.totalLength, this.startedAt, Long.MIN_VALUE, Long.MIN_VALUE, this.getRemainingTime(), this.label, this.deleteAfterUse, IndexingMode.GENERATE);
    }
    
    /**
     * Restores length as both totalLength and remaining time and clears every timestamp, dropping
     * any time that was added.
     */
    public final Timer2 reset() {
        final TimerState state = this.state;
        final TimerState reset = TimerState.RESET;
        if (state == reset) {
            return this;
        }
        return new Timer2(this.clock, this.id, this.uuid, reset, this.bootCount, this.length, this.length, Long.MIN_VALUE, Long.MIN_VALUE, Long.MIN_VALUE, this.length, this.label, this.deleteAfterUse, IndexingMode.GENERATE);
    }
    
    @Override
    public final int hashCode() {
        return this.id;
    }
    
    /**
     * Copies with the new boot count unless the timer is reset or the count already matches; every
     * other field, notificationState included, is kept.
     */
    public final Timer2 withBootCount(final int n) {
        final TimerState state = this.state;
        Timer2 timer2 = this;
        if (state == TimerState.RESET) {
            return timer2;
        }
        if (this.bootCount == n) {
            return timer2;
        }
        timer2 = new Timer2(this.clock, this.id, this.uuid, this.state, n, this.length, this.totalLength, this.startedAt, this.lastStartWallClockTime, this.lastStartTime, this.remainingTime, this.label, this.deleteAfterUse, this.notificationState);
        return timer2;
    }
    
    /**
     * Sets the live remaining time and restamps both start times to now, so counting continues
     * from the new value. For running or paused timers the difference is added to totalLength: a
     * 600000 ms timer with 240000 ms left set to 360000 gets totalLength 720000. For expired or
     * missed ones totalLength becomes the new value, and a positive value switches the state to
     * RUNNING. Reset timers and unchanged values return this.
     */
    public final Timer2 setRemainingTime(final long newRemainingTime) {
        final TimerState state = this.state;
        if (state == TimerState.RESET) {
            return this;
        }
        final long n = newRemainingTime - this.getRemainingTime();
        if (n == 0L) {
            return this;
        }
        long totalLength;
        if (this.isExpired() || this.isMissed()) {
            totalLength = newRemainingTime;
        }
        else {
            totalLength = this.totalLength + n;
        }
        TimerState state2 = state;
        if (newRemainingTime > 0L && (this.isExpired() || this.isMissed())) {
            state2 = TimerState.RUNNING;
        }
        return new Timer2(this.clock, this.id, this.uuid, state2, this.bootCount, this.length, totalLength, this.startedAt, this.clock.instant().toEpochMilli(), this.clock.elapsedRealtime(), newRemainingTime, this.label, this.deleteAfterUse, this.notificationState);
    }
    
    /**
     * Only reset and paused timers start; running, expired and missed ones come back as is.
     * startedAt becomes now only when leaving reset and is kept when resuming, and the stored
     * remainingTime is counted down from the new lastStartTime.
     */
    public final Timer2 start() {
        final TimerState state = this.state;
        final TimerState running = TimerState.RUNNING;
        if (state != running && state != TimerState.EXPIRED) {
            if (state == TimerState.MISSED) {
                return this;
            }
            final Clock clock = this.clock;
            final long epochMilli = clock.instant().toEpochMilli();
            long startedAt;
            if (state == TimerState.RESET) {
                startedAt = epochMilli;
            }
            else {
                startedAt = this.startedAt;
            }
            return new Timer2(clock, this.id, this.uuid, running, this.bootCount, this.length, this.totalLength, startedAt, epochMilli, clock.elapsedRealtime(), this.remainingTime, this.label, this.deleteAfterUse, IndexingMode.GENERATE);
        }
        return this;
    }
    
    /**
     * Returns this when already suppressed, otherwise a copy that differs only in
     * notificationState.
     */
    public final Timer2 suppressNotification() {
        if (this.notificationState == IndexingMode.SUPPRESS) {
            return this;
        }
        return new Timer2(this.clock, this.id, this.uuid, this.state, this.bootCount, this.length, this.totalLength, this.startedAt, this.lastStartWallClockTime, this.lastStartTime, this.remainingTime, this.label, this.deleteAfterUse, IndexingMode.SUPPRESS);
    }
    
    /**
     * Builds a debug line id|↺boot|state|▶start|Σtotal|Δelapsed|⏳remaining with the calendar as
     * the current time; the start part is empty when no wall-clock start is set. Remaining time is
     * derived from the wall clock, not elapsedRealtime, and rounded to whole seconds, and Δ is
     * total minus that rounded value, so Δ plus ⏳ equals Σ.
     */
    public final String toDisplayString(final Calendar calendar) {
        final Duration ofMillis = Duration.ofMillis(this.totalLength);
        final String formatDuration = formatDuration(ofMillis);
        final long lastStartWallClockTime = this.lastStartWallClockTime;
        String format = "";
        if (lastStartWallClockTime != Long.MIN_VALUE) {
            // Cloned so the caller's calendar still holds the current time used further down.
            final Calendar calendar2 = (Calendar)calendar.clone();
            calendar2.setTimeInMillis(this.lastStartWallClockTime);
            String s;
            // The date is printed only when the
            // start is on another day.
            if (calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) {
                s = "|▶HH:mm:ss.SSS";
            }
            else {
                s = "|▶yyyy-MM-dd HH:mm:ss.SSS";
            }
            format = new SimpleDateFormat(s, Locale.US).format(calendar2.getTime());
        }
        Duration plusMillis = Duration.ofMillis(this.remainingTime);
        // Live states subtract the wall-clock time since the last start.
        if (!this.isPaused() && !this.isReset()) {
            plusMillis = plusMillis.minusMillis(calendar.getTimeInMillis() - this.lastStartWallClockTime);
        }
        final int millisPart = plusMillis.toMillisPart();
        int n;
        if (millisPart < 500) {
            n = 0;
        }
        else {
            n = '\u03e8';
        }
        plusMillis = plusMillis.plusMillis(n - millisPart);
        return String.format("%s|↺%s|%s%s|Σ%s|Δ%s|⏳%s", this.id, this.bootCount, this.state, format, formatDuration, formatDuration(ofMillis.minus(plusMillis)), formatDuration(plusMillis));
    }
    
    public final boolean isExpired() {
        return this.state == TimerState.EXPIRED;
    }
    
    public final boolean isMissed() {
        return this.state == TimerState.MISSED;
    }
    
    public final boolean isSuppressed() {
        return this.notificationState == IndexingMode.SUPPRESS;
    }
    
    public final boolean isPaused() {
        return this.state == TimerState.PAUSED;
    }
    
    public final boolean isReset() {
        return this.state == TimerState.RESET;
    }
    
    public final boolean isRunning() {
        return this.state == TimerState.RUNNING;
    }
    
    @Override
    public final String toString() {
        // Only the label's length is printed, not its text.
        final String label = this.label;
        int length;
        if (label == null) {
            length = 0;
        }
        else {
            length = label.length();
        }
        return String.format(Locale.US, "Timer {id=%d, state=%s, bootCount=%d, length=%d, totalLength=%d, lastStartTime=%d, lastStartWallClockTime=%d, remainingTime=%d, labelLength=%d, notificationState=%s, deleteAfterUse=%s}", this.id, this.state, this.bootCount, this.length, this.totalLength, this.lastStartTime, this.lastStartWallClockTime, this.remainingTime, length, this.notificationState, this.deleteAfterUse);
    }
}
