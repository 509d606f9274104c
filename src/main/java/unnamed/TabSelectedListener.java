/*
 * On a tab change, refreshes the tab bar and sets both the title text and the activity title from
 * the new tab's menu item. In sleep mode it also refreshes the previous tab's fragment if that
 * fragment is resumed.
 */
package unnamed;

import android.view.MenuItem;

import com.android.deskclock.DeskClock;

public final class TabSelectedListener implements TabSelectionListener {
    final DeskClock clock;

    public TabSelectedListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onTabChanged(TabType previous, TabType next) {
        DeskClock activity = this.clock;
        activity.refreshTabs();
        DeskClock deskClock = activity;
        MenuItem menuItem = deskClock.bottomNavigation.menu.findItem(next.viewId);
        this.clock.titleView.setText(menuItem.getTitle());
        this.clock.setTitle(menuItem.getTitle());
        DataModel model = DataModel.INSTANCE;
        if (model.isSleepModeOn()) {
            this.clock.getFragmentForTab(previous).refreshIfVisible();
        }
        // While hideAnimator runs, the controls are not updated here, so they do not change
        // partway through a hide.
        if (!this.clock.hideAnimator.isStarted()) {
            this.clock.updateControls(9);
        }
    }
}
