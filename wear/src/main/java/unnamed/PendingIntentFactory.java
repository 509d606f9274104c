package unnamed;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

/** Broadcast PendingIntents of the app (request code 0). */
public final class PendingIntentFactory {
    /** The empty clip an intent carries so that nothing can be added to it when sent. */
    public static final ClipData clipData = ClipData.newPlainText("", "");

    private PendingIntentFactory() {}

    public static PendingIntent create(Context context, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }
}
