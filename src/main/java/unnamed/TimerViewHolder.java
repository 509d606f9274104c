/*
 * View holder that hands a TimerCard the timer to show, a RingtoneUtils value fetched from the
 * supplier on each call, and the adapter's item count. Binding passes the list item's timer;
 * unbinding passes null so the card lets go of its timer. Without an adapter, the count falls back
 * to 1.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.timer.TimerCard;

import java.util.function.Supplier;

public final class TimerViewHolder extends BaseViewHolder {
    public static final int VIEW_TYPE;
    private final Supplier cardSupplier;

    static {
        VIEW_TYPE = 0;
    }

    public TimerViewHolder(final View view, final Supplier supplier) {
        super(view);
	cardSupplier = supplier;
    }

    @Override
    protected final void onUnbind(final ListItem listItem) {
        final TimerListItem input = (TimerListItem)listItem;
        int count;
        final AlarmAdapter adapter = super.adapter;
        if (adapter == null) {
            count = 1;
        } else {
            count = adapter.getItemCount();
        }
        final TimerCard timerCard = (TimerCard)super.itemView;
        // The supplier is read on every bind and unbind rather than once, so the card always gets
        // its current value.
        final Object second = this.cardSupplier.get();
        timerCard.bindTimer((Timer2)null, (RingtoneUtils)second, count);
    }

    @Override
    protected final void onBind(final ListItem listItem) {
        final TimerListItem input = (TimerListItem)listItem;
        int count;
        final AlarmAdapter adapter = super.adapter;
        if (adapter == null) {
            count = 1;
        } else {
            count = adapter.getItemCount();
        }
        final TimerCard timerCard = (TimerCard)super.itemView;
        final Object second = this.cardSupplier.get();
        timerCard.bindTimer((Timer2)input.item, (RingtoneUtils)second, count);
    }
}
