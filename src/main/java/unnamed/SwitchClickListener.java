package unnamed;

import com.android.deskclock.R;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SizeF;
import android.view.View;
import android.widget.RemoteViews;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.deskclock.AnalogAppWidgetConfigActivity;
import com.android.deskclock.DigitalCitiesAppWidgetConfigActivity;
import com.android.deskclock.gastown.widget.GastownWeekdaysSelector;
import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.ringtone.RingtoneSearchActivity;

import java.util.Objects;
import java.util.Optional;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Dispatches one click to one of many actions chosen by the kind given at construction, casting
 * the single target object to the type that kind expects. The actions are: pin requests for the
 * analog and digital-cities widgets with size-matched previews, promo and dialog dismissal,
 * one-shot delegation, paging a weekday selector, opening ringtone search, back navigation, and
 * the buttons of the silent-setting banners. The banner actions either open a settings screen
 * through a chain of fallbacks, or launch a coroutine on the provider's scope and post a message
 * at once without waiting for the result. A kind paired with the wrong target throws
 * ClassCastException on click.
 */
public final class SwitchClickListener implements View.OnClickListener {

    private final int kind;
    /**
     * Typed only as Object; each case casts it, so its runtime type must match what the kind's
     * case expects.
     */
    public final Object target;

    public SwitchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // The click is logged before the pin support check, so it is recorded even when
                // pinning is unsupported and nothing else happens.
                PromoController promoController = (PromoController) this.target;
                promoController.eventTracker.logRingtoneEvent(3, 8);
                Context ctx = promoController.context;
                AppWidgetManager appWidgetManager = ctx.getSystemService(AppWidgetManager.class);
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    // Eight square sizes from 50 to 350 dp, each rendered as its own layout so
                    // that the system can show the preview that best fits the space.
                    List sizes = Arrays.asList(new SizeF(50.0f, 50.0f), new SizeF(75.0f, 75.0f), new SizeF(100.0f, 100.0f), new SizeF(150.0f, 150.0f), new SizeF(200.0f, 200.0f), new SizeF(250.0f, 250.0f), new SizeF(300.0f, 300.0f), new SizeF(350.0f, 350.0f));
                    AppWidgetUpdater appWidgetUpdater = AppWidgetUpdater.INSTANCE;
                    ThreadUtils.assertMainThread();
                    AnalogClockWidgetController analogClockWidgetController = appWidgetUpdater.analogWidgetController;
                    Optional empty;
                    // When the controller has no widget manager, no preview is built, but the pin
                    // request below is still made.
                    if (!analogClockWidgetController.ensureWidgetManager()) {
                        empty = Optional.empty();
                    } else {
                        // One preview layout per supported widget size.
                        Map previews = new java.util.HashMap(sizes.size());
                        for (SizeF size : (List<SizeF>) sizes) {
                            // Each dp size is turned into pixels with the controller's resources
                            // before the scallop face is rendered at that size.
                            previews.put(size, analogClockWidgetController.buildRemoteViews(ClockFaceStyle.SCALLOP, false, WidgetUtils.toPixelSize(analogClockWidgetController.context.getResources(), size)));
                        }
                        // RemoteViews built from a size map holds several layouts, and the system
                        // picks one by the available size.
                        empty = Optional.of(new RemoteViews(previews));
                    }
                    Bundle bundle = new Bundle();
                    ExtrasHolder extras = new ExtrasHolder(bundle, 8);
                    // The preview is attached under the appWidgetPreview key only when one exists;
                    // otherwise the extras bundle is sent empty.
                    if (true == empty.isPresent()) {
                        extras.value.putParcelable("appWidgetPreview", (Parcelable) empty.get());
                    }
                    // The pending activity started once the widget is placed is the analog
                    // widget's config screen.
                    appWidgetManager.requestPinAppWidget(new ComponentName(ctx, AnalogAppWidgetProvider.class), bundle, promoController.buildPendingActivity(AnalogAppWidgetConfigActivity.class));
                    return;
                }
                return;
            case 1:
                PromoController promoController2 = (PromoController) this.target;
                promoController2.eventTracker.logRingtoneEvent(6, 8);
                Context ctx2 = promoController2.context;
                AppWidgetManager appWidgetManager2 = ctx2.getSystemService(AppWidgetManager.class);
                if (appWidgetManager2.isRequestPinAppWidgetSupported()) {
                    // Only one preview size, 150 by 150 dp, is offered for the cities widget.
                    List sizes2 = Arrays.asList(new SizeF(150.0f, 150.0f));
                    AppWidgetUpdater appWidgetUpdater2 = AppWidgetUpdater.INSTANCE;
                    ThreadUtils.assertMainThread();
                    DigitalCitiesWidgetController digitalCitiesWidgetController = (DigitalCitiesWidgetController) appWidgetUpdater2.nextAlarmHolder.get();
                    Optional empty2;
                    // A controller that is not enabled yields no preview; the pin request still
                    // goes ahead.
                    if (!digitalCitiesWidgetController.isEnabled()) {
                        empty2 = Optional.empty();
                    } else {
                        Map previews2 = new java.util.HashMap(sizes2.size());
                        WidgetTheme style = new WidgetTheme(ClockBackgroundMode.OPAQUE, true);
                        for (SizeF size : (List<SizeF>) sizes2) {
                            // INVALID_APPWIDGET_ID is passed because the preview belongs to no
                            // placed widget.
                            previews2.put(size, digitalCitiesWidgetController.buildRemoteViews(style, AppWidgetManager.INVALID_APPWIDGET_ID, WidgetUtils.toPixelSize(digitalCitiesWidgetController.context.getResources(), size)));
                        }
                        empty2 = Optional.of(new RemoteViews(previews2));
                    }
                    Bundle bundle2 = new Bundle();
                    ExtrasHolder extras2 = new ExtrasHolder(bundle2, 9);
                    if (true == empty2.isPresent()) {
                        extras2.value.putParcelable("appWidgetPreview", (Parcelable) empty2.get());
                    }
                    appWidgetManager2.requestPinAppWidget(new ComponentName(ctx2, DigitalCitiesAppWidgetProvider.class), bundle2, promoController2.buildPendingActivity(DigitalCitiesAppWidgetConfigActivity.class));
                    return;
                }
                return;
            case 2:
                PromoController promoController3 = (PromoController) this.target;
                // The anchor is clicked only when the promo was in fact dismissed; callOnClick
                // runs the anchor's own click listener directly.
                if (promoController3.dismissClockPromo()) {
                    promoController3.clockAnchor.callOnClick();
                    return;
                }
                return;
            case 3:
                ((androidx.fragment.app.DialogFragment) this.target).dismiss();
                return;
            case 4:
                ((View.OnClickListener) this.target).onClick(v);
                // The target runs first and the listener is then removed, so the wrapped action
                // fires only once per view; later clicks do nothing.
                v.setOnClickListener(null);
                return;
            case 5:
                GastownWeekdaysSelector gastownWeekdaysSelector = (GastownWeekdaysSelector) this.target;
                // Scrolls back by exactly one visible width; case 6 is the same move forward.
                gastownWeekdaysSelector.getScrollView().smoothScrollBy(-gastownWeekdaysSelector.getScrollView().getWidth(), 0);
                return;
            case 6:
                GastownWeekdaysSelector gastownWeekdaysSelector2 = (GastownWeekdaysSelector) this.target;
                gastownWeekdaysSelector2.getScrollView().smoothScrollBy(gastownWeekdaysSelector2.getScrollView().getWidth(), 0);
                return;
            case 9:
                RingtonePickerActivity ringtonePickerActivity = (RingtonePickerActivity) this.target;
                // The provider comes from the selected tab's tag object, which must be a
                // RingtoneType.
                RingtoneType musicProvider3 = (RingtoneType) ringtonePickerActivity.tabLayout.getTabAt(ringtonePickerActivity.tabLayout.getSelectedTabPosition()).getTag();
                ringtonePickerActivity.mediaStore.logMusicSource(musicProvider3.musicSource, 13, 3, 0);
                RingtoneDataType browseRequest2 = ringtonePickerActivity.dataType;
                long j = ringtonePickerActivity.alarmId;
                boolean z = ringtonePickerActivity.shouldUpdateStorage;
                // The enums are sent by name so the search screen can rebuild them, and the alarm
                // id and storage flag are copied from the picker unchanged.
                Intent action = new Intent(ringtonePickerActivity, RingtoneSearchActivity.class).putExtra("com.android.deskclock.extra.alarm_id", j).putExtra("com.android.deskclock.extra.data_type", browseRequest2.name()).putExtra("com.android.deskclock.extra.provider", musicProvider3.name()).putExtra("com.android.deskclock.extra.update_storage", z);
                ringtonePickerActivity.removeLauncher.launch(action);
                return;
            case 10:
                ((RingtoneSearchActivity) this.target).getOnBackPressedDispatcher().onBackPressed();
                return;
            case 11:
                SilentBlockedNotificationsBannerItem silentBlockedNotificationsBannerItem = (SilentBlockedNotificationsBannerItem) this.target;
                silentBlockedNotificationsBannerItem.eventTracker.logBannerEvent(7, BannerType.SILENT_SETTING_BLOCKED_NOTIFICATIONS.messageType);
                Context context = v.getContext();
                // With checkPolicy set, the channel settings are tried first; any failure drops to
                // the general notification settings.
                if (silentBlockedNotificationsBannerItem.checkPolicy) {
                    try {
                        context.startActivity(SilentBlockedNotificationsBannerItem.createChannelSettingsIntent(context));
                        return;
                    } catch (Throwable unused) {
                        // Fall back to the notification settings screen.
                    }
                }
                try {
                    context.startActivity(SilentBlockedNotificationsBannerItem.createNotificationSettingsIntent(context));
                } catch (Throwable unused2) {
                    // The app details screen is the last resort; if that also fails the click does
                    // nothing more.
                    try {
                        context.startActivity(SilentBlockedNotificationsBannerItem.createAppDetailsIntent(context));
                    } catch (Throwable unused3) {
                        // No settings screen could be opened.
                    }
                }
                return;
            case 12:
                DoNotDisturbAlarmsBlockedBannerItem doNotDisturbAlarmsBlockedBannerItem = (DoNotDisturbAlarmsBlockedBannerItem) this.target;
                doNotDisturbAlarmsBlockedBannerItem.eventTracker.logBannerEvent(7, BannerType.SILENT_SETTING_ALARMS_BLOCKED_BY_DND.messageType);
                Object obj3;
                try {
                    // Failure is caught and held as a Kotlin Result instead of being thrown, and
                    // is only logged at warning level below.
                    Context context2 = v.getContext();
                    // FLAG_ACTIVITY_NEW_TASK lets the start work from
                    // whatever context the view carries.
                    context2.startActivity(new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    obj3 = Unit.INSTANCE;
                } catch (Throwable th) {
                    obj3 = ResultKt.createFailure(th);
                }
                Throwable th2 = obj3 instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj3).exception : null;
                if (th2 != null) {
                    DoNotDisturbAlarmsBlockedBannerItem.logger.atWarning().withCause(th2).withInjectedLogSite("com/android/deskclock/settings/silentsetting/donotdisturb/DoNotDisturbBannerItem", "getActionButtonListener$<anonymous>$<anonymous>", 38, "DoNotDisturbBannerItem.kt").log("Failed to show DND settings.");
                    return;
                }
                return;
            case 13:
                IncreaseAlarmVolumeBannerItem increaseAlarmVolumeBannerItem = (IncreaseAlarmVolumeBannerItem) this.target;
                increaseAlarmVolumeBannerItem.eventTracker.logBannerEvent(7, BannerType.SILENT_SETTING_LOW_VOLUME.messageType);
                LowVolumeBannerProvider lowVolumeBannerProvider = increaseAlarmVolumeBannerItem.host;
                // Without an audio manager nothing is changed, though the banner click has already
                // been logged.
                if (lowVolumeBannerProvider.audioManager == null) {
                    return;
                }
                // The volume animation runs on the blocking scope and dispatcher, and its job gets
                // a logger that reports a failed increase.
                LowVolumeBannerProvider.attachCallback(BuildersKt.launch(lowVolumeBannerProvider.blockingScope, lowVolumeBannerProvider.getBlockingDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> lowVolumeBannerProvider.animateVolumeIncrease(continuation)), new VolumeIncreaseFailureLogger());
                return;
            case 14:
                IncreaseAlarmVolumeBannerItem increaseAlarmVolumeBannerItem2 = (IncreaseAlarmVolumeBannerItem) this.target;
                increaseAlarmVolumeBannerItem2.eventTracker.logBannerEvent(6, BannerType.SILENT_SETTING_LOW_VOLUME.messageType);
                Function2<CoroutineScope, Continuation<? super Unit>, Object> volumeAction = (scope, continuation) -> increaseAlarmVolumeBannerItem2.host.increaseAlarmVolume(continuation);
                LowVolumeBannerProvider lowVolumeBannerProvider2 = increaseAlarmVolumeBannerItem2.host;
                // launch returns at once, so the message below is scheduled before the volume
                // change has finished or been checked.
                BuildersKt.launch(lowVolumeBannerProvider2.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, volumeAction);
                String string = lowVolumeBannerProvider2.context.getString(R.string.set_alarm_volume_message);
                AppWidgetUpdater.INSTANCE.scheduleRender(new MessageRequest(string));
                return;
            case 15:
                LowVolumeBannerProvider lowVolumeBannerProvider3 = ((IncreaseAlarmVolumeBannerItem) this.target).host;
                // The flag and the state update come first so that the banner hides at once; the
                // stored dismissal is written later in the background.
                lowVolumeBannerProvider3.dismissed = true;
                lowVolumeBannerProvider3.onStateUpdated(null, true);
                // The preference store keeps the dismissal (verifyAndWait reads it) past the process.
                BuildersKt.launch(lowVolumeBannerProvider3.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> lowVolumeBannerProvider3.initializeAsync(continuation));
                return;
            case 16:
                SilentRingtoneBannerItem silentRingtoneBannerItem = (SilentRingtoneBannerItem) this.target;
                silentRingtoneBannerItem.eventTracker.logBannerEvent(6, BannerType.SILENT_SETTING_SILENT_RINGTONE.messageType);
                Function2<CoroutineScope, Continuation<? super Unit>, Object> ringtoneAction = (scope, continuation) -> silentRingtoneBannerItem.provider.setAlarmSound(continuation);
                SilentRingtoneBannerProvider silentRingtoneBannerProvider = silentRingtoneBannerItem.provider;
                BuildersKt.launch(silentRingtoneBannerProvider.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ringtoneAction);
                String string2 = silentRingtoneBannerProvider.context.getString(R.string.set_volume_message);
                AppWidgetUpdater.INSTANCE.scheduleRender(new MessageRequest(string2));
                return;
            case 17:
                SilentRingtoneBannerProvider silentRingtoneBannerProvider2 = ((SilentRingtoneBannerItem) this.target).provider;
                // Same dismissal order as case 15: hide now, then persist in the background.
                silentRingtoneBannerProvider2.dismissed = true;
                silentRingtoneBannerProvider2.onStateUpdated(null, true);
                BuildersKt.launch(silentRingtoneBannerProvider2.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> silentRingtoneBannerProvider2.initializeAsync(continuation));
                return;
            case 18:
                SilentRingtoneBannerItem silentRingtoneBannerItem2 = (SilentRingtoneBannerItem) this.target;
                silentRingtoneBannerItem2.eventTracker.logBannerEvent(7, BannerType.SILENT_SETTING_SILENT_RINGTONE.messageType);
                try {
                    // findFragment throws IllegalStateException when the view has no fragment, and
                    // the cast throws ClassCastException for another fragment type; each has its
                    // own catch below.
                    GastownAlarmFragment gastownAlarmFragment = (GastownAlarmFragment) androidx.fragment.app.FragmentManager.findFragment(v);
                    List list = gastownAlarmFragment.adapter.items;
                    // A null item list means there is nothing to open yet, so the click is
                    // ignored.
                    if (list == null) {
                        return;
                    }
                    // Open the first enabled alarm that still uses the default ringtone.
                    for (AlarmGridEntry alarmGridEntry : (List<AlarmGridEntry>) list) {
                        // Entries with a null item are skipped, and so are disabled alarms and
                        // alarms with a custom ringtone.
                        Alarm2 alarm = (Alarm2) alarmGridEntry.item;
                        if (alarm != null && alarm.enabled && RingtoneUtils.isDefaultRingtone(gastownAlarmFragment.getContext(), alarm.getRingtoneUri())) {
                            // Only the first match is opened; if no alarm matches, the click has
                            // no visible effect.
                            gastownAlarmFragment.openAlarmDetailSheet(alarm, false);
                            return;
                        }
                    }
                    return;
                } catch (IllegalStateException e) {
                    silentRingtoneBannerItem2.logger.atSevere().withCause(e).withInjectedLogSite("com/android/deskclock/settings/silentsetting/silentringtone/SilentRingtoneBannerProvider$SilentRingtoneBannerItem", "getActionButtonListener$<anonymous>", 114, "SilentRingtoneBannerProvider.kt").log("Failed to handle silent ringtone banner click due to missing fragment");
                    return;
                } catch (ClassCastException e2) {
                    silentRingtoneBannerItem2.logger.atSevere().withCause(e2).withInjectedLogSite("com/android/deskclock/settings/silentsetting/silentringtone/SilentRingtoneBannerProvider$SilentRingtoneBannerItem", "getActionButtonListener$<anonymous>", 119, "SilentRingtoneBannerProvider.kt").log("Failed to handle silent ringtone banner click due to wrong fragment type");
                    return;
                } catch (Exception e3) {
                    silentRingtoneBannerItem2.logger.atSevere().withCause(e3).withInjectedLogSite("com/android/deskclock/settings/silentsetting/silentringtone/SilentRingtoneBannerProvider$SilentRingtoneBannerItem", "getActionButtonListener$<anonymous>", 121, "SilentRingtoneBannerProvider.kt").log("An unexpected error occurred during fragment action");
                    return;
                }
            case 19:
                VibrationDisabledBannerItem vibrationDisabledBannerItem = (VibrationDisabledBannerItem) this.target;
                vibrationDisabledBannerItem.eventTracker.logBannerEvent(6, BannerType.SILENT_SETTING_VIBRATION_DISABLED.messageType);
                // The vibration change runs in the background while the confirmation message is
                // scheduled straight away.
                Function2<CoroutineScope, Continuation<? super Unit>, Object> vibrationAction = (scope, continuation) -> vibrationDisabledBannerItem.provider.turnOnVibration(continuation);
                VibrationDisabledBannerProvider vibrationDisabledBannerProvider = vibrationDisabledBannerItem.provider;
                BuildersKt.launch(vibrationDisabledBannerProvider.backgroundScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, vibrationAction);
                String string3 = vibrationDisabledBannerProvider.context.getString(R.string.setup_vibration_banner_message);
                AppWidgetUpdater.INSTANCE.scheduleRender(new MessageRequest(string3));
                return;
            default:
                // Every kind without its own case ends here, so the target must then be a
                // VibrationDisabledBannerItem.
                VibrationDisabledBannerItem vibrationDisabledBannerItem2 = (VibrationDisabledBannerItem) this.target;
                vibrationDisabledBannerItem2.eventTracker.logBannerEvent(7, BannerType.SILENT_SETTING_VIBRATION_DISABLED.messageType);
                // FLAG_ACTIVITY_NEW_TASK is needed because the provider's context may not be an
                // activity. No exception is caught here, unlike the other settings buttons.
                Intent addFlags = new Intent("android.settings.SOUND_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                vibrationDisabledBannerItem2.provider.context.startActivity(addFlags);
                return;
        }
    }
}
