/*
 * Collects refresh listeners in a public list in the order they are added. Duplicates are kept,
 * because addRefresher never checks for them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RefreshRegistry extends ComponentAccessor {

    public final List<RefreshListener> refreshers = new ArrayList<>();

    public RefreshRegistry(RingtoneComponents components) {
        super(components);
    }

    final void addRefresher(RefreshListener refresher) {
        refreshers.add(refresher);
    }
}
