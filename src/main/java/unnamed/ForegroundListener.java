/*
 * Remembers the selected tab when the app leaves the foreground. On return, it refreshes the
 * remembered tab's fragment if the selected tab changed in the meantime; refreshIfVisible acts
 * only on a resumed fragment.
 */
package unnamed;

import com.android.deskclock.DeskClock;

public final class ForegroundListener implements BooleanListener {
    final DeskClock clock;

    public ForegroundListener(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void onValueChanged(boolean foreground) {
        ClockRegistry labels = ClockRegistry.INSTANCE;
        TabType type = labels.getSelectedTab();
        if (foreground) {
            ThreadUtils.assertMainThread();
            TabType alarmEventType = ((TabState) labels.tabsProvider.get()).lastTab;
            if (alarmEventType != null && alarmEventType != type) {
                this.clock.getTabFragment(alarmEventType).refreshIfVisible();
            }
        } else {
            ThreadUtils.assertMainThread();
            ((TabState) labels.tabsProvider.get()).lastTab = type;
        }
    }
}
