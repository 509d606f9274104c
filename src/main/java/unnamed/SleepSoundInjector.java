package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.bedtime.SleepSoundActivity;

import java.util.Objects;

/**
 * Field injection of the sleep sounds screen, run once its context is available. Split out of ActivityInjector
 * (its case 1; the build had merged every activity's injection there); its base is InjectableSoundActivity.
 */
public final class SleepSoundInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public SleepSoundInjector(InjectableSoundActivity activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
    InjectableSoundActivity owner = (InjectableSoundActivity) activity;
    if (!owner.injected) {
      owner.injected = true;
      ActivityGraph graph = owner.bY().e();
      SleepSoundActivity target = (SleepSoundActivity) activity;
      AppGraph appGraph = graph.appGraph;
      // Each field the app's object of its type: the bedtime model (sleep sound state and
      // settings), the event tracker, the ringtone titles and the default sleep sound.
      target.ringtoneProvider = (DefaultRingtone) appGraph.defaultRingtoneProvider.get();
      target.bedtimeController = (BedtimeModelImpl) appGraph.bedtimeModelImplProvider.get();
      target.eventLogger = (ClearcutEventTrackerImpl) appGraph.clearcutEventTrackerImplProvider.get();
      target.ringtoneStore = appGraph.modelDependencies().ringtoneModel();
      // The provided flag comes last: the starfield is shown behind the sleep sound.
      target.showStarfield = true;
      return;
    }
    return;
  }
}
