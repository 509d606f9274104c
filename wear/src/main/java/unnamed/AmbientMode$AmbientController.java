package unnamed;

/**
 * A screen's hold on the object that answers its callbacks (the alarm settings screen's presenter,
 * which its picker results are handed to).
 */
public final class AmbientMode$AmbientController {
    public final Object a;

    public AmbientMode$AmbientController(Object target) {
        this.a = target;
    }
}
