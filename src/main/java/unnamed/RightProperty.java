/*
 * Integer animation property over a view's right edge, read through getRight and written through
 * setRight; the next layout pass may overwrite the value.
 */
package unnamed;

import android.util.Property;
import android.view.View;

final class RightProperty extends Property {
   public RightProperty(Class type) {
      super(type, "right");
   }

   @Override
   public final Object get(Object object) {
      return ((View) object).getRight();
   }

   @Override
   public final void set(Object object, Object value) {
      ((View) object).setRight((Integer) value);
   }
}
