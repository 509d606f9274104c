package unnamed;

final class ClientLocationIdProperty extends lyv {
   public static final ClientLocationIdProperty INSTANCE = new ClientLocationIdProperty();

   public ClientLocationIdProperty() {
      // Names the getId getter, while b reads the id field directly.
      super(ClientLocation.class, "id", "getId()Ljava/lang/String;");
   }

   @Override
   public final Object b(Object location) {
      return ((ClientLocation)location).id;
   }
}
