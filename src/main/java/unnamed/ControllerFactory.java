/*
 * Creates the PlaybackController bound to a connected media browser.
 */
package unnamed;

import android.content.Context;

public interface ControllerFactory {
    PlaybackController createController(Context context, MediaBrowserClient mediaBrowser);
}
