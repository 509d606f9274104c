/*
 * Base for this list's rows, adding hooks for highlighting, reorder eligibility and a touch-bounds
 * test that each row type answers for itself; the int taken by the second constructor is ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public abstract class TimeItemViewHolder extends BaseViewHolder {
    public TimeItemViewHolder(View view) {
        super(view);
    }

    public abstract void unhighlight();

    public abstract void highlight();

    public abstract boolean isReorderable();

    public abstract boolean isTouchInside(MotionEvent motionEvent);

    public TimeItemViewHolder(View view, int variant) {
        super(view);
    }

}
