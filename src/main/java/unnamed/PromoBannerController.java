/*
 * Shows a help tooltip and a one-time promo snackbar on the clock's alarms and timers tabs. The
 * constructor subscribes to AppController state changes and to ClockRegistry tab and timer events.
 * State and tab changes lead into showPromo, which picks the promo for the selected tab, posts it
 * through AlarmController, and records it as shown so later calls skip it. Tab switches and
 * duration changes close any open tooltip and alarm snackbar. The two dismiss methods clear the
 * matching AppController flag only when they actually close something.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

public final class PromoBannerController implements TabSelectionListener, TimerListener2, OnStateChangeListener {

    public final Context context;
    public TooltipPopup tooltip;
    public TooltipPopup alarmSnackbar;
    public TooltipPopup bedtimeSnackbar;
    public View promoView;

    public PromoBannerController(Context context) {
        this.context = ContextUtils.getAppContext(context);
        AppController.INSTANCE.addStateListener(this);
        ClockRegistry.INSTANCE.addTabListener(this);
        ClockRegistry.INSTANCE.addTimerListener(this);
    }

    /**
     * Acts as a toggle: when a tooltip is already showing, the call only closes it. Otherwise a
     * new tooltip is built with a 200 ms delay and shown right away only while ClockRegistry
     * reports not enabled.
     */
    public void showTooltip(View anchor) {
        if (dismissTooltip()) return;
        View view = View.inflate(context, 2131558608, null);
        view.findViewById(2131362152).setVisibility(View.GONE);
        ((TextView) view.findViewById(2131361925)).setText(2131886851);
        tooltip = new TooltipPopup(view, 2, anchor, 2);
        tooltip.setDelay(200);
        tooltip.setOnDismissListener(new TooltipDismissListener(this));
        tooltip.setOnShowListener(new TooltipShowListener(this, anchor));
        if (!ClockRegistry.INSTANCE.isEnabled()) {
            tooltip.show();
        }
    }

    /**
     * Closes the alarm snackbar and tooltip first, closes the bedtime snackbar only when entering
     * the bedtime tab, then re-evaluates the promo for the new tab.
     */
    @Override
    public void onTabChanged(TabType oldMode, TabType newMode) {
        dismissAlarmSnackbar();
        dismissTooltip();
        if (newMode == TabType.BEDTIME && bedtimeSnackbar != null) {
            bedtimeSnackbar.dismiss();
        }
        showPromo();
    }

    @Override
    public void onStateChanged(boolean ready) {
        showPromo();
    }

    /**
     * The alarm snackbar is re-shown only when the app is ready, the alarms tab is selected, a
     * snackbar exists, and the flag passed in is false.
     */
    @Override
    public void onEnabledChanged(boolean isRinging) {
        if (!AppController.INSTANCE.isReady() || ClockRegistry.INSTANCE.getSelectedTab() != TabType.ALARMS || alarmSnackbar == null) {
            return;
        }
        if (!isRinging) {
            alarmSnackbar.show();
        }
    }

    @Override
    public void onDurationChanged(long millis) {
        if (!AppController.INSTANCE.isReady()) return;
        dismissAlarmSnackbar();
        dismissTooltip();
    }

    /**
     * Returns true only when something was showing and got closed. The dismiss listener is cleared
     * before dismiss(), and the field and AppController flag are then reset here directly.
     */
    public boolean dismissAlarmSnackbar() {
        if (alarmSnackbar != null && alarmSnackbar.isShowing()) {
            alarmSnackbar.setOnDismissListener(null);
            alarmSnackbar.dismiss();
            alarmSnackbar = null;
            AppController.INSTANCE.clearAlarmSnackbarFlag();
            return true;
        }
        return false;
    }

    /**
     * Same pattern as dismissAlarmSnackbar, and it also sets ClockRegistry enabled to false.
     */
    public boolean dismissTooltip() {
        if (tooltip != null && tooltip.isShowing()) {
            tooltip.setOnDismissListener(null);
            tooltip.dismiss();
            tooltip = null;
            AppController.INSTANCE.clearTooltipFlag();
            ClockRegistry.INSTANCE.setEnabled(false);
            return true;
        }
        return false;
    }

    /**
     * Does nothing until AppController is ready. On the alarms tab, the alarm promo is due only
     * when no promo was shown, none is active, and the alarm promo is pending. If it is not due,
     * control falls through to the timer check, which returns because the tab is not timers. On
     * the timers tab, with promoShown false, no active promo and timerPromoPending true, the timer
     * promo is chosen.
     */
    private void showPromo() {
        AppController appController = AppController.INSTANCE;
        if (!appController.isReady()) return;

        TabType mode = ClockRegistry.INSTANCE.getSelectedTab();
        Uri targetUri;
        String screenTitle;
        int promoTextRes;

        boolean alarmPromoDue = false;
        if (mode == TabType.ALARMS) {
            ClockUtils.checkMainThread();
            PromoModel promoModel = appController.model.promoModel;
            alarmPromoDue = !promoModel.promoShown && promoModel.getActivePromo() == null
                    && promoModel.alarmPromoPending;
        }

        if (alarmPromoDue) {
            ClockUtils.checkMainThread();
            targetUri = PromoModel.ALARM_PROMO_URI;
            screenTitle = "Alarm Promo";
            promoTextRes = 2131886472;
        } else {
            // Any tab other than alarms or timers ends here without posting anything.
            if (mode != TabType.TIMERS) {
                return;
            }
            ClockUtils.checkMainThread();
            PromoModel promoModel = appController.model.promoModel;
            if (promoModel.promoShown || promoModel.getActivePromo() != null
                    || !promoModel.timerPromoPending) {
                return;
            }
            ClockUtils.checkMainThread();
            targetUri = PromoModel.TIMER_PROMO_URI;
            screenTitle = "Timer Promo";
            promoTextRes = 2131886954;
        }

        String message = context.getString(promoTextRes);
        int surfaceColor = ThemeAttrs.getAttr(context, 2130968851, Color.WHITE);
        int textColor = ThemeAttrs.getAttr(context, 2130968881,
                context.getColor(2131099900));

        SnackbarConfig snackbarConfig = new SnackbarConfig(message);
        snackbarConfig.setTimeout(10);
        snackbarConfig.title = screenTitle;
        snackbarConfig.setLongDuration();
        snackbarConfig.backgroundColor = surfaceColor;
        snackbarConfig.textColor = textColor;
        snackbarConfig.setAction(2131886972,
                new PromoActionListener(this, targetUri, screenTitle));

        AlarmController.INSTANCE.postMessage(snackbarConfig);

        // Record that the promo was shown and notify the registered promo entries.
        if (mode == TabType.TIMERS) {
            // Only the alarms or timers tab reaches this point, so the else branch means the alarm
            // promo. Setting promoShown to true blocks both promos on later calls, and the
            // matching Prefs call stores that.
            ClockUtils.checkMainThread();
            PromoModel promoModel = appController.model.promoModel;
            Prefs.setTimerPromoShown(promoModel.prefs);
            promoModel.promoShown = true;
            for (PromoEntry entry : promoModel.providerPromos) {
                entry.showTimerPromo();
            }
        } else {
            ClockUtils.checkMainThread();
            PromoModel promoModel = appController.model.promoModel;
            Prefs.setAlarmPromoShown(promoModel.prefs);
            promoModel.promoShown = true;
            for (PromoEntry entry : promoModel.providerPromos) {
                entry.showAlarmPromo();
            }
        }
    }
}
