package unnamed;

import android.view.View;
import android.view.WindowInsets;

class ViewRootCompat {
    /**
     * Returns null when getRootWindowInsets gives null, as it does before the view is attached to
     * a window.
     */
    public static kk getRootWindowInsetsCompat(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets == null) {
            return null;
        }
        kk compat = kk.o(rootWindowInsets);
        compat.t(compat);
        compat.r(view.getRootView());
        return compat;
    }

    // Mask 3 covers the top and bottom indicators; the mask argument is not used
    static void setScrollIndicators(View view, int i, int i2) {
        view.setScrollIndicators(i, 3);
    }
}
