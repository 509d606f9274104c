package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.MaterialColors;

import java.util.List;

/** Colors of theme attributes (Material color lookups) and the activity theme's dynamic colors. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The color of attr in the context's theme; fails when the theme does not set attr. */
    public static int resolveColor(Context context, int attr) {
        return MaterialColors.getColor(context, attr, ThemeUtils.class.getSimpleName());
    }

    /** The color of attr in the context's theme, or defaultColor when the theme does not set it. */
    public static int resolveColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    public static int getColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    public static int getThemeColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    public static int resolveThemeColor(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    public static int F(Context context, int attr, int defaultColor) {
        return MaterialColors.getColor(context, attr, defaultColor);
    }

    /** The color of attr in the view's theme; fails when the theme does not set attr. */
    public static int resolveThemeColor(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    public static int getColorAttrForView(View view, int attr) {
        return MaterialColors.getColor(view, attr);
    }

    public static int H(View view, int attr, int defaultColor) {
        return MaterialColors.getColor(view, attr, defaultColor);
    }

    /** The color state list of attr in the context's theme, or null when the theme does not set it. */
    public static ColorStateList resolveColorStateList(Context context, int attr) {
        return MaterialColors.getColorStateListOrNull(context, attr);
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return ColorUtil.getTintedDrawable(context, drawableRes, tintAttr, tintMode);
    }

    /** Lays the device's dynamic (wallpaper) colors over the activity's theme where the device has them. */
    public static void applyTheme(Activity activity) {
        DynamicColors.applyToActivityIfAvailable(activity);
    }

    public static Object getLast(List<?> list) {
        return list.get(list.size() - 1);
    }
}
