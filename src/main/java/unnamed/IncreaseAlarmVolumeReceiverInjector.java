/*
 * Declares one method taking an IncreaseAlarmVolumeReceiver, for implementations to act on.
 */
package unnamed;

import com.android.deskclock.settings.silentsetting.lowvolume.IncreaseAlarmVolumeReceiver;

public interface IncreaseAlarmVolumeReceiverInjector {
    void injectReceiver(IncreaseAlarmVolumeReceiver receiver);
}
