/*
 * Holder for a row that shows nothing: highlighting does nothing, it cannot be reordered, touches
 * never count as inside, and binding only checks its argument.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.view.MotionEvent;
import android.view.View;

/**
 * View holder for a row without content.
 */
public final class EmptyViewHolder extends TimeItemViewHolder {
    public static final int viewType;

    static {
        viewType = 0;
    }

    public EmptyViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    @Override
    public final void highlight() {
    }

    @Override
    public final void unhighlight() {
    }

    @Override
    public final boolean isReorderable() {
        return false;
    }

    @Override
    public final boolean isTouchInside(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        return false;
    }

    @Override
    public final void onBind(ListItem itemHolder) {
        // Binding a ListItem that is not a WorldClockListItem throws ClassCastException here,
        // before the null check runs.
        Intrinsics.checkNotNullParameter((WorldClockListItem) itemHolder, "itemHolder");
    }
}
