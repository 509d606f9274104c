/*
 * Holds a row that shows the time as a digital or an analog clock; binding makes the row visible
 * and lets ClockUtils choose which of the two views shows and how it is styled. The row takes no
 * part in highlighting or drag reordering: both highlight hooks do nothing, and the reorder and
 * touch checks answer false.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.android.deskclock.widget.AutoSizingTextClock;
import com.android.deskclock.widget.AnalogClock;

public final class ClockTypeViewHolder extends TimeItemViewHolder {
    public static final int TYPE_ID;
    private final ClockSettingsRepository settings;
    private final AutoSizingTextClock digitalClock;
    private final AnalogClock analogClock;

    static {
        TYPE_ID = 0;
    }

    public ClockTypeViewHolder(View view, ClockSettingsRepository settings) {
        super(view);
        this.settings = settings;
        // Both clock views are looked up once here and reused on every bind, so the inflated
        // layout must contain them.
        digitalClock = (AutoSizingTextClock) view.findViewById(2131427776);
        analogClock = (AnalogClock) view.findViewById(2131427472);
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
        // The cast throws for any item that is not a WorldClockListItem; nothing else is read from
        // the item.
        WorldClockListItem listItem2 = (WorldClockListItem) listItem;
        itemView.setVisibility(View.VISIBLE);
        ClockUtils.toggleClockViews(digitalClock, analogClock);
        ClockUtils.updateClockStyle(digitalClock, analogClock);
    }

}
