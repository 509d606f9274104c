package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.timer.ExpiredTimersActivity;

import java.util.Objects;

/**
 * Field injection of the expired timers screen, run once its context is available. Split out of ActivityInjector
 * (its case 6; the build had merged every activity's injection there), lines unchanged.
 */
public final class ExpiredTimersInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public ExpiredTimersInjector(HiltActivityBase activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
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
    return;
  }
}
