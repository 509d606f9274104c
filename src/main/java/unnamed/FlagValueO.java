package unnamed;

/**
 * Contract for one long flag value and one boolean flag value.
 */
public interface FlagValueO {
    long getMillis();

    boolean isEnabled();
}
