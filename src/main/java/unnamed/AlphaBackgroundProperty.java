/*
 * Integer animation property that reads and writes the alpha of a view's background drawable, from
 * 0 to 255, and reaches into the first layer when the background is a LayerDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

final class AlphaBackgroundProperty extends Property {
   public AlphaBackgroundProperty(Class type) {
      super(type, "background.alpha");
   }

   // For layered backgrounds only the bottom layer is used.
   @Override
   public final Object get(Object object) {
      Object bg = ((View) object).getBackground();
      if (bg instanceof LayerDrawable) {
         LayerDrawable layerDrawable = (LayerDrawable) bg;
         // A LayerDrawable with no layers is kept as it is, so its own alpha is read.
         if (layerDrawable.getNumberOfLayers() > 0) {
            bg = layerDrawable.getDrawable(0);
         }
      }

      // The view must have a background, since the drawable is dereferenced without a null check.
      return ((Drawable) bg).getAlpha();
   }

   @Override
   public final void set(Object object, Object value) {
      View target = (View) object;
      Integer alpha = (Integer) value;
      Interpolator interpolator = AnimatorFactory.accelerateInterpolator;
      Drawable background = target.getBackground();
      if (background instanceof LayerDrawable) {
         LayerDrawable layerDrawable = (LayerDrawable) background;
         if (layerDrawable.getNumberOfLayers() > 0) {
            background = layerDrawable.getDrawable(0);
         }
      }

      // set picks the drawable the same way get does, so a value that is read and then written
      // back lands on the same drawable.
      background.setAlpha(alpha);
   }
}
