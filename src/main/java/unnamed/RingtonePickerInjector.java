package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.ringtone.RingtonePickerActivity;

import java.util.Objects;

/**
 * Field injection of the ringtone picker, run once its context is available. Split out of ActivityInjector
 * (its case 2; the build had merged every activity's injection there), lines unchanged.
 */
public final class RingtonePickerInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public RingtonePickerInjector(InjectingComponentActivity activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
    InjectingComponentActivity owner = (InjectingComponentActivity) activity;
    if (!owner.injected) {
      owner.injected = true;
      ActivityGraph graph = owner.bY().e();
      RingtonePickerActivity target = (RingtonePickerActivity) activity;
      // The activity's own graph gives the promo controller; the app graph the rest, each field
      // the app's object of its type (the ringtone event logger and the alarm tasks' dependencies
      // made anew, as the models' graph makes them).
      target.promoManager = (PromoController) graph.promoControllerProvider.get();
      AppGraph appGraph = graph.appGraph;
      target.eventLogger = appGraph.modelDependencies().newMetricsLogger();
      target.tabDataLoader = (AlarmTextLayout) appGraph.alarmTextLayoutProvider.get();
      target.alarmRingtoneSaver = appGraph.modelDependencies().syncTaskDependencies();
      target.customRingtoneStore = (DefaultRingtone) appGraph.defaultRingtoneProvider.get();
      target.mediaStore = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
      target.ringtoneStore = (BedtimeModelImpl) appGraph.bedtimeModelImplProvider.get();
      target.adapterLoader = appGraph.modelDependencies().connectivityMonitor();
      target.audioHelper = appGraph.modelDependencies().ringtoneModel();
      target.defaultUriProvider = (DefaultRingtone) appGraph.defaultRingtoneProvider.get();
      target.ringtoneRepository = (ScreenStateModel) appGraph.screenStateModelProvider.get();
      return;
    }
    return;
  }
}
