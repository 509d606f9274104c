/*
 * An InvalidationDelegate built with -1 and two empty strings. Each lifecycle callback calls
 * OpenHelper.throwUnsupported, and onQuery throws IllegalStateException directly.
 */
package unnamed;

final class NoOpDelegate extends InvalidationDelegate {
    public NoOpDelegate() {
        super(-1, "", "");
    }

    @Override
    public final void onCreate(SqlConnection connection) {
        OpenHelper.throwUnsupported();
    }

    @Override
    public final void onUpgrade(SqlConnection connection) {
        OpenHelper.throwUnsupported();
    }

    @Override
    public final void onDowngrade(SqlConnection connection) {
        OpenHelper.throwUnsupported();
    }

    @Override
    public final void onOpen(SqlConnection connection) {
        OpenHelper.throwUnsupported();
    }

    @Override
    public final void onPrepare() {
        OpenHelper.throwUnsupported();
    }

    @Override
    public final void onFinish() {
        OpenHelper.throwUnsupported();
    }

    @Override
    public final ChainedFuture onQuery(SqlConnection connection) {
        // Throwing here also meets the need to produce a ChainedFuture, so no return statement is
        // required.
        throw new IllegalStateException("NOP delegate should never be called");
    }
}
