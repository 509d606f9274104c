/*
 * Dispatches a click to one of many actions, chosen by an integer kind, using two stored objects
 * whose types depend on the kind. The actions include a sleep-insights popup menu, bedtime
 * onboarding, dispatching or setting up a wake-up alarm with logging, and opening or loading a
 * calendar event. Others chain a click listener, open weather opt-in, start a timer from a preset,
 * move or remove a world-clock city from a drag popup, and refresh a weather promo. The two
 * constructors take the same values in opposite order, and the byte array only tells the overloads
 * apart.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.deskclock.bedtime.BedtimeMorningOnboardingActivity;

import java.time.Duration;
import java.time.temporal.TemporalUnit;

import java.util.ArrayList;
import java.util.Collections;

public final class MultiClickListener implements View.OnClickListener {

    private final int kind;
    public final Object first;
    public final Object second;

    public MultiClickListener(Object obj, Object obj2, int i) {
        kind = i;
        first = obj;
        second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kinds 0, 1, 2, 9, 10, 11 and 12 are NextAlarmTimeClickListener, WatchAlarmTipClickListener,
            // BedtimePromoClickListener, SnoozePromoClickListener, AlarmUndoClickListener and
            // WeatherPromoClickListener.
            case 3:
                SleepInsightsViewHolder sleepInsightsViewHolder = (SleepInsightsViewHolder) first;
                // The popup is stored on the holder before its menu is inflated and shown. Its
                // menu clicks go to a CalendarMenuListener built on the first object, which must
                // therefore also be a SleepCardViewHolder.
                sleepInsightsViewHolder.dialog = new ActionPopupMenu((Context) second, sleepInsightsViewHolder.graphView, 8388613, 2130969910, 0);
                new ActionMenuInflater(sleepInsightsViewHolder.dialog.context).inflate(2131755008, sleepInsightsViewHolder.dialog.menu);
                ActionPopupMenu dialog = sleepInsightsViewHolder.dialog;
                dialog.onMenuItemClickListener = new CalendarMenuListener((SleepCardViewHolder) first, 1);
                dialog.show();
                return;
            case 4:
                BedtimeFragment bedtimeFragment = (BedtimeFragment) first;
                // Logs playback event 4 from the bedtime tab before launching onboarding from the
                // second object's context. overridePendingTransition, called right after
                // startActivity, applies custom animations to that launch.
                bedtimeFragment.analytics.logPlaybackEvent(4, AlarmEventSource.BEDTIME_TAB, 0L);
                Context activityContext = (Context) second;
                activityContext.startActivity(new Intent(activityContext, BedtimeMorningOnboardingActivity.class));
                bedtimeFragment.getActivity().overridePendingTransition(2130772030, 2130772031);
                return;
            case 5:
                Object obj2 = second;
                // The second object is used both as a HostFragment for its context and as the
                // dialog fragment for its logger; the first object is the alarm to dispatch.
                TaskDeps.dispatch(((HostFragment) obj2).requireContext(), (Alarm2) first, null, null);
                ClearcutEventTrackerImpl clearcutEventTrackerImpl2 = ((BedtimeMorningDialogFragment) obj2).eventLogger;
                EventBuilder createBuilder = ClockNotificationLog.DEFAULT_INSTANCE.createBuilder();
                createBuilder.copyOnWrite();
                ClockNotificationLog clockNotificationLog = (ClockNotificationLog) createBuilder.message;
                // Logs payload 9 and state 1 with the DESKCLOCK source; kind 6 logs the same shape
                // with payload 8.
                clockNotificationLog.payload = 9;
                clockNotificationLog.state = 1;
                NotificationSourceType notificationSourceType = NotificationSourceType.DESKCLOCK;
                createBuilder.copyOnWrite();
                ClockNotificationLog clockNotificationLog2 = (ClockNotificationLog) createBuilder.message;
                clockNotificationLog2.priority = notificationSourceType.getNumber();
                clearcutEventTrackerImpl2.logNotificationEvent((ClockNotificationLog) createBuilder.build());
                return;
            case 6:
                Object obj3 = second;
                BedtimeMorningDialogFragment morningDialogFragment = (BedtimeMorningDialogFragment) obj3;
                // The setup intent for the alarm is started with request code 1, so the fragment's
                // result handler can recognise the return.
                Intent setupIntent = morningDialogFragment.intentBuilder.buildIntent((Alarm2) first);
                ((HostFragment) obj3).startActivityForResult(setupIntent, 1);
                ClearcutEventTrackerImpl clearcutEventTrackerImpl3 = morningDialogFragment.eventLogger;
                EventBuilder createBuilder2 = ClockNotificationLog.DEFAULT_INSTANCE.createBuilder();
                createBuilder2.copyOnWrite();
                ClockNotificationLog clockNotificationLog3 = (ClockNotificationLog) createBuilder2.message;
                clockNotificationLog3.payload = 8;
                clockNotificationLog3.state = 1;
                NotificationSourceType notificationSourceType2 = NotificationSourceType.DESKCLOCK;
                createBuilder2.copyOnWrite();
                ClockNotificationLog clockNotificationLog4 = (ClockNotificationLog) createBuilder2.message;
                clockNotificationLog4.priority = notificationSourceType2.getNumber();
                clearcutEventTrackerImpl3.logNotificationEvent((ClockNotificationLog) createBuilder2.build());
                return;
            case 7:
                Object obj4 = this.first;
                CalendarEvent calendarEvent = (CalendarEvent) obj4;
                boolean selected = calendarEvent.selected;
                CalendarModel model = ((EventCardHolder) this.second).owner.model;
                // When the event's selected flag matches whether the primary store is enabled, the
                // event opens directly. Otherwise a load task is submitted only if cross-profile
                // access is allowed, and nothing happens if it is not.
                if (selected == model.primaryDao.isEnabled()) {
                    CalendarEventDao.openCalendarEvent(model.context, calendarEvent.eventId);
                    return;
                } else if (model.canAccessAcrossProfiles()) {
                    model.featureSettings.submit(new CalendarLoadTask(model, obj4, 18));
                    return;
                } else {
                    return;
                }
            // Forwards the click to the wrapped listener first, then dismisses the holder's popup.
            case 8:
                ((View.OnClickListener) this.second).onClick(view);
                ((SharedHolder) this.first).dismissPopup();
                return;
            case 13:
                PromoController promoController5 = (PromoController) this.first;
                SharedHolder sharedHolder4 = promoController5.timerPromo;
                // Acts only while the timer promo popup is showing. It clears the dismiss listener
                // before dismissing so dismissal does not trigger it, and drops the reference so a
                // later click does nothing. It then opens weather opt-in from the view's context
                // and logs.
                if (sharedHolder4 != null && sharedHolder4.isPopupShowing()) {
                    View view3 = (View) this.second;
                    PromoController promoController6 = (PromoController) this.first;
                    promoController6.timerPromo.setOnDismissListener(null);
                    promoController6.timerPromo.dismissPopup();
                    promoController6.timerPromo = null;
                    Intent buildWeatherOptInIntent3 = ClockUtils.buildWeatherOptInIntent("CLOCK_LOCAL_WEATHER_PROMO");
                    Context context3 = view3.getContext();
                    context3.startActivity(buildWeatherOptInIntent3);
                    promoController6.metrics.logSnoozeEvent(3, 3);
                    return;
                }
                return;
            // Kind 14, the timer setup's label button, is FragmentViewClickListener.
            case 15:
                DurationSpec durationSpec = (DurationSpec) second;
                // The preset's amount and unit become a Duration. For example, 5 minutes gives
                // 300000 ms for the timer and 300 s for the logged proto.
                Duration of = Duration.of(durationSpec.amount, (TemporalUnit) durationSpec.unit);
                TimerSetupViewModel timerSetupViewModel = (TimerSetupViewModel) first;
                MutableState mutableStateFlow = timerSetupViewModel.mutableState;
                // Actions are cleared from the setup state before the timer is created.
                mutableStateFlow.setValue(TimerSetupState.withoutActions((TimerSetupState) mutableStateFlow.getValue()));
                long toMillis = of.toMillis();
                // Creates the timer already RUNNING with the preset's length.
                Timer2 createTimer = timerSetupViewModel.timerModel.createTimer(null, TimerState.RUNNING, toMillis, timerSetupViewModel.previousInput, false);
                EventBuilder createBuilder3 = ProtoDuration.DEFAULT_INSTANCE.createBuilder();
                long j = of.toSeconds();
                createBuilder3.copyOnWrite();
                ((ProtoDuration) createBuilder3.message).seconds = j;
                MessageTemplate build = createBuilder3.build();
                ProtoDuration protoDuration = (ProtoDuration) build;
                ClearcutEventTrackerImpl clearcutEventTracker = timerSetupViewModel.clearcutEventTracker;
                TimerActionSource actionSource = TimerActionSource.SETUP_PRESET_BUTTON;
                // Logs two timer events, 7 then 4, with the same duration and source.
                clearcutEventTracker.logTimerEvent(7, actionSource, protoDuration);
                clearcutEventTracker.logTimerEvent(4, actionSource, protoDuration);
                TimerSetupListener timerSetupListener = timerSetupViewModel.callbacks;
                // The callbacks are optional; without them the timer still exists, but no listener
                // receives its id.
                if (timerSetupListener != null) {
                    timerSetupListener.onPresetSelected(createTimer.id);
                    return;
                }
                return;
            case 16:
                DragPopupController dragPopupController = (DragPopupController) first;
                DragPopupItemInfo dragPopupItemInfo = dragPopupController.itemInfo;
                DataModel worldClock = WorldClockFragment.worldClock;
                ImmutableList alarmList = worldClock.getAlarmList();
                ArrayList arrayList = new ArrayList(alarmList);
                int indexOf = arrayList.indexOf(dragPopupItemInfo.city);
                // Moves the city one place toward the front. Index 0 and a missing city (-1) leave
                // the list unchanged, and the popup is dismissed either way.
                if (indexOf > 0) {
                    Collections.swap(arrayList, indexOf, indexOf - 1);
                    worldClock.setTimerItems(arrayList);
                }
                ((PopupWindow) second).dismiss();
                return;
            case 17:
                DragPopupController dragPopupController2 = (DragPopupController) first;
                DragPopupItemInfo dragPopupItemInfo2 = dragPopupController2.itemInfo;
                DataModel worldClock2 = WorldClockFragment.worldClock;
                ImmutableList alarmList2 = worldClock2.getAlarmList();
                ArrayList arrayList2 = new ArrayList(alarmList2);
                int indexOf2 = arrayList2.indexOf(dragPopupItemInfo2.city);
                // Moves the city one place back unless it is missing or already last.
                if (!(indexOf2 == -1 || indexOf2 == arrayList2.size() - 1)) {
                    Collections.swap(arrayList2, indexOf2, indexOf2 + 1);
                    worldClock2.setTimerItems(arrayList2);
                }
                ((PopupWindow) second).dismiss();
                return;
            case 18:
                DragPopupController dragPopupController3 = (DragPopupController) first;
                DragPopupItemInfo dragPopupItemInfo3 = dragPopupController3.itemInfo;
                City city = dragPopupItemInfo3.city;
                DataModel dataModel3 = WorldClockFragment.worldClock;
                ImmutableList alarmList3 = dataModel3.getAlarmList();
                ArrayList arrayList3 = new ArrayList(alarmList3);
                // Writes the list back only when the city was present.
                if (arrayList3.remove(city)) {
                    dataModel3.setTimerItems(arrayList3);
                }
                ((PopupWindow) second).dismiss();
                return;
            // Logs snooze event 6, then opens weather opt-in with the same promo tag as kind 13.
            case 19:
                ((ClearcutEventTrackerImpl) first).logSnoozeEvent(6, 0);
                Intent buildWeatherOptInIntent4 = ClockUtils.buildWeatherOptInIntent("CLOCK_LOCAL_WEATHER_PROMO");
                ((View) second).getContext().startActivity(buildWeatherOptInIntent4);
                return;
            default:
                WeatherLoader weatherLoader = (WeatherLoader) second;
                // Kinds without a case land here. It marks loading as done and shows the promo for
                // the index of the holder's location, using UTC when there is none.
                weatherLoader.loading = false;
                StateHolder stateHolder = weatherLoader.holder;
                Object obj5 = first;
                ConfigSnapshot configSnapshot = weatherLoader.config;
                WeatherSource weatherSource = weatherLoader.source;
                LocationInfo locationInfo = ((LocationHolder) obj5).location;
                stateHolder.showPromoWithIndex(configSnapshot, weatherSource.getIndex(locationInfo == null ? LocationInfo.UTC : locationInfo));
                return;
        }
    }

    /**
     * Sets the same fields as the three-argument constructor, with its first two arguments in
     * swapped order.
     */
    public MultiClickListener(Object obj2, Object obj, int i, byte[] overloadTag) {
        kind = i;
        second = obj2;
        first = obj;
    }
}
