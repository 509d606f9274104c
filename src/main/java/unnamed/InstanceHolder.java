/*
 * Process-wide singleton created eagerly at class load; it holds one mutable FileUtils reference.
 */
package unnamed;

public final class InstanceHolder {

    public static final InstanceHolder INSTANCE;
    public FileUtils loader;

    static {
        INSTANCE = new InstanceHolder();
    }

    private InstanceHolder() {
    }
}
