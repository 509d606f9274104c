/*
 * Produces Matrix animation frames by blending each of the nine values of the start and end
 * matrices linearly.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

  private final float[] startValues = new float[9];

  private final float[] endValues = new float[9];

  private final Matrix result = new Matrix();

  @Override
  public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {

    startValue.getValues(startValues);
    endValue.getValues(endValues);
    for (int i = 0; i < 9; i++) {
      // Reuses endValues for the output, since each slot is read before it is overwritten. Values
      // 0 to 10 at fraction 0.3 give 3. The returned Matrix is shared across calls.
      endValues[i] = startValues[i] + (endValues[i] - startValues[i]) * fraction;
    }
    result.setValues(endValues);
    return result;
  }
}
