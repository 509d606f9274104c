package unnamed;

// Shared instance of the switching lambda with id 10.
public final class ValueHolder10 {
    /**
     * Created once when the class initializes, so every reader sees the same object.
     */
    public static final SwitchingLambda VALUE = new SwitchingLambda(10);
}
