package unnamed;

/**
 * A single method that returns one untyped result object when asked.
 */
public interface ResultProvider {
    Object getResult();
}
