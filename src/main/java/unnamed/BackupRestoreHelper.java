/*
 * Writes clock, alarm, timer and screensaver-related settings into a versioned byte stream and
 * reads them back. backup collects values through a snapshot handed to DataModel.runOnMainThread,
 * then writes them with DataOutputStream in a fixed order. restore reads the same order with
 * DataInputStream, so the two methods must change together, and the version passed to restore must
 * match the one used to write. Restored values are applied by a RestoreSettingsTask, while the
 * dismiss gesture is read and written on its own through a coroutine-backed holder with a 500 ms
 * wait.
 */
package unnamed;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.guava.ListenableFutureKt;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.TimeZone;
import java.util.Optional;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Helper class for backing up and restoring of clock settings.
 */
public final class BackupRestoreHelper {

    private static final Logger2 logger = Logger2.create("com/android/deskclock/backuprestore/data/setting/BackupRestoreSettings");

    /**
     * Used only by restore, to tell whether a restored ringtone URI is already known.
     */
    private final SystemRingtones mediaResolver;

    public final ClockSettingsRepository settingsStore;

    public final DefaultRingtone uriProvider;

    public final SharedHolder clock;

    public final PreferencesHolder alarmSettings;

    public final Optional optionalSettings;

    /**
     * Holds the alarm-firing dismiss gesture. During backup, launchInBackground gives a future to
     * read from; during restore, its secondary field supplies the coroutine scope for the write.
     */
    private final StateHolder alarmFiringSettings;

    public BackupRestoreHelper(SharedHolder clock, PreferencesHolder alarmSettings, Optional optionalSettings, DefaultRingtone uriProvider, SystemRingtones mediaResolver, ClockSettingsRepository settingsStore, StateHolder alarmFiringSettings) {

        this.clock = clock;
        this.alarmSettings = alarmSettings;
        this.optionalSettings = optionalSettings;
        this.uriProvider = uriProvider;
        this.mediaResolver = mediaResolver;
        this.settingsStore = settingsStore;
        this.alarmFiringSettings = alarmFiringSettings;
    }

    /** @return flattening of ClockSettings into a byte array */
    public final byte[] backup(int version) throws IOException {
        // The snapshot is passed to runOnMainThread before any of its fields are read below.
        SettingsBackupSnapshot snapshot = new SettingsBackupSnapshot(optionalSettings, uriProvider, settingsStore);
        DataModel.INSTANCE.runOnMainThread(snapshot);

        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(1024);
        DataOutputStream dataOutputStream = new DataOutputStream(arrayOutputStream);
        // Enums are written as ordinals, so reordering or removing constants in ClockStyle,
        // AlarmButtonAction or AlarmOrder changes how existing backups restore.
        dataOutputStream.writeInt(snapshot.clockStyle.ordinal());
        dataOutputStream.writeBoolean(snapshot.crescendoEnabled);
        dataOutputStream.writeBoolean(snapshot.displayClockSeconds);
        dataOutputStream.writeUTF(snapshot.timeZone.getID());
        dataOutputStream.writeInt(snapshot.autoSilence);
        dataOutputStream.writeInt(snapshot.snoozeDuration);
        dataOutputStream.writeLong(snapshot.crescendoDuration);

        AlarmButtonAction volumeButtonSetting = snapshot.volumeButtonSetting;
        // Version 1 data has no DO_NOTHING choice to restore, so that value is written as
        // CONTROL_VOLUME.
        if (version == 1 && volumeButtonSetting == AlarmButtonAction.DO_NOTHING) {
            volumeButtonSetting = AlarmButtonAction.CONTROL_VOLUME;
        }
        dataOutputStream.writeInt(volumeButtonSetting.ordinal());
        dataOutputStream.writeInt(snapshot.gestureMode.ordinal());
        dataOutputStream.writeUTF(UriConverter.uriToString(snapshot.ringtone));
        dataOutputStream.writeLong(snapshot.timerCrescendoDuration);
        dataOutputStream.writeBoolean(snapshot.timerVibrate);
        dataOutputStream.writeInt(snapshot.clockFace.ordinal());
        dataOutputStream.writeBoolean(snapshot.alarmVibrate);

        // Example: version 4 writes 16 fields, version 3 writes 15, and versions 1 and 2 write 14.
        if (version > 2) {
            dataOutputStream.writeBoolean(snapshot.vibrateOnTimer);
        }

        if (version > 3) {
            // Does not throw; if the read fails it falls back to the TAP id.
            int dismissGestureValue = this.fetchDismissGesture();
            dataOutputStream.writeInt(dismissGestureValue);
        }

        return arrayOutputStream.toByteArray();
    }

