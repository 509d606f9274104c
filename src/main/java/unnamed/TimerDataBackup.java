package unnamed;

import android.content.SharedPreferences;

import com.android.deskclock.backuprestore.ClockBackupAgent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The backup layouts of timers and of the promos already shown, one per version; each reader
 * reads exactly what the writer of the same version wrote.
 *
 * Timers: a count, then per timer its length (ms), label and delete-after-use flag; version 2
 * adds its uuid ("null" when absent). Promos: the music alert and music promo versions; version 2
 * adds the assistant alarm and timer promo versions and whether the routines promo was shown;
 * version 3 adds whether the analog clock and world clock widget promos were shown.
 */
public final class TimerDataBackup {

    private TimerDataBackup() {
    }

    public static byte[] backupTimers(int version) throws IOException {
        List<Timer2>[] timers = new List[1];
        DataModel.INSTANCE.run(() -> timers[0] = new ArrayList<>(TimerModel.INSTANCE.getTimers()));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(1024);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(timers[0].size());
        for (Timer2 timer : timers[0]) {
            out.writeLong(timer.length);
            out.writeUTF(timer.label == null ? "" : timer.label);
            out.writeBoolean(timer.deleteAfterUse);
            if (version > 1) {
                out.writeUTF(timer.uuid == null ? "null" : timer.uuid.toString());
            }
        }
        return bytes.toByteArray();
    }

    /**
     * Adds the backed-up timers, reset to their full length, on the main thread; one whose uuid a
     * stored timer already has is skipped. All timers are read before any is added. The timer
     * model keeps its own clock, so the given one is not needed for this.
     */
    public static void restoreTimers(Clock clock, int version, DataInputStream in) throws IOException {
        int count = in.readInt();
        List<Object[]> restored = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            long length = in.readLong();
            String label = in.readUTF();
            boolean deleteAfterUse = in.readBoolean();
            String uuid = version > 1 ? in.readUTF() : "null";
            restored.add(new Object[] {"null".equals(uuid) ? null : UUID.fromString(uuid), length,
                    label, deleteAfterUse});
        }
        ClockBackupAgent.LOG.atInfo().log("Restoring %d timers from V%d backup data", count, version);
        DataModel.INSTANCE.run(() -> {
            TimerModel timers = TimerModel.INSTANCE;
            for (Object[] timer : restored) {
                UUID uuid = (UUID) timer[0];
                if (uuid != null && timers.getTimerByUuid(uuid) != null) {
                    continue;
                }
                timers.createTimer(uuid, TimerState.RESET, (Long) timer[1], (String) timer[2],
                        (Boolean) timer[3]);
            }
        });
    }

    private static SharedPreferences promoPreferences() {
        return ((PromoStatus) DataModel.INSTANCE.component.promoStatus).preferences;
    }

    public static byte[] backupPromos(int version) throws IOException {
        SharedPreferences prefs = promoPreferences();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(64);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(prefs.getInt("music_alert_version", 0));
        out.writeInt(prefs.getInt("music_promo_version", 0));
        if (version > 1) {
            out.writeInt(prefs.getInt("assistant_alarm_promo_version", 0));
            out.writeInt(prefs.getInt("assistant_timer_promo_version", 0));
            out.writeBoolean(prefs.getBoolean("assistant_routines_promo_shown", false));
        }
        if (version > 2) {
            out.writeBoolean(prefs.getBoolean("analog_clock_widget_promo_shown", false));
            out.writeBoolean(prefs.getBoolean("world_clock_widget_promo_shown", false));
        }
        return bytes.toByteArray();
    }

    /** Stores the backed-up promo state, so promos seen on the old phone are not shown again. */
    public static void restorePromos(int version, DataInputStream in) throws IOException {
        SharedPreferences.Editor editor = promoPreferences().edit();
        editor.putInt("music_alert_version", in.readInt());
        editor.putInt("music_promo_version", in.readInt());
        if (version > 1) {
            editor.putInt("assistant_alarm_promo_version", in.readInt());
            editor.putInt("assistant_timer_promo_version", in.readInt());
            editor.putBoolean("assistant_routines_promo_shown", in.readBoolean());
        }
        if (version > 2) {
            editor.putBoolean("analog_clock_widget_promo_shown", in.readBoolean());
            editor.putBoolean("world_clock_widget_promo_shown", in.readBoolean());
        }
        editor.apply();
    }
}
