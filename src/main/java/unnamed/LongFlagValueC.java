package unnamed;

/**
 * Contract for one long flag value and two boolean flag values.
 */
public interface LongFlagValueC {
    long getMillis();

    boolean isEnabled();

    boolean isActive();
}
