/*
 * Builds explicit intents for the timer notifications' buttons, their swipe-away events and the
 * expiry alarm, then carries each one out when it arrives. Every intent targets this receiver and
 * carries an action string; the single-timer actions also carry the timer id extra. onReceive
 * first turns that id into a timer from the shared TimerModel singleton, then maps the action to
 * one model call. Actions that cover several timers walk a copy of the model's list, and a stale
 * id ends the broadcast before any change is made.
 */
package com.android.deskclock.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import unnamed.ActionSource;
import unnamed.Logger2;
import unnamed.Timer2;
import unnamed.TimerModel;

/**
 * The timer notifications' actions and the expiry alarm. Each intent names this receiver, so it
 * reaches no other app.
 */
public final class TimerReceiver extends BroadcastReceiver {
    /**
     * These strings are matched in onReceive's switch; a string with no case there reaches the
     * default branch and is only logged.
     */
    static final String ACTION_TIMER_EXPIRED = "com.android.deskclock.action.TIMER_EXPIRED";
    static final String ACTION_DELETE_TIMER = "com.android.deskclock.action.DELETE_TIMER";
    static final String ACTION_RESET_TIMER = "com.android.deskclock.action.RESET_TIMER";
    static final String ACTION_DISMISS_TIMER = "com.android.deskclock.action.DISMISS_TIMER";
    static final String ACTION_ADD_MINUTE_TIMER = "com.android.deskclock.action.ADD_MINUTE_TIMER";
    static final String ACTION_ADD_MINUTE_UNEXPIRED_TIMERS = "com.android.deskclock.action.ADD_MINUTE_UNEXPIRED_TIMERS";
    static final String ACTION_ADD_MINUTE_EXPIRED_TIMERS = "com.android.deskclock.action.ADD_MINUTE_EXPIRED_TIMERS";
    static final String ACTION_STOP_EXPIRED_TIMERS = "com.android.deskclock.action.STOP_EXPIRED_TIMERS";
    static final String ACTION_UPDATE_NOTIFICATION = "com.android.deskclock.action.UPDATE_TIMER_NOTIFICATION";
    static final String ACTION_TIMERS_NOTIFICATION_DISMISSED = "com.android.deskclock.action.TIMERS_NOTIFICATION_DISMISSED";
    static final String ACTION_EXPIRED_NOTIFICATION_DISMISSED = "com.android.deskclock.action.EXPIRED_TIMERS_NOTIFICATION_DISMISSED";
    static final String EXTRA_TIMER_ID = "com.android.deskclock.extra.TIMER_ID";

    private static Intent create(Context context, String action) {
        return new Intent(context, TimerReceiver.class).setAction(action);
    }

    /**
     * Only this overload adds the id extra, so the intents from a, b, e and g carry an id and the
     * others carry none.
     */
    private static Intent create(Context context, String action, int timerId) {
        return create(context, action).putExtra(EXTRA_TIMER_ID, timerId);
    }

    /** Sent by the expiry alarm. */
    public static Intent createExpiredIntent(Context context) {
        return create(context, ACTION_TIMER_EXPIRED);
    }

    /** Deletes the timer. */
    public static Intent a(Context context, int timerId) {
        return create(context, ACTION_DELETE_TIMER, timerId);
    }

    /** Resets the timer. */
    public static Intent b(Context context, int timerId) {
        return create(context, ACTION_RESET_TIMER, timerId);
    }

    /** Stops (resets) every expired timer. */
    public static Intent c(Context context) {
        return create(context, ACTION_STOP_EXPIRED_TIMERS);
    }

    /** Adds a minute to every running or paused timer. */
    public static Intent d(Context context) {
        return create(context, ACTION_ADD_MINUTE_UNEXPIRED_TIMERS);
    }

    /** Adds a minute to the timer. */
    public static Intent e(Context context, int timerId) {
        return create(context, ACTION_ADD_MINUTE_TIMER, timerId);
    }

    /** Adds a minute to every expired timer. */
    public static Intent f(Context context) {
        return create(context, ACTION_ADD_MINUTE_EXPIRED_TIMERS);
    }

