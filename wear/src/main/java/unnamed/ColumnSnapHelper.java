package unnamed;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the watch's rotating crown into steps of a picker column: each turn event moves the
 * column's values by its scroll amount (at least one value, against the turn's sign as lists
 * scroll), through the column's callback.
 */
public final class ColumnSnapHelper implements View.OnGenericMotionListener {
    private final PickerCallback callback;

    public ColumnSnapHelper(PickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onGenericMotion(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_SCROLL || !event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            return false;
        }
        float delta = -event.getAxisValue(MotionEvent.AXIS_SCROLL);
        if (delta == 0f) return false;
        int steps = Math.max(1, Math.round(Math.abs(delta)));
        callback.onStep(delta > 0 ? steps : -steps);
        return true;
    }
}
