package unnamed;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

/**
 * Makes the app's PendingIntents. A mutable one (no FLAG_IMMUTABLE) must wrap an explicit intent,
 * and gets an empty clip so that whoever fills it in cannot slip in URI grants.
 */
public final class PendingIntents {
    /** The clip given to mutable intents that have none. */
    public static final ClipData EMPTY_CLIP = new ClipData("", new String[0], new ClipData.Item(""));

    private PendingIntents() {
    }

    /**
     * Checks intent for use in a PendingIntent with these flags and returns it. options is kept for
     * callers that pass further checks (0: none).
     */
    public static Intent prepareIntent(Intent intent, int flags, int options) {
        if ((flags & PendingIntent.FLAG_IMMUTABLE) == 0) {
            if (intent.getComponent() == null && intent.getPackage() == null) {
                throw new IllegalArgumentException("A mutable PendingIntent needs an explicit intent: " + intent);
            }
            if (intent.getClipData() == null) {
                intent.setClipData(EMPTY_CLIP);
            }
        }
        return intent;
    }

    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags, int options) {
        return PendingIntent.getActivity(context, requestCode, prepareIntent(intent, flags, options), flags);
    }

    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return getActivity(context, requestCode, intent, flags, 0);
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, prepareIntent(intent, flags, 0), flags);
    }

    /**
     * A broadcast PendingIntent whose sender may fill in extras (a slice host adds the picked value
     * or the switch state): FLAG_MUTABLE is added to flags.
     */
    public static PendingIntent getMutableBroadcast(Context context, int requestCode, Intent intent, int flags,
            int options) {
        final int mutableFlags = flags | PendingIntent.FLAG_MUTABLE;
        return PendingIntent.getBroadcast(context, requestCode, prepareIntent(intent, mutableFlags, options),
                mutableFlags);
    }

    /** A broadcast PendingIntent (the alarm manager's wake-ups); null for FLAG_NO_CREATE when none exists. */
    public static PendingIntent create(Context context, int requestCode, Intent intent, int flags) {
        return getBroadcast(context, requestCode, intent, flags);
    }
}