    /** Dismisses the timer if it has expired. */
    public static Intent g(Context context, int timerId) {
        return create(context, ACTION_DISMISS_TIMER, timerId);
    }

    /** Brings the timer state and its notifications up to date. */
    public static Intent i(Context context) {
        return create(context, ACTION_UPDATE_NOTIFICATION);
    }

    /** Sent when the running timers' notification is swiped away. */
    public static Intent j(Context context) {
        return create(context, ACTION_TIMERS_NOTIFICATION_DISMISSED);
    }

    /** Sent when the expired timers' notification is swiped away. */
    public static Intent k(Context context) {
        return create(context, ACTION_EXPIRED_NOTIFICATION_DISMISSED);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final TimerModel model = TimerModel.INSTANCE;
        final String action = intent.getAction();
        // An intent without an action does nothing; this check must come before the switch,
        // because switching on a null String throws NullPointerException.
        if (action == null) {
            return;
        }
        Timer2 timer = null;
        if (intent.hasExtra(EXTRA_TIMER_ID)) {
            // The presence of the extra decides whether a lookup happens; the -1 default is used
            // only when the extra exists but is not an int.
            timer = model.getTimerById(intent.getIntExtra(EXTRA_TIMER_ID, -1));
            if (timer == null) {
                // The timer was deleted since the notification was built.
                Logger2.info("TimerReceiver: no timer for %s", intent);
                // Because of this return, an intent that has the id extra reaches the switch only
                // with a timer the model still holds.
                return;
            }
        }
        switch (action) {
            // The expiry alarm and the update request do the same thing: the model recomputes
            // every timer's state and its notifications.
            case ACTION_TIMER_EXPIRED:
            case ACTION_UPDATE_NOTIFICATION:
                model.refreshState();
                break;
            case ACTION_DELETE_TIMER:
                model.removeTimer(timer);
                break;
            case ACTION_RESET_TIMER:
                model.resetTimer(timer, ActionSource.NOTIFICATION);
                break;
            case ACTION_DISMISS_TIMER:
                // Only an expired or missed timer is reset, so a dismiss that arrives for a timer
                // in any other state changes nothing.
                if (timer.isExpired() || timer.isMissed()) {
                    model.resetTimer(timer, ActionSource.NOTIFICATION);
                }
                break;
            case ACTION_ADD_MINUTE_TIMER:
                model.addTimeToTimer(timer);
                break;
            case ACTION_ADD_MINUTE_UNEXPIRED_TIMERS:
                // The loop walks a copy, so any change addTimeToTimer makes to the model's list
                // cannot disturb the iteration.
                for (Timer2 each : new ArrayList<>(model.getTimers())) {
                    // Expired, missed or reset timers are skipped here; expired ones get their
                    // minute from ACTION_ADD_MINUTE_EXPIRED_TIMERS instead.
                    if (each.isRunning() || each.isPaused()) {
                        model.addTimeToTimer(each);
                    }
                }
                break;
            case ACTION_ADD_MINUTE_EXPIRED_TIMERS:
                // This loop also walks a copy, since adding time to an expired timer can take it
                // out of the expired list.
                for (Timer2 each : new ArrayList<>(model.getExpiredTimers())) {
                    model.addTimeToTimer(each);
                }
                break;
            case ACTION_STOP_EXPIRED_TIMERS:
            // Swiping away the expired timers' notification resets them, just as the stop button
            // does.
            case ACTION_EXPIRED_NOTIFICATION_DISMISSED:
                model.resetExpiredTimers(ActionSource.NOTIFICATION);
                break;
            case ACTION_TIMERS_NOTIFICATION_DISMISSED:
                // Swiping away the running timers' notification leaves the timers unchanged and
                // only asks the model to suppress notifications.
                model.suppressNotifications();
                break;
            default:
                // An unknown action is logged and ignored, so the model is never touched.
                Logger2.warn("TimerReceiver: unexpected action %s", action);
                break;
        }
    }
}
