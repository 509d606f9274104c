package unnamed;

/**
 * A screen's hold on the object that answers its callbacks (the alarm settings screen's presenter,
 * which its picker results are handed to).
 */
public final class CallbackTarget {
    public final Object target;

    public CallbackTarget(Object target) {
        this.target = target;
    }
}
