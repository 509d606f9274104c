package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.HandlerThread;

/**
 * Plays a ringtone (looping, on the alarm stream) off the main thread: play and stop are posted to
 * its own handler thread "ringtone-player", made on first use.
 */
public final class AsyncRingtonePlayer {
    final Context context;
    public RingtoneHandler handler;

    public AsyncRingtonePlayer(Context context) {
        this.context = context;
    }

    private synchronized RingtoneHandler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ringtone-player");
            thread.start();
            handler = new RingtoneHandler(this, thread.getLooper());
        }
        return handler;
    }

    public void play(Uri ringtone) {
        CwLog.debug("CwAsyncRingtonePlayer", "Posting play.");
        handler().obtainMessage(1, ringtone).sendToTarget();
    }

    public void stop() {
        CwLog.debug("CwAsyncRingtonePlayer", "Posting stop.");
        handler().obtainMessage(2).sendToTarget();
    }
}
