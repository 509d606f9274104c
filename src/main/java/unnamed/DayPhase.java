/*
 * Names three day phases, with NONE as the first constant.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;

public enum DayPhase {
   NONE,
   DAYTIME,
   NIGHTTIME;

   static {
      EnumEntriesKt.enumEntries(values());
   }
}
