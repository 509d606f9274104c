/*
 * Picks and shows one-time promotions in the clock UI. The assistant alarm/timer, analog widget
 * and digital cities widget promos are snackbar messages handed to AppWidgetUpdater. The snooze
 * hint and the cough-and-snore bedtime card are TipPopup tooltips. onResume registers the
 * controller with the data model, the bedtime model, the tab state and the clock registry, and
 * onPause removes those same four registrations. So tab changes, clock style changes, city
 * additions and bedtime setting changes reach the show methods only while resumed. Each show
 * method rechecks its own preconditions, including the selected tab, and reads or writes
 * PromoStatus through DataModel after asserting the main thread.
 */
package unnamed;

import com.android.deskclock.R;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.google.android.material.color.DynamicColors;

import java.util.List;
import java.util.TimeZone;

/**
 * Decides which one-time promo to show: a snackbar-style message or a tooltip popup. Every
 * snackbar path checks PromoStatus.musicPromoHidden (the promo-shown flag, which the music promo
 * also reads) first and sets it once scheduled, so after one promo goes out the others stay quiet
 * while that flag holds.
 */
public final class PromoController implements LifecycleListener, TimerListener2, IntervalChangeListener,
        WeatherCallback, TabSelectionListener, ClockEventListener {
    public static final Logger2 logger = Logger2.create("com/android/deskclock/controller/PromoController");
    public final Context context;
    public final ClearcutEventTrackerImpl eventTracker;
    private final TabState preferenceBus;
    private final ClockSettingsRepository clockStyleProvider;
    public final ScreenStateModel settings;
    public final LockController alarmStore;
    private final WidgetStateStore appWidgetHelper;
    public final BedtimeModelImpl clockPrefs;
    public final ResourceHolder scheduler;
    public TipPopup digitalClockPromo;
    public TipPopup worldClockPromo;
    public TipPopup sleepPromo;
    /**
     * Tooltip built by showSnoozeHint; dismissCoughPromo dismisses it and resets it to null, which
     * lets showSnoozeHint build a fresh one next time.
     */
    public TipPopup snoozePromo;
    /**
     * Replaced on every showPromoCard call; onTabChanged dismisses it when the new tab is BEDTIME
     * but keeps the reference.
     */
    public TipPopup bedtimePromo;
    public TipPopup clockPromo;
    /**
     * Dismissed and set to null by dismissAlarmPromo, and shown again by onEnabledChanged.
     */
    public TipPopup alarmPromo;
    public TipPopup timerPromo;
    public TipPopup stopwatchPromo;
    /**
     * Of the three anchors, only alarmAnchor is read here, as the anchor view and inflation
     * context of the bedtime card.
     */
    public View clockAnchor;
    public View alarmAnchor;
    public View timerAnchor;

    public PromoController(Context context, ClearcutEventTrackerImpl eventTracker,
            ScreenStateModel settings, TabState preferenceBus, ClockSettingsRepository clockStyleProvider,
                            LockController alarmStore, WidgetStateStore appWidgetHelper, BedtimeModelImpl clockPrefs,
                            ResourceHolder resourceHolder) {
        // Theme colors and snackbar strings below are resolved against this wrapped context, while
        // tooltips inflate from their anchor view's context instead.
        this.context = DynamicColors.wrapContextIfAvailable(context);
        this.eventTracker = eventTracker;
        this.settings = settings;
        this.preferenceBus = preferenceBus;
        this.clockStyleProvider = clockStyleProvider;
        this.alarmStore = alarmStore;
        this.appWidgetHelper = appWidgetHelper;
        this.clockPrefs = clockPrefs;
        this.scheduler = resourceHolder;
    }

    /**
     * Read from a theme attribute, with -1 passed as the fallback argument.
     */
    private final int getCardColor() {
        return ThemeUtils.getThemeColor(context, 2130968929, -1);
    }

    private final int getTitleColor() {
        return ThemeUtils.getThemeColor(context, 2130968908, -1);
    }

    /**
     * Unlike the two getters above, the fallback here is a color resource resolved from the same
     * context rather than -1.
     */
    private final int getAccentColor() {
        Context context = this.context;
        return ThemeUtils.getThemeColor(context, 2130968957,
                context.getColor(2131100012));
    }

    /**
     * Builds the tooltip only when the view is not GONE and no snooze tooltip is showing. If one
     * is showing, dismissCoughPromo closes it and returns true, so a second call toggles the hint
     * off instead of stacking another popup.
     */
    public final void showSnoozeHint(View view) {
        if (view.getVisibility() != View.GONE && !dismissCoughPromo()) {
            View inflate = View.inflate(view.getContext(), 2131624317, null);
            // Hiding the subspace removes it from layout, leaving only the content text in the
            // tooltip.
            inflate.findViewById(R.id.tooltip_subspace).setVisibility(View.GONE);
            ((TextView) inflate.findViewById(R.id.tooltip_content)).setText(2132018385);
            snoozePromo = new TipPopup(inflate, 2, view, 2);
            // Delay is set before prepare, and both listeners are attached before the popup can be
            // shown.
            snoozePromo.setShowDelay(200);
            snoozePromo.prepare();
            snoozePromo.setOnDismissListener(
                    new SnoozePromoDismissListener(this));
            snoozePromo.setOnPopupClickListener(
                    new SnoozePromoClickListener(this, view));
            // When the registry reports enabled, the tooltip is prepared and stored but not shown
            // here.
            if (!ClockRegistry.INSTANCE.isEnabled()) {
                snoozePromo.showPopup();
            }
        }
    }

    /**
     * Wraps an explicit intent for cls with request code 0 and update-current plus mutable flags;
     * the last argument is passed unchanged.
     */
    public final PendingIntent buildPendingActivity(Class<?> cls) {
        Context context = this.context;
        return PendingIntents.getActivity(context,
                0, new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE, 1);
    }

    /**
     * Only the ALARMS and TIMERS tabs go on. Each needs the shared flag clear, no pending music
     * promo message, and its own ready flag (alarmPromoReady or timerPromoReady), and it picks the
     * matching assistant deep link and string.
     */
    public final void showAlarmOrTimerPromo() {
        if (!settings.started) {
            return;
        }
        DataModel dataModel = DataModel.INSTANCE;
        int textResId;
        Uri target;
        // Read once and reused after scheduling, so the preference reset below always matches the
        // deep link chosen here.
        TabType tab = ClockRegistry.INSTANCE.getSelectedTab();
        if (tab == TabType.ALARMS) {
            ThreadUtils.assertMainThread();
            PromoStatus promoStatus = (PromoStatus) dataModel.component.promoStatus;
            if (!promoStatus.musicPromoHidden && promoStatus.getMusicPromoMessage() == null
                    && promoStatus.alarmPromoReady) {
                ThreadUtils.assertMainThread();
                target = PromoStatus.ASSISTANT_DEEPLINK_ONE;
                textResId = 2132017590;
            } else {
                return;
            }
        } else if (tab != TabType.TIMERS) {
            return;
        } else {
            ThreadUtils.assertMainThread();
            PromoStatus promoStatus = (PromoStatus) dataModel.component.promoStatus;
            if (!promoStatus.musicPromoHidden && promoStatus.getMusicPromoMessage() == null
                    && promoStatus.timerPromoReady) {
                ThreadUtils.assertMainThread();
                target = PromoStatus.ASSISTANT_DEEPLINK_TWO;
                textResId = 2132018536;
            } else {
                return;
            }
        }
        MessageRequest request = new MessageRequest(this.context.getString(textResId));
        request.setDurationSeconds(10);
        request.durationMillis = 1000L;
        // Background takes the title color and text takes the card color, the reverse of what the
        // getter names suggest.
        request.backgroundColor = getTitleColor();
        request.textColor = getCardColor();
        request.actionColor = getAccentColor();
        request.setAction(2132018559, new AssistantPromoActionListener(this, target, tab));
        AppWidgetUpdater.INSTANCE.scheduleRender(request);
        // Timer path: resets the timer promo preference, sets the shared flag, notifies observers,
        // logs action 17 and returns before the notification log below. That log is written only
        // for the alarm promo.
        if (tab == TabType.TIMERS) {
            ThreadUtils.assertMainThread();
            PromoStatus masterPromo = (PromoStatus) dataModel.component.promoStatus;
            CommonUtils.resetAssistantTimerPromo(masterPromo.preferences);
            masterPromo.musicPromoHidden = true;
            // Observers are notified after the flag is set, so any of them reading PromoStatus
            // during the callback already sees it hidden.
            for (BackupDataObserver observer : (List<BackupDataObserver>) masterPromo.items) {
                observer.notifyBackupChanged();
            }
            this.eventTracker.logAlarmEventAction(17);
            return;
        }
        ThreadUtils.assertMainThread();
        PromoStatus masterPromo2 = (PromoStatus) dataModel.component.promoStatus;
        CommonUtils.resetAssistantAlarmPromo(masterPromo2.preferences);
        masterPromo2.musicPromoHidden = true;
        for (BackupDataObserver observer : (List<BackupDataObserver>) masterPromo2.items) {
            observer.notifyBackupChanged();
        }
        MessageBuilder builder = new MessageBuilder<>(ClockNotificationLog.DEFAULT_INSTANCE);
        // editInstance copies before each direct write to the message. Otherwise the write could
        // land on the shared DEFAULT_INSTANCE.
        ClockNotificationLog log = (ClockNotificationLog) builder.editInstance();
        // payload and payloadCase_ are written together; the case value marks which payload field
        // is in use.
        log.payload = 19;
        log.payloadCase_ = 1;
        ((ClockNotificationLog) builder.editInstance()).sourceType = CommonUtils.resolveModeFourth(4);
        // build() yields the edited message, which is what the tracker records.
        this.eventTracker.logNotificationEvent((ClockNotificationLog) builder.build());
    }

    /**
     * Runs only on Android S or later and after start. It then needs all of these: shared flag
     * clear, analog promo not yet shown, ANALOG clock style, no analog widget placed, and the
     * CLOCKS tab. For example, on CLOCKS with the analog style and one analog widget already
     * placed, the count is 1 and nothing is shown.
     */
    public final void showAnalogWidgetPromo() {
        if (CommonUtils.isAtLeastS()) {
            if (!settings.started) {
                return;
            }
            DataModel dataModel = DataModel.INSTANCE;
            ThreadUtils.assertMainThread();
            PromoStatus promoStatus = (PromoStatus) dataModel.component.promoStatus;
            if (!promoStatus.musicPromoHidden && !promoStatus.isAnalogClockWidgetPromoShown() && clockStyleProvider.getClockStyle() == ClockStyle.ANALOG && appWidgetHelper.getWidgetCount(AnalogAppWidgetProvider.class) == 0
                    && ClockRegistry.INSTANCE.getSelectedTab() == TabType.CLOCKS) {
                MessageRequest request = new MessageRequest(context.getString(2132017631));
                request.setDurationSeconds(10);
                request.durationMillis = 1000L;
                request.backgroundColor = getTitleColor();
                request.textColor = getCardColor();
                request.actionColor = getAccentColor();
                // Mode 0 here and mode 1 in the digital promo select the action within the same
                // listener class.
                request.setAction(2132018559, new SwitchClickListener(this, 0));
                AppWidgetUpdater.INSTANCE.scheduleRender(request);
                eventTracker.logRingtoneEvent(3, 7);

                ThreadUtils.assertMainThread();
                PromoStatus masterPromo = (PromoStatus) dataModel.component.promoStatus;
                // Records the shown state in the promo preferences, alongside the in-memory shared
                // flag set next.
                CommonUtils.setAnalogClockWidgetPromoShown(masterPromo.preferences);
                masterPromo.musicPromoHidden = true;
                for (BackupDataObserver observer : (List<BackupDataObserver>) masterPromo.items) {
                    observer.notifyBackupChanged();
                }
            }
        }
    }

    /**
     * Needs alarmAnchor set, a started screen, the shared flag clear, the
     * cough_and_snore_promo_shown preference false, debug logging on and the feature with id
     * 425827 available. The bedtime settings must then have autoDismiss on, with BEDTIME not the
     * selected tab.
     */
    public final void showCoughAndSnorePromo() {
        DataModel dataModel = DataModel.INSTANCE;
        if (alarmAnchor != null && settings.started) {
            ThreadUtils.assertMainThread();
            PromoStatus promoStatus = (PromoStatus) dataModel.component.promoStatus;
            if (!promoStatus.musicPromoHidden && !promoStatus.preferences.getBoolean("cough_and_snore_promo_shown", false)
                    && ClientFlagsFacade.shouldLogDebug() && promoStatus.featureChecker.isAvailable(425827L)) {
                BedtimeModelImpl clockPrefs = this.clockPrefs;
                if (clockPrefs.getSettings().autoDismiss
                        && ClockRegistry.INSTANCE.getSelectedTab() != TabType.BEDTIME) {
                    SleepActivityState permissionState = clockPrefs.getSettings().permissionState;
                    // Without a permission state yet, it asks the bedtime model to query events
                    // and returns without marking anything. onPairChanged calls this method again
                    // once permissionState differs between old and new settings.
                    if (permissionState == null) {
                        clockPrefs.queryRecentEvents();
                        return;
                    }
                    // Only NOT_GRANTED shows the card; any other status leaves both flags
                    // untouched, so a later call can still show it.
                    if (permissionState.exactAlarms == PermissionStatus.NOT_GRANTED) {
                        showPromoCard(2132017679, AlarmEventSource.COUGH_AND_SNORE_PROMO, InteractionType.COUGH_AND_SNORE_PROMO);
                        ThreadUtils.assertMainThread();
                        PromoStatus promoStatus2 = (PromoStatus) dataModel.component.promoStatus;
                        // apply() writes the preference asynchronously, so the in-memory flag is
                        // set right away for checks made in the meantime.
                        promoStatus2.preferences.edit().putBoolean("cough_and_snore_promo_shown", true).apply();
                        promoStatus2.musicPromoHidden = true;
                    }
                }
            }
        }
    }

    /**
     * Precondition: alarmAnchor is non-null. The anchor argument passed to TipPopup depends on
     * whether the scroll position is 1.
     */
    public final void showPromoCard(int textResId, AlarmEventSource alarmEventSource, InteractionType interactionType) {
        // Inflating from alarmAnchor's context makes a null anchor fail here with a
        // NullPointerException.
        View inflate = View.inflate(alarmAnchor.getContext(), 2131624317, null);
        inflate.findViewById(R.id.tooltip_subspace).setVisibility(View.GONE);
        ((TextView) inflate.findViewById(R.id.tooltip_content)).setText(textResId);
        int scrollPosition = ClockRegistry.INSTANCE.getScrollPosition();
        bedtimePromo = new TipPopup(inflate,
                scrollPosition != 1 ? 4 : 1, alarmAnchor, 3);
        bedtimePromo.setShowDelay(170);
        bedtimePromo.prepare();
        bedtimePromo.setOnPopupClickListener(new BedtimePromoClickListener(this, interactionType));
        bedtimePromo.setOnDismissListener(new PopupDismissListener(this, alarmEventSource, 2));
        bedtimePromo.showPopup();
    }

    /**
     * Requires Android S or later, a started screen and a non-empty alarm list. It then needs the
     * shared flag clear, the world clock promo not shown, no digital cities widget placed and the
     * CLOCKS tab.
     */
    public final void showDigitalClocksPromo() {
        DataModel dataModel = DataModel.INSTANCE;
        if (!CommonUtils.isAtLeastS() || !settings.started || dataModel.getAlarmList().isEmpty()) {
            return;
        }
        ThreadUtils.assertMainThread();
        PromoStatus masterPromo = (PromoStatus) dataModel.component.promoStatus;
        if (masterPromo.musicPromoHidden || masterPromo.isWorldClockWidgetPromoShown()
                || appWidgetHelper.getWidgetCount(DigitalCitiesAppWidgetProvider.class) != 0
                || ClockRegistry.INSTANCE.getSelectedTab() != TabType.CLOCKS) {
            return;
        }
        MessageRequest request = new MessageRequest(context.getString(2132018665));
        request.setDurationSeconds(10);
        request.durationMillis = 1000L;
        request.backgroundColor = getTitleColor();
        request.textColor = getCardColor();
        request.actionColor = getAccentColor();
        request.setAction(2132018559, new SwitchClickListener(this, 1));
        AppWidgetUpdater.INSTANCE.scheduleRender(request);
        eventTracker.logRingtoneEvent(6, 7);

        ThreadUtils.assertMainThread();
        PromoStatus masterPromo2 = (PromoStatus) dataModel.component.promoStatus;
        // Records the shown state in the promo preferences next to the in-memory shared flag.
        CommonUtils.setWorldClockWidgetPromoShown(masterPromo2.preferences);
        masterPromo2.musicPromoHidden = true;
        for (BackupDataObserver observer : (List<BackupDataObserver>) masterPromo2.items) {
            observer.notifyBackupChanged();
        }
    }

    /**
     * Returns true only when an alarm promo was showing and got dismissed. The dismiss listener is
     * detached first, and the data-model follow-up is then called here directly.
     */
    public final boolean dismissAlarmPromo() {
        TipPopup sharedHolder = alarmPromo;
        if (sharedHolder == null || !sharedHolder.isPopupShowing()) {
            return false;
        }
        alarmPromo.setOnDismissListener(null);
        alarmPromo.dismissPopup();
        alarmPromo = null;
        DataModel.INSTANCE.completeWeatherSetup();
        return true;
    }

    /**
     * Unlike the other dismiss methods, this skips the isPopupShowing check, so any stored popup,
     * showing or not, yields true; its dismiss listener stays attached.
     */
    public final boolean dismissClockPromo() {
        TipPopup sharedHolder = this.clockPromo;
        if (sharedHolder == null) {
            return false;
        }
        sharedHolder.dismissPopup();
        this.clockPromo = null;
        return true;
    }

    /**
     * Acts on snoozePromo and returns false when none is showing. Otherwise it dismisses it with
     * its listener detached, clears the data model's promo flags and sets the registry's dismissed
     * state to false.
     */
    public final boolean dismissCoughPromo() {
        TipPopup sharedHolder = snoozePromo;
        if (sharedHolder == null || !sharedHolder.isPopupShowing()) {
            return false;
        }
        snoozePromo.setOnDismissListener(null);
        snoozePromo.dismissPopup();
        snoozePromo = null;
        DataModel.INSTANCE.clearPromoFlags();
        ClockRegistry.INSTANCE.setDismissed(false);
        return true;
    }

    @Override
    public final void onDefaultAlarmRingtoneChanged(Uri uri) {

    }

    @Override
    public final void onVolumeButtonBehaviorChanged(AlarmButtonAction alarmButtonAction) {

    }

    public final void onCleared() {

    }

    @Override
    public final void onDestroy() {

    }

    public final void onDetached() {

    }

    @Override
    public final void onDurationChanged(long duration) {
        // Before start, duration changes leave popups alone; after it, the alarm promo and the
        // snooze tooltip are both closed.
        if (!settings.started) {
            return;
        }
        dismissAlarmPromo();
        dismissCoughPromo();
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        // On the ALARMS tab after start, a stored alarm promo is shown again when enabled becomes
        // false; true does nothing, and nothing is dismissed here.
        if (settings.started && ClockRegistry.INSTANCE.getSelectedTab() == TabType.ALARMS) {
            TipPopup sharedHolder = alarmPromo;
            if (sharedHolder == null) {
                return;
            }
            if (!enabled) {
                sharedHolder.showPopup();
            }
        }
    }

    public final void onFlagChanged(boolean flag) {

    }

    public final void onLoaded() {

    }

    @Override
    public final void onWeekStartChanged(AlarmOrder alarmOrder) {

    }

    public final void onPageSelected() {

    }

    @Override
    public final void onPairChanged(BedtimeSettings bedtime, BedtimeSettings bedtime2) {
        // Only a change in permissionState, compared by reference, reruns the cough-and-snore
        // check.
        if (bedtime.permissionState != bedtime2.permissionState) {
            showCoughAndSnorePromo();
        }
    }

    @Override
    public final void onPause() {
        // Removes exactly the four registrations that onResume adds.
        DataModel.INSTANCE.removeStopwatchListener(this);
        clockPrefs.removeListener(this);
        preferenceBus.removeTabListener(this);
        ClockRegistry.INSTANCE.removeTimerListener(this);
    }

    public final void onRefreshFinished() {

    }

    public final void onRefreshStarted() {

    }

    public final void onRefreshed() {

    }

    @Override
    public final void onResult(CityListChange change) {
        // Exactly one added city is required; zero or several never trigger the digital clocks
        // promo.
        if (change.added.size() == 1) {
            showDigitalClocksPromo();
        }
    }

    @Override
    public final void onResume() {
        // Each registration here must be undone in onPause, or callbacks would keep reaching this
        // controller after it pauses.
        DataModel.INSTANCE.addStopwatchListener(this);
        clockPrefs.addListener(this);
        preferenceBus.addTabListener(this);
        ClockRegistry.INSTANCE.addTimerListener(this);
    }

    public final void onReady() {

    }

    @Override
    public final void onTimerRingtoneChanged(Uri uri) {

    }

    public final void onScrolled() {

    }

    public final void onSettingsChanged() {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onClockStyleChanged(ClockStyle clockStyle) {
        // Any style change reruns the analog check, which itself requires the ANALOG style.
        showAnalogWidgetPromo();
    }

    @Override
    public final void onScreensaverClockStyleChanged(ClockStyle clockStyle) {

    }

    @Override
    public final void onTabChanged(TabType tabType, TabType tabType2) {
        // Closes the alarm promo and snooze tooltip first so they do not linger on the new tab,
        // and closes the bedtime card when moving to BEDTIME. The three snackbar checks then run
        // in order. The analog and digital promos both need CLOCKS and each sets the shared flag,
        // so the digital promo is skipped whenever the analog one was scheduled in the same call.
        dismissAlarmPromo();
        dismissCoughPromo();
        if (tabType2 == TabType.BEDTIME) {
            TipPopup sharedHolder = this.bedtimePromo;
            if (sharedHolder != null) {
                sharedHolder.dismissPopup();
            }
        }
        showAlarmOrTimerPromo();
        showAnalogWidgetPromo();
        showDigitalClocksPromo();
    }

    public final void onTick() {

    }

    @Override
    public final void onHomeTimeZoneChanged(TimeZone timeZone) {

    }

    public final void onUnloaded() {

    }
}
