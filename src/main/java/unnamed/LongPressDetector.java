/*
 * Gesture listener that turns a long press on a city row into a drag start. The press must come
 * from the pointer DragTouchListener recorded as active and must land inside the row's target as
 * judged by onTouchHit; otherwise nothing happens.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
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
            RecyclerView.ViewHolder zdVar = null;
            if (findChildViewUnder != null) {
                RecyclerView.ViewHolder childViewHolder = clockDragCallback.adapter.recyclerView.getChildViewHolder(findChildViewUnder);
                // The holder is cast to BaseClockViewHolder, so every child of the list must
                // extend it.
                if (((BaseClockViewHolder) childViewHolder).onTouchHit(motionEvent)) {
                    zdVar = childViewHolder;
                }
            }
            if (zdVar != null) {
                // ItemTouchHelper.startDrag checks that dragging is enabled and that the holder is
                // a child of its RecyclerView, then picks the row up.
                this.owner.adapter.headerController.startDrag(zdVar);
            }
        }
    }
}
