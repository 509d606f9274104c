package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

/**
 * Theme colors and tinted drawables for the tint widgets and screens (the lookups that
 * ThemeAttributes also makes).
 */
public final class ColorUtil {
    /** Index of drawableTint in the tint widgets' styleables (drawableBottom..drawableTop, sorted). */
    private static final int DRAWABLE_TINT_INDEX = 5;

    private ColorUtil() {
    }

    /** The color of attr in the context's theme; red (0xFFFF0000) when the theme has no color for it. */
    public static int getAttrColor(Context context, int attr) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {attr});
        try {
            return attributes.getColor(0, 0xFFFF0000);
        } finally {
            attributes.recycle();
        }
    }

    public static int resolveColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    /** The color state list of attr in the context's theme, or null when the theme does not set it. */
    public static ColorStateList getColorStateList(Context context, int attr) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {attr});
        try {
            return attributes.getColorStateList(0);
        } finally {
            attributes.recycle();
        }
    }

    /** The drawableTint of a tint widget's attributes, or null when it has none. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes) {
        int resId = attributes.getResourceId(DRAWABLE_TINT_INDEX, 0);
        if (resId != 0) {
            return AppCompatResources.getColorStateList(context, resId);
        }
        return attributes.getColorStateList(DRAWABLE_TINT_INDEX);
    }

    /** The drawable that attribute index refers to, or null when it is unset. */
    public static Drawable getDrawable(Context context, TypedArray attributes, int index) {
        int resId = attributes.getResourceId(index, -1);
        return resId != -1 ? AppCompatResources.getDrawable(context, resId) : null;
    }

    /** Tints drawable (mutated, so drawables sharing its state keep theirs); a null tint leaves it as is. */
    public static Drawable tint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }
        if (tintList != null) {
            drawable.mutate();
            drawable.setTintList(tintList);
            drawable.setTintMode(tintMode);
        }
        return drawable;
    }

    /** The drawable resource tinted with the color state list of the theme attribute tintAttr. */
    public static Drawable getTintedDrawable(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return tint(AppCompatResources.getDrawable(context, drawableRes), getColorStateList(context, tintAttr), tintMode);
    }

    public static Drawable tint(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return getTintedDrawable(context, drawableRes, tintAttr, tintMode);
    }

    public static Drawable createTintedDrawable(Context context, int drawableRes, int tintAttr, PorterDuff.Mode tintMode) {
        return getTintedDrawable(context, drawableRes, tintAttr, tintMode);
    }

    /** The color with its alpha replaced by alpha (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
