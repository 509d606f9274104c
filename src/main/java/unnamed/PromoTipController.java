/*
 * Shows and dismisses tip popups and one-off music promo snackbars for alarms and timers, driven
 * by ClockFacade and DayLabels events. The constructor registers the instance with both, so
 * snooze, state, boolean and timer callbacks all land here. State changes first close any open
 * popup and then call showPromo. showPromo enqueues a promo only in sleep mode, only for the
 * ALARMS or TIMERS event type, and only while the promo has not been dismissed. Showing a promo
 * sets that dismissed flag, so later calls return early.
 */
package unnamed;

import com.android.deskclock.R;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

public final class PromoTipController implements TimerListener2, TabSelectionListener, BooleanListener {
    public final Context context;

    /**
     * Popups are kept in fields so the dismiss methods can close them; those methods null the
     * fields afterwards.
     */
    public TipPopup alarmPopup;
    public TipPopup bedtimePopup;
    public TipPopup timerPopup;
    public View timerTip;

    public PromoTipController(Context context) {
        this.context = context;
        final ClockFacade clock = ClockFacade.INSTANCE;
        clock.addAlarmListener(this);
        ClockRegistry.INSTANCE.addTimerListener(this);
        ClockRegistry.INSTANCE.addTabListener(this);
    }

    /**
     * Returns true only when a showing alarm popup was closed. The dismiss listener is cleared
     * first so that dismiss() does not invoke it, which leaves the cleanup below to run once and
     * only from here.
     */
    public final boolean dismissAlarmPopup() {
        if (alarmPopup != null && alarmPopup.isShowing()) {
            alarmPopup.setOnDismissListener((PopupWindow.OnDismissListener) null);
            alarmPopup.dismiss();
            alarmPopup = null;

            ClockFacade.INSTANCE.resetProviders();
            return true;
        }
        return false;
    }

    public final boolean dismissTimerPopup() {
        if (timerPopup != null && timerPopup.isShowing()) {
            timerPopup.setOnDismissListener((PopupWindow.OnDismissListener) null);
            timerPopup.dismiss();
            timerPopup = null;

            // Unlike the alarm case, closing the timer tip also clears the provider order and
            // tells DayLabels the tip is gone, which showTimerPopup checks before showing a new
            // one.
            ClockFacade.INSTANCE.clearProviderOrder();
            ClockRegistry.INSTANCE.setEnabled(false);
            return true;
        }
        return false;
    }

    @Override
    public final void onDurationChanged(long milliseconds) {
        final ClockFacade clock = ClockFacade.INSTANCE;
        // Snooze events outside sleep mode leave both popups alone.
        if (!clock.isSleepModeOn()) {
            return;
        }
        dismissAlarmPopup();
        dismissTimerPopup();
    }

    @Override
    public final void onValueChanged(boolean newValue) {
        showPromo();
    }

    @Override
    public final void onTabChanged(TabType old, TabType updated) {
        dismissAlarmPopup();
        dismissTimerPopup();
        // bedtimePopup is closed only on a change into BEDTIME; the two dismiss methods above
        // handle the other popups.
        if (updated == TabType.BEDTIME && bedtimePopup != null) {
            bedtimePopup.dismiss();
        }
        showPromo();
    }

