package unnamed;

// Shared instance of the switching lambda with id 8.
public final class ValueHolder8 {
    /**
     * Created once when the class initializes, so every reader sees the same object.
     */
    public static final SwitchingLambda VALUE = new SwitchingLambda(8);
}
