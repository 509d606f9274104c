package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's reference to the resumed tab screen: DeskClock sets itself here in onResume and clears
 * it in onPause (while its flag is on), so app-wide code can reach the activity in front.
 */
public final class TagSetMap {
    public final AtomicReference activityRef = new AtomicReference();
}