    private void showPromo() {
        final ClockFacade clock = ClockFacade.INSTANCE;
        if (!clock.isSleepModeOn()) {
            return;
        }
        final String popupText;
        final int actionTextColor, backgroundColor;
        final Uri link;
        final String analyticsLabel;

        // Each branch requires the promo not yet dismissed, no promo text and its own enabled
        // flag. Any other event type, or any failed check, returns before anything is enqueued.
        final TabType currentEvent = ClockRegistry.INSTANCE.getSelectedTab();
        if (currentEvent == TabType.ALARMS) {
            Analytics.ensureReady();
            final MusicAlertPromo promo = clock.app.musicAlertPromo;
            if (!promo.dismissed && promo.getPromoText() == null && promo.alarmPromoEnabled) {
                Analytics.ensureReady();
                link = MusicAlertPromo.ALARM_PROMO_URI;
                analyticsLabel = "Alarm Promo";
                popupText = context.getString(R.string.alarm_snackbar_action);
                actionTextColor = ColorResources.getColor(context, android.R.color.white);
                backgroundColor = ThemeColors.resolveAttrColor(context, R.attr.bedtime_picker_background);
            } else {
                return;
            }
        } else if (currentEvent == TabType.TIMERS) {
            Analytics.ensureReady();
            final MusicAlertPromo promo = clock.app.musicAlertPromo;
            if (!promo.dismissed && promo.getPromoText() == null && promo.timerPromoEnabled) {
                Analytics.ensureReady();
                link = MusicAlertPromo.TIMER_PROMO_URI;
                analyticsLabel = "Timer Promo";
                popupText = context.getString(R.string.timer_snackbar_action);
                actionTextColor = ColorResources.getColor(context, android.R.color.white);
                backgroundColor = ThemeColors.resolveAttrColor(context, R.attr.bedtime_picker_background);
            } else {
                return;
            }
        } else {
            return;
        }

        // Worked values: setDurationSeconds(10) stores 10000 ms and useDefaultDelay stores 1000
        // ms. The same analyticsLabel goes to the click listener and to config.label.
        final SnackbarConfig config = new SnackbarConfig(popupText);
        config.setDurationSeconds(10);
        config.useDefaultDelay();
        config.textColor = actionTextColor;
        config.backgroundColor = backgroundColor;
        config.setAction(R.string.alarm_snackbar_item,
                new PromoClickListener(this, link, analyticsLabel));
        config.label = analyticsLabel;
        final BackupFlags flags = BackupFlags.INSTANCE;
        flags.enqueue(config);

        // Both branches above test the same dismissed flag, so setting it here stops either promo
        // from being enqueued again for this MusicAlertPromo. Every PromoItem is then told which
        // promo was shown.
        if (currentEvent == TabType.TIMERS) {
            Analytics.ensureReady();
            final MusicAlertPromo promo = clock.app.musicAlertPromo;
            ClockPrefs.markTimerPromoShown(promo.prefs);
            promo.dismissed = true;
            final List<PromoItem> items = promo.promoItems;
            final int size = items.size();
            for (int i = 0; i < size; i++) {
                items.get(i).onTimerPromoShown();
            }
        } else {
            Analytics.ensureReady();
            final MusicAlertPromo promo = clock.app.musicAlertPromo;
            ClockPrefs.markAlarmPromoShown(promo.prefs);
            promo.dismissed = true;
            final List<PromoItem> items = promo.promoItems;
            final int size = items.size();
            for (int i = 0; i < size; i++) {
                items.get(i).onAlarmPromoShown();
            }
        }
    }

    public final void showTimerPopup(View anchorView) {
        // Acts as a toggle: if a timer popup is already showing, this call only closes it.
        if (dismissTimerPopup()) {
            return;
        }
        final View popupView = View.inflate(context, R.layout.timer_tip, null);
        ((TextView) popupView.findViewById(R.id.timer_tip_title)).setVisibility(View.GONE);
        TextView messageView = (TextView) popupView.findViewById(R.id.timer_tip_content);
        messageView.setText(R.string.timer_tip_content);

        timerPopup = new TipPopup(popupView, 2, anchorView, 2);
        timerPopup.setTimeoutMillis(200);
        // This is the dismiss listener that dismissTimerPopup clears before its own dismiss call.
        timerPopup.setOnDismissListener(new PopupDismissListener(this));
        timerPopup.setOnShowListener(new PopupAnchorListener(this, anchorView));

        // While DayLabels reports a visible tip, the popup is built and held in timerPopup but not
        // shown.
        if (!ClockRegistry.INSTANCE.isEnabled()) {
            timerPopup.show();
        }
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        final ClockFacade clock = ClockFacade.INSTANCE;
        if (!clock.isSleepModeOn()) {
            return;
        }

        final TabType currentEvent = ClockRegistry.INSTANCE.getSelectedTab();
        // Shows a held timer popup only when the tip flag is switched off, in sleep mode,
        // with TIMERS as the current event type.
        if (currentEvent == TabType.TIMERS) {
            if (timerPopup != null && !enabled) {
                timerPopup.show();
            }
            return;
        }
        if (currentEvent != TabType.ALARMS) {
            return;
        }
        // Re-shows an existing alarm popup only when the timer is switched off, in sleep mode,
        // with ALARMS as the current event type.
        if (alarmPopup != null && !enabled) {
            alarmPopup.show();
        }
    }
}
