/*
 * Singleton result callback that casts the reply to Empty and then ignores it; a reply of any
 * other type would throw ClassCastException.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

final class NoOpEmptyCallback implements ResultCallback {
    static final ResultCallback INSTANCE = new NoOpEmptyCallback();

    private NoOpEmptyCallback() {
    }

    @Override
    public final void onSuccess(Object result) {
        Empty empty = (Empty)result;
    }
}
