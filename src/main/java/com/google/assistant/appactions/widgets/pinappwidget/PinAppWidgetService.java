/*
 * Bound service that returns one lazily created PinAppWidgetBinder to clients that bind with the
 * pin-widget action.
 */
package com.google.assistant.appactions.widgets.pinappwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger2;
import unnamed.PinAppWidgetBinder;

public final class PinAppWidgetService extends Service {
    private static final Logger2 LOGGER = Logger2.create("com/google/assistant/appactions/widgets/pinappwidget/PinAppWidgetService");
    private PinAppWidgetBinder binder;

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        LOGGER.atInfo().withInjectedLogSite("com/google/assistant/appactions/widgets/pinappwidget/PinAppWidgetService", "onBind", 18, "PinAppWidgetService.java").log("#onBind called.");
        // Binding with any other action, or with none, returns null, so that client gets no
        // binder.
        if ("com.google.android.assistant.appactions.widgets.PIN_APP_WIDGET".equals(intent.getAction())) {
            // The binder is created on the first matching bind and reused for every later one.
            if (this.binder == null) {
                this.binder = new PinAppWidgetBinder(this);
            }
            return this.binder;
        }
        return null;
    }
}
