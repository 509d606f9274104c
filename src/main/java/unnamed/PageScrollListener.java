package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.android.deskclock.DeskClock;

/**
 * A swipe of the tab screen's pager selects the tab of the page it lands on; the registry's tab
 * listeners then bring the rail, the title and the floating button along.
 */
public final class PageScrollListener extends ViewPager.SimpleOnPageChangeListener {
    private final DeskClock deskClock;

    public PageScrollListener(DeskClock deskClock) {
        this.deskClock = deskClock;
    }

    @Override
    public final void onPageSelected(int position) {
        TabType tab = this.deskClock.tabAdapter.getFragment(position).tabType;
        ClockRegistry.INSTANCE.selectTab(tab, InteractionType.DESKCLOCK);
    }
}
