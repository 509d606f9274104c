package unnamed;

/** The app's trace recorder (the Application takes it at start; it records nothing by itself). */
public final class Tracer {
}
