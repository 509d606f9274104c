/*
 * Releaser callback that empties the List it is given.
 */
package unnamed;

import java.util.List;

public final class ListClearer implements Consumer2 {
    @Override
    public final void accept(Object obj) {
        ((List) obj).clear();
    }
}
