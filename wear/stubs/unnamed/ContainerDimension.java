// Stand-in for the layout library's ContainerDimension (androidx.wear.protolayout, not served).
package unnamed;

/** A container's width or height: the space its parent gives (expand) or a fixed size in dp. */
public final class ContainerDimension {
    public final boolean expand;
    public final float dp;

    ContainerDimension(boolean expand, float dp) {
        this.expand = expand;
        this.dp = dp;
    }

    @Override
    public String toString() {
        return expand ? "expand" : dp + "dp";
    }
}
