/*
 * Collects usage statistics when the app comes to the foreground, if eight hours have passed since
 * the last run or the clock has moved back. It compares the stored
 * last_periodic_statistics_timestamp with the clock from DurationFormatter, saves the new time,
 * then starts a list of futures on the worker executor. One of these futures combines a loaded
 * gesture setting with a volume behavior value through BackgroundJob kind 0. Once every future has
 * finished, successfully or not, a BoundRunnable receives the whole list. An exception thrown
 * while setting this up is logged as a warning and not passed on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.alarmclock.AnalogAppWidgetProvider;
import com.android.alarmclock.DigitalAppWidgetProvider;
import com.android.alarmclock.DigitalCitiesAppWidgetProvider;
import com.android.alarmclock.DigitalStackedAppWidgetProvider;
import com.android.alarmclock.StopwatchAppWidgetProvider;

import java.time.Instant;

import java.util.concurrent.Executors;

public final class PeriodicStatisticsReporter implements ForegroundListener {
   public static final SizeList WIDGET_PROVIDERS;
   public final Context context;
   public final LazyValue primaryDependency;
   public final LazyValue secondaryDependency;
   private final LazyValue gestureSettings;
   public final Analytics settings;
   private final DurationFormatter statistics;
   private final BackgroundExecutor workerExecutor;
   private final BackgroundExecutor mainExecutor;
   public static final Logger2 TAG = Logger2.create("com/android/deskclock/events/periodicstatistics/PeriodicStatisticsReporter");

   static {
      WIDGET_PROVIDERS = SizeList.of(AnalogAppWidgetProvider.class, DigitalAppWidgetProvider.class, DigitalStackedAppWidgetProvider.class, DigitalCitiesAppWidgetProvider.class, StopwatchAppWidgetProvider.class);
   }

   public PeriodicStatisticsReporter(Context context, BackgroundExecutor workerExecutor, BackgroundExecutor mainExecutor, DurationFormatter statistics, Analytics settings, LazyValue primaryDependency, LazyValue secondaryDependency, LazyValue gestureSettings) {
      this.context = context;
      this.statistics = statistics;
      this.settings = settings;
      this.workerExecutor = workerExecutor;
      this.mainExecutor = mainExecutor;
      this.primaryDependency = primaryDependency;
      this.secondaryDependency = secondaryDependency;
      this.gestureSettings = gestureSettings;
   }

   @Override
   public final void foregroundStatusChanged(boolean inForeground) {
      try {
         if (inForeground) {
            DurationFormatter statistics = this.statistics;
            Object preferences = statistics.preferences;
            // A missing timestamp reads as 0, the epoch, so the first check after install reports.
            Instant lastReport = Instant.ofEpochMilli(((SharedPreferences) preferences).getLong("last_periodic_statistics_timestamp", 0L));
            Instant now = ((TimeSource) statistics.clock).now();
            // reports when the clock went backwards or at least 8 hours have passed
            if (now.isBefore(lastReport) || !now.isBefore(lastReport.plusMillis(28800000L))) {
               ((SharedPreferences) preferences).edit().putLong("last_periodic_statistics_timestamp", now.toEpochMilli()).apply();
               ListenableResult gestureFuture = ((GestureSettingsProvider) this.gestureSettings).getStore().loadAsync();
               ListenableResult behaviorFuture = this.mainExecutor.submit(new StatisticTask(2));
               // whenAllSucceed holds back the settings job until both futures succeed, which is
               // why BackgroundJob can read them with getDone; the job then runs on the worker
               // executor.
               FutureCombiner combiner = FutureUtils.whenAllSucceed(gestureFuture, behaviorFuture);
               BackgroundJob settingsJob = new BackgroundJob(behaviorFuture, gestureFuture, 0);
               BackgroundExecutor executor = this.workerExecutor;
               FixedList reports = FixedList.of(combiner.call(settingsJob, executor), executor.submit(new StatisticTask(4)), executor.submit(new StatisticTask(3)), executor.submit(new StatisticTask(6)), executor.submit(new BoundCallable(this, 6)), executor.submit(new StatisticTask(0)), executor.submit(new BoundCallable(this, 5)));
               // whenAllComplete waits for all seven futures, including failed ones;
               // Executors.callable wraps the runnable to fit the combiner's Callable form.
               FutureUtils.whenAllComplete(reports).call(Executors.callable(new BoundRunnable(this, reports, 8)), executor);
            }
         }
      } catch (Throwable e) {
         LogHelper.logWithCause(TAG.atWarning(), "Couldn't report weekly statistics", "com/android/deskclock/events/periodicstatistics/PeriodicStatisticsReporter", "foregroundStatusChanged", 'k', "PeriodicStatisticsReporter.java", e);
      }

   }
}
