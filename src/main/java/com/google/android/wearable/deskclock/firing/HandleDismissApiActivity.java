/*
 * Handles a dismiss-timer request in a single pass of onCreate: it dismisses the timer through the
 * controller's handler, sends a spoken confirmation when launched by voice, logs the event, then
 * finishes.
 */
package com.google.android.wearable.deskclock.firing;

import android.app.VoiceInteractor;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.deskclock.R;

import unnamed.BaseActivity;
import unnamed.Injector;
import unnamed.LogAction;
import unnamed.Logger;
import unnamed.LoggerFactory;
import unnamed.TimerController;
import unnamed.TimerDismissHandler;

/**
 * Handles the dismiss timer intent: dismisses the timer, confirms the dismissal to the voice
 * interactor when launched by voice, logs the action and finishes.
 */
public class HandleDismissApiActivity extends BaseActivity {

    public TimerController timerController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection fills timerController, which must be set before the dismiss call below.
        Injector.inject(this);
        super.onCreate(savedInstanceState);

        final Logger logger = LoggerFactory.getLogger(this);

        final Intent intent = getIntent();
        // Any other action skips dismissal and logging, but still flushes the logger and finishes.
        if ("android.intent.action.DISMISS_TIMER".equals(intent.getAction())) {
            ((TimerDismissHandler) timerController.getHandler()).dismiss();

            if (intent.hasCategory("android.intent.category.VOICE")) {
                final VoiceInteractor voiceInteractor = getVoiceInteractor();
                // A voice launch may still have no interactor; in that case no confirmation is
                // sent.
                if (voiceInteractor != null) {
                    final String prompt = getString(R.string.timer_dismissed_voice_prompt);
                    voiceInteractor.submitRequest(
                            new VoiceInteractor.CompleteVoiceRequest(
                                    new VoiceInteractor.Prompt(prompt), null));
                }
            }
            logger.logEvent(LogAction.TIMER_DISMISS_ACTION);
        }
        // The flush runs on every path because the activity finishes right after.
        logger.flush();

        finish();
    }
}
