/*
 * Resizes a container whenever window insets are applied, in one of two modes chosen at
 * construction. Mode 0 treats the container as a ConstraintLayout and caps its max height from the
 * device's longest side, minus 24dp and the bottom inset, never above 620dp. Any other mode treats
 * the container as a FrameLayout and sets its layout height from the screen height in the current
 * orientation, minus the bottom inset. Both paths return the insets unchanged, so views further
 * along still receive them.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

/**
 * mode 0 caps the ConstraintLayout's max height from the window size. Any other mode sets the
 * FrameLayout container's height from the screen height.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final ViewGroup container;
    public final Fragment fragment;
    /**
     * Selects the branch in onApplyWindowInsets and implies the container's type: 0 needs a
     * ConstraintLayout and any other value a FrameLayout, or the casts throw ClassCastException.
     */
    private final int mode;

    public InsetsListener(final ViewGroup container, final Fragment fragment, final int mode) {
        this.mode = mode;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets windowInsets) {
        switch (mode) {
            default: {
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                final ViewGroup.LayoutParams layoutParams = ((FrameLayout) this.container).getLayoutParams();
                if (layoutParams != null) {
                    // Only the bottom edge of the insets selected by type mask 519 is subtracted
                    // from the height.
                    final int c = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view).getInsets(519).bottom;
                    final Configuration configuration = this.fragment.requireContext().getResources().getConfiguration();
                    Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
                    // This turns screenHeightDp into pixels.
                    final float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) configuration.screenHeightDp, this.fragment.requireContext().getResources().getDisplayMetrics());
                    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; landscape uses the
                    // full screen height, while portrait also gives up 64dp.
                    final boolean b = configuration.orientation == 2;
                    int n;
                    if (b) {
                        n = (int)applyDimension;
                    }
                    else {
                        // Example: screenHeightDp 800 at density 2.0 is 1600px; portrait subtracts
                        // 64dp = 128px, leaving 1472, and a 48px bottom inset then gives a height
                        // of 1424.
                        n = (int)applyDimension - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 64, this.fragment.requireContext().getResources().getDisplayMetrics());
                    }
                    layoutParams.height = n - c;
                    return windowInsets;
                }
                // Without layout params nothing is resized, and the insets are returned as they
                // came.
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(view, "v");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                final int c2 = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view).getInsets(519).bottom;
                int n2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowMetrics maximumWindowMetrics = this.fragment.requireActivity().getWindowManager().getMaximumWindowMetrics();
                    Intrinsics.checkNotNullExpressionValue(maximumWindowMetrics, "getMaximumWindowMetrics(...)");
                    // Taking the larger of width and height makes the cap independent of the
                    // current orientation.
                    n2 = Math.max(maximumWindowMetrics.getBounds().width(), maximumWindowMetrics.getBounds().height());
                }
                else {
                    final Point point = new Point();
                    this.fragment.requireActivity().getWindowManager().getDefaultDisplay().getRealSize(point);
                    n2 = Math.max(point.x, point.y);
                }
                final Fragment fragment = this.fragment;
                final ViewGroup view2 = this.container;
                // Example: longest side 2400px at density 2.75, where 24dp = 66px and 620dp =
                // 1705px; with no bottom inset this is min(2334, 1705) = 1705, so 620dp wins on
                // tall screens.
                final int min = Math.min((int)(n2 - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 24, fragment.requireContext().getResources().getDisplayMetrics()) - c2), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 620, this.fragment.requireContext().getResources().getDisplayMetrics()));
                // Max height is updated, and a layout requested, only when the cap actually
                // changes, so repeated insets dispatches with the same values cause no extra
                // layout pass.
                if (min != ((ConstraintLayout)view2).getMaxHeight()) {
                    ((ConstraintLayout)view2).setMaxHeight(min);
                    view2.requestLayout();
                    break;
                }
                break;
            }
        }
        return windowInsets;
    }
}
