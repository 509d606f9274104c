package unnamed;

/** Flags of the counter (strict-mode VM policy) feature. */
public interface CounterFlags {
    boolean isCounterEnabled();
}
