/*
 * Suspension frame for WorkerWrapper.runWorker: resuming stores the value in result, sets the sign
 * bit of label, and re-enters runWorker with this frame.
 */
package unnamed;

final class WorkerRunContinuation extends SuspendFrame {
    final WorkerWrapper wrapper;
    Object result;
    int label;

    public WorkerRunContinuation(WorkerWrapper workerWrapper, SuspendCallback continuation) {
        super(continuation);
        this.wrapper = workerWrapper;
    }

    @Override
    public final Object resumeFrame(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.wrapper.runWorker(this);
    }
}
