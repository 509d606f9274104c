package unnamed;

/**
 * Two modes, declared in this order.
 */
public enum IndexingMode {
    SUPPRESS,

    GENERATE;

    static {
        lpz.f(values());
    }
}
