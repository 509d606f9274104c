package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

final class RegistrationIdProperty extends PropertyReference1Impl {
   public static final RegistrationIdProperty INSTANCE = new RegistrationIdProperty();

   public RegistrationIdProperty() {
      // Names the getId getter, while get reads the id field directly.
      super(Registration.class, "id", "getId()Ljava/lang/String;", 0);
   }

   @Override
   public final Object get(Object registration) {
      return ((Registration)registration).id;
   }
}
