/*
 * Holds the app-wide controllers in one shared instance and adds helpers that use them: replies to
 * voice interaction requests, gated promo and tooltip display, and snackbar messages. The private
 * constructor leaves every controller field null. Whoever sets up the app must assign them before
 * any helper that reads them runs; for example, postMessage dereferences snackbarPresenter. The
 * promo methods check for the main thread first, then read the AppSettings and AnalyticsTracker
 * singletons to decide whether to show anything.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.Activity;
import android.app.VoiceInteractor;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

public final class AppContainer {
    public static final AppContainer INSTANCE = new AppContainer();
    public Context context;
    public PermissionDialogManager permissionDialogManager;
    public BackupController backupController;
    public SnackbarQueue snackbarPresenter;
    public WidgetUpdater widgetUpdater;
    public PromoBannerController promoBannerController;
    public EventRecorder eventRecorder;
    public DigitalCitiesWidgetController digitalCitiesWidgetController;
    public VoiceStateHolder voiceStateHolder;
    public WidgetController widgetController;
    public TimerDisplay timerDisplay;

    private AppContainer() {
    }

    /**
     * Ends a pending voice interaction with an abort, logging the prompt first. getVoiceInteractor
     * returns null when the activity is not part of a voice interaction, and then nothing is sent.
     * Any Throwable from submitting is caught, so the caller never sees it.
     */
    public static void abortVoiceRequest(Activity activity, String prompt) {
        Logger2.debug(prompt);
        final VoiceInteractor interactor = activity.getVoiceInteractor();
        if (interactor == null) {
            return;
        }
        final VoiceInteractor.Prompt p = new VoiceInteractor.Prompt(prompt);
        try {
            interactor.submitRequest(new VoiceInteractor.AbortVoiceRequest(p, null));
        } catch (Throwable e) {
        }
    }

    /**
     * Works like abortVoiceRequest but reports success with a completion request, and does not log
     * the message.
     */
    public static void completeVoiceRequest(Activity activity, String message) {
        final VoiceInteractor interactor = activity.getVoiceInteractor();
        if (interactor == null) {
            return;
        }
        final VoiceInteractor.Prompt p = new VoiceInteractor.Prompt(message);
        try {
            interactor.submitRequest(new VoiceInteractor.CompleteVoiceRequest(p, null));
        } catch (Throwable e) {
        }
    }

    public final void showTooltip(View anchor) {
        ThreadUtils.assertMainThread();
        PromoBannerController controller = promoBannerController;
        AppSettings settings = AppSettings.INSTANCE;
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        // All four must hold to show: app in foreground, alarms mode, and both the settings flag
        // and the tracker allowing a tooltip.
        if (!settings.isInForeground() || tracker.getMode() != BedtimeMode.ALARMS
                || !settings.shouldShowTooltip() || !tracker.isTooltipAllowed()) {
            return;
        }

        controller.showTooltip(anchor);
    }

    public final void showAlarmPromo(View anchor, DialogHost host) {
        ThreadUtils.assertMainThread();
        PromoBannerController controller = promoBannerController;
        AppSettings settings = AppSettings.INSTANCE;
        // An existing tooltip blocks this promo, so the two never show together.
        if (!settings.isInForeground() || AnalyticsTracker.INSTANCE.getMode() != BedtimeMode.ALARMS
                || controller.tooltip != null) {
            return;
        }

        final CharSequence message = settings.getVoicePromoText();
        if (message == null) {
            return;
        }

        if (controller.isPromoShowing()) {
            return;
        }

        final View layout = View.inflate(controller.context, 2131558608, null);
        ((TextView) layout.findViewById(R.id.promo_title)).setText(2131886983);
        ((TextView) layout.findViewById(R.id.promo_messsage)).setText(message);
        controller.alarmSnackbar = new TooltipPopup(layout, 2, anchor, 2);
        controller.alarmSnackbar.setAnimationDuration(200);
        controller.alarmSnackbar.setOnShowListener(new PromoShownListener(controller, settings));
        controller.alarmSnackbar.setOnActionListener(new PromoActionListener(controller, host, anchor));
        // When the tracker defers promos, the popup is built and stored but not shown here.
        if (!AnalyticsTracker.INSTANCE.isPromoDeferred()) {
            controller.alarmSnackbar.show();
        }
    }

    public final void showBedtimePromo(View anchor, DialogHost host) {
        ThreadUtils.assertMainThread();
        PromoBannerController controller = promoBannerController;
        AppSettings settings = AppSettings.INSTANCE;
        if (!settings.isInForeground() || AnalyticsTracker.INSTANCE.getMode() != BedtimeMode.ALARMS) {
            return;
        }

        // Alarm time in minutes after midnight. Only alarms from 270 (04:30) to 690 (11:30)
        // inclusive pass; 07:15 gives 435 and continues, 12:00 gives 720 and returns.
        final int alarmTimeOfDayMinutes = host.hour * 60 + host.minutes;
        if (alarmTimeOfDayMinutes < 270 || alarmTimeOfDayMinutes > 690) {
            return;
        }

        if (controller.tooltip != null) {
            return;
        }

        if (!settings.shouldShowBedtimePromo()) {
            return;
        }

        controller.showTooltip(anchor);
    }

    public final void setAnchorView(View view) {
        snackbarPresenter.view = view;
    }

    public final void setRestoring(boolean restoring) {
        // While this flag is set, BackupController drops every backup request; the thread check
        // runs before the write.
        Constants.verifyThread();
        backupController.restoring = restoring;
    }

    public final void showTimeRemaining(Calendar alarmTime) {
        // Remaining time is the alarm time minus now from AppSettings' clock. An alarm 90 minutes
        // ahead gives 5,400,000 ms, and a past alarm gives a negative value that is passed on
        // unchanged.
        final long nowMillis = AppSettings.INSTANCE.currentTimeMillis();
        final long alarmTimeMillis = alarmTime.getTimeInMillis();
        final String remainingText = DisplayUtils.formatTimeRemaining(context, alarmTimeMillis - nowMillis);
        postMessage(new SnackbarConfig(remainingText));
    }

    public final void postMessage(SnackbarConfig config) {
        snackbarPresenter.enqueue(config);
    }
}
