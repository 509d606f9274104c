/*
 * Blocking wait for a Response, bounded by a timeout.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface Awaitable<T> {
    Response<T> await(long timeout, TimeUnit unit);
}
