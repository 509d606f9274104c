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
    return;
  }
}
