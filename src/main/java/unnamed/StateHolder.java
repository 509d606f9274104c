package unnamed;

/** A pair of values. (Borrowed: the 'di' part owns this class; its version wins.) */
public final class StateHolder {
    public final Object primary;
    public final Object secondary;

    /** The short[] only picks this overload, which takes the secondary value first. */
    public StateHolder(Object secondary, Object primary, short[] unused) {
        this.secondary = secondary;
        this.primary = primary;
    }
}
