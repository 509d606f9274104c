package com.android.deskclock;

import android.content.Intent;
import android.os.Bundle;

import unnamed.AlarmUtils;
import unnamed.ClearcutEventTrackerImpl;
import unnamed.EventOrigin;
import unnamed.HandleShortcutsComponent;
import unnamed.Logger2;
import unnamed.StopwatchModel;
import unnamed.UserAction;

/**
 * The launcher shortcuts that act without showing a screen: start and pause the stopwatch. (The
 * new-alarm and new-timer shortcuts send SET_ALARM/SET_TIMER to HandleSetApiCalls, the
 * screensaver one opens ScreensaverActivity: see res/xml/shortcuts.xml.)
 */
public final class HandleShortcuts extends HandleShortcutsComponent {
    public static final Logger2 log = Logger2.create("com/android/deskclock/HandleShortcuts");
    public static final String ACTION_START_STOPWATCH = "com.android.deskclock.action.START_STOPWATCH";
    public static final String ACTION_PAUSE_STOPWATCH = "com.android.deskclock.action.PAUSE_STOPWATCH";

    public ClearcutEventTrackerImpl eventTracker;
    public StopwatchModel stopwatchModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            Intent intent = getIntent();
            String action = intent == null ? null : intent.getAction();
            // Each use is logged as the stopwatch's own buttons log theirs (3 start, 4 pause), and
            // as the app's event that the launcher hears of as the shortcut's use.
            if (ACTION_START_STOPWATCH.equals(action)) {
                eventTracker.logEventSourceAction(3, EventOrigin.SHORTCUT);
                AlarmUtils.logStopwatchEvent(UserAction.START, "Shortcut");
                stopwatchModel.start();
                setResult(RESULT_OK);
            } else if (ACTION_PAUSE_STOPWATCH.equals(action)) {
                eventTracker.logEventSourceAction(4, EventOrigin.SHORTCUT);
                AlarmUtils.logStopwatchEvent(UserAction.PAUSE, "Shortcut");
                stopwatchModel.pause();
                setResult(RESULT_OK);
            } else {
                Logger2.warn("HandleShortcuts: unsupported shortcut %s", action);
                setResult(RESULT_CANCELED);
            }
        } finally {
            finish();
        }
    }
}
