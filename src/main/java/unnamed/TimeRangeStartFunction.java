/*
 * Raw Function returning a TimeRange2's start, the primary key of TimeRange2's comparator; a
 * non-TimeRange2 argument throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

final class TimeRangeStartFunction implements Function {
   static final Function INSTANCE = new TimeRangeStartFunction();

   private TimeRangeStartFunction() {
   }

   @Override
   public final Object apply(Object range) {
      TimeRange2 timeRange = (TimeRange2) range;
      return timeRange.start;
   }
}
