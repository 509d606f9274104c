/*
 * Reports an int as valid only when GrantState.forNumber returns a constant, the same enum
 * PairProto's schema verifies.
 */
package unnamed;

import com.google.protobuf.Internal;

final class ThirdEnumChecker implements Internal.EnumVerifier {
   static final Internal.EnumVerifier INSTANCE = new ThirdEnumChecker();

   private ThirdEnumChecker() {
   }

   @Override
   public final boolean isInRange(int number) {
      return GrantState.forNumber(number) != null;
   }
}
