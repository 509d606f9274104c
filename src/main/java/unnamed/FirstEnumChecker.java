package unnamed;

final class FirstEnumChecker implements elv {
   static final elv INSTANCE = new FirstEnumChecker();

   private FirstEnumChecker() {
   }

   @Override
   public final boolean a(int number) {
      return CheckedEnum.forNumber(number) != null;
   }
}
