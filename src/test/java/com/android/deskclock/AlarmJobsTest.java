package com.android.deskclock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AlarmDetailDialogFragment;
import unnamed.GastownAlarmFragment;
import unnamed.TabAdapter;
import unnamed.TabType;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

    private static void settle() {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void explore() {
        DeskClock activity = Robolectric.buildActivity(DeskClock.class).setup().get();
        settle();
        activity.navigationRail.setSelectedItemId(TabType.ALARMS.viewId);
        settle();
        ViewPager pager = activity.findViewById(R.id.desk_clock_pager);
        GastownAlarmFragment tab = (GastownAlarmFragment) ((TabAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        tab.onFabClick();
        settle();
        AlarmDetailDialogFragment sheet = (AlarmDetailDialogFragment) tab.getParentFragmentManager().findFragmentByTag("ALARM_DETAIL");
        assertNotNull(sheet);
        assertTrue(sheet.isAdded());
    }
}
