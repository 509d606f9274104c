package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.timer.TitanCreateTimerActivity;

import java.util.Objects;

/**
 * Field injection of the large-screen create-timer screen, run once its context is available. Split out of ActivityInjector
 * (its case 7; the build had merged every activity's injection there), lines unchanged.
 */
public final class TitanCreateTimerInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public TitanCreateTimerInjector(InjectableTitanCreateTimerActivity activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
    InjectableTitanCreateTimerActivity owner = (InjectableTitanCreateTimerActivity) activity;
    if (!owner.injected) {
      owner.injected = true;
      ActivityGraph graph = owner.componentManager().e();
      ((TitanCreateTimerActivity) activity).appModel = (ClearcutEventTrackerImpl) graph.appGraph.clearcutEventTrackerImplProvider.get();
      return;
    }
    return;
  }
}