    /** Restores settings and ringtone from {@code dataInput}. */
    public final void restore(int version, ContentResolver contentResolver, DataInputStream dataInput) throws IOException {
        // Reads must follow backup's write order exactly. An out-of-range ordinal throws
        // ArrayIndexOutOfBoundsException, and a stream that ends early throws EOFException.
        ClockStyle clockStyle = ClockStyle.values()[dataInput.readInt()];
        boolean crescendoEnabled = dataInput.readBoolean();
        boolean displayClockSeconds = dataInput.readBoolean();
        // TimeZone.getTimeZone returns GMT for an ID it does not recognize.
        TimeZone timeZone = TimeZone.getTimeZone(dataInput.readUTF());

        int autoSilence = dataInput.readInt();
        int snoozeDuration = dataInput.readInt();

        long crescendoDuration = dataInput.readLong();

        AlarmButtonAction volumeButtonSetting = AlarmButtonAction.values()[dataInput.readInt()];
        AlarmOrder gestureMode = AlarmOrder.values()[dataInput.readInt()];
        // The stored string "null" gives a null ringtone.
        Uri ringtone = UriConverter.stringToUri(contentResolver, dataInput.readUTF(), this.mediaResolver);

        long timerCrescendoDuration = dataInput.readLong();
        boolean timerVibrate = dataInput.readBoolean();
        ClockStyle clockFace = ClockStyle.values()[dataInput.readInt()];

        boolean alarmVibrate = dataInput.readBoolean();
        // The boolean after alarmVibrate exists only from version 3 on; older data defaults to
        // true.
        boolean bedtimeEnabled = (version > 2) ? dataInput.readBoolean() : true;

        AlarmTouchType dismissGesture;
        if (version > 3) {
            // An id that fromId cannot map gives null, which falls back to TAP.
            dismissGesture = AlarmTouchType.fromId(dataInput.readInt());
            if (dismissGesture == null) {
                dismissGesture = AlarmTouchType.TAP;
            }
        } else {
            dismissGesture = AlarmTouchType.TAP;
        }

        timeZone.getID();

        DataModel appState = DataModel.INSTANCE;
        Runnable restoreTask = new RestoreSettingsTask(this, clockStyle, crescendoEnabled, displayClockSeconds, appState, timeZone, autoSilence, snoozeDuration, crescendoDuration, volumeButtonSetting, gestureMode, ringtone, timerCrescendoDuration, timerVibrate, clockFace, alarmVibrate, bedtimeEnabled);
        appState.runOnMainThread(restoreTask);

        // Runs after the settings task has been handed to runOnMainThread, and writes through the
        // separate dismiss-gesture holder.
        this.restoreDismissGesture(dismissGesture);
    }

    private int fetchDismissGesture() {
        try {
            StateHolder alarmSettings = this.alarmFiringSettings;
            // Blocks the calling thread for at most 500 ms. On interruption, failure or timeout,
            // the TAP id is returned so backup can still finish.
            AlarmTouchType result = (AlarmTouchType) alarmSettings.launchInBackground().get(500L, TimeUnit.MILLISECONDS);
            return result.id;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LogHelper.logWithCause(logger.atWarning(), "Failed to fetch alarm firing dismiss gesture", "com/android/deskclock/backuprestore/data/setting/BackupRestoreSettings", "getAlarmFiringDismissGestureValue", '\u012c', "BackupRestoreSettings.java", e);
            return AlarmTouchType.TAP.id;
        }
    }

    private void restoreDismissGesture(AlarmTouchType dismissGesture) {
        try {
            StateHolder alarmFiringSettings = this.alarmFiringSettings;

            CoroutineScope coroutineScope = (CoroutineScope) alarmFiringSettings.secondary;
            DismissGestureWrite boundContinuation = new DismissGestureWrite(alarmFiringSettings, dismissGesture);
            // future starts the write in the holder's scope, and get waits up to 500 ms; a failure
            // or timeout is only logged and does not abort restore.
            ListenableFutureKt.future(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, boundContinuation).get(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            LogHelper.logWithCause(logger.atWarning(), "Failed to restore alarm firing dismiss gesture", "com/android/deskclock/backuprestore/data/setting/BackupRestoreSettings", "restoreAlarmFiringDismissGesture", '\u0138', "BackupRestoreSettings.java", e);
        }
    }
}
