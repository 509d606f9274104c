package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.bedtime.SleepSoundActivity;
import com.android.deskclock.bedtime.permissions.RequestPermissionsActivity;
import com.android.deskclock.ringtone.RingtonePickerActivity;
import com.android.deskclock.ringtone.RingtoneSearchActivity;
import com.android.deskclock.screensaver.settings.ScreensaverSettingsActivity;
import com.android.deskclock.settings.SettingsActivity;
import com.android.deskclock.timer.ExpiredTimersActivity;
import com.android.deskclock.timer.TitanCreateTimerActivity;
import com.android.deskclock.timer.TitanViewTimersActivity;
import com.android.deskclock.timer.gastown.ui.GastownExpiredTimersActivity;
import com.android.deskclock.uridispatcher.InternalUriDispatcherActivity;
import com.android.deskclock.worldclock.CitySelectionActivity;

import com.google.common.collect.ImmutableSet;

import java.util.Objects;
import javax.inject.Provider;

/**
 * Injects one activity's dependencies once its context is available. The overloaded constructors
 * only fix the accepted activity type; activityKind picks the switch branch, so the kind must
 * match that type or the casts in inject() throw ClassCastException.
 */
public final class ActivityInjector implements OnContextAvailableListener {

  // Selects which kind of activity this listener injects.
  private final int activityKind;
  /**
   * Stored under the common base type; each branch casts it back to the injectable owner and the
   * concrete activity for its kind.
   */
  final ComponentActivity activity;

