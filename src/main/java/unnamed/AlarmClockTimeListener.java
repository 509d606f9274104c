/*
 * Model listener that keeps the world clock fragment in step with setting and city changes. A
 * style change refreshes the fragment's clocks, the empty view and every row; a time format change
 * skips the row refresh; a cities change rebuilds the list, and a selection change also updates
 * visibility. It listens to the settings model (ClockFacade.addTimerListener): the clock style,
 * the seconds display (the time format), the home time zone and the automatic home clock.
 */
package unnamed;

import android.view.View;

import java.util.TimeZone;

import com.android.deskclock.widget.AnalogClock;
import com.android.deskclock.widget.AutoSizingTextClock;

final class AlarmClockTimeListener implements ClockEventListener {
    final WorldClockFragment adapter;

    public AlarmClockTimeListener(WorldClockFragment worldClockFragment) {
        this.adapter = worldClockFragment;
    }

    @Override
    public final void onClockStyleChanged(ClockStyle clockStyle) {
        AutoSizingTextClock digitalClock = this.adapter.digitalClock;
        // Both clock views must be non-null before they are touched; otherwise only the empty view
        // and the adapter are updated.
        if (digitalClock != null) {
            AnalogClock analogClock = this.adapter.analogClock;
            if (analogClock != null) {
                ClockUtils.toggleClockViews((View) digitalClock, (View) analogClock);
                ClockUtils.updateClockStyle(this.adapter.digitalClock, this.adapter.analogClock);
            }
        }
        this.adapter.updateEmptyView();
        this.adapter.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDisplayClockSecondsChanged() {
        if (this.adapter.digitalClock != null && this.adapter.analogClock != null) {
            ClockUtils.updateClockStyle(this.adapter.digitalClock, this.adapter.analogClock);
        }
        this.adapter.updateEmptyView();
    }

    @Override
    public final void onHomeTimeZoneChanged(TimeZone homeTimeZone) {
        this.adapter.rebuildCityList();
    }

    @Override
    public final void onAutomaticHomeClockChanged() {
        this.adapter.rebuildCityList();
        this.adapter.updateVisibility();
    }
}
