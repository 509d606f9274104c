package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Intercepts item touches based on the recycler view's state.
 */
public final class RecyclerInterceptor extends ItemTouchListener {

    /**
     * A true result gives this gesture to this listener instead of the children.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView parent, MotionEvent event) {
        return parent.C.i();
    }
}
