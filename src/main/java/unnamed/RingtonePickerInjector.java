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
    return;
  }
}
