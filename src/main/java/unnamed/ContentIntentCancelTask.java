package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.CrossProfileApps;
import android.content.pm.PackageManager;
import android.hardware.display.ColorDisplayManager;
import android.os.UserManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Cancels a notification's content intent; split out of TimedTaskRunnable (type 12), which merged unrelated tasks.
 */
public final class ContentIntentCancelTask implements Runnable {
    public final Object target;

    public ContentIntentCancelTask(Notification notification) {
        this.target = notification;
    }

    @Override
    public final void run() {
        Notification notification = (Notification) target;
        PendingIntent pendingIntent = notification.contentIntent;
        // The notification must carry a contentIntent, or this throws.
        pendingIntent.cancel();
    }
}
