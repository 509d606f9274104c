package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.timer.TitanViewTimersActivity;

import java.util.Objects;

/**
 * Field injection of the large-screen timers screen, run once its context is available. Split out of ActivityInjector
 * (its case 8; the build had merged every activity's injection there), lines unchanged.
 */
public final class TitanViewTimersInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public TitanViewTimersInjector(InjectableAppCompatActivity activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
    InjectableAppCompatActivity owner = (InjectableAppCompatActivity) activity;
    if (!owner.injected) {
      owner.injected = true;
      ActivityGraph graph = owner.componentManager().e();
      TitanViewTimersActivity target = (TitanViewTimersActivity) activity;
      AppGraph appGraph = graph.appGraph;
      target.appModel = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
      // A second get() call, separate from the one assigned to appModel above; its result is
      // wrapped with null as the holder's second value.
      ClearcutEventTrackerImpl appModel = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
      target.appModelHolder = new SharedHolder(appModel, null);
      target.timerModel = (TimerModel) appGraph.timerModelProvider.get();
      return;
    }
    return;
  }
}
