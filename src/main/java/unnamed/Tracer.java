package unnamed;

/** Ends the trace that the music service's remote SDK started (Log2.tracer). */
public interface Tracer {
    void endTrace();
}
