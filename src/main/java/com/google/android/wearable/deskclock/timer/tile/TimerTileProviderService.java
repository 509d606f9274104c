/*
 * Renders the timer tile in one of three modes, chosen in updateTile. Active timers from the
 * controller are shown by a TimerTileUpdater with a one-second refresh. A timer known to be
 * running only from preferences also gets an updater. Otherwise a small grid of recent and preset
 * durations is shown. onStartListening and onTileUpdate call updateTile, then publishTile, which
 * turns the RemoteViews into a TileState and sends it, then scheduleRefresh, which reposts
 * refreshTask while refreshDelayMs is positive. onTileRemoved cancels the pending refresh and
 * clears the shared updater and listening state.
 */
package com.google.android.wearable.deskclock.timer.tile;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.google.android.wearable.deskclock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsSessionFactory;
import unnamed.BaseTileService;
import unnamed.FixedList;
import unnamed.Injector;
import unnamed.LoadRecentTimersTask;
import unnamed.MetricsEventType;
import unnamed.RecentTimersState;
import unnamed.RetailDreamReceiver;
import unnamed.TickRunnable;
import unnamed.TileRenderer;
import unnamed.TileState;
import unnamed.TileStateCodec;
import unnamed.TimeFormatConfig;
import unnamed.TimerController;
import unnamed.TimerDuration;
import unnamed.TimerTileUpdater;

public final class TimerTileProviderService extends BaseTileService {
  private TileRenderer updateTask;
  public RemoteViews remoteViews;
  public TimerTileUpdater timerTileUpdater;
  public TimerController timerSource;
  public Handler handler;
  public TimeFormatConfig tileDescriptor;
  public RecentTimersState recentTimersState;
  public RetailDreamReceiver retailDreamReceiver;

  /**
   * Refresh interval while timers are shown, set to 1000 in the static initializer.
   */
  private static final long oneSecondMillis;
  public final List pendingTimers;
  private SharedPreferences prefs;
  private boolean listening;
  /**
   * The id last passed in by the host; publishTile reuses it to address the update.
   */
  public int lastStartId;
  /**
   * Zero means no periodic refresh; publishTile and scheduleRefresh both test that it is positive.
   */
  public long refreshDelayMs;
  /**
   * The runnable scheduleRefresh posts on the handler.
   */
  public final Runnable refreshTask;

  public final void loadActiveTimers() {
    // Cleared first so timers from an earlier update do not linger once the controller is no
    // longer active.
    this.pendingTimers.clear();
    if (this.timerSource.isActive())
      this.pendingTimers.addAll(this.timerSource.getActiveTimers());
  }

  private void createTileUpdater() {
    this.remoteViews = new RemoteViews(this.getPackageName(), R.layout.deskclock_timer_tile_big);
    this.timerTileUpdater = new TimerTileUpdater(this.remoteViews, this.prefs, this, this.tileDescriptor, this.isRetailMode(), null, null);
  }

  public final void publishTile() {
    // The updater's ticking is stopped before the snapshot only while a periodic refresh is in
    // effect.
    if (this.timerTileUpdater != null && this.refreshDelayMs > 0L) {
      this.timerTileUpdater.stopTicking();
    }
    if (this.remoteViews != null) {
      // The views are saved to a Bundle and restored as a TileState, the form sendUpdate takes;
      // nothing is sent while remoteViews is still null.
      final Bundle bundle = new Bundle();
      TileStateCodec.save(this.remoteViews, bundle);
      final TileState setValue = TileStateCodec.restore(bundle);
      this.sendUpdate(this.lastStartId, setValue);
    }
  }

  private void scheduleRefresh() {
    if (this.timerTileUpdater != null && this.refreshDelayMs > 0L && this.handler != null) {
      // Removing before posting keeps at most one refresh pending, however often this is called.
      this.handler.removeCallbacks(this.refreshTask);
      this.handler.postDelayed(this.refreshTask, this.refreshDelayMs);
    }
  }

