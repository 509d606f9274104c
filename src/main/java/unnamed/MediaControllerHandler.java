/*
 * Dispatches messages posted to the given looper to the owning MediaSessionCallback, using what to
 * choose the event. Codes 13 and 8 call onSessionReady and onSessionDestroyed. Codes 3 and 2 pass
 * obj cast to MediaMetadataCompat or PlaybackStateCompat, and the other codes are only unpacked.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

final class MediaControllerHandler extends Handler
{
    final MediaSessionCallback owner;
    /**
     * Starts false and no method in this class sets it; while false, handleMessage drops every
     * message.
     */
    boolean connected;
    
    public MediaControllerHandler(final MediaSessionCallback owner, final Looper looper) {
        super(looper);
        this.connected = false;
        this.owner = owner;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        // Dropped messages are not kept, so anything posted while not connected is lost rather
        // than replayed.
        if (this.connected) {
            final int what = message.what;
            // Messages the owner has no callback for are only unpacked.
            switch (what) {
                case 13: {
                    this.owner.onSessionReady();
                    break;
                }
                case 12: {
                    ((Integer)message.obj).intValue();
                    break;
                }
                case 11: {
                    ((Boolean)message.obj).booleanValue();
                    break;
                }
                case 9: {
                    ((Integer)message.obj).intValue();
                    break;
                }
                case 8: {
                    this.owner.onSessionDestroyed();
                    break;
                }
                case 7: {
                    BundleUtils.d((Bundle)message.obj);
                    break;
                }
                case 6: {
                    final CharSequence title = (CharSequence)message.obj;
                    break;
                }
                case 5: {
                    final List queue = (List)message.obj;
                    break;
                }
                case 4: {
                    final BundleUtils info = (BundleUtils)message.obj;
                    break;
                }
                case 3: {
                    // obj must hold the type the case expects; any other object makes the cast
                    // throw ClassCastException.
                    this.owner.onMetadataChanged((MediaMetadataCompat)message.obj);
                    break;
                }
                case 2: {
                    this.owner.onPlaybackStateChanged((PlaybackStateCompat)message.obj);
                    break;
                }
                case 1: {
                    // Code 1 reads its Bundle from the message data, not obj, and obj carries a
                    // String instead.
                    BundleUtils.d(message.getData());
                    final String event = (String)message.obj;
                    break;
                }
                // Any code without a case, such as 10, does nothing.
                default: {
                    break;
                }
            }
        }
    }
}
