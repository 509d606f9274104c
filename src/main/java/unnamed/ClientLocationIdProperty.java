package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

final class ClientLocationIdProperty extends PropertyReference1Impl {
   public static final ClientLocationIdProperty INSTANCE = new ClientLocationIdProperty();

   public ClientLocationIdProperty() {
      // Names the getId getter, while get reads the id field directly.
      super(ClientLocation.class, "id", "getId()Ljava/lang/String;", 0);
   }

   @Override
   public final Object get(Object location) {
      return ((ClientLocation)location).id;
   }
}
