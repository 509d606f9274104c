package unnamed;

import com.android.deskclock.DeskClock;

/**
 * Told when the selected tab's page scrolls to or away from its top: the tab screen's app bar is
 * lifted (shadowed) unless the page sits at its top.
 */
public final class AppBarLiftListener {
    private final DeskClock deskClock;

    public AppBarLiftListener(DeskClock deskClock) {
        this.deskClock = deskClock;
    }

    public final void setExpandedState(boolean atTop) {
        this.deskClock.appBarLayout.setLifted(!atTop);
    }
}
