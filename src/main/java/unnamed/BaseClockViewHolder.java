/*
 * Shared base for clock rows, declaring the hooks ClockDragCallback and LongPressDetector call on
 * whichever holder a row has.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public abstract class BaseClockViewHolder extends BaseViewHolder<CityItem> {
    public BaseClockViewHolder(View view) {
        super(view);
    }

    public abstract void clearSelectedState();

    public abstract boolean canDrag();

    public abstract boolean onTouchHit(MotionEvent event);

    public abstract void setSelectedState(boolean removed);
}
