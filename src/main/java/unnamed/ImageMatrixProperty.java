/*
 * Animatable Property that reads and writes an ImageView's image matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property {
  private final Matrix matrix = new Matrix();

  public ImageMatrixProperty() {
    super(Matrix.class, "imageMatrixProperty");
  }

  @Override
  public Object get(Object object) {
    ImageView view = (ImageView) object;
    // Copies into one reused Matrix, so every get returns the same object, and each later get
    // overwrites it.
    matrix.set(view.getImageMatrix());
    return matrix;
  }

  @Override
  public void set(Object object, Object value) {
    ImageView view = (ImageView) object;
    view.setImageMatrix((Matrix) value);
  }
}
