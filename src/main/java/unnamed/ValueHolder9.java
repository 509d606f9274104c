package unnamed;

// Shared instance of the switching lambda with id 9.
public final class ValueHolder9 {
    /**
     * Created once when the class initializes, so every reader sees the same object.
     */
    public static final SwitchingLambda VALUE = new SwitchingLambda(9);
}
