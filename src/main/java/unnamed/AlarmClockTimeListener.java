/*
 * Model listener that keeps the world clock fragment in step with setting and city changes. A
 * style change refreshes the fragment's clocks, the empty view and every row; a time format change
 * skips the row refresh; a cities change rebuilds the list, and a selection change also updates
 * visibility.
 */
package unnamed;

import android.view.View;

import com.android.deskclock.widget.AnalogClock;
import com.android.deskclock.widget.AutoSizingTextClock;

final class AlarmClockTimeListener extends ModelListener {
    final WorldClockFragment adapter;

    public AlarmClockTimeListener(WorldClockFragment worldClockFragment) {
        this.adapter = worldClockFragment;
    }

    @Override
    public final void onClockStyleChanged() {
        AutoSizingTextClock digitalClock = this.adapter.digitalClock;
        // Both clock views must be non-null before they are touched; otherwise only the empty view
        // and the adapter are updated.
        if (digitalClock != null) {
            AnalogClock analogClock = this.adapter.analogClock;
            if (analogClock != null) {
                Analytics.updateClockStyle((View) digitalClock, (View) analogClock);
                Analytics.updateClockTime(this.adapter.digitalClock, this.adapter.analogClock);
            }
        }
        this.adapter.updateEmptyView();
        this.adapter.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onTimeFormatChanged() {
        if (this.adapter.digitalClock != null && this.adapter.analogClock != null) {
            Analytics.updateClockTime(this.adapter.digitalClock, this.adapter.analogClock);
        }
        this.adapter.updateEmptyView();
    }

    @Override
    public final void onCitiesChanged() {
        this.adapter.rebuildCityList();
    }

    @Override
    public final void onSelectedCitiesChanged() {
        this.adapter.rebuildCityList();
        this.adapter.updateVisibility();
    }
}
