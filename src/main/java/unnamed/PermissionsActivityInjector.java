package unnamed;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

import com.android.deskclock.bedtime.permissions.RequestPermissionsActivity;

import java.util.Objects;

/**
 * Field injection of the bedtime permissions screen, run once its context is available. Split out of ActivityInjector
 * (its case 0; the build had merged every activity's injection there), lines unchanged.
 */
public final class PermissionsActivityInjector implements OnContextAvailableListener {

  final ComponentActivity activity;

  public PermissionsActivityInjector(InjectableActivity2 activity) {
    Objects.requireNonNull(activity);
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context availableContext) {
    // Kind 0 resolves the activity graph but assigns no fields.
    InjectableActivity2 owner = (InjectableActivity2) activity;
    if (!owner.injected) {
      // The flag is set before any provider call, so a repeated or re-entrant call skips
      // injection even if a provider throws part way.
      owner.injected = true;
      owner.componentManager().activityGraph();
      RequestPermissionsActivity target = (RequestPermissionsActivity) activity;
    }
    return;
  }
}
