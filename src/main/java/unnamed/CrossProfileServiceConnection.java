/*
 * Binding callbacks for CrossProfileSender. A new connection installs the service and sends queued
 * requests. A lost connection fails every outstanding call and starts rebinding.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

final class CrossProfileServiceConnection implements ServiceConnection {
    final CrossProfileSender sender;

    public CrossProfileServiceConnection(CrossProfileSender crossProfileSender) {
        this.sender = crossProfileSender;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // disconnect clears the binding flag, so a connection that completes after the sender gave
        // up is handed straight back to disconnect.
        if (!this.sender.binding.get()) {
            this.sender.disconnect();
            return;
        }
        CrossProfileSender crossProfileSender = this.sender;
        CrossProfileService service;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.enterprise.profileaware.ICrossProfileService");
            // A binder from the same process returns its local object, which is used directly;
            // otherwise calls go through a proxy.
            service = queryLocalInterface instanceof CrossProfileService ? (CrossProfileService) queryLocalInterface : new CrossProfileServiceProxy(iBinder);
        }
        // The service must be set before drainQueue runs, because drainQueue sends nothing while
        // isConnected is false.
        crossProfileSender.service = service;
        this.sender.drainQueue();
        this.sender.updateState();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.sender.failAllCalls(new ProfileUnavailableException("Lost connection to other profile"));
        CrossProfileSender crossProfileSender = this.sender;
        crossProfileSender.service = null;
        crossProfileSender.updateState();
        // resetAndBind puts the retry delay back to 500 ms, and the binding flag is still set, so
        // a new bind starts at once.
        this.sender.cancelRetry();
        this.sender.resetAndBind();
    }
}
