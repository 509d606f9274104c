package unnamed;

import android.util.Property;
import android.view.View;

/**
 * Setting left keeps right fixed, so the view's width changes.
 */
final class LeftProperty extends Property {
   public LeftProperty(Class type) {
      super(type, "left");
   }

   @Override
   public final Object get(Object object) {
      return ((View) object).getLeft();
   }

   @Override
   public final void set(Object object, Object value) {
      ((View) object).setLeft((Integer) value);
   }
}
