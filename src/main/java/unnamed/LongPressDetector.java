/*
 * Gesture listener that turns a long press on a city row into a drag start. The press must come
 * from the pointer DragTouchListener recorded as active and must land inside the row's target as
 * judged by onTouchHit; otherwise nothing happens.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class LongPressDetector extends GestureDetector.SimpleOnGestureListener {
    final ClockDragCallback owner;

    public LongPressDetector(ClockDragCallback clockDragCallback) {
        this.owner = clockDragCallback;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        int pointerId = motionEvent.getPointerId(0);
        ClockDragCallback clockDragCallback = this.owner;
        if (pointerId == clockDragCallback.activePointerId) {
            View findChildViewUnder = clockDragCallback.adapter.recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            zd zdVar = null;
            if (findChildViewUnder != null) {
                zd childViewHolder = clockDragCallback.adapter.recyclerView.getChildViewHolder(findChildViewUnder);
                // The holder is cast to BaseClockViewHolder, so every child of the list must
                // extend it.
                if (((BaseClockViewHolder) childViewHolder).onTouchHit(motionEvent)) {
                    zdVar = childViewHolder;
                }
            }
            if (zdVar != null) {
                abx abxVar = this.owner.adapter.headerController;
                zd zdVar2 = zdVar;
                // If the l.c check fails, or the row is not a child of o, an error is logged and
                // no drag starts.
                if (!abxVar.l.c(abxVar.o, zdVar2)) {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                } else if (zdVar2.a.getParent() != abxVar.o) {
                    Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                } else {
                    abxVar.b();
                    abxVar.h = 0.0f;
                    abxVar.g = 0.0f;
                    abxVar.a(zdVar2, 2);
                }
            }
        }
    }
}
