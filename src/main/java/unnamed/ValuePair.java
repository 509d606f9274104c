package unnamed;

/** Two values carried together; DocumentFieldMapper's kinds 11 and 12 read each part. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
