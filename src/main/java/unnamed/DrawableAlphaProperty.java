/*
 * Integer animation property over the alpha, from 0 to 255, of an ImageView's drawable; the view
 * must hold a drawable, because getDrawable is dereferenced directly.
 */
package unnamed;

import android.util.Property;
import android.widget.ImageView;

final class DrawableAlphaProperty extends Property {
   public DrawableAlphaProperty(Class type) {
      super(type, "drawable.alpha");
   }

   @Override
   public final Object get(Object object) {
      return ((ImageView) object).getDrawable().getAlpha();
   }

   @Override
   public final void set(Object object, Object value) {
      ((ImageView) object).getDrawable().setAlpha((Integer) value);
   }
}
