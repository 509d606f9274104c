/*
 * Treats an int as in range only when TimelineEnum.forNumber finds a constant for it; anything
 * else yields false.
 */
package unnamed;

import com.google.protobuf.Internal;

final class SecondEnumChecker implements Internal.EnumVerifier {
   static final Internal.EnumVerifier INSTANCE = new SecondEnumChecker();

   private SecondEnumChecker() {
   }

   @Override
   public final boolean isInRange(int number) {
      return TimelineEnum.forNumber(number) != null;
   }
}
