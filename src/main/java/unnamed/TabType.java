package unnamed;

import com.android.deskclock.R;

/**
 * The features of the clock app, each shown as a tab.
 */
public enum TabType {
  /**
   * Ordinals are persisted as "selected_tab" and index tabEnabled. getTabAt maps positions by
   * declaration order, so reordering changes both.
   */
  ALARMS(R.id.tab_alarms, /* enabledByDefault= */ true),
  CLOCKS(R.id.tab_clocks, /* enabledByDefault= */ true),
  TIMERS(R.id.tab_timers, /* enabledByDefault= */ true),
  STOPWATCH(R.id.tab_stopwatch, /* enabledByDefault= */ true),
  BEDTIME(R.id.tab_bedtime, /* enabledByDefault= */ false),
  ;

  public final int viewId;

  public final boolean enabledByDefault;

  TabType(int viewId, boolean enabledByDefault) {
    this.viewId = viewId;
    this.enabledByDefault = enabledByDefault;
  }
}
