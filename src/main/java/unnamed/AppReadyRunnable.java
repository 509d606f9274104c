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
import com.android.deskclock.R;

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
                    LogRecord log = StartupTracker.logger.atWarning();
                    log.withCause(e);
                    log.withInjectedLogSite("com/google/android/libraries/performance/primes/metrics/startup/StartupMeasure", "onAppInteractive", 218, "StartupMeasure.java");
                    log.log("Failed to report App usable time.");
                }
            }
        }
        ThreadUtils.assertMainThread();
        // The tab screen's promo controller; its timer anchor is the timers tab.
        PromoController promo = clock.scrollState;
        ClockFacade model = ClockFacade.INSTANCE;
        // The popup needs timerAnchor as its anchor, so a null anchor skips the whole promo.
        if (promo.timerAnchor != null && model.isSleepModeOn()) {
            ThreadUtils.assertMainThread();
            MusicAlertPromo musicPromo = model.app.musicAlertPromo;
            // Bedtime is available while its tab is.
            if (((TabState) ClockRegistry.INSTANCE.tabsProvider.get()).isTabEnabled(TabType.BEDTIME) && !musicPromo.dismissed) {
                SharedPreferences prefs = musicPromo.prefs;
                if (!prefs.getBoolean("bedtime_promo_shown", false)) {
                    Bedtime activity2 = model.getBedtimeSchedule();
                    // The promo is shown only while bedtime is not set up (off) and the bedtime
                    // tab is not already selected.
                    if (!activity2.enabled && ClockRegistry.INSTANCE.getSelectedTab() != TabType.BEDTIME) {
                        View view = View.inflate(promo.context, R.layout.tooltip, null);
                        ((TextView) view.findViewById(R.id.tooltip_subspace)).setVisibility(View.GONE);
                        ((TextView) view.findViewById(R.id.tooltip_content)).setText(R.string.bedtime_promo_tip);
                        promo.bedtimePromo = new TipPopup(view, 1, promo.timerAnchor, 3);
                        promo.bedtimePromo.setShowDelay(170);
                        promo.bedtimePromo.setCancelable(false);
                        promo.bedtimePromo.setOnDismissListener(() -> promo.bedtimePromo = null);
                        promo.bedtimePromo.showPopup();
                        ThreadUtils.assertMainThread();
                        MusicAlertPromo musicPromo2 = model.app.musicAlertPromo;
                        // Persisting the flag and setting dismissed both keep the checks above
                        // from passing again.
                        musicPromo2.prefs.edit().putBoolean("bedtime_promo_shown", true).apply();
                        musicPromo2.dismissed = true;
                        List<PromoItem> settings = musicPromo2.promoItems;
                        int n = settings.size();
                        // Every view of the music promo is told to hide it: this run's promo was
                        // the bedtime one.
                        for (int i = 0; i < n; ++i) {
                            PromoItem promoItem = settings.get(i);
                            promoItem.dismiss();
                        }
                    }
                }
            }
        }

    }
}