  @Override
  public final void onContextAvailable(Context availableContext) {
    switch (activityKind) {
      // Kind 0 resolves the activity graph but assigns no fields.
      case 0: {
        InjectableActivity2 owner = (InjectableActivity2) activity;
        if (!owner.injected) {
          // The flag is set before any provider call, so a repeated or re-entrant call skips
          // injection even if a provider throws part way.
          owner.injected = true;
          owner.componentManager().activityGraph();
          RequestPermissionsActivity target = (RequestPermissionsActivity) activity;
        }
        break;
      }
      case 1: {
        InjectableSleepSoundActivity owner = (InjectableSleepSoundActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          SleepSoundActivity target = (SleepSoundActivity) activity;
          AppGraph appGraph = graph.appGraph;
          target.appModel = (AppModel) appGraph.appModelProvider.get();
          target.audioPlayer = (AudioPlayer) appGraph.audioPlayerProvider.get();
          target.contextHelper = ((ContextSourceProvider) appGraph.contextHelperProvider).get();
          target.ringtoneCatalog = (RingtoneCatalog) appGraph.ringtoneCatalogProvider.get();
          // Set only after all four fields are assigned, so a true value means every dependency is
          // present.
          target.dependenciesInjected = true;
          return;
        }
        break;
      }
      case 2: {
        InjectableRingtonePickerActivity owner = (InjectableRingtonePickerActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          RingtonePickerActivity target = (RingtonePickerActivity) activity;
          RetainedGraph retainedGraph = graph.retainedGraph;
          // The retained graph's helper and the app graph's helper (contextHelper below) are
          // obtained separately and stored in different fields.
          target.retainedContextHelper = (ContextHelper) retainedGraph.contextHelperProvider.get();
          AppGraph appGraph = graph.appGraph;
          target.ringtoneSource = ((RingtoneSourceFactory) appGraph.ringtoneSourceFactory).get();
          target.ringtoneValidator = (RingtoneValidator) appGraph.ringtoneValidatorProvider.get();
          target.ringtoneRepository = (RingtoneRepository) appGraph.ringtoneRepositoryProvider.get();
          target.pickerState = (PickerState) appGraph.pickerStateProvider.get();
          target.appModel = (AppModel) appGraph.appModelProvider.get();
          // The previewer comes from the retained graph, not the app graph.
          target.ringtonePreviewer = (RingtonePreviewer) retainedGraph.ringtonePreviewerProvider.get();
          target.audioPlayer = (AudioPlayer) appGraph.audioPlayerProvider.get();
          target.contextHelper = ((ContextSourceProvider) appGraph.contextHelperProvider).get();
          target.ringtoneCatalog = (RingtoneCatalog) appGraph.ringtoneCatalogProvider.get();
          target.uriResolver = (RingtoneUriResolver) appGraph.uriResolverProvider.get();
          target.searchHistory = ((SearchHistoryFactory) appGraph.searchHistoryFactory).get();
          return;
        }
        break;
      }
      case 3: {
        InjectableRingtoneSearchActivity owner = (InjectableRingtoneSearchActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          RingtoneSearchActivity target = (RingtoneSearchActivity) activity;
          AppGraph appGraph = graph.appGraph;
          target.ringtoneSource = ((RingtoneSourceFactory) appGraph.ringtoneSourceFactory).get();
          target.ringtoneRepository = (RingtoneRepository) appGraph.ringtoneRepositoryProvider.get();
          // Called for its effect only, between field assignments; keep it in this position when
          // reordering.
          graph.prepare();
          target.audioPlayer = (AudioPlayer) appGraph.audioPlayerProvider.get();
          target.uriResolver = (RingtoneUriResolver) appGraph.uriResolverProvider.get();
          target.searchHistory = ((SearchHistoryFactory) appGraph.searchHistoryFactory).get();
          return;
        }
        break;
      }
      case 4: {
        HiltBaseActivity owner = (HiltBaseActivity) activity;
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
      case 6: {
        InjectableExpiredTimersActivity owner = (InjectableExpiredTimersActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          ExpiredTimersActivity target = (ExpiredTimersActivity) activity;
          AppGraph appGraph = graph.appGraph;
          target.taskExecutor = ((TaskExecutorFactory) appGraph.taskExecutorFactory).get();
          target.timerModel = (TimerModel) appGraph.timerModelProvider.get();
          return;
        }
        break;
      }
      case 7: {
        InjectableTitanCreateTimerActivity owner = (InjectableTitanCreateTimerActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          ((TitanCreateTimerActivity) activity).appModel = (AppModel) graph.appGraph.appModelProvider.get();
          return;
        }
        break;
      }
      case 8: {
        InjectableTitanViewTimersActivity owner = (InjectableTitanViewTimersActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          TitanViewTimersActivity target = (TitanViewTimersActivity) activity;
          AppGraph appGraph = graph.appGraph;
          target.appModel = (AppModel) appGraph.appModelProvider.get();
          // A second get() call, separate from the one assigned to appModel above; its result is
          // wrapped with null as the holder's second value.
          AppModel appModel = (AppModel) appGraph.appModelProvider.get();
          target.appModelHolder = new ValueHolder(appModel, null);
          target.timerModel = (TimerModel) appGraph.timerModelProvider.get();
          return;
        }
        break;
      }
      case 9: {
        TimerBaseActivity owner = (TimerBaseActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          GastownExpiredTimersActivity target = (GastownExpiredTimersActivity) activity;
          AppGraph appGraph = graph.appGraph;
          ((TaskExecutorFactory) appGraph.taskExecutorFactory).get();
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
          Clock timeSource = (Clock) appGraph.clockProvider.get();
          ClearcutEventTrackerImpl appModel = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
          // The handlers' device holder (app context) decides whether the large-screen views open.
          AppContextFactory executorFactory = appGraph.appContextFactory();
          SharedHolder executor = executorFactory.get();
          // The same context is passed to every handler built below.
          Context context = (Context) contextHolder.value;
          AlarmActionHandler alarmHandler = new AlarmActionHandler(context, timeSource, appModel, executor);
          ShortcutIntentFactory firstHandler = new ShortcutIntentFactory(context, 1);
          ShortcutIntentFactory secondHandler = new ShortcutIntentFactory(context, 2);
          ShortcutIntentFactory baseHandler = new ShortcutIntentFactory(context, 0);
          // The timer handler gets its own time source, model and executor from fresh get() calls
          // rather than reusing the alarm handler's.
          Clock timerTimeSource = (Clock) appGraph.clockProvider.get();
          ClearcutEventTrackerImpl timerAppModel = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
          Provider timerModelProvider = appGraph.timerModelProvider;
          SharedHolder timerExecutor = executorFactory.get();
          TimerModel timerModel = (TimerModel) timerModelProvider.get();
          // Handler order is: alarm, simple kinds 1, 2, 0, timer, simple kind 3. The trailing
          // empty array adds no further handlers.
          ImmutableSet handlers = ImmutableSet.of(alarmHandler, firstHandler, secondHandler, baseHandler,
              new TimerActionHandler(context, timerTimeSource, timerAppModel, timerExecutor, timerModel),
              new ShortcutIntentFactory(context, 3), new ShortcutIntentProvider[0]);
          target.uriDispatcher = new UriDispatcher(handlers);
          return;
        }
        break;
      }
      // Any kind other than 0 through 10 is treated as city selection.
      default: {
        InjectableCitySelectionActivity owner = (InjectableCitySelectionActivity) activity;
        if (!owner.injected) {
          owner.injected = true;
          ActivityGraph graph = owner.componentManager().activityGraph();
          CitySelectionActivity target = (CitySelectionActivity) activity;
          // Here prepare() runs before any provider is read.
          graph.prepare();
          AppGraph appGraph = graph.appGraph;
          TimeSource timeSource = (TimeSource) appGraph.timeSourceProvider.get();
          CityCatalog cityCatalog = ((CityCatalogFactory) appGraph.cityCatalogFactory).get();
          target.citySearchModel = new CitySearchModel(timeSource, cityCatalog);
          target.cityList = ((CityListFactory) appGraph.cityListFactory).get();
          // The index provider is wrapped via LazyFactory.lazy instead of being read during
          // injection.
          target.cityIndex = LazyFactory.lazy(appGraph.cityIndexProvider);
          return;
        }
        break;
      }
    }
  }

  /**
   * Each overload stores its activity unchanged; a null activity throws NullPointerException
   * before the field is assigned.
   */
  public ActivityInjector(InjectableSleepSoundActivity activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(InjectableActivity2 activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(InjectingComponentActivity activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(InjectingComponentActivityAlt activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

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

  public ActivityInjector(HiltActivityBase activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(InjectableActivity3 activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  public ActivityInjector(InjectableAppCompatActivity activity, int activityKind) {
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

  public ActivityInjector(HiltBaseActivity2 activity, int activityKind) {
    this.activityKind = activityKind;
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

}
