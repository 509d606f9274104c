/*
 * Every page change goes through one pending FragmentTransaction. instantiateItem, destroyItem and
 * setPrimaryItem each open it if needed and add steps to it, and finishUpdate commits it in one
 * go. The pager's order of calls (startUpdate, item calls, finishUpdate) is what keeps this
 * working: the transaction field is null outside that window. getFragment looks for a tab's
 * fragment first in the cache, then in the FragmentManager by tag, and only then creates one.
 * Lifecycle caps keep non-primary pages at STARTED with their menus hidden.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import com.android.deskclock.DeskClock;

import java.util.EnumMap;
import java.util.Map;

/**
 * The pages of the tab screen: one TabFragment per tab, in tab order. A page's fragment is made
 * once, by class name, and found again by its tag (the tab's name) after the activity is
 * recreated. Only the page at the pager's current position is resumed.
 */
public final class TabAdapter extends PagerAdapter {
    private final DeskClock deskClock;
    private final FragmentManager fragmentManager;
    /**
     * Filled lazily by getFragment and never cleared, so each tab keeps the same fragment for this
     * adapter's whole life.
     */
    private final Map<TabType, TabFragment> fragments = new EnumMap<>(TabType.class);
    /**
     * Opened by the first item call of an update and committed, then reset to null, in
     * finishUpdate.
     */
    private FragmentTransaction transaction;
    /**
     * The page last made primary; null before the first setPrimaryItem and after that page is
     * destroyed.
     */
    private Fragment primaryItem;

    public TabAdapter(DeskClock deskClock) {
        this.deskClock = deskClock;
        this.fragmentManager = deskClock.getSupportFragmentManager();
    }

    /** The class of the fragment that shows the tab. */
    private static String fragmentClassName(TabType tab) {
        // A tab with no case here throws IllegalArgumentException, so every new TabType needs a
        // class name here.
        switch (tab) {
            case ALARMS:
                return "unnamed.GastownAlarmFragment";
            case CLOCKS:
                return "unnamed.WorldClockFragment";
            case TIMERS:
                return "unnamed.TimerListFragment";
            case STOPWATCH:
                return "unnamed.StopwatchFragment";
            case BEDTIME:
                return "unnamed.BedtimeFragment";
            default:
                throw new IllegalArgumentException("Unknown tab " + tab);
        }
    }

    @Override
    public final int getCount() {
        return ClockRegistry.INSTANCE.getTabCount();
    }

    /** The fragment of the page at the position, made if it does not exist yet. */
    public final TabFragment getFragment(int position) {
        TabType tab = ClockRegistry.INSTANCE.getTabAt(position);
        TabFragment fragment = this.fragments.get(tab);
        if (fragment == null) {
            // instantiateItem adds fragments under the tag tab.name(), so after the activity is
            // recreated the restored fragment is found here instead of a duplicate being made.
            fragment = (TabFragment) this.fragmentManager.findFragmentByTag(tab.name());
            if (fragment == null) {
                fragment = (TabFragment) this.fragmentManager.getFragmentFactory()
                        .instantiate(this.deskClock.getClassLoader(), fragmentClassName(tab));
            }
            this.fragments.put(tab, fragment);
        }
        return fragment;
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // Fragments are added into the container by its id, so a pager with no id could not host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("The pager of the tab screen needs a view id");
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        TabFragment fragment = getFragment(position);
        // A fragment that is already in the manager, or was detached by destroyItem, is attached
        // again rather than added a second time.
        if (fragment.isAdded() || fragment.isDetached()) {
            this.transaction.attach(fragment);
        } else {
            this.transaction.add(container.getId(), fragment, fragment.tabType.name());
        }
        // Only the primary page may reach RESUMED, so every other page is capped at STARTED with
        // its menu hidden.
        if (fragment != this.primaryItem) {
            fragment.setMenuVisibility(false);
            this.transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager and in the cache, so a later instantiateItem
        // can attach it again.
        this.transaction.detach((Fragment) object);
        if (object == this.primaryItem) {
            this.primaryItem = null;
        }
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // When the same page is made primary again, the method returns before any transaction is
        // opened.
        if (fragment == this.primaryItem) {
            return;
        }
        if (this.transaction == null) {
            this.transaction = this.fragmentManager.beginTransaction();
        }
        if (this.primaryItem != null) {
            this.primaryItem.setMenuVisibility(false);
            this.transaction.setMaxLifecycle(this.primaryItem, Lifecycle.State.STARTED);
        }
        fragment.setMenuVisibility(true);
        this.transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        this.primaryItem = fragment;
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (this.transaction != null) {
            // Runs the steps synchronously, so the pages' views exist before the pager lays them
            // out; allowing state loss avoids an exception when the commit comes after the state
            // was saved.
            this.transaction.commitNowAllowingStateLoss();
            this.transaction = null;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
