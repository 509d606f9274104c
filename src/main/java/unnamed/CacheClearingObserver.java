/*
 * Empties the owning RingtoneCache's title cache whenever the observed content changes, so later
 * lookups fetch titles again.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class CacheClearingObserver extends ContentObserver {
  final RingtoneCache owner;

  public CacheClearingObserver(RingtoneCache owner, Handler handler) {
    super(handler);
    this.owner = owner;
  }

  @Override
  public final void onChange(boolean selfChange) {
    this.owner.titleCache.clear();
  }
}
