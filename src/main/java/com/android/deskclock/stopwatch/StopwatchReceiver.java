package com.android.deskclock.stopwatch;

import android.content.Context;
import android.content.Intent;

import unnamed.EventOrigin;
import unnamed.InjectableStopwatchReceiver;
import unnamed.Logger2;
import unnamed.StopwatchModel;
import unnamed.StopwatchReceiverListener;
import unnamed.HasComponent;

/**
 * Runs the stopwatch actions sent from its notification and its widget: TOGGLE_STOPWATCH starts a
 * stopped stopwatch and pauses a running one, LAP_STOPWATCH records a lap of a running stopwatch,
 * RESET_STOPWATCH resets it. The intents carry where the action came from.
 */
public class StopwatchReceiver extends InjectableStopwatchReceiver {

    public static final String ACTION_TOGGLE_STOPWATCH = "com.android.deskclock.action.TOGGLE_STOPWATCH";
    public static final String ACTION_LAP_STOPWATCH = "com.android.deskclock.action.LAP_STOPWATCH";
    public static final String ACTION_RESET_STOPWATCH = "com.android.deskclock.action.RESET_STOPWATCH";

    /** The same extra as ClockHelpers.putStopwatchEventSource: the EventOrigin's name. */
    private static final String EXTRA_STOPWATCH_EVENT_SOURCE = "com.android.deskclock.extra.STOPWATCH_EVENT_SOURCE";

    public StopwatchModel stopwatchModel;

    /** An explicit intent for this receiver with the given action, sent from the given origin. */
    public static Intent createActionIntent(Context context, String action, EventOrigin origin) {
        return new Intent(context, StopwatchReceiver.class)
                .setAction(action)
                .putExtra(EXTRA_STOPWATCH_EVENT_SOURCE, origin.name());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injected once per instance, from the application's component, before the model is read.
        if (!injected) {
            synchronized (injectLock) {
                if (!injected) {
                    Object component = ((HasComponent) context.getApplicationContext()).bZ();
                    ((StopwatchReceiverListener) component).onStopwatchReceived(this);
                    injected = true;
                }
            }
        }
        String action = intent.getAction();
        String source = intent.getStringExtra(EXTRA_STOPWATCH_EVENT_SOURCE);
        Logger2.info("StopwatchReceiver: %s from %s", action, source == null ? EventOrigin.STOPWATCH_RECEIVER : source);
        if (action == null) {
            return;
        }
        switch (action) {
            case ACTION_TOGGLE_STOPWATCH:
                if (stopwatchModel.getStopwatch().isRunning()) {
                    stopwatchModel.pause();
                } else {
                    stopwatchModel.start();
                }
                break;
            case ACTION_LAP_STOPWATCH:
                // addLap records nothing unless the stopwatch runs and another lap can be shown.
                stopwatchModel.addLap();
                break;
            case ACTION_RESET_STOPWATCH:
                stopwatchModel.reset();
                break;
            default:
                Logger2.warn("StopwatchReceiver: unknown action %s", action);
        }
    }
}
