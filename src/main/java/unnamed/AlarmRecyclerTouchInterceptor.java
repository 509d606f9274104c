/*
 * Supplies an mj subclass whose j override ignores the motion event and answers only from the
 * passed RecyclerView's state. The constructor merely rejects a null AlarmRecyclerView.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;

import com.android.deskclock.widget.AlarmRecyclerView;

import java.util.Objects;

public final class AlarmRecyclerTouchInterceptor extends mj
{
    public AlarmRecyclerTouchInterceptor(final AlarmRecyclerView alarmRecyclerView) {
        super();
        Objects.requireNonNull(alarmRecyclerView);
    }
    
    @Override
    public final boolean j(final RecyclerView recyclerView, final MotionEvent motionEvent) {
        return recyclerView.E.i();
    }
}
