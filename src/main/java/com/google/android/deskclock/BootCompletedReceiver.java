/*
 * Starts BootCompletedService for each broadcast this receiver gets, without checking the intent's
 * action or extras.
 */
package com.google.android.deskclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, BootCompletedService.class));
    }
}
