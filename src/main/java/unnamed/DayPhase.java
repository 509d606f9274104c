package unnamed;

/**
 * Declaration order fixes the ordinals, with NONE first at ordinal 0.
 */
public enum DayPhase {
   NONE,
   DAYTIME,
   NIGHTTIME;

   static {
      lpz.f(values());
   }
}
