/*
 * Creates the PlaybackController bound to a connected media browser.
 */
package unnamed;

import android.support.v4.media.MediaBrowserCompat;
import android.os.RemoteException;

import android.content.Context;

public interface ControllerFactory {
    PlaybackController createController(Context context, MediaBrowserCompat mediaBrowser) throws RemoteException;
}
