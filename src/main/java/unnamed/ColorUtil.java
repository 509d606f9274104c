package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

/**
 * Theme colors and tinted drawables for the tint widgets and screens; the theme lookups are the
 * ones of ThemeAttributes.
 */
public final class ColorUtil {
    /** Index of drawableTint in the tint widgets' styleables (drawableBottom..drawableTop, sorted). */
    private static final int DRAWABLE_TINT_INDEX = 5;

    private ColorUtil() {
    }

    public static int getAttrColor(Context context, int attr) {
        return ThemeAttributes.getColorAttr(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return ThemeAttributes.getColorAttr(context, attr);
    }

    public static ColorStateList getColorStateList(Context context, int attr) {
        return ThemeAttributes.getColorStateListAttr(context, attr);
    }

    /** The drawableTint of a tint widget's attributes, or null when it has none. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes) {
        int resId = attributes.getResourceId(DRAWABLE_TINT_INDEX, 0);
        if (resId != 0) {
            return AppCompatResources.getColorStateList(context, resId);
        }
        return attributes.getColorStateList(DRAWABLE_TINT_INDEX);
    }

    public static Drawable getDrawable(Context context, TypedArray attributes, int index) {
        return ThemeAttributes.getDrawableFromResource(context, attributes, index);
    }

    public static Drawable tint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        return ThemeAttributes.tintDrawable(drawable, tintList, tintMode);
    }

    /** The drawable resource tinted with the color state list of the theme attribute tintAttr. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return ThemeAttributes.getTintedDrawable(context, drawableRes, tintAttr, tintMode);
    }

    public static Drawable createTintedDrawable(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return ThemeAttributes.getTintedDrawable(context, drawableRes, tintAttr, tintMode);
    }

    public static Drawable tint(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return ThemeAttributes.getTintedDrawable(context, drawableRes, tintAttr, tintMode);
    }

    /** The color with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
