/*
 * Alarm code calls these setters in any order and then calls build. Each setter tests
 * compatBuilder for null and otherwise calls platformBuilder, so the choice made in the
 * constructor decides every later call. The two builder fields are public so AlarmNotifications
 * can call setSortKey and setGroup, which have no wrapper here, on whichever one is non-null.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * One alarm notification under construction. On Oreo and later, where notification channels
 * exist, it is built by the platform's Notification.Builder on the given channel; before that by
 * the compat builder. Exactly one of the two builders is set, and every setter applies to it.
 */
public final class AlarmNotificationBuilder {
    /**
     * Null on Oreo and later, when platformBuilder holds the builder instead, so callers reading
     * these fields must check both for null.
     */
    public final NotificationCompat.Builder compatBuilder;
    public final Notification.Builder platformBuilder;

    public AlarmNotificationBuilder(Context context, String channel) {
        // The version check runs only here; the setters never repeat it and rely on compatBuilder
        // being null exactly when platformBuilder is set.
        if (ClockUtils.isAtLeastOreo()) {
            this.platformBuilder = new Notification.Builder(context, channel);
            this.compatBuilder = null;
        } else {
            this.compatBuilder = new NotificationCompat.Builder(context, channel);
            this.platformBuilder = null;
        }
    }

    final void setLocalOnly() {
        if (compatBuilder != null) compatBuilder.setLocalOnly(true);
        else platformBuilder.setLocalOnly(true);
    }

    final void disableAutoCancel() {
        if (compatBuilder != null) compatBuilder.setAutoCancel(false);
        else platformBuilder.setAutoCancel(false);
    }

    final void setOngoing() {
        if (compatBuilder != null) compatBuilder.setOngoing(true);
        else platformBuilder.setOngoing(true);
    }

    /** Hides the timestamp. */
    final void hideTimestamp() {
        if (compatBuilder != null) compatBuilder.setShowWhen(false);
        else platformBuilder.setShowWhen(false);
    }

    /** Clears the notification's time, so no post time is attached to it. */
    final void resetWhen() {
        if (compatBuilder != null) compatBuilder.setWhen(0L);
        else platformBuilder.setWhen(0L);
    }

    /**
     * The platform setPriority is deprecated, hence the suppression; the int is passed unchanged
     * to either builder, for example 2 for the firing notification.
     */
    @SuppressWarnings("deprecation")
    final void setPriority(int priority) {
        if (compatBuilder != null) compatBuilder.setPriority(priority);
        else platformBuilder.setPriority(priority);
    }

    final void setContentIntent(PendingIntent intent) {
        if (compatBuilder != null) compatBuilder.setContentIntent(intent);
        else platformBuilder.setContentIntent(intent);
    }

    final void setDeleteIntent(PendingIntent intent) {
        if (compatBuilder != null) compatBuilder.setDeleteIntent(intent);
        else platformBuilder.setDeleteIntent(intent);
    }

    /** The intent also serves as the high-priority full-screen intent. */
    final void setFullScreenIntent(PendingIntent intent) {
        if (compatBuilder != null) compatBuilder.setFullScreenIntent(intent, true);
        else platformBuilder.setFullScreenIntent(intent, true);
    }

    final void setSmallIcon(int icon) {
        if (compatBuilder != null) compatBuilder.setSmallIcon(icon);
        else platformBuilder.setSmallIcon(icon);
    }

    /** Shown in full on the lock screen. */
    final void setPublicVisibility() {
        if (compatBuilder != null) compatBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        else platformBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
    }

    /**
     * The platform setDefaults is deprecated, hence the suppression; passing only the lights flag
     * asks for the default lights and not the default sound or vibration.
     */
    @SuppressWarnings("deprecation")
    final void setDefaultLights() {
        if (compatBuilder != null) compatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
        else platformBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
    }

    final void setCategory(String category) {
        if (compatBuilder != null) compatBuilder.setCategory(category);
        else platformBuilder.setCategory(category);
    }

    final void setColor(int color) {
        if (compatBuilder != null) compatBuilder.setColor(color);
        else platformBuilder.setColor(color);
    }

    final void setContentTitle(CharSequence title) {
        if (compatBuilder != null) compatBuilder.setContentTitle(title);
        else platformBuilder.setContentTitle(title);
    }

    final void setContentText(CharSequence text) {
        if (compatBuilder != null) compatBuilder.setContentText(text);
        else platformBuilder.setContentText(text);
    }

    /**
     * This icon, title and intent form of addAction is deprecated on the platform builder; actions
     * accumulate in call order, so AlarmNotifications gets snooze before dismiss by adding them in
     * that order.
     */
    @SuppressWarnings("deprecation")
    final void addAction(int icon, CharSequence title, PendingIntent intent) {
        if (compatBuilder != null) compatBuilder.addAction(icon, title, intent);
        else platformBuilder.addAction(icon, title, intent);
    }

    final Notification build() {
        // Uses the same null test as the setters, so the result carries every setting made through
        // this wrapper or directly on the builder field.
        return compatBuilder != null ? compatBuilder.build() : platformBuilder.build();
    }
}
