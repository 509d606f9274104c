package unnamed;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the watch's complication host to fetch new data from one of this app's complication
 * providers, as the wearable support library's provider update requester does: a broadcast to the
 * host app with the provider's component and a PendingIntent that proves which app asks.
 */
public final class ComplicationUpdater {
    static final String ACTION_REQUEST_UPDATE = "android.support.wearable.complications.ACTION_REQUEST_UPDATE";
    static final String EXTRA_PROVIDER_COMPONENT = "android.support.wearable.complications.EXTRA_PROVIDER_COMPONENT";
    static final String EXTRA_PENDING_INTENT = "android.support.wearable.complications.EXTRA_PENDING_INTENT";
    static final String HOST_PACKAGE = "com.google.android.wearable.app";

    private final Context context;
    private final ComponentName provider;

    private ComplicationUpdater(Context context, ComponentName provider) {
        this.context = context;
        this.provider = provider;
    }

    public static ComplicationUpdater forComponent(Context context, ComponentName provider) {
        return new ComplicationUpdater(context, provider);
    }

    /** Requests an update of every complication that shows the data of this app's provider of that class name. */
    public static void update(Context context, String providerClassName) {
        forComponent(context, new ComponentName(context, providerClassName)).update();
    }

    /** Requests an update of every complication that shows this provider's data. */
    public void update() {
        Intent intent = new Intent(ACTION_REQUEST_UPDATE).setPackage(HOST_PACKAGE);
        intent.putExtra(EXTRA_PROVIDER_COMPONENT, provider);
        intent.putExtra(EXTRA_PENDING_INTENT, PendingIntent.getActivity(context, 0, new Intent(""), PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(intent);
    }
}
