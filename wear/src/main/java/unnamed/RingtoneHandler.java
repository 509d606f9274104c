/*
 * Plays and stops an alarm ringtone on the given looper's thread. It keeps at most one Ringtone at
 * a time, and each play request first stops the one before.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The ringtone player's thread: message 1 plays the ringtone in obj (the default alarm if null), 2 stops. */
public final class RingtoneHandler extends Handler {
    private final AsyncRingtonePlayer player;
    /**
     * The ringtone now sounding, or null. It is read and written only from handleMessage and
     * stopRingtone, both on this handler's looper.
     */
    private Ringtone ringtone;

    public RingtoneHandler(AsyncRingtonePlayer player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Stopping first means a second play request replaces the current sound rather
                // than adding to it.
                stopRingtone();
                // Any obj that is not a Uri, null included, falls back to the default alarm sound,
                // which may itself be null.
                Uri uri = msg.obj instanceof Uri ? (Uri) msg.obj : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                ringtone = uri == null ? null : RingtoneManager.getRingtone(player.context, uri);
                // With no ringtone the field stays null, because stopRingtone already cleared it,
                // so a later stop does nothing.
                if (ringtone == null) {
                    CwLog.warn("CwAsyncRingtonePlayer", "No ringtone for " + uri);
                    return;
                }
                ringtone.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build());
                // Looping keeps the alarm sounding until a message 2 or another play request stops
                // it.
                ringtone.setLooping(true);
                try {
                    ringtone.play();
                } catch (RuntimeException e) {
                    // no audio output (the alarm still vibrates and shows its screen)
                    CwLog.warn("CwAsyncRingtonePlayer", "Could not play " + uri + ": " + e);
                }
                break;
            case 2:
                stopRingtone();
                break;
            default:
                break;
        }
    }

    private void stopRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
