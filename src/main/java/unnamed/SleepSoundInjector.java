package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.bedtime.SleepSoundActivity;

import java.util.Objects;

/**
 * Field injection of the sleep sounds screen, run once its context is available. Split out of ActivityInjector
 * (its case 1; the build had merged every activity's injection there), lines unchanged.
 */
public final class SleepSoundInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public SleepSoundInjector(InjectableSleepSoundActivity activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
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
    return;
  }
}
