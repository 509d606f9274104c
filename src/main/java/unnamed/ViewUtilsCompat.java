/*
 * Static helpers: a pointer-icon setter, an equality check on ValueWrapper contents that reports
 * any Error or RuntimeException before rethrowing it, and three-way comparisons that return -1, 0
 * or 1.
 */
package unnamed;

import android.view.PointerIcon;
import android.view.View;

public final class ViewUtilsCompat {
    static void setPointerIcon(View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }
    public static boolean areWrappedValuesEqual(ValueWrapper first, ValueWrapper second) {
        try {
            return (first.value.equals(second.value));
        } catch (Error | RuntimeException thrown) {
            ErrorReporter.report(thrown);
            throw thrown;
        }
    }
    public static int compareBooleans(boolean b1, boolean b2) {
        if (b1 == b2) {
            return 0;
        }
        // false orders before true, so compareBooleans(true, false) is 1.
        return b1 ? 1 : -1;
    }
    public static int compareInts(int x, int y) {
        if (x == y) {
            return 0;
        }
        return x < y ? -1 : 1;
    }
}
