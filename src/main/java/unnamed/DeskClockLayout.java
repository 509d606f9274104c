/*
 * Lists the three card layouts a timer list can use; each holds a layout, theme and style resource
 * ID, and the constructor sets every span count to 1.
 */
package unnamed;

public enum DeskClockLayout {
    DESKCLOCK_PORTRAIT(2131427886, 2132085897, 2132085896),
    DESKCLOCK_LANDSCAPE(2131427884, 2132085897, 2132085896),
    DESKCLOCK_LOCK_SCREEN(2131427885, 2132085895, 2132085895);

    public final int layoutResId;
    public final int themeResId;
    public final int styleResId;
    public final int spanCount;

    DeskClockLayout(int layoutResId, int themeResId, int styleResId) {
        this.layoutResId = layoutResId;
        this.themeResId = themeResId;
        this.styleResId = styleResId;
        this.spanCount = 1;
    }
}
