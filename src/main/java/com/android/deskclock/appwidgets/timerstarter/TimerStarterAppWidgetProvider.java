/*
 * Passes the widget's lifecycle events to an optional controller. Each handler first runs the
 * superclass behaviour. If the controller is present, it then wraps a ControllerCallback in a
 * LambdaConsumer and invokes that consumer's delegate with the controller. The public controller
 * field is never assigned in this class, so it must hold an Optional before any handler runs.
 */
package com.android.deskclock.appwidgets.timerstarter;

import android.content.Context;
import android.content.Intent;

import java.util.Optional;

import unnamed.BaseInjectingWidgetProvider;
import unnamed.ControllerCallback;
import unnamed.LambdaConsumer;
import kotlin.jvm.functions.Function1;

public final class TimerStarterAppWidgetProvider extends BaseInjectingWidgetProvider {

    public static final int $stable = 0;
    /** The class's static marker, read by the lambdas (DocumentFieldMapper) before they run. */
    public static final int INITIAL_VALUE = 0;
    public Optional controller;

    public final Optional getController() {
        return controller;
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        Optional optional = getController();
        ControllerCallback callback = new ControllerCallback(11);
        LambdaConsumer consumer = new LambdaConsumer(callback, 3);
        // When the controller is absent, only the superclass handling takes effect.
        if (true == optional.isPresent()) {
            Object obj = optional.get();
            ((Function1) consumer.delegate).invoke(obj);
        }
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        Optional optional = getController();
        ControllerCallback callback = new ControllerCallback(13);
        LambdaConsumer consumer = new LambdaConsumer(callback, 5);
        if (true == optional.isPresent()) {
            Object obj = optional.get();
            ((Function1) consumer.delegate).invoke(obj);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A null intent, or one without an action, gets only the superclass handling and never
        // reaches the controller.
        String str = null;
        if (intent != null) {
            str = intent.getAction();
        }
        if (str != null) {
            Optional optional = getController();
            ControllerCallback callback = new ControllerCallback(12);
            LambdaConsumer consumer = new LambdaConsumer(callback, 4);
            if (true == optional.isPresent()) {
                Object obj = optional.get();
                ((Function1) consumer.delegate).invoke(obj);
            }
        }
    }
}
