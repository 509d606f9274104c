package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.drawable.IconCompat;

/** Builds the notification actions of the firing notifications. */
public final class NotificationActions {
    private NotificationActions() {}

    /** Writes the wearable options into the action's extras. */
    public static void addExtras(ActionExtras actionExtras, Bundle extras) {
        Bundle wearable = new Bundle();
        wearable.putInt("flags", actionExtras.flags);
        extras.putBundle("android.wearable.EXTENSIONS", wearable);
    }

    public static NotificationCompat.Action build(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras) {
        return new NotificationCompat.Action.Builder(icon, title, intent).addExtras(extras).build();
    }
}
