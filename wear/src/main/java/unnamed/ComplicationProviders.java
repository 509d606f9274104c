package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.ComplicationManager;

/** What the older app's complication providers share: sending their data, and the screen a tap opens. */
final class ComplicationProviders {
    private ComplicationProviders() {}

    /** The data of a type the provider has nothing for. */
    static ComplicationData noData() {
        return new ComplicationData.Builder(ComplicationData.TYPE_NO_DATA).build();
    }

    /** Sends the data; when the host can't be reached its complication keeps the old data. */
    static void send(String tag, ComplicationManager manager, int complicationId, ComplicationData data) {
        try {
            manager.updateComplicationData(complicationId, data);
        } catch (RemoteException e) {
            CwLog.e(tag, e, "Failed to send complication data.");
        }
    }

    /** A tap on the complication starts the activity. */
    static PendingIntent tapAction(Context context, Intent intent, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
