// Stand-in for the wearable support library's ComplicationManager (android.support.wearable.complications), which can't be had here: it hands a provider's data to the complication host's interface.
package android.support.wearable.complications;

import android.os.RemoteException;

public class ComplicationManager {
    private final IComplicationManager service;

    public ComplicationManager(IComplicationManager service) {
        this.service = service;
    }

    public void updateComplicationData(int complicationId, ComplicationData data) throws RemoteException {
        if (data.getType() == ComplicationData.TYPE_NOT_CONFIGURED || data.getType() == ComplicationData.TYPE_EMPTY) {
            throw new IllegalArgumentException("Cannot send data of TYPE_NOT_CONFIGURED or TYPE_EMPTY. Use TYPE_NO_DATA instead.");
        }
        service.updateComplicationData(complicationId, data);
    }

    /** The complication keeps the data it has. */
    public void noUpdateRequired(int complicationId) throws RemoteException {
        service.updateComplicationData(complicationId, null);
    }
}
