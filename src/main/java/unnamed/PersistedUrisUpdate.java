/*
 * Posted by RingtoneModel.refreshPersistedUris to the main thread with the URIs whose read
 * permission is still persisted: each custom sound of the system section is marked playable
 * exactly when its URI is among them (moved here from ActionRunnable's case 1).
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

final class PersistedUrisUpdate implements Runnable {
    final Object target;
    private final Object payload;

    public PersistedUrisUpdate(RingtoneModel ringtoneModel, ImmutableList uriCollection) {
        Objects.requireNonNull(ringtoneModel);
        this.target = ringtoneModel;
        this.payload = uriCollection;
    }

    @Override
    public final void run() {
        RingtoneModel ringtoneModel = (RingtoneModel) this.target;
        List ringtones = ringtoneModel.defaultRingtone.getCustomRingtones();
        // Notifies the listeners only if some system ringtone changed.
        int changed = 0;
        for (CustomRingtone customRingtone : (List<CustomRingtone>) ringtones) {
            if (customRingtone.provider == RingtoneType.SYSTEM) {
                Uri uri = customRingtone.uri;
                CustomRingtone updateRingtone = ringtoneModel.updatePlayable(customRingtone, ((ImmutableList) this.payload).contains(uri));
                // Comparison is by identity, so any new instance returned by
                // updatePlayable counts as a change.
                if (customRingtone != updateRingtone) {
                    changed = 1;
                }
            }
        }
        if (changed != 0) {
            ringtoneModel.notifyListeners(ringtones);
        }
    }
}
