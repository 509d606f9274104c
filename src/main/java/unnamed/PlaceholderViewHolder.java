/*
 * Holds a row with no content of its own: binding only checks the item type, and the row never
 * highlights, never reorders and never claims a touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class PlaceholderViewHolder extends TimeItemViewHolder {
    public static final int TYPE_ID;

    static {
        TYPE_ID = 0;
    }

    public PlaceholderViewHolder(View view) {
        // Uses the two-argument superclass constructor, whose int is not kept by
        // TimeItemViewHolder.
        super(view, 0);
    }

    @Override
    public final void unhighlight() {
    }

    @Override
    public final void highlight() {
    }

    @Override
    public final boolean isReorderable() {
        return false;
    }

    @Override
    public final boolean isTouchInside(MotionEvent motionEvent) {
        return false;
    }

    @Override
    protected final void onBind(ListItem listItem) {
        // The cast only checks that the item is a WorldClockListItem.
        WorldClockListItem listItem2 = (WorldClockListItem) listItem;
    }

}
