package unnamed;

final class ThirdEnumChecker implements elv {
   static final elv INSTANCE = new ThirdEnumChecker();

   private ThirdEnumChecker() {
   }

   @Override
   public final boolean a(int number) {
      return PairEnum.forNumber(number) != null;
   }
}
