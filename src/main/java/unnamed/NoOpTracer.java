/*
 * Singleton Tracer whose endTrace does nothing; it is RemoteSdkLog's initial tracer.
 */
package unnamed;

final class NoOpTracer implements Tracer {
    public static final NoOpTracer INSTANCE = new NoOpTracer();

    private NoOpTracer() {
    }

    @Override
    public final void endTrace() {
    }
}
