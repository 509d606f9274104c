// Stand-in for the wearable support library's host interface (android.support.wearable.complications.IComplicationManager, an AIDL binder there), which can't be had here: the complication host implements it to receive a provider's data.
package android.support.wearable.complications;

import android.os.RemoteException;

public interface IComplicationManager {
    /** The provider's new data for the complication; null: the data it has stays (no update needed). */
    void updateComplicationData(int complicationId, ComplicationData data) throws RemoteException;
}
