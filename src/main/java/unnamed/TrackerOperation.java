package unnamed;

/**
 * Change to apply to tracking: none, add or remove.
 */
public enum TrackerOperation {
    NO_OP,
    ADD,
    REMOVE;
    static {
        EnumUtils.validate(values());
    }
}
