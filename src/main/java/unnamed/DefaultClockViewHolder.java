/*
 * Holder for the entry with no city: it binds the device's own clock, its labels, a footer and a
 * header. Every drag hook is a no-op or returns false, so long presses and selection never affect
 * this row.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.android.deskclock.widget.AnalogClock;
import com.android.deskclock.widget.AutoSizingTextClock;

final class DefaultClockViewHolder extends BaseClockViewHolder {
    public static final int viewType;
    private final WorldClockFragment adapterConfig;
    private final AnalogClock analogClock;
    private final AutoSizingTextClock digitalClock;
    private final View footerView;

    static {
        viewType = 0;
    }

    public DefaultClockViewHolder(View view, WorldClockFragment worldClockFragment) {
        super(view);
        this.adapterConfig = worldClockFragment;
        this.footerView = view.findViewById(R.id.main_clock_footer);
        this.digitalClock = (AutoSizingTextClock) view.findViewById(R.id.digital_clock);
        this.analogClock = (AnalogClock) view.findViewById(R.id.analog_clock);
    }

    @Override
    public final void clearSelectedState() {
    }

    @Override
    public final boolean onTouchHit(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean canDrag() {
        return false;
    }

    @Override
    protected final void onBind(CityItem recyclerItem) {
        CityItem cityItem = recyclerItem;
        // The row is made visible on every bind, unlike city rows, which honour the hidden flag.
        this.itemView.setVisibility(View.VISIBLE);
        Context context = this.itemView.getContext();
        ClockUtils.updateDateText(context.getString(R.string.abbrev_wday_month_day_no_year), context.getString(R.string.full_wday_month_day_no_year), this.itemView);
        ClockUtils.applyClockFont(this.itemView);
        ClockUtils.toggleClockViews((View) this.digitalClock, (View) this.analogClock);
        // The footer shows when at least one world clock is selected or the item asks for its
        // label; isEmpty() ^ true is the negation of isEmpty().
        this.footerView.setVisibility((ClockFacade.INSTANCE.getWorldClocks().isEmpty() ^ true) | cityItem.showLabel ? View.VISIBLE : View.GONE);
        // The header reflects the fragment's selection value as it is at bind time.
        ClockUtils.bindTimeZoneText(this.itemView.getContext(), this.itemView, this.adapterConfig.selection);
        ClockUtils.updateClockStyle(this.digitalClock, this.analogClock);
    }

    @Override
    public final void setSelectedState(boolean z) {
    }
}
