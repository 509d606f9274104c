/*
 * Deprecated holder that forwards events to a dg handler as messages. f either installs a new dg
 * on a given handler's looper or tears down the current one. e posts a message with a what code,
 * an object and a bundle, but only while a handler is installed. binderDied posts code 8 through
 * e.
 */
package unnamed;

import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

@Deprecated
public class dh implements IBinder.DeathRecipient {

    /**
     * Null until f is called with a handler, and null again after f(null).
     */
    dg b;
    public final MediaController.Callback a;
    public dd c;

    public dh() {
        this.a = new df(this);
    }

    public void b(PlaybackStateCompat playbackStateCompat) {
        throw null;
    }

    public void c() {
        throw null;
    }

    public void d() {
        throw null;
    }

    @Override
    public final void binderDied() {
        e(8, null, null);
    }

    /**
     * The message is dropped when no handler is installed, for example before any call to f or
     * after f(null).
     */
    public final void e(int what, Object obj, Bundle bundle) {
        dg messageHandler = this.b;
        if (messageHandler != null) {
            Message obtainMessage = messageHandler.obtainMessage(what, obj);
            obtainMessage.setData(bundle);
            obtainMessage.sendToTarget();
        }
    }

    /**
     * Passing null sets the current dg's a field to false and removes all of its pending callbacks
     * and messages, so queued events are not delivered.
     */
    public final void f(Handler handler) {
        if (handler == null) {
            if (this.b != null) {
                dg messageHandler = this.b;
                messageHandler.a = false;
                messageHandler.removeCallbacksAndMessages(null);
                this.b = null;
                return;
            }
            return;
        }
        // Only the given handler's looper is used. The new dg then becomes the target for e and
        // has its a field set to true.
        dg newHandler = new dg(this, handler.getLooper());
        this.b = newHandler;
        newHandler.a = true;
    }

    public void a(MediaMetadataCompat mediaMetadataCompat) {
        throw null;
    }
}
