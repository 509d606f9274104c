/*
 * Keeps a foreground notification for the bedtime sleep sound while the model's state is not NONE.
 * Each start command posts the notification carried in the intent and then reads the state. NONE
 * detaches any listener and stops the service. Other states register a model listener once, and
 * PAUSE or PAUSED also drop foreground status but keep the notification. unregisterListener clears
 * that registration and is harmless to call twice.
 */
package com.android.deskclock.bedtime;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppComponentRef;
import unnamed.BedtimeModelImpl;
import unnamed.ClockFacade;
import unnamed.SleepSoundState;
import unnamed.SettingsListener;
import unnamed.SleepSoundServiceListener;

public class SleepSoundService extends Service {

    private SleepSoundServiceListener bedtimeListener;
    public ClockFacade bedtimeController = ClockFacade.INSTANCE;
    /**
     * The model whose sleep sound state the player screen plays from; its state number is the
     * SleepSoundState ordinal plus one (1 NONE ... 5 PLAYING).
     */
    private final BedtimeModelImpl sleepSounds = AppComponentRef.component().getBedtimeModel();

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets the field to null so a later start can register a fresh listener.
     */
    public final void unregisterListener() {
        if (bedtimeListener != null) {
            sleepSounds.removeListener(bedtimeListener);
            bedtimeListener = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int unused, int unused2) {
        super.onStartCommand(intent, unused, unused2);

        String action = intent.getAction();

        // Any other action, including none, throws with the action text appended.
        if (!"com.android.deskclock.action.SHOW_NOTIFICATION".equals(action)) {
            String valueOf = String.valueOf(action);
            throw new IllegalArgumentException(valueOf.length() != 0 ? "Unexpected sleep sound action: ".concat(valueOf) : new String("Unexpected sleep sound action: "));
        }

        int notificationId = intent.getIntExtra("com.android.deskclock.extra.NOTIFICATION_ID", -1);
        Notification notification = (Notification) intent.getParcelableExtra("com.android.deskclock.extra.NOTIFICATION");
        // startForeground runs before the state check, so every accepted command posts the
        // notification first, even one that then stops the service.
        startForeground(notificationId, notification);

        // Maps the model's state number to the enum; a number outside 1 to 5 would be out of the
        // array's range.
        SleepSoundState state = SleepSoundState.values()[sleepSounds.getSettings().schemaVersion - 1];
        if (state == SleepSoundState.NONE) {
            unregisterListener();
            stopSelf();
        } else {
            // A single listener per service instance; repeated start commands reuse it.
            if (bedtimeListener == null) {
                bedtimeListener = new SleepSoundServiceListener(this);
                sleepSounds.addListener(bedtimeListener);
            }

            if (state == SleepSoundState.PAUSE || state == SleepSoundState.PAUSED) {
                stopForeground(false /* don't remove notification */);
            }
        }

        return 2; // START_NOT_STICKY
    }
}
