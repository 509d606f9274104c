/*
 * Lifecycle callback that receives an activity and a Bundle when the activity is created.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityCreateCallback extends LifecycleCallback {

  void onActivityCreated(Activity activity, Bundle bundle);
}