  @Override
  public final void onTileUpdate(final int lastStartId) {
    super.onTileUpdate(lastStartId);
    // Ids of -2 or below render the preset durations in the small layout and send them once,
    // without storing the id, touching remoteViews or scheduling a refresh.
    if (lastStartId > -2) {
      this.lastStartId = lastStartId;
      this.updateTile();
      this.publishTile();
      // Periodic refresh starts only while the tile is being listened to.
      if (this.listening) {
        this.scheduleRefresh();
      }
    } else {
      final RemoteViews renderer = new RemoteViews(this.getPackageName(), R.layout.deskclock_timer_tile_small);
      new TileRenderer(renderer, this, new ArrayList(RecentTimersState.presets), false).render();
      final Bundle bundle = new Bundle();
      TileStateCodec.save(renderer, bundle);
      final TileState setValue = TileStateCodec.restore(bundle);
      sendUpdate(lastStartId, setValue);
    }
  }

  public final void updateTile() {
    final RecentTimersState recentTimersState = this.recentTimersState;
    new LoadRecentTimersTask(recentTimersState, recentTimersState.storage).execute(new Void[0]);
    this.loadActiveTimers();
    if (!this.pendingTimers.isEmpty()) {
      if (this.handler == null) {
        this.handler = new Handler();
      }
      if (this.timerTileUpdater == null) {
        this.createTileUpdater();
      }
      this.timerTileUpdater.showTimers(this.pendingTimers);
      this.refreshDelayMs = oneSecondMillis;
    } else {
      // Preferences say a timer runs but the controller reports none, so an existing updater is
      // kept and one is created only if missing.
      if (this.isTimerRunning()) {
        if (this.timerTileUpdater == null) {
          if (this.handler == null) {
            this.handler = new Handler();
          }
          this.createTileUpdater();
          this.refreshDelayMs = oneSecondMillis;
        }
      } else {
        // Idle: with the updater dropped and the delay at zero, no refresh is scheduled.
        this.timerTileUpdater = null;
        this.refreshDelayMs = 0L;
        if (!this.isRetailMode()) {
          final String packageName = this.getPackageName();
          this.remoteViews = new RemoteViews(packageName, R.layout.deskclock_timer_tile_small);
          final RemoteViews remoteViews = this.remoteViews;
          // The recent list is rebuilt from stored millisecond strings; a non-numeric entry makes
          // Long.parseLong throw NumberFormatException.
          recentTimersState.recentTimers.clear();
          final Set<String> stringSet = recentTimersState.prefs.getStringSet("pref_user_recent_timers", null);
          if (stringSet != null) {
            for (final String s : stringSet) {
              recentTimersState.recentTimers.add(TimerDuration.ofMillis(Long.parseLong(s), TimeUnit.MILLISECONDS));
            }
          }
          final List presets = RecentTimersState.presets;
          // Each preset not yet listed is added tentatively. It is kept while the list holds two
          // or fewer entries. With three to five entries it is kept only if the layout check below
          // fills the rows exactly. Otherwise it is removed and no later preset is tried.
          for (int length = ((FixedList) presets).size, i = 0; i < length; ++i) {
            final TimerDuration timerDuration = (TimerDuration)presets.get(i);
            if (!recentTimersState.recentTimers.contains(timerDuration)) {
              recentTimersState.recentTimers.add(timerDuration);
              if (recentTimersState.recentTimers.size() > 2) {
                if (recentTimersState.recentTimers.size() <= 5) {
                  // Lay the labels out in rows by their widths; keep the added duration only if the rows are filled exactly
                  final List<String> labels = new ArrayList<>();
                  for (final Object duration : recentTimersState.recentTimers) {
                    labels.add(((TimerDuration) duration).toText());
                  }
                  // The first row takes three labels if their widths (looked up by label length)
                  // sum to at most 3.0, else two if the first two do, else one.
                  int fitted = 2;
                  if (recentTimersState.recentTimers.size() > 2
                      && RecentTimersState.textWidths.get(labels.get(0).length())
                          + RecentTimersState.textWidths.get(labels.get(1).length())
                          + RecentTimersState.textWidths.get(labels.get(2).length()) <= 3.0) {
                    fitted = 3;
                  } else if (recentTimersState.recentTimers.size() <= 1
                      || !(RecentTimersState.textWidths.get(labels.get(0).length())
                          + RecentTimersState.textWidths.get(labels.get(1).length()) <= 3.0)) {
                    fitted = 1;
                  }
                  final int next = fitted + 1;
                  // The second row takes two more labels if their widths sum to at most 2.0, else
                  // one. For example, with four labels whose first three widths sum to 3.0, fitted
                  // becomes 3; next is 4, which is not below the size of 4, so fitted becomes 4,
                  // equals the size, and the preset is kept.
                  if (next < recentTimersState.recentTimers.size()
                      && RecentTimersState.textWidths.get(labels.get(fitted).length())
                          + RecentTimersState.textWidths.get(labels.get(next).length()) <= 2.0) {
                    fitted += 2;
                  } else if (fitted < recentTimersState.recentTimers.size()) {
                    fitted = next;
                  }
                  if (fitted == recentTimersState.recentTimers.size()) {
                    // Keeps the preset and moves on to the next one.
                    continue;
                  }
                }
                recentTimersState.recentTimers.remove(timerDuration);
                break;
              }
            }
          }
          this.updateTask = new TileRenderer(remoteViews, this, new ArrayList(recentTimersState.recentTimers), false);
        } else {
          final String packageName2 = this.getPackageName();
          this.remoteViews = new RemoteViews(packageName2, R.layout.deskclock_timer_tile_small);
          // Retail mode shows the full timer list instead of recent ones and passes true to the
          // renderer.
          this.updateTask = new TileRenderer(this.remoteViews, this, new ArrayList(RecentTimersState.allTimers), true);
        }
        this.updateTask.render();
      }
    }
  }

