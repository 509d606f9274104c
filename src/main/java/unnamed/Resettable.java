package unnamed;

/**
 * Exposes a current value that reset() can clear.
 */
public interface Resettable {
    Object getValue();

    void reset();
}
