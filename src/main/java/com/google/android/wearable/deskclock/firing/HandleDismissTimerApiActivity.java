/*
 * One-shot activity for the platform dismiss-timer intent. For that action it dismisses the timer
 * through the controller, shows a message and logs an event, with a separate event when the
 * referrer is the assistant. Then it sends the analytics session and finishes. Other actions skip
 * straight to sending and finishing.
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
 * Activity that receives Timer Clock APIs and dismisses the firing timer.
 */
public class HandleDismissTimerApiActivity extends ApiActivityBase {
    public ControllerProvider controllerProvider;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection before `super.onCreate` sets `controllerProvider` before the dismiss call.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        AnalyticsSession analyticsSession = AnalyticsSessionFactory.create(this);

        final Intent intent = getIntent();

        // Calling `equals` on the constant makes a null action simply skip the block.
        if (AlarmClock.ACTION_DISMISS_TIMER.equals(intent.getAction())) {
            ((FiringController) controllerProvider.get()).dismissTimer();

            showDismissMessage(intent, getString(R.string.cancelling_timer));

            analyticsSession.logEvent(
                    DeskclockUtils.isFromAssistant(getReferrer())
                            ? AnalyticsEventType.TIMER_DISMISS_ACTION_FROM_ASSISTANT
                            : AnalyticsEventType.TIMER_DISMISS_ACTION);
        }

        analyticsSession.send();
        finish();
    }
}
