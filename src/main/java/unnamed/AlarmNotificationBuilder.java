package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds a firing or alarm notification through one of two builders: the platform
 * Notification.Builder on Oreo and later, where it takes the channel, and the compat builder
 * before. Exactly one of compatBuilder and platformBuilder is non-null; callers that set things
 * the wrapper has no method for (a style, a sort key, custom views) set them on whichever is
 * present. Each setter here applies to that one builder.
 */
public final class AlarmNotificationBuilder {
    public final NotificationCompat.Builder compatBuilder;
    public final Notification.Builder platformBuilder;

    public AlarmNotificationBuilder(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.platformBuilder = new Notification.Builder(context, channelId);
            this.compatBuilder = null;
        } else {
            this.platformBuilder = null;
            this.compatBuilder = new NotificationCompat.Builder(context, channelId);
        }
    }

    /** The notification shows no timestamp. */
    public void hideTimestamp() {
        if (compatBuilder != null) {
            compatBuilder.setShowWhen(false);
        } else {
            platformBuilder.setShowWhen(false);
        }
    }

    /** The notification's time is cleared (0), so it doesn't sort by when it was built. */
    public void resetWhen() {
        if (compatBuilder != null) {
            compatBuilder.setWhen(0L);
        } else {
            platformBuilder.setWhen(0L);
        }
    }

    /** The notification stays on this device and isn't bridged to a watch. */
    public void setLocalOnly() {
        if (compatBuilder != null) {
            compatBuilder.setLocalOnly(true);
        } else {
            platformBuilder.setLocalOnly(true);
        }
    }

    /** A tap doesn't remove the notification. */
    public void disableAutoCancel() {
        if (compatBuilder != null) {
            compatBuilder.setAutoCancel(false);
        } else {
            platformBuilder.setAutoCancel(false);
        }
    }

    /** The user can't swipe the notification away. */
    public void setOngoing() {
        if (compatBuilder != null) {
            compatBuilder.setOngoing(true);
        } else {
            platformBuilder.setOngoing(true);
        }
    }

    /** Lights flash as the device's default. */
    public void setDefaultLights() {
        if (compatBuilder != null) {
            compatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        } else {
            platformBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        }
    }

    /** The whole notification shows on the lock screen. */
    public void setPublicVisibility() {
        if (compatBuilder != null) {
            compatBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        } else {
            platformBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }
    }

    public void setPriority(int priority) {
        if (compatBuilder != null) {
            compatBuilder.setPriority(priority);
        } else {
            platformBuilder.setPriority(priority);
        }
    }

    public void setCategory(String category) {
        if (compatBuilder != null) {
            compatBuilder.setCategory(category);
        } else {
            platformBuilder.setCategory(category);
        }
    }

    public void setContentIntent(PendingIntent intent) {
        if (compatBuilder != null) {
            compatBuilder.setContentIntent(intent);
        } else {
            platformBuilder.setContentIntent(intent);
        }
    }

    /** Shown at once over the lock screen, as a ringing alarm or timer needs. */
    public void setFullScreenIntent(PendingIntent intent) {
        if (compatBuilder != null) {
            compatBuilder.setFullScreenIntent(intent, true);
        } else {
            platformBuilder.setFullScreenIntent(intent, true);
        }
    }

    public void setSmallIcon(int icon) {
        if (compatBuilder != null) {
            compatBuilder.setSmallIcon(icon);
        } else {
            platformBuilder.setSmallIcon(icon);
        }
    }

    public void setColor(int color) {
        if (compatBuilder != null) {
            compatBuilder.setColor(color);
        } else {
            platformBuilder.setColor(color);
        }
    }

    public void setContentTitle(CharSequence title) {
        if (compatBuilder != null) {
            compatBuilder.setContentTitle(title);
        } else {
            platformBuilder.setContentTitle(title);
        }
    }

    public void setContentText(CharSequence text) {
        if (compatBuilder != null) {
            compatBuilder.setContentText(text);
        } else {
            platformBuilder.setContentText(text);
        }
    }

    /** The notification shows its time. */
    public void setShowWhen() {
        if (compatBuilder != null) {
            compatBuilder.setShowWhen(true);
        } else {
            platformBuilder.setShowWhen(true);
        }
    }

    /** Updates of the posted notification make no sound or vibration again. */
    public void setOnlyAlertOnce() {
        if (compatBuilder != null) {
            compatBuilder.setOnlyAlertOnce(true);
        } else {
            platformBuilder.setOnlyAlertOnce(true);
        }
    }

    /** A tap removes the notification. */
    public void setAutoCancel() {
        if (compatBuilder != null) {
            compatBuilder.setAutoCancel(true);
        } else {
            platformBuilder.setAutoCancel(true);
        }
    }

    /** Sent when the user swipes the notification away. */
    public void setDeleteIntent(PendingIntent intent) {
        if (compatBuilder != null) {
            compatBuilder.setDeleteIntent(intent);
        } else {
            platformBuilder.setDeleteIntent(intent);
        }
    }

    /** The content text. */
    public void setText(CharSequence text) {
        setContentText(text);
    }

    public void addAction(int icon, CharSequence title, PendingIntent intent) {
        if (compatBuilder != null) {
            compatBuilder.addAction(icon, title, intent);
        } else {
            platformBuilder.addAction(new Notification.Action.Builder(icon, title, intent).build());
        }
    }

    public Notification build() {
        return compatBuilder != null ? compatBuilder.build() : platformBuilder.build();
    }
}
