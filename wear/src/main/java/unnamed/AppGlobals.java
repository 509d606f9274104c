package unnamed;

/** Process-wide objects shared before the component exists. */
public final class AppGlobals {
    public static final Tracer tracer = new Tracer();

    private AppGlobals() {}
}
