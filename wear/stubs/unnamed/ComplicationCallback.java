// Stand-in for the watch-face complications library's request listener (androidx.wear.watchface.complications.datasource.ComplicationRequestListener, inlined under this name), which can't be had here: the host's end that receives a data source's data.
package unnamed;

import android.os.RemoteException;

public interface ComplicationCallback {
    void onUpdate(ComplicationData data) throws RemoteException;
}
