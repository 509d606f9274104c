package unnamed;

/**
 * Exposes two untyped values through separate first and second accessors.
 */
public interface TwoValueHolder {
    Object getFirst();
    Object getSecond();
}
