/*
 * Accepts an int as valid only when CheckedEnum.forNumber maps it to a constant, so unknown
 * numbers return false.
 */
package unnamed;

import com.google.protobuf.Internal;

final class FirstEnumChecker implements Internal.EnumVerifier {
   static final Internal.EnumVerifier INSTANCE = new FirstEnumChecker();

   private FirstEnumChecker() {
   }

   @Override
   public final boolean isInRange(int number) {
      return CheckedEnum.forNumber(number) != null;
   }
}
