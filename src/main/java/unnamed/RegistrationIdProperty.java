package unnamed;

final class RegistrationIdProperty extends lyv {
   public static final RegistrationIdProperty INSTANCE = new RegistrationIdProperty();

   public RegistrationIdProperty() {
      // Names the getId getter, while b reads the id field directly.
      super(Registration.class, "id", "getId()Ljava/lang/String;");
   }

   @Override
   public final Object b(Object registration) {
      return ((Registration)registration).id;
   }
}
