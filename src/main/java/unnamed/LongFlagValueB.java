package unnamed;

/**
 * Contract for a single long flag value read through getMillis().
 */
public interface LongFlagValueB {
    long getMillis();
}
