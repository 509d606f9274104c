package com.android.deskclock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Strings;

import unnamed.ActionSource;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.Clock;
import unnamed.ClockHelpers;
import unnamed.CreateAlarmTask;
import unnamed.HandleSetApiCallsComponent;
import unnamed.InteractionType;
import unnamed.Logger2;
import unnamed.StateHolder;

/**
 * The public SET_ALARM and SET_TIMER intents. An alarm with an hour is created (or an equal one
 * reused) by CreateAlarmTask; without an hour the alarms are shown. A timer goes through the
 * app's own timer/create link, whose handler checks its length and opens the timer setup when
 * the intent gives none.
 */
public final class HandleSetApiCalls extends HandleSetApiCallsComponent {
    public static final Logger2 log = Logger2.create("com/android/deskclock/HandleSetApiCalls");
    /** How the tab shown after a SET_ALARM was chosen. */
    public static final InteractionType tabSelectionSource = InteractionType.INTENT;

    public ClearcutEventTrackerImpl eventTracker;
    public Clock clock;
    public StateHolder suppliedPair;

    /** The label the caller gave, or "" for none. */
    public static String getMessage(Intent intent) {
        return Strings.nullToEmpty(intent.getStringExtra("android.intent.extra.alarm.MESSAGE"));
    }

    public static void reportSuccess(Activity activity, String message) {
        HandleApiCalls.reportSuccess(activity, message);
    }

    public static void reportFailure(Activity activity, String message) {
        HandleApiCalls.reportFailure(activity, message);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            Intent intent = getIntent();
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }
            Logger2.info("HandleSetApiCalls: %s", action);
            switch (action) {
                case "android.intent.action.SET_ALARM":
                    handleSetAlarm(intent);
                    break;
                case "android.intent.action.SET_TIMER":
                    handleSetTimer(intent);
                    break;
                default:
                    reportFailure(this, "Unsupported action: " + action);
                    break;
            }
        } finally {
            finish();
        }
    }

    private void handleSetAlarm(Intent intent) {
        if (!intent.hasExtra("android.intent.extra.alarm.HOUR")) {
            // No time given: show the alarms, where the user sets one.
            ClockHelpers.putTabEventSource(intent, tabSelectionSource);
            HandleApiCalls.dispatch(this, HandleApiCalls.deepLink("alarm").build(), intent);
            reportSuccess(this, "Showing alarms");
            return;
        }
        int hour = intent.getIntExtra("android.intent.extra.alarm.HOUR", -1);
        if (hour < 0 || hour > 23) {
            reportFailure(this, "Illegal hour: " + hour);
            return;
        }
        int minutes = intent.getIntExtra("android.intent.extra.alarm.MINUTES", 0);
        if (minutes < 0 || minutes > 59) {
            reportFailure(this, "Illegal minute: " + minutes);
            return;
        }
        new CreateAlarmTask(this, intent, hour, minutes, eventTracker, clock, suppliedPair).execute();
    }

    private void handleSetTimer(Intent intent) {
        Uri.Builder link = HandleApiCalls.deepLink("timer/create");
        if (intent.hasExtra("android.intent.extra.alarm.LENGTH")) {
            // LENGTH is in seconds; the link's length in milliseconds (the handler refuses < 1 s).
            int seconds = intent.getIntExtra("android.intent.extra.alarm.LENGTH", 0);
            link.appendQueryParameter("length", String.valueOf(seconds * 1000L))
                    .appendQueryParameter("timerStatus", "Started");
            if (!intent.getBooleanExtra("android.intent.extra.alarm.SKIP_UI", false)) {
                link.appendQueryParameter("displayAfterCreate", "true");
            }
        }
        String message = intent.getStringExtra("android.intent.extra.alarm.MESSAGE");
        if (message != null) {
            link.appendQueryParameter("message", message);
        }
        ClockHelpers.putTabEventSource(intent, tabSelectionSource);
        ClockHelpers.putTimerEventSource(intent, ActionSource.HANDLE_SET_API_CALLS);
        HandleApiCalls.dispatch(this, link.build(), intent);
        reportSuccess(this, "Timer set");
    }
}
