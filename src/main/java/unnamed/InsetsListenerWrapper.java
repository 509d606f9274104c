/*
 * Adapts an InsetsHandler to the platform insets callback: each call passes kk.p of the raw insets
 * to the handler and returns q() of its result. Below API 30 it first forwards the raw insets to
 * the listener kept in a view tag. When the insets differ from the last seen ones, it records them
 * and requests another insets pass.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

final class InsetsListenerWrapper implements View.OnApplyWindowInsetsListener {
    final InsetsHandler listener;
    /**
     * The value from kk.p on the previous non-skipped call; it starts null, so the first call
     * below API 30 is never treated as a repeat.
     */
    kk lastInsets;
    final View view;

    InsetsListenerWrapper(View view, InsetsHandler insetsHandler) {
        this.view = view;
        this.listener = insetsHandler;
        this.lastInsets = null;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int i = Build.VERSION.SDK_INT;
        kk compat = kk.p(windowInsets, view);
        if (i < 30) {
            ViewCompatHelper.dispatchApplyWindowInsets(windowInsets, this.view);
            // Unchanged insets are handed to the listener without recording them or requesting a new pass
            if (compat.equals(this.lastInsets)) {
                return this.listener.onApplyInsets(view, compat).q();
            }
        }
        this.lastInsets = compat;
        kk windowInsets2 = this.listener.onApplyInsets(view, compat);
        if (i >= 30) {
            return windowInsets2.q();
        }
        ViewInsetsRequester.requestApplyInsets(view);
        return windowInsets2.q();
    }
}
