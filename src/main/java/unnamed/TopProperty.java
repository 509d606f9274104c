/*
 * Integer animation property over a view's top edge, read through getTop and written through
 * setTop; the next layout pass may overwrite the value.
 */
package unnamed;

import android.util.Property;
import android.view.View;

final class TopProperty extends Property {
   public TopProperty(Class type) {
      super(type, "top");
   }

   @Override
   public final Object get(Object object) {
      return ((View) object).getTop();
   }

   @Override
   public final void set(Object object, Object value) {
      ((View) object).setTop((Integer) value);
   }
}
