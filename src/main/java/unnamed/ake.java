package unnamed;

/**
 * The variant value LazyDependencyProvider gives the settings model (new ake(0)): the number of the
 * variant it was built with. The same short name also stands for unrelated helpers elsewhere
 * (ake.r, ake.c); those are other classes.
 */
public final class ake {
    public final int variant;

    public ake(int variant) {
        this.variant = variant;
    }
}
