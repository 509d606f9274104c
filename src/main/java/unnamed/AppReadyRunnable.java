/*
 * Runs once the activity is ready for use. It records the startup interactive time and may then
 * show a one-time bedtime promo popup anchored to the timer tip view. The promo passes through
 * several checks, and showing it persists a preference and sets the dismissed flag so it is not
 * shown again.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.android.deskclock.DeskClock;

import java.util.List;

public final class AppReadyRunnable implements Runnable {

    private final DeskClock clock;

    public AppReadyRunnable(DeskClock clock) {
        this.clock = clock;
    }

    @Override
    public final void run() {
        Activity activity = clock;
        StartupTracker startup = StartupTracker.INSTANCE;
        // Records the interactive time only once.
        if (TraceHelper.isEnabled()) {
            // An interactiveTime of 0 means nothing is recorded yet; later runs keep the first
            // value.
            if (startup.interactiveTime == 0) {
                startup.interactiveTime = SystemClock.elapsedRealtime();
                startup.state.interactive = true;
                try {
                    // A failure to report fully drawn is only logged, so the promo step below
                    // still runs.
                    activity.reportFullyDrawn();
                } catch (RuntimeException e) {
                    LogRecord log = StartupTracker.logger.newEntry();
                    log.withCause(e);
                    log.withInjectedLogSite("com/google/android/libraries/performance/primes/metrics/startup/StartupMeasure", "onAppInteractive", 218, "StartupMeasure.java");
                    log.log("Failed to report App usable time.");
                }
            }
        }
        EventLogger eventLogger = EventLogger.INSTANCE;
        AppUtils.checkMainThread();
        PromoTipController promo = eventLogger.promoController;
        DataModel model = DataModel.INSTANCE;
        // The popup needs timerTip as its anchor, so a null tip skips the whole promo.
        if (promo.timerTip != null && model.isSleepModeOn()) {
            AppUtils.checkMainThread();
            MusicAlertPromo musicPromo = model.app.musicAlertPromo;
            if (AppUtils.isBedtimeAvailable() && !musicPromo.dismissed) {
                SharedPreferences prefs = musicPromo.prefs;
                if (!prefs.getBoolean("bedtime_promo_shown", false)) {
                    BedtimeModel activity2 = model.getBedtime();
                    // The promo is shown only while bedtime is not configured and the bedtime tab
                    // is not already selected.
                    if (!activity2.configured && ClockRegistry.INSTANCE.getSelectedTab() != TabType.BEDTIME) {
                        View view = View.inflate(promo.context, 2131558612, null);
                        ((TextView) view.findViewById(2131362109)).setVisibility(View.GONE);
                        ((TextView) view.findViewById(2131361920)).setText(2131886533);
                        promo.bedtimePopup = new TipPopup(view, 1, promo.timerTip, 3);
                        promo.bedtimePopup.setOffset(170);
                        promo.bedtimePopup.setCancelable(false);
                        promo.bedtimePopup.setOnDismissListener(new PromoDismissListener(promo));
                        promo.bedtimePopup.show();
                        AppUtils.checkMainThread();
                        MusicAlertPromo musicPromo2 = model.app.musicAlertPromo;
                        // Persisting the flag and setting dismissed both keep the checks above
                        // from passing again.
                        musicPromo2.prefs.edit().putBoolean("bedtime_promo_shown", true).apply();
                        musicPromo2.dismissed = true;
                        List<PromoListener> settings = musicPromo2.promoItems;
                        int n = settings.size();
                        // Every registered promo listener is told that the promo was shown.
                        for (int i = 0; i < n; ++i) {
                            PromoListener promoItem = settings.get(i);
                            promoItem.onPromoShown();
                        }
                    }
                }
            }
        }

    }
}
