package unnamed;

/**
 * How the tab screen lays out its tabs, as its navigation bar's tag says: 1 for HORIZONTAL (in a
 * row), 2 for VERTICAL (in a column). 0 until the tab screen is created.
 */
public final class TabIndexHolder {
    public int layoutStyle;
}
