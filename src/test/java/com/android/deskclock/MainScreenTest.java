/*
 * Drives the main screen under Robolectric. A tab is picked either by the navigation rail's item
 * id or by the show-tab extra on the launching intent. The tests then check that the shared tab
 * registry and the pager's current fragment agree on the choice.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ClockRegistry;
import unnamed.TabAdapter;
import unnamed.TabFragment;
import unnamed.TabType;

/** The launcher opens the main screen; a tap on the rail, or the show-tab extra, picks the tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the fragment the pager shows now, by asking the adapter for the pager's current
     * item. It reflects what is on screen, not only which tab was requested.
     */
    private static TabFragment shown(DeskClock activity) {
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        TabAdapter adapter = (TabAdapter) pager.getAdapter();
        return adapter.getFragment(pager.getCurrentItem());
    }

    @Test
    public void railTapsShowEachTabsFragment() {
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.navigationRail);
        for (TabType tab : new TabType[] {TabType.ALARMS, TabType.TIMERS, TabType.STOPWATCH, TabType.CLOCKS}) {
            activity.navigationRail.setSelectedItemId(tab.viewId);
            // Idling runs the work the selection posts to the main looper before the asserts read
            // the registry and the fragment.
            ShadowLooper.idleMainLooper();
            assertEquals(tab, ClockRegistry.INSTANCE.getSelectedTab());
            TabFragment fragment = shown(activity);
            assertTrue(fragment.isAdded());
            assertTrue(fragment.isTabSelected());
        }
    }

    @Test
    public void showTabExtraSelectsTheTab() {
        // The extra carries the TabType enum value itself, which is Serializable. The activity
        // receives it at creation, so the stopwatch is selected without any rail tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeskClock.class)
                .putExtra("com.google.android.deskclock.EXTRA_SHOW_TAB", TabType.STOPWATCH);
        DeskClock activity = Robolectric.buildActivity(DeskClock.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(TabType.STOPWATCH, ClockRegistry.INSTANCE.getSelectedTab());
        assertTrue(shown(activity).isTabSelected());
    }
}
