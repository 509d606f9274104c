/*
 * Runnable whose run method picks its work by kind, casting target to match. A zero kind must come
 * from the TransportImpl constructor and any other kind from the Backoff constructor, because run
 * casts target to TransportImpl or Backoff by that value alone and a mismatch fails the cast.
 */
package unnamed;

import java.util.Objects;

import java.util.logging.Level;

final class TransportTask implements Runnable {

    private final int kind;
    final Object target;

    public TransportTask(TransportRef or, Backoff backoff, int kind) {
        this.kind = kind;
        this.target = backoff;
        Objects.requireNonNull(or);
    }

    public TransportTask(TransportImpl transport, int kind) {
        this.kind = kind;
        this.target = Objects.requireNonNull(transport);
    }

    @Override
    public final void run() {
        int step = this.kind;
        Object task = this.target;
        // A non-zero kind doubles the backoff delay; zero starts the transport.
        if (step != 0) {
            Backoff b = (Backoff) task;
            final long curr = b.delay;
            // On overflow the delay stays unchanged.
            long next = Math.max(curr + curr, curr);
            BackoffState bs = b.state;
            // The compare-and-set succeeds only if the counter still holds the delay read above,
            // so two racing tasks cannot both double it; e.g. 500 becomes 1000, and only the
            // winning task logs.
            if (bs.counter.compareAndSet(curr, next)) {
                final String n = bs.name;
                BackoffState.LOG.logp(
                        Level.WARNING,
                        "io.grpc.internal.AtomicBackoff$State",
                        "backoff",
                        "Increased {0} to {1}",
                        new Object[] {n, Long.valueOf(next)}
                );
            }
            return;
        }
        TransportImpl transport = (TransportImpl) task;
        // Under the transport lock the stream limit is lifted and the pending queue is checked for
        // emptiness; the start task is then handed to the executor after the lock is released.
        synchronized (transport.lock) {
            ((TransportImpl) task).maxStreams = Integer.MAX_VALUE;
            Checks.checkState(
                    transport.pendingStreams.isEmpty(),
                    "Pending streams detected during transport start. RPCs should not be started before transport is ready.");
        }
        transport.executor.execute(transport.startTask);
    }
}
