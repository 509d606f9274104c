package unnamed;

/**
 * ClockRegistry.selectTab calls this only when the tab actually changes, after the new tab is
 * saved.
 */
public interface TabSelectionListener {
  void onTabChanged(TabType oldTab, TabType newTab);
}
