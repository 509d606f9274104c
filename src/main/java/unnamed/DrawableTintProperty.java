/*
 * Integer animation property that tints an ImageView's drawable with a color through setTint; the
 * view must hold a drawable, and each set replaces the previous tint.
 */
package unnamed;

import android.util.Property;
import android.widget.ImageView;

final class DrawableTintProperty extends Property {
   public DrawableTintProperty(Class type) {
      super(type, "drawable.tint");
   }

   @Override
   public final Object get(Object object) {
      ImageView view = (ImageView) object;
      return null;
   }

   @Override
   public final void set(Object object, Object value) {
      ((ImageView) object).getDrawable().setTint((Integer) value);
   }
}
