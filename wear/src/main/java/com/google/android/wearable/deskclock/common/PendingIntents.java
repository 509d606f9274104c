package com.google.android.wearable.deskclock.common;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The watch's PendingIntent helper (the phone's unnamed PendingIntents is another class): a
 * broadcast PendingIntent with request code 0, replacing the extras of an earlier one for the
 * same intent.
 */
public final class PendingIntents {
    private PendingIntents() {}

    public static PendingIntent broadcast(Context context, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
