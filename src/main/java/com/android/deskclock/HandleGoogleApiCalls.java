/*
 * A pass-through activity: createLaunchIntent wraps a target intent as an extra of an intent aimed
 * at this activity, and onCreate cancels an optional notification, starts the wrapped intent and
 * then finishes. Any failure along the way is logged as a warning instead of ending the app, and
 * finish runs in every case.
 */
package com.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.HandleGoogleApiCallsComponent;
import unnamed.Logger;
import unnamed.NotificationHelper;

public class HandleGoogleApiCalls extends HandleGoogleApiCallsComponent {
    private static final Logger logger;
    public NotificationHelper notificationHelper;

    public static Intent createLaunchIntent(Context context, Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an activity.
        return new Intent(context, HandleGoogleApiCalls.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("android.intent.extra.INTENT", intent);
    }

    static {
        Logger h = Logger.create("com/android/deskclock/HandleGoogleApiCalls");
        logger = h;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            Intent intent = getIntent();
            int intExtra = intent.getIntExtra("com.google.android.deskclock.extra.notification_id", -1);
            // The value -1 is the default for a missing extra and means there is no notification
            // to cancel.
            if (intExtra != -1) {
                NotificationHelper notificationHelper = this.notificationHelper;
                notificationHelper.cancelNotification(intExtra);
            }
            Intent intent2 = intent.getParcelableExtra("android.intent.extra.INTENT");
            startActivityForResult(intent2, 0);
        } catch (Exception e) {
            HandleGoogleApiCalls.logger.atWarning()
                    .withCause(e)
                    .withInjectedLogSite("com/android/deskclock/HandleGoogleApiCalls",
                            "onCreate", 60, "HandleGoogleApiCalls.java")
                    .log("Error during HandleGoogleApiCalls.onCreate()");
        } finally {
            // Finishing in finally closes this screen whether the launch succeeded or failed.
            finish();
        }
    }
}
