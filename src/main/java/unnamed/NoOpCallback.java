/*
 * Shared callback that ignores every result; the private constructor keeps the static instance the
 * only one.
 */
package unnamed;

final class NoOpCallback implements ResultDataCallback {
    static final ResultDataCallback instance = new NoOpCallback();

    @Override
    public final void onResult(Object object) {
    }

    private NoOpCallback() {
    }
}
