package unnamed;

final class SecondEnumChecker implements elv {
   static final elv INSTANCE = new SecondEnumChecker();

   private SecondEnumChecker() {
   }

   @Override
   public final boolean a(int number) {
      return TimelineEnum.forNumber(number) != null;
   }
}
