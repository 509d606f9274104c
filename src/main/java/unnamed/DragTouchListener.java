/*
 * Touch listener on the world clock list that feeds the long-press detector, tracks one active
 * pointer, and updates the drag callback's isOverTrash and dragging flags on every event.
 * Returning false leaves normal RecyclerView handling in place.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
    final ClockDragCallback owner;

    public DragTouchListener(ClockDragCallback clockDragCallback) {
        this.owner = clockDragCallback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector sees each event before its action may be rewritten below.
        this.owner.gestureDetector.onTouchEvent(motionEvent);
        int actionMasked = motionEvent.getActionMasked();
        int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        if (actionMasked == 0) {
            this.owner.activePointerId = pointerId;
        } else if (actionMasked == 3 || actionMasked == 1) {
            this.owner.activePointerId = -1;
        }
        int i = this.owner.activePointerId;
        // Events from any pointer other than the active one, or after it was lifted, are rewritten
        // as ACTION_UP.
        if (i == -1 || i != pointerId) {
            motionEvent.setAction(1);
        }
        ClockDragCallback clockDragCallback = this.owner;
        float rawX = motionEvent.getRawX();
        clockDragCallback.isOverTrash = true;
        if (clockDragCallback.adapter.emptyView != null) {
            int[] iArr = new int[2];
            clockDragCallback.adapter.emptyView.getLocationOnScreen(iArr);
            int width = clockDragCallback.adapter.emptyView.getWidth() + iArr[0];
            // With no emptyView isOverTrash stays true; otherwise it is true only while raw X lies
            // within the emptyView's horizontal span.
            clockDragCallback.isOverTrash = rawX >= ((float) iArr[0]) && rawX <= ((float) width);
        }
        clockDragCallback.adapter.layoutManager.checked = clockDragCallback.isOverTrash;
        int[] iArr2 = new int[2];
        this.owner.adapter.fab.getLocationOnScreen(iArr2);
        // Dragging is on while the touch is below the fab's top edge: fab top 1500 and raw Y 1520
        // gives true.
        this.owner.setDragging(motionEvent.getRawY() - ((float) iArr2[1]) > 0.0f);
        return false;
    }
}
