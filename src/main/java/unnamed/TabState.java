package unnamed;

import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The selected tab and the per-tab enabled state, persisted in shared preferences.
 */
public final class TabState {

  /**
   * Copy-on-write lists let listeners add or remove themselves during notification.
   */
  public final List tabListeners;

  public final List visibilityListeners;

  /** Whether each tab, by ordinal, is scrolled to its top (the app bar then lies flat). */
  public final boolean[] tabEnabled;

  /**
   * Null until the first getSelectedTab call reads it from prefs.
   */
  public TabType selectedTab;

  public TabType previousTab;
  /** The tab that was selected when the app last left the foreground; null while in front. */
  public TabType lastTab;
  public final ClearcutEventTrackerImpl router;

  public final SharedPreferences prefs;

  public TabState(SharedPreferences prefs, ClearcutEventTrackerImpl router) {
    tabListeners = new CopyOnWriteArrayList();
    visibilityListeners = new CopyOnWriteArrayList();
    this.prefs = prefs;
    // The array is sized by TabType and set all true, regardless of each tab's enabledByDefault.
    tabEnabled = new boolean[tabCount()];
    Arrays.fill(tabEnabled, true);
    this.router = router;
  }

  /**
   * Defaults to CLOCKS when nothing is stored. A stored ordinal outside TabType.values() throws.
   */
  public final TabType getSelectedTab() {
    TabType result = selectedTab;
    if (result == null) {
      int selectedTabOrdinal = prefs.getInt("selected_tab", TabType.CLOCKS.ordinal());
      result = TabType.values()[selectedTabOrdinal];
      selectedTab = result;
    }
    return result;
  }

  public final boolean isTabEnabled(TabType tab) {
    return tabEnabled[tab.ordinal()];
  }

  public final void addTabListener(TabSelectionListener listener) {
    tabListeners.add(listener);
  }

  public final void removeTabListener(TabSelectionListener listener) {
    tabListeners.remove(listener);
  }

  static final int tabCount() {
    return TabType.values().length;
  }
}
