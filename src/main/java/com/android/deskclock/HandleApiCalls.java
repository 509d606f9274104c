/*
 * Handles the SNOOZE_ALARM, SHOW_ALARMS, SHOW_TIMERS and DISMISS_TIMER intents in onCreate, then
 * finishes. Show requests first tag the incoming intent with event sources. They then build a
 * clock-app link with deepLink and pass both to dispatch, which starts the internal dispatcher
 * activity with the intent's extras copied over. Dismissal resets the expired timers through the
 * shared TimerModel. Each outcome goes through reportSuccess or reportFailure, which log it and,
 * for a voice caller, complete or abort the voice request.
 */
package com.android.deskclock;

import android.app.Activity;
import android.app.VoiceInteractor;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.ActionSource;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.ClockHelpers;
import unnamed.Clock;
import unnamed.HandleApiCallsComponent;
import unnamed.InteractionType;
import unnamed.Logger2;
import unnamed.SharedHolder;
import unnamed.SnoozeAlarmTask;
import unnamed.TimerModel;

/**
 * The public alarm-clock intents other than the SET_ ones (those are HandleSetApiCalls'): snooze
 * the firing alarm, show the alarms or the timers, dismiss the expired timers. Showing goes
 * through the app's own deep links (InternalUriDispatcherActivity), as the widgets do; the
 * activity itself shows nothing and finishes at once.
 */
public final class HandleApiCalls extends HandleApiCallsComponent {
    public static final Logger2 log = Logger2.create("com/android/deskclock/HandleApiCalls");

    public ClearcutEventTrackerImpl eventTracker;
    public Clock clock;
    public SharedHolder timerNotifier;

    /** The internal link clock-app://com.google.android.deskclock/{path}. */
    static Uri.Builder deepLink(String path) {
        return new Uri.Builder().scheme("clock-app").authority("com.google.android.deskclock")
                .appendEncodedPath(path);
    }

    /** Starts the internal dispatcher on the given link (FLAG_ACTIVITY_NEW_TASK). */
    static void dispatch(Context context, Uri uri, Intent eventSources) {
        Intent intent = new Intent()
                .setClassName(context, "com.android.deskclock.uridispatcher.InternalUriDispatcherActivity")
                .setData(uri)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Copying the extras carries over the event sources that onCreate just stored on the
        // incoming intent. An intent with no extras returns null here and adds nothing.
        if (eventSources.getExtras() != null) {
            intent.putExtras(eventSources.getExtras());
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only from an activity.
        context.startActivity(intent);
    }

    /** Tells a voice caller that the request was done. */
    public static void reportSuccess(Activity activity, String message) {
        Logger2.info("%s: %s", activity.getClass().getSimpleName(), message);
        // Outside a voice session, only the log entry is made.
        if (activity.isVoiceInteraction()) {
            VoiceInteractor.Prompt prompt = new VoiceInteractor.Prompt(message);
            activity.getVoiceInteractor().submitRequest(new VoiceInteractor.CompleteVoiceRequest(prompt, null));
        }
    }

    /** Tells a voice caller that the request could not be done. */
    public static void reportFailure(Activity activity, String message) {
        Logger2.warn("%s: %s", activity.getClass().getSimpleName(), message);
        if (activity.isVoiceInteraction()) {
            VoiceInteractor.Prompt prompt = new VoiceInteractor.Prompt(message);
            activity.getVoiceInteractor().submitRequest(new VoiceInteractor.AbortVoiceRequest(prompt, null));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The finally block finishes the activity on every path, including the early return for a
        // missing intent or action and any exception.
        try {
            Intent intent = getIntent();
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }
            Logger2.info("HandleApiCalls: %s", action);
            switch (action) {
                case "android.intent.action.SNOOZE_ALARM":
                    new SnoozeAlarmTask(this, intent, this).execute();
                    break;
                case "android.intent.action.SHOW_ALARMS":
                    // The source must be on the intent before dispatch, which copies the extras at
                    // that moment.
                    ClockHelpers.putTabEventSource(intent, InteractionType.INTENT);
                    dispatch(this, deepLink("alarm").build(), intent);
                    reportSuccess(this, "Showing alarms");
                    break;
                case "android.intent.action.SHOW_TIMERS":
                    ClockHelpers.putTabEventSource(intent, InteractionType.INTENT);
                    ClockHelpers.putTimerEventSource(intent, ActionSource.HANDLE_API_CALLS);
                    dispatch(this, deepLink("timer").build(), intent);
                    reportSuccess(this, "Showing timers");
                    break;
                case "android.intent.action.DISMISS_TIMER": {
                    TimerModel timerModel = TimerModel.INSTANCE;
                    // With no expired timers, nothing is reset and the caller is told the request
                    // failed.
                    if (timerModel.getExpiredTimers().isEmpty()) {
                        reportFailure(this, "No expired timers to dismiss");
                    } else {
                        timerModel.resetExpiredTimers(ActionSource.HANDLE_API_CALLS);
                        reportSuccess(this, "Timers dismissed");
                    }
                    break;
                }
                default:
                    // Any other action is refused; for a voice caller, this aborts the request.
                    reportFailure(this, "Unsupported action: " + action);
                    break;
            }
        } finally {
            finish();
        }
    }
}
