/*
 * Decides, when run, which promotional tooltips to show around the alarm detail dialog's views.
 * Nothing happens unless one of the five opening conditions holds. Then four independent checks
 * run in order; each requires the promo controller's settings.started flag and the ALARMS tab, and
 * each may create a TipPopup or a snooze hint. Popups are stored on fields of the fragment's
 * PromoController (alarmStore), which is also passed to their dismiss and click listeners.
 */
package unnamed;

import com.android.deskclock.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class AlarmDetailTooltipRunnable implements Runnable {
    public final AlarmDetailDialogFragment fragment;

    public AlarmDetailTooltipRunnable(AlarmDetailDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ClockRegistry clockregistry = ClockRegistry.INSTANCE;
        boolean enabled;
        // The conditions are ORed and short-circuit, so later ones are skipped once one is true.
        // They read fragment.permissionChecker, while the tips below read the DataModel singleton.
        if (clockregistry.isDismissed() || fragment.permissionChecker.getWeatherSummary() != null || fragment.permissionChecker.isWeatherEnabled() || fragment.permissionChecker.shouldShowWeatherBriefPromo() || fragment.permissionChecker.isMissingPermission(fragment.cachedAlarm)) {
            PromoController promocontroller = fragment.alarmStore;
            View view = fragment.weatherDetails;
            Alarm2 alarm = fragment.cachedAlarm;
            

            DataModel datamodel = DataModel.INSTANCE;
            // First tip, anchored to weatherDetails: needs a phone-created alarm, sleep tracking
            // on and a missing permission for the alarm. cachedAlarm is read as soon as the view
            // is non-null, so it has to be set by then.
            if (view != null && alarm.createdByDevice == DeviceType.PHONE && datamodel.isSleepTrackingOn() && datamodel.isMissingPermission(alarm) && promocontroller.settings.started && clockregistry.getSelectedTab() == TabType.ALARMS) {
                Context context = view.getContext();


                View view1 = View.inflate(context, 2131624317, null);
                ((TextView) view1.findViewById(R.id.tooltip_subspace)).setVisibility(View.GONE);
                ((TextView) view1.findViewById(R.id.tooltip_content)).setText(2132018606);
                ((TextView) view1.findViewById(R.id.tooltip_content)).setTextColor(ThemeUtils.resolveColor(context, 2130968887, promocontroller.context.getColor(2131099847)));
                // Popup colours come from theme attributes, falling back to colours from the
                // controller's context; the popup is kept in worldClockPromo.
                promocontroller.worldClockPromo = new TipPopup(view1, view, ThemeUtils.resolveColor(context, 2130968877, promocontroller.context.getColor(2131099843)));
                promocontroller.worldClockPromo.setCancelable(true);
                promocontroller.worldClockPromo.setShowDelay(300);
                promocontroller.worldClockPromo.setOnDismissListener(new WeatherPermissionTipDismissListener(promocontroller));
                promocontroller.worldClockPromo.setOnPopupClickListener(new WeatherPromoClickListener(promocontroller, context, 10));
                promocontroller.worldClockPromo.showPopup();
                // After the popup is shown, musicPromoHidden is set on the DataModel's promo
                // status, with the main-thread assertion made first.
                ThreadUtils.assertMainThread();
                ((PromoStatus) datamodel.component.promoStatus).musicPromoHidden = true;
            }
            PromoController promocontroller1 = fragment.alarmStore;
            View view2 = fragment.labelEditDivider;
            // Second: a snooze hint on labelEditDivider when the alarm list is not empty and the
            // registry reports dismissed.
            if (promocontroller1.settings.started && clockregistry.getSelectedTab() == TabType.ALARMS && !datamodel.getAlarmList().isEmpty() && clockregistry.isDismissed()) {
                promocontroller1.showSnoozeHint(view2);
            }
            PromoController promocontroller2 = fragment.alarmStore;
            View view3 = fragment.ringtoneDivider;
            Alarm2 alarm1 = fragment.cachedAlarm;

            // Third, anchored to ringtoneDivider: skipped when that view is GONE (8) or a snooze
            // popup already exists. It also needs a weather summary and dismissAlarmPromo()
            // returning false.
            if (view3.getVisibility() != 8 && promocontroller2.settings.started && clockregistry.getSelectedTab() == TabType.ALARMS && promocontroller2.snoozePromo == null) {
                CharSequence charsequence = datamodel.getWeatherSummary();
                if (charsequence != null && !promocontroller2.dismissAlarmPromo()) {
                    View view4 = View.inflate(view3.getContext(), 2131624317, null);
                    ((TextView) view4.findViewById(R.id.tooltip_subspace)).setText(2132018586);
                    ((TextView) view4.findViewById(R.id.tooltip_content)).setText(charsequence);
                    promocontroller2.alarmPromo = new TipPopup(view4, 2, view3, 2);
                    promocontroller2.alarmPromo.setShowDelay(200);
                    promocontroller2.alarmPromo.setCancelable(true);
                    promocontroller2.alarmPromo.setOnDismissListener(new PopupDismissListener(promocontroller2, datamodel, 0));
                    promocontroller2.alarmPromo.setOnPopupClickListener(new AlarmPromoClickListener(promocontroller2, alarm1, view3));
                    // The popup is built and stored in alarmPromo either way, but it is only shown
                    // when the registry is not enabled.
                    enabled = clockregistry.isEnabled();
                    if (!enabled) {
                        promocontroller2.alarmPromo.showPopup();
                    }
                }
            }
            PromoController promocontroller3 = fragment.alarmStore;
            View view5 = fragment.labelEditDivider;
            Alarm2 alarm2 = fragment.cachedAlarm;


            if (promocontroller3.settings.started && clockregistry.getSelectedTab() == TabType.ALARMS) {

                // Minutes since midnight: 7:15 gives 435, inside the 270 to 690 window (4:30 to
                // 11:30 inclusive), while 12:00 gives 720 and shows no hint.
                int hour = (alarm2.hour * 60) + alarm2.minute;
                if (hour >= 270 && hour <= 690 && promocontroller3.snoozePromo == null && datamodel.isWeatherEnabled()) {
                    promocontroller3.showSnoozeHint(view5);
                }
            }
            PromoController promocontroller4 = fragment.alarmStore;
            View view6 = fragment.weatherRow;
            Alarm2 alarm3 = fragment.cachedAlarm;
             

            // Fourth, anchored to weatherRow: shown only while the current-location feature is
            // REQUIREMENT_MISSING_PERMISSION, with the popup kept in stopwatchPromo.
            if (view6 != null && alarm3.createdByDevice == DeviceType.PHONE && datamodel.isSleepTrackingOn() && promocontroller4.settings.started && datamodel.shouldShowWeatherBriefPromo() && clockregistry.getSelectedTab() == TabType.ALARMS && datamodel.getDisplayState().currentLocationFeatureState == PermissionRequirement.REQUIREMENT_MISSING_PERMISSION) {

                View view7 = View.inflate(view6.getContext(), 2131624317, null);
                ((TextView) view7.findViewById(R.id.tooltip_subspace)).setVisibility(View.GONE);
                ((TextView) view7.findViewById(R.id.tooltip_content)).setText(2132018606);
                promocontroller4.stopwatchPromo = new TipPopup(view7, 1, view6, 2);
                promocontroller4.stopwatchPromo.setShowDelay(300);
                promocontroller4.stopwatchPromo.setCancelable(true);
                promocontroller4.stopwatchPromo.setOnDismissListener(new WeatherBriefPromoDismissListener(promocontroller4));
                promocontroller4.stopwatchPromo.setOnPopupClickListener(new WeatherPromoClickListener(promocontroller4, view6, 9));
                promocontroller4.stopwatchPromo.showPopup();
            }
        }
    }
}
