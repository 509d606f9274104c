/*
 * Keeps AlarmsFragment's current flag in step with whether the alarm list is scrolled to the top.
 * The check is repeated after every layout change and every a(RecyclerView,int,int) call.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

final class AlarmScrollListener extends yo implements View.OnLayoutChangeListener {

    final AlarmsFragment owner;

    public AlarmScrollListener(AlarmsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view0, int v, int v1, int v2, int v3, int v4, int v5, int v6, int v7) {
        AlarmsFragment alarmsFragment0 = this.owner;
        // The layout bounds are ignored; only the list's current position matters.
        alarmsFragment0.setCurrentFlag(Analytics.isScrolledToTop(alarmsFragment0.alarmList));
    }

    @Override
    public final void a(RecyclerView recyclerView0, int v, int v1) {
        AlarmsFragment alarmsFragment0 = this.owner;
        alarmsFragment0.setCurrentFlag(Analytics.isScrolledToTop(alarmsFragment0.alarmList));
    }

}
