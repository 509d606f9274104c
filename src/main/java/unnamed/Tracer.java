package unnamed;

/** Ends the trace that the music service's remote SDK started (RemoteSdkLog.tracer). */
public interface Tracer {
    void endTrace();
}
