/*
 * Broadcast receiver that sets up the app's notification channels through DeskclockUtils for any
 * broadcast it gets, ignoring the action.
 */
package com.google.android.wearable.deskclock.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.DeskclockUtils;

public final class NotificationChannelInitReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        DeskclockUtils.initNotificationChannels(context);
    }
}
