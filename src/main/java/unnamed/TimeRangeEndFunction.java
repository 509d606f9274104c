/*
 * Raw Function returning a TimeRange2's end, the tie-breaker key in TimeRange2's comparator; other
 * argument types fail the cast.
 */
package unnamed;

import java.util.function.Function;

final class TimeRangeEndFunction implements Function {
   static final Function INSTANCE = new TimeRangeEndFunction();

   private TimeRangeEndFunction() {
   }

   @Override
   public final Object apply(Object range) {
      TimeRange2 timeRange = (TimeRange2) range;
      return timeRange.end;
   }
}
