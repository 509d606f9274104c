/*
 * Adapts an androidx insets listener to the platform callback for one view, remembering the last
 * insets it handled. Below R it also forwards each dispatch to the view's tag listener, and it
 * requests a fresh insets pass after handling new insets.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    final OnApplyWindowInsetsListener listener;
    WindowInsetsCompat lastInsets;
    final View view;

    public InsetsListenerAdapter(View view, OnApplyWindowInsetsListener windowInsetsListener) {
        this.view = view;
        this.listener = windowInsetsListener;
        this.lastInsets = null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        WindowInsetsCompat insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            DateWindowUtils.dispatchInsetsListener(windowInsets, this.view);
            // Equal insets skip recording and the re-request below, so a repeat delivery does not
            // request again.
            if (insetsCompat.equals(this.lastInsets)) {
                return this.listener.onApplyWindowInsets(view, insetsCompat).toWindowInsets();
            }
        }
        this.lastInsets = insetsCompat;
        WindowInsetsCompat applied = this.listener.onApplyWindowInsets(view, insetsCompat);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return applied.toWindowInsets();
        }
        // This request uses the view passed to the callback, not the stored one.
        view.requestApplyInsets();
        return applied.toWindowInsets();
    }
}
