package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The sound of what fires: sound types 1-3 for alarms (1 ring and vibrate, 2 ring, 3 vibrate),
 * 4-6 the same for timers, 0 nothing. An alarm rings its own ringtone (the first firing alarm's),
 * a timer the default alarm sound; both vibrate in a repeating pattern.
 */
public final class FiringSoundController {
    private static final long[] ALARM_PATTERN = {500, 500};
    private static final long[] TIMER_PATTERN = {0, 200, 200, 200, 1000};

    private final Context context;
    private final FiringModel model;
    private final AsyncRingtonePlayer player;
    private final Vibrator vibrator;
    private int playing;

    public FiringSoundController(Context context, FiringModel model) {
        this.context = context;
        this.model = model;
        this.player = new AsyncRingtonePlayer(context);
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /** True for the "silent" ringtone (a null or empty uri is the default sound). */
    static boolean isSilent(Uri ringtone) {
        return ringtone != null && "silent".equals(ringtone.toString());
    }

    public synchronized void play(int soundType) {
        if (soundType == playing) return;
        reset();
        playing = soundType;
        boolean alarm = soundType >= 1 && soundType <= 3;
        boolean ring = soundType == 1 || soundType == 2 || soundType == 4 || soundType == 5;
        boolean vibrate = soundType == 1 || soundType == 3 || soundType == 4 || soundType == 6;
        if (ring) {
            FiringData first = alarm ? model.getFirstAlarm() : null;
            player.play(first != null ? first.instance.ringtone : null);
        }
        if (vibrate && vibrator != null) {
            vibrator.vibrate(VibrationEffect.createWaveform(alarm ? ALARM_PATTERN : TIMER_PATTERN, 0));
        }
        CwLog.debugFormat("CwFiringUi", "Playing sound type %d", soundType);
    }

    public synchronized int playing() {
        return playing;
    }

    public synchronized void reset() {
        if (playing != 0) {
            player.stop();
            if (vibrator != null) vibrator.cancel();
        }
        playing = 0;
    }
}
