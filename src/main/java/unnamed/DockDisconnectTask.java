/*
 * Ends a running sunrise in the background once the device leaves the wireless dock: the
 * receiver's AlarmStateManager moves every sunrise instance on, logging the undocking as the
 * reason and its metric (as PowerDisconnectTask does for AlarmController).
 */
package unnamed;

import android.content.Context;

final class DockDisconnectTask extends BackgroundTask {
    final DockDisconnectReceiver receiver;

    @Override
    protected final Object computeInBackground() {
        receiver.controller.fireHighNotification("Power Disconnect", TimingVariable.SUNRISE_HALTED_BY_UNDOCKING_DEVICE);
        return null;
    }

    public DockDisconnectTask(DockDisconnectReceiver receiver, Context context) {
        super(context);
        this.receiver = receiver;
    }
}
