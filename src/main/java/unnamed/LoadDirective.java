package unnamed;

public enum LoadDirective implements com.google.protobuf.Internal.EnumLite {
    LOAD_DIRECTIVE_UNSPECIFIED(0),
    LOAD_RINGTONES(1),
    LOAD_WORKFLOWS(2),
    UNRECOGNIZED(-1);

    private final int value;

    LoadDirective(int value) {
        this.value = value;
    }

    /**
     * UNRECOGNIZED has no real number, so asking for it throws (as protobuf enums do) instead of
     * returning its stored -1.
     */
    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Prints the stored value, so UNRECOGNIZED prints "-1" even though getNumber does not return
     * it.
     */
    @Override
    public final String toString() {
        return Integer.toString(value);
    }
}
