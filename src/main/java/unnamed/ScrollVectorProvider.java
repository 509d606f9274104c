/*
 * Declares one method that maps an int position to a PointF.
 */
package unnamed;

import android.graphics.PointF;

public interface ScrollVectorProvider {
    public PointF computeScrollVectorForPosition(int i) ;
}
