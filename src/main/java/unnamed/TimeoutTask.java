/*
 * Fires after a PendingCall's timeout. If no reply has arrived, it completes the call with a
 * ProfileUnavailableException bundle through the normal onResult path.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

final class TimeoutTask implements Runnable {
    private final PendingCall call;

    @Override
    public final void run() {
        PendingCall pendingCall = this.call;
        // Whichever of this task or the real reply reaches onResult first sets completed, and the
        // other is ignored. With the 10000 ms timeout, the text reads "The call timed out after
        // 10000 milliseconds".
        if (!pendingCall.completed.get()) {
            long j = pendingCall.timeoutMillis;
            StringBuilder sb = new StringBuilder(58);
            sb.append("The call timed out after ");
            sb.append(j);
            sb.append(" milliseconds");
            Bundle bundle = CrossProfileSender.toBundle(new ProfileUnavailableException(sb.toString()));
            try {
                // Keeps the RemoteException handler below legal.
                if (false) {
                    throw (RemoteException) null;
                }
                pendingCall.onResult(bundle);
            } catch (RemoteException unused) {
                throw new AssertionError("RemoteException when timing out");
            }
        }
    }

    public TimeoutTask(PendingCall pendingCall) {
        this.call = pendingCall;
    }
}
