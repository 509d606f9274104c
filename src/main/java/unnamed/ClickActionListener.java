/*
 * Dispatches a click to one of many actions, chosen by an integer code fixed at construction, and
 * casts the stored target to the type that code expects. The actions cover ringtone picking,
 * sleep-insights day selection, bedtime animation, bedtime and wake-up switches and time pickers,
 * onboarding steps that log notification events, action card choices, popup dismissal, and opening
 * settings from a promo. The target must be of the type its code expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;
import com.android.deskclock.bedtime.BedtimeNightOnboardingActivity;
import com.android.deskclock.settings.SettingsActivity;

import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Nothing checks the target's type against it, so the two
     * constructor arguments must agree.
     */
    private final int clickType;
    public final Object target;

    public ClickActionListener(Object target, int i) {
        clickType = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            // Cases 0 and 2 both pass the clicked view's id to the holder.
            // Both are ItemEventClickListener.
            case 1:
                AlarmDetailDialogFragment fragment1 = (AlarmDetailDialogFragment) target;
                fragment1.showRingtonePicker();
                return;
            case 3:
                ((SleepInsightsViewHolder) target).selectDay(9);
                return;
            case 4:
                ((SleepInsightsViewHolder) target).selectDay(2);
                return;
            case 5:
                ((SleepInsightsViewHolder) target).selectDay(3);
                return;
            case 6:
                BedtimeFragment bedtimeFragment = (BedtimeFragment) target;
                // Acts as a toggle: a running animation is stopped and an idle one is started.
                // Code 7 only starts it.
                if (bedtimeFragment.animation.isRunning()) {
                    bedtimeFragment.stopAnimation();
                    return;
                } else {
                    bedtimeFragment.startAnimation();
                    return;
                }
            case 7:
                ((BedtimeFragment) target).startAnimation();
                return;
            case 8:
                BedtimeMorningDialogFragment bedtimeMorningDialogFragment = (BedtimeMorningDialogFragment) target;
                // Copies the switch's checked state at click time into the workflow manager.
                bedtimeMorningDialogFragment.workflowManager.setSleepTrackingEnabled(bedtimeMorningDialogFragment.enableSwitch.isChecked());
                return;
            case 9:
                Object obj = target;
                // The same target is read as a HostFragment for its context and as the dialog
                // fragment for its manager and injector, so it must be both.
                TimePickerDialogHelper.showWakeupPicker(((HostFragment) obj).requireContext(), ((BedtimeMorningDialogFragment) obj).getParentFragmentManager(), ((BedtimeMorningDialogFragment) obj).injector);
                return;
            case 10:
                Object obj2 = target;
                // Here the activity itself serves as the Context.
                TimePickerDialogHelper.showWakeupPicker((Context) obj2, ((BedtimeMorningOnboardingActivity) obj2).getSupportFragmentManager(), ((BedtimeMorningOnboardingActivity) obj2).ringtonePlayer);
                return;
            case 11:
                BedtimeMorningOnboardingActivity bedtimeMorningOnboardingActivity = (BedtimeMorningOnboardingActivity) target;
                // Clears the pair through the controller with two nulls. It then logs a
                // notification event with payload 9, state 1 and the onboarding source's number as
                // priority.
                bedtimeMorningOnboardingActivity.controller.notifyPairChanged(null, null);
                ClearcutEventTrackerImpl clearcutEventTrackerImpl = bedtimeMorningOnboardingActivity.analytics;
                EventBuilder createBuilder = ClockNotificationLog.DEFAULT_INSTANCE.createBuilder();
                // copyOnWrite is called before each batch of direct writes to the builder's
                // message, following the protobuf-lite builder pattern.
                createBuilder.copyOnWrite();
                ClockNotificationLog clockNotificationLog = (ClockNotificationLog) createBuilder.message;
                clockNotificationLog.payload = 9;
                clockNotificationLog.state = 1;
                NotificationSourceType notificationSourceType = NotificationSourceType.BEDTIME_ONBOARDING;
                createBuilder.copyOnWrite();
                ClockNotificationLog clockNotificationLog2 = (ClockNotificationLog) createBuilder.message;
                clockNotificationLog2.priority = notificationSourceType.getNumber();
                clearcutEventTrackerImpl.logNotificationEvent((ClockNotificationLog) createBuilder.build());
                return;
            case 12:
                BedtimeMorningOnboardingActivity bedtimeMorningOnboardingActivity2 = (BedtimeMorningOnboardingActivity) target;
                LockController lockController = bedtimeMorningOnboardingActivity2.deviceFeatures;
                Bedtime bedtime = bedtimeMorningOnboardingActivity2.controller.getBedtimeSchedule();
                // Computes the schedule's next wake-up, in epoch milliseconds, from the device
                // clock's current time; it fills the workflow_alarm_time parameter.
                long timeInMillis = bedtime.nextWakeup(DateWindowUtils.toCalendar(lockController.clock)).getTimeInMillis();
                SleepSound sleepSound = bedtime.sleepSound;
                // Builds a query-only URI string carrying the action, label, data and alarm time.
                // The lock controller turns it into an intent, which starts with request code 2 so
                // the activity's result handler can tell this return apart.
                bedtimeMorningOnboardingActivity2.startActivityForResult(lockController.createIntent(new Uri.Builder().appendQueryParameter("workflow_action", "settings").appendQueryParameter("workflow_label", sleepSound.name).appendQueryParameter("workflow_data", (String) sleepSound.extra).appendQueryParameter("workflow_alarm_time", String.valueOf(timeInMillis)).build().toString()), 2);
                ClearcutEventTrackerImpl clearcutEventTrackerImpl2 = bedtimeMorningOnboardingActivity2.analytics;
                EventBuilder createBuilder2 = ClockNotificationLog.DEFAULT_INSTANCE.createBuilder();
                createBuilder2.copyOnWrite();
                ClockNotificationLog clockNotificationLog3 = (ClockNotificationLog) createBuilder2.message;
                // Uses the same event shape as code 11, but with payload 8.
                clockNotificationLog3.payload = 8;
                clockNotificationLog3.state = 1;
                NotificationSourceType notificationSourceType2 = NotificationSourceType.BEDTIME_ONBOARDING;
                createBuilder2.copyOnWrite();
                ClockNotificationLog clockNotificationLog4 = (ClockNotificationLog) createBuilder2.message;
                clockNotificationLog4.priority = notificationSourceType2.getNumber();
                clearcutEventTrackerImpl2.logNotificationEvent((ClockNotificationLog) createBuilder2.build());
                return;
            case 13:
                BedtimeNightDialogFragment bedtimeNightDialogFragment = (BedtimeNightDialogFragment) target;
                // As with code 8, the switch state at click time goes to the bedtime controller.
                bedtimeNightDialogFragment.bedtimeController.setBedtimeEnabled(bedtimeNightDialogFragment.enableSwitch.isChecked());
                return;
            case 14:
                Object obj3 = target;
                TimePickerDialogHelper.showBedtimePicker(((HostFragment) obj3).requireContext(), ((BedtimeNightDialogFragment) obj3).getParentFragmentManager(), ((BedtimeNightDialogFragment) obj3).injector);
                return;
            case 15:
                // Unlike code 14, the context comes from the clicked view rather than from the
                // target.
                Context context = v.getContext();
                BedtimeNightOnboardingActivity nightOnboardingActivity = (BedtimeNightOnboardingActivity) target;
                TimePickerDialogHelper.showBedtimePicker(context, nightOnboardingActivity.getSupportFragmentManager(), nightOnboardingActivity.injector);
                return;
            case 16:
                ((ActionCardHolder) target).selectAction(11);
                return;
            case 17:
                ((ActionCardHolder) target).selectAction(10);
                return;
            case 18:
                ((SharedHolder) target).dismissPopup();
                return;
            case 19:
                // Builds a settings-link event, stores it in the UI event log's oneof with case 7,
                // and logs it before opening settings.
                EventBuilder eventBuilder = UiEventLog.DEFAULT_INSTANCE.createBuilder();
                EventBuilder linkBuilder = SettingsLinkEvent.DEFAULT_INSTANCE.createBuilder();
                linkBuilder.copyOnWrite();
                ((SettingsLinkEvent) linkBuilder.message).type = EventCodes.valueAt(6);
                SettingsLinkEvent settingsLinkEvent = (SettingsLinkEvent) linkBuilder.build();
                eventBuilder.copyOnWrite();
                UiEventLog uiEventLog = (UiEventLog) eventBuilder.message;
                Objects.requireNonNull(settingsLinkEvent);
                uiEventLog.event = settingsLinkEvent;
                uiEventLog.eventCase = 7;
                UiEventLog builtLog = (UiEventLog) eventBuilder.build();
                PromoController promoController = (PromoController) target;
                promoController.metrics.logUiEvent(builtLog);
                // Opens settings with the alarm firing gesture dialog shown.
                Intent intent = new Intent(promoController.rootView.getContext(), SettingsActivity.class);
                intent.putExtra("extra_show_alarm_firing_gesture_dialog", true);
                promoController.rootView.getContext().startActivity(intent);
                return;
            // Any code without its own case lands here and treats the target as a PromoController.
            default:
                ((PromoController) target).sleepPromo.dismissPopup();
                return;
        }
    }
}
