/*
 * A view holder that binds a TimerCardItem's timer to its GastownTimerCard item view. It passes
 * the OrientationFragment from the supplier and a bind mode that GastownTimerRecyclerView derives
 * from the adapter.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.timer.gastown.ui.GastownTimerCard;
import com.android.deskclock.timer.gastown.ui.GastownTimerRecyclerView;

import java.util.function.Supplier;

public final class TimerCardViewHolder extends BaseViewHolder {
    public static final int DEFAULT_VIEW_TYPE;

    /**
     * Read on every bind and unbind. Its value must be an OrientationFragment.
     */
    private final Supplier dataSupplier;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }

    public TimerCardViewHolder(View viewItem, Supplier dataSupplier) {
        super(viewItem);

        this.dataSupplier = dataSupplier;
    }

    @Override
    protected final void onUnbind(ListItem item) {
        // The item is still cast, so unbinding anything other than a TimerCardItem throws.
        TimerCardItem timerItem = (TimerCardItem) item;
        GastownTimerCard card = (GastownTimerCard) itemView;
        OrientationFragment utils = (OrientationFragment) dataSupplier.get();

        // Unbinding goes through the same bind call, with a null timer.
        card.bind(null, utils, GastownTimerRecyclerView.bindModeOf(adapter));
    }

    @Override
    protected final void onBind(ListItem item) {
        View itemView = this.itemView;

        // The wrapped item must be a Timer2.
        TimerCardItem timerItem = (TimerCardItem) item;
        ((GastownTimerCard) itemView).bind((Timer2) timerItem.item, (OrientationFragment) dataSupplier.get(), GastownTimerRecyclerView.bindModeOf(adapter));
    }
}
