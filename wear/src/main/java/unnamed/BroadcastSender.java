package unnamed;

import android.content.Context;
import android.content.Intent;

/** Sends the app's result broadcasts (e.g. ACTION_CREATE_ALARM_DONE) to its own screens only. */
public final class BroadcastSender {
    private final Context context;

    public BroadcastSender(Context context) {
        this.context = context;
    }

    public void send(Intent intent) {
        context.sendBroadcast(new Intent(intent).setPackage(context.getPackageName()));
    }
}
