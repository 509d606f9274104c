// Stand-in for the layout library's dimension builders (androidx.wear.protolayout DimensionBuilders, not served).
package unnamed;

/** A dimension: {@link #expand} (fill the parent) or {@link #dp(float)}. */
public final class Dimensions {
    public static final Dimensions expand = new Dimensions(true, 0f);

    private final boolean expanded;
    private final float value;

    private Dimensions(boolean expanded, float value) {
        this.expanded = expanded;
        this.value = value;
    }

    public static Dimensions dp(float value) {
        return new Dimensions(false, value);
    }

    public ContainerDimension toContainerDimension() {
        return new ContainerDimension(expanded, value);
    }
}
