/*
 * Wraps a platform MediaBrowser aimed at one service component, so that the supplied callback and
 * a message handler can each reach back to this connection; the constructor wires these together
 * before the browser is created.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;
import android.support.v4.media.session.MediaSessionCompat$Token;

public final class BrowserConnection
{

    public final CallbackList callbacks = new CallbackList();
    /**
     * Built during field initialization, so the handler gets this connection before the
     * constructor body has set context, extras or browser.
     */
    public final MessengerHandler messengerHandler = new MessengerHandler(this);
    public final MediaBrowser browser;
    public BackgroundExecutor backgroundExecutor;
    public MediaSessionCompat$Token sessionToken;
    public Messenger messenger;
    final Context context;
    protected final Bundle extras;
    protected int connectionFlags;

    public BrowserConnection(Context context, ComponentName componentname, BrowserConnectionCallback browserconnectioncallback)
    {
        this.context = context;
        // The extras carry client version 1 and this process's id, and MediaBrowser receives them
        // as its root hints for the service.
        extras = new Bundle();
        extras.putInt("extra_client_version", 1);
        extras.putInt("extra_calling_pid", android.os.Process.myPid());
        // The back-reference is set before the MediaBrowser exists, so the callback already knows
        // its connection when the browser first calls it.
        browserconnectioncallback.callbackHandle = this;
        browser = new MediaBrowser(context, componentname, browserconnectioncallback.platformCallback, extras);
    }

    public BrowserConnection(Context context, ComponentName componentname, BrowserConnectionCallback browserconnectioncallback, byte[] marker)
    {
        this(context, componentname, browserconnectioncallback);
    }
}
