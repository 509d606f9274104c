package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    final WindowInsetsListener listener;
    alw lastInsets;
    final View view;

    public InsetsListenerAdapter(View view, WindowInsetsListener windowInsetsListener) {
        this.view = view;
        this.listener = windowInsetsListener;
        this.lastInsets = null;
    }

    /**
     * Below API 30, a pass whose insets equal the last ones returns early without requesting
     * another pass. That is how the requestApplyInsets below stops once the insets settle.
     */
    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        alw insetsCompat = alw.o(windowInsets, view);
        if (Build.VERSION.SDK_INT < 30) {
            // The listener kept in the view's tag also sees the raw insets.
            DateWindowUtils.dispatchInsetsListener(windowInsets, this.view);
            if (insetsCompat.equals(this.lastInsets)) {
                return this.listener.onApplyWindowInsets(view, insetsCompat).e();
            }
        }
        this.lastInsets = insetsCompat;
        alw applied = this.listener.onApplyWindowInsets(view, insetsCompat);
        if (Build.VERSION.SDK_INT >= 30) {
            return applied.e();
        }
        // Touches akm.a so that its class is initialized before requesting insets.
        int unused = akm.a;
        view.requestApplyInsets();
        return applied.e();
    }
}
