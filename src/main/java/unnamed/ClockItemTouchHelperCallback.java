/*
 * abx subclass tied to a ClockDragCallback and attached to the world clock list in its
 * constructor. The public constructor first builds the callback, which needs the fragment's fab
 * and recycler view, and then moves this object from any RecyclerView held in o to the given one.
 */
package unnamed;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewConfiguration;

final class ClockItemTouchHelperCallback extends abx {
    public final ClockDragCallback callback;

    public ClockItemTouchHelperCallback(WorldClockFragment worldClockFragment, RecyclerView recyclerView) {
        this(new ClockDragCallback(worldClockFragment));
        RecyclerView recyclerView2 = this.o;
        // Nothing happens when the given RecyclerView is already attached.
        if (recyclerView2 != recyclerView) {
            // Detaching from the old view removes this object as item decoration and child-attach
            // listener, removes u as touch listener, then clears n and resets r, t and s.
            if (recyclerView2 != null) {
                recyclerView2.removeItemDecoration(this);
                this.o.removeOnItemTouchListener(u);
                this.o.removeOnChildAttachStateChangeListener(this);
                for (int size = this.n.size() - 1; size >= 0; size--) {
                    abv abvVar = this.n.get(0);
                    abvVar.a();
                    zd holder = abvVar.h;
                    this.l.a();
                }
                this.n.clear();
                this.r = null;
                super.c();
                abt abtVar = this.t;
                if (abtVar != null) {
                    abtVar.a = false;
                    this.t = null;
                }
                if (this.s != null) {
                    this.s = null;
                }
            }
            this.o = recyclerView;
            if (this.o != null) {
                // For the new view, two dimension resources are read into e and f before this
                // object registers itself and u with it.
                Resources resources = recyclerView.getResources();
                this.e = resources.getDimension(2131165519);
                this.f = resources.getDimension(2131165518);
                ViewConfiguration.get(this.o.getContext()).getScaledTouchSlop();
                this.o.addItemDecoration(this);
                this.o.addOnItemTouchListener(u);
                this.o.addOnChildAttachStateChangeListener(this);
                this.t = new abt(this);
                this.s = new kp(this.o.getContext(), this.t);
            }
        }
    }

    private ClockItemTouchHelperCallback(ClockDragCallback clockDragCallback) {
        super(clockDragCallback);
        this.callback = clockDragCallback;
    }
}
