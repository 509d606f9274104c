package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The action of the assistant promo's snackbar (PromoController): the assistant app opens on the
 * promo's link, and the tap is logged (on the timers tab as one action, else as a notification
 * record). Moved out of ActionClickListener, which held it as its kind 1; the event tracker is
 * the controller's eventTracker, and the record is built as PromoController builds its own.
 */
final class AssistantPromoActionListener implements View.OnClickListener {
    public final Object value;
    public final Object host;
    public final Object extra;

    AssistantPromoActionListener(PromoController promoController, Uri uri, TabType clockTab) {
        this.host = promoController;
        this.value = uri;
        this.extra = clockTab;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
                // Bound to one package, so this fails if that package cannot handle the data URI.
                // The new-task flag allows a start from a non-activity context.
                Intent data = new Intent().setPackage("com.google.android.googlequicksearchbox").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData((Uri) this.value);
                Object obj3 = this.extra;
                Object obj4 = this.host;
                // The timers tab logs a single action. Every other tab builds and logs a
                // notification record.
                if (obj3 == TabType.TIMERS) {
                    ((PromoController) obj4).eventTracker.logAlarmEventAction(18);
                } else {
                    ClearcutEventTrackerImpl clearcutEventTrackerImpl = ((PromoController) obj4).eventTracker;
                    MessageBuilder logBuilder = new MessageBuilder<>(ClockNotificationLog.DEFAULT_INSTANCE);
                    ClockNotificationLog clockNotificationLog = (ClockNotificationLog) logBuilder.editInstance();
                    clockNotificationLog.payload = 20;
                    clockNotificationLog.payloadCase_ = 1;
                    ((ClockNotificationLog) logBuilder.editInstance()).sourceType = CommonUtils.resolveModeFourth(4);
                    clearcutEventTrackerImpl.logNotificationEvent((ClockNotificationLog) logBuilder.build());
                }
                ((PromoController) obj4).context.startActivity(data);
                return;
    }
}
