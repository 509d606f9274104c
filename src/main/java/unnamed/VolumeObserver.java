/*
 * Reruns the monitor's silence check whenever an observed setting changes; new Handler() binds
 * delivery to the constructing thread's looper.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

final class VolumeObserver extends ContentObserver {
  final SilenceMonitor owner;

  public VolumeObserver(SilenceMonitor owner) {
    super(new Handler());
    this.owner = owner;
  }

  @Override public final void onChange(boolean selfChange) {
    this.owner.refresh();
  }
}
