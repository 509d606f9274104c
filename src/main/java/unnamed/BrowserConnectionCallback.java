/*
 * Base connection callback whose three hooks do nothing until a subclass overrides them; each
 * instance builds its own platform callback around itself.
 */
package unnamed;

import android.media.browse.MediaBrowser;

@Deprecated
public class BrowserConnectionCallback {
    BrowserConnection callbackHandle;
    /**
     * This is built during field initialization, before any subclass constructor body runs, so
     * subclass fields are still unset when it receives this.
     */
    final MediaBrowser.ConnectionCallback platformCallback = new PlatformConnectionCallback(this);

    public void onConnected() {
    }

    public void onConnectionSuspended() {
    }

    public void onConnectionFailed() {
    }
}
