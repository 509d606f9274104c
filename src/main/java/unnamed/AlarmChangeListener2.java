/*
 * Calls ClockFacade.launchBedtimeSetup whenever a change could affect bedtime: removed alarms, a
 * changed alarm ringtone, a different sleep sound, cleared timers or a new ringtone. The
 * constructor registers the instance for alarm, sleep and timer callbacks.
 */
package unnamed;

import android.net.Uri;
import android.util.Pair;

import java.util.Objects;

public final class AlarmChangeListener2 extends TimerListener implements AlarmInstanceListener, SettingsListener {
    public AlarmChangeListener2() {
        final ClockFacade clock = ClockFacade.INSTANCE;
        clock.addCallback(this);
        clock.addSleepListener(this);
        clock.addTimerListener(this);
    }

    @Override
    public final void onInstanceDeleted(AlarmChanges changes) {
        // Any removal triggers setup and returns, so the changed-alarm check below is skipped.
        if (!changes.getRemovedAlarms().isEmpty()) {
            ClockFacade.INSTANCE.launchBedtimeSetup();
            return;
        }

        // Objects.equals treats two null ringtones as equal. The loop stops at the first pair
        // whose ringtones differ, so setup launches at most once per call.
        for (Pair changedAlarm : changes.getChangedAlarms()) {
            if (!Objects.equals(((Alarm) changedAlarm.first).getRingtone(),
                    ((Alarm) changedAlarm.second).getRingtone())) {
                ClockFacade.INSTANCE.launchBedtimeSetup();
                break;
            }
        }
    }

    @Override
    public final void onInstanceUpdated(AlarmList alarms) {
    }

    @Override
    public final void onSettingsChanged(Bedtime old, Bedtime current) {
        if (old.sleepSound != current.sleepSound) {
            ClockFacade.INSTANCE.launchBedtimeSetup();
        }
    }

    @Override
    public final void onTimersCleared() {
        ClockFacade.INSTANCE.launchBedtimeSetup();
    }

    @Override
    public final void onRingtoneChanged(Uri newRingtone) {
        ClockFacade.INSTANCE.launchBedtimeSetup();
    }
}
