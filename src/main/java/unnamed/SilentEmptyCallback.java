/*
 * Singleton callback that casts the reply to Empty and discards it; StopCompletionCallback uses it
 * when a restore needs no follow-up.
 */
package unnamed;

import com.spotify.protocol.types.Empty;

final class SilentEmptyCallback implements ResultCallback {
    static final ResultCallback INSTANCE = new SilentEmptyCallback();

    private SilentEmptyCallback() {
    }

    @Override
    public final void onSuccess(Object result) {
        Empty empty = (Empty)result;
    }
}
