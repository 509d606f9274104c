/*
 * Fills dependencies into several activity types once their context becomes available, pulling
 * each value from a graph the activity exposes and its appGraph. The stored kind picks one switch
 * case, and any kind without a case leaves the activity untouched. Each case checks and sets the
 * owner's injected flag first, so a second callback for the same activity skips straight to break.
 * The four constructors differ only in the activity base type they accept, which must match the
 * base type and concrete activity that the selected case casts to.
 */
package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.screensaver.settings.ScreensaverSettingsActivity;
import com.android.deskclock.settings.SettingsActivity;
import com.android.deskclock.timer.gastown.ui.GastownExpiredTimersActivity;
import com.android.deskclock.uridispatcher.InternalUriDispatcherActivity;

import com.google.common.collect.ImmutableSet;

import java.util.Objects;
import javax.inject.Provider;

public final class ActivityInjector implements OnContextAvailableListener {

  // Selects which kind of activity this listener injects.
  private final int activityKind;
  /**
   * Kept as ComponentActivity; each case casts it twice, to its base type and to the concrete
   * activity, so a kind paired with the wrong activity throws ClassCastException.
   */
  final ComponentActivity activity;

  @Override
  public final void onContextAvailable(Context availableContext) {
    // Kinds 0-3, 6-8 and 11 went with their cases to PermissionsActivityInjector, SleepSoundInjector,
    // RingtonePickerInjector, RingtoneSearchInjector, ExpiredTimersInjector, TitanCreateTimerInjector,
    // TitanViewTimersInjector and CitySelectionInjector.
    switch (activityKind) {
      case 4: {
        HiltBaseActivity owner = (HiltBaseActivity) activity;
        // The flag lives on the activity, not on this listener, so any injector registered on the
        // same activity sees it too.
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.bY().e();
          ((ScreensaverSettingsActivity) activity).clearcutEventTracker = (ClearcutEventTrackerImpl) graph.appGraph.clearcutEventTrackerImplProvider.get();
          return;
        }
        break;
      }
      case 5: {
        HiltIdleTimeoutActivity owner = (HiltIdleTimeoutActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.bY().e();
          ((SettingsActivity) activity).menuDelegate = (OptionsMenuHandler) graph.menuHandlerProvider.get();
          return;
        }
        break;
      }
      case 9: {
        TimerBaseActivity owner = (TimerBaseActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.bY().e();
          GastownExpiredTimersActivity target = (GastownExpiredTimersActivity) activity;
          AppGraph appGraph = graph.appGraph;
          appGraph.lightweightExecutor();
          // The expired-timers activity receives the app's timer model from its provider.
          target.timerModel = (TimerModel) appGraph.timerModelProvider.get();
          return;
        }
        break;
      }
      case 10: {
        BaseInjectedActivity owner = (BaseInjectedActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.bY().e();
          InternalUriDispatcherActivity target = (InternalUriDispatcherActivity) activity;
          AppGraph appGraph = graph.appGraph;
          SharedHolder contextHolder = appGraph.applicationContextHolder();
          Object defaultDispatcher = UriDispatcher.log;
          Object defaultAlarmHandler = AlarmActionHandler.TAG;
          // This clock and tracker feed only the alarm handler; the timer handler below fetches
          // its own from the same providers.
          Clock timeSource = (Clock) appGraph.clockProvider.get();
          ClearcutEventTrackerImpl appModel = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
          // The handlers' device holder (app context) decides whether the large-screen views open.
          AppContextFactory executorFactory = appGraph.appContextFactory();
          // The factory is called once per handler, here for the alarm handler and again further
          // down for the timer handler.
          SharedHolder executor = executorFactory.get();
          Context context = (Context) contextHolder.value;
          AlarmActionHandler alarmHandler = new AlarmActionHandler(context, timeSource, appModel, executor);
          // The four ShortcutIntentFactory instances share the context and differ only in their
          // int argument: 1, 2, 0 here and 3 inside the set.
          ShortcutIntentFactory firstHandler = new ShortcutIntentFactory(context, 1);
          ShortcutIntentFactory secondHandler = new ShortcutIntentFactory(context, 2);
          ShortcutIntentFactory baseHandler = new ShortcutIntentFactory(context, 0);
          Clock timerTimeSource = (Clock) appGraph.clockProvider.get();
          ClearcutEventTrackerImpl timerAppModel = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
          Provider timerModelProvider = appGraph.timerModelProvider;
          SharedHolder timerExecutor = executorFactory.get();
          TimerModel timerModel = (TimerModel) timerModelProvider.get();
          // ImmutableSet.of takes six handlers plus a varargs array; the empty array adds none, so
          // the set holds these six in insertion order, with any equal duplicates dropped.
          ImmutableSet handlers = ImmutableSet.of(alarmHandler, firstHandler, secondHandler, baseHandler,
              new TimerActionHandler(context, timerTimeSource, timerAppModel, timerExecutor, timerModel),
              new ShortcutIntentFactory(context, 3), new ShortcutIntentProvider[0]);
          // The dispatcher receives the whole handler set as its only argument.
          target.uriDispatcher = new UriDispatcher(handlers);
          return;
        }
        break;
      }
    }
  }

  /**
   * All four constructors store the kind, then requireNonNull throws NullPointerException on a
   * null activity, so no listener is ever built around null.
   */
  public ActivityInjector(HiltBaseActivity activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(HiltIdleTimeoutActivity activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(TimerBaseActivity activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(BaseInjectedActivity activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

}
