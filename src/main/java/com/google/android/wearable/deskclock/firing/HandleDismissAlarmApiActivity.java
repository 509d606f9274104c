/*
 * One-shot activity for the platform dismiss-alarm and snooze-alarm intents. It calls the
 * controller, shows a message and logs an analytics event, with a separate event when the referrer
 * is the assistant. It then sends the session and finishes. Any other action just sends the
 * session and finishes.
 */
package com.google.android.wearable.deskclock.firing;

import android.content.Intent;
import android.os.Bundle;
import android.provider.AlarmClock;

import com.google.android.wearable.deskclock.R;

import unnamed.AnalyticsEventType;
import unnamed.AnalyticsSession;
import unnamed.AnalyticsSessionFactory;
import unnamed.ApiActivityBase;
import unnamed.ControllerProvider;
import unnamed.DeskclockUtils;
import unnamed.FiringController;
import unnamed.Injector;

/**
 * Activity that receives Alarm Clock APIs and dismisses or snoozes the firing alarm.
 */
public class HandleDismissAlarmApiActivity extends ApiActivityBase {
    public ControllerProvider controllerProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection comes before `super.onCreate` so `controllerProvider` is set by the time it is
        // used.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        AnalyticsSession analyticsSession = AnalyticsSessionFactory.create(this);

        final Intent intent = getIntent();

        // Actions other than these two match no case, so no event is logged before the send.
        switch (intent.getAction()) {
            case AlarmClock.ACTION_DISMISS_ALARM: {
                // Cancel the alarm.
                ((FiringController) controllerProvider.get()).dismissAlarm();

                showDismissMessage(intent, getString(R.string.cancelling_alarm));

                // The referrer chooses between the assistant event and the plain event.
                analyticsSession.logEvent(
                        DeskclockUtils.isFromAssistant(getReferrer())
                                ? AnalyticsEventType.ALARM_DISMISS_ACTION_FROM_ASSISTANT
                                : AnalyticsEventType.ALARM_DISMISS_ACTION);
                break;
            }

            case AlarmClock.ACTION_SNOOZE_ALARM: {
                // Snooze the alarm.
                ((FiringController) controllerProvider.get()).snoozeAlarm();

                showDismissMessage(intent, getString(R.string.snoozing_alarm));

                analyticsSession.logEvent(
                        DeskclockUtils.isFromAssistant(getReferrer())
                                ? AnalyticsEventType.ALARM_SNOOZE_ACTION_FROM_ASSISTANT
                                : AnalyticsEventType.ALARM_SNOOZE_ACTION);
                break;
            }
        }

        // The session is sent and the activity finished on every path, with or without a logged
        // event.
        analyticsSession.send();
        finish();
    }
}
