package unnamed;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Tapping an item of the tab bar (the navigation rail) selects its tab in the ClockRegistry; the
 * registry's tab listeners then move the pager and the title. An item that is no tab is not
 * selected.
 */
public final class RailTabSelector implements NavigationBarView.OnItemSelectedListener {
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        for (TabType tab : TabType.values()) {
            if (tab.viewId == item.getItemId()) {
                ClockRegistry.INSTANCE.selectTab(tab, InteractionType.TAP);
                return true;
            }
        }
        return false;
    }
}
