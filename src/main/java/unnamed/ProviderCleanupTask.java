/*
 * Switches each alarm whose ringtone URI maps to the given provider type over to the default
 * ringtone, doing the work in computeInBackground and returning no result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;

final class ProviderCleanupTask extends BackgroundTask {
    private final AlarmModel alarmModel;

    private final Uri fallbackUri;

    private final RingtoneType provider;

    public ProviderCleanupTask(Context context, RingtoneType provider, AlarmModel alarmModel) {
        super(context);
        this.provider = provider;
        this.alarmModel = alarmModel;
        this.fallbackUri = DefaultRingtone.instance;
    }

    @Override
    protected final Object computeInBackground() {
        AlarmModel alarmModel = this.alarmModel;
        // Copies the alarms so the loop walks a snapshot taken before any updateRingtone call.
        ArrayList<Alarm2> arrayList = new ArrayList<>(alarmModel.getUnmodifiableAlarms());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Alarm2 alarm2 = arrayList.get(i);
            Uri ringtoneUri = alarm2.getRingtoneUri();
            // Alarms with no ringtone URI are skipped, and alarms from other providers keep their
            // ringtone.
            if (ringtoneUri != null && RingtoneType.fromUri(ringtoneUri) == this.provider) {
                alarmModel.updateRingtone(alarm2, this.fallbackUri);
            }
        }
        return null;
    }
}
