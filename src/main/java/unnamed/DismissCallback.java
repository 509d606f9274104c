/*
 * Snackbar callback whose shown and dismissed hooks check they run on the main thread; the
 * constructor rejects a null presenter but keeps no reference to it.
 */
package unnamed;

import java.util.Objects;

final class DismissCallback extends SnackbarCallback {
    public DismissCallback(SnackbarPresenter receiver) {
        super();
        Objects.requireNonNull(receiver);
    }

    @Override
    public final void onShown() {
        TaskDeps.checkMainThread();
    }


    @Override
    public final void onDismissed(Object transientBottomBar) {
        // The cast throws ClassCastException if the dismissed bar is not an AppSnackbar.
        AppSnackbar transientBottomBar2 = (AppSnackbar) transientBottomBar;
        TaskDeps.checkMainThread();
    }
}
