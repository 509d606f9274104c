package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.ringtone.RingtoneSearchActivity;

import java.util.Objects;

/**
 * Field injection of the ringtone search screen, run once its context is available. Split out of ActivityInjector
 * (its case 3; the build had merged every activity's injection there), lines unchanged.
 */
public final class RingtoneSearchInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public RingtoneSearchInjector(InjectingComponentActivityAlt activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
    InjectingComponentActivityAlt owner = (InjectingComponentActivityAlt) activity;
    if (!owner.injected) {
      owner.injected = true;
      ActivityGraph graph = owner.bY().e();
      RingtoneSearchActivity target = (RingtoneSearchActivity) activity;
      AppGraph appGraph = graph.appGraph;
      target.alarmEventTracker = appGraph.modelDependencies().newMetricsLogger();
      target.alarmUriStore = appGraph.modelDependencies().syncTaskDependencies();
      // Called for its effect only, between field assignments; keep it in this position when
      // reordering.
      graph.activity();
      target.alarmStore = (BedtimeModelImpl) appGraph.bedtimeModelImplProvider.get();
      target.ringtoneRepository = (DefaultRingtone) appGraph.defaultRingtoneProvider.get();
      target.alarmRepository = (ScreenStateModel) appGraph.screenStateModelProvider.get();
      return;
    }
    return;
  }
}