  /**
   * Reads the saved timer state. A zero length means no timer. A paused timer with a length counts
   * as running. An unpaused timer whose target time has passed counts as running only in retail
   * mode. Before onCreate sets prefs, the answer is false.
   */
  public final boolean isTimerRunning() {
    if (this.prefs != null) {
      final long long1 = this.prefs.getLong("pref_timer_length_ms", 0L);
      final long long2 = this.prefs.getLong("pref_target_time", 0L);
      final boolean boolean1 = this.prefs.getBoolean("pref_paused", false);
      if (long1 == 0L) {
        return false;
      }
      if (!boolean1 && long2 <= System.currentTimeMillis()) {
        return this.isRetailMode();
      }
      return true;
    }
    return false;
  }

  @Override
  public final int onStartCommand(final Intent intent, final int n, final int n2) {
    // 1 is START_STICKY, so the system restarts the service after killing it.
    return 1;
  }

  @Override
  public final void onCreate() {
    // Injection runs before retailDreamReceiver is registered below.
    Injector.injectService(this);
    super.onCreate();
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
    if (this.isRetailMode()) {
      this.registerReceiver(this.retailDreamReceiver, new IntentFilter("com.google.android.clockwork.home.retail.action.STARTED_RETAIL_DREAM"));
    }
  }

  @Override
  public final void onTileRemoved(final int lastStartId) {
    super.onTileRemoved(lastStartId);
    this.lastStartId = lastStartId;
    // The pending refresh is cancelled so it cannot run against the cleared updater.
    if (this.handler != null) {
      this.handler.removeCallbacks(this.refreshTask);
    }
    this.timerTileUpdater = null;
    this.updateTask = null;
    this.listening = false;
    AnalyticsSessionFactory.create(this).send();
  }

  @Override
  protected final void onStartListening(final int lastStartId) {
    this.lastStartId = lastStartId;
    this.listening = true;
    this.updateTile();
    this.publishTile();
    // Has no effect unless updateTile left a positive delay.
    this.scheduleRefresh();
  }

  @Override
  public final MetricsEventType getEventType() {
    return MetricsEventType.DESKCLOCK_TIMER;
  }

  static {
    oneSecondMillis = TimeUnit.SECONDS.toMillis(1L);
  }

  public TimerTileProviderService() {
    this.refreshTask = new TickRunnable(this, 7);
    this.pendingTimers = new ArrayList();
    this.listening = false;
  }
}
