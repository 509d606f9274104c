package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A picker column's gestures: it takes every touch that starts on it (the list scrolls and flings). */
public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
