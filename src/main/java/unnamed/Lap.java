/*
 * Immutable value for one stopwatch lap: its number, its own duration and the total at its end,
 * with field-wise equality.
 */
package unnamed;

public final class Lap
{
    public final int lapNumber;
    public final long lapTime;
    public final long accumulatedTime;
    
    public Lap(final int lapNumber, final long lapTime, final long accumulatedTime) {
        this.lapNumber = lapNumber;
        this.lapTime = lapTime;
        this.accumulatedTime = accumulatedTime;
    }
    
    public static final boolean fitsInHours(final long n) {
        // True for non-negative n whose whole hours fit in an int: 7,200,000 ms gives 2 hours and
        // true, while -1 gives false.
        return n >= 0L && n / 3600000L <= 2147483647L;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Lap)) {
            return false;
        }
        final Lap lap = (Lap)o;
        return this.lapNumber == lap.lapNumber && this.lapTime == lap.lapTime && this.accumulatedTime == lap.accumulatedTime;
    }
    
    @Override
    public final int hashCode() {
        // Built from the same three fields that equals compares, so equal laps hash alike.
        return (this.lapNumber * 31 + Long.hashCode(this.lapTime)) * 31 + Long.hashCode(this.accumulatedTime);
    }
    
    @Override
    public final String toString() {
        return "Lap(lapNumber=" + this.lapNumber + ", lapTime=" + this.lapTime + ", accumulatedTime=" + this.accumulatedTime + ")";
    }
}
