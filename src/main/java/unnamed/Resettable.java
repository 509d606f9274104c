package unnamed;

/**
 * Exposes a current value that setValue() replaces and reset() can clear.
 */
public interface Resettable {
    Object getValue();

    void setValue(Object value);

    void reset();
}
