/*
 * Receives a broadcast carrying an app widget id and an options bundle, and applies those options
 * to that widget through AppWidgetManager. Incomplete broadcasts are logged and otherwise ignored.
 */
package com.google.assistant.appactions.widgets.pinappwidget;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.Logger2;

public class PinAppWidgetBroadcastReceiver extends BroadcastReceiver {
    private static final Logger2 LOGGER = Logger2.create("com/google/assistant/appactions/widgets/pinappwidget/PinAppWidgetBroadcastReceiver");

    public PinAppWidgetBroadcastReceiver() {
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        LOGGER.atInfo().withInjectedLogSite("com/google/assistant/appactions/widgets/pinappwidget/PinAppWidgetBroadcastReceiver", "onReceive", 20, "PinAppWidgetBroadcastReceiver.java").log("#onReceive called.");
        Bundle newOptions = intent.getBundleExtra("app_widget_options");
        // A missing id extra reads as 0, which the check below treats as no widget.
        int appWidgetId = intent.getIntExtra("appWidgetId", 0);
        LOGGER.atInfo().withInjectedLogSite("com/google/assistant/appactions/widgets/pinappwidget/PinAppWidgetBroadcastReceiver", "onReceive", 26, "PinAppWidgetBroadcastReceiver.java").log("appWidgetId: %d", appWidgetId);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Options are applied only when a positive id and a non-null bundle were both supplied.
        // For example, id 0 or a missing bundle leaves every widget unchanged.
        if (appWidgetId > 0 && newOptions != null) {
            appWidgetManager.updateAppWidgetOptions(appWidgetId, newOptions);
        }
    }
}
