/*
 * Dialog button handler that removes one custom ringtone, by uri, from the ringtone model, after
 * checking that it runs on the main thread.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

public final class RemoveRingtoneListener implements DialogInterface.OnClickListener {
    public final Uri uri;

    public RemoveRingtoneListener(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Utils.enforceMainLooper();
        ClockFacade.ringtoneModel().removeCustomRingtone(uri);
    }
}
