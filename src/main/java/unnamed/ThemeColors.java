package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.elevation.ElevationOverlayProvider;

/** Theme colors of the cards, notifications and lists, and the state sets of their color lists. */
public final class ThemeColors {
    public static final int[] DISABLED_STATES = {-android.R.attr.state_enabled};
    public static final int[] PRESSED_STATES = {android.R.attr.state_pressed};
    public static final int[] FOCUSED_STATES = {android.R.attr.state_focused};
    public static final int[] DEFAULT_STATES = new int[0];

    private ThemeColors() {
    }

    /** The color of attr in the context's theme; fails when the theme does not set attr. */
    public static int resolveColor(Context context, int attr) {
        return MaterialColors.getColor(context, attr, ThemeColors.class.getSimpleName());
    }

    public static int resolveColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    public static int resolveAttrColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int getColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int get(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int a(Context context, int attr) {
        return resolveColor(context, attr);
    }

    /** The color of attr with the theme style themeRes laid over the context's theme. */
    public static int resolveThemedColor(Context context, int themeRes, int attr) {
        return resolveColor(new ContextThemeWrapper(context, themeRes), attr);
    }

    public static int resolveThemeColor(Context context, int themeRes, int attr) {
        return resolveThemedColor(context, themeRes, attr);
    }

    /** The color that attr takes in the disabled state (its alpha scaled by the theme's disabledAlpha). */
    public static int getDisabledColor(Context context, int attr) {
        return androidx.appcompat.widget.ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        return ColorUtil.getColorStateList(context, attr);
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return ColorUtil.getTintedDrawable(context, drawableRes, tintAttr, tintMode);
    }

    /** A surface color with the theme's elevation overlay for the elevation laid over it (dark themes). */
    public static int blendSurfaceColor(Context context, int surfaceColor, float elevation) {
        return new ElevationOverlayProvider(context).compositeOverlayIfNeeded(surfaceColor, elevation);
    }

    public static int blendColor(Context context, int color, float elevation) {
        return blendSurfaceColor(context, color, elevation);
    }
}
