/*
 * TimeRange2 is an immutable pair of Instants built through of(), which rejects nulls, with value
 * equality, a hash from both ends, a signed Duration and a readable string.
 */
package unnamed;

import java.time.Duration;
import java.time.Instant;
import java.util.Comparator;
import java.util.Objects;

public final class TimeRange2 {
   public final Instant start;
   public final Instant end;

   static {
      // The comparator built here is not stored.
      Comparator.comparing(TimeRangeStartFunction.INSTANCE).thenComparing(TimeRangeEndFunction.INSTANCE);
   }

   private TimeRange2(Instant start, Instant end) {
      this.start = start;
      this.end = end;
   }

   /**
    * Nulls throw NullPointerException here, so equals and hashCode never meet a null field; a
    * start after the end is accepted.
    */
   public static TimeRange2 of(Instant start, Instant end) {
      Objects.requireNonNull(start);
      Objects.requireNonNull(end);
      return new TimeRange2(start, end);
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      } else {
         if (object instanceof TimeRange2) {
            TimeRange2 other = (TimeRange2) object;
            if (this.start.equals(other.start) && this.end.equals(other.end)) {
               return true;
            }
         }

         return false;
      }
   }

   public final Duration getDuration() {
      // Negative when end precedes start: start 10:00, end 09:30 gives minus 30 minutes.
      return Duration.between(this.start, this.end);
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.start, this.end);
   }

   @Override
   public final String toString() {
      String startText = String.valueOf(this.start);
      String endText = String.valueOf(this.end);
      // 23 is the fixed text length: 16 for the prefix, 6 for the separator and 1 for the closing
      // brace.
      return new StringBuilder(23 + String.valueOf(startText).length() + String.valueOf(endText).length())
         .append("TimeRange{start=")
         .append(startText)
         .append(", end=")
         .append(endText)
         .append('}')
         .toString();
   }
}
