package unnamed;

/** Which way a progress ring fills. */
public enum SpinDirection {
    CLOCKWISE,
    COUNTER_CLOCKWISE,
}
