/*
 * Integer animation property over a view's bottom edge, read through getBottom and written through
 * setBottom; the next layout pass may overwrite the value.
 */
package unnamed;

import android.util.Property;
import android.view.View;

final class BottomProperty extends Property {
   public BottomProperty(Class type) {
      super(type, "bottom");
   }

   @Override
   public final Object get(Object object) {
      return ((View) object).getBottom();
   }

   @Override
   public final void set(Object object, Object value) {
      ((View) object).setBottom((Integer) value);
   }
}
