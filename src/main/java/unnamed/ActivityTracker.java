/*
 * Holds activity-tracking state: a list of boolean listeners, a set of exempt activity classes,
 * and started and resumed flags that other code sets directly because they are public.
 */
package unnamed;

import android.app.Activity;
import android.util.ArraySet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ActivityTracker extends AlarmManagerBase {

  public final List<BooleanListener> listeners = new ArrayList<>();

  /**
   * Exemption is checked by exact Class equality, so a subclass of an exempt activity is not
   * itself exempt.
   */
  public final Set<Class<? extends Activity>> exemptActivities = new ArraySet<>(2);

  public boolean isStarted;

  public boolean isResumed;

  public ActivityTracker(AppComponents components) {
    super(components);
  }

  final void addListener(BooleanListener listener) {
    listeners.add(listener);
  }

  /**
   * @return true if {@code type} is in the exempt set.
   */
  final boolean isExempt(Class<? extends Activity> type) {
    return exemptActivities.contains(type);
  }
}
